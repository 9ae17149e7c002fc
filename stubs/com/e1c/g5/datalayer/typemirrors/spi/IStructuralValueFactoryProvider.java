package com.e1c.g5.datalayer.typemirrors.spi;

/** Stand-in for the host platform: only handed through. */
public interface IStructuralValueFactoryProvider<T> {
}
