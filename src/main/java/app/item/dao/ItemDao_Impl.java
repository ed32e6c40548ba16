package app.item.dao;

import sparse.LongKeyMap;

/**
 * ItemDao's database members under the names Room's generated DAO gives them; the item queries
 * and writes use these. ItemDao's database role fills them with its own.
 */
public abstract class ItemDao_Impl {
    public Object __db;
    public Object __converters;
    public Object __insertionAdapterOfItem;
    public Object __updateAdapterOfItem;
    public Object __deleteAdapterOfItem;

    /** Fills the events lists of the map, keyed by item id (ItemDao.loadEvents). */
    public abstract void __fetchRelationshipeventTableAscomExamplePlannerDataLInkeventTable_1(LongKeyMap map);
}
