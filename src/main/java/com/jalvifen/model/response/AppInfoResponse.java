/*
 * Holds the app configuration that Gson fills from the response of getInfoApp. Every field without
 * an annotation is matched by its Java name. The class has no explicit constructor, so the
 * initialized defaults stay when their keys are absent. AppHelper.getYears reads yearStart and
 * yearCurrent from a cached copy of this object.
 */
package com.jalvifen.model.response;

import com.jalvifen.model.AppDevelop;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AppInfoResponse {
    public String title;
    public String message;
    public String header;
    public String link;
    public String linkNewApp;
    public String update;
    public String msgUpdate;
    public String msgCancel;
    public boolean isRunService;
    public int versionCode;
    public boolean isForceUpdate;
    public boolean isForceMaintain;
    public String userAgent;
    public boolean isAction;
    public boolean isShowWatch;
    public boolean isShowRuntime;
    public int link_1;
    public int link_2;
    public boolean eventEspn = true;
    /**
     * With yearCurrent, sets how many season labels getYears builds, yearCurrent minus yearStart;
     * for example, 10 and 12 give two labels.
     */
    public int yearStart;
    public int yearCurrent;
    public int position_week;
    public long timeStart;
    public long timeDelay;
    public boolean isStore = true;
    public boolean changeUrl;
    /**
     * The JSON key is "data" and the list stays null when the key is missing.
     */
    @SerializedName(value = "data")
    public ArrayList<AppDevelop> data;
    public String develop_key_youtube;
    public long delay;
    public boolean serverOther;
    public int count;
    public int lengthTextShowServerOther = 500;
    public ArrayList<Integer> positionScore = new ArrayList<>();
    public boolean new_app;
    public boolean new_info;

    public boolean link_score_web_today;

    public boolean showAds;

}
