package com._1c.g5.dsl.yaml.yaml;

import java.util.Map;

/** Stand-in for the host platform: a parsed YAML mapping, its keys and values in order. */
public record Mapping(Map<String, Object> values) {
}
