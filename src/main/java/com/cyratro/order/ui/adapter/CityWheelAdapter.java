/*
 * Supplies a wheel widget with city names from a list, cutting any name longer than six characters
 * to its first six followed by "...". The selected index is fixed when the adapter is built.
 */
package com.cyratro.order.ui.adapter;

import com.cyratro.library.widget.wheel.WheelAdapter;
import com.cyratro.order.entity.TypeAddressData;

import java.util.ArrayList;

public class CityWheelAdapter implements WheelAdapter {
    private ArrayList<TypeAddressData.City> cities;
    private int selectedIndex;

    public CityWheelAdapter(ArrayList<TypeAddressData.City> cities, int selectedIndex) {
        this.cities = cities;
        this.selectedIndex = selectedIndex;
    }

    public CityWheelAdapter(ArrayList<TypeAddressData.City> cities) {
        // With no selection given, -1 is passed on as the selected index.
        this(cities, -1);
    }


    @Override
    public String getItem(int index) {
        // An index outside 0 to size-1 gives null rather than throwing. Example: an
        // eight-character name shows as its first six characters plus "...", and a shorter name is
        // kept whole.
        if (index >= 0 && index < cities.size()) {
            return cities.get(index).getName().length()>6?cities.get(index).getName().substring(0,6)+"...":cities.get(index).getName();
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return cities.size();
    }

    @Override
    public int getSelectedIndex() {
        return selectedIndex;
    }

}
