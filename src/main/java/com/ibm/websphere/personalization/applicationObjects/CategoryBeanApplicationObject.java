/*
 * Application object that reads the category bean stored on the session under "actionBean" and
 * returns its category names for the current servlet request. init must be called first with the
 * request context, because getCategoryNames reads that context from the persContext field and
 * would otherwise find it null.
 */
package com.ibm.websphere.personalization.applicationObjects;

import com.ibm.websphere.personalization.HttpServletRequestObjectWrapper;
import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.service.feedback.beans.ICategory;

import javax.servlet.http.HttpServletRequest;

/**
 * An <code>ApplicationObject</code> that gets the categories out of the 
 * session for a session participant, and returns the category names 
 * on the session  
 **/
public class CategoryBeanApplicationObject
        implements SelfInitializingApplicationObject
{

    private final static Logger log = LogFactory.getLog(CategoryBeanApplicationObject.class);

	/**
	 * Set only by init and null until init runs.
	 */
	RequestContext persContext; // this is per-request context

    public void init(RequestContext ctx) {
		this.persContext = ctx;
	}

    public String[] getCategoryNames() {
        final String methodName = "getCategoryNames";
        if (log.isEntryExitEnabled())
            log.entering(CategoryBeanApplicationObject.class.getName(), methodName);

        String[] attrValue = null;
        // The session value is cast to ICategory, so a value of any other type stored under this
        // name throws ClassCastException.
        ICategory category = (ICategory) persContext.getSessionAttribute("actionBean");
        if (category != null) {
        	HttpServletRequestObjectWrapper requestObjectWrapper = (HttpServletRequestObjectWrapper)persContext.getPznRequestObjectInterface();
			HttpServletRequest req = requestObjectWrapper.getServletRequest();
			// Returns null when the wrapper carries no servlet request or when no bean is on the
			// session. Only the missing bean is logged.
			if (req != null) {
				attrValue = category.getCategoryNames(req);
			}
		}
        
        else {
            if (log.isDebugEnabled())
                log.debug(methodName, "Action bean not found on session");
        }
 
        if (log.isEntryExitEnabled())
            log.exiting(CategoryBeanApplicationObject.class.getName(), methodName, attrValue);

        return attrValue;
    }

}
