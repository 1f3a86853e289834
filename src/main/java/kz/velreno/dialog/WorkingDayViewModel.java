package kz.velreno.dialog;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import org.threeten.bp.g_2;
import org.threeten.bp.k_2;

import kz.velreno.R;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.data.api.model.ApiWorkingDayUpdate;
import kz.velreno.datetime.DateFormatter;
import kz.velreno.util.time.Chronometer;

public class WorkingDayViewModel extends BaseObservable {
    public ObservableBoolean enabled = new ObservableBoolean();
    public ObservableField<g_2> from = new ObservableField<>();
    public org.threeten.bp.b day;
    public String dayName;
    public ObservableField<g_2> to = new ObservableField<>();
    public WorkingDayViewModel(org.threeten.bp.b day, boolean enabled, StringProvider settings) {
        this.day = day;
        // dayName is computed once here. Assigning a new day later leaves it unchanged.
        this.dayName = settings.getDayOfWeekName(day);
        this.enabled.set(enabled);
        this.from.set(g_2.d0(9, 0));
        this.to.set(g_2.d0(18, 0));
    }

    public boolean isEnabled() {
        return this.enabled.get();
    }

    public g_2 getFrom() {
        return from.get();
    }

    /**
     * Both colour getters derive from enabled. Any change to enabled must be followed by
     * refreshColors, or bound colours stay stale.
     */
    public int getTextColorRes() {
        return enabled.get() ? R.color.black : R.color.textColorSubtleDark;
    }

    public int getAccentColorRes() {
        return enabled.get() ? R.color.colorAccent : R.color.textColorSubtleDark;
    }

    public g_2 getTo() {
        return to.get();
    }

    // Notifies the binding ids of the colour properties.
    public void refreshColors() {
        notifyPropertyChanged(70);
        notifyPropertyChanged(124);
    }

    /**
     * Notifies the same ids as refreshColors, so both paths update the colours.
     */
    public void setEnabled(boolean enabled) {
        this.enabled.set(enabled);
        notifyPropertyChanged(70);
        notifyPropertyChanged(124);
    }

    public void setFrom(g_2 from) {
        this.from.set(from);
    }

    public void setTo(g_2 to) {
        this.to.set(to);
    }

    public ApiWorkingDayUpdate toApiUpdate(Chronometer timeMachine, DateFormatter dateFormatter) {
        // now() is read separately for each end, so the two ends can be combined with different
        // instants.
        k_2 from = this.getFrom().A(timeMachine.now());
        k_2 to = this.getTo().A(timeMachine.now());

        return new ApiWorkingDayUpdate(
                day,
                dateFormatter.format(from),
                dateFormatter.format(to)
        );
    }

    public void toggleEnabled() {
        enabled.set(!enabled.get());
        refreshColors();
    }
}
