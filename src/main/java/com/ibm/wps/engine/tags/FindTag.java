/*
 * Reads the find portlet URL from the configuration parameter portlet.url.find. A value that is
 * non-blank after trimming is handed to nested URL tags and to the page, and the body is included.
 * A missing or blank value leaves the result at SKIP_BODY.
 */
package com.ibm.wps.engine.tags;

import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.FixedURL;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.config.Config;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * This class determines the URL of the find portlet.
 * The URL is used for two purposes:
 * <ul>
 *   <li>Its stored in <code>wpsPortalFindURL</code> scripting variable.</li>
 *   <li>Its stored in the parent class.</li>
 * </ul>
 */
public class FindTag extends UrlParentTagBase {
    private final static String COPYRIGHT =
    "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, "
            + "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with Example Corp.";
    private final static Logger logger =
            LogManager.getLogManager().getLogger(FindTag.class);

    private final static String WPS_PORTAL_FIND_URL = "wpsPortalFindURL";

    /**
     * This is an instance field, so the configuration is read once when the tag object is
     * constructed, not on each request.
     */
    private String FIND_URL =
            Config.getParameters().getString("portlet.url.find");



    public int doStartTag() {
        int result = SKIP_BODY;

        try {
            RunData.from(pageContext.getRequest());
            String findURL = FIND_URL;

            if (logger.isLogging(110)) {
                logger.text(110, "doStartTag", "FindTag: find url = " + findURL);
            }
            
            // Trimming first means a value of only spaces becomes empty and is then treated like a
            // missing one.
            if (findURL != null) {
                findURL = findURL.trim();
                
                if (findURL.length() == 0) {
                    findURL = null;
                }
            }
            
            if (findURL != null) {
                setURL(new FixedURL(findURL));

                // The two-argument setAttribute uses page scope, which matches the NESTED
                // declaration in TEI.
                pageContext.setAttribute(WPS_PORTAL_FIND_URL, findURL);
                
                // Set the result to continue on with the body.
                result = EVAL_BODY_INCLUDE;
            }
        } catch (Throwable t) {
            // Failures are logged and leave the result at SKIP_BODY.
            logger.message(100, "doStartTag",
                    EngineMessages.ERROR_UNEXPECTED_EXCEPTION, t);
        }

        return result;
    }
    
    public static class TEI extends TagExtraInfo {
        private static VariableInfo[] vi =
            new VariableInfo[] { new VariableInfo(WPS_PORTAL_FIND_URL, String.class
                    .getName(), true, VariableInfo.NESTED) };

        public VariableInfo[] getVariableInfo(TagData aTagData) {
            return vi;
        }
    }
}
