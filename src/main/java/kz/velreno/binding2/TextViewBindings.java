package kz.velreno.binding2;

import android.graphics.Paint;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.Locale;

import kz.velreno.R;
import kz.velreno.ui.base.util.PhoneFormatKt;
import kz.velreno.ui.base.util.TextViewKt;
import kz.velreno.cookie.TextHelper;

public class TextViewBindings {
    /**
     * Устанавливает жирное или обычное начертание шрифта.
     *
     * @param view TextView, на котором будет применяться стиль
     * @param isBold true для жирного текста, false для обычного
     */
    public static void setBoldText(TextView view, Boolean isBold) {
        TextViewKt.setBold(view, isBold);
    }

    /**
     * Устанавливает шрифт TextView по указанному ресурсу стиля.
     *
     * @param view TextView, на котором будет установлен стиль текста
     * @param styleResId ID ресурса стиля
     */
    public static void setTextAppearance(TextView view, int styleResId) {
        TextViewKt.setFontFamily(view, styleResId);
    }

    /**
     * Устанавливает выравнивание текста в TextView.
     *
     * @param textView TextView, выравнивание которого необходимо изменить
     * @param gravity Значение из android.view.Gravity определяющее расположение текста
     */
    public static void setGravity(TextView textView, int gravity) {
        textView.setGravity(gravity);
    }

    /**
     * Форматирует текст телефонного номера для отображения, возможно с последними цифрами.
     * Применяет требуемое форматирование, а также выделяет указанную часть номера.
     *
     * @param view TextView для отображения номера телефона
     * @param fullPhone Полный номер телефона, который нужно отформатировать
     * @param lastDigits Последние цифры для выделения или null, если выделение не требуется
     */
    public static void setFormattedText(TextView view, String fullPhone, String lastDigits) {
        if (fullPhone != null) {
            // A null number clears the view, and a null or empty lastDigits shows the number
            // without highlighting.
            String formattedPhone = PhoneFormatKt.formatPhoneNumber(fullPhone);
            
            if (lastDigits != null && !lastDigits.isEmpty()) {
                // Both strings go through the formatter, so the highlighted part has the same form
                // as the number it is looked up in.
                String formattedLastDigits = PhoneFormatKt.formatPhoneNumberPartial(lastDigits);
                view.setText(TextHelper.highlightText(view.getContext(), formattedPhone, formattedLastDigits));
            } else {
                view.setText(formattedPhone);
            }
        } else {
            view.setText(null);
        }
    }

    /**
     * Форматирует текст с возможностью выделения определенной подстроки.
     * Применяет выделение текста указанной подстроки, если она предоставлена.
     *
     * @param view TextView для отображения текста
     * @param text Исходный текст для отображения
     * @param highlightedText Подстрока, которая должна быть выделена, или null, если выделение не требуется
     */
    public static void setLabelText(TextView view, String text, String highlightedText) {
        if (text != null) {
            // An empty highlight counts as none, and a null text clears the view.
            if (highlightedText != null && !highlightedText.isEmpty()) {
                view.setText(TextHelper.highlightText(view.getContext(), text, highlightedText));
            } else {
                view.setText(text);
            }
        } else {
            view.setText(null);
        }
    }

