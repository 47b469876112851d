/*
 * Keeps app-wide values in static fields that other code sets directly and reads through the
 * static getters; nothing here loads or resets them. YZRMXY is Compose snapshot state, so
 * composables reading it recompose when a new value is set, and the structural equality policy
 * skips a value equal to the current one. reserveData is a plain ArrayList shared by reference
 * with no locking.
 */
package com.sy277.app1;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import com.sy277.app.core.data.model.InitDataVo;
import com.sy277.app.core.data.model.mainpage.boutique.BoutiqueGameListVo;
import com.sy277.app.core.data.model.splash.SplashVo;
import com.sy277.app1.model.main.recommend.ReserveData;
import com.sy277.app1.model.main.recommend.XYGameVo;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wide values from the init data and the home lists.
 */
public class AppModel {
    /** Header menu (init data menu_extend). */
    public static List<InitDataVo.MenuItem> extendMenu;
    public static boolean isChinaIP;
    /** True when download needs no login (init data unlogin_download_open == 0). */
    public static boolean downloadNeedLogin;
    public static boolean homeGrayMode;
    public static SplashVo.AppStyleVo.HeaderInfo headerTheme;
    /** Last header data of the new-games home list. */
    public static XYGameVo newDataVo;
    /** Weekly hot games, shown by the new-games screen. */
    public static final MutableState<BoutiqueGameListVo> YZRMXY =
            SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    /** Reservation groups, kept in step between the home list and the new-games screen. */
    public static final List<ReserveData> reserveData = new ArrayList<>();

    /**
     * Each getter returns the field itself, so the lists handed out are the live shared ones.
     */
    public static List<InitDataVo.MenuItem> getExtendMenu() {
        return extendMenu;
    }

    public static boolean isChinaIP() {
        return isChinaIP;
    }

    public static boolean isHomeGrayMode() {
        return homeGrayMode;
    }

    public static XYGameVo getNewDataVo() {
        return newDataVo;
    }

    public static MutableState<BoutiqueGameListVo> getYZRMXY() {
        return YZRMXY;
    }

    /**
     * Callers get the same list object, so a change made by one screen is seen by every other.
     */
    public static List<ReserveData> getReserveData() {
        return reserveData;
    }
}
