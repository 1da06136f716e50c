/*
 * Gives typed access to the views of layout R.layout.f0: a LinearLayout root containing a nested
 * LinearLayout, a TextView and a ProgressBar. inflate builds the tree and passes its root to bind.
 * bind resolves the three children in order and either returns a binding or throws with the
 * resource name of the first id not found.
 */
package com.calmevel.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmevel.merchant.R;

public final class ViewLoadingWidgetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A second LinearLayout found by id under the root, distinct from rootView, which is what
     * getRoot returns.
     */
    @NonNull
    public final LinearLayout loadingLayout;

    @NonNull
    public final TextView loadingMsg;

    @NonNull
    public final ProgressBar progressBar;

    private ViewLoadingWidgetBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout loadingLayout, @NonNull TextView loadingMsg,
            @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.loadingLayout = loadingLayout;
        this.loadingMsg = loadingMsg;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewLoadingWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a detached inflate; adding the root to a container is left to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewLoadingWidgetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.f0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewLoadingWidgetBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.W0;
            LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }

            id = R.id.X0;
            TextView loadingMsg = ViewBindings.findChildViewById(rootView, id);
            if (loadingMsg == null) {
                break missingId;
            }

            // The lookup only searches this tree, so sharing R.id.u1 with the ProgressBar in
            // PageStatusLoadingBinding causes no clash.
            id = R.id.u1;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // Reached only when all three lookups succeed; the cast requires the root of
            // R.layout.f0 to be a LinearLayout.
            return new ViewLoadingWidgetBinding((LinearLayout) rootView, loadingLayout, loadingMsg,
                    progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
