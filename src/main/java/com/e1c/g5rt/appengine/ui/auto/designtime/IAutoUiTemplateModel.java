/*
 * Describes an auto-UI template model by id, name, namespace and visibility scope, the input a
 * TemplateBuilder consumes.
 */
package com.e1c.g5rt.appengine.ui.auto.designtime;

import com.e1c.g5rt.types.utils.Namespace;
import com.e1c.g5rt.types.utils.VisibilityScope;

import java.util.UUID;

public interface IAutoUiTemplateModel {

    UUID getId();

    String getName();

    Namespace getNamespace();

    VisibilityScope getVisibilityScope();
}
