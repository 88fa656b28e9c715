/** Stand-in for AndroidPicker's AddressPicker (not served here): on show, its loader and parser supply the provinces, which fill three linked wheels at the default value; ok tells the listener the chosen province, city and county. */
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.view.View;

import com.github.gzuliyujiang.dialog.ModalDialog;
import com.github.gzuliyujiang.wheelpicker.contract.AddressLoader;
import com.github.gzuliyujiang.wheelpicker.contract.AddressParser;
import com.github.gzuliyujiang.wheelpicker.contract.AddressReceiver;
import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider;
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import com.github.gzuliyujiang.wheelpicker.widget.LinkageWheelLayout;

import java.util.ArrayList;
import java.util.List;

public class AddressPicker extends ModalDialog implements AddressReceiver {

    // Set by createBodyView(), which the super constructor calls: no initializer here.
    private LinkageWheelLayout wheelLayout;
    private AddressLoader addressLoader;
    private AddressParser addressParser;
    private Object[] defaultValue;
    private OnAddressPickedListener onAddressPickedListener;

    public AddressPicker(Activity activity) {
        super(activity);
    }

    @Override
    protected View createBodyView() {
        wheelLayout = new LinkageWheelLayout(activity);
        return wheelLayout;
    }

    public final LinkageWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    public void setAddressLoader(AddressLoader loader, AddressParser parser) {
        addressLoader = loader;
        addressParser = parser;
    }

    public void setDefaultValue(Object province, Object city, Object county) {
        defaultValue = new Object[]{province, city, county};
    }

    public void setOnAddressPickedListener(OnAddressPickedListener onAddressPickedListener) {
        this.onAddressPickedListener = onAddressPickedListener;
    }

    @Override
    public void show() {
        super.show();
        if (addressLoader != null && addressParser != null) {
            addressLoader.loadJson(this, addressParser);
        }
    }

    @Override
    public void onAddressReceived(List<ProvinceEntity> data) {
        List<ProvinceEntity> provinces = data == null ? new ArrayList<>() : data;
        wheelLayout.setData(new LinkageProvider() {
            @Override
            public List<?> provideFirstData() {
                return provinces;
            }

            @Override
            public List<?> linkageSecondData(int firstIndex) {
                return firstIndex < provinces.size() ? provinces.get(firstIndex).getCityList() : new ArrayList<>();
            }

            @Override
            public List<?> linkageThirdData(int firstIndex, int secondIndex) {
                List<?> cities = linkageSecondData(firstIndex);
                return secondIndex < cities.size() ? ((CityEntity) cities.get(secondIndex)).getCountyList() : new ArrayList<>();
            }
        });
        if (defaultValue != null) {
            wheelLayout.setDefaultValue(defaultValue[0], defaultValue[1], defaultValue[2]);
        }
    }

    @Override
    protected void onOk() {
        if (onAddressPickedListener != null) {
            onAddressPickedListener.onAddressPicked((ProvinceEntity) wheelLayout.getFirstWheelView().getCurrentItem(),
                    (CityEntity) wheelLayout.getSecondWheelView().getCurrentItem(),
                    (CountyEntity) wheelLayout.getThirdWheelView().getCurrentItem());
        }
    }
}
