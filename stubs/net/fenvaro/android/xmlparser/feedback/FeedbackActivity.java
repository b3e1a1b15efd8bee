package net.fenvaro.android.xmlparser.feedback;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.util.Pair;

import net.fenvaro.android.xmlparser.application.AbstractApplication;

/**
 * Stand-in for the maker's feedback screen (net.fenvaro.android.xmlparser library), which no
 * registry serves: a text box and a send button that hands the text to a mail app (ACTION_SENDTO),
 * addressed to the app's feedback address (AbstractApplication.getTransitionPair()), with the app
 * and the device in the subject. The "ui_mode" extra (1 light, 2 dark) sets its theme.
 */
public class FeedbackActivity extends AppCompatActivity {
    public static final int DEFAULT_MODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int uiMode = getIntent().getIntExtra("ui_mode", DEFAULT_MODE);
        getDelegate().setLocalNightMode(uiMode == 2
                ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(48, 48, 48, 48);
        EditText text = new EditText(this);
        text.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        text.setMinLines(5);
        text.setGravity(Gravity.TOP);
        root.addView(text, new LinearLayout.LayoutParams(-1, -2));
        Button send = new Button(this);
        send.setText(android.R.string.ok);
        send.setOnClickListener(v -> send(text.getText().toString()));
        root.addView(send, new LinearLayout.LayoutParams(-2, -2));
        setContentView(root);
    }

    private void send(String body) {
        String product = getPackageName();
        String address = "";
        Application application = getApplication();
        if (application instanceof AbstractApplication) {
            Pair<String, String> info = ((AbstractApplication) application).getTransitionPair();
            product = info.first;
            address = info.second;
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{address});
        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback " + product + " (" + Build.MODEL + ", Android " + Build.VERSION.RELEASE + ")");
        intent.putExtra(Intent.EXTRA_TEXT, body);
        try {
            startActivity(intent);
            finish();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
