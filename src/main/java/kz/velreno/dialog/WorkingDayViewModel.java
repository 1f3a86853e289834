/*
 * Binds the working hours of one day of the week: an enabled flag plus from and to times that
 * start at 09:00 and 18:00. Setting or toggling enabled re-notifies the colour binding ids, so
 * getTextColorRes and getAccentColorRes switch between active and subtle colours. toApiUpdate
 * attaches the current offset from the given Chronometer to the local times and packs them as
 * formatted strings into an ApiWorkingDayUpdate.
 */
package kz.velreno.dialog;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import org.threeten.bp.LocalTime;
import org.threeten.bp.OffsetTime;

import kz.velreno.R;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.data.api.model.ApiWorkingDayUpdate;
import kz.velreno.datetime.DateFormatter;
import kz.velreno.api.result.DateTimeUtils;
import kz.velreno.platform.time.Chronometer;

public class WorkingDayViewModel extends BaseObservable {
    public ObservableBoolean enabled = new ObservableBoolean();
    public ObservableField<LocalTime> from = new ObservableField<>();
    public org.threeten.bp.DayOfWeek day;
    public String dayName;
    public ObservableField<LocalTime> to = new ObservableField<>();
    public WorkingDayViewModel(org.threeten.bp.DayOfWeek day, boolean enabled, StringProvider stringProvider) {
        this.day = day;
        // dayName is looked up once, here, from the StringProvider.
        this.dayName = stringProvider.getDayOfWeekName(day);
        this.enabled.set(enabled);
        // Every day starts at 09:00 to 18:00, whatever enabled is. Other hours arrive through
        // setFrom and setTo.
        this.from.set(LocalTime.of(9, 0));
        this.to.set(LocalTime.of(18, 0));
    }

    public boolean isEnabled() {
        return this.enabled.get();
    }

    public LocalTime getFrom() {
        return from.get();
    }

    public int getTextColorRes() {
        // A disabled day uses the subtle colour for both text and accent, so both getters give new
        // results whenever enabled changes.
        return enabled.get() ? R.color.black : R.color.textColorSubtleDark;
    }

    public int getAccentColorRes() {
        return enabled.get() ? R.color.colorAccent : R.color.textColorSubtleDark;
    }

    public LocalTime getTo() {
        return to.get();
    }

    // Notifies the binding ids of the colour properties.
    public void refreshColors() {
        notifyPropertyChanged(70);
        notifyPropertyChanged(124);
    }

    /**
     * Repeats the two notifications of refreshColors inline, so these ids must stay in step with
     * it.
     */
    public void setEnabled(boolean enabled) {
        this.enabled.set(enabled);
        notifyPropertyChanged(70);
        notifyPropertyChanged(124);
    }

    public void setFrom(LocalTime from) {
        // No notifyPropertyChanged here, because bound views see the new time through the
        // ObservableField itself.
        this.from.set(from);
    }

    public void setTo(LocalTime to) {
        this.to.set(to);
    }

    public ApiWorkingDayUpdate toApiUpdate(Chronometer timeMachine, DateFormatter dateFormatter) {
        // now() is read once for each end, and atOffset keeps the wall-clock time. For example,
        // 09:00 in a +05:00 offset becomes 09:00+05:00.
        OffsetTime from = this.getFrom().atOffset(timeMachine.now().getOffset());
        OffsetTime to = this.getTo().atOffset(timeMachine.now().getOffset());

        return new ApiWorkingDayUpdate(
                day,
                DateTimeUtils.INSTANCE.formatOffsetTime(from),
                DateTimeUtils.INSTANCE.formatOffsetTime(to)
        );
    }

    /**
     * Flips the current value, so true becomes false, then notifies the colour ids so the text and
     * accent colours follow.
     */
    public void toggleEnabled() {
        enabled.set(!enabled.get());
        refreshColors();
    }
}
