package com.e1c.g5rt.appengine.core.designtime;

import com.e1c.g5rt.appengine.core.designtime.model.Subsystem;

/** Stand-in for the host platform: makes subsystems. */
public final class SubsystemFactory {

    public static Subsystem create(String path) {
        return new Subsystem(path);
    }
}
