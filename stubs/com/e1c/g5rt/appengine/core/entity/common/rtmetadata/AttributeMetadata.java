package com.e1c.g5rt.appengine.core.entity.common.rtmetadata;

import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.utils.QName;

import java.util.Set;

/** Stand-in for the host platform: the host's plain attribute metadata. */
public record AttributeMetadata(String id, QName qname, Set<IG5Type> types, boolean multiple) implements IAttributeMetadata {

    @Override
    public QName getQNames() {
        return qname;
    }

    @Override
    public Set<IG5Type> getTypeSet() {
        return types;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public boolean isMultiple() {
        return multiple;
    }
}
