// Stand-in for Material Components (Snackbar: a message bar with one action, added at the bottom of the screen's content)
package com.google.android.material.snackbar;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Snackbar {
    public static final int LENGTH_INDEFINITE = -2;
    private final ViewGroup parent;
    private final LinearLayout view;
    private final TextView action;

    private Snackbar(ViewGroup parent, CharSequence text) {
        this.parent = parent;
        view = new LinearLayout(parent.getContext());
        view.setBackgroundColor(0xFF323232);
        TextView message = new TextView(parent.getContext());
        message.setText(text);
        message.setTextColor(Color.WHITE);
        view.addView(message, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        action = new TextView(parent.getContext());
        action.setVisibility(View.GONE);
        view.addView(action);
    }

    /**
     * The duration is ignored, so the bar stays until its action is clicked. Material's Snackbar
     * also hides itself after a short or long duration.
     */
    public static Snackbar make(View view, CharSequence text, int duration) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            // Only the android.R.id.content frame is accepted here. Material's Snackbar also stops
            // at a CoordinatorLayout.
            if (v instanceof FrameLayout && v.getId() == android.R.id.content) return new Snackbar((ViewGroup) v, text);
        }
        throw new IllegalArgumentException("No suitable parent found from the given view.");
    }

    public Snackbar setAction(CharSequence text, View.OnClickListener listener) {
        action.setText(text);
        action.setVisibility(View.VISIBLE);
        action.setOnClickListener(v -> {
            listener.onClick(v);
            dismiss();
        });
        return this;
    }

    public Snackbar setActionTextColor(int color) {
        action.setTextColor(color);
        return this;
    }

    public void show() {
        parent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private void dismiss() {
        parent.removeView(view);
    }
}
