package com.ibm.wcp.analysis.event;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

/**
 * A user's rating of a resource, logged by the Rating bean, with optional rating data.
 */
public class RatingEvent extends LogEvent {

    private ResourceInfo resourceInfo;
    private int rating;
    private Hashtable ratingData;

    public RatingEvent(HttpServletRequest request, ResourceInfo resourceInfo, int rating, Hashtable ratingData) {
        super(request);
        this.resourceInfo = resourceInfo;
        this.rating = rating;
        this.ratingData = ratingData;
    }

    public ResourceInfo getResourceInfo() {
        return resourceInfo;
    }

    public int getRating() {
        return rating;
    }

    public Hashtable getRatingData() {
        return ratingData;
    }
}
