/*
 * Checks the design-time helpers for automatic UI against one fixed entity: which attributes get
 * listed, how an entity is found through its index, and what names and signatures come out. One
 * RtMetadataGenerator serves as the registry the tests write to and, through
 * PlainGeneratorServices, as what AttributeStreamProvider reads. The default methods of
 * AutoUiContext are checked apart from the provider through a proxy, so both listings run on the
 * same entity and namespace context.
 */
package com.e1c.g5rt.appengine.ui.auto.designtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.e1c.g5rt.appengine.core.binary.types.BinaryTypes;
import com.e1c.g5rt.appengine.core.designtime.Designtime;
import com.e1c.g5rt.appengine.core.entity.common.rtmetadata.AttributeMetadata;
import com.e1c.g5rt.appengine.core.entity.common.rtmetadata.IAttributeMetadata;
import com.e1c.g5rt.appengine.core.entity.common.rtmetadata.RuntimeEntityMetadata;
import com.e1c.g5rt.appengine.core.mdd.generator.RtMetadataGenerator;
import com.e1c.g5rt.appengine.core.mdd.generator.services.GeneratorServices;
import com.e1c.g5rt.appengine.core.mdd.generator.services.PlainGeneratorServices;
import com.e1c.g5rt.appengine.core.ui.common.rtmetadata.ix.EntityIndexKeys;
import com.e1c.g5rt.appengine.core.ui.common.rtmetadata.ix.IEntityIndexMetadata;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.utils.INamespaceContext;
import com.e1c.g5rt.types.utils.Namespace;
import com.e1c.g5rt.types.utils.NamespaceUtils;
import com.e1c.g5rt.types.utils.QName;
import com.e1c.g5rt.utils.common.LangAlias;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Set;

import java8.util.stream.Collectors;

import org.junit.jupiter.api.Test;

final class AutoUiContextTest {

    private static final Namespace APP = new Namespace("App");
    private static final Namespace HIDDEN = new Namespace("Hidden");
    private static final IG5Type TEXT = () -> new QName(APP, "String");
    /**
     * Only the Hidden namespace is reported as None; every other namespace is Visible.
     */
    private static final INamespaceContext CONTEXT = ns -> ns.equals(HIDDEN)
            ? INamespaceContext.NsAvailability.None : INamespaceContext.NsAvailability.Visible;

    /**
     * Each attribute after Code changes one thing: Shadow lies in the hidden namespace, Trace in
     * the system one, Secret has a type from the hidden namespace, Id differs only by its id,
     * Photo has the binary type and Phones is multiple.
     */
    private static final RuntimeEntityMetadata ENTITY = new RuntimeEntityMetadata(List.of(
            attribute("Code", APP, TEXT, false),
            attribute("Shadow", HIDDEN, TEXT, false),
            attribute("Trace", NamespaceUtils.SYS_NAMESPACE, TEXT, false),
            attribute("Secret", APP, () -> new QName(HIDDEN, "Secret"), false),
            attribute("Id", APP, TEXT, false),
            attribute("Photo", APP, BinaryTypes.BINARY, false),
            attribute("Phones", APP, TEXT, true),
            attribute("Name", APP, TEXT, false)));

    private final Designtime designtime = new Designtime();
    private final RtMetadataGenerator generator = new RtMetadataGenerator();
    /**
     * JUnit makes a new instance for each test method, so each test gets its own generator and
     * registrations do not leak between tests.
     */
    private final AttributeStreamProvider provider = new AttributeStreamProvider(new PlainGeneratorServices(generator, designtime));

    @Test
    void listsTheAttributesThatAutoUiShows() {
        // invokeDefault runs the interface's default method, so only default methods of
        // AutoUiContext can be called on this proxy.
        AutoUiContext defaults = (AutoUiContext) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {AutoUiContext.class}, InvocationHandler::invokeDefault);

        // Both listings drop Shadow, Trace, Secret and Id and keep the entity's order; only the
        // provider keeps Photo and Phones.
        assertEquals(List.of("Code", "Name"), names(defaults));
        assertEquals(List.of("Code", "Photo", "Phones", "Name"), names(provider));
    }

    @Test
    void findsEntityThroughItsIndex() {
        QName customer = new QName(APP, "Customer");
        // The innermost lambda yields the entity key, which must match the one given to forEntity
        // below for the lookup to reach ENTITY.
        IEntityIndexMetadata index = () -> () -> () -> "customer-key";
        GeneratorServices.MetadataListener registry = generator;
        registry.onMetadataRegistered(EntityIndexKeys.pathOf(customer), index);
        registry.onMetadataRegistered(RuntimeEntityMetadata.MD_KEY.forEntity("customer-key").toPath(), ENTITY);

        assertSame(ENTITY, provider.findEntityMetadata(customer));
        // With no index registered for Supplier, the lookup is expected to give null.
        assertNull(provider.findEntityMetadata(new QName(APP, "Supplier")));
    }

    @Test
    void namesForRenderTarget() {
        QName customer = new QName(APP, "Customer");
        RenderTarget target = new RenderTarget() {
        };

        assertEquals("App.Customer", provider.toFullName(customer, target));
        assertEquals("App.Customer", provider.toFullNameWithMetadata(ENTITY, customer, target));
        assertEquals("App.Customer", provider.toQualifiedName(customer, target));
        // The signature is expected to be the type's own one in the default language alias.
        assertEquals(TEXT.getSignature(LangAlias.DEFAULT), provider.toSignature(TEXT, target));
        assertSame(designtime, provider.getDesigntime());
    }

    private static List<String> names(AutoUiContext context) {
        // Ids come in stream order, so the list comparison also checks order.
        return context.listAttributes(ENTITY, CONTEXT).map(IAttributeMetadata::getId).collect(Collectors.toList());
    }

    private static IAttributeMetadata attribute(String id, Namespace namespace, IG5Type type, boolean multiple) {
        return new AttributeMetadata(id, new QName(namespace, id), Set.of(type), multiple);
    }
}
