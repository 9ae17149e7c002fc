package com.madrobot.beans;

/** Replacement for com.madrobot.beans, which no registry serves: hands on to java.beans. */
public final class Introspector {

    public static BeanInfo getBeanInfo(Class<?> beanClass, Class<?> stopClass) throws IntrospectionException {
        try {
            return new BeanInfo(java.beans.Introspector.getBeanInfo(beanClass, stopClass));
        } catch (java.beans.IntrospectionException e) {
            throw new IntrospectionException(e);
        }
    }
}
