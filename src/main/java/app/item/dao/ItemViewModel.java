package app.item.dao;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.zenvevo.todont.ToDontRoomDatabase;

import support.CommonUtils;
import support.LazyHolder;

public final class ItemViewModel extends AndroidViewModel {
    public final LazyHolder eventsLiveData;
    public final LazyHolder itemLiveData;
    public int itemId;
    public final ItemRepository repository;

    public ItemViewModel(Application application) {
        super(application);
        CommonUtils.checkParameterNotNull(application, "application");
        repository = new ItemRepository(ToDontRoomDatabase.Companion.getDatabase(application).itemDao());
        // Both providers are wrapped lazily so itemId can be assigned after construction. Index 1
        // reads it only on first access.
        ViewModelLiveDataProvider itemProvider = new ViewModelLiveDataProvider(this, 0);
        itemLiveData = new LazyHolder(itemProvider);
        ViewModelLiveDataProvider eventsProvider = new ViewModelLiveDataProvider(this, 1);
        eventsLiveData = new LazyHolder(eventsProvider);
    }
}
