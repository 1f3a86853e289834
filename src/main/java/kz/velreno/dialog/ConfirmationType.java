/*
 * A TitledOption whose id picks a title resource: 1 maps to the SMS confirmation string and 2 to
 * the EDS one, and allTypes lists both in that order. getTitle returns null, so the text comes
 * only from getTitleRes.
 */
package kz.velreno.dialog;

import java.util.ArrayList;
import java.util.List;

import kz.velreno.R;

public class ConfirmationType implements TitledOption {
    private Integer optionId;

    public ConfirmationType(Integer optionId) {
        this.optionId = optionId;
    }

    public static List<ConfirmationType> allTypes() {
        List<ConfirmationType> types = new ArrayList<>();
        types.add(new ConfirmationType(1));
        types.add(new ConfirmationType(2));
        return types;
    }

    @Override
    public int getOptionId() {
        // Auto-unboxes optionId, so an id given as null to the constructor throws
        // NullPointerException here.
        return optionId;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public int getTitleRes() {
        // Switching on the boxed Integer also unboxes it. Any id other than 1 or 2, such as 0 or
        // 3, throws RuntimeException instead of returning a default resource.
        switch (optionId) {
            case 1:
                return R.string.action_confirm_with_sms;
            case 2:
                return R.string.action_confirm_with_eds;
            default:
                throw new RuntimeException("Invalid ConfirmationType: " + optionId);
        }
    }
}
