/*
 * Carries the sheet's integer state through view state saving. The behavior-based constructor
 * copies behavior.state, writeToParcel writes the super state and then that int, and the Parcel
 * constructor reads them back in that order.
 */
package sidesheet;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import androidx.annotation.NonNull;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetSavedState extends androidx.customview.view.AbsSavedState {
  @NonNull
  public static final Parcelable.Creator<SideSheetSavedState> CREATOR = new SavedStateCreator();

  public final int state;

  @Override
  public void writeToParcel(@NonNull Parcel out, int flags) {
    out.writeParcelable(getSuperState(), flags);
    out.writeInt(this.state);
  }

  public SideSheetSavedState(Parcel source, ClassLoader loader) {
    super(source, loader);
    // Read only after super(source, loader) has consumed the super state, so the int comes from
    // the position where writeToParcel put it.
    this.state = source.readInt();
  }

  public SideSheetSavedState(@NonNull AbsSavedState superState, @NonNull SideSheetBehavior behavior) {
    super(superState);
    // Captures behavior.state at the moment of saving.
    this.state = behavior.state;
  }
}
