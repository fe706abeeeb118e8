// Stand-in for the unserved Places SDK's AutocompletePrediction: only the two text getters PlacesAdapter reads.
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.style.CharacterStyle;

public abstract class AutocompletePrediction {
    public abstract SpannableString getPrimaryText(CharacterStyle style);

    public abstract SpannableString getSecondaryText(CharacterStyle style);
}
