package kz.velreno.binding2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import kz.velreno.ui.base.util.ViewExtKt;

/**
 * Visibility helpers differ only in the hidden state: GONE frees the layout space, INVISIBLE keeps
 * it.
 */
public class ViewBindings {
    /**
     * Устанавливает видимость view.
     * Если gone равно true, view будет невидимым (GONE), иначе - видимым (VISIBLE).
     *
     * @param view View, видимость которого необходимо изменить
     * @param gone true - сделать view невидимым, false - сделать view видимым
     */
    public static void setGoneIf(View view, boolean gone) {
        // The inverse of setVisibleIf: true hides with GONE.
        view.setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    /**
     * Настраивает скрытие клавиатуры при касании к view.
     * Если условие выполнено, добавляет обработчик касания, который скрывает клавиатуру
     * при нажатии на view.
     *
     * @param view View, на который будет установлен обработчик касания
     * @param condition true - установить обработчик, false - не устанавливать
     */
    public static void hideKeyboardOnTouch(final View view, boolean condition) {
        // False leaves any listener set by an earlier true call in place.
        if (condition) {
            view.setOnTouchListener((v, event) -> {
                // Runs on every touch event, moves included, not just the first press.
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                // Returning false leaves the event unconsumed, so clicks, focus and scrolling on
                // the view still work.
                return false;
            });
        }
    }

    /**
     * Поворачивает view на 180 градусов или возвращает в исходное положение.
     * Устанавливает угол поворота view в зависимости от значения переменной rotated.
     *
     * @param view View, который будет поворачиваться
     * @param rotated true - повернуть на 180 градусов, false - вернуть в исходное положение
     */
    public static void setRotatedHalf(View view, boolean rotated) {
        view.setRotation(rotated ? 180f : 0f);
    }

    /**
     * Устанавливает угол поворота view.
     * Поворачивает view на указанный угол в градусах.
     *
     * @param view View, который будет поворачиваться
     * @param rotation Угол поворота в градусах
     */
    public static void setRotationValue(View view, int rotation) {
        view.setRotation(rotation);
    }

    /**
     * Устанавливает цвет фона для view.
     * Если resId равен 0, устанавливает прозрачный цвет (безцветный) для фона.
     * В противном случае применяет цвет из ресурсов ID.
     *
     * @param view View, для которого устанавливается цвет фона
     * @param resId ID ресурса цвета или 0 для установки прозрачного фона
     */
    public static void setBackgroundColorRes(View view, int resId) {
        // 0 means no resource and gives a transparent background instead of a lookup.
        if (resId != 0)
            view.setBackgroundColor(ContextCompat.getColor(view.getContext(), resId));
        else
            view.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Устанавливает нижний отступ для view.
     * Модифицирует bottomMargin в layoutParams view.
     *
     * @param view View, отступ которого изменяется
     * @param bottom Размер отступа в пикселях
     */
    public static void setBottomMargin(View view, int bottom) {
        ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).bottomMargin = bottom;
        // Writing the field does not trigger a new layout pass, so this call is what applies the
        // margin. The cast above needs layout params that carry margins.
        view.requestLayout();
    }

    /**
     * Устанавливает состояние включенности view.
     * Если disable равно true, view будет неактивным (setEnabled(false)), иначе - активным (setEnabled(true)).
     *
     * @param view View, состояние которого изменяется
     * @param disable true - сделать view неактивным, false - сделать view активным
     */
    public static void setDisabled(View view, boolean disable) {
        // Inverted flag: true disables the view.
        view.setEnabled(!disable);
    }

    /**
     * Применяет или убирает эффект черно-белости для view.
     * При установке true, применяет ColorMatrix с нулевой насыщенностью для отображения
     * изображения в оттенках серого. При значении false возвращает view в исходное состояние.
     *
     * @param view View, к которому применяется эффект
     * @param grayscale true - применить черно-белый эффект, false - убрать эффект
     */
    public static void setGrayscale(View view, boolean grayscale) {
        if (grayscale) {
            ColorMatrix matrix = new ColorMatrix();
            // Saturation 0 keeps only luminance, so every colour maps to a shade of grey.
            matrix.setSaturation(0);

            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(matrix));

            // The filter works through the layer paint, so it covers everything the view draws,
            // children included.
            view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        } else {
            // Dropping the layer also drops its paint and with it the filter.
            view.setLayerType(View.LAYER_TYPE_NONE, null);
        }
    }

