/*
 * Carries one event between Android components as a Parcelable. Only id, sportId, tournament and
 * startDate cross the Parcel, so eventDTO, linkServer and links come back null on the receiving
 * side.
 */
package com.jalvifen.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvifen.model.EventDTO;
import com.jalvifen.model.Link;
import com.jalvifen.model.nfc.model.event.LinkModel;

import java.util.ArrayList;

public class EventResponse implements Parcelable {

    public int id;
    public int sportId;
    public String tournament;
    public String startDate;
    public EventDTO eventDTO;
    public ArrayList<LinkModel> linkServer;
    public ArrayList<Link> links;

    /**
     * Reads must follow the exact order of writeToParcel (int, int, String, String), or each value
     * lands in the wrong field.
     */
    protected EventResponse(Parcel in) {
        id = in.readInt();
        sportId = in.readInt();
        tournament = in.readString();
        startDate = in.readString();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(sportId);
        dest.writeString(tournament);
        dest.writeString(startDate);
    }

    @Override
    public int describeContents() {
        // Zero means the Parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel.
     */
    public static final Creator<EventResponse> CREATOR = new Creator<EventResponse>() {
        @Override
        public EventResponse createFromParcel(Parcel in) {
            return new EventResponse(in);
        }

        @Override
        public EventResponse[] newArray(int size) {
            return new EventResponse[size];
        }
    };


}
