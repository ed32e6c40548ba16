package functions;

import support.RefHolder;

/** support.RefHolder under the name ItemStatsObserver keeps its job in. */
public final class Holder extends RefHolder {
}
