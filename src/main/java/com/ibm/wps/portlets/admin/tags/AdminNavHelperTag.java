package com.ibm.wps.portlets.admin.tags;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.portlets.admin.shared.AdminNavigationHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * The <code>AdminNavHelperTag</code> will handle the retrieval of the
 * <code>AdminNavigationHelper</code> for each request. The tag will get
 * or create the <code>AdminNavigationHelper</code> found in the session
 * and update the navigation state
 */
public class AdminNavHelperTag extends TagSupport {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Logger for the AdminNavHelperTag. 
     */
    private static final Logger cLogger = LogManager.getLogManager().getLogger(AdminNavHelperTag.class);

    /**
     * @see javax.servlet.jsp.tagext.Tag#doStartTag()
     */
    public int doStartTag() throws JspException {
        
        if (cLogger.isLogging(111)) {
            cLogger.entry(111, "doStartTag");
        }
        
        HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
        // Diagnostic only. The session lookup is repeated below whether or not logging is on.
        if (cLogger.isLogging(111)) {
            // diagnostic check, only done when logging is enabled
            HttpSession tempSession = request.getSession(false);
            if (tempSession == null) {
                cLogger.text(111, "doStartTag", "POSSIBLE ERROR: getSession(false) did NOT return a session");
            }
        }
        
        // Passing false means no session is created. Without an existing session the helper is not
        // touched and the body is skipped.
        HttpSession session = request.getSession(false);
        
        if (session != null) {
            if (cLogger.isLogging(111)) {
                cLogger.text(111, "doStartTag", "getSession(true) returned a session");
            }

            // look for Admin navigation helper in session
            AdminNavigationHelper anHelper = (AdminNavigationHelper) session.getAttribute("ANH");
            // if the navigation helper is not found in the session, then create
            // one and save it to the session.
            if (anHelper == null) {
                if (cLogger.isLogging(111)) {
                    cLogger.text(111, "doStartTag", "AdminNavigationHelper was NOT found");
                }
                anHelper = new AdminNavigationHelper();
                session.setAttribute("ANH", anHelper);
            }
            if (cLogger.isLogging(111)) {
                cLogger.text(111, "doStartTag", "about to update Navigation state");
            }
            // update the navigation helper with the current navigation state
            anHelper.updateNavigationState(request);

            // save the navigation helper in the request
            request.setAttribute("ANH", anHelper);
            
            return EVAL_BODY_INCLUDE;
        } else {
            return SKIP_BODY;
        }

    }

    public void resetCustomAttributes() {
        // nothing to do since there are no custom attributes
    }
}