    /**
     * Устанавливает обработчик долгого нажатия для view.
     * Если handler равен null, удаляет существующий обработчик долгого нажатия.
     * Иначе устанавливает обработчик, который выполняет переданную функцию и возвращает true,
     * указывая, что событие обработано.
     *
     * @param view View, на который устанавливается обработчик долгого нажатия
     * @param handler Обработчик долгого нажатия или null для удаления обработчика
     */
    public static void setOnLongClick(View view, Runnable handler) {
        if (handler != null) {
            view.setOnLongClickListener(v -> {
                handler.run();
                // Returning true marks the long press as handled.
                return true;
            });
        } else {
            view.setOnLongClickListener(null);
        }
    }

    /**
     * Устанавливает внутренние отступы (padding) для view в пикселях.
     * Использует значения из Rect, конвертируя их из dp в px.
     *
     * @param view View, отступы которого изменяются
     * @param rect Rect с отступами в dp (left, top, right, bottom)
     */
    public static void setPaddingRect(View view, Rect rect) {
        // A null rect leaves the padding unchanged; the rect's values are taken as dp and
        // converted per side.
        if (rect != null) {
            view.setPadding(
                    ViewExtKt.dpToPx(view, rect.left),
                    ViewExtKt.dpToPx(view, rect.top),
                    ViewExtKt.dpToPx(view, rect.right),
                    ViewExtKt.dpToPx(view, rect.bottom)
            );
        }
    }

    /**
     * Устанавливает состояние выбранности для view.
     * Если selected равно true, view будет выбранным (setSelected(true)), иначе - не выбранным (setSelected(false)).
     * Состояние "выбранный" может влиять на визуальное отображение view в соответствии с селекторами.
     *
     * @param view View, состояние выбранности которого изменяется
     * @param selected true - сделать view выбранным, false - сделать view не выбранным
     */
    public static void setSelectedState(View view, boolean selected) {
        view.setSelected(selected);
    }

    /**
     * Делает view видимым, если условие выполнено.
     * При выполнении условия устанавливает видимость View.VISIBLE, иначе - View.INVISIBLE.
     *
     * @param view View, видимость которого изменяется
     * @param visible true - сделать view видимым (VISIBLE), false - сделать view невидимым (INVISIBLE)
     */
    public static void setVisibleOrInvisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
    
    /**
     * Делает view видимым, если условие выполнено.
     * При выполнении условия устанавливает видимость View.VISIBLE, иначе - View.GONE.
     *
     * @param view View, видимость которого изменяется
     * @param visible true - сделать view видимым (VISIBLE), false - сделать view исчезающим (GONE)
     */
    public static void setVisibleIf(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
    // The names the generated bindings call, on the helpers above.
    public static void setVisible(View view, boolean visible) {
        setVisibleIf(view, visible);
    }

    public static void setShown(View view, boolean shown) {
        setVisibleIf(view, shown);
    }

    public static void setGoneUnless(View view, boolean visible) {
        setVisibleIf(view, visible);
    }

    public static void setSpaceVisible(View view, boolean visible) {
        setVisibleIf(view, visible);
    }

    public static void setGone(View view, boolean gone) {
        setGoneIf(view, gone);
    }

    public static void setInvisibleIf(View view, boolean invisible) {
        setVisibleOrInvisible(view, !invisible);
    }

    public static void setInvisible(View view, boolean invisible) {
        setVisibleOrInvisible(view, !invisible);
    }

    public static void setRotation(View view, int rotation) {
        setRotationValue(view, rotation);
    }

    public static void setBackgroundColor(View view, int resId) {
        setBackgroundColorRes(view, resId);
    }

    public static void setBusy(View view, boolean busy) {
        setDisabled(view, busy);
    }
}
