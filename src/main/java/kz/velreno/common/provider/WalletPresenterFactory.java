/*
 * Supplies WalletPresenter to Dagger through one shared factory, which Holder creates on the first
 * getInstance call; get() still builds a new presenter on each call.
 */
package kz.velreno.common.provider;

import dagger.internal.Factory;

public final class WalletPresenterFactory implements Factory<WalletPresenter> {
	private static final class Holder {
		private static final WalletPresenterFactory INSTANCE = new WalletPresenterFactory();
	}

	public static WalletPresenterFactory getInstance() {
		return Holder.INSTANCE;
	}

	public static WalletPresenter newInstance() {
		return new WalletPresenter();
	}

	@Override
	public WalletPresenter get() {
		return newInstance();
	}
}
