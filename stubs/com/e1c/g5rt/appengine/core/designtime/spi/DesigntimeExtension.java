package com.e1c.g5rt.appengine.core.designtime.spi;

import com.e1c.g5rt.appengine.core.designtime.model.Subsystem;
import com.e1c.g5rt.types.utils.INamespaceContext;
import com.e1c.g5rt.types.utils.NamespaceTerm;

/** Stand-in for the host platform: an extension of the designtime, called by the host. */
public interface DesigntimeExtension {

    void registerSubsystems(SubsystemRegistry registry);

    interface SubsystemRegistry {

        void registerPredefinedSubsystem(NamespaceTerm namespace, Subsystem subsystem,
                                         INamespaceContext namespaceContext, boolean global);
    }
}
