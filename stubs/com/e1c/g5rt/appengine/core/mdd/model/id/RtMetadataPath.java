package com.e1c.g5rt.appengine.core.mdd.model.id;

/** Stand-in for the host platform: the path of runtime metadata. */
public record RtMetadataPath(String path) {
}
