/*
 * Drives a full-screen image gallery. It keeps the image list, the selected position and a visible
 * flag, and pushes a "n / total" title and a UI mode to the attached GalleryView. The view is
 * shown by selecting an image or position, or by locking, and is hidden by dismissIfShowing unless
 * it is locked. The position listener is registered in onStart and removed in onStop, so counter
 * updates happen only while started.
 */
package kz.velreno.ui.module.gallery;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import java.util.List;
import java.util.Locale;

import kz.velreno.data.entity.misc.Image;
import kz.velreno.ui.base.contract.Dismissible;
import kz.velreno.core.state.PresenterBase;

public class GalleryViewModel extends PresenterBase<GalleryView>
        implements Dismissible {

    public ObservableBoolean visible = new ObservableBoolean(false);

    public ObservableField<List<Image>> images = new ObservableField<>();
    public ObservableInt position = new ObservableInt(0);

    /**
     * While true, dismissIfShowing refuses to hide the gallery.
     */
    private boolean locked;

    // Refreshes the "n / total" counter when the position changes while shown
    private Observable.OnPropertyChangedCallback visibilityListener = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            if (visible.get()) {
                updateCounter();
            }
        }
    };

    public void selectImage(Image image) {
        // indexOf returns -1 for an image not in the list. The gallery then opens at its current
        // position.
        int pos = images.get().indexOf(image);

        selectPosition(pos);
    }

    private void selectPosition(int pos) {
        // A negative position leaves the old one in place, but the gallery is still shown.
        if (pos >= 0) {
            position.set(pos);
        }

        setVisible(true);
    }

    @Override public void dismiss() {
        model.toggleUiMode();
    }

    void setImages(List<Image> list) {
        images.set(list);
    }

    void onPositionSelected(int pos) {
        selectPosition(pos);
    }

    /**
     * Showing the gallery refreshes the counter and sets UI mode 2. Hiding it restores the title
     * and sets mode 1.
     */
    private void setVisible(boolean value) {
        visible.set(value);

        if (value) {
            updateCounter();
            model.setUiMode(2);
        } else {
            model.resetTitle();
            model.setUiMode(1);
        }
    }

    void setLocked(boolean value) {
        locked = value;

        // Locking forces the gallery open. Unlocking leaves visibility unchanged.
        if (value) setVisible(true);
    }

    private void updateCounter() {
        // Position is zero-based, so index 0 in a list of 5 images shows "1 / 5".
        model.showTitle(String.format(Locale.getDefault(), "%d / %d",
                position.get() + 1, images.get().size()));
    }

    boolean dismissIfShowing() {
        // Returns true only when it actually hid the gallery. For example, a locked gallery
        // reports false, so the caller can go on to handle the back action itself.
        if (locked || !visible.get()) {
            return false;
        } else {
            setVisible(false);
            return true;
        }
    }

    @Override public void onStart() {
        super.onStart();
        position.addOnPropertyChangedCallback(visibilityListener);
        // Reapplies the current visibility so the title and UI mode are restored after a restart.
        setVisible(visible.get());
    }

    @Override public void attach(GalleryView model) {
        super.attach(model);
    }

    @Override public void onStop() {
        super.onStop();
        position.removeOnPropertyChangedCallback(visibilityListener);
    }
}
