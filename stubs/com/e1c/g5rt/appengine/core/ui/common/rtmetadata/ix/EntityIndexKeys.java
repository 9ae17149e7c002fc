package com.e1c.g5rt.appengine.core.ui.common.rtmetadata.ix;

import com.e1c.g5rt.appengine.core.mdd.model.id.RtMetadataPath;
import com.e1c.g5rt.types.utils.QName;

/** Stand-in for the host platform: where an entity's index is registered. */
public final class EntityIndexKeys {

    public static RtMetadataPath pathOf(QName qname) {
        return new RtMetadataPath("entity-index/" + qname.getFullName());
    }
}
