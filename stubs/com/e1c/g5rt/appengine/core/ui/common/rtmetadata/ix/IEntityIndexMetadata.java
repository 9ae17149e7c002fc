package com.e1c.g5rt.appengine.core.ui.common.rtmetadata.ix;

import com.e1c.g5rt.appengine.core.mdd.model.rtmetadata.IRtMetadata;

/** Stand-in for the host platform: an entity's index, referring to the entity by its key. */
public interface IEntityIndexMetadata extends IRtMetadata {

    ReferenceType getReferenceType();

    interface ReferenceType {

        Target getTarget();
    }

    interface Target {

        String getEntityKey();
    }
}
