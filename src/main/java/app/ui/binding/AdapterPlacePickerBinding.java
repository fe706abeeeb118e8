/*
 * Wraps the adapter_place_picker layout, whose root is itself a single TextView that is exposed
 * both as the root and as textView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvatra.gastro.meals.R;

public final class AdapterPlacePickerBinding {

    private final TextView rootView;

    public final TextView textView;

    private AdapterPlacePickerBinding(TextView rootView,
            TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    public TextView getRoot() {
        return rootView;
    }

    /**
     * A null root is rejected with a NullPointerException whose message is rootView. Any other
     * view that is not a TextView fails with ClassCastException at the cast.
     */
    public static AdapterPlacePickerBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView textView = (TextView) rootView;

        return new AdapterPlacePickerBinding((TextView) rootView, textView);
    }

    public static AdapterPlacePickerBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_place_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
