package com.e1c.g5rt.appengine.core.rtmetadata.api;

/** Stand-in for the host platform: only handed through. */
public interface IEnvironmentType {
}
