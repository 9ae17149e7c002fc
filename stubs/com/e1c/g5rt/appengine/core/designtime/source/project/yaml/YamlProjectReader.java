package com.e1c.g5rt.appengine.core.designtime.source.project.yaml;

import com._1c.g5.dsl.yaml.yaml.Mapping;
import com.e1c.g5rt.appengine.core.designtime.Designtime;
import com.e1c.g5rt.appengine.core.designtime.diagnostics.DiagnosticsSink;
import com.e1c.g5rt.appengine.core.designtime.model.ProjectElement;
import com.e1c.g5rt.types.utils.INamespaceContext;
import com.e1c.g5rt.types.utils.Namespace;
import com.e1c.g5rt.types.utils.NamespaceTerm;
import com.e1c.g5rt.utils.common.LangAlias;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

/** Stand-in for the host platform: reads YAML mappings into project elements. */
public final class YamlProjectReader {

    private static final String KIND = "ElementKind";
    private static final String NAME = "Name";

    public YamlReadResult readMapping(String path, Mapping mapping, DiagnosticsSink sink, boolean strict, LangAlias lang) {
        for (String key : new String[] {KIND, NAME}) {
            if (mapping.values().get(key) == null) {
                sink.error(path + ": no " + key);
            }
        }
        return new YamlReadResult(path, mapping);
    }

    public ProjectElement createElement(YamlReadResult result, DiagnosticsSink sink, INamespaceContext namespaceContext,
                                        Function<Namespace, NamespaceTerm> terms, Designtime designtime, LangAlias lang) {
        Map<String, Object> entries = new LinkedHashMap<>(result.mapping().values());
        String kind = String.valueOf(entries.remove(KIND));
        String name = String.valueOf(entries.remove(NAME));
        if (!name.matches("[\\p{L}_][\\p{L}\\d_]*")) {
            sink.error(result.path() + ": name " + name + " is not an identifier");
        }
        return new ProjectElement(kind, name, entries);
    }

    public record YamlReadResult(String path, Mapping mapping) {
    }
}
