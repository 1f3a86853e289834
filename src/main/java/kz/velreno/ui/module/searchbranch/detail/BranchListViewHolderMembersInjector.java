/*
 * Static setters that assign an ImageLoader and a StringProvider to a BranchDetailFragment, the
 * latter into its res field.
 */
package kz.velreno.ui.module.searchbranch.detail;

import kz.velreno.data.provider.imageloader.ImageLoader;
import kz.velreno.core.settings.StringProvider;

public final class BranchListViewHolderMembersInjector {

  public static void injectImageLoader(BranchDetailFragment instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectRes(BranchDetailFragment instance, StringProvider resources) {
    instance.res = resources;
  }
}
