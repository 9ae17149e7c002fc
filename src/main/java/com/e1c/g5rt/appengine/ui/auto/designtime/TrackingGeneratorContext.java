/*
 * Wraps a GeneratorServices so that every metadata registration through this context is also
 * recorded, letting callers later ask whether a path was registered here. Almost every service
 * method forwards unchanged to the wrapped services. getTrackingListener is the exception: it
 * returns a listener that forwards to the wrapped listener and then adds the path to a private
 * set. The value-creation methods pass this context, not the wrapped services, to the
 * ValueFactory. Work done while creating a value therefore reports through the recording listener
 * and is tracked as well. isTracked answers from that set.
 */
package com.e1c.g5rt.appengine.ui.auto.designtime;

import com.e1c.annotations.Nullable;
import com.e1c.g5.datalayer.mapping.typemapping.ITypesMapping;
import com.e1c.g5.datalayer.typemirrors.g5.IStructuralTypeMirrorBlueprintProvider;
import com.e1c.g5.datalayer.typemirrors.spi.IStructuralValueFactoryProvider;
import com.e1c.g5rt.appengine.core.bsl.compiletime.api.BslCompiler;
import com.e1c.g5rt.appengine.core.bsl.compiletime.api.CompilationScope;
import com.e1c.g5rt.appengine.core.datalayer.common.DataLayerBuilder;
import com.e1c.g5rt.appengine.core.datalayer.common.DataLayerContext;
import com.e1c.g5rt.appengine.core.designtime.Designtime;
import com.e1c.g5rt.appengine.core.designtime.ProjectSettings;
import com.e1c.g5rt.appengine.core.designtime.diagnostics.Diagnostics;
import com.e1c.g5rt.appengine.core.designtime.model.ProjectModel;
import com.e1c.g5rt.appengine.core.designtime.source.project.ModuleInfo;
import com.e1c.g5rt.appengine.core.mdd.common.CommonContext;
import com.e1c.g5rt.appengine.core.mdd.common.facets.IValueFacetRtMetadata;
import com.e1c.g5rt.appengine.core.mdd.common.types.TypeDescriptor;
import com.e1c.g5rt.appengine.core.mdd.common.types.providers.TypesProviders;
import com.e1c.g5rt.appengine.core.mdd.common.value.MddValue;
import com.e1c.g5rt.appengine.core.mdd.generator.GeneratorCache;
import com.e1c.g5rt.appengine.core.mdd.generator.GeneratorFactory;
import com.e1c.g5rt.appengine.core.mdd.generator.RtMetadataGenerator;
import com.e1c.g5rt.appengine.core.mdd.generator.ValueCreationMode;
import com.e1c.g5rt.appengine.core.mdd.generator.ValueFactory;
import com.e1c.g5rt.appengine.core.mdd.generator.services.GeneratorServices;
import com.e1c.g5rt.appengine.core.mdd.generator.spi.SpiProvider;
import com.e1c.g5rt.appengine.core.mdd.generator.spi.SpiServices;
import com.e1c.g5rt.appengine.core.mdd.generator.validation.MetadataValidator;
import com.e1c.g5rt.appengine.core.mdd.model.id.RtMetadataPath;
import com.e1c.g5rt.appengine.core.mdd.model.rtmetadata.IRtMetadata;
import com.e1c.g5rt.appengine.core.prjresources.PrjResources;
import com.e1c.g5rt.appengine.core.rtmetadata.api.IEnvironmentType;
import com.e1c.g5rt.appengine.core.rtmetadata.api.IQueryLiteralUnresolvableMdReferenceDetector;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.utils.Namespace;
import com.e1c.g5rt.utils.common.LangAlias;
import com.e1c.g5rt.xbsl.compiler.CompilationResult;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import java8.util.function.Supplier;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Holds one path set per instance, so tracking results never cross between separate contexts built
 * on the same services.
 */
public final class TrackingGeneratorContext implements GeneratorServices {

    /**
     * Target of all forwarding calls; the wrapped services' own listener is captured once in the
     * constructor.
     */
    private final GeneratorServices generatorServices;
    private final SpiProvider spiProvider;
    private final Diagnostics diagnostics;
    /**
     * Creates values, with this context passed in as the services argument on every call.
     */
    private final ValueFactory valueFactory;

