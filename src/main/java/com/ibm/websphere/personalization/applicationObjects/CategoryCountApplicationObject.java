/*
 * Dynamic application object whose get method takes an attribute name as a category and returns
 * the count that the session's category bean reports for it on the current servlet request. init
 * passes the context to the superclass and publishes this instance as a request attribute. get
 * then reads context, a field inherited from DynamicApplicationObject. The count is boxed as an
 * Integer, or is null when the bean or the servlet request is missing.
 */
package com.ibm.websphere.personalization.applicationObjects;

import com.ibm.websphere.personalization.HttpServletRequestObjectWrapper;
import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.personalization.service.feedback.beans.ICategory;

import javax.servlet.http.HttpServletRequest;

/**
 * An <code>ApplicationObject</code> that gets the Category bean out of the 
 * session for a session participant, and returns the count for a category 
 * on the session  
 **/
public class CategoryCountApplicationObject extends DynamicApplicationObject implements SelfInitializingApplicationObject, Resource {

    private final static Logger log = LogFactory.getLog(CategoryCountApplicationObject.class);

	public CategoryCountApplicationObject() {
		super();
	}

	public void init(RequestContext ctx) {
		super.init(ctx);
		// register this object on the request under its class name
		ctx.setRequestAttribute(this.getClass().getName(), this);
	}
	
    /**
     * The attribute name is passed unchanged to getCategoryCount as the category to count. For
     * example, get("sports") returns the bean's count for sports.
     */
    public Object get(String attrName) { 
        final String methodName = "get";
        if (log.isEntryExitEnabled())
            log.entering(CategoryCountApplicationObject.class.getName(), methodName, new Object[] {attrName});

        Integer attrValue = null;
        // The session key here is "categoryBean", not the "actionBean" key that
        // CategoryBeanApplicationObject reads.
        ICategory category = (ICategory) context.getSessionAttribute("categoryBean");
        if (category != null) {
        	HttpServletRequestObjectWrapper requestObjectWrapper = (HttpServletRequestObjectWrapper)context.getPznRequestObjectInterface();
			HttpServletRequest req = requestObjectWrapper.getServletRequest();
			if (req != null) {
				attrValue = new Integer(category.getCategoryCount(req,attrName));				
			}
			else {
				// A missing request is logged with its own message, separate from a missing bean.
				// Both cases return null.
				if (log.isDebugEnabled())
					log.debug(methodName, "HttpServletRequest not found on requestObjectWrapper.  Cannot get action count without HttpServletRequest.", new Object[] {attrName});
        }   
        }
        
        else {
            if (log.isDebugEnabled())
                log.debug(methodName, "Action bean not found on session", new Object[] {attrName});
        }
 
        if (log.isEntryExitEnabled())
            log.exiting(CategoryCountApplicationObject.class.getName(), methodName, attrValue);

        return attrValue;
    }

}
