package com.e1c.g5rt.appengine.ui.auto.designtime;

import com.e1c.g5rt.appengine.core.designtime.Designtime;
import com.e1c.g5rt.appengine.core.entity.common.AttributeIds;
import com.e1c.g5rt.appengine.core.entity.common.rtmetadata.IAttributeMetadata;
import com.e1c.g5rt.appengine.core.entity.common.rtmetadata.RuntimeEntityMetadata;
import com.e1c.g5rt.appengine.core.mdd.generator.services.GeneratorServices;
import com.e1c.g5rt.appengine.core.rtmetadata.api.IRtMetadataProviderWithDeps;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.utils.INamespaceContext;
import com.e1c.g5rt.types.utils.NamespaceUtils;
import com.e1c.g5rt.types.utils.QName;
import com.e1c.g5rt.utils.common.LangAlias;

import java8.util.stream.Stream;
import java8.util.stream.StreamSupport;

public final class AttributeStreamProvider implements AutoUiContext {

    /**
     * The services are stored as given and read on every getDesigntime and getMetadataProvider
     * call.
     */
    public AttributeStreamProvider(GeneratorServices generatorServices) {
        this.generatorServices = generatorServices;
    }

    @Override
    public Stream<? extends IAttributeMetadata> listAttributes(RuntimeEntityMetadata entityMetadata,
                                                               INamespaceContext namespaceContext) {
        // A property is kept only if all four filters pass, in this order. It must be visible in
        // the namespace context and lie outside the system namespace. At least one of its types
        // must have a visible spec, so a property with an empty type set is dropped. Its id must
        // not be reserved. Unlike the default method, this override keeps binary-typed and
        // multiple attributes.
        return StreamSupport.stream(entityMetadata.properties())
                .filter(property -> namespaceContext.getAvailability(property) != INamespaceContext.NsAvailability.None)
                .filter(property -> !property.getQNames().getNamespace().equals(NamespaceUtils.SYS_NAMESPACE))
                .filter(property -> StreamSupport.stream(property.getTypeSet())
                        .anyMatch(type -> namespaceContext.getAvailability(type.getSpec()) != INamespaceContext.NsAvailability.None))
                .filter(property -> !AttributeIds.isReserved(property.getId()));
    }

    @Override
    public Designtime getDesigntime() {
        return generatorServices.getDesigntimeContext();
    }

    @Override
    public IRtMetadataProviderWithDeps getMetadataProvider() {
        return generatorServices.getRtMetadataGenerator();
    }

    @Override
    public <T extends RenderTarget> String toFullName(QName qnames, T target) {
        // The target is not used, so every render target gets the same text.
        return qnames.getFullName();
    }

    @Override
    public <T extends RenderTarget> String toFullNameWithMetadata(
            RuntimeEntityMetadata entityMetadata,
            QName qnames,
            T target) {
        // Both the entity metadata and the target are ignored, so the result equals toFullName for
        // the same QName.
        return qnames.getFullName();
    }

    @Override
    public <T extends RenderTarget> String toSignature(IG5Type type, T target) {
        // The signature always uses the default language alias, whatever the target.
        return type.getSignature(LangAlias.DEFAULT);
    }

    @Override
    public <T extends RenderTarget> String toQualifiedName(QName qname, T target) {
        return qname.getFullName();
    }

    private final GeneratorServices generatorServices;
}
