package com.madrobot.beans;

import java.lang.reflect.Method;

/** Replacement for com.madrobot.beans, which no registry serves: hands on to java.beans. */
public final class PropertyDescriptor {

    private final java.beans.PropertyDescriptor descriptor;

    PropertyDescriptor(java.beans.PropertyDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    public String getName() {
        return descriptor.getName();
    }

    public Method getReadMethod() {
        return descriptor.getReadMethod();
    }
}
