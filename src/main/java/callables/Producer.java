package callables;

/** functions.Producer under the name the live-data providers implement. */
public interface Producer extends functions.Producer {
}
