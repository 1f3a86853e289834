/*
 * Declares an abstract data-binding base for a chat contacts screen with a search bar. It keeps
 * the two search containers and the search EditText as public final view references, and a
 * ChatContactsPresenter in searchViewModel that subclasses bind.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import kz.velreno.chat.contacts.presenter.ChatContactsPresenter;

public abstract class ViewChatContactsBinding extends ViewDataBinding {

	public final LinearLayout searchContainerLeft;
	public final LinearLayout searchContainerRight;
	public final EditText searchInput;
 protected ChatContactsPresenter searchViewModel;

 protected ViewChatContactsBinding(Object bindingComponent, View root, int localFieldCount
	, FrameLayout flipper, LinearLayout searchContainerLeft
	, LinearLayout searchContainerRight, EditText searchInput) {
		super(bindingComponent, root, localFieldCount);
		this.searchContainerLeft = searchContainerLeft;
		this.searchContainerRight = searchContainerRight;
		this.searchInput = searchInput;
	}

}
