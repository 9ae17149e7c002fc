/*
 * Builds project elements from a YAML template and a model through the template service, with
 * YamlProjectReader reading the rendered text. One test checks how the model's properties come out
 * as typed entries and how the element takes its id, namespace and scope. The other checks that
 * each failure names the template in its message, from a template that cannot be loaded to an
 * element built from a bad name.
 */
package com.e1c.g5rt.appengine.ui.auto.designtime.templates;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.e1c.g5rt.appengine.core.designtime.Designtime;
import com.e1c.g5rt.appengine.core.designtime.model.ProjectElement;
import com.e1c.g5rt.appengine.core.designtime.source.project.yaml.YamlProjectReader;
import com.e1c.g5rt.appengine.core.mdd.generator.services.PlainGeneratorServices;
import com.e1c.g5rt.appengine.ui.auto.designtime.AttributeStreamProvider;
import com.e1c.g5rt.appengine.ui.auto.designtime.IAutoUiTemplateModel;
import com.e1c.g5rt.types.utils.Namespace;
import com.e1c.g5rt.types.utils.NamespaceTerm;
import com.e1c.g5rt.types.utils.VisibilityScope;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;

final class TemplateServiceTest {

    /**
     * A fixed instant, so the Created entry can be compared exactly after rendering and reading
     * back.
     */
    private static final Date CREATED = new Date(1_800_000_000_000L);

    @Test
    void buildsElementFromModel() {
        Model model = new Model("Orders");
        ProjectElement element = build("templates/element.yaml.ftl", model);

        assertEquals("Form", element.getKind());
        assertEquals("Orders", element.getName());
        // Entries keep their types after the round trip: Count is an integer, Enabled a boolean,
        // Created a Date and Tags a list. Size comes from the size key of getProps, and the kind
        // and name are not among the entries.
        assertEquals(Map.of("Ref", model.getId().toString(), "Scope", "Namespace", "Count", 42, "Enabled", true,
                "Created", CREATED, "Tags", List.of("a", "b"), "Size", "L"), element.getEntries());
        assertEquals(model.getId(), element.getId());
        assertEquals(NamespaceTerm.create(model.getNamespace()), element.getNamespace());
        assertEquals(VisibilityScope.Namespace, element.getVisibilityScope());
    }

    @Test
    void failuresNameTheTemplate() {
        // An empty expected text matches any message, so the first two cases only check that the
        // template's path is named.
        assertFails("templates/unknown.yaml.ftl", "Orders", "");
        assertFails("templates/missing.yaml.ftl", "Orders", "");
        // An empty name and a name with a space are expected to fail with different messages.
        assertFails("templates/element.yaml.ftl", "", "generated object has errors");
        assertFails("templates/element.yaml.ftl", "Bad name", "generated object has diagnostics");
    }

    private static void assertFails(String template, String name, String message) {
        String got = assertThrows(TemplateRenderException.class, () -> build(template, new Model(name))).getMessage();
        assertTrue(got.contains("template " + template) && got.contains(message), got);
    }

    private static ProjectElement build(String template, Model model) {
        // A new service with its own reader is made for each build.
        return TemplateServiceFactory.create(YamlProjectReader::new).get()
                .<ProjectElement, Model>loadTemplate(template)
                .build(model, new AttributeStreamProvider(new PlainGeneratorServices(new Designtime())));
    }

    public static final class Model implements IAutoUiTemplateModel {

        /**
         * Random for each model, which is why the expectations read the id back through getId
         * rather than naming a value.
         */
        private final UUID id = UUID.randomUUID();
        private final String name;

        Model(String name) {
            this.name = name;
        }

        @Override
        public UUID getId() {
            return id;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public Namespace getNamespace() {
            return new Namespace("App");
        }

        @Override
        public VisibilityScope getVisibilityScope() {
            return VisibilityScope.Namespace;
        }

        /**
         * These getters feed the Count, Enabled, Created, Tags and Size entries that
         * buildsElementFromModel expects.
         */
        public int getCount() {
            return 42;
        }

        public boolean isEnabled() {
            return true;
        }

        public Date getCreated() {
            return CREATED;
        }

        public List<String> getTags() {
            return List.of("a", "b");
        }

        public Map<String, Object> getProps() {
            return Map.of("size", "L");
        }

        public void setNote(String note) {
        }
    }
}
