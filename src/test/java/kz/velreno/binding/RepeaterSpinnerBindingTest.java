package kz.velreno.binding;

import kz.velreno.AppTestRunner;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import kz.velreno.R;

/**
 * The data-binding path of a UI-kit layout: DataBindingUtil (with androidx's DataBinderMapperImpl, which hands on
 * to the app's mapper) and the binding class over the inflated layout's tags. The app's mapper
 * (kz.velreno.DataBinderMapperImpl) is not in the build yet, so DataBindingUtil.bind would find no binder for the
 * layout; the binding is created as that mapper creates it: new ContainerBindingImpl(component, view).
 */
@RunWith(AppTestRunner.class)
public class RepeaterSpinnerBindingTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void theLoadingRowInflatesAndBinds() {
        FrameLayout parent = new FrameLayout(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View root = inflater.inflate(R.layout.item_repeater_loading_spinner, parent, false);
        assertEquals("layout/item_repeater_loading_spinner_0", root.getTag());

        // DataBindingUtil starts (creating androidx's mapper) and finds no binding on the fresh view yet.
        assertNull(DataBindingUtil.findBinding(root));
        ViewDataBinding binding = new ContainerBindingImpl(null, root);

        assertTrue(binding instanceof ContainerBindingImpl);
        assertSame(root, binding.getRoot());
        // The binding takes the views' tags off once it holds them, and remembers itself on the root.
        assertNull(root.getTag());
        assertSame(binding, DataBindingUtil.getBinding(root));
        assertTrue(binding.hasPendingBindings());
        binding.executePendingBindings();
        assertFalse(binding.hasPendingBindings());
    }
}
