/*
 * Dagger factory for TemplateServiceImpl. Each call to get pulls a YamlProjectReader from the
 * provider and constructs a new service, so every call yields a fresh instance unless a scope
 * wraps this factory. create and newTemplateService are static entry points for generated
 * component code.
 */
package com.e1c.g5rt.appengine.ui.auto.designtime.templates;

import com.e1c.g5rt.appengine.core.designtime.source.project.yaml.YamlProjectReader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class TemplateServiceFactory implements Factory<TemplateServiceImpl> {
  private final Provider<YamlProjectReader> yamlReaderProvider;

  public TemplateServiceFactory(Provider<YamlProjectReader> yamlReaderProvider) {
    this.yamlReaderProvider = yamlReaderProvider;
  }

  @Override
  public TemplateServiceImpl get() {
    return newTemplateService(yamlReaderProvider.get());
  }

  public static TemplateServiceFactory create(Provider<YamlProjectReader> yamlReaderProvider) {
    return new TemplateServiceFactory(yamlReaderProvider);
  }

  /**
   * Builds the service directly from a reader that is already at hand, bypassing the provider.
   */
  public static TemplateServiceImpl newTemplateService(YamlProjectReader yamlReader) {
    return new TemplateServiceImpl(yamlReader);
  }
}
