package me.fenteza.hiketop.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens: the content view comes from inflateContentView(), then
 * initialize(savedInstanceState, getIntent()) sets the screen up.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(inflateContentView());
        initialize(savedInstanceState, getIntent());
    }

    public abstract View inflateContentView();

    public void initialize(Bundle savedInstanceState, Intent intent) {
    }

    public void openActivity(Class<?> activity) {
        startActivity(new Intent(this, activity));
    }

    /**
     * Shows a short toast; callable from any thread.
     */
    public void showMessage(String message) {
        runOnUiThread(() -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show());
    }
}
