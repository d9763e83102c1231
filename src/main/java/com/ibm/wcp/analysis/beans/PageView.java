/*
 * Records a page-view event for one HTTP request. Log settings are checked first, then the
 * personalization request context is obtained through a logging wrapper around the request, and
 * the event goes to the shared log manager only outside preview mode. The constructor does nothing
 * beyond recording the class name and emitting trace output.
 */
package com.ibm.wcp.analysis.beans;

import com.ibm.wcm.utils.Logger;
import com.ibm.wcp.analysis.event.LogManager;
import com.ibm.wcp.analysis.event.LogRequestObjectInterface;
import com.ibm.wcp.analysis.event.LogRequestObjectWrapper;
import com.ibm.wcp.analysis.event.PageViewEvent;
import com.ibm.wcp.analysis.util.LogSettings;
import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.context.PersonalizationContext;

import java.io.Serializable;

import javax.servlet.http.HttpServletRequest;

/**
 * This bean logs page view events for a request.
 */


public class PageView implements Serializable {
    /**
     * Set by the first constructed instance and shared by all later ones, so log always sees it
     * filled.
     */
    private static String CLASSNAME = null;

    private static final String METHOD_CTOR = "PageView";

    private static final String METHOD_LOG = "log";

    private static final String COPYRIGHT = "Licensed Materials - Property of "
            + "Sample Vendor\n\n" + "5724-B88\n\n" + "\u00A9 Copyright Sample Vendor  "
            + "2001, 2002";

    /**
     * Constructor for this class.
     */
    public PageView() {
        if (CLASSNAME == null) {
            CLASSNAME = this.getClass().getName();
        }
        // A single ENTRYEXIT check guards both trace calls, unlike log, which tests entry and exit
        // separately.
        if (Logger.isTraceEnabled(Logger.ENTRYEXIT)) {
            Logger.traceEntry(CLASSNAME, METHOD_CTOR);
            Logger.traceExit(CLASSNAME, METHOD_CTOR);
        }
    }


    /**
     * Records a page view.
     * 
     * @param request -
     *            the current http request
     */
    public void log(HttpServletRequest request) {
        if (Logger.isTraceEnabled(Logger.ENTRY)) {
            Logger.traceEntry(CLASSNAME, METHOD_LOG, request);
        }
        // When the settings show no interest, no wrapper or context is built and nothing is sent.
        if (LogSettings.getInstance().queryLogInterest(1)) {

            LogRequestObjectInterface requestObject = new LogRequestObjectWrapper(
                    request);
            RequestContext pznContext = PersonalizationContext
                    .getRequestContext(requestObject);
            
            // Page views are not logged in preview mode.
            if (!pznContext.isPreviewMode())
            {
				// A new event is built from the request on each call; its handling is left to the
				// manager.
				LogManager.getInstance().processEvent(new PageViewEvent(request));
            }
        }
		if (Logger.isTraceEnabled(Logger.EXIT)) {
			Logger.traceExit(CLASSNAME, METHOD_LOG);
		}
    }
}
