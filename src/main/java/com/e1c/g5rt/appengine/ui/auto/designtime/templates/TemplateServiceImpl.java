/*
 * Renders a FreeMarker template with a model and turns the resulting YAML text into a project
 * element. loadTemplate fetches a template from the classpath through one shared static
 * Configuration and returns a LoadedTemplate. Its build method renders the text, parses it into a
 * YAML mapping, reads it with the injected YamlProjectReader, creates the element, and then sets
 * id, namespace and visibility from the model. A template that fails to load or render, any read
 * error, and any error or warning during element creation all end in TemplateRenderException.
 */
package com.e1c.g5rt.appengine.ui.auto.designtime.templates;

import com._1c.g5.dsl.yaml.yaml.Mapping;
import com.e1c.g5.runtime.core.designtime.espi.SourceFile;
import com.e1c.g5rt.appengine.core.designtime.diagnostics.DiagnosticsCollector;
import com.e1c.g5rt.appengine.core.designtime.diagnostics.DiagnosticsSink;
import com.e1c.g5rt.appengine.core.designtime.model.ProjectElement;
import com.e1c.g5rt.appengine.core.designtime.YamlSupport;
import com.e1c.g5rt.appengine.core.designtime.source.project.yaml.YamlProjectReader;
import com.e1c.g5rt.appengine.core.ui.common.UiCommonPaths;
import com.e1c.g5rt.appengine.ui.auto.designtime.AutoUiContext;
import com.e1c.g5rt.appengine.ui.auto.designtime.IAutoUiTemplateModel;
import com.e1c.g5rt.appengine.ui.auto.designtime.IAutoUiTemplateService;
import com.e1c.g5rt.appengine.ui.auto.designtime.SubsystemRegistrar;
import com.e1c.g5rt.appengine.ui.auto.designtime.TemplateBuilder;
import com.e1c.g5rt.appengine.ui.auto.designtime.internal.TemplateObjectWrapper;
import com.e1c.g5rt.types.utils.NamespaceTerm;
import com.e1c.g5rt.utils.common.LangAlias;
import com.e1c.g5rt.utils.common.collections.G5Collections;

import freemarker.template.Configuration;
import freemarker.template.ObjectWrapper;
import freemarker.template.Template;
import freemarker.template.TemplateException;
import freemarker.template.TemplateExceptionHandler;
import freemarker.template.Version;

import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Сервис рендеринга шаблонов на FreeMarker.
 *
 */
public final class TemplateServiceImpl implements IAutoUiTemplateService {

	private static final Version freemarkerVersion = Configuration.VERSION_2_3_25;
	private static final ObjectWrapper objectWrapper = new TemplateObjectWrapper();
	/**
	 * One Configuration shared by all instances and threads; it is set up only in the static block
	 * below, before any template can be loaded.
	 */
	private static final Configuration configuration = new Configuration(freemarkerVersion);

	static {
		// Templates are looked up through this class's class loader with an empty base path, so
		// template names are classpath resource paths.
		configuration.setClassLoaderForTemplateLoading(TemplateServiceImpl.class.getClassLoader(), "");
		configuration.setDefaultEncoding(StandardCharsets.UTF_8.name());
		configuration.setOutputEncoding(StandardCharsets.UTF_8.name());
		// RETHROW_HANDLER makes template errors come out of process as TemplateException instead
		// of being written into the output, so renderTemplate can convert them.
		configuration.setTemplateExceptionHandler(TemplateExceptionHandler.RETHROW_HANDLER);
		// Data-model values, including the model passed as it, are wrapped by
		// TemplateObjectWrapper instead of FreeMarker's default wrapper.
		configuration.setObjectWrapper(objectWrapper);
	}

	private final YamlProjectReader yamlReader;

	@Inject
	TemplateServiceImpl(YamlProjectReader yamlReader) {
		this.yamlReader = yamlReader;
	}

