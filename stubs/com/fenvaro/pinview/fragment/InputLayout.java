package com.fenvaro.pinview.fragment;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * Stand-in for the PIN library's PIN entry view (the library is not served): a frame around one
 * number field, which the clear button empties (ClickHandler 26).
 */
public class InputLayout extends FrameLayout {
    public final EditText pinInput;

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pinInput = new EditText(context);
        pinInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        addView(pinInput, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
