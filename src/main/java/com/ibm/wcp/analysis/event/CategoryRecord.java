/*
 * Turns a CategoryEvent into its log tokens once, at construction; getTokens and getEvent then
 * just return what was stored.
 */
package com.ibm.wcp.analysis.event;

import com.ibm.wcp.analysis.util.LogConstants;
import com.ibm.wcp.analysis.util.LogUtils;

import java.util.Vector;

/**
 * The record of a CategoryEvent: one category token naming the event's categories.
 */
public class CategoryRecord implements LogRecord {

    private CategoryEvent event;
    private Vector tokens = new Vector();

    public CategoryRecord(CategoryEvent event) {
        this.event = event;
        String[] categories = event.getCategories();
        // A null or empty category array adds no token, leaving the vector empty.
        if (categories != null && categories.length > 0)
            tokens.add(LogUtils.createKVPToken(LogConstants.EVENT_CATEGORY, LogConstants.WCP_CATEGORY, categories));
    }

    public Vector getTokens() {
        return tokens;
    }

    public LogEvent getEvent() {
        return event;
    }
}
