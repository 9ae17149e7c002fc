package com.e1c.g5rt.appengine.core.designtime.model;

import com.e1c.g5rt.types.utils.NamespaceTerm;
import com.e1c.g5rt.types.utils.VisibilityScope;

import java.util.Map;
import java.util.UUID;

/** Stand-in for the host platform: a project element of a kind and a name, with its other entries. */
public final class ProjectElement {

    private final String kind;
    private final String name;
    private final Map<String, Object> entries;
    private UUID id;
    private NamespaceTerm namespace;
    private VisibilityScope visibilityScope;

    public ProjectElement(String kind, String name, Map<String, Object> entries) {
        this.kind = kind;
        this.name = name;
        this.entries = entries;
    }

    public String getKind() {
        return kind;
    }

    public String getName() {
        return name;
    }

    public Map<String, Object> getEntries() {
        return entries;
    }

    public UUID getId() {
        return id;
    }

    public void setId(UUID id) {
        this.id = id;
    }

    public NamespaceTerm getNamespace() {
        return namespace;
    }

    public void setNamespace(NamespaceTerm namespace) {
        this.namespace = namespace;
    }

    public VisibilityScope getVisibilityScope() {
        return visibilityScope;
    }

    public void setVisibilityScope(VisibilityScope visibilityScope) {
        this.visibilityScope = visibilityScope;
    }
}
