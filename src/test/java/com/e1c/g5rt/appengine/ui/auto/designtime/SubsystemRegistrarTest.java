/*
 * Checks that the design-time extension from SubsystemRegistrarFactory registers exactly one
 * predefined subsystem: the UI one, under its namespace, visible and global.
 */
package com.e1c.g5rt.appengine.ui.auto.designtime;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.e1c.g5rt.appengine.core.designtime.SubsystemFactory;
import com.e1c.g5rt.appengine.core.designtime.spi.DesigntimeExtension;
import com.e1c.g5rt.appengine.core.ui.common.UiCommonPaths;
import com.e1c.g5rt.types.utils.INamespaceContext;
import com.e1c.g5rt.types.utils.Namespace;
import com.e1c.g5rt.types.utils.NamespaceTerm;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

final class SubsystemRegistrarTest {

    @Test
    void registersTheUiSubsystem() {
        DesigntimeExtension extension = SubsystemRegistrarFactory.getInstance().get();
        List<Object> registered = new ArrayList<>();
        // The namespace context is sampled with one arbitrary namespace. Because four items are
        // recorded per call, the single assertEquals also proves there was just one call.
        extension.registerSubsystems((namespace, subsystem, context, global) -> registered.addAll(List.of(
                namespace, subsystem, context.getAvailability(new Namespace("Any")), global)));

        assertEquals(List.of(NamespaceTerm.create(UiCommonPaths.NAMESPACE),
                SubsystemFactory.create(UiCommonPaths.SUBSYSTEM_PATH),
                INamespaceContext.NsAvailability.Visible,
                true), registered);
    }
}
