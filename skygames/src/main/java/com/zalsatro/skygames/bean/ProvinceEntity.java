/*
 * Models a province with its cities and each city's areas as three nested levels for a picker.
 * getPickerViewText gives the picker its label from name.
 */
package com.zalsatro.skygames.bean;

import com.contrarywind.interfaces.IPickerViewData;
import java.util.List;

/**
 * A province of assets/province.json (address picker of ChangeMyInfoActivity).
 */
public class ProvinceEntity implements IPickerViewData {
    private String name;
    private List<CityEntity> cityList;

    @Override
    public String getPickerViewText() {
        return name;
    }

    public List<CityEntity> getCityList() {
        return cityList;
    }

    /**
     * Only ProvinceEntity implements IPickerViewData; CityEntity exposes its name through getName.
     */
    public static class CityEntity {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
