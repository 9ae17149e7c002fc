package com.e1c.g5rt.appengine.core.rtmetadata.api;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appengine.core.mdd.model.id.RtMetadataPath;

/** Stand-in for the host platform: finds runtime metadata by its path. */
public interface IRtMetadataProviderWithDeps {

    @Nullable
    <T> T findRtMetadata(RtMetadataPath path, Class<T> type);
}
