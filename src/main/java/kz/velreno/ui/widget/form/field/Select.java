package kz.velreno.ui.widget.form.field;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kz.velreno.R;
import kz.velreno.base.BaseActivity;
import kz.velreno.dialog.TitledOption;
import kz.velreno.dialog.TitledOptionKt;
import kz.velreno.timedialog.OptionPickerDialog;
import kz.velreno.ui.widget.formvalidation.FormField;
import kz.velreno.ui.widget.formvalidation.FormManager;
import kz.velreno.ui.widget.listener.OptionSelectedListener;
import kz.velreno.ui.widget.validation.Validator;
import kz.velreno.ui.widget.validation.ValidatorChain;

/**
 * A form field that picks one of its options: it shows its label and the chosen option's title, and a tap opens
 * the option picker (titled with the label). Its value is the selected option; a change, from the picker or from
 * code, is reported to the value listener. It is in its form while attached.
 */
public class Select extends LinearLayout implements FormField {

    private final TextView labelView;
    private final TextView valueView;
    private final TextView errorView;
    private final ValidatorChain validator = new ValidatorChain(0);

    @Nullable private String label;
    @NonNull private List<? extends TitledOption> options = Collections.emptyList();
    @Nullable private TitledOption selectedOption;
    @Nullable private Validator customValidator;
    @Nullable private FormManager form;
    @Nullable private Function0<Unit> onValueChangedListener;
    @Nullable private OptionSelectedListener onOptionSelectedListener;
    private boolean attached;

    public Select(Context context) {
        this(context, null);
    }

    public Select(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);
        labelView = new TextView(context);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        labelView.setTextColor(context.getResources().getColor(R.color.textColorSubtleDark));
        valueView = new TextView(context);
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        valueView.setTextColor(context.getResources().getColor(R.color.textColorPrimary));
        errorView = new TextView(context);
        errorView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        errorView.setTextColor(context.getResources().getColor(R.color.errorDefault));
        errorView.setVisibility(GONE);
        addView(labelView);
        addView(valueView);
        addView(errorView);
        // The layout's android:hint is the label until the label binding sets one.
        TypedArray attributes = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.hint});
        setLabel(attributes.getString(0));
        attributes.recycle();
        setOnClickListener(v -> openPicker());
    }

    @Nullable
    public String getLabel() {
        return label;
    }

    public void setLabel(@Nullable String label) {
        this.label = label;
        labelView.setText(label);
    }

    @NonNull
    public List<? extends TitledOption> getOptions() {
        return options;
    }

    public void setOptions(@Nullable List<? extends TitledOption> options) {
        this.options = options == null ? Collections.emptyList() : options;
    }

    @Nullable
    public TitledOption getSelectedOption() {
        return selectedOption;
    }

    /** Shows [option] and reports the change when it differs from the current one (by option id). */
    public void setSelectedOption(@Nullable TitledOption option) {
        boolean changed = !sameOption(selectedOption, option);
        selectedOption = option;
        valueView.setText(option == null ? "" : TitledOptionKt.resolveTitle(option, getContext()));
        if (changed) {
            clearError();
            if (onValueChangedListener != null) onValueChangedListener.invoke();
        }
    }

    private static boolean sameOption(@Nullable TitledOption a, @Nullable TitledOption b) {
        if (a == null || b == null) return a == b;
        return a.getOptionId() == b.getOptionId();
    }

    @Nullable
    public Validator getCustomValidator() {
        return customValidator;
    }

    /** Replaces the previous custom validator in the chain. */
    public void setCustomValidator(@Nullable Validator customValidator) {
        if (this.customValidator != null) validator.removeValidator(this.customValidator);
        this.customValidator = customValidator;
        if (customValidator != null) validator.addValidator(customValidator);
    }

    @Nullable
    public FormManager getForm() {
        return form;
    }

    public void setForm(@Nullable FormManager form) {
        if (this.form != null) this.form.removeField(this);
        this.form = form;
        if (form != null && attached) form.addField(this);
    }

    @Nullable
    public Function0<Unit> getOnValueChangedListener() {
        return onValueChangedListener;
    }

    public void setOnValueChangedListener(@Nullable Function0<Unit> listener) {
        onValueChangedListener = listener;
    }

    public void setOnOptionSelectedListener(@Nullable OptionSelectedListener listener) {
        onOptionSelectedListener = listener;
    }

    private void openPicker() {
        if (!isEnabled() || options.isEmpty()) return;
        Activity activity = findActivity(getContext());
        if (!(activity instanceof BaseActivity)) return;
        OptionPickerDialog dialog = new OptionPickerDialog()
                .setItems((List<TitledOption>) options)
                .setSelectedItem(selectedOption)
                .setOnSelect(option -> {
                    setSelectedOption(option);
                    if (onOptionSelectedListener != null) onOptionSelectedListener.onOptionSelected(option);
                    return Unit.INSTANCE;
                });
        dialog.setTitleText(label);
        dialog.setActivity((BaseActivity) activity);
        dialog.show();
    }

    @Nullable
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    // --- FormField ---

    @Nullable
    @Override
    public Object getValue() {
        return selectedOption;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public ValidatorChain getValidator() {
        return validator;
    }

    @Override
    public void setErrorMessage(@NonNull String message) {
        errorView.setText(message);
        errorView.setVisibility(VISIBLE);
    }

    @Override
    public void setErrorMessage(int messageRes) {
        setErrorMessage(getContext().getString(messageRes));
    }

    @Override
    public void clearError() {
        errorView.setText(null);
        errorView.setVisibility(GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        if (form != null) form.addField(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        if (form != null) form.removeField(this);
    }
}
