/*
 * Holds two shared key strings for a company id and a company name, each built once by
 * DeepLinkParser.stringKey.
 */
package kz.velreno.ui.module.insurance;

import kz.velreno.ui.common.deeplink.DeepLinkParser;

public class InsuranceExtras {
  public static final String COMPANY_ID_KEY = DeepLinkParser.stringKey("companyId");

  public static final String COMPANY_NAME_KEY = DeepLinkParser.stringKey("companyName");
}
