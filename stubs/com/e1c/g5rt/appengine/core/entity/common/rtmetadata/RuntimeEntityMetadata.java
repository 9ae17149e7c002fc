package com.e1c.g5rt.appengine.core.entity.common.rtmetadata;

import com.e1c.g5rt.appengine.core.mdd.model.id.RtMetadataPath;
import com.e1c.g5rt.appengine.core.mdd.model.rtmetadata.IRtMetadata;

import java.util.List;

/** Stand-in for the host platform: an entity's runtime metadata, its attributes in order. */
public final class RuntimeEntityMetadata implements IRtMetadata {

    public static final MdKey MD_KEY = new MdKey("entity");

    private final List<IAttributeMetadata> properties;

    public RuntimeEntityMetadata(List<IAttributeMetadata> properties) {
        this.properties = properties;
    }

    public List<IAttributeMetadata> properties() {
        return properties;
    }

    public record MdKey(String path) {

        public MdKey forEntity(String entityKey) {
            return new MdKey(path + "/" + entityKey);
        }

        public RtMetadataPath toPath() {
            return new RtMetadataPath(path);
        }
    }
}
