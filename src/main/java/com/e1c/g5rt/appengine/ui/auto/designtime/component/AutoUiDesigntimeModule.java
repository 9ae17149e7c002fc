/*
 * Dagger module that wires the auto-UI designtime code into the graph. It adds SubsystemRegistrar
 * to the multibound set of DesigntimeExtension and serves TemplateServiceImpl wherever
 * IAutoUiTemplateService is injected.
 */
package com.e1c.g5rt.appengine.ui.auto.designtime.component;

import com.e1c.g5rt.appengine.core.commons.di.DiComponentAnnotation;
import com.e1c.g5rt.appengine.core.designtime.spi.DesigntimeExtension;
import com.e1c.g5rt.appengine.ui.auto.designtime.IAutoUiTemplateService;
import com.e1c.g5rt.appengine.ui.auto.designtime.SubsystemRegistrar;
import com.e1c.g5rt.appengine.ui.auto.designtime.templates.TemplateServiceImpl;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoSet;

@Module
public interface AutoUiDesigntimeModule {

	@DiComponentAnnotation
	@Binds
	@IntoSet
	DesigntimeExtension bindDesigntimeExtension(SubsystemRegistrar subsystemRegistrar);

	@DiComponentAnnotation
	@Binds
	IAutoUiTemplateService bindTemplateService(TemplateServiceImpl templateService);
}
