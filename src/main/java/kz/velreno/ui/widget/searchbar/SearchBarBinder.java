/*
 * Static helpers that take a SearchBar as their first argument and forward to its setters and
 * getText, in the shape data-binding adapters use.
 */
package kz.velreno.ui.widget.searchbar;

import androidx.databinding.InverseBindingListener;

public class SearchBarBinder {
    public static String getSearchText(SearchBar v){
        return v.getText();
    }

    public static void setExpanded(SearchBar v, boolean val) {
        if(val){
            v.showEditText();
            // showEditText opens the keyboard, so it is closed again here; expanding through
            // binding shows the field without the keyboard appearing.
            v.hideKeyboard();
        } else {
            v.hideEditText();
        }
    }

    public static void setCancelButtonVisible(SearchBar v, boolean val){
        v.setCancelButtonVisibility(val);
    }

    public static void setClickListener(SearchBar v, Runnable r) {
        v.setClickListener(r);
    }

    public static void setSubmitListener(SearchBar v, Runnable r){
        v.setOnSubmitListener(r);
    }

    public static void setText(SearchBar v, String s){
        v.setText(s);
    }

    public static void setTextListener(SearchBar v, InverseBindingListener l){
        v.setTextListener(l);
    }
}
