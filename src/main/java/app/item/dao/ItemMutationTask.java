package app.item.dao;

import java.util.concurrent.Callable;

import common.VoidResult;
import database.Database;
import database.StatementAdapter;
import sqlite.BoundStatement;

/* kind 0 inserts the item and returns its row id, kind 1 updates it, any other kind deletes it. */
public final class ItemMutationTask implements Callable {
    /**
     * Selects the operation: 0 inserts, 1 updates, and any other value deletes.
     */
    public final int kind;
    public final ItemDao_Impl itemDao;
    public final Item item;

    public ItemMutationTask(ItemDao_Impl itemDao, Item item, int kind) {
        this.kind = kind;
        this.itemDao = itemDao;
        this.item = item;
    }

    /**
     * Kind 1 runs the update adapter and every other kind runs the delete adapter. Each runs in
     * its own transaction, and the row count from handle is discarded.
     */
    public final VoidResult updateOrDelete() {
        VoidResult result = VoidResult.INSTANCE;
        int kind = this.kind;
        Item item = this.item;
        ItemDao_Impl itemDao = this.itemDao;
        switch (kind) {
            case 1: {
                Database db = (Database) itemDao.__db;
                db.beginTransaction();
                try {
                    ((StatementAdapter) itemDao.__updateAdapterOfItem).handle(item);
                    ((Database) itemDao.__db).setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                return result;
            }
            default: {
                Database db = (Database) itemDao.__db;
                db.beginTransaction();
                try {
                    ((StatementAdapter) itemDao.__deleteAdapterOfItem).handle(item);
                    ((Database) itemDao.__db).setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                return result;
            }
        }
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int kind = this.kind;
        VoidResult result = VoidResult.INSTANCE;
        switch (kind) {
            case 0: {
                ItemDao_Impl itemDao = this.itemDao;
                Database db = (Database) itemDao.__db;
                db.beginTransaction();
                try {
                    StatementAdapter insertionAdapter = (StatementAdapter) itemDao.__insertionAdapterOfItem;
                    Item item = this.item;
                    // The statement is released in finally, so it is returned to the adapter even
                    // when the insert throws.
                    BoundStatement statement = insertionAdapter.acquire();
                    long rowId;
                    try {
                        insertionAdapter.bind(statement, item);
                        // Returns the row id from the insert, boxed as a Long only after the
                        // transaction is marked successful.
                        rowId = statement.executeInsert();
                    } finally {
                        insertionAdapter.release(statement);
                    }
                    db.setTransactionSuccessful();
                    return Long.valueOf(rowId);
                } finally {
                    db.endTransaction();
                }
            }
            case 1: {
                // Kinds 1 and other both delegate to updateOrDelete, which chooses the adapter
                // from the same kind.
                updateOrDelete();
                return result;
            }
            default: {
                updateOrDelete();
                return result;
            }
        }
    }
}
