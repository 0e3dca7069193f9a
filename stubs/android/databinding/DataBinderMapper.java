// Stand-in for the data binding compiler's generated android.databinding.DataBinderMapper (the class DataBindingUtil news up).
package android.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The mapper the data binding runtime creates with {@code new DataBinderMapper()}. That base
 * instance hands each call to the app's {@code com.jalvifen.DataBinderMapperImpl} and then to the
 * mappers of its {@link #collectDependencies()}; the first non-null / non-zero answer wins.
 * Subclasses override the lookups; a subclass that does not answers null / 0 and never delegates,
 * so the app mapper cannot recurse into itself.
 */
public class DataBinderMapper {
    /** Read by ViewDataBinding's static initialiser. */
    public static final int TARGET_MIN_SDK = 16;

    private List<DataBinderMapper> mappers;

    public DataBinderMapper() {
    }

    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(component, view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(component, views, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    public int getLayoutId(String tag) {
        for (DataBinderMapper mapper : mappers()) {
            int layoutId = mapper.getLayoutId(tag);
            if (layoutId != 0) {
                return layoutId;
            }
        }
        return 0;
    }

    public String convertBrIdToString(int id) {
        for (DataBinderMapper mapper : mappers()) {
            String name = mapper.convertBrIdToString(id);
            if (name != null) {
                return name;
            }
        }
        return null;
    }

    /** The mappers this one depends on; none for the base class. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }

    /** The app mapper and its dependencies, created on first use; empty for subclasses. */
    private List<DataBinderMapper> mappers() {
        if (getClass() != DataBinderMapper.class) {
            return Collections.emptyList();
        }
        if (mappers == null) {
            List<DataBinderMapper> list = new ArrayList<DataBinderMapper>();
            DataBinderMapper app = new com.jalvifen.DataBinderMapperImpl();
            list.add(app);
            list.addAll(app.collectDependencies());
            mappers = list;
        }
        return mappers;
    }
}
