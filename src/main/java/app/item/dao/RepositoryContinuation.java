package app.item.dao;

import contexts.Resumable;
import continuations.ContinuationStep;

public final class RepositoryContinuation extends ContinuationStep {
    public Item item;
    public ItemRepository repository;
    public Object result;
    public int label;
    public final ItemRepository owner;

    public RepositoryContinuation(ItemRepository itemRepository, Resumable continuation) {
        super(continuation);
        this.owner = itemRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumption. insertItem is re-entered with this step and a null
        // item.
        this.label |= Integer.MIN_VALUE;
        return this.owner.insertItem(null, this);
    }
}
