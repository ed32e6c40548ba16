package lambdas;

import functions.BaseLambda;

/** functions.BaseLambda under the name ColorPalette extends. */
public abstract class LambdaBase extends BaseLambda {
    protected LambdaBase(int arity) {
        super(arity);
    }
}
