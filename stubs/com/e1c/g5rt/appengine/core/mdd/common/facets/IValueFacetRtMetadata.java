package com.e1c.g5rt.appengine.core.mdd.common.facets;

/** Stand-in for the host platform: only handed through. */
public interface IValueFacetRtMetadata {
}
