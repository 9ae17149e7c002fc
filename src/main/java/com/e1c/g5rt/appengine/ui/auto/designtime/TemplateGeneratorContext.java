/*
 * Acts as a GeneratorContext for template generation, with most getters forwarding to the wrapped
 * GeneratorServices. The SPI provider and diagnostics are held directly. The listener from
 * createListener does two things with generator events. Created metadata is forwarded to the
 * services' tracking listener, and added paths go into a list that getPaths exposes. That list is
 * filled only through listeners created here, so callers should read it after generation has run.
 */
package com.e1c.g5rt.appengine.ui.auto.designtime;

import com.e1c.g5rt.appengine.core.designtime.Designtime;
import com.e1c.g5rt.appengine.core.designtime.diagnostics.Diagnostics;
import com.e1c.g5rt.appengine.core.designtime.model.ProjectModel;
import com.e1c.g5rt.appengine.core.mdd.common.CommonContext;
import com.e1c.g5rt.appengine.core.mdd.common.types.providers.TypesProviders;
import com.e1c.g5rt.appengine.core.mdd.generator.services.GeneratorContext;
import com.e1c.g5rt.appengine.core.mdd.generator.services.GeneratorServices;
import com.e1c.g5rt.appengine.core.mdd.generator.spi.SpiProvider;
import com.e1c.g5rt.appengine.core.mdd.generator.spi.SpiServices;
import com.e1c.g5rt.appengine.core.mdd.model.id.RtMetadataPath;
import com.e1c.g5rt.appengine.core.mdd.model.rtmetadata.IRtMetadata;
import com.e1c.g5rt.types.utils.INamespaceContext;
import com.e1c.g5rt.utils.common.LangAlias;

import java.util.ArrayList;
import java.util.List;

public final class TemplateGeneratorContext implements GeneratorContext {

    private final GeneratorServices generatorServices;
    private final SpiProvider spiProvider;
    private final Diagnostics diagnostics;

    /**
     * Accumulates paths reported through onPathAdded, in arrival order and with duplicates kept,
     * for the whole life of this context.
     */
    private final List<RtMetadataPath> paths = new ArrayList<>();

    public TemplateGeneratorContext(GeneratorServices generatorServices, SpiProvider spiProvider, Diagnostics diagnostics) {
        this.generatorServices = generatorServices;
        this.spiProvider = spiProvider;
        this.diagnostics = diagnostics;
    }

    public SpiProvider getSpiProvider() {
        return spiProvider;
    }

    public TypesProviders getTypesProviders() {
        return generatorServices.getTypesProviders();
    }

    /**
     * Each call returns a new listener, but all of them write to the same paths list and forward
     * to the same services.
     */
    public GeneratorContext.Listener createListener() {
        return new GeneratorContext.Listener() {
            public void onMetadataCreated(RtMetadataPath path, IRtMetadata metadata) {
                // The tracking listener is looked up on each event, not captured, so it follows
                // whatever the services return at that moment.
                generatorServices.getTrackingListener().onMetadataRegistered(path, metadata);
            }

            public void onPathAdded(RtMetadataPath path) {
                paths.add(path);
            }
        };
    }

    public Diagnostics getDiagnostics() {
        return diagnostics;
    }

    public Designtime getDesigntimeSettings() {
        return generatorServices.getDesigntimeSettings();
    }

    /**
     * The namespace context depends on the given project model and is computed by the project
     * settings on every call.
     */
    public INamespaceContext getNamespaceContext(ProjectModel model) {
        return generatorServices.getProjectSettings().getNamespaceContext(model);
    }

    public SpiServices getSpiServices() {
        return generatorServices.getSpiServices();
    }

    public LangAlias getLangAlias() {
        return generatorServices.getLangAlias();
    }

    public CommonContext getCommonContext() {
        return generatorServices.getCommonContext();
    }

    /**
     * Returns the live list, not a copy, so callers see later additions and can change it.
     */
    public List<RtMetadataPath> getPaths() {
        return paths;
    }
}
