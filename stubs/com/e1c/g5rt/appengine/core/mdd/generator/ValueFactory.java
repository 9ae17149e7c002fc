package com.e1c.g5rt.appengine.core.mdd.generator;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appengine.core.mdd.common.facets.IValueFacetRtMetadata;
import com.e1c.g5rt.appengine.core.mdd.common.value.MddValue;
import com.e1c.g5rt.appengine.core.mdd.generator.services.GeneratorServices;
import com.e1c.g5rt.appengine.core.rtmetadata.api.IEnvironmentType;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.utils.Namespace;

import java.util.Collection;
import java.util.Set;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/** Stand-in for the host platform: creates values for the generator; the host hands it in. */
public interface ValueFactory {

    MddValue createValue(Object javaValue, EObject emfPrjValue, EStructuralFeature emfDesignElement,
                         Set<IG5Type> initialTypes, Namespace namespace, Collection<IValueFacetRtMetadata> facets,
                         Collection<? extends IEnvironmentType> environments, ValueCreationMode creationMode,
                         GeneratorServices services);

    @Nullable
    MddValue createValueForFeature(Set<IG5Type> initialTypes, EObject emfPrjElement,
                                   EStructuralFeature emfDesignElemFeature, EStructuralFeature emfPrjElementFeature,
                                   Namespace ns, GeneratorServices services);

    @Nullable
    MddValue createNullableValue(Set<IG5Type> initialTypes, Namespace ns, GeneratorServices services);

    MddValue createValueForTypes(Set<IG5Type> initialTypes, Namespace ns, GeneratorServices services);
}
