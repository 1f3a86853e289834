package kz.velreno.binding2;

import android.view.animation.Animation;
import android.widget.ViewFlipper;

public class ViewFlipperBindings {
    /**
     * Устанавливает отображаемый дочерний элемент для ViewFlipper.
     * Изменяет текущий отображаемый элемент на указанный по индексу.
     *
     * @param viewFlipper ViewFlipper, дочерний элемент которого изменяется
     * @param index Индекс дочернего элемента, который нужно отобразить
     */
    public static void setDisplayedChild(ViewFlipper viewFlipper, int index) {
        // ViewAnimator wraps out-of-range indices: one past the end shows child 0, and -1 shows
        // the last child.
        viewFlipper.setDisplayedChild(index);
    }

    /**
     * Устанавливает анимацию для появления нового элемента при переключении ViewFlipper.
     * Определяет анимацию, которая будет использоваться при появлении нового дочернего элемента.
     *
     * @param viewFlipper ViewFlipper, анимация появления которого изменяется
     * @param animation Анимация для появления элемента
     */
    public static void setInAnimation(ViewFlipper viewFlipper, Animation animation) {
        // Applies only to switches made after it is set, so it has to be bound before the
        // displayed child changes to animate that change.
        viewFlipper.setInAnimation(animation);
    }

    /**
     * Устанавливает анимацию для исчезновения текущего элемента при переключении ViewFlipper.
     * Определяет анимацию, которая будет использоваться при исчезновении текущего дочернего элемента.
     *
     * @param viewFlipper ViewFlipper, анимация исчезновения которого изменяется
     * @param animation Анимация для исчезновения элемента
     */
    public static void setOutAnimation(ViewFlipper viewFlipper, Animation animation) {
        // Same timing rule as the in-animation: switches already made are not animated.
        viewFlipper.setOutAnimation(animation);
    }
}
