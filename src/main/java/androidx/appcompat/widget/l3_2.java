package androidx.appcompat.widget;

import android.os.Parcel;
import android.os.Parcelable;

import sidesheet.SideSheetSavedState;

/** Creates saved states from parcels; kind 12 is the side sheet's. */
public final class l3_2 implements Parcelable.ClassLoaderCreator<SideSheetSavedState> {
    public final int kind;

    public l3_2(int kind) {
        this.kind = kind;
    }

    @Override
    public SideSheetSavedState createFromParcel(Parcel source, ClassLoader loader) {
        return new SideSheetSavedState(source, loader);
    }

    @Override
    public SideSheetSavedState createFromParcel(Parcel source) {
        return new SideSheetSavedState(source, null);
    }

    @Override
    public SideSheetSavedState[] newArray(int size) {
        return new SideSheetSavedState[size];
    }
}
