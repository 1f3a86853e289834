/*
 * Drives the screen where a new group chat gets its name, avatar and members before it is created.
 * Members come from the shared MemberSelection: each time the screen pauses, a posted action
 * either goes back when none are selected or fills memberCount and members from them. Typing a
 * name toggles the done menu. Tapping done builds a GroupChat from the name and members, shows
 * loading while the interactor creates it, then routes to that chat's messages. Creation and
 * avatar-picking subscriptions share one CompositeDisposable, which is cleared along with the
 * view's disposables.
 */
package kz.velreno.chat.group.name

import android.view.MenuItem
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import io.reactivex.disposables.CompositeDisposable
import kz.velreno.R
import kz.velreno.common.extensions.onPropertyChanged
import kz.velreno.common.util.Optional
import kz.velreno.util.bundleOf
import kz.velreno.router.util.post
import kz.velreno.chat.interactor.GroupChatManager
import kz.velreno.chat.model.GroupChat
import kz.velreno.core.settings.StringProvider
import kz.velreno.files.FileRepository
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.base.BasePresenter
import kz.velreno.navigation.BaseView
import kz.velreno.timedialog.ImagePicker
import kz.velreno.chat.creategroup.MemberSelection
import kz.velreno.contacts.contract.ContactsCallbacks
import kz.velreno.contacts.item.ContactItemViewModel
import kz.velreno.router.Router
import kz.velreno.ui.widget.customappbar.CustomAppBar
import java.io.File

class GroupNamePresenter(

    private val currentMemberSelection: MemberSelection,

    private val fileProvider: FileRepository,

    private val groupChatInteractor: GroupChatManager,

    private val res: StringProvider,

    private val router: Router

) : BasePresenter<BaseView>(), ContactsCallbacks, CustomAppBar.OnMenuItemClickListener {

    val loadingState = SelectionCounter()

    val menuResource = ObservableInt()

    val memberCount = ObservableField<String>()

    val members = ObservableField<List<ContactItemViewModel>>()

    val groupName = ObservableField<String>()

    val avatar = ObservableField<File>()

    override val title = ObservableField<String>()

    private val disposables = CompositeDisposable()

    init {
        groupName.onPropertyChanged {
            // A value of 0 means no menu, so the done action appears only once the name has a
            // non-blank character and disappears again if it is erased.
            menuResource.set(if (groupName.get().isNullOrBlank()) 0 else R.menu.menu_done)
        }
    }

    private fun createGroup() {
        // Nothing happens while either the name or the members list is still null; members is only
        // set by the action posted from onPause.
        groupName.get()?.let { groupNameValue ->
            members.get()?.let { groupMembers ->
                val selectedUsers = groupMembers.mapNotNull { it.contact }
                loadingState.onVisibilityChanged(true)
                val groupChat = GroupChat(
                    title = groupNameValue,
                    members = selectedUsers
                )
                disposables.add(groupChatInteractor.createGroup(groupChat)
                    .subscribe({
                        loadingState.onVisibilityChanged(false)
                        // The chat id is read from the locally built GroupChat, because the
                        // success callback takes no value from the interactor.
                        router.navigate("chat_messages", bundleOf(
                            "chatMessagesRemoteChatId" to groupChat.chatId,
                            "fromGroupCreation" to true
                        ))
                    }, { error ->
                        timber.log.Timber.e(error)

                        // An error without a message shows nothing to the user, but loading is
                        // still turned off below.
                        error.message?.let { errorMessage ->
                            view?.showError(errorMessage)
                        }
                        loadingState.onVisibilityChanged(false)
                    }))
            }
        }
    }

    fun goBack() {
        router.back()
    }

    fun pickAvatar() {
        val imagePicker = ImagePicker(fileProvider)
        imagePicker.setOnImageSelected { fileObservable ->
            disposables.add(fileObservable.subscribe(
                ::doSetGroupAvatar,
                { e ->
                    e.message?.let {
                        view?.showError(it)
                    }
                }
            ))
        }
        imagePicker.setCropEnabled(true)
        // The delete option is offered only when an avatar is already set, and deleting simply
        // clears it.
        if (avatar.get() != null) {
            imagePicker.setOnDelete {
                avatar.set(null)
            }
        }

        view?.showDialog(imagePicker)
    }

    private fun doSetGroupAvatar(file: Optional<out File?>) {
        // An empty Optional clears the avatar, just as delete does.
        avatar.set(file.value)
    }

    override fun onPause() {
        super.onPause()
        post {
            // An empty selection leaves the screen at once, so the fields below are never filled
            // from zero members.
            if (currentMemberSelection.selectedMembers.isEmpty()) {
                router.back()
            } else {
                memberCount.set(res.getFormattedString(
                    R.string.label_members_count, currentMemberSelection.selectedMembers.size.toString()
                ))
                members.set(currentMemberSelection.selectedMembers.map { contact -> ContactItemViewModel(contact, 1) })
            }
        }
    }

    /**
     * Group creation and the chosen image are released when the screen is destroyed, not when a
     * dialog or the next screen hides it.
     */
    override fun clearViewDisposables() {
        super.clearViewDisposables()
        disposables.clear()
    }

    override fun onMenuItemClick(menuItem: MenuItem) {
        // Every other menu item is ignored.
        if (menuItem.itemId == R.id.action_done)
        createGroup()
    }

    /**
     * Selecting or unselecting a contact on this screen has no effect.
     */
    override fun selectContact(uiModel: ContactItemViewModel) {
    }

    override fun unselectContact(uiModel: ContactItemViewModel) {
    }

}
