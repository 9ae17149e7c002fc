/*
 * Dagger factory for SubsystemRegistrar. A single shared factory instance hands out a new
 * registrar on each get call.
 */
package com.e1c.g5rt.appengine.ui.auto.designtime;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class SubsystemRegistrarFactory implements Factory<SubsystemRegistrar> {
    public SubsystemRegistrar get() {
        return newRegistrar();
    }

    public static SubsystemRegistrarFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static SubsystemRegistrar newRegistrar() {
        return new SubsystemRegistrar();
    }

    /**
     * The holder class is loaded on first getInstance call, so the singleton is created lazily and
     * without locking.
     */
    private static final class InstanceHolder {
        private static final SubsystemRegistrarFactory INSTANCE = new SubsystemRegistrarFactory();
    }
}
