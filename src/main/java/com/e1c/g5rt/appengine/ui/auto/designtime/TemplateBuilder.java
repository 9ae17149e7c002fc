/*
 * Turns a template model into a project element, using the context to look up metadata and to
 * render names.
 */
package com.e1c.g5rt.appengine.ui.auto.designtime;

import com.e1c.g5rt.appengine.core.designtime.model.ProjectElement;

public interface TemplateBuilder<PRJ_ELEM extends ProjectElement, MODEL extends IAutoUiTemplateModel> {

    /**
     * Builds a project element.
     */
    PRJ_ELEM build(MODEL model, AutoUiContext context);
}
