package com.e1c.g5rt.appengine.core.mdd.generator;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appengine.core.mdd.generator.services.GeneratorServices;
import com.e1c.g5rt.appengine.core.mdd.model.id.RtMetadataPath;
import com.e1c.g5rt.appengine.core.mdd.model.rtmetadata.IRtMetadata;
import com.e1c.g5rt.appengine.core.rtmetadata.api.IRtMetadataProviderWithDeps;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the host platform: holds the metadata registered at each path. */
public final class RtMetadataGenerator implements IRtMetadataProviderWithDeps, GeneratorServices.MetadataListener {

    private final Map<RtMetadataPath, IRtMetadata> registered = new HashMap<>();

    @Override
    public void onMetadataRegistered(RtMetadataPath path, IRtMetadata metadata) {
        registered.put(path, metadata);
    }

    @Nullable
    @Override
    public <T> T findRtMetadata(RtMetadataPath path, Class<T> type) {
        IRtMetadata metadata = registered.get(path);
        return type.isInstance(metadata) ? type.cast(metadata) : null;
    }
}
