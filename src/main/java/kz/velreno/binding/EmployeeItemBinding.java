/*
 * Binds one employee row by keeping a view model and an employee and pushing avatar, name, role
 * and assignment status into the row's views. Setters and view-model change notifications only set
 * bits in a dirty mask and request a rebind. executeBindings later takes and clears that mask
 * under the same lock, so changes made between passes are merged into one update. A click on the
 * row hands the current employee to the view model.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import kz.velreno.binding2.ImageViewBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.management.employee.EmployeesViewModel;
import kz.velreno.data.entity.core.Employee;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.ui.widget.NoPhotoView;

/**
 * Acts as its own click handler, so the shared IndexedClickListener can route row clicks back to
 * onItemClicked with whatever variables are set at click time.
 */
public class EmployeeItemBinding extends EmployeeBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * The view fields are taken by position from the mapped array, indices 0 to 5, so the casts in
     * the constructor must match the layout's binding order.
     */
    private final LinearLayout container;

    private final CircleImageView avatarView;

    private final NoPhotoView noPhotoView;

    private final TextView nameView;

    private final TextView statusView;

    private final TextView roleView;

    private final View.OnClickListener clickListener;

    /**
     * Bit 1 marks the view model, bit 2 the employee and bit 4 a full invalidation. Starting at -1
     * makes hasPendingBindings report true until the constructor's invalidateAll narrows the mask
     * to 4.
     */
    private long dirtyFlags = -1L;

    public EmployeeItemBinding(DataBindingComponent bindingComponent, View view) {
        // The 6 is the number of bound views to collect, which fills array slots 0 to 5.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private EmployeeItemBinding(DataBindingComponent dataBindingComponent, View view, Object[] objectArr) {
        // Reserves one observable slot, which matches the single updateRegistration id 0 used for
        // the view model.
        super(dataBindingComponent, view, 1);
        this.container = (LinearLayout) objectArr[0];
        // Clearing each tag removes the marker that mapBindings used to locate the view.
        this.container.setTag(null);
        this.avatarView = (CircleImageView) objectArr[1];
        this.avatarView.setTag(null);
        this.noPhotoView = (NoPhotoView) objectArr[2];
        this.noPhotoView.setTag(null);
        this.nameView = (TextView) objectArr[3];
        this.nameView.setTag(null);
        this.statusView = (TextView) objectArr[4];
        this.statusView.setTag(null);
        this.roleView = (TextView) objectArr[5];
        this.roleView.setTag(null);
        setRootTag(view);
        // The id 1 is passed back as sourceId, but onItemClicked ignores it because the row has
        // only one clickable target.
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Only a change reported with property id 0 marks the view model dirty. Any other id returns
     * false, and no rebind is triggered.
     */
    private boolean onViewModelChanged(EmployeesViewModel employeesViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 134 and 68 route to the two setters. Any other id returns false, so the caller knows
        // this binding has no such variable.
        if (134 == variableId) {
            setViewModel((EmployeesViewModel) variable);
        } else {
            if (68 != variableId) {
                return false;
            }
            setEmployee((Employee) variable);
        }
        return true;
    }

    public void setEmployee(Employee employee) {
        this.employee = employee;
        synchronized (this) {
            // Only bit 2 is set here, because no observer is registered on the employee. Later
            // mutations of the same Employee object are not picked up until it is set again.
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    public void setViewModel(EmployeesViewModel employeesViewModel) {
        // Observes the new view model under local slot 0, which is why onFieldChange forwards slot
        // 0 to onViewModelChanged.
        updateRegistration(0, employeesViewModel);
        this.employeePresenter = employeesViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Snapshotting and zeroing the mask together means a setter that runs during this pass
            // sets fresh bits and gets its own rebind.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        EmployeesViewModel employeesViewModel = this.employeePresenter;
        Employee employee = this.employee;
        // bit 0: view model, bit 1: employee
        long viewModelOrEmployeeDirty = 7L & flags;
        String avatarUrl;
        boolean hasAvatar;
        String fullName;
        String roleName;
        boolean assigned;
        String assignmentLabel;
        if (viewModelOrEmployeeDirty != 0L) {
            // Mask 6 covers the employee bit and full invalidation. After a view-model-only change
            // (flags 1), 6 & 1 is 0, so the employee fields stay null here and are also left
            // unapplied below.
            if ((flags & 6L) != 0L && employee != null) {
                avatarUrl = employee.avatarUrl;
                hasAvatar = employee.hasAvatar();
                fullName = employee.getFullName();
                roleName = employee.roleName;
            } else {
                roleName = null;
                avatarUrl = null;
                hasAvatar = false;
                fullName = null;
            }
            // The assignment label and state depend on both variables, so they are recomputed for
            // any dirty bit, and the employee is passed even when it is null.
            if (employeesViewModel != null) {
                assignmentLabel = employeesViewModel.getAssignmentLabel(employee);
                assigned = employeesViewModel.isAssigned(employee);
            } else {
                assigned = false;
                assignmentLabel = null;
            }
        } else {
            assigned = false;
            assignmentLabel = null;
            roleName = null;
            avatarUrl = null;
            hasAvatar = false;
            fullName = null;
        }
        // The listener never changes, so it is attached only on a full invalidation (bit 4).
        if ((flags & 4L) != 0L) {
            this.container.setOnClickListener(this.clickListener);
        }
        if ((flags & 6L) != 0L) {
            // The avatar and the no-photo placeholder take opposite visibility from the same flag,
            // so exactly one of them shows.
            ViewBindings.setVisibleIf(this.avatarView, hasAvatar);
            ImageViewBindings.loadRemoteImage(this.avatarView, avatarUrl, null, false);
            ViewBindings.setGoneIf(this.noPhotoView, hasAvatar);
            TextViewBindingAdapter.setText(this.nameView, fullName);
            TextViewBindingAdapter.setText(this.roleView, roleName);
        }
        // With flags 2 (employee set), 7 & 2 is nonzero, so the status text and visibility are
        // refreshed together with the employee fields.
        if (viewModelOrEmployeeDirty != 0L) {
            TextViewBindingAdapter.setText(this.statusView, assignmentLabel);
            ViewBindings.setVisibleIf(this.statusView, assigned);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, but bit 4 passes every mask in executeBindings, so no
            // pending update is lost.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final void onItemClicked(int sourceId, View view) {
        EmployeesViewModel employeesViewModel = this.employeePresenter;
        Employee employee = this.employee;
        // Without a view model the click is dropped. The employee may still be null when it is
        // forwarded.
        if ((employeesViewModel != null ? 1 : 0) != 0) {
            employeesViewModel.openEmployeeDetails(employee);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, so any other slot is reported as unhandled.
        if (localFieldId != 0) {
            return false;
        }
        return onViewModelChanged((EmployeesViewModel) object, fieldId);
    }
}
