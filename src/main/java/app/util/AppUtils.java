/*
 * Collects static helpers used across the app. They cover function-arity checks, coroutine
 * construction, primitive-to-wrapper class mapping, toolbar view lookup, map capacity growth,
 * layout suppression, AES string encryption and a preference-based refresh timer. The cipher, IV
 * and key fields are shared static state: initCipher fills them, and encrypt and decrypt call it
 * before every cipher.init. Subclasses supply lifecycle binding through the two abstract methods.
 */
package app.util;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleObserver;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.blinksd.popwallz.PopWallzApp;

import core.Checks;
import core.Continuation;
import core.EmptyExecutionContext;
import core.ExecutionContext;
import coroutines.ContinuationImpl;
import functions.AnyFunction;
import functions.Function0;
import functions.Function1;
import lambdas.ContextCoroutine;
import lambdas.RestrictedCoroutine;
import pool.Pool;
import reflection.ClassType;
import runtime.ArityFunction;
import runtime.ClassReference;

public abstract class AppUtils {
   public static Cipher cipher;
   public static IvParameterSpec ivSpec;
   public static SecretKeySpec keySpec;

   public abstract void bindLifecycle(LifecycleObserver observer);

   public abstract void unbindLifecycle(LifecycleObserver observer);

   public AppUtils() {
      new AtomicReference();
   }

   /**
    * Throws ClassCastException unless the function takes exactly two arguments, while null passes.
    * Arity comes from ArityFunction when available, otherwise 0 or 1 by interface, and any other
    * function is treated as taking two.
    */
   public static void checkFunction2Cast(AnyFunction function) {
      boolean isCast = true;
      if(function != null) {
         int arity;
         if(function instanceof ArityFunction) {
            arity = ((ArityFunction)function).getArity();
         } else if(function instanceof Function0) {
            arity = 0;
         } else if(function instanceof Function1) {
            arity = 1;
         } else {
            arity = 2;
         }

         isCast = arity == 2;
      }

      if(!isCast) {
         String oldClassname = function.getClass().getName();
         String message = oldClassname + " cannot be cast to " + "kotlin.jvm.functions.Function2";
         ClassCastException e = new ClassCastException(message);
         Checks.sanitizeStackTrace(AppUtils.class.getName(), e);
         throw e;
      }
   }

   /**
    * A ContinuationImpl creates its own coroutine through create. Otherwise, an empty execution
    * context selects RestrictedCoroutine, and any other context selects ContextCoroutine, which
    * also receives that context.
    */
   public static final Continuation createCoroutine(Object receiver, Continuation completion, AnyFunction function) {
      Checks.checkNotNullParameter(function, "<this>");
      Checks.checkNotNullParameter(completion, "completion");
      if(function instanceof ContinuationImpl) {
         return ((ContinuationImpl)function).create(receiver, completion);
      }
      ExecutionContext context = completion.getContext();
      return context == EmptyExecutionContext.INSTANCE?new RestrictedCoroutine(receiver, completion, function):new ContextCoroutine(completion, context, function, receiver);
   }

   /**
    * Returns the boxed class for a primitive: Integer.TYPE gives Integer.class and Void.TYPE gives
    * Void.class. Non-primitive classes come back unchanged. kClass must be a ClassReference, or
    * the cast throws ClassCastException.
    */
   public static final Class toWrapperClass(ClassType kClass) {
      Checks.checkNotNullParameter(kClass, "<this>");
      Class clazz = ((ClassReference)kClass).getJavaClass();
      return !clazz.isPrimitive()?clazz:(clazz != Long.TYPE?(clazz != Integer.TYPE?(clazz != Character.TYPE?(clazz != Float.TYPE?(clazz != Byte.TYPE?(clazz != Short.TYPE?(clazz != Double.TYPE?(clazz != Boolean.TYPE?(clazz != Void.TYPE?clazz:Void.class):Boolean.class):Double.class):Short.class):Byte.class):Float.class):Character.class):Integer.class):Long.class);
   }

   /**
    * Only direct children of the toolbar are checked, not nested views. TextUtils.equals compares
    * text content and treats two nulls as equal.
    */
   public static ArrayList findTextViews(Toolbar toolbar, CharSequence text) {
      ArrayList foundViews = new ArrayList();

      for(int i = 0; i < toolbar.getChildCount(); ++i) {
         View child = toolbar.getChildAt(i);
         if(child instanceof TextView) {
            TextView tv = (TextView)child;
            if(TextUtils.equals(tv.getText(), text)) {
               foundViews.add(tv);
            }
         }
      }

      return foundViews;
   }

   /**
    * Turns an element count into a hash map capacity. Below 3 it adds one; below 2^30 it divides
    * by the 0.75 load factor and adds one, so 3 gives 5 and 12 gives 17. Larger counts saturate at
    * Integer.MAX_VALUE, and negative input is returned unchanged.
    */
   public static final int growCapacity(int current) {
      if(current >= 0) {
         if(current < 3) {
            ++current;
         } else if(current < 1073741824) {
            current = (int)((float)current / 0.75F + 1.0F);
         } else {
            current = Integer.MAX_VALUE;
         }
      }

      return current;
   }

