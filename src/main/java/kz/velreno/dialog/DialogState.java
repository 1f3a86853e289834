/*
 * Describes how one dialog item is drawn: icon, background, text colour, subtitle and hint, plus
 * flags for switch, arrow, enabled, dismissible and loading, tagged by an int kind. Each set and
 * make method changes one field and returns this, so a state is built by chaining calls after the
 * constructor. Only addHint and the two observables notify bound views. The other setters change
 * plain fields silently, so changing them after binding needs a separate notification.
 */
package kz.velreno.dialog;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import kz.velreno.R;

public class DialogState extends BaseObservable {

    public int iconRes;
    /**
     * Defaults to a gray background and dark text until setBackgroundRes or setTextColor replace
     * them. iconRes defaults to 0.
     */
    public int backgroundRes = R.color.gray;
    public String subtitle;
    public int textColor = R.color.textColorDark;
    public ObservableField<String> hints = new ObservableField<>();

    public ObservableBoolean progress = new ObservableBoolean();

    public boolean enabled;
    public boolean dismissible;
    public boolean arrowVisible;
    public boolean switchVisible;
    public ObservableBoolean switchValue = new ObservableBoolean();
    public boolean loading;
    public int kind;

    public DialogState(int kind) {
        this.kind = kind;
    }

    /**
     * Replaces any earlier hint instead of collecting several. notifyChange then tells bound views
     * that every property may have changed.
     */
    public DialogState addHint(String hint) {
        hints.set(hint);
        notifyChange();
        return this;
    }

    /**
     * Each flag method only turns its flag on, and none turns one back off.
     */
    public DialogState makeDismissible() {
        dismissible = true;
        return this;
    }

    public DialogState makeEnabled() {
        enabled = true;
        return this;
    }

    public DialogState makeLoading() {
        loading = true;
        return this;
    }

    public DialogState setHasArrow() {
        arrowVisible = true;
        return this;
    }

    public DialogState setHasSwitch() {
        switchVisible = true;
        return this;
    }

    public DialogState setBackgroundRes(int backgroundRes) {
        this.backgroundRes = backgroundRes;
        return this;
    }

    public DialogState setIconRes(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public DialogState setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public DialogState setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }
}
