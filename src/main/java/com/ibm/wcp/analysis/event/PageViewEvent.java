package com.ibm.wcp.analysis.event;

import javax.servlet.http.HttpServletRequest;

/**
 * A page view: the request's own information, logged as a page view record.
 */
public class PageViewEvent extends LogEvent {

    public PageViewEvent(HttpServletRequest request) {
        super(request);
    }
}
