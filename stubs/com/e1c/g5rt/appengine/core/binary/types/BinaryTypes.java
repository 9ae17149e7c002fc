package com.e1c.g5rt.appengine.core.binary.types;

import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.utils.NamespaceUtils;
import com.e1c.g5rt.types.utils.QName;

/** Stand-in for the host platform: the binary type. */
public final class BinaryTypes {

    public static final IG5Type BINARY = () -> new QName(NamespaceUtils.SYS_NAMESPACE, "Binary");
}
