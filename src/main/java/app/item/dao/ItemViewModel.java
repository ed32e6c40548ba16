/*
 * Backs the item screen with a repository over the app's item DAO and two LiveData values created
 * lazily on first read.
 */
package app.item.dao;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.zenvevo.todont.ToDontRoomDatabase;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class ItemViewModel extends AndroidViewModel {
    public final Lazy eventsLiveData;
    public final Lazy itemLiveData;
    /**
     * Must be set before eventsLiveData is first read: the provider binds this id into the query
     * when the lazy value is created, and later changes do not rebind it.
     */
    public int itemId;
    public final ItemRepository repository;

    public ItemViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        repository = new ItemRepository(ToDontRoomDatabase.Companion.getDatabase(application).itemDao());
        ViewModelLiveDataProvider itemProvider = new ViewModelLiveDataProvider(this, 0);
        itemLiveData = LazyKt.lazy(itemProvider);
        ViewModelLiveDataProvider eventsProvider = new ViewModelLiveDataProvider(this, 1);
        eventsLiveData = LazyKt.lazy(eventsProvider);
    }
}
