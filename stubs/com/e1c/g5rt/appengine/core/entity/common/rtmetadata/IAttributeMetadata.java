package com.e1c.g5rt.appengine.core.entity.common.rtmetadata;

import com.e1c.g5rt.appengine.core.entity.common.model.AttributeModel;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.utils.QName;

import java.util.Set;

/** Stand-in for the host platform: an attribute's runtime metadata. */
public interface IAttributeMetadata extends AttributeModel {

    QName getQNames();

    Set<IG5Type> getTypeSet();

    String getId();
}
