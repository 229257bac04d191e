/*
 * Supplies a wheel widget with address names from a list, cutting any name longer than six
 * characters to its first six followed by "...". The selected index is fixed when the adapter is
 * built and is returned as is.
 */
package com.cyratro.order.ui.adapter;

import com.cyratro.library.widget.wheel.WheelAdapter;
import com.cyratro.order.entity.TypeAddressData;

import java.util.ArrayList;

public class AddressWheelAdapter implements WheelAdapter {
    private ArrayList<TypeAddressData> addresses;
    private int selectedIndex;

    public AddressWheelAdapter(ArrayList<TypeAddressData> addresses, int selectedIndex) {
        this.addresses = addresses;
        this.selectedIndex = selectedIndex;
    }

    public AddressWheelAdapter(ArrayList<TypeAddressData> addresses) {
        // With no selection given, -1 is passed on as the selected index.
        this(addresses, -1);
    }


    @Override
    public String getItem(int index) {
        // An index outside 0 to size-1, negative included, gives null rather than throwing.
        // Example: a seven-character name becomes its first six characters plus "...", and a
        // six-character name stays whole.
        if (index >= 0 && index < addresses.size()) {
            return addresses.get(index).getName().length() > 6 ? addresses.get(index).getName().substring(0, 6) + "..." : addresses.get(index).getName();
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return addresses.size();
    }

    @Override
    public int getSelectedIndex() {
        return selectedIndex;
    }

}
