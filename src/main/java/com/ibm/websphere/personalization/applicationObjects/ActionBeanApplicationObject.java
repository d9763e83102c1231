/*
 * Exposes the action names held by an IAction bean stored in the session under "actionBean". init
 * must run first, because getActionNames reads the kept RequestContext to find both the bean and
 * the servlet request. The names are read by passing the request to the bean.
 */
package com.ibm.websphere.personalization.applicationObjects;

import com.ibm.websphere.personalization.HttpServletRequestObjectWrapper;
import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.service.feedback.beans.IAction;

import javax.servlet.http.HttpServletRequest;

/**
 * Provides the action names from the IAction bean found on the session.
 *
 */
public class ActionBeanApplicationObject implements SelfInitializingApplicationObject {

    private static final Logger log = LogFactory.getLog(ActionBeanApplicationObject.class);
    /**
     * Null until init runs; getActionNames dereferences it without a check.
     */
    RequestContext persContext;

    public ActionBeanApplicationObject() {
    }

    /**
  * Keeps the request context for later lookups.
  */
    public void init(RequestContext ctx) {
        persContext = ctx;
    }

    public String[] getActionNames() {
        String methodName = "getActionNames";
        if (log.isEntryExitEnabled()) {
            log.entering(ActionBeanApplicationObject.class.getName(), methodName);
        }

        String[] attrValue = null;
        // The session attribute must be an IAction if present; any other type fails this cast.
        IAction action = (IAction) persContext.getSessionAttribute("actionBean");
        if (action != null) {
            // The context's request object must be an HttpServletRequestObjectWrapper; any other
            // type fails this cast.
            HttpServletRequestObjectWrapper requestObjectWrapper =
                (HttpServletRequestObjectWrapper) persContext.getPznRequestObjectInterface();
            HttpServletRequest req = requestObjectWrapper.getServletRequest();
            // A missing servlet request leaves the result null without a log entry, unlike a
            // missing bean, which is logged at debug level.
            if (req != null) {
                attrValue = action.getActionNames(req);
            }
        } else {
            if (log.isDebugEnabled()) {
                log.debug(methodName, "Action bean not found on session");
            }
        }

        if (log.isEntryExitEnabled()) {
            log.exiting(ActionBeanApplicationObject.class.getName(), methodName, attrValue);
        }
        return attrValue;
    }
}
