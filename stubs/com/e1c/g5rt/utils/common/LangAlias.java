package com.e1c.g5rt.utils.common;

/** Stand-in for the host platform: a language. */
public enum LangAlias {
    DEFAULT
}
