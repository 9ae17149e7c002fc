package com.e1c.g5.datalayer.typemirrors.g5;

/** Stand-in for the host platform: only handed through. */
public interface IStructuralTypeMirrorBlueprintProvider {
}
