/*
 * Shows a full-width bottom dialog with three linked wheels for choosing a province, a city and a
 * district. The choices come from a list of TypeAddressData passed in the arguments under
 * "extra_area_bean". Selection cascades: changing the province reloads its cities, which resets
 * the districts to the first city's. The current province, city and district names and the
 * district's path id live in fields that the wheel listeners keep up to date. The confirm text
 * joins the three names into one string and passes it, with the path id, to the listener before
 * dismissing.
 */
package com.cyratro.order.ui.fragment;

import android.app.DialogFragment;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyratro.library.widget.wheel.WheelView;
import com.cyratro.order.R;
import com.cyratro.order.entity.TypeAddressData;
import com.cyratro.order.ui.adapter.AddressWheelAdapter;
import com.cyratro.order.ui.adapter.CityWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址选择页
 *
 * @brief 选择地址省市区
 */


public class AreaFragment extends DialogFragment {

    //地址滚动条的值
    @BindView(R.id.wheel_province)
    WheelView wheelProvince;
    @BindView(R.id.wheel_city)
    WheelView wheelCity;
    @BindView(R.id.wheel_distrct)
    WheelView wheelDistrct;
    @BindView(R.id.tv_sure_area)
    TextView tvSure;


    // 地址的省、市、区
    String province = ""; // 所在的省
    String city; // 所在的市
    String district; // 所在的区
    /**
     * The selected district's path id; it is empty when the selected city has no districts.
     */
    String areaPathId;
    /**
     * Set only on confirm, as province, city and district concatenated with no separator.
     */
    String fullAddress;

    // 上下文
    Context context;
    // 所有省
    private List<TypeAddressData> provinces = new ArrayList<>();

    // 省列表
    private ArrayList<TypeAddressData> provinceList = new ArrayList<>();
    // 城市列表
    private ArrayList<TypeAddressData.City> cityList = new ArrayList<>();
    // 区列表
    private ArrayList<TypeAddressData.City> districtList = new ArrayList<>();


    /**
     * Without arguments, or without a list under the key, the province list stays the empty list it
     * was initialised with.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();

        Bundle bundleAddress = this.getArguments();
        if (bundleAddress != null && bundleAddress.getSerializable("extra_area_bean") != null) {
            provinces = (List<TypeAddressData>) bundleAddress.getSerializable("extra_area_bean");
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature is requested before the layout is inflated and returned as the
        // dialog's content.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_areadialog, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    //设置dialog大小
    @Override
    public void onStart() {
        super.onStart();
        final Window window = getDialog().getWindow();
        // Window attributes are applied in onStart, once the dialog window exists. BOTTOM gravity
        // with a MATCH_PARENT width produces a full-width panel at the foot of the screen that is
        // only as tall as its content.
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white_dialog_bg)));
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // Runs on every onStart. Each start rebuilds the adapters and resets the province, city,
        // district and path-id fields to the first entries.
        setupProvinces();
        wheelProvince.setOnWheelScrollListener(new WheelView.OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView view) {
            }

            @Override
            public void onScrollingFinished(WheelView view) {
                // When the province wheel stops, the city wheel goes back to the first city. This
                // matches the city and district fields, which loadCities has already reset to
                // entry 0.
                wheelCity.setCurrentItem(0);
            }
        });
    }

    /**
     * 初始化所有省列表
     */
    private void setupProvinces() {
        // Cleared first so that repeated onStart calls do not append the provinces again.
        provinceList.clear();
        for (TypeAddressData p : provinces) {
            provinceList.add(p);
        }

        // With an empty list, province keeps its current value, which is initially the empty
        // string.
        if (provinceList.size() > 0) {
            province = provinceList.get(0).getName();
        }
        wheelProvince.setAdapter(new AddressWheelAdapter(provinceList));
        wheelProvince.setOnWheelChangedListener(new WheelView.OnWheelChangedListener() {

            @Override
            public void onChanged(
                    WheelView wheel, int oldValue, int newValue) {
                // Both steps index provinceList with newValue; for example, scrolling to the third
                // province gives newValue 2, which loads that province's cities and name.
                loadCities(newValue);
                province = provinceList.get(newValue).getName();
            }
        });
        // The initial state is province 0, its first city and that city's first district.
        loadCities(0);
        loadDistricts(0);
    }

    /**
     * 初始化所有城市列表
     */
    private void loadCities(int currentItem) {
        cityList.clear();

        // With no provinces the city list stays empty.
        if (currentItem < provinceList.size()) {
            for (TypeAddressData.City c : provinceList.get(currentItem).getCitys()) {
                cityList.add(c);
            }
        }
        // Districts are reloaded for city 0 immediately after the city list is refilled, so a
        // province change never leaves the previous city's districts on screen.
        loadDistricts(0);
        if (cityList.size() > 0) {
            city = cityList.get(0).getName();
        } else {
            city = "";
        }
        // A fresh adapter and listener replace the old ones. The listener reads the shared
        // cityList, so it always indexes the cities of the current province.
        wheelCity.setAdapter(new CityWheelAdapter(cityList));
        wheelCity.setOnWheelChangedListener(new WheelView.OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                loadDistricts(newValue);
                // newValue indexes cityList; for example, position 1 selects the second city and
                // loads its districts first.
                city = cityList.get(newValue).getName();
            }
        });
    }

    /**
     * 初始化所有区列表
     */
    private void loadDistricts(int currentItem) {
        districtList.clear();

        // With no cities the district list stays empty.
        if (currentItem < cityList.size()) {
            // getAreas() yields the districts as City entries, so the same CityWheelAdapter type
            // displays both wheels.
            for (TypeAddressData.City d : cityList.get(currentItem).getAreas()) {
                districtList.add(d);
            }
        }
        // Without districts nothing of the previous city's district is kept.
        if (districtList.size() > 0) {
            district = districtList.get(0).getName();
            areaPathId = districtList.get(0).getPath_id();
        } else {
            district = "";
            areaPathId = "";
        }
        wheelDistrct.setAdapter(new CityWheelAdapter(districtList));
        // Resetting to item 0 keeps the wheel position in line with district and areaPathId, which
        // were just taken from entry 0.
        wheelDistrct.setCurrentItem(0);
        wheelDistrct.setOnWheelChangedListener(new WheelView.OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // The name and path id are read from the same entry, so they always describe one
                // district.
                district = districtList.get(newValue).getName();
                areaPathId = districtList.get(newValue).getPath_id();
            }
        });
    }


    @OnClick(R.id.tv_sure_area)
    public void onClick() {
        // Example: province "A", city "B" and district "C" give "ABC". With no districts, the
        // district part is empty and the result is "AB".
        fullAddress = province + city + district;
        // The listener is called without a null check, so setListener must be called before the
        // user can confirm.
        listener.onAreaSelected(fullAddress,areaPathId);
        dismiss();
    }

    private OnAreaSelectedListener listener;

    /**
     * Holds a single listener, and a later call replaces the earlier one.
     */
    public void setListener(OnAreaSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnAreaSelectedListener {
        public void onAreaSelected(String address, String pathId);
    }


}
