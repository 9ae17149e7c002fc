/*
 * Unchecked error for a failed template render; the message names the template and either wraps a
 * cause or appends an advice text after a comma.
 */
package com.e1c.g5rt.appengine.ui.auto.designtime.templates;

import com.e1c.g5rt.utils.common.G5Strings;

/**
 * Ошибка рендеринга шаблона.
 *
 */
public final class TemplateRenderException extends RuntimeException {

	public TemplateRenderException(String templateName, Throwable cause) {
		super("Error render template " + templateName, cause);
	}

	public TemplateRenderException(String templateName, String advice) {
		super("Error render template " + templateName + ", " + G5Strings.uncapitalize(advice));
	}
}
