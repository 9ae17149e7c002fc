package com.e1c.g5rt.appengine.core.designtime.source.project;

/** Stand-in for the host platform: only handed through. */
public final class ModuleInfo {
}
