/*
 * Binds the safe_dialog layout: a LinearLayout root with a countdown view, a code input and a
 * phone text view, all found by ID. inflate creates the tree and hands its root to bind. bind
 * looks up the three IDs in order and throws, naming the first one that is absent. Otherwise it
 * returns a binding whose final fields point at those views.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrilio.duanju.R;
import com.hjq.widget.view.CountdownView;

public final class SafeDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CountdownView countdownView;

    @NonNull
    public final AppCompatEditText safeCodeEditText;

    @NonNull
    public final AppCompatTextView safePhoneTextView;

    /**
     * Keeps the views as passed, with no null checks; bind checks each one before calling it.
     */
    public SafeDialogBinding(@NonNull LinearLayout rootView,
            @NonNull CountdownView countdownView, @NonNull AppCompatEditText safeCodeEditText,
            @NonNull AppCompatTextView safePhoneTextView) {
        this.rootView = rootView;
        this.countdownView = countdownView;
        this.safeCodeEditText = safeCodeEditText;
        this.safePhoneTextView = safePhoneTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SafeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SafeDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the call returns the dialog root itself, which bind needs; a
        // parent, if given, still supplies layout params.
        View root = inflater.inflate(R.layout.safe_dialog, parent, false);
        // Requires a non-null parent in this case, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SafeDialogBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // If tv_safe_phone alone is missing, the first two lookups pass, the third breaks out, and
        // id names tv_safe_phone in the message.
        missingId: {
            id = R.id.cv_safe_countdown;
            CountdownView countdownView = ViewBindings.findChildViewById(rootView, id);
            if (countdownView == null) {
                break missingId;
            }

            id = R.id.et_safe_code;
            AppCompatEditText safeCodeEditText = ViewBindings.findChildViewById(rootView, id);
            if (safeCodeEditText == null) {
                break missingId;
            }

            id = R.id.tv_safe_phone;
            AppCompatTextView safePhoneTextView = ViewBindings.findChildViewById(rootView, id);
            if (safePhoneTextView == null) {
                break missingId;
            }

            return new SafeDialogBinding((LinearLayout) rootView, countdownView, safeCodeEditText,
                    safePhoneTextView);
        }
        // getResourceName turns the failed id back into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
