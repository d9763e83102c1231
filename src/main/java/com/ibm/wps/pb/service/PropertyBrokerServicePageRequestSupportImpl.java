/*
 * Shares one page-request data object per portal page through attributes of the underlying servlet
 * request, so that code handling the same request for the same page sees one instance. Both
 * methods turn the portlet request into its servlet request, build the attribute key from a fixed
 * prefix plus the page id, and hold the servlet request's lock while reading or writing. get
 * creates and stores an empty object when none exists yet.
 */
package com.ibm.wps.pb.service;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pb.utils.portlet.PortletUtils;

import javax.servlet.http.HttpServletRequest;

import org.apache.jetspeed.portlet.PortletRequest;

public class PropertyBrokerServicePageRequestSupportImpl implements
        PropertyBrokerServicePageRequestSupport {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static final Logger log = LogManager.getLogManager().getLogger(PropertyBrokerServicePageRequestSupportImpl.class);

    public PropertyBrokerServicePageRequestSupportImpl() {
    }

    /**
     * Stores data only when nothing is stored yet for this page; an existing object is kept and
     * the argument is dropped without notice, so get is the way to obtain the stored instance.
     */
    public void set(PortletRequest req, PropertyBrokerServicePageRequestData data) {
        if (log.isLogging(111)) {
            log.entry(111,"set", new Object[]{req, data});
        }
        HttpServletRequest httpRequest = PortletUtils.getHttpServletRequest(req);
        if (log.isLogging(111)) {
            log.text(111,"set","http request: ", new Object[]{httpRequest});
        }
        // Locking the shared servlet request makes the check and the store one atomic step. get
        // calls back into this method while holding the same monitor, which works because Java
        // monitors are reentrant.
        synchronized (httpRequest) {
            // Must be built exactly as in get, or get would never find what set stored.
            String key = "com.ibm.wps.pb.service.PropertyBrokerServicePageRequestDataKey_" +
                            PortletUtils.getPageId(req).toString();                        
            PropertyBrokerServicePageRequestData prd = (PropertyBrokerServicePageRequestData)httpRequest.getAttribute(key);
            if (prd == null) {
                if (log.isLogging(111)) {
                    log.text(111, 
                                "set",
                                "PageRequestData is null. Set new attribute on HttpServletRequest");
                }
                prd = data;
                httpRequest.setAttribute(key, prd);
            }
        }
        if (log.isLogging(111)) {
            log.exit(111,"set");
        }
    }

    /**
     * Never returns null, and repeated calls for one request and page return the same object.
     */
    public PropertyBrokerServicePageRequestData get(PortletRequest req) {
        if (log.isLogging(111)) {
            log.entry(111,"get", req);
        }
        HttpServletRequest httpRequest = PortletUtils.getHttpServletRequest(req);
        PropertyBrokerServicePageRequestData prd = null;

        if (log.isLogging(111)) {
            log.text(111,"get","http request: ", new Object[]{httpRequest});
        }
        synchronized (httpRequest) {
            String key = "com.ibm.wps.pb.service.PropertyBrokerServicePageRequestDataKey_" +
                            PortletUtils.getPageId(req).toString();                        
            prd = (PropertyBrokerServicePageRequestData)httpRequest.getAttribute(key);
            if (prd == null) {
                if (log.isLogging(111)) {
                    log.text(111,"get","PageRequestData is null");
                }
                prd = new PropertyBrokerServicePageRequestData();
                if (log.isLogging(111)) {
                    log.text(111,"get","Set new PageRequestData",
                                new Object[]{prd});
                }
                set(req, prd);
            }
        }
        if (log.isLogging(111)) {
            log.exit(111,"get");
        }
        return prd;
    }
}
