/*
 * Tests two generator contexts that wrap host services: TemplateGeneratorContext over a
 * TrackingGeneratorContext, and TrackingGeneratorContext alone. A fake ValueFactory and a map
 * standing in for the host's metadata listener record what reaches the host. The tests then check
 * which calls are forwarded, in what order, and with which services object. Fields belong to the
 * test instance, so each test starts with an empty map and an empty call log.
 */
package com.e1c.g5rt.appengine.ui.auto.designtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.e1c.g5rt.appengine.core.designtime.ProjectSettings;
import com.e1c.g5rt.appengine.core.designtime.model.ProjectModel;
import com.e1c.g5rt.appengine.core.mdd.common.facets.IValueFacetRtMetadata;
import com.e1c.g5rt.appengine.core.mdd.common.value.MddValue;
import com.e1c.g5rt.appengine.core.mdd.generator.ValueCreationMode;
import com.e1c.g5rt.appengine.core.mdd.generator.ValueFactory;
import com.e1c.g5rt.appengine.core.mdd.generator.services.GeneratorContext;
import com.e1c.g5rt.appengine.core.mdd.generator.services.GeneratorServices;
import com.e1c.g5rt.appengine.core.mdd.generator.services.PlainGeneratorServices;
import com.e1c.g5rt.appengine.core.mdd.model.id.RtMetadataPath;
import com.e1c.g5rt.appengine.core.mdd.model.rtmetadata.IRtMetadata;
import com.e1c.g5rt.appengine.core.rtmetadata.api.IEnvironmentType;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.utils.INamespaceContext;
import com.e1c.g5rt.types.utils.Namespace;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.junit.jupiter.api.Test;

final class GeneratorContextTest {

    /**
     * Filled by the host listener given to PlainGeneratorServices; holds each path and metadata
     * that reached the host.
     */
    private final Map<RtMetadataPath, IRtMetadata> registered = new HashMap<>();
    /**
     * Flat log of factory calls: for each call, the services argument it got, then the value it
     * returned.
     */
    private final List<Object> factoryCalls = new ArrayList<>();
    private final ValueFactory valueFactory = new ValueFactory() {
        @Override
        public MddValue createValue(Object javaValue, EObject emfPrjValue, EStructuralFeature emfDesignElement,
                                    Set<IG5Type> initialTypes, Namespace namespace, Collection<IValueFacetRtMetadata> facets,
                                    Collection<? extends IEnvironmentType> environments, ValueCreationMode creationMode,
                                    GeneratorServices services) {
            return made(services);
        }

        @Override
        public MddValue createValueForFeature(Set<IG5Type> initialTypes, EObject emfPrjElement,
                                              EStructuralFeature emfDesignElemFeature, EStructuralFeature emfPrjElementFeature,
                                              Namespace ns, GeneratorServices services) {
            return made(services);
        }

        @Override
        public MddValue createNullableValue(Set<IG5Type> initialTypes, Namespace ns, GeneratorServices services) {
            return made(services);
        }

        @Override
        public MddValue createValueForTypes(Set<IG5Type> initialTypes, Namespace ns, GeneratorServices services) {
            return made(services);
        }

        // Each call makes a new value, so values from different calls can be told apart in the
        // log.
        private MddValue made(GeneratorServices services) {
            MddValue value = new MddValue();
            factoryCalls.add(services);
            factoryCalls.add(value);
            return value;
        }
    };

    @Test
    void templateContextRecordsPathsAndTracksMetadata() {
        ProjectModel model = new ProjectModel();
        INamespaceContext namespaceContext = INamespaceContext.allImportedVisibleSamePriority();
        // Gives the namespace context only for this model and null for any other, so
        // getNamespaceContext below must pass the same model through.
        ProjectSettings settings = project -> project == model ? namespaceContext : null;
        GeneratorServices.MetadataListener hostListener = registered::put;
        TrackingGeneratorContext tracking = tracking(new PlainGeneratorServices(hostListener, settings));
        TemplateGeneratorContext context = new TemplateGeneratorContext(tracking, null, null);
        GeneratorContext.Listener listener = context.createListener();
        RtMetadataPath form = new RtMetadataPath("form");
        RtMetadataPath list = new RtMetadataPath("list");
        IRtMetadata metadata = new IRtMetadata() {
        };

        listener.onPathAdded(list);
        listener.onPathAdded(form);
        listener.onMetadataCreated(form, metadata);

        // Paths are kept in the order they were added, and the listener from createListener feeds
        // this context.
        assertEquals(List.of(list, form), context.getPaths());
        // Created metadata reaches the host listener; a path that was only added registers
        // nothing.
        assertEquals(Map.of(form, metadata), registered);
        // Tracking is expected for a path with created metadata, not for a path that was only
        // added.
        assertTrue(tracking.isTracked(form));
        assertFalse(tracking.isTracked(list));
        assertSame(namespaceContext, context.getNamespaceContext(model));
    }

    @Test
    void trackingContextCreatesValuesThroughFactory() {
        TrackingGeneratorContext context = tracking(new PlainGeneratorServices((GeneratorServices.MetadataListener) registered::put));
        Namespace ns = new Namespace("App");

        // Covers five value-creating methods of the context; ValueFactory has no
        // createValueFromCollection, so that call too is expected to end in one of the four
        // factory methods.
        List<MddValue> values = List.of(
                context.createValueFromCollection(1, null, null, Set.of(), ns, List.of(), List.of(), null),
                context.createValue(1, null, null, Set.of(), ns, List.of(), List.of(), null),
                context.createValueForFeature(Set.of(), null, null, null, ns),
                context.createNullableValue(Set.of(), ns),
                context.createValueForTypes(Set.of(), ns));

        // Each returned value is paired with the context itself. Every call must therefore reach
        // the factory exactly once, in call order, and pass the tracking context rather than the
        // wrapped services as the services argument.
        List<Object> expected = new ArrayList<>();
        values.forEach(value -> expected.addAll(List.of(context, value)));
        assertEquals(expected, factoryCalls);
    }

    /**
     * Only the services and the value factory are used by these tests; the other two arguments are
     * left null.
     */
    private TrackingGeneratorContext tracking(GeneratorServices services) {
        return new TrackingGeneratorContext(services, null, null, valueFactory);
    }
}