    /**
     * Shared with the tracking listener, which adds to it; being a set, a path registered twice is
     * stored once.
     */
    private final Set<RtMetadataPath> trackedPaths = new HashSet<>();
    private final PathTrackingListener trackingListener;

    public TrackingGeneratorContext(GeneratorServices generatorServices,
                                    SpiProvider spiProvider,
                                    Diagnostics diagnostics,
                                    ValueFactory valueFactory) {
        this.generatorServices = generatorServices;
        this.spiProvider = spiProvider;
        this.diagnostics = diagnostics;
        this.valueFactory = valueFactory;
        // The wrapped services' listener is read once here. A listener the wrapped services return
        // later is not picked up, unlike TemplateGeneratorContext, which looks it up per event.
        // Field initializers run before this body, so trackedPaths is already non-null when handed
        // over.
        this.trackingListener = new PathTrackingListener(generatorServices.getTrackingListener(), trackedPaths);
    }

    public SpiProvider getSpiProvider() {
        return spiProvider;
    }

    /**
     * From here on, methods without their own comment forward to the wrapped services and return
     * the result unchanged.
     */
    @Override
    public TypesProviders getTypesProviders() {
        return generatorServices.getTypesProviders();
    }

    @Override
    public ProjectSettings getProjectSettings() {
        return generatorServices.getProjectSettings();
    }

    @Override
    public RtMetadataGenerator getRtMetadataGenerator() {
        return generatorServices.getRtMetadataGenerator();
    }

    @Override
    public PrjResources getPrjResources() {
        return generatorServices.getPrjResources();
    }

    public Diagnostics getDiagnostics() {
        return diagnostics;
    }

    /**
     * Code that gets its listener from this context reports through the recording wrapper. Code
     * holding the wrapped services directly bypasses tracking.
     */
    @Override
    public GeneratorServices.MetadataListener getTrackingListener() {
        return trackingListener;
    }

    @Override
    public SpiServices getSpiServices() {
        return generatorServices.getSpiServices();
    }

    @Override
    public BslCompiler getCompiler() {
        return generatorServices.getCompiler();
    }

    @Override
    public CompilationResult compileModule(ModuleInfo moduleInfo, IEnvironmentType environmentType) {
        // The call and its arguments pass through untouched; this context adds no tracking to
        // compilation.
        return generatorServices.compileModule(moduleInfo, environmentType);
    }

    @Override
    public CompilationScope compileExpression(TypeDescriptor expressionType, ProjectModel model) {
        return generatorServices.compileExpression(expressionType, model);
    }

    @Override
    public CompilationScope getDefaultCompiler() {
        return generatorServices.getDefaultCompiler();
    }

    @Override
    public CompilationScope compileInContext(ProjectModel model, TypeDescriptor initialType, String text, boolean excludeConflictedNs) {
        return generatorServices.compileInContext(model, initialType, text, excludeConflictedNs);
    }

    @Override
    public CompilationScope compileInNamespace(Namespace namespace, TypeDescriptor initialType, String text, boolean disabled) {
        return generatorServices.compileInNamespace(namespace, initialType, text, disabled);
    }

    @Override
    public LangAlias getLangAlias() {
        return generatorServices.getLangAlias();
    }

    @Override
    public CommonContext getCommonContext() {
        return generatorServices.getCommonContext();
    }

    @Override
    public GeneratorCache getGeneratorCache() {
        return generatorServices.getGeneratorCache();
    }

    @Override
    public Designtime getDesigntimeSettings() {
        return generatorServices.getDesigntimeSettings();
    }

    @Override
    public <IT> IT getOrCreate(Class clazz, String name, Supplier<IT> creator) {
        // The cache lookup is delegated, so the name and class key space is shared with the
        // wrapped services rather than kept per context.
        return generatorServices.getOrCreate(clazz, name, creator);
    }

    @Override
    public ITypesMapping getTypesMapping() {
        return generatorServices.getTypesMapping();
    }

    @Override
    public IStructuralTypeMirrorBlueprintProvider getStructuralTypeMirrorProvider() {
        return generatorServices.getStructuralTypeMirrorProvider();
    }

    @Override
    public DataLayerContext getDataLayerContext() {
        return generatorServices.getDataLayerContext();
    }

