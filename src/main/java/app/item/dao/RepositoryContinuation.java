/*
 * Holds the suspended state of ItemRepository.insertItem. invokeSuspend stores the result, sets
 * the sign bit of label, and calls insertItem again with a null item and this continuation.
 */
package app.item.dao;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryContinuation extends ContinuationImpl {
    public Item item;
    public ItemRepository repository;
    public Object result;
    public int label;
    public final ItemRepository owner;

    public RepositoryContinuation(ItemRepository itemRepository, Continuation continuation) {
        super(continuation);
        this.owner = itemRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.insertItem(null, this);
    }
}
