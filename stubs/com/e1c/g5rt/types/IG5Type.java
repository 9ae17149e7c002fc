package com.e1c.g5rt.types;

import com.e1c.g5rt.types.utils.QName;
import com.e1c.g5rt.utils.common.LangAlias;

/** Stand-in for the host platform: a type, named by its spec. */
public interface IG5Type {

    QName getSpec();

    default String getSignature(LangAlias lang) {
        return getSpec().getFullName();
    }
}
