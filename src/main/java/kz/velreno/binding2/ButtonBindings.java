package kz.velreno.binding2;

import android.widget.Button;

import androidx.core.content.ContextCompat;

import kz.velreno.R;
import kz.velreno.cookie.ColorUtils;

public class ButtonBindings {
    /**
     * Устанавливает цвет фона кнопки и корректирует цвет текста для лучшей читаемости:
     * на светлом фоне текст темный, на темном — светлый.
     * 
     * @param view Кнопка, которой устанавливается цвет
     * @param colorRes Ресурс цвета для фона кнопки
     */
    public static void applyButtonColor(Button view, int colorRes) {
        int color = ContextCompat.getColor(view.getContext(), colorRes);
        // A resource that resolves to 0, fully transparent, leaves both the background and the
        // text colour unchanged.
        if(color == 0) return;

        androidx.core.view.ViewCompat.setBackgroundTintList(view, ContextCompat.getColorStateList(view.getContext(), colorRes));

        if(ColorUtils.isLightColor(color))
            view.setTextColor(ContextCompat.getColor(view.getContext(), R.color.textColorDark));
        else
            view.setTextColor(ContextCompat.getColor(view.getContext(), R.color.textColorLight));
    }
}
