package app.ui;

/**
 * The receiver of a categories grid; ClickListener opens the tapped category from it.
 */
public interface CategoriesListener {
}
