package kz.velreno.binding2;

import android.widget.RadioGroup;

import androidx.databinding.InverseBindingListener;

public class RadioGroupBindings {
    public static int getCheckedId(RadioGroup view) {
        return view.getCheckedRadioButtonId();
    }

    public static void setChecked(RadioGroup group, int checkedId) {
        group.check(checkedId);
    }

    public static void setOnCheckedChange(RadioGroup group, final InverseBindingListener attrChange) {
        // The new id is not passed on; listeners read it back through getCheckedId.
        group.setOnCheckedChangeListener((group1, checkedId) -> attrChange.onChange());
    }
}
