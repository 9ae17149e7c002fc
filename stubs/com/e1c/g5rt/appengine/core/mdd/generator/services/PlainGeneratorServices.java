/*
 * Each getter returns the first constructor argument that is an instance of the requested type, or
 * null when none is, so the order of the arguments decides which of two matching services wins.
 */
package com.e1c.g5rt.appengine.core.mdd.generator.services;

import com.e1c.g5.datalayer.mapping.typemapping.ITypesMapping;
import com.e1c.g5.datalayer.typemirrors.g5.IStructuralTypeMirrorBlueprintProvider;
import com.e1c.g5.datalayer.typemirrors.spi.IStructuralValueFactoryProvider;
import com.e1c.g5rt.appengine.core.bsl.compiletime.api.BslCompiler;
import com.e1c.g5rt.appengine.core.bsl.compiletime.api.CompilationScope;
import com.e1c.g5rt.appengine.core.datalayer.common.DataLayerBuilder;
import com.e1c.g5rt.appengine.core.datalayer.common.DataLayerContext;
import com.e1c.g5rt.appengine.core.designtime.Designtime;
import com.e1c.g5rt.appengine.core.designtime.ProjectSettings;
import com.e1c.g5rt.appengine.core.designtime.model.ProjectModel;
import com.e1c.g5rt.appengine.core.designtime.source.project.ModuleInfo;
import com.e1c.g5rt.appengine.core.mdd.common.CommonContext;
import com.e1c.g5rt.appengine.core.mdd.common.types.TypeDescriptor;
import com.e1c.g5rt.appengine.core.mdd.common.types.providers.TypesProviders;
import com.e1c.g5rt.appengine.core.mdd.generator.GeneratorCache;
import com.e1c.g5rt.appengine.core.mdd.generator.GeneratorFactory;
import com.e1c.g5rt.appengine.core.mdd.generator.RtMetadataGenerator;
import com.e1c.g5rt.appengine.core.mdd.generator.spi.SpiServices;
import com.e1c.g5rt.appengine.core.mdd.generator.validation.MetadataValidator;
import com.e1c.g5rt.appengine.core.prjresources.PrjResources;
import com.e1c.g5rt.appengine.core.rtmetadata.api.IEnvironmentType;
import com.e1c.g5rt.appengine.core.rtmetadata.api.IQueryLiteralUnresolvableMdReferenceDetector;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.utils.Namespace;
import com.e1c.g5rt.utils.common.LangAlias;
import com.e1c.g5rt.xbsl.compiler.CompilationResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.function.Supplier;

/**
 * Stand-in for the host platform: plain generator services that hand out what they were given,
 * each service found by its type, and create each named object once.
 */
public final class PlainGeneratorServices implements GeneratorServices {

    private final List<Object> services;
    private final Map<String, Object> created = new HashMap<>();

    public PlainGeneratorServices(Object... services) {
        this.services = List.of(services);
    }

    private <T> T get(Class<T> type) {
        for (Object service : services) {
            if (type.isInstance(service)) {
                return type.cast(service);
            }
        }
        return null;
    }

    @Override
    public TypesProviders getTypesProviders() {
        return get(TypesProviders.class);
    }

    @Override
    public ProjectSettings getProjectSettings() {
        return get(ProjectSettings.class);
    }

    @Override
    public RtMetadataGenerator getRtMetadataGenerator() {
        return get(RtMetadataGenerator.class);
    }

    @Override
    public PrjResources getPrjResources() {
        return get(PrjResources.class);
    }

    @Override
    public MetadataListener getTrackingListener() {
        return get(MetadataListener.class);
    }

    @Override
    public SpiServices getSpiServices() {
        return get(SpiServices.class);
    }

    @Override
    public BslCompiler getCompiler() {
        return get(BslCompiler.class);
    }

    @Override
    public CompilationResult compileModule(ModuleInfo moduleInfo, IEnvironmentType environmentType) {
        // Arguments are ignored: every compile method returns the one CompilationResult or
        // CompilationScope it was given, whatever module, model, type or text is passed.
        return get(CompilationResult.class);
    }

    @Override
    public CompilationScope compileExpression(TypeDescriptor expressionType, ProjectModel model) {
        return get(CompilationScope.class);
    }

    @Override
    public CompilationScope getDefaultCompiler() {
        return get(CompilationScope.class);
    }

    @Override
    public CompilationScope compileInContext(ProjectModel model, TypeDescriptor initialType, String text, boolean excludeConflictedNs) {
        return get(CompilationScope.class);
    }

    @Override
    public CompilationScope compileInNamespace(Namespace namespace, TypeDescriptor initialType, String text, boolean disabled) {
        return get(CompilationScope.class);
    }

    @Override
    public LangAlias getLangAlias() {
        return get(LangAlias.class);
    }

    @Override
    public CommonContext getCommonContext() {
        return get(CommonContext.class);
    }

    @Override
    public GeneratorCache getGeneratorCache() {
        return get(GeneratorCache.class);
    }

    @Override
    public Designtime getDesigntimeSettings() {
        return get(Designtime.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <IT> IT getOrCreate(Class clazz, String name, Supplier<IT> creator) {
        // Objects are kept under the class name, a slash and the name, so the creator runs once
        // per pair; a creator that returns null stores nothing and runs again on the next call.
        return (IT) created.computeIfAbsent(clazz.getName() + "/" + name, key -> creator.get());
    }

    @Override
    public ITypesMapping getTypesMapping() {
        return get(ITypesMapping.class);
    }

    @Override
    public IStructuralTypeMirrorBlueprintProvider getStructuralTypeMirrorProvider() {
        return get(IStructuralTypeMirrorBlueprintProvider.class);
    }

    @Override
    public DataLayerContext getDataLayerContext() {
        return get(DataLayerContext.class);
    }

    @Override
    public DataLayerBuilder getDataLayerBuilder() {
        return get(DataLayerBuilder.class);
    }

    @Override
    public boolean isDataLayerEnabled() {
        // True only when a DataLayerContext was passed in.
        return getDataLayerContext() != null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public IStructuralValueFactoryProvider<IG5Type> getStructuralValueFactories() {
        return get(IStructuralValueFactoryProvider.class);
    }

    @Override
    public MetadataValidator getValidator() {
        return get(MetadataValidator.class);
    }

    @Override
    public Designtime getDesigntimeContext() {
        return get(Designtime.class);
    }

    @Override
    public GeneratorFactory getGeneratorFactory() {
        return get(GeneratorFactory.class);
    }

    @Override
    public IQueryLiteralUnresolvableMdReferenceDetector getUnresolvableReferenceDetector() {
        return get(IQueryLiteralUnresolvableMdReferenceDetector.class);
    }
}
