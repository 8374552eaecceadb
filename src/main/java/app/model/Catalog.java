/*
 * Parses the catalog JSON into the flat wallpaper list and into categories, each holding the
 * wallpapers whose category string matches its name. The empty constructor gives an empty catalog.
 * The parsing one throws JSONException if any item lacks one of the five keys, so it never returns
 * a partial catalog.
 */
package app.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The wallpaper catalog: every wallpaper, and the categories in the order they first appear.
 */
public final class Catalog {
    public final ArrayList categories = new ArrayList();
    public final ArrayList wallpapers = new ArrayList();

    public Catalog() {
    }

    // {"wallpapers":[{"name","author","link","category","license"}]}
    public Catalog(String json) throws JSONException {
        JSONArray array = new JSONObject(json).getJSONArray("wallpapers");
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            Wallpaper wallpaper = new Wallpaper(item.getString("name"), item.getString("author"),
                    item.getString("link"), item.getString("category"), item.getString("license"));
            wallpapers.add(wallpaper);
            // Items in categories A, B, A give categories [A, B], with A holding two wallpapers.
            Category category = null;
            for (Object c : categories) {
                if (((Category) c).name.equals(wallpaper.category)) {
                    category = (Category) c;
                }
            }
            if (category == null) {
                category = new Category(wallpaper.category);
                categories.add(category);
            }
            category.wallpapers.add(wallpaper);
        }
    }
}
