/*
 * Resolves a TemplateBuilder by its fully qualified name; the caller fixes the project element and
 * model types through the type parameters.
 */
package com.e1c.g5rt.appengine.ui.auto.designtime;

import com.e1c.g5rt.appengine.core.designtime.model.ProjectElement;

public interface IAutoUiTemplateService {

    /**
     * Load template builder by its name.
     */
    <PRJ_ELEM extends ProjectElement, MODEL extends IAutoUiTemplateModel> TemplateBuilder<PRJ_ELEM, MODEL> loadTemplate(String fqn);
}
