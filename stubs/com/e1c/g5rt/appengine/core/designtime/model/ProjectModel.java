package com.e1c.g5rt.appengine.core.designtime.model;

/** Stand-in for the host platform: only handed through. */
public final class ProjectModel {
}