	@Override
	public <PRJ_ELEM extends ProjectElement, MODEL extends IAutoUiTemplateModel> TemplateBuilder<PRJ_ELEM, MODEL> loadTemplate(String templateName) {
		try {
			// A missing or unparsable template surfaces as IOException; Configuration caches
			// loaded templates, so a repeated name reuses the parsed template.
			Template template = configuration.getTemplate(templateName);
			return new LoadedTemplate<>(template, templateName);
		} catch (IOException e) {
			throw new TemplateRenderException(templateName, e);
		}
	}

	private final class LoadedTemplate<PRJ_ELEM extends ProjectElement, MODEL extends IAutoUiTemplateModel> implements TemplateBuilder<PRJ_ELEM, MODEL> {

		private final Template template;
		private final String templateName;

		private LoadedTemplate(Template template, String templateName) {
			this.template = template;
			this.templateName = templateName;
		}

		@Override
		public PRJ_ELEM build(MODEL model, AutoUiContext ctx) {
			String text = renderTemplate(model);
			Mapping yamlTree = YamlSupport.parseMapping(text);
			// Builds the synthetic source path from the model name: a model named Orders gives
			// BASE_PATH/Orders.yaml, and readMapping receives this as the source path.
			SourceFile sourceFile = SourceFile.fromString(UiCommonPaths.BASE_PATH + "/" + model.getName() + ".yaml", text);
			YamlProjectReader.YamlReadResult base = readYaml(
					yamlTree,
					sourceFile
			);
			PRJ_ELEM elem = buildProjectElement(
					base,
					sourceFile,
					ctx
			);
			// Id, namespace and visibility are set after creation, overwriting whatever the YAML
			// produced.
			elem.setId(model.getId());
			elem.setNamespace(NamespaceTerm.create(model.getNamespace()));
			elem.setVisibilityScope(model.getVisibilityScope());
			return elem;
		}

		private String renderTemplate(MODEL model) {
			try (StringWriter out = new StringWriter()) {
				// The template sees the model only as the single variable it; for example,
				// ${it.name} reads getName through bean wrapping.
				Map<String, Object> params = new HashMap<>(1);
				params.put("it", model);
				template.process(params, out);
				return out.toString();
			} catch (IOException | TemplateException e) {
				throw new TemplateRenderException(templateName, e);
			}
		}

		private YamlProjectReader.YamlReadResult readYaml(Mapping yamlTree, SourceFile sourceFile) {
			// Fresh collector per call, so diagnostics from earlier builds never reach this check.
			DiagnosticsSink diagnostics = new DiagnosticsCollector();
			YamlProjectReader.YamlReadResult res = yamlReader
					.readMapping(
							sourceFile.getPath(),
							yamlTree,
							diagnostics,
							false,
							LangAlias.DEFAULT
					);
			// Only errors abort reading; warnings from this stage are ignored.
			if (!diagnostics.getErrors().isEmpty()) {
				throw new TemplateRenderException(templateName, "Generated object has errors: "
						+ diagnostics.getErrors()
				);
			}
			return res;
		}

		private PRJ_ELEM buildProjectElement(YamlProjectReader.YamlReadResult yamlReadResult, SourceFile sourceFile, AutoUiContext ctx) {
			DiagnosticsSink diagnostics = new DiagnosticsCollector();
			ProjectElement elem = (ProjectElement) yamlReader
					.createElement(
							yamlReadResult,
							diagnostics, SubsystemRegistrar.namespaceContext,
							NamespaceTerm::create,
							ctx.getDesigntime(),
							LangAlias.DEFAULT
					);
			// Unlike readYaml, creation fails on warnings as well as on errors.
			Collection<?> errorsAndWarnings = G5Collections.concat(
					diagnostics.getErrors(),
					diagnostics.getWarnings()
			);
			if (!errorsAndWarnings.isEmpty()) {
				throw new TemplateRenderException(templateName, "Generated object has diagnostics " + errorsAndWarnings);
			}
			// The caller's PRJ_ELEM type is not checked here, so a mismatch only shows up as a
			// ClassCastException where the caller uses the result.
			@SuppressWarnings("unchecked")
			PRJ_ELEM prjElem = (PRJ_ELEM) elem;
			return prjElem;
		}
	}
}
