/*
 * Phone number entry usable as a selectable option, with its title shown through
 * formatPhoneNumber.
 */
package kz.velreno.data.entity.core;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kz.velreno.ui.base.util.PhoneFormatKt;
import kz.velreno.dialog.TitledOption;

public class PhoneNumber implements TitledOption, Serializable {

    /**
     * A fixed serialVersionUID keeps Java serialization from deriving one from the class shape.
     */
    private static final long serialVersionUID = 3294835207675372202L;

    @SerializedName("phone")
    public String phoneNumber;

    public Integer id;

    @Override
    public int getOptionId() {
        // Unboxes id, so id must be set.
        return id;
    }

    @Override
    public String getTitle() {
        return phoneNumber != null ? PhoneFormatKt.formatPhoneNumber(phoneNumber) : null;
    }

    @Override
    public int getTitleRes() {
        return 0;
    }

}
