/*
 * Looks up how many times a named action occurred by asking an IAction bean stored in the session
 * under "actionBean", passing it the current servlet request. init runs the superclass setup and
 * then registers this instance as a request attribute. get relies on the inherited context field
 * that this setup provides.
 */
package com.ibm.websphere.personalization.applicationObjects;

import com.ibm.websphere.personalization.HttpServletRequestObjectWrapper;
import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.personalization.service.feedback.beans.IAction;

import javax.servlet.http.HttpServletRequest;

/**
 * Looks up action counts by action name from the IAction bean found on the session.
 *
 */
public class ActionCountApplicationObject extends DynamicApplicationObject implements SelfInitializingApplicationObject, Resource {

    private static final Logger log = LogFactory.getLog(ActionCountApplicationObject.class);
    
    public void init(RequestContext ctx) {
        super.init(ctx);
        // Stores this instance under its own fully qualified class name, so other code that uses
        // that name as the key can fetch this object for the rest of the request.
        ctx.setRequestAttribute(this.getClass().getName(), this);
    }
    
    public Object get(String attrName) {
        String methodName = "get";
        if (log.isEntryExitEnabled()) {
            log.entering(ActionCountApplicationObject.class.getName(), methodName, new Object[] { attrName });
        }
        
        Integer attrValue = null;
        // context is inherited from DynamicApplicationObject and is expected to have been set by
        // super.init.
        IAction action = (IAction)context.getSessionAttribute("actionBean");
        if( action != null ) {
            // As with the action-names object, the request object must be an
            // HttpServletRequestObjectWrapper or the cast fails.
            HttpServletRequestObjectWrapper requestObjectWrapper = (HttpServletRequestObjectWrapper)context.getPznRequestObjectInterface();
            HttpServletRequest req = requestObjectWrapper.getServletRequest();
            // The count is boxed into an Integer, so get("purchase") returns whatever
            // action.getActionCount(req, "purchase") gives. A null result means no bean or no
            // request was available, never a zero count.
            if( req != null )
                attrValue = new Integer(action.getActionCount(req, attrName));
            else {
                if( log.isDebugEnabled() )
                    log.debug(methodName, "HttpServletRequest not found on requestObjectWrapper.  Cannot get action count without HttpServletRequest.", new Object[] { attrName });
            }
        }
        else {
            if( log.isDebugEnabled() )
                log.debug(methodName, "Action bean not found on session", new Object[] { attrName });
        }
        
        if (log.isEntryExitEnabled()) {
            log.exiting(ActionCountApplicationObject.class.getName(), methodName, attrValue);
        }
        return attrValue;
    }

}