   /**
    * Shared by all calls: once a NoSuchMethodError shows that suppressLayout is missing, older
    * devices stop trying.
    */
   public static boolean isSuppressLayoutAvailable = true;

   public static void setSuppressLayout(ViewGroup vg, boolean suppress) {
      // From API 29 suppressLayout is part of the public SDK and is called directly.
      if(Build.VERSION.SDK_INT >= 29) {
         vg.suppressLayout(suppress);
      } else if(isSuppressLayoutAvailable) {
         try {
            vg.suppressLayout(suppress);
         } catch (NoSuchMethodError e) {
            isSuppressLayoutAvailable = false;
         }
      }
   }

   public static final Pool lock;
   public static final byte[] header1;
   public static final byte[] header2;
   public static final byte[] header3;
   public static final byte[] header4;
   public static final byte[] header5;
   public static final byte[] header6;
   public static final byte[] header7;

   static {
      lock = new Pool(2);
      header1 = new byte[] {(byte)48, (byte)49, (byte)53, (byte)0};
      header2 = new byte[] {(byte)48, (byte)49, (byte)48, (byte)0};
      header3 = new byte[] {(byte)48, (byte)48, (byte)57, (byte)0};
      header4 = new byte[] {(byte)48, (byte)48, (byte)53, (byte)0};
      header5 = new byte[] {(byte)48, (byte)48, (byte)49, (byte)0};
      header6 = new byte[] {(byte)48, (byte)48, (byte)49, (byte)0};
      header7 = new byte[] {(byte)48, (byte)48, (byte)50, (byte)0};
   }

   // The AES key is the SHA-256 of the passphrase, the IV the first 16 bytes of the key's SHA-256
   public static void initCipher(String key) {
      try {
         String format = String.format("AES/CBC/%s", new Object[]{"PKCS5Padding"});
         cipher = Cipher.getInstance(format);
         MessageDigest instance = MessageDigest.getInstance("SHA-256");
         byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
         byte[] keyHash = Arrays.copyOf(instance.digest(keyBytes), 32);
         ivSpec = new IvParameterSpec(Arrays.copyOf(instance.digest(keyHash), 16));
         keySpec = new SecretKeySpec(keyHash, "AES");
      } catch (Throwable e) {
         // Any failure, such as an unavailable algorithm, is rethrown unchecked, so callers see a
         // RuntimeException.
         throw new RuntimeException(e);
      }
   }

   public static String encrypt(String key, String body) throws InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
      // initCipher must run first, because cipher.init reads the static key and IV that it sets.
      // Rerunning it on every call ties them to this call's key.
      initCipher(key);
      cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
      byte[] encrypted = cipher.doFinal(body.getBytes(StandardCharsets.UTF_8));
      // API 26 and above uses java.util.Base64, while older versions fall back to
      // android.util.Base64 with DEFAULT flags.
      return Build.VERSION.SDK_INT >= 26 ? Base64.getEncoder().encodeToString(encrypted) : android.util.Base64.encodeToString(encrypted, android.util.Base64.DEFAULT);
   }

   public static String decrypt(String key, String body) throws InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
      initCipher(key);
      cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
      byte[] decoded;
      // Decoding makes the same API-level choice of Base64 implementation as encrypt. A wrong key
      // usually surfaces as BadPaddingException from doFinal.
      if(Build.VERSION.SDK_INT >= 26) {
         decoded = cipher.doFinal(Base64.getDecoder().decode(body.getBytes(StandardCharsets.UTF_8)));
      } else {
         decoded = cipher.doFinal(android.util.Base64.decode(body.getBytes(StandardCharsets.UTF_8), android.util.Base64.DEFAULT));
      }
      return new String(decoded);
   }

   // The download button stays while external storage is mounted
   public static boolean shouldShowButton() {
      // A read-only mount reports a different state string, so it returns false.
      return android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState());
   }

   // True when more than 180 seconds have passed since the stored timestamp
   public static boolean isRefreshDue() {
      long now = System.currentTimeMillis();

      long last = 0;
      // The timestamp is kept as a string under the key "crazy". A missing entry yields "0",
      // which, like an unparsable value, leaves last at 0, so a refresh is due.
      String finalLast = PopWallzApp.prefs.getString("crazy", "0");
      try {
         if (!finalLast.equals("0")) {
            last = Long.parseLong(finalLast);
         }
      } catch (Throwable e) {
         last = 0;
      }

      // Integer division truncates to whole seconds: 180999 ms elapsed gives 180 and returns
      // false, while 181000 ms gives 181 and returns true.
      long duration = (now - last) / 1000L;
      return duration > 180L;
   }
}
