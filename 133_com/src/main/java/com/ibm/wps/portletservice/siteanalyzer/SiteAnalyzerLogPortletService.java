package com.ibm.wps.portletservice.siteanalyzer;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.service.spi.PortletServiceProvider;

/**
 * Service for logging portlet actions for site analysis.
 */
public interface SiteAnalyzerLogPortletService extends PortletServiceProvider
{
    /**
     * This method is used for the logging of information on <br>
     * the current portlet request and a tag. <br>
     * 
     * @param request
     *            the current portlet request
     * @param tag
     *            the tag that specifies the log event
     */
    void logPortletAction(PortletRequest request, String tag);

    /**
     * This method is used for the logging of information on <br>
     * the current portlet request, a tag, and key word parameter pairs. <br>
     * 
     * @param request
     *            the current portlet request
     * @param tag
     *            the tag that specifies the log event
     * @param key
     *            The key value to log along with log event
     * @param value
     *            The corresponding value to the key
     */
    void logPortletAction(PortletRequest request, String tag, String key,
            String value);

    /**
     * This method is used for the logging of information on <br>
     * the current portlet request, a tag, and a map. <br>
     * 
     * @param request
     *            the current portlet request
     * @param tag
     *            the tag that specifies the log event
     * @param map
     *            the Map object
     */
    void logPortletAction(PortletRequest request, String tag, Map map);

    /**
     * This method is used for the logging of information on <br>
     * the current portlet request, a tag, and enumeration data structure. <br>
     * 
     * @param request
     *            the current portlet request
     * @param tag
     *            the tag that specifies the log event
     * @param enumeration
     *            the Enumeration Object
     */
    void logPortletAction(PortletRequest request, String tag, Enumeration enumeration);

    /**
     * This method is used for the logging of information on <br>
     * the current portlet request, a tag, and iterator data structure. <br>
     * 
     * @param request
     *            the current portlet request
     * @param tag
     *            the tag that specifies the log event
     * @param iter
     *            the Iterator Object
     */
    void logPortletAction(PortletRequest request, String tag, Iterator iter);

    /**
     * This method is used for the logging of information on <br>
     * the current portlet request, a tag, and a String array. <br>
     * 
     * @param request
     *            the current portlet request
     * @param tag
     *            the tag that specifies the log event
     * @param value
     *            the String Array of Strings
     */
    void logPortletAction(PortletRequest request, String tag, String[] value);

    /**
     * Every field declared in an interface is implicitly public, static and final, so this string
     * is public even though no public modifier is written, and every implementing class inherits
     * it under the same name. As a compile-time constant string it is inlined into any class that
     * references it, so a change to the text here only reaches those classes once they are
     * recompiled. The logging methods above are overloaded on their third parameter, so a bare
     * null in that position is ambiguous and needs a cast.
     */
    static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
}
