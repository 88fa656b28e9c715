package cn.com.cynovo.henanmeteor;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Temporary mapper while the app is brought into the build: the package mappers
 * (henanmeteor/common_base/liveweather DataBinderMapperImpl) name the binding classes of every
 * screen and can only compile once all of them are in. Until then this one finds a layout's
 * binding by its root tag "layout/NAME_0" -> databinding.NameBindingImpl(View, DataBindingComponent)
 * in the three app packages. It goes when the package mappers come in.
 */
public class BuildingBinderMapper extends DataBinderMapper {
  private static final String[] PACKAGES = {"cn.com.cynovo.henanmeteor", "cn.com.cynovo.common_base", "cn.com.cynovo.liveweather"};

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    Object tag = view.getTag();
    if (!(tag instanceof String) || !((String) tag).startsWith("layout/")) {
      return null;
    }
    String name = ((String) tag).substring(7, ((String) tag).lastIndexOf('_'));
    StringBuilder cls = new StringBuilder();
    for (String part : name.split("_")) {
      cls.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
    }
    for (String pkg : PACKAGES) {
      try {
        Class<?> impl = Class.forName(pkg + ".databinding." + cls + "BindingImpl");
        return (ViewDataBinding) impl.getConstructor(View.class, DataBindingComponent.class).newInstance(view, component);
      } catch (ClassNotFoundException e) {
        // not in this package
      } catch (ReflectiveOperationException e) {
        throw new RuntimeException(e);
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return tag != null && tag.startsWith("layout/") ? 1 : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> result = new ArrayList<>();
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
