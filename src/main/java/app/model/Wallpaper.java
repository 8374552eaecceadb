/*
 * Carries one wallpaper's link, name, author, category and license as immutable strings and moves
 * them through an Android Bundle. getData writes the five values under fixed keys, and the Bundle
 * constructor reads the same keys back. Both must keep matching key names for a wallpaper to
 * round-trip.
 */
package app.model;

import android.os.Bundle;

public final class Wallpaper {
   public final String link;
   public final String name;
   public final String author;
   public final String category;
   public final String license;

   public Wallpaper(String name, String author, String link, String category, String license) {
      this.link = link;
      this.name = name;
      this.author = author;
      this.category = category;
      this.license = license;
   }

   public Wallpaper(Bundle b) {
      // A key absent from the Bundle leaves its field null rather than failing.
      this.link = b.getString("link");
      this.name = b.getString("name");
      this.author = b.getString("author");
      this.category = b.getString("category");
      this.license = b.getString("license");
   }

   public final String toString() {
      StringBuilder sb = new StringBuilder("Wallpaper {link='").append(this.link).append("'name='").append(this.name).append("', author='").append(this.author).append("', category='").append(this.category).append("', license='");
      return sb.append(this.license).append("'}").toString();
   }

   public final Bundle getData() {
      Bundle bundle = new Bundle();
      bundle.putString("link", this.link);
      bundle.putString("name", this.name);
      bundle.putString("author", this.author);
      bundle.putString("category", this.category);
      bundle.putString("license", this.license);
      return bundle;
   }
}
