/*
 * Binds a card holding two edit fields and three labels, with the CardView itself as root. Callers
 * must still pass a TextView in fourth position, so that the following three TextViews land on
 * firstLabel, secondLabel and thirdLabel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class SearchBarBinding implements ViewBinding {
  @NonNull public final CardView cardView;

  @NonNull public final AppCompatEditText firstInput;

  @NonNull public final AppCompatEditText secondInput;

  @NonNull public final TextView firstLabel;

  @NonNull public final TextView secondLabel;

  @NonNull public final TextView thirdLabel;

  // extraLabel is accepted but not kept
  public SearchBarBinding(
      @NonNull CardView cardView,
      @NonNull AppCompatEditText firstInput,
      @NonNull AppCompatEditText secondInput,
      @NonNull TextView extraLabel,
      @NonNull TextView firstLabel,
      @NonNull TextView secondLabel,
      @NonNull TextView thirdLabel) {
    // The edit fields come straight from the second and third arguments. Reading or listening to
    // their text is left to the caller, as this class offers nothing beyond its fields and
    // getRoot.
    this.cardView = cardView;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return cardView;
  }
}
