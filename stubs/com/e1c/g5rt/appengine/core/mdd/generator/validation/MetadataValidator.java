package com.e1c.g5rt.appengine.core.mdd.generator.validation;

/** Stand-in for the host platform: only handed through. */
public final class MetadataValidator {
}
