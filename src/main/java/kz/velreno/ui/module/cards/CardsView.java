/*
 * Cards screen contract. startCardRegistration runs once the presenter's add-card dialog is
 * confirmed.
 */
package kz.velreno.ui.module.cards;

import kz.velreno.navigation.BaseView;

public interface CardsView extends BaseView {

    void startCardRegistration();
}
