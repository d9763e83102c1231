package com.ibm.wcp.analysis.event;

import javax.servlet.http.HttpServletRequest;

/**
 * The categories (topics) logged for a request by the Category beans.
 */
public class CategoryEvent extends LogEvent {

    private String[] categories;

    public CategoryEvent(HttpServletRequest request, String[] categories) {
        super(request);
        this.categories = categories;
    }

    public String[] getCategories() {
        return categories;
    }
}
