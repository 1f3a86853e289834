/*
 * Holds the display settings of one dialog item. The observable fields (counter, title, message,
 * showProgress, enabled) can be watched by data binding, while the plain fields notify no one when
 * they change. The nested builder gathers values, and build copies them into a new config through
 * the three-argument constructor. Later changes go through the observables, as updateCounter does.
 */
package kz.velreno.dialog;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

public class DialogConfig {
    public ObservableInt counter = new ObservableInt();
    public boolean dismissOnTouch = false;
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> message = new ObservableField<>();
    public ObservableBoolean showProgress = new ObservableBoolean();
    public boolean visible;
    public boolean cancelable;
    /**
     * Starts true, unlike showProgress, and no builder setter touches it.
     */
    public ObservableBoolean enabled = new ObservableBoolean(true);
    public int priority;
    public String text;

    /**
     * Title and message are left as empty ObservableFields, holding null.
     */
    public DialogConfig(String text, int counter) {
        this.text = text;
        this.counter.set(counter);
    }

    /**
     * Sets the value inside the existing ObservableInt, so views already bound to it see the
     * change.
     */
    public void updateCounter(int counter) {
        this.counter.set(counter);
    }

    public DialogConfig(String text, int counter, String title) {
        this.text = text;
        this.counter.set(counter);
        this.title.set(title);
    }

    public static class DialogConfigBuilder {

        private int counter;
        private boolean dismissOnTouch;
        private boolean visible;
        private boolean cancelable;
        private boolean showProgress;
        /**
         * The builder has no setter for title, so build always passes null for it.
         */
        private String title;
        private String text;
        private int priority;

        public DialogConfigBuilder setCounter(int counter) {
            this.counter = counter;
            return this;
        }

        public DialogConfigBuilder setText(String text) {
            this.text = text;
            return this;
        }

        public DialogConfigBuilder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        /**
         * Takes no argument, so it can only turn cancelable on. If it is never called, cancelable
         * stays false.
         */
        public DialogConfigBuilder setCancelable() {
            this.cancelable = true;
            return this;
        }

        public DialogConfigBuilder setDismissOnTouch(boolean dismissOnTouch) {
            this.dismissOnTouch = dismissOnTouch;
            return this;
        }

        /**
         * The item shows a switch: the built config is visible.
         */
        public DialogConfigBuilder useSwitch() {
            this.visible = true;
            return this;
        }

        public DialogConfigBuilder setShowProgress(boolean showProgress) {
            this.showProgress = showProgress;
            return this;
        }


        /**
         * Each call makes a fresh DialogConfig, so one builder can produce several configs with
         * equal values but separate observables.
         */
        public DialogConfig build() {
            DialogConfig conf = new DialogConfig(text, counter, title);
            conf.cancelable = this.cancelable;
            conf.visible = this.visible;
            // Sets the value of the observable created by the field initialiser instead of
            // replacing that object.
            conf.showProgress.set(showProgress);
            conf.priority = this.priority;
            conf.dismissOnTouch = dismissOnTouch;
            return conf;
        }
    }
}
