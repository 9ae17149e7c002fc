package com.madrobot.beans;

import java.util.Arrays;

/** Replacement for com.madrobot.beans, which no registry serves: hands on to java.beans. */
public final class BeanInfo {

    private final java.beans.BeanInfo info;

    BeanInfo(java.beans.BeanInfo info) {
        this.info = info;
    }

    public PropertyDescriptor[] getPropertyDescriptors() {
        return Arrays.stream(info.getPropertyDescriptors()).map(PropertyDescriptor::new).toArray(PropertyDescriptor[]::new);
    }
}
