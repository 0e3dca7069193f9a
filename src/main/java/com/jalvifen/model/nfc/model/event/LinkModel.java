/*
 * Holds one stream link entry filled by Gson. Annotated fields read their snake_case JSON keys,
 * while isMx and youtube are matched by their Java field names.
 */
package com.jalvifen.model.nfc.model.event;

import com.google.gson.annotations.SerializedName;

public class LinkModel {
    @SerializedName("name")
    public String name;
    @SerializedName("link")
    public String src;
    /**
     * Gson builds this class through its implicit no-argument constructor, so this default
     * survives whenever the JSON has no content_link key.
     */
    @SerializedName(value = "content_link")
    public String contentLink = "&my_app=true";
    public boolean isMx;
    public boolean youtube;
    @SerializedName("is_active")
    public boolean isActive;
    @SerializedName("is_active_link")
    public boolean isActiveLink;
    @SerializedName("is_active_name")
    public boolean isActiveName;

    @SerializedName("play_by_play")
    public boolean playByPlay;
}
