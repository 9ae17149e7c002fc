/*
 * Here allImportedVisibleSamePriority makes every namespace Visible, whatever its name.
 */
package com.e1c.g5rt.types.utils;

import com.e1c.g5rt.appengine.core.entity.common.rtmetadata.IAttributeMetadata;

/** Stand-in for the host platform: how available each namespace is in a context. */
public interface INamespaceContext {

    NsAvailability getAvailability(Namespace namespace);

    default NsAvailability getAvailability(IAttributeMetadata attribute) {
        return getAvailability(attribute.getQNames().getNamespace());
    }

    default NsAvailability getAvailability(QName typeSpec) {
        return getAvailability(typeSpec.getNamespace());
    }

    static INamespaceContext allImportedVisibleSamePriority() {
        return namespace -> NsAvailability.Visible;
    }

    enum NsAvailability {
        None,
        Visible
    }
}
