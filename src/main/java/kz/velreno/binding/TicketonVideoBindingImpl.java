/*
 * Binds a TicketonVideo and an EventDetailPresenter to a YouTubeVideoView: the video URL goes to
 * bindVideoUrl and the presenter goes to bindFullScreenListener. The setters mark separate dirty
 * bits, 0x2 for the video and 0x1 for the presenter, so executeBindings rebinds only the side that
 * changed. The 0x4 bit from invalidateAll rebinds both. Only the presenter is registered for
 * change notifications; the video is read again only on a pass whose bits include it.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.premiere.ticketon.detail.EventDetailPresenter;
import kz.velreno.ui.widget.youtubevideoview.YouTubeVideoView;

public class TicketonVideoBindingImpl extends AbstractTicketonBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final YouTubeVideoView videoView;
    // dirty bits: 0x1 presenter, 0x2 video, 0x4 initial binding
    private long mDirtyFlags = -1L;

    public TicketonVideoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int lookupId, Object value) {
        boolean variableSet = true;
        // Lookup id 68 sets the video and 134 sets the view model; any other id returns false.
        if (68 == lookupId) {
            setVideo((kz.velreno.data.entity.premiere.ticketon.TicketonVideo) value);
        } else if (134 == lookupId) {
            setViewModel((EventDetailPresenter) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVideo(kz.velreno.data.entity.premiere.ticketon.TicketonVideo value) {
        // The video is not registered with updateRegistration, so changes inside it reach the view
        // only after another setVideo or invalidateAll.
        this.video = value;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    public void setViewModel(EventDetailPresenter value) {
        // Slot 0 is the only registration slot, matching the 1 passed to the superclass
        // constructor.
        updateRegistration(0, value);
        this.presenter = value;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object lookupObject, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((EventDetailPresenter) lookupObject, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(EventDetailPresenter viewModel, int fieldId) {
        // A change reported with fieldId 0 marks the presenter bit, so the next pass binds the
        // full-screen listener again.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EventDetailPresenter presenter = this.presenter;
        kz.velreno.data.entity.premiere.ticketon.TicketonVideo video = this.video;
        String videoUrl = null;

        // 0x6 = 0x4 | 0x2, so the URL is read when the video was set or everything was
        // invalidated; with a null video, the null URL is passed on.
        if ((dirtyFlags & 0x6L) != 0) {


                if (video != null) {
                    // read video.url
                    videoUrl = video.getUrl();
                }
        }
        // 0x5 = 0x4 | 0x1, so the full-screen listener is bound again for a new presenter or a
        // full invalidate, even when the presenter is null.
        if ((dirtyFlags & 0x5L) != 0) {

            kz.velreno.ui.widget.youtubevideoview.YouTubeVideoViewKt.bindFullScreenListener(this.videoView, presenter);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            kz.velreno.ui.widget.youtubevideoview.YouTubeVideoViewKt.bindVideoUrl(this.videoView, videoUrl);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is the full-invalidate bit and both masks contain it, so the next pass binds both
            // the URL and the listener.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    private TicketonVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                );
        // The root itself is the video view and the only entry in the mapped array.
        this.videoView = (YouTubeVideoView) bindings[0];
        this.videoView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
