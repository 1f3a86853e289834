/*
 * Shows a chat item's avatar as either a circular image or the initials of its title, stacked in
 * one FrameLayout. Setting entity chooses which child is visible and updates the initials name. It
 * then loads the image from the item's file if there is one, else from the thumbnail URL. A null
 * entity hides both children.
 */
package kz.velreno.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import de.hdodenhof.circleimageview.CircleImageView
import kz.velreno.R
import kz.velreno.chat.model.ChatListItem
import kz.velreno.data.provider.imageloader.ImageLoader
import kz.velreno.ui.base.util.hide
import kz.velreno.ui.base.util.toggle

class AvatarView : FrameLayout {

  private val initialsView: InitialsView = InitialsView(context)
  private val avatarImage: CircleImageView = CircleImageView(context)

  /**
   * Both children start hidden and fill the frame. The image is added last, so it draws over the
   * initials when both show.
   */
  init {
    initialsView.hide()
    avatarImage.hide()
    addView(initialsView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    addView(avatarImage, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
  }

  @JvmOverloads
  constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
    context,
    attrs,
    defStyleAttr
  )

  var entity: ChatListItem? = null
    set(value) {
      field = value
      if (value == null) {
        initialsView.hide()
        avatarImage.hide()
        return
      }
      val file = value.file
      val url = value.avatarThumbnailUrl
      // A file or a non-blank thumbnail URL counts as an avatar; otherwise only the initials show.
      val avatarExists = file != null || !value.avatarThumbnailUrl.isNullOrBlank()
      initialsView.toggle(!avatarExists)
      avatarImage.toggle(avatarExists)

      if (avatarExists) {
        // The image view gets a placeholder circle background whenever an avatar is expected.
        avatarImage.setBackgroundResource(R.drawable.shape_placeholder_circle)
      }
      initialsView.name = value.title

      // A file takes precedence over the URL when both are set.
      if (file != null) {
          ImageLoader.forContext(context).loadDrawable(file).into(avatarImage)
      } else if (url != null) {
          ImageLoader.forContext(context).loadDrawableUrl(url).into(avatarImage)
      }
    }

  /**
   * The value is passed to textSizeSp unchanged.
   */
  fun setInitialsViewTextSize(px: Int) {
    initialsView.textSizeSp = px
  }
}
