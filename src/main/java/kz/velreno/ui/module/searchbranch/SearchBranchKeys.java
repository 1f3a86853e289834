/*
 * Holds the branch-IDs deep-link key, built once when the class loads.
 */
package kz.velreno.ui.module.searchbranch;

import kz.velreno.ui.common.deeplink.DeepLinkParser;

public class SearchBranchKeys {

    public static final String BRANCH_IDS_KEY = DeepLinkParser.stringArrayKey("branchIds");

}
