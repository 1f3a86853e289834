/*
 * Writes the StringProvider into PriceFormatter's package-visible resources field.
 */
package kz.velreno.text.format;

import kz.velreno.core.settings.StringProvider;

public final class PriceFormatterInjector {
  public static void injectResources(PriceFormatter instance, StringProvider resources) {
    instance.resources = resources;
  }
}
