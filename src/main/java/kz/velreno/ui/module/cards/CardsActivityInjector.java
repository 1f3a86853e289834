/*
 * Static setters that fill CardsActivity's package-private dependency fields, each replacing the
 * field's earlier value. They have to complete before the presenter is bound to the layout and
 * attached.
 */
package kz.velreno.ui.module.cards;

import kz.velreno.repository.CardInteractor;
import kz.velreno.viewmodel.factory.BillValidator;

public final class CardsActivityInjector {

    public static void injectRegistrationStore(CardsActivity instance,
                                               CardInteractor registrationStore) {
        instance.registrationStore = registrationStore;
    }

    public static void injectDialogFactory(CardsActivity instance,
                                           BillValidator dialogFactory) {
        instance.dialogFactory = dialogFactory;
    }

    public static void injectPresenter(CardsActivity instance, CardsPresenter presenter) {
        instance.presenter = presenter;
    }
}
