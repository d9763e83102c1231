/*
 * Serves as the common Struts entry point for the portlet actions. It turns the servlet request
 * into a portlet request and reads the session's PortletEnvironment, which must supply a content
 * API environment. It then checks that a current library is chosen and has nonzero permissions,
 * unless the session's portletName is "mdlPortlet". When those checks pass, it puts the LTPA token
 * on the environment's credential, passes the application settings to the UI context and hands off
 * to the subclass's performAction. A DMServiceException from that call is logged and wrapped in
 * PDMServiceException; any other exception is logged and rethrown as is.
 */
package com.ibm.wps.pdm.action;

import com.ibm.dm.ContentAPIEnvironment;
import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.dm.services.DMServiceException;
import com.ibm.icm.log.Log.TraceTypes;
import com.ibm.wps.pdm.PortletEnvironment;
import com.ibm.wps.pdm.bean.PDMBaseBean;
import com.ibm.wps.pdm.exception.PDMBadEnvironException;
import com.ibm.wps.pdm.exception.PDMNoAuthorityException;
import com.ibm.wps.pdm.exception.PDMNoLibraryException;
import com.ibm.wps.pdm.exception.PDMServiceException;
import com.ibm.wps.pdm.ui.UIContext;
import com.ibm.wps.pdm.util.SecurityUtil;
import com.ibm.wps.portlets.struts.WpsActionServlet;
import com.ibm.wps.struts.common.PortletApiUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public abstract class PDMBaseAction extends Action {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    private static final Log log = LogFactory.getLog(PDMBaseAction.class);

    protected static final String SUCCESS = "Success";
    protected static final String FAILURE = "Failure";
    
    public ActionForward execute(
        ActionMapping mapping,
        ActionForm form,        
        HttpServletRequest request,
        HttpServletResponse response) throws Exception
    {
        if (log.isEntryExitEnabled())
            log.trace("execute", TraceTypes.TRACE_TYPE_ENTRY, "mapping = " + mapping.getPath());
        // This placeholder is always replaced by performAction's result or left behind by a thrown
        // exception.
        ActionForward forward = new ActionForward();        
        PortletApiUtils portletUtils = PortletApiUtils.getInstance();
        PortletRequest pRequest = (PortletRequest)portletUtils.getPortletRequest(request);
        PortletResponse pResponse = (PortletResponse)response;
        PortletSession pSession = pRequest.getPortletSession();
        PDMBaseBean currBean = (PDMBaseBean)pSession.getAttribute("currBean");
        PortletEnvironment ppe = PortletEnvironment.getEnvironment(pSession);
        ContentAPIEnvironment cEnv = null;
        if(ppe != null) 
        {
            cEnv = ppe.getContentAPIEnvironment();
        }
        // A missing environment in the session and an environment without a content API
        // environment both end here.
        if(cEnv == null)
        {
            throw new PDMBadEnvironException();
        }

        String libraryGUID = null;
        if(ppe.getCurrLibrary() != null)
        {
        	libraryGUID = ppe.getCurrLibrary().getId();
        }        
        // The no-library check is skipped when portletName is absent from the session, so such a
        // request falls through to the permission test below.
        if(libraryGUID == null && pSession.getAttribute("portletName") != null && !pSession.getAttribute("portletName").equals("mdlPortlet"))
        {
            throw new PDMNoLibraryException();
        }
        // The metadata portlet is let through without checking the library permissions
	    if (pSession.getAttribute("portletName") != null && pSession.getAttribute("portletName").equals("mdlPortlet") || 
                (ppe.getCurrLibrary() != null && ppe.getCurrLibrary().getPermissions() != 0))
        {          
                                     
            // The cast requires the action to run under a WpsActionServlet, otherwise a
            // ClassCastException is thrown.
            WpsActionServlet servlet = (WpsActionServlet)getServlet();
            PortletConfig pConfig = servlet.getPortletConfig();
            PortletContext pContext = pConfig.getContext();
                          
            // get the LTPA token
            cEnv.getCredential().setLtpaToken(SecurityUtil.getLtpaToken(pRequest, pContext));
            
            // This runs before performAction so the subclass works with a UI context that has
            // already received the current application settings.
            UIContext.getInstance(pRequest).pullUpdates(pRequest.getPortletSettings().getApplicationSettings());
            if (log.isDebugEnabled())
                log.trace("execute", TraceTypes.TRACE_TYPE_DEBUG, "going into performAction...");
            try {
                forward = performAction(pRequest, pResponse, mapping);
            }
            catch(DMServiceException e) {
                printStackTrace(e);
                throw new PDMServiceException(e);
            }
            catch (Exception e) {
                printStackTrace(e);
                throw e;
            }
            if (log.isDebugEnabled())
                log.trace("execute", TraceTypes.TRACE_TYPE_DEBUG, "out of performAction...");
                
            if (log.isEntryExitEnabled())
                log.trace("execute", TraceTypes.TRACE_TYPE_EXIT, "forward = " + forward);
            return forward;
        }
        else
            throw new PDMNoAuthorityException();
    }    
    
    /**
     * This is the generic exception handling routine.  It takes the 
     * exception, generates  a stack trace, and writes that trace 
     * to the log.
     *        
     * @param e - the exception object
     */ 

    protected void printStackTrace(Exception e) {
        
        if (log.isEntryExitEnabled())
            log.trace("printStackTrace", TraceTypes.TRACE_TYPE_ENTRY, "entry - e = " + e);
        
        // The trace is built only when error logging is on, but it is written at debug trace type
        // under the "execute" method name.
        if (log.isErrorEnabled()){
            log.trace("execute", TraceTypes.TRACE_TYPE_DEBUG, "an exception occurred");
            String stackTraceStr = null;
            try
            {
                ByteArrayOutputStream baos= new ByteArrayOutputStream();
                PrintWriter pw = new PrintWriter(baos);
                e.printStackTrace(pw);
                pw.flush();
                baos.flush();
                // The bytes are decoded with the platform default charset.
                stackTraceStr = baos.toString();
                pw.close();
                baos.close();
            }
            catch(IOException ioe) {ioe.printStackTrace();}            
            log.trace("execute", TraceTypes.TRACE_TYPE_DEBUG, "exception: "+stackTraceStr);
        }
        
        if (log.isEntryExitEnabled())
			log.trace("printStackTrace", TraceTypes.TRACE_TYPE_EXIT, "exit");
    }
       
    /**
     * Subclasses return the forward that execute passes back; it is called only after the
     * environment, library and permission checks pass and the credential token is set.
     */
    public abstract ActionForward performAction(
        PortletRequest request,
        PortletResponse response,
        ActionMapping mapping) throws Exception; 
}