    /**
     * Отображает текст с поддержкой кликабельных ссылок.
     *
     * @param view TextView для отображения кликабельного текста
     * @param linkText Текст со ссылками или обычный текст
     */
    public static void setTextWithLinks(TextView view, CharSequence linkText) {
        view.setText(linkText);
        // Set after the text so the links in it respond to taps; without a movement method they
        // render but do nothing.
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Преобразует текст в нижний регистр перед отображением.
     * Применяет преобразование регистра к тексту и устанавливает его в TextView.
     *
     * @param view TextView для отображения текста
     * @param text Исходный текст для отображения и преобразования в нижний регистр
     */
    public static void setLowercaseText(TextView view, String text) {
        if (text != null) {
            // toLowerCase() with no argument uses the device's default locale, so the result can
            // differ between locales.
            view.setText(text.toLowerCase());
        } else {
            view.setText(null);
        }
    }

    /**
     * Устанавливает текст с поддержкой множественного числа из ресурсов.
     * Использует plurals из ресурсов приложения и подставляет значение count.
     *
     * @param view TextView для отображения текста
     * @param pluralsResId ID ресурса с множественными формами строки
     * @param count Количество для определения формы множественного числа и подстановки
     */
    public static void setPluralText(TextView view, int pluralsResId, int count) {
        // count is passed twice: once to pick the plural form and once as the format argument. In
        // English, 1 gives the "one" form and 5 gives "other" with 5 filled in.
        view.setText(view.getContext().getResources().getQuantityString(pluralsResId, count, count));
    }

    /**
     * Устанавливает текст любого объекта, преобразуя его в строку.
     * Преобразует переданный объект в строковое представление и устанавливает его в TextView.
     *
     * @param view TextView для отображения текста
     * @param value Объект, который будет преобразован в строку и отображен
     */
    public static void setTextValue(TextView view, Object value) {
        // String.valueOf turns a null value into the four letters null rather than clearing the
        // view.
        view.setText(String.valueOf(value));
    }

    /**
     * Устанавливает цвет текста для TextView.
     * Применяет указанный цвет к тексту.
     *
     * @param view TextView, цвет текста которого необходимо изменить
     * @param color Значение цвета в формате ARGB
     */
    public static void setTextColorValue(TextView view, int color) {
        view.setTextColor(color);
    }

    /**
     * Устанавливает цвет текста для TextView из ресурса цвета.
     * Если ресурс цвета равен 0, цвет не изменяется.
     *
     * @param view TextView, цвет текста которого необходимо изменить
     * @param colorRes ID ресурса цвета или 0 для сохранения текущего цвета
     */
    public static void setTextColorRes(TextView view, int colorRes) {
        // 0 means no resource, so the current colour stays.
        if (colorRes != 0) {
            view.setTextColor(ContextCompat.getColor(view.getContext(), colorRes));
        }
    }

    /**
     * Устанавливает приглушенный или обычный цвет текста.
     * Для приглушенного текста используется textColorSubtleDark, для обычного - textColorDark.
     *
     * @param view TextView, цвет текста которого необходимо изменить
     * @param isSubtle true для приглушенного цвета текста, false для обычного цвета
     */
    public static void setSubtleTextColor(TextView view, boolean isSubtle) {
        if (isSubtle) {
            view.setTextColor(ContextCompat.getColor(view.getContext(), R.color.textColorSubtleDark));
        } else {
            view.setTextColor(ContextCompat.getColor(view.getContext(), R.color.textColorDark));
        }
    }

    /**
     * Устанавливает текст из ресурса. 
     * Если идентификатор ресурса равен 0, текст будет установлен в null.
     *
     * @param textView TextView, в который будет установлен текст
     * @param textRes ID строкового ресурса или 0 для очистки текста
     */
    public static void setTextResOrClear(TextView textView, int textRes) {
        // 0 means no resource and clears the text instead of looking one up.
        if (textRes != 0) {
            textView.setText(textRes);
        } else {
            textView.setText(null);
        }
    }

    /**
     * Устанавливает размер текста.
     * Изменяет размер текста на указанное значение в sp.
     *
     * @param textView TextView, размер текста которого необходимо изменить
     * @param sizeSp Размер текста в sp (scale-independent pixels)
     */
    public static void setTextStyle(TextView textView, int sizeSp) {
        TextViewKt.setTextSizeSp(textView, sizeSp);
    }

    /**
     * Добавляет к тексту двоеточие в конце и устанавливает его в TextView.
     * Формат: "текст:"
     *
     * @param textView TextView, в который будет установлен текст
     * @param text Исходный текст для отображения
     */
    public static void setLabelColon(TextView textView, String text) {
        // "Name" becomes "Name:"; a null text becomes "null:".
        textView.setText(String.format(Locale.getDefault(), "%s:", text));
    }

    /**
     * Устанавливает в TextView текст, обработанный TextHelper.collapseSpaces.
     *
     * @param textView TextView, в который будет установлен текст
     * @param htmlText Исходный текст
     */
    public static void setHtmlText(TextView textView, String htmlText) {
        textView.setText(TextHelper.collapseSpaces(htmlText));
    }

    /**
     * Включает или выключает подчеркивание текста в TextView.
     *
     * @param textView TextView, текст в котором будет подчеркнут или не подчеркнут
     * @param underline true - включить подчеркивание, false - выключить подчеркивание
     */
    public static void setUnderline(TextView textView, boolean underline) {
        if (underline) {
            // The OR and AND-NOT touch only the underline bit, keeping flags such as
            // strike-through or anti-aliasing.
            textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        } else {
            textView.setPaintFlags(textView.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        }
    }
    // The names the generated bindings call, on the helpers above.
    public static void setText(TextView view, String text) {
        view.setText(text);
    }

    public static void setAmountText(TextView view, String amountText) {
        setText(view, amountText);
    }

    public static void setTextRes(TextView view, int textRes) {
        setTextResOrClear(view, textRes);
    }

    public static void setNumberText(TextView view, int number) {
        setTextValue(view, number);
    }

    public static void setTextColor(TextView view, int colorRes) {
        setTextColorRes(view, colorRes);
    }

    public static void setDurationText(TextView view, int pluralsResId, int duration) {
        setPluralText(view, pluralsResId, duration);
    }

    public static void setHeading(TextView view, Boolean isHeading) {
        setBoldText(view, isHeading);
    }

    public static void bindTitle(TextView view, String text, String query) {
        setLabelText(view, text, query);
    }

    public static void bindSubtitle(TextView view, String text, String query) {
        setLabelText(view, text, query);
    }

    public static void setStrikeThrough(TextView view, boolean strikeThrough) {
        if (strikeThrough) {
            view.setPaintFlags(view.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            view.setPaintFlags(view.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
