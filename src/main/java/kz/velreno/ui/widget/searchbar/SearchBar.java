/*
 * A search field that shows a collapsed placeholder until it is expanded into a real EditText. The
 * text field mirrors the EditText through afterTextChanged, which also notifies a data-binding
 * InverseBindingListener. The same callback shows the cancel button only while the text is
 * non-empty. Tapping the bar runs the click listener and, when expandOnClick is set, expands it;
 * the keyboard's search action runs the submit listener.
 */
package kz.velreno.ui.widget.searchbar;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.InverseBindingListener;

import kotlin.Unit;
import kz.velreno.R;
import kz.velreno.Styleables;
import kz.velreno.ui.base.util.ViewExtKt;
import kz.velreno.ui.base.util.ViewUtilsKt;

public class SearchBar extends FrameLayout implements View.OnClickListener, TextWatcher, TextView.OnEditorActionListener {
    private FrameLayout fakeSearchBar;
    private TextView fakeHint;
    private EditText editText;
    private ImageButton cancelButton;
    private InverseBindingListener textListener;
    private Runnable clickListener;
    private Runnable submitListener;

    /**
     * Mirror of the EditText content; starts empty so setText can compare against it.
     */
    private String text = "";
    private boolean expandOnClick = false;

    /**
     * Defaults to plain text; the attribute constructor may replace it before initViews applies
     * it.
     */
    private int inputType = InputType.TYPE_CLASS_TEXT;

    public SearchBar(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.widget_search_bar, this, true);
        fakeSearchBar = v.findViewById(R.id.fake_search_bar);
        fakeHint = v.findViewById(R.id.fake_hint);
        editText = v.findViewById(R.id.edit_text);
        cancelButton = v.findViewById(R.id.cancel_button);
        setOnClickListener(this);
        cancelButton.setVisibility(GONE);
        // Clearing goes through the EditText, so afterTextChanged resets text, notifies the
        // listener and hides this button.
        cancelButton.setOnClickListener(button -> clearText());
        editText.addTextChangedListener(this);
        editText.setInputType(inputType);
        editText.setOnEditorActionListener(this);
    }

    private void clearText() {
        editText.setText("");
        hideKeyboard();
    }

    private void updateCancelButton() {
        cancelButton.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
    }

    public void showEditText() {
        fakeSearchBar.setVisibility(GONE);
        editText.setVisibility(VISIBLE);
        editText.requestFocus();

        ViewExtKt.openKeyboard(editText);

        updateCancelButton();
    }

    public void hideEditText() {
        fakeSearchBar.setVisibility(VISIBLE);
        editText.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
    }

    public void hideKeyboard() {
        ViewExtKt.closeKeyboard(editText);
    }

    public EditText getEditText() {
        return editText;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        // The equality check stops a binding loop. EditText.setText fires afterTextChanged, which
        // notifies textListener, which may call back here with the same value.
        if (!this.text.equals(text)) {
            this.text = text;
            editText.setText(text);

            if (text != null) {
                // Moves the cursor to the end of the new text.
                editText.setSelection(text.length());
            }
        }
    }

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            // Attributes are read before initViews so the parsed inputType reaches the EditText;
            // index 1 is expandOnClick and index 0 is inputType.
            ViewUtilsKt.parseAttributes(this, attrs, Styleables.SearchBar, typedArray -> {
                expandOnClick = typedArray.getBoolean(1, expandOnClick);
                inputType = typedArray.getInt(0, inputType);
                return Unit.INSTANCE;
            });
        }
        initViews();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        text = s.toString();
        if (this.textListener != null) {
            this.textListener.onChange();
        }
        updateCancelButton();
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.run();
        }
        // The click listener runs first; the bar then expands and opens the keyboard.
        if (expandOnClick) {
            showEditText();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The action is consumed only for the search action when a submit listener exists;
        // otherwise false lets the default handling run.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (submitListener != null) {
                submitListener.run();
                return true;
            }
        }
        return false;
    }

    public void setCancelButtonVisibility(boolean activate) {
        cancelButton.setVisibility(activate ? GONE : VISIBLE);
    }

    public void setClickListener(Runnable r) {
        clickListener = r;
    }

    public void setHint(String hint) {
        editText.setHint(hint);
        fakeHint.setText(hint);
    }

    public void setTextListener(InverseBindingListener changeListener) {
        this.textListener = changeListener;
    }

    public void setOnSubmitListener(Runnable runnable) {
        this.submitListener = runnable;
    }
}
