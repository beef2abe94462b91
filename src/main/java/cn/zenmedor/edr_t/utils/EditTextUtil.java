package cn.zenmedor.edr_t.utils;

import android.widget.EditText;

public class EditTextUtil {

    private EditTextUtil() {
    }

    /**
     * Cuts the amount in editText to at most two decimals and maxIntegerLength digits before the
     * point, e.g. with 8, "12.345" becomes "12.34" and "123456789" becomes "12345678". The text
     * is set again only when it changed, so calling this from a TextWatcher settles after one
     * round.
     */
    public static void keepTwoDecimals(EditText editText, int maxIntegerLength) {
        String text = editText.getText().toString();
        int dot = text.indexOf('.');
        String integerPart = dot < 0 ? text : text.substring(0, dot);
        String decimalPart = dot < 0 ? "" : text.substring(dot);
        if (integerPart.length() > maxIntegerLength) {
            integerPart = integerPart.substring(0, maxIntegerLength);
        }
        if (decimalPart.length() > 3) {
            decimalPart = decimalPart.substring(0, 3);
        }
        String result = integerPart + decimalPart;
        if (!result.equals(text)) {
            editText.setText(result);
            editText.setSelection(result.length());
        }
    }
}
