package com.e1c.g5rt.appengine.core.entity.common.model;

/** Stand-in for the host platform: an attribute of an entity's model. */
public interface AttributeModel {

    boolean isMultiple();
}
