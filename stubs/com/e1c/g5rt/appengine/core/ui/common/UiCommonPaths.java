package com.e1c.g5rt.appengine.core.ui.common;

import com.e1c.g5rt.types.utils.Namespace;

/** Stand-in for the host platform: where the UI subsystem lives. */
public final class UiCommonPaths {

    public static final Namespace NAMESPACE = new Namespace("Ui");
    public static final String SUBSYSTEM_PATH = "ui";
    public static final String BASE_PATH = "ui/auto";
}
