package com.e1c.g5rt.appengine.core.designtime;

import com.e1c.g5rt.appengine.core.designtime.model.ProjectModel;
import com.e1c.g5rt.types.utils.INamespaceContext;

/** Stand-in for the host platform: the project's settings, handed in by the host. */
public interface ProjectSettings {

    INamespaceContext getNamespaceContext(ProjectModel model);
}
