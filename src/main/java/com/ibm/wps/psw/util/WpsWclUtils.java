package com.ibm.wps.psw.util;

import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WclFacade;
import com.ibm.psw.wcl.core.page.IPageManager;
import com.ibm.psw.wcl.tags.core.WJspPage;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Static helpers that find objects in, or deregister, WCL pages through a WclFacade for the
 * current servlet request.
 */
public class WpsWclUtils {

    /**
     * A Logger object
     */
    private static Logger logger = LogManager.getLogManager().getLogger(WpsWclUtils.class);    
  

    /**
     * Method getWCLObject.
     * @param req
     * @param pageName
     * @param objectName
     * @param serviceName the session attribute holding the WCL facade
     * @return Object
     */
    public static Object getWCLObject(HttpServletRequest req, String pageName, String objectName, String serviceName) {
        if (logger.isLogging(111))
        logger.entry(111, "getWCLObject");

        // getSession(false) never creates a session. With no session, the facade is null and the
        // overload returns null.
        HttpSession session = req.getSession(false);
        // Throws ClassCastException if serviceName names an attribute that is not a WclFacade.
        WclFacade wf = session != null ? (WclFacade)session.getAttribute(serviceName) : null;

        // Exit is logged before the lookup, which runs and logs separately in the overload.
        if (logger.isLogging(111))
        logger.exit(111, "getWCLObject");
        
        return getWCLObject(wf, req, pageName, objectName);
    }

    /**
     * Locates an object with the given name that was loaded into
     *   the given WCL page with the given name.
	 *
     * @param wclFacade The WCL facade providing the page manager
	 * @param req The HTTP servlet request
     * @param pageName The name of the WCL page which contains the object
     * @param objectName The name of the object
     * @return  The object stored as an attribute under the given name within
     *   the given WCL page.
     */
    public static Object getWCLObject(WclFacade wclFacade, HttpServletRequest req, String pageName, String objectName) {
        // Returns null when the facade is null, the page is missing, the attribute is absent, or
        // any Exception occurs. Exceptions are only logged at level 111 and never rethrown.
        if (logger.isLogging(111))
        logger.entry(111, "getWCLObject"+": pageName = "+pageName+", objectName = "+objectName);

        Object object = null;

        if(wclFacade != null)
        {
            // req.getSession() creates a session if none exists. The remaining TriggerContext
            // arguments are passed as null.
            try{
                // Get the Trigger Context
    			TriggerContext tc = new TriggerContext(req,
    				req.getSession().getServletContext(), null, null, null, null);

                if (logger.isLogging(111))
                logger.text(111, "getWCLObject", "Trigger Context: " + tc);     	                    
                
                IPageManager pageManager = wclFacade.getPageManager(tc);

                if (logger.isLogging(111))
                logger.text(111, "getWCLObject", "Page Manager: " + pageManager);
    
                // Casting through Object lets the compiler accept the cast. A page of another type
                // throws ClassCastException, which the catch below turns into a null result.
                WJspPage jspPage = (WJspPage)pageManager.getPage(tc, pageName);
    
                if (logger.isLogging(111))
                logger.text(111, "getWCLObject", "WCL JSP Page: " + jspPage);
    
                if (jspPage != null) {
                    object = jspPage.getAttribute(objectName);
                } else {
                    if (logger.isLogging(111))
                    logger.text(111, "getWCLObject", "Unable to find WCL page " + pageName);
                }
    
            }catch( Exception e ){
                if (logger.isLogging(111))
                logger.text(111, "getWCLObject", "Exception trying to find object "
                         + objectName + " in WCL page " + pageName +": "+e.getMessage());
            }

        }


        if (logger.isLogging(111))
        logger.exit(111, "object = "+object);
        return object;
    }
    
    /**
     * Deregisters a WCL page and deletes the objects stored in it.
	 *
     * @param wclFacade The WCL facade providing the page manager
	 * @param req The HTTP servlet request
     * @param pageName The name of the WCL page which is to be deregistered
     */
    public static void removeWCLPage(WclFacade wclFacade, HttpServletRequest req, String pageName)
    {
        if (logger.isLogging(111))
        logger.entry(111, "removeWCLPage: pageName = "+pageName);

        Object object = null;

        // A null facade makes this a no-op. Unlike getWCLObject there is no catch, so exceptions
        // from the page manager reach the caller.
        if(wclFacade != null)
        {
			// Get the Trigger Context
			TriggerContext tc = new TriggerContext(req,
				req.getSession().getServletContext(), null, null, null, null);

            if (logger.isLogging(111))
            logger.text(111, "removeWCLPage", "Trigger Context: " + tc);            
            
            IPageManager pageManager = wclFacade.getPageManager( tc);
            if (logger.isLogging(111))
            logger.text(111, "removeWCLPage", "Page Manager: " + pageManager);
            
            // Deregister the page and delete all stored objects in the page
            pageManager.deregisterPage(tc, pageName, true);
        }

        if (logger.isLogging(111))
        logger.exit(111, "removeWCLPage: "+" pageName = "+pageName);

    }

}
