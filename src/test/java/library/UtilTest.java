/*
 * Calls the app's standalone helpers directly and checks their results, the identity of the
 * objects they return and the exceptions they throw. Only the view tests need Android views, and
 * ring() plants raw deque states that the public methods can hardly reach.
 */
package library;

import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;

import android.graphics.drawable.DrawableWrapper;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.callback.DrawableCallbackAdapter;
import app.util.*;
import core.*;
import coroutines.ContinuationImpl;
import functions.*;
import lambdas.*;
import runtime.*;
import tuples.Pair;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
  @Test
  public void encryptThenDecryptGivesTheText() throws Exception {
    String secret = AppUtils.encrypt("key", "catalog \u00e9");
    assertEquals("catalog \u00e9", AppUtils.decrypt("key", secret));
  }

  @Test
  public void growCapacityAndWrapperClasses() {
    assertEquals(-1, AppUtils.growCapacity(-1));
    assertEquals(3, AppUtils.growCapacity(2));
    assertEquals(5, AppUtils.growCapacity(3));
    // 1 << 30 is the largest power of two an int holds; at that size the result is capped at
    // Integer.MAX_VALUE instead of grown.
    assertEquals(Integer.MAX_VALUE, AppUtils.growCapacity(1 << 30));
    assertSame(Integer.class, AppUtils.toWrapperClass(new ClassReference(int.class)));
    assertSame(String.class, AppUtils.toWrapperClass(new ClassReference(String.class)));
  }

  @Test
  public void checkFunction2CastRejectsOtherArities() {
    AppUtils.checkFunction2Cast(null);
    // Only null and a function reporting arity 2 pass; Function0, Function1 and an arity-1
    // function all fail below.
    AppUtils.checkFunction2Cast((ArityFunction) () -> 2);
    for (AnyFunction f : new AnyFunction[] {new Function0() {}, new Function1() {}, (ArityFunction) () -> 1}) {
      ClassCastException e = assertThrows(ClassCastException.class, () -> AppUtils.checkFunction2Cast(f));
      assertEquals(f.getClass().getName() + " cannot be cast to kotlin.jvm.functions.Function2", e.getMessage());
      // No frame may name AppUtils, so the trace begins at the caller rather than inside the
      // check.
      for (StackTraceElement frame : e.getStackTrace()) {
        assertNotEquals(AppUtils.class.getName(), frame.getClassName());
      }
    }
  }

  @Test
  public void createCoroutinePicksByFunctionAndContext() {
    AnyFunction f = new AnyFunction() {};
    Continuation plain = () -> EmptyExecutionContext.INSTANCE;
    // A completion with the empty context gives a RestrictedCoroutine, and any other context gives
    // a ContextCoroutine that keeps that context.
    assertTrue(AppUtils.createCoroutine("r", plain, f) instanceof RestrictedCoroutine);
    ExecutionContext context = new ExecutionContext() {};
    Continuation other = () -> context;
    Continuation c = AppUtils.createCoroutine("r", other, f);
    assertTrue(c instanceof ContextCoroutine);
    assertSame(context, c.getContext());
    ContinuationImpl impl = new ContinuationImpl(plain) {
      public Continuation create(Object receiver, Continuation completion) {
        // This returns other only for exactly these arguments, so assertSame proves that
        // createCoroutine hands receiver and completion to create() and returns its result.
        return completion == other && receiver == "r" ? other : null;
      }
    };
    assertSame(other, AppUtils.createCoroutine("r", other, impl));
    assertTrue(assertThrows(NullPointerException.class, () -> AppUtils.createCoroutine("r", null, f)).getMessage().endsWith("completion"));
  }

  @Test
  public void findTextViewsAndSuppressLayout() {
    Toolbar bar = new Toolbar(new ContextThemeWrapper(getApplication(), androidx.appcompat.R.style.Theme_AppCompat));
    bar.setTitle("Walls");
    bar.setSubtitle("All");
    List found = AppUtils.findTextViews(bar, "Walls");
    assertEquals(1, found.size());
    assertEquals("Walls", ((TextView) found.get(0)).getText().toString());
    assertTrue(AppUtils.findTextViews(bar, "None").isEmpty());
    FrameLayout group = new FrameLayout(getApplication());
    AppUtils.setSuppressLayout(group, true);
    assertTrue(group.isLayoutSuppressed());
    AppUtils.setSuppressLayout(group, false);
    assertFalse(group.isLayoutSuppressed());
  }

  @Test
  public void toMapBySize() {
    assertSame(EmptyMap.INSTANCE, MapsKt.toMap(new ArrayList()));
    assertEquals("{a=1}", MapsKt.toMap(new ArrayList(Arrays.asList(new Pair("a", 1)))).toString());
    // The later value 3 replaces b's 1, but b keeps its first position ahead of a.
    assertEquals("{b=3, a=2}", MapsKt.toMap(new ArrayList(Arrays.asList(new Pair("b", 1), new Pair("a", 2), new Pair("b", 3)))).toString());
  }

  @Test
  public void copyWithDefaultsTakesMaskedDefaults() {
    Object[] src = {1, 2, 3, 4}, all = new Object[4], tail = new Object[4], head = new Object[4];
    // The three ints are destination offset, start and end; mask bits 2, 4 and 8 replace them with
    // 0, 0 and the source length, so here the whole array is copied.
    ArrayCopyKt.copyWithDefaults(src, all, 9, 9, 9, 2 | 4 | 8);
    // Only the end is masked, so src[2..4) = {3, 4} lands at destination index 1.
    ArrayCopyKt.copyWithDefaults(src, tail, 1, 2, 9, 8);
    // Only the offset is masked, so src[1..3) = {2, 3} lands at index 0.
    ArrayCopyKt.copyWithDefaults(src, head, 3, 1, 3, 2);
    assertArrayEquals(src, all);
    assertArrayEquals(new Object[] {null, 3, 4, null}, tail);
    assertArrayEquals(new Object[] {2, 3, null, null}, head);
  }

  private static RingDeque ring(int head, int size, Object... slots) {
    RingDeque d = new RingDeque(Collections.emptyList());
    d.elements = slots;
    d.head = head;
    d.size = size;
    return d;
  }

  @Test
  public void removeOnRingDequeShiftsTheShorterSide() {
    RingDeque d = new RingDeque(Arrays.asList("a", "b", "c", "d", "e", "f", "g"));
    assertEquals("a", d.remove(0));
    assertEquals("g", d.remove(5));
    assertEquals("c", d.remove(1));
    assertEquals("e", d.remove(2));
    assertEquals("[b, d, f]", d.toString());
    // wrapped rings: the shifted side runs over the array's end
    RingDeque front = ring(6, 6, "c", "d", "e", "f", null, null, "a", "b");
    assertEquals("c", front.remove(2));
    assertEquals("[a, b, d, e, f]", front.toString());
    // Order is a(4) b(5) c(6) d(7) e(0) f(1); removing d shifts the shorter back side, e wrapping
    // from slot 0 to 7. Removing f then nulls slot 0, and the array shows that vacated slots are
    // cleared.
    RingDeque back = ring(4, 6, "e", "f", null, null, "a", "b", "c", "d");
    assertEquals("d", back.remove(3));
    assertEquals("f", back.remove(4));
    assertArrayEquals(new Object[] {null, null, null, null, "a", "b", "c", "e"}, back.elements);
    for (RingDeque r : new RingDeque[] {d, ring(0, 0)}) {
      assertThrows(IndexOutOfBoundsException.class, () -> r.remove(-1));
      assertThrows(IndexOutOfBoundsException.class, () -> r.remove(r.size));
    }
  }

  @Test
  public void drawableCallbackAdapterForwardsToItsWrapper() {
    StringBuilder calls = new StringBuilder();
    DrawableWrapper wrapper = new DrawableWrapper(null) {
      public void invalidateSelf() { calls.append("i "); }
      public void scheduleSelf(Runnable what, long when) { calls.append("s").append(when).append(' '); }
      public void unscheduleSelf(Runnable what) { calls.append("u"); }
    };
    DrawableCallbackAdapter adapter = new DrawableCallbackAdapter(wrapper);
    // Clears anything recorded while the wrapper and adapter were built, so only the three
    // forwarded calls count.
    calls.setLength(0);
    adapter.invalidateDrawable(null);
    adapter.scheduleDrawable(null, calls::reverse, 7);
    adapter.unscheduleDrawable(null, calls::reverse);
    assertEquals("i s7 u", calls.toString());
  }
}
