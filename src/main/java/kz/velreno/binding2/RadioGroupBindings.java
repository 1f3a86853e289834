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
    // The names the generated bindings call: the checked button by its id (-1: none), as their models keep
    // it, and the same change listener.
    public static int getCheckedIndex(RadioGroup group) {
        return getCheckedId(group);
    }

    public static void setCheckedIndex(RadioGroup group, int checkedId) {
        setChecked(group, checkedId);
    }

    public static void setCheckedIndexAttrChanged(RadioGroup group, final InverseBindingListener attrChange) {
        setOnCheckedChange(group, attrChange);
    }

    public static void setCheckedListener(RadioGroup group, final InverseBindingListener attrChange) {
        setOnCheckedChange(group, attrChange);
    }
}
