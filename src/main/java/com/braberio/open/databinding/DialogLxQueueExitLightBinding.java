/*
 * Builds the typed view holder for the dialog_lx_queue_exit_light layout. It exposes the
 * LinearLayout root and two required text views, continueQueueButton and exitQueueButton. bind
 * throws if either view is absent.
 */
package com.braberio.open.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.open.R;

public final class DialogLxQueueExitLightBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView continueQueueButton;

    @NonNull
    public final TextView exitQueueButton;

    private DialogLxQueueExitLightBinding(@NonNull LinearLayout rootView,
            @NonNull TextView continueQueueButton, @NonNull TextView exitQueueButton) {
        this.rootView = rootView;
        this.continueQueueButton = continueQueueButton;
        this.exitQueueButton = exitQueueButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLxQueueExitLightBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates unattached and with no parent, so the caller adds getRoot to a dialog or
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLxQueueExitLightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so that bind receives the layout root. A true attachToParent then
        // needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.dialog_lx_queue_exit_light, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLxQueueExitLightBinding bind(@NonNull View rootView) {
        int id;
        // The continue button is checked first, so if both buttons are missing the error names
        // continueQueueButton.
        missingId: {
            id = R.id.continueQueueButton;
            TextView continueQueueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueQueueButton == null) {
                break missingId;
            }

            id = R.id.exitQueueButton;
            TextView exitQueueButton = ViewBindings.findChildViewById(rootView, id);
            if (exitQueueButton == null) {
                break missingId;
            }

            return new DialogLxQueueExitLightBinding((LinearLayout) rootView, continueQueueButton,
                    exitQueueButton);
        }
        // Turns the failing id into its resource name, for example one ending in
        // ":id/exitQueueButton", for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
