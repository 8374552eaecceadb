/*
 * Rebuilds side sheet saved states from a parcel, with or without a class loader, and allocates
 * arrays of them; Parcelable uses it when state is restored.
 */
package sidesheet;

import android.os.Parcel;
import android.os.Parcelable;

/** Creates side sheet saved states from parcels. */
public final class SavedStateCreator implements Parcelable.ClassLoaderCreator<SideSheetSavedState> {
    @Override
    public SideSheetSavedState createFromParcel(Parcel source, ClassLoader loader) {
        return new SideSheetSavedState(source, loader);
    }

    @Override
    public SideSheetSavedState createFromParcel(Parcel source) {
        // Without a loader, the same constructor receives null.
        return new SideSheetSavedState(source, null);
    }

    @Override
    public SideSheetSavedState[] newArray(int size) {
        return new SideSheetSavedState[size];
    }
}
