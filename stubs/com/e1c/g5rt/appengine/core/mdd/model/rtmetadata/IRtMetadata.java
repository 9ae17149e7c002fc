package com.e1c.g5rt.appengine.core.mdd.model.rtmetadata;

/** Stand-in for the host platform: runtime metadata. */
public interface IRtMetadata {
}
