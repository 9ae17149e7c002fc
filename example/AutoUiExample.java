/*
 * Runs auto UI once from the command line. It lets each designtime extension register its
 * subsystems and prints each registration. It then builds string-typed attribute metadata for one
 * entity and registers an index entry and the entity's runtime metadata with one GeneratorServices
 * instance. The attributes are read back through an AttributeStreamProvider over those same
 * services, and their names become a FormModel. A template renders that model into a
 * ProjectElement whose fields and entries are printed.
 */
import com.e1c.g5rt.appengine.core.designtime.Designtime;
import com.e1c.g5rt.appengine.core.designtime.model.ProjectElement;
import com.e1c.g5rt.appengine.core.designtime.source.project.yaml.YamlProjectReader;
import com.e1c.g5rt.appengine.core.designtime.spi.DesigntimeExtension;
import com.e1c.g5rt.appengine.core.entity.common.rtmetadata.AttributeMetadata;
import com.e1c.g5rt.appengine.core.entity.common.rtmetadata.IAttributeMetadata;
import com.e1c.g5rt.appengine.core.entity.common.rtmetadata.RuntimeEntityMetadata;
import com.e1c.g5rt.appengine.core.mdd.generator.RtMetadataGenerator;
import com.e1c.g5rt.appengine.core.mdd.generator.services.GeneratorServices;
import com.e1c.g5rt.appengine.core.mdd.generator.services.PlainGeneratorServices;
import com.e1c.g5rt.appengine.core.ui.common.rtmetadata.ix.EntityIndexKeys;
import com.e1c.g5rt.appengine.core.ui.common.rtmetadata.ix.IEntityIndexMetadata;
import com.e1c.g5rt.appengine.ui.auto.designtime.AttributeStreamProvider;
import com.e1c.g5rt.appengine.ui.auto.designtime.IAutoUiTemplateModel;
import com.e1c.g5rt.appengine.ui.auto.designtime.IAutoUiTemplateService;
import com.e1c.g5rt.appengine.ui.auto.designtime.SubsystemRegistrarFactory;
import com.e1c.g5rt.appengine.ui.auto.designtime.templates.TemplateServiceFactory;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.utils.INamespaceContext;
import com.e1c.g5rt.types.utils.Namespace;
import com.e1c.g5rt.types.utils.QName;
import com.e1c.g5rt.types.utils.VisibilityScope;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import java8.util.stream.Collectors;

/**
 * Does the host's part for the module: joins it as component/AutoUiDesigntimeModule binds it, registers its
 * subsystem, puts one entity's runtime metadata into the generator services and builds a form for the
 * attributes that auto UI shows. Arguments: the entity's name, then its attribute names.
 */
public final class AutoUiExample {

    /**
     * Shared by the entity, the attribute names, their type and the form, so all of them end up in
     * one namespace.
     */
    private static final Namespace NAMESPACE = new Namespace("Example");

    public static void main(String[] args) {
        // Set.of rejects a null element, so a null from the factory would fail here, before any
        // registration runs.
        Set<DesigntimeExtension> extensions = Set.of(SubsystemRegistrarFactory.getInstance().get());
        IAutoUiTemplateService templateService = TemplateServiceFactory.create(YamlProjectReader::new).get();
        for (DesigntimeExtension extension : extensions) {
            extension.registerSubsystems((namespace, subsystem, namespaceContext, global) -> System.out.println(
                    "Registered " + subsystem + " in " + namespace + ", global: " + global));
        }

        // For example, the arguments "Order Id Total" give entity Order with attributes Id and
        // Total and a form named OrderForm. A lone "Order" keeps the defaults Code and
        // Description.
        String entityName = args.length > 0 ? args[0] : "Customer";
        // subList drops the first argument, the entity name, from the attribute list.
        List<String> attributeNames = args.length > 1 ? List.of(args).subList(1, args.length) : List.of("Code", "Description");
        // A single lambda type shared by every attribute; its only method yields the QName
        // Example:String.
        IG5Type stringType = () -> new QName(NAMESPACE, "String");
        List<IAttributeMetadata> attributes = new ArrayList<>();
        for (String name : attributeNames) {
            attributes.add(new AttributeMetadata(name, new QName(NAMESPACE, name), Set.of(stringType), false));
        }
        QName qname = new QName(NAMESPACE, entityName);
        // Three nested single-method lambdas whose innermost call returns the entity name.
        IEntityIndexMetadata index = () -> () -> () -> entityName;
        GeneratorServices services = new PlainGeneratorServices(new RtMetadataGenerator(), new Designtime());
        // Both entries go into the same services object that the provider built below reads from,
        // keyed once by QName path and once by entity name.
        services.getTrackingListener().onMetadataRegistered(EntityIndexKeys.pathOf(qname), index);
        services.getTrackingListener().onMetadataRegistered(RuntimeEntityMetadata.MD_KEY.forEntity(entityName).toPath(),
                new RuntimeEntityMetadata(attributes));

        AttributeStreamProvider provider = new AttributeStreamProvider(services);
        RuntimeEntityMetadata entity = provider.findEntityMetadata(qname);
        // Keeps only the local name of each listed attribute's QName, which is what the form model
        // carries.
        List<String> shown = provider.listAttributes(entity, INamespaceContext.allImportedVisibleSamePriority())
                .map(attribute -> attribute.getQNames().name())
                .collect(Collectors.toList());
        // A random id means each run produces an element with a different id.
        FormModel model = new FormModel(UUID.randomUUID(), entityName + "Form", shown);
        // The explicit type arguments fix the template's output as ProjectElement and its input as
        // FormModel; the provider is passed alongside the model.
        ProjectElement element = templateService.<ProjectElement, FormModel>loadTemplate("auto-ui-form.yaml.ftl")
                .build(model, provider);
        System.out.println(element.getKind() + " " + element.getName() + ", id " + element.getId() + ", "
                + element.getNamespace() + ", visibility " + element.getVisibilityScope());
        element.getEntries().forEach((key, value) -> System.out.println("  " + key + ": " + value));
    }

    /**
     * Immutable holder exposing the id, name, shared namespace and Global visibility that the
     * template service reads, plus the attribute names.
     */
    public static final class FormModel implements IAutoUiTemplateModel {

        private final UUID id;
        private final String name;
        private final List<String> attributes;

        FormModel(UUID id, String name, List<String> attributes) {
            this.id = id;
            this.name = name;
            this.attributes = attributes;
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
            return NAMESPACE;
        }

        @Override
        public VisibilityScope getVisibilityScope() {
            return VisibilityScope.Global;
        }

        public List<String> getAttributes() {
            return attributes;
        }
    }
}
