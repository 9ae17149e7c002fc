package com.e1c.g5.datalayer.mapping.typemapping;

/** Stand-in for the host platform: only handed through. */
public interface ITypesMapping {
}
