package com.e1c.g5rt.appengine.core.designtime;

import com._1c.g5.dsl.yaml.yaml.Mapping;

import org.yaml.snakeyaml.Yaml;

/** Stand-in for the host platform: parses YAML text, handing on to SnakeYAML. */
public final class YamlSupport {

    /** Parses the text, whose top level is a mapping. */
    public static Mapping parseMapping(String text) {
        return new Mapping(new Yaml().load(text));
    }
}
