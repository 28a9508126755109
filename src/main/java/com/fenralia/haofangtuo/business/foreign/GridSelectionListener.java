/*
 * The two callbacks OverSeaHalfFilingActivity implements and passes to each of its five grids as
 * their checked-change listener.
 */
package com.fenralia.haofangtuo.business.foreign;

import com.fenralia.haofangtuo.api.HftRegion;

import java.util.List;

public interface GridSelectionListener {
    void onRegionsLoaded(String region, List<HftRegion> cityInfoList);

    void onSelectionChanged(String region, List<String> selectedTags);
}
