/*
 * Holds the Activity list that Gson reads from a response's "events" array, and prints it in
 * toString.
 */
package com.quadaro.shared.network.model;

import com.google.gson.annotations.SerializedName;
import com.quadaro.shared.model.Activity;

import java.util.List;

public class ActivitiesResponse {

    /**
     * The JSON key is "events", not the Java field name.
     */
    @SerializedName("events")
    public List<Activity> activities;

    public ActivitiesResponse() {
    }

    public ActivitiesResponse(List<Activity> activities) {
        this.activities = activities;
    }

    @Override
    public String toString() {
        return "ActivitiesResponse{" +
                "activities=" + activities +
                '}';
    }
}
