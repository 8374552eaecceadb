/*
 * Copies a range of one object array into another. A second variant fills omitted arguments with
 * defaults chosen by a bit mask.
 */
package app.util;

import core.Checks;

public abstract class ArrayCopyKt extends AppUtils {
   public static final void arrayCopy(Object[] source, Object[] destination, int destinationOffset, int startIndex, int endIndex) {
      Checks.checkNotNullParameter(source, "<this>");
      Checks.checkNotNullParameter(destination, "destination");
      // The range is half-open, so endIndex minus startIndex elements move. System.arraycopy
      // copies overlapping ranges within one array correctly, which DequeList relies on when
      // shifting.
      System.arraycopy(source, startIndex, destination, destinationOffset, endIndex-startIndex);
   }

   // Bits of the mask select the defaults: offset 0, start 0, end at the source length
   public static void copyWithDefaults(Object[] source, Object[] destination, int destinationOffset, int startIndex, int endIndex, int mask) {
      if((mask & 2) != 0) {
         destinationOffset = 0;
      }

      if((mask & 4) != 0) {
         startIndex = 0;
      }

      if((mask & 8) != 0) {
         endIndex = source.length;
      }

      arrayCopy(source, destination, destinationOffset, startIndex, endIndex);
   }
}
