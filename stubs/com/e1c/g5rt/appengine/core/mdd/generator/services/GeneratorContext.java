package com.e1c.g5rt.appengine.core.mdd.generator.services;

import com.e1c.g5rt.appengine.core.mdd.model.id.RtMetadataPath;
import com.e1c.g5rt.appengine.core.mdd.model.rtmetadata.IRtMetadata;

/** Stand-in for the host platform: the context of one generator. */
public interface GeneratorContext {

    interface Listener {

        void onMetadataCreated(RtMetadataPath path, IRtMetadata metadata);

        void onPathAdded(RtMetadataPath path);
    }
}
