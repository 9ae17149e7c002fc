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
import com.e1c.g5rt.appengine.core.mdd.model.id.RtMetadataPath;
import com.e1c.g5rt.appengine.core.mdd.model.rtmetadata.IRtMetadata;

import java8.util.function.Supplier;

/** Stand-in for the host platform: the services that the host gives a metadata generator. */
public interface GeneratorServices {

    TypesProviders getTypesProviders();

    ProjectSettings getProjectSettings();

    RtMetadataGenerator getRtMetadataGenerator();

    PrjResources getPrjResources();

    MetadataListener getTrackingListener();

    SpiServices getSpiServices();

    BslCompiler getCompiler();

    CompilationResult compileModule(ModuleInfo moduleInfo, IEnvironmentType environmentType);

    CompilationScope compileExpression(TypeDescriptor expressionType, ProjectModel model);

    CompilationScope getDefaultCompiler();

    CompilationScope compileInContext(ProjectModel model, TypeDescriptor initialType, String text, boolean excludeConflictedNs);

    CompilationScope compileInNamespace(Namespace namespace, TypeDescriptor initialType, String text, boolean disabled);

    LangAlias getLangAlias();

    CommonContext getCommonContext();

    GeneratorCache getGeneratorCache();

    Designtime getDesigntimeSettings();

    <IT> IT getOrCreate(Class clazz, String name, Supplier<IT> creator);

    ITypesMapping getTypesMapping();

    IStructuralTypeMirrorBlueprintProvider getStructuralTypeMirrorProvider();

    DataLayerContext getDataLayerContext();

    DataLayerBuilder getDataLayerBuilder();

    boolean isDataLayerEnabled();

    IStructuralValueFactoryProvider<IG5Type> getStructuralValueFactories();

    MetadataValidator getValidator();

    Designtime getDesigntimeContext();

    GeneratorFactory getGeneratorFactory();

    IQueryLiteralUnresolvableMdReferenceDetector getUnresolvableReferenceDetector();

    interface MetadataListener {

        void onMetadataRegistered(RtMetadataPath path, IRtMetadata metadata);
    }
}
