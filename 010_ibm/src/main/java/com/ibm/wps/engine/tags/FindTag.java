/*
 * A JSP tag that exposes the portal's configured find URL. It takes the setting read from Config
 * and trims it. A non-empty value is handed to the base class as a FixedURL and stored in the page
 * attribute wpsPortalFindURL, and then the body is included. A missing or blank setting skips the
 * body.
 */
package com.ibm.wps.engine.tags;

import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.FixedURL;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.config.Config;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

public class FindTag extends UrlParentTagBase {
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Softworks, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " //$NON-NLS-1$
            + "(C) Copyright Acme Softworks 2001, 2014 - All Rights reserved. " //$NON-NLS-1$
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " //$NON-NLS-1$
            + "GSA ADP Schedule Contract with Acme Softworks."; //$NON-NLS-1$
    private static final Logger LOGGER = LogManager.getLogManager()
            .getLogger(FindTag.class);
    private static final String WPS_PORTAL_FIND_URL = "wpsPortalFindURL"; //$NON-NLS-1$

    @Override
    public int doStartTag() {
        int rc = SKIP_BODY;
        try {
            // FIND_URL is an instance field read from Config when the handler is constructed, not
            // on each doStartTag.
            String findUrl = FIND_URL;
            if (LOGGER.isLogging(110)) {
                LOGGER.text(110, "doStartTag", "FindTag: find url = " + findUrl); //$NON-NLS-1$ //$NON-NLS-2$
            }
            if (findUrl != null) {
                findUrl = findUrl.trim();
                // A setting that holds only whitespace counts as absent.
                if (findUrl.length() == 0) {
                    findUrl = null;
                }
            }
            if (findUrl != null) {
                setURL(new FixedURL(findUrl));
                // The two-argument setAttribute writes to page scope, which matches the NESTED
                // variable the TEI declares.
                pageContext.setAttribute(WPS_PORTAL_FIND_URL, findUrl);
                rc = EVAL_BODY_INCLUDE;
            }
        } catch (final Throwable t) {
            // Any failure is logged and leaves rc at SKIP_BODY.
            LOGGER.message(100, "doStartTag", //$NON-NLS-1$
                    EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, t);
        }
        return rc;
    }

    /**
     * Read once per handler instance, during construction.
     */
    private final String FIND_URL = Config.getParameters().getString(
            "portlet.url.find"); //$NON-NLS-1$

    public static class TEI extends TagExtraInfo {
        private static VariableInfo[] vi = new VariableInfo[1];
        static {
            vi[0] = new VariableInfo(WPS_PORTAL_FIND_URL, String.class.getName(),
                    true, VariableInfo.NESTED);
        }

        public VariableInfo[] getVariableInfo(TagData data) {
            return vi;
        }

    }
}
