package app.util;

public abstract class DequeUtils extends com.bumptech.glide.d_2 {
}
