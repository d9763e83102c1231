package com.ibm.wps.odc.convert;

import java.util.Set;

import org.apache.jetspeed.portlet.service.PortletService;

/**
 * The portlet service that hands out the document convertors, found through the portlet
 * context's <code>getService</code>.
 */
public interface DocumentConvertorPortletService extends PortletService {

    /** The convertor from the content type into the new type, or null if there is none. */
    Convertor getConvertor(String contentType, String newType);

    /** The content types (Strings) that the convertors turn the content type into. */
    Set canConvertTo(String contentType);
}
