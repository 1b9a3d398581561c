package com.landaria.echatsdk.data;

import com.landaria.echatsdk.model.StaffInfo;
import com.landaria.echatsdk.utils.AppContextProvider;
import com.landaria.echatsdk.utils.ObjectPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * The staff avatars saved on the device, by staff id.
 */
public class StaffUtils {

    private static final StaffUtils INSTANCE = new StaffUtils();

    public static StaffUtils getInstance() {
        return INSTANCE;
    }

    private ObjectPreferences store() {
        return new ObjectPreferences(AppContextProvider.getApplication(), "EChatStaff");
    }

    /** The saved info of that staff member: a list of one, or empty. */
    public List<StaffInfo> get(int staffId) {
        List<StaffInfo> list = new ArrayList<>();
        StaffInfo info = store().getObject(String.valueOf(staffId), StaffInfo.class);
        if (info != null) {
            list.add(info);
        }
        return list;
    }

    public void save(StaffInfo info) {
        store().putObject(String.valueOf(info.getStaffId()), info);
    }
}
