/*
 * Data binding adapters that let layouts set a ChatAppBar's chat item, click Runnables and
 * subtitle from XML attributes. Each adapter forwards to the matching setter.
 */
@file:JvmName("ChatAppBarExtensionsKt")

package kz.velreno.ui.module.chat.common.widget.appbar

import androidx.databinding.BindingAdapter
import kz.velreno.chat.model.ChatListItem

@BindingAdapter("entity")
fun bindEntity(chatAppBar: ChatAppBar, chatListItem: ChatListItem?) {
    chatAppBar.setEntity(chatListItem)
}

@BindingAdapter("infoClick")
fun bindInfoClick(chatAppBar: ChatAppBar, onClick: Runnable) {
    chatAppBar.setOnInfoClick(onClick)
}

@BindingAdapter("backClick")
fun bindBackClick(chatAppBar: ChatAppBar, onBackClicked: Runnable) {
    chatAppBar.setOnBackClicked(onBackClicked)
}

/**
 * Goes through setSubTitle, so rebinding the same value does not restart the fade.
 */
@BindingAdapter("android:subTitle")
fun bindSubTitle(chatAppBar: ChatAppBar, subTitle: String?) {
    chatAppBar.setSubTitle(subTitle)
}