    @Override
    public DataLayerBuilder getDataLayerBuilder() {
        return generatorServices.getDataLayerBuilder();
    }

    @Override
    public boolean isDataLayerEnabled() {
        return generatorServices.isDataLayerEnabled();
    }

    @Override
    public IStructuralValueFactoryProvider<IG5Type> getStructuralValueFactories() {
        return generatorServices.getStructuralValueFactories();
    }

    /**
     * The factory receives this context, so any metadata registered while the value is built is
     * tracked. It differs from createValue only in taking the facets as a List.
     */
    public MddValue createValueFromCollection(Object javaValue,
                                              EObject emfPrjValue,
                                              EStructuralFeature emfDesignElement,
                                              Set<IG5Type> initialTypes,
                                              Namespace namespace,
                                              List<IValueFacetRtMetadata> facets,
                                              Collection<? extends IEnvironmentType> environments,
                                              ValueCreationMode creationMode) {
        return valueFactory.createValue(javaValue, emfPrjValue, emfDesignElement, initialTypes, namespace,
                facets, environments, creationMode,
                this);
    }

    /**
     * Same path as createValueFromCollection, with facets taken as any Collection.
     */
    public MddValue createValue(Object javaValue,
                                EObject emfPrjValue,
                                EStructuralFeature emfDesignElement,
                                Set<IG5Type> initialTypes,
                                Namespace namespace,
                                Collection<IValueFacetRtMetadata> facets,
                                Collection<? extends IEnvironmentType> environments,
                                ValueCreationMode creationMode) {
        return valueFactory.createValue(javaValue, emfPrjValue, emfDesignElement, initialTypes, namespace,
                facets, environments, creationMode,
                this);
    }

    /**
     * May return null, as marked. The project element feature and the design element feature are
     * passed to the factory in separate arguments.
     */
    @Nullable
    public MddValue createValueForFeature(Set<IG5Type> initialTypes,
                                          EObject emfPrjElement,
                                          EStructuralFeature emfDesignElemFeature,
                                          EStructuralFeature emfPrjElementFeature,
                                          Namespace ns) {
        return valueFactory.createValueForFeature(initialTypes, emfPrjElement, emfDesignElemFeature, emfPrjElementFeature, ns, this);
    }

    /**
     * May return null, as marked; the factory decides when no value is produced for the given
     * types.
     */
    @Nullable
    public MddValue createNullableValue(Set<IG5Type> initialTypes, Namespace ns) {
        return valueFactory.createNullableValue(initialTypes, ns, this);
    }

    /**
     * Unlike createNullableValue, this carries no nullable mark.
     */
    public MddValue createValueForTypes(Set<IG5Type> initialTypes, Namespace ns) {
        return valueFactory.createValueForTypes(initialTypes, ns, this);
    }

    @Override
    public MetadataValidator getValidator() {
        return generatorServices.getValidator();
    }

    @Override
    public Designtime getDesigntimeContext() {
        return generatorServices.getDesigntimeContext();
    }

    @Override
    public GeneratorFactory getGeneratorFactory() {
        return generatorServices.getGeneratorFactory();
    }

    @Override
    public IQueryLiteralUnresolvableMdReferenceDetector getUnresolvableReferenceDetector() {
        return generatorServices.getUnresolvableReferenceDetector();
    }

    /**
     * True only for paths that went through this context's listener. For example, a path
     * registered by the wrapped services' own listener without going through this wrapper returns
     * false.
     */
    public boolean isTracked(RtMetadataPath path) {
        return trackedPaths.contains(path);
    }

    /**
     * Chains to the previous listener and then records the path. The delegate runs first, so if it
     * throws, the path is not recorded.
     */
    private static final class PathTrackingListener implements GeneratorServices.MetadataListener {

        private PathTrackingListener(GeneratorServices.MetadataListener delegate, Set<RtMetadataPath> paths) {
            this.delegate = delegate;
            // The set is the context's own trackedPaths, not a copy, so additions show at once in
            // isTracked.
            this.paths = paths;
        }

        @Override
        public void onMetadataRegistered(RtMetadataPath path, IRtMetadata md) {
            delegate.onMetadataRegistered(path, md);

            paths.add(path);
        }

        private final GeneratorServices.MetadataListener delegate;
        private final Set<RtMetadataPath> paths;
    }
}
