package cn.zenmedor.edr_t.widget;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Card number field that shows the characters in groups of four, e.g. "6222 0212 3456 7890",
 * both while typing and after setText. getTextWithoutSpace gives the number without the spaces.
 */
public class BankCardNumEditText extends AppCompatEditText {

    public BankCardNumEditText(Context context) {
        super(context);
        init();
    }

    public BankCardNumEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BankCardNumEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcherCommon() {
            @Override
            public void afterTextChanged(Editable s) {
                String grouped = group(s.toString().replace(" ", ""));
                // Replacing re-enters this watcher once with text that is already grouped.
                if (!grouped.equals(s.toString())) {
                    s.replace(0, s.length(), grouped);
                }
            }
        });
    }

    private static String group(String text) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                sb.append(' ');
            }
            sb.append(text.charAt(i));
        }
        return sb.toString();
    }

    public String getTextWithoutSpace() {
        Editable text = getText();
        return text == null ? "" : text.toString().replace(" ", "");
    }
}
