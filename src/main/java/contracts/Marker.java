package contracts;

/** Marks the app's shared helper objects. */
public interface Marker {
}
