/*
 * Builds a Map from a list of Pair objects and picks the map type by list size. No pairs give the
 * shared EmptyMap, one gives an immutable singleton map, and more give an insertion-ordered
 * LinkedHashMap.
 */
package app.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import core.Checks;
import tuples.Pair;

public abstract class MapsKt extends AppUtils {
   public static final Map toMap(ArrayList list) {
      Map map;
      switch(list.size()) {
      case 0:
         map = EmptyMap.INSTANCE;
         break;
      case 1:
         Pair pair = (Pair)list.get(0);
         Checks.checkNotNullParameter(pair, "pair");
         Map singleMap = Collections.singletonMap(pair.first, pair.second);
         Checks.checkNotNullExpressionValue(singleMap, "singletonMap(pair.first, pair.second)");
         map = singleMap;
         break;
      default:
         // The initial capacity comes from growCapacity, so 4 pairs give 6. putAllPairs lets a
         // later pair overwrite an earlier one that has the same key.
         LinkedHashMap linkedMap = new LinkedHashMap(AppUtils.growCapacity(list.size()));
         putAllPairs(list, linkedMap);
         map = linkedMap;
      }

      return map;
   }

   public static final void putAllPairs(ArrayList list, LinkedHashMap destination) {
      Iterator iterator = list.iterator();

      while(iterator.hasNext()) {
         Pair pair = (Pair)iterator.next();
         destination.put(pair.first, pair.second);
      }

   }
}
