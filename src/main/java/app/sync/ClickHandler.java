/*
 * Sends clicks from list rows, day headers and weekday buttons to one of five actions fixed by id,
 * casting the stored target and argument to the types that action needs. Three actions read an
 * item id from a different row type and open ViewItemActivity for it. One flips a day header
 * between expanded and collapsed and reloads the adapter. One toggles a weekday button on
 * AddItemActivity, copies its selected state into the edited item's matching day flag and
 * refreshes that screen. All three fields are final, so a listener stays bound to one action for
 * its lifetime.
 */
package app.sync;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import app.databinding.AddItemBinding;
import app.item.dao.Item;
import kotlin.jvm.internal.Intrinsics;
import app.item.dao.ItemWithEvents;

import com.zenvevo.todont.R;
import com.zenvevo.todont.item.AddItemActivity;
import com.zenvevo.todont.item.ViewItemActivity;

/**
 * One listener for several click sites; id fixes the runtime types of target and argument. 0:
 * MainAdapter with ItemRowState, 1: MainAdapter with HeaderRowModel, 2: MainAdapter with
 * ItemRowModel, 3: AddItemActivity with the clicked View, anything else: MainAdapter with
 * ItemWithEvents. A mismatched pair fails its cast only when clicked.
 */
public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0, 1, 2 and 3 each have their own case, and every other
     * value, negative ones included, falls to the default.
     */
    public final int id;
    public final Object target;
    public final Object argument;

    /**
     * Argument order is target, id, argument, which differs from the field order.
     */
    public ClickHandler(Object target, int id, Object argument) {
        this.id = id;
        this.target = target;
        this.argument = argument;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.id;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            case 0:
                // The cast runs before the null check, so a target of the wrong type throws
                // ClassCastException here, while a null target passes the cast and is caught by
                // the check below.
                MainAdapter mainAdapter = (MainAdapter) target;
                ItemRowState itemRowState = (ItemRowState) argument;
                // checkNotNullParameter throws when its value is null, so a null target or
                // argument fails here rather than at the first field access.
                Intrinsics.checkNotNullParameter(mainAdapter, "this$0");
                Intrinsics.checkNotNullParameter(itemRowState, "$current");
                // The id is reached through itemWithEvents and then item, so neither may be null
                // or this line throws.
                int itemId = itemRowState.itemWithEvents.item.id;
                Context context = mainAdapter.context;
                Intrinsics.checkNotNullParameter(context, "context");
                Intent intent = new Intent(context, ViewItemActivity.class);
                // Cases 0, 2 and the default put the id under this same key, so a change to the
                // key has to be made in all three.
                intent.putExtra("com.example.todont.item_id", itemId);
                context.startActivity(intent);
                return;
            case 1:
                MainAdapter mainAdapter2 = (MainAdapter) target;
                HeaderRowModel headerRowModel = (HeaderRowModel) argument;
                Intrinsics.checkNotNullParameter(mainAdapter2, "this$0");
                Intrinsics.checkNotNullParameter(headerRowModel, "$headerRowModel");
                // Stores the header's expanded flag inverted, keyed by the absolute offset, so
                // offsets -3 and 3 share one entry; for example offset -3 with expanded false puts
                // 3 -> true. The header model itself is not changed here.
                mainAdapter2.expandedDays.put(Math.abs(headerRowModel.offset), !headerRowModel.expanded);
                // The map write happens first, so the reload that follows already sees the new
                // value.
                mainAdapter2.reloadData(true, null);
                return;
            case 2:
                MainAdapter mainAdapter3 = (MainAdapter) target;
                ItemRowModel itemRowModel = (ItemRowModel) argument;
                Intrinsics.checkNotNullParameter(mainAdapter3, "this$0");
                Intrinsics.checkNotNullParameter(itemRowModel, "$rowModel");
                // Unlike case 0, the item hangs directly off the row model.
                int rowItemId = itemRowModel.item.id;
                Context rowContext = mainAdapter3.context;
                Intrinsics.checkNotNullParameter(rowContext, "context");
                Intent rowIntent = new Intent(rowContext, ViewItemActivity.class);
                rowIntent.putExtra("com.example.todont.item_id", rowItemId);
                rowContext.startActivity(rowIntent);
                return;
            case 3:
                AddItemActivity addItemActivity = (AddItemActivity) target;
                View view2 = (View) argument;
                Intrinsics.checkNotNullParameter(addItemActivity, "this$0");
                Intrinsics.checkNotNullParameter(view2, "$view");
                Button button = (Button) view2;
                // A missing tag counts as not selected, so the first click on an untagged button
                // passes true to setButtonSelected.
                Boolean bool = (Boolean) view2.getTag(R.id.button_selected_tag);
                addItemActivity.setButtonSelected(button, !(bool != null ? bool.booleanValue() : false));
                // The tag is read again after setButtonSelected, so the day flag takes whatever
                // that call left there rather than the value computed above; a missing tag again
                // counts as false.
                Object tag = view2.getTag(R.id.button_selected_tag);
                if (tag == null) {
                    tag = Boolean.FALSE;
                }
                boolean booleanValue = ((Boolean) tag).booleanValue();
                AddItemBinding addItemBinding = addItemActivity.binding;
                if (addItemBinding == null) {
                    // throwUninitializedPropertyAccessException always throws, so the throw null
                    // after it is never reached; the same pair guards binding and item below.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Buttons are compared with equals, which for views is identity, one day button at
                // a time from Sunday to Saturday; only the first match writes a day flag.
                if (Intrinsics.areEqual(button, addItemBinding.sundayButton)) {
                    Item item = addItemActivity.item;
                    if (item == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("item");
                        throw null;
                    }
                    item.sunday = booleanValue;
                } else {
                    AddItemBinding addItemBinding2 = addItemActivity.binding;
                    if (addItemBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    if (Intrinsics.areEqual(button, addItemBinding2.mondayButton)) {
                        Item item = addItemActivity.item;
                        if (item == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("item");
                            throw null;
                        }
                        item.monday = booleanValue;
                    } else {
                        AddItemBinding addItemBinding3 = addItemActivity.binding;
                        if (addItemBinding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        if (Intrinsics.areEqual(button, addItemBinding3.tuesdayButton)) {
                            Item item = addItemActivity.item;
                            if (item == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("item");
                                throw null;
                            }
                            item.tuesday = booleanValue;
                        } else {
                            AddItemBinding addItemBinding4 = addItemActivity.binding;
                            if (addItemBinding4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            if (Intrinsics.areEqual(button, addItemBinding4.wednesdayButton)) {
                                Item item = addItemActivity.item;
                                if (item == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("item");
                                    throw null;
                                }
                                item.wednesday = booleanValue;
                            } else {
                                AddItemBinding addItemBinding5 = addItemActivity.binding;
                                if (addItemBinding5 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                if (Intrinsics.areEqual(button, addItemBinding5.thursdayButton)) {
                                    Item item = addItemActivity.item;
                                    if (item == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("item");
                                        throw null;
                                    }
                                    item.thursday = booleanValue;
                                } else {
                                    AddItemBinding addItemBinding6 = addItemActivity.binding;
                                    if (addItemBinding6 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    if (Intrinsics.areEqual(button, addItemBinding6.fridayButton)) {
                                        Item item = addItemActivity.item;
                                        if (item == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("item");
                                            throw null;
                                        }
                                        item.friday = booleanValue;
                                    } else {
                                        AddItemBinding addItemBinding7 = addItemActivity.binding;
                                        if (addItemBinding7 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        if (Intrinsics.areEqual(button, addItemBinding7.saturdayButton)) {
                                            Item item = addItemActivity.item;
                                            if (item == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("item");
                                                throw null;
                                            }
                                            item.saturday = booleanValue;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // updateViews runs even when the button matched no day button, in which case no
                // day flag was written.
                addItemActivity.updateViews();
                return;
            default:
                // Same launch as case 0, but the item comes straight from an ItemWithEvents
                // instead of from a row state.
                MainAdapter adapter = (MainAdapter) target;
                ItemWithEvents itemWithEvents = (ItemWithEvents) argument;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(itemWithEvents, "$itemWithEvents");
                int entryItemId = itemWithEvents.item.id;
                Context entryContext = adapter.context;
                Intrinsics.checkNotNullParameter(entryContext, "context");
                Intent entryIntent = new Intent(entryContext, ViewItemActivity.class);
                entryIntent.putExtra("com.example.todont.item_id", entryItemId);
                entryContext.startActivity(entryIntent);
                return;
        }
    }
}
