package kz.velreno.binding2;

import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.Toolbar;

import kz.velreno.R;

public class ToolbarBindings {
    /**
     * Добавляет обработчик нажатия на навигационную кнопку (стрелку "назад") в Toolbar.
     * При отсутствии иконки навигации автоматически устанавливает стандартную стрелку.
     * При значении null удаляет обработчик нажатия и иконку.
     *
     * @param toolbar Toolbar, к которому применяется обработчик
     * @param onClick Обработчик нажатия или null, если нужно убрать обработчик
     */
    public static void setNavigationClick(Toolbar toolbar, Runnable onClick) {
        if (onClick != null) {
            // The default arrow is added only when no icon is set, so an icon bound earlier is
            // kept.
            if (toolbar.getNavigationIcon() == null) {
                toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
            }
            toolbar.setNavigationOnClickListener(v -> onClick.run());
        } else {
            // Null removes both the listener and the icon, including one set through
            // setNavigationIcon.
            toolbar.setNavigationIcon(null);
            toolbar.setNavigationOnClickListener(null);
        }
    }

    /**
     * Устанавливает иконку навигационной кнопки в Toolbar.
     *
     * @param toolbar Toolbar, в который устанавливается иконка
     * @param drawable Drawable иконка или null для удаления иконки
     */
    public static void setNavigationIcon(Toolbar toolbar, Drawable drawable) {
        // If setNavigationClick later runs with null, this icon is removed again; a non-null click
        // keeps it.
        toolbar.setNavigationIcon(drawable);
    }
}
