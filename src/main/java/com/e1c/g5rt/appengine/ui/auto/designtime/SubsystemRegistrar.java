/*
 * Registers one predefined UI subsystem with the design-time registry under the common UI
 * namespace. It uses a namespace context in which all imported namespaces are visible with the
 * same priority.
 */
package com.e1c.g5rt.appengine.ui.auto.designtime;

import com.e1c.g5rt.appengine.core.designtime.SubsystemFactory;
import com.e1c.g5rt.appengine.core.designtime.model.Subsystem;
import com.e1c.g5rt.appengine.core.designtime.spi.DesigntimeExtension;
import com.e1c.g5rt.appengine.core.ui.common.UiCommonPaths;
import com.e1c.g5rt.types.utils.INamespaceContext;
import com.e1c.g5rt.types.utils.NamespaceTerm;

import javax.inject.Inject;

public final class SubsystemRegistrar implements DesigntimeExtension {

    /**
     * Created once when the class loads and shared by every registrar instance, so each
     * registration passes the same subsystem object.
     */
    public static final Subsystem predefinedSubsystem = SubsystemFactory.create(UiCommonPaths.SUBSYSTEM_PATH);
    public static final INamespaceContext namespaceContext = INamespaceContext.allImportedVisibleSamePriority();

    public void registerSubsystems(DesigntimeExtension.SubsystemRegistry registry) {
        // The final true flag is passed to the registry as is; its meaning is defined by
        // SubsystemRegistry.
        registry.registerPredefinedSubsystem(NamespaceTerm.create(UiCommonPaths.NAMESPACE), predefinedSubsystem, namespaceContext, true);
    }

    /**
     * Package-private so that instances come from injection or from SubsystemRegistrarFactory.
     */
    @Inject
    SubsystemRegistrar() {
    }
}
