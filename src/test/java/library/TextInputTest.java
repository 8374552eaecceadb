/*
 * Exercises a TextInputLayout's start-icon strip, its accessibility node and its posted runnable
 * under Robolectric. Each test works on the layout built in the fields, sets its fields directly
 * and then checks visibility, measured offsets or node contents. When attribute values are needed,
 * start() builds a separate strip from a hand-made attribute list.
 */
package library;

import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.appcompat.widget.TintTypedArray;
import androidx.core.view.ViewCompat;

import app.textinput.StartIconLayout;
import app.textinput.TextInputRunnable;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextInputTest {
  final Context context = new ContextThemeWrapper(getApplication(), androidx.appcompat.R.style.Theme_AppCompat);
  /**
   * JUnit makes a new instance for every test, so each test starts from a fresh layout and no hint
   * or error leaks between tests.
   */
  final TextInputLayout layout = new TextInputLayout(context);

  /** Slot 59: the prefix text, 67: the icon size. */
  StartIconLayout start(String prefix, String size) {
    // Only slots 59 and 67 get attribute ids and the rest stay 0, so the typed array holds the two
    // given values at exactly those indexes.
    int[] slots = new int[71];
    slots[59] = android.R.attr.text;
    slots[67] = android.R.attr.minWidth;
    return new StartIconLayout(layout, TintTypedArray.obtainStyledAttributes(context, Robolectric.buildAttributeSet()
        .addAttribute(slots[59], prefix).addAttribute(slots[67], size).build(), slots));
  }

  @Test
  public void startIconShowsAndHidesWithItsDrawable() {
    StartIconLayout start = layout.startLayout;
    assertEquals(View.GONE, start.getVisibility());
    start.setStartIconDrawable(new ColorDrawable());
    assertEquals(View.VISIBLE, start.startIconView.getVisibility());
    assertEquals(View.VISIBLE, start.getVisibility());
    start.setPaddingRelative(3, 0, 0, 0);
    ((ViewGroup.MarginLayoutParams) start.startIconView.getLayoutParams()).setMarginEnd(4);
    // OR-ing EXACTLY onto 20 gives the same spec as MeasureSpec.makeMeasureSpec(20, EXACTLY), so
    // the icon measures 20 wide; a height spec of 0 is UNSPECIFIED.
    start.startIconView.measure(20 | View.MeasureSpec.EXACTLY, 0);
    // The offset is start padding, icon width and icon end margin: 3 + 20 + 4 = 27.
    assertEquals(3 + 20 + 4, start.getPrefixOffset());
    start.setStartIconDrawable(null);
    assertEquals(View.GONE, start.startIconView.getVisibility());
    assertEquals(View.GONE, start.getVisibility());
    // Once the icon is GONE, its width and margin drop out, and the edit text's own start padding
    // is added to the strip's 3.
    assertEquals(3 + ViewCompat.getPaddingStart(layout.editText), start.getPrefixOffset());
  }

  @Test
  public void prefixTextShowsUnlessHiddenAndIconSizeIsChecked() {
    // The "30px" dimension reaches the icon as a minimum width of 30 pixels, and the "$" prefix
    // alone is enough to show the strip.
    StartIconLayout start = start("$", "30px");
    assertEquals("$", start.prefixText.toString());
    assertEquals(View.VISIBLE, start.getVisibility());
    assertEquals(30, start.startIconView.getMinimumWidth());
    start.textHidden = true;
    start.updateVisibility();
    assertEquals(View.GONE, start.prefixTextView.getVisibility());
    assertEquals(View.GONE, start.getVisibility());
    // An empty prefix string is stored as null, not as empty text.
    assertNull(start("", "0px").prefixText);
    assertEquals("startIconSize cannot be less than 0", assertThrows(IllegalArgumentException.class, () -> start("$", "-1px")).getMessage());
  }

  @Test
  public void accessibilityNodeTellsTextHintPlaceholderErrorAndMaxLength() {
    // While the hint is collapsed and the field is empty, the node text joins the hint and the
    // placeholder with a comma.
    layout.hint = "Name";
    layout.placeholderText = "Ada";
    AccessibilityNodeInfo node = layout.editText.createAccessibilityNodeInfo();
    assertEquals("Name, Ada", node.getText().toString());
    assertEquals("Name", node.getHintText().toString());
    assertTrue(node.isShowingHintText());
    assertNull(node.getError());
    // With the hint expanded only the hint stays in the node text, and with no hint only the
    // placeholder.
    layout.hintExpanded = true;
    assertEquals("Name", layout.editText.createAccessibilityNodeInfo().getText().toString());
    layout.hint = null;
    assertEquals("Ada", layout.editText.createAccessibilityNodeInfo().getText().toString());
    // With "Bob" (3 characters) the counter maximum of 3 is reported, and with no error set the
    // overflow description becomes the node's error.
    layout.editText.setText("Bob");
    layout.counterMaxLength = 3;
    layout.counterOverflowDescription = "Too long";
    node = layout.editText.createAccessibilityNodeInfo();
    assertEquals("Bob", node.getText().toString());
    assertEquals(3, node.getMaxTextLength());
    assertEquals("Too long", node.getError().toString());
    // A set error wins over the overflow description, and with the maximum raised to 4 the node
    // reports -1, AccessibilityNodeInfo's value for no maximum.
    layout.error = "Taken";
    layout.counterMaxLength = 4;
    node = layout.editText.createAccessibilityNodeInfo();
    assertEquals("Taken", node.getError().toString());
    assertEquals(-1, node.getMaxTextLength());
  }

  @Test
  public void runnableClicksTheEndIconOrRelayoutsTheEditText() {
    layout.endLayout.endIconView.setOnClickListener(v -> layout.hint = "clicked");
    new TextInputRunnable(layout, 0).run();
    assertEquals("clicked", layout.hint);
    // Measuring and laying out first clears any pending request, so isLayoutRequested() can turn
    // true only because of the runnable.
    layout.measure(0, 0);
    layout.layout(0, 0, 200, 100);
    assertFalse(layout.editText.isLayoutRequested());
    new TextInputRunnable(layout, 1).run();
    assertTrue(layout.editText.isLayoutRequested());
  }
}
