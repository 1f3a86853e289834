/*
 * Gson-mapped card record that also serves as a selectable option: getOptionId exposes the id,
 * getTitle shows the masked number, and there is no title resource.
 */
package kz.velreno.data.entity.banking;

import com.google.gson.annotations.SerializedName;

import kz.velreno.dialog.TitledOption;
import kz.velreno.ui.module.cards.CardType;

public class Card implements TitledOption {

    @SerializedName("id")
    public Integer id;

    @SerializedName("panMasked")
    public String maskedCardNumber;

    @SerializedName("cardHolder")
    public String cardHolder;

    @SerializedName("autopay")
    public Boolean autoPayEnabled;

    @SerializedName("autopayOrder")
    public Integer autoPayOrder;

    /**
     * No SerializedName here, so Gson matches the JSON key cardType by the field name.
     */
    public CardType cardType;

    @Override
    public int getOptionId() {
        // Unboxes id, so id must be set before the card is used as an option.
        return id;
    }

    @Override
    public String getTitle() {
        return maskedCardNumber;
    }

    @Override
    public int getTitleRes() {
        return 0;
    }
}
