/*
 * Page contract that hands a list of CampusCity records to the screen through showCities.
 */
package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.api.dao.CampusCity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

import java.util.List;

public interface CampusCityView extends PageView {
    void showCities(List<CampusCity> cities);
}
