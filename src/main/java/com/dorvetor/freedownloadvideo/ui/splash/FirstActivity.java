/*
 * First-run screen with one tappable text view. It builds its view binding by hand, and a later
 * setup step attaches a click handler to that text. init reads the binding that inflateBinding
 * made, so the base class must call inflateBinding first.
 */
package com.dorvetor.freedownloadvideo.ui.splash;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.databinding.FrameTextBinding;

import com.dorvetor.freedownloadvideo.R;

import splash.ClickAdapter;

import ui.activity.BaseBindingActivity;

public final class FirstActivity extends BaseBindingActivity {

    @Override
    public final ViewBinding inflateBinding(LayoutInflater layoutInflater) {
        // The layout's root must be a FrameLayout, because the binding below casts it to one.
        View view = layoutInflater.inflate(R.layout.activity_first_screen, null, false);
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tvLetStart);
        // Fails at once and names the missing view, rather than failing later on a null text view.
        if (textView == null) {
            String resourceName = view.getResources().getResourceName(R.id.tvLetStart);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new FrameTextBinding((FrameLayout) view, textView);
    }

    @Override
    public final void init() {
        FrameTextBinding binding = (FrameTextBinding) getBinding();
        // The adapter gets this activity and the case value 0.
        ClickAdapter listener = new ClickAdapter(this, 0);
        binding.textView.setOnClickListener(listener);
    }
}
