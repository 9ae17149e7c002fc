/*
 * Defines what auto-UI template builders need from their environment: metadata lookup, attribute
 * listing and target-specific naming. Its two default methods build only on getMetadataProvider
 * and the namespace context they are given. findEntityMetadata resolves a QName in two steps,
 * through an index record to the entity's own metadata. listAttributes narrows an entity's
 * properties to those a generated UI can show. Implementations provide the rest.
 */
package com.e1c.g5rt.appengine.ui.auto.designtime;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appengine.core.binary.types.BinaryTypes;
import com.e1c.g5rt.appengine.core.designtime.Designtime;
import com.e1c.g5rt.appengine.core.entity.common.AttributeIds;
import com.e1c.g5rt.appengine.core.entity.common.model.AttributeModel;
import com.e1c.g5rt.appengine.core.entity.common.rtmetadata.IAttributeMetadata;
import com.e1c.g5rt.appengine.core.entity.common.rtmetadata.RuntimeEntityMetadata;
import com.e1c.g5rt.appengine.core.rtmetadata.api.IRtMetadataProviderWithDeps;
import com.e1c.g5rt.appengine.core.ui.common.rtmetadata.ix.EntityIndexKeys;
import com.e1c.g5rt.appengine.core.ui.common.rtmetadata.ix.IEntityIndexMetadata;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.utils.INamespaceContext;
import com.e1c.g5rt.types.utils.NamespaceUtils;
import com.e1c.g5rt.types.utils.QName;

import java8.util.function.Predicates;
import java8.util.stream.Stream;
import java8.util.stream.StreamSupport;

public interface AutoUiContext {

    /**
     * The QName is first turned into an index path. The index entry's reference type points at the
     * target entity, and that entity's key gives the path of the RuntimeEntityMetadata. A missing
     * index entry returns null at once. The result of the second lookup is returned as is.
     */
    @Nullable
    default RuntimeEntityMetadata findEntityMetadata(QName key) {
        IEntityIndexMetadata indexMetadata = getMetadataProvider().findRtMetadata(
                EntityIndexKeys.pathOf(key),
                IEntityIndexMetadata.class);

        if (indexMetadata == null) {
            return null;
        }

        var entityKey = indexMetadata.getReferenceType().getTarget().getEntityKey();

        return getMetadataProvider().findRtMetadata(
                RuntimeEntityMetadata.MD_KEY.forEntity(entityKey).toPath(),
                RuntimeEntityMetadata.class);
    }

    /**
     * Six filters run in order. They keep properties visible in the namespace context and outside
     * the system namespace, with at least one visible type spec and an unreserved id. Properties
     * whose type set contains the binary type are then dropped, and the last filter drops multiple
     * attributes. A property with an empty type set fails the third filter.
     */
    default Stream<? extends IAttributeMetadata> listAttributes(RuntimeEntityMetadata entityMetadata,
                                                                INamespaceContext namespaceContext) {
        return StreamSupport.stream(entityMetadata.properties())
                .filter(property -> namespaceContext.getAvailability(property) != INamespaceContext.NsAvailability.None)
                .filter(property -> !property.getQNames().getNamespace().equals(NamespaceUtils.SYS_NAMESPACE))
                .filter(property -> StreamSupport.stream(property.getTypeSet())
                        .anyMatch(type -> namespaceContext.getAvailability(type.getSpec()) != INamespaceContext.NsAvailability.None))
                .filter(property -> !AttributeIds.isReserved(property.getId()))
                .filter(property -> !property.getTypeSet().contains(BinaryTypes.BINARY))
                .filter(Predicates.negate(AttributeModel::isMultiple));
    }

    /**
     * The default methods call getMetadataProvider on every lookup, so an implementation must
     * never return null from it.
     */
    Designtime getDesigntime();
    IRtMetadataProviderWithDeps getMetadataProvider();

    <T extends RenderTarget> String toFullName(QName qNames, T target);

    <T extends RenderTarget> String toFullNameWithMetadata(RuntimeEntityMetadata entityMetadata, QName qNames, T target);

    <T extends RenderTarget> String toSignature(IG5Type type, T target);

    <T extends RenderTarget> String toQualifiedName(QName qNames, T target);
}
