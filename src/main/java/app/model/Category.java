/*
 * Holds a named group of wallpapers and renders it as text. The wallpapers list starts empty and
 * is filled by callers. toString asks each entry for its own string and joins the results one per
 * line.
 */
package app.model;

import java.util.ArrayList;
import java.util.Iterator;

public final class Category {
   public final ArrayList wallpapers;
   public final String name;

   public Category(String name) {
      this.name = name;
      this.wallpapers = new ArrayList();
   }

   public final String toString() {
      ArrayList list = new ArrayList();
      Iterator wallpaperIterator = this.wallpapers.iterator();

      while(wallpaperIterator.hasNext()) {
         list.add(wallpaperIterator.next().toString());
      }

      StringBuilder wpBuilder = new StringBuilder();
      Iterator iterator = list.iterator();
      // A separator is appended only when another element follows, so there is no trailing comma.
      // An empty list gives an empty body between the brackets.
      if(iterator.hasNext()) {
         while(true) {
            wpBuilder.append(iterator.next());
            if(!iterator.hasNext()) {
               break;
            }
            wpBuilder.append(",\n");
         }
      }
      String wpJoin = wpBuilder.toString();

      return "Category {name='" + this.name + "', wallpaperList=[\n" + wpJoin + "\n]}";
   }
}
