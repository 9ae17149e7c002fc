package com.madrobot.beans;

/** Replacement for com.madrobot.beans, which no registry serves: a failed introspection. */
public final class IntrospectionException extends Exception {

    IntrospectionException(Throwable cause) {
        super(cause);
    }
}
