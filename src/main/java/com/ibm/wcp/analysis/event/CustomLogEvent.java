package com.ibm.wcp.analysis.event;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

/**
 * Application data logged by the CustomLog bean: key-value pairs whose values are strings or
 * string arrays.
 */
public class CustomLogEvent extends LogEvent {

    private Hashtable customData;

    public CustomLogEvent(HttpServletRequest request, Hashtable customData) {
        super(request);
        this.customData = customData;
    }

    public Hashtable getCustomData() {
        return customData;
    }
}
