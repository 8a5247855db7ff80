/*
 * Gives typed access to the views of the register_activity layout: a LinearLayout root and six
 * child views picked out by resource ID. inflate builds the layout and passes its root to bind, or
 * a caller with an existing root calls bind directly. bind looks up each ID in a fixed order. It
 * either returns a binding holding every view or throws, naming the first ID it could not find.
 * All fields are final and set once in the constructor, so a binding keeps pointing at the tree it
 * was made from.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrilio.duanju.R;
import com.hjq.bar.TitleBar;
import com.hjq.widget.view.PasswordEditText;
import com.hjq.widget.view.RegexEditText;
import com.hjq.widget.view.SubmitButton;

public final class RegisterActivityBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Bound from R.id.btn_dialog_center_menu; the field name does not match the ID, so search by
     * the ID when changing the layout.
     */
    @NonNull
    public final TextView dialogMenuView;

    @NonNull
    public final SubmitButton commitButton;

    @NonNull
    public final RegexEditText answerEditText;

    @NonNull
    public final PasswordEditText passwordEditText;

    @NonNull
    public final RegexEditText phoneEditText;

    @NonNull
    public final TitleBar titleBar;

    /**
     * Stores the views without checking them; only bind verifies that each one is present, so a
     * direct caller must supply non-null views from one tree.
     */
    public RegisterActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogMenuView,
            @NonNull SubmitButton commitButton, @NonNull RegexEditText answerEditText,
            @NonNull PasswordEditText passwordEditText, @NonNull RegexEditText phoneEditText,
            @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.dialogMenuView = dialogMenuView;
        this.commitButton = commitButton;
        this.answerEditText = answerEditText;
        this.passwordEditText = passwordEditText;
        this.phoneEditText = phoneEditText;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RegisterActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RegisterActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets LayoutInflater build the root's layout params from it, while
        // attachToRoot false makes inflate return the root itself, which bind needs.
        View root = inflater.inflate(R.layout.register_activity, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RegisterActivityBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups follow ID-name order, and id is set before each one, so a break leaves id naming
        // the first missing view; if title_bar and et_register_phone were both absent, only
        // et_register_phone is reported.
        missingId: {
            id = R.id.btn_dialog_center_menu;
            TextView dialogMenuView = ViewBindings.findChildViewById(rootView, id);
            if (dialogMenuView == null) {
                break missingId;
            }

            id = R.id.btn_register_commit;
            SubmitButton commitButton = ViewBindings.findChildViewById(rootView, id);
            if (commitButton == null) {
                break missingId;
            }

            id = R.id.et_register_answer;
            RegexEditText answerEditText = ViewBindings.findChildViewById(rootView, id);
            if (answerEditText == null) {
                break missingId;
            }

            id = R.id.et_register_password1;
            PasswordEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
            if (passwordEditText == null) {
                break missingId;
            }

            id = R.id.et_register_phone;
            RegexEditText phoneEditText = ViewBindings.findChildViewById(rootView, id);
            if (phoneEditText == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // Reached only when all six lookups found a view; the cast throws ClassCastException
            // if the root is not a LinearLayout.
            return new RegisterActivityBinding((LinearLayout) rootView, dialogMenuView,
                    commitButton, answerEditText, passwordEditText, phoneEditText, titleBar);
        }
        // getResourceName gives "package:type/entry", for example
        // "com.jalrilio.duanju:id/title_bar".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
