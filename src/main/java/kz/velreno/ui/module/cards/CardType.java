/*
 * Lists the card brands the cards screen can show. Each constant pairs a display name with an
 * image resource, which CardsBindingAdapters puts into an ImageView.
 */
package kz.velreno.ui.module.cards;

import kz.velreno.R;

public enum CardType {

    VISA("Visa", R.drawable.ic_card_type_visa),
    MASTER_CARD("MasterCard", R.drawable.ic_card_type_mastercard),
    AMERICAN_EXPRESS("AmericanExpress", R.drawable.ic_card_type_american_express),
    DINERS_CLUB("DinersClub", R.drawable.ic_card_type_diners_club),
    DISCOVER("Discover", R.drawable.ic_card_type_discover),
    JCB("JCB", R.drawable.ic_card_type_jcb),
    UNION_PAY("UnionPay", R.drawable.ic_card_type_union_pay),
    MAESTRO("Maestro", R.drawable.ic_card_type_maestro),
    /**
     * UNKNOWN points at R.color.transparent, not at a brand drawable.
     */
    UNKNOWN("Unknown", R.color.transparent);

    private final String mName;
    private final int mDrawableRes;

    CardType(String name, int drawableRes) {
        mName = name;
        mDrawableRes = drawableRes;
    }

    public int getDrawableRes() {
        return mDrawableRes;
    }

    /**
     * Returns the display name, so MASTER_CARD prints as MasterCard rather than its constant name,
     * while valueOf still expects the constant name.
     */
    @Override
    public String toString() {
        return mName;
    }
}
