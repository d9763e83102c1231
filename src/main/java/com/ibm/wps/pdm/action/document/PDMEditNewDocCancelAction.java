package com.ibm.wps.pdm.action.document;

import static com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG;
import static com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY;
import static com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT;

import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.dm.services.DMServiceException;
import com.ibm.wps.pdm.PDMPortletEnvironment;
import com.ibm.wps.pdm.action.PDMResourceHandler;
import com.ibm.wps.pdm.bean.PDMBaseBean;
import com.ibm.wps.pdm.bean.PDMViewBean;
import com.ibm.wps.portlets.struts.WpsActionServlet;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <code>PDMEditNewDocCancelAction</code> is an Action class for the portlet action that can occur
 * at the Edit New Document page of the Documents Manager Portlet while the user decides
 * to cancel a previous selection. 
 */
public class PDMEditNewDocCancelAction extends PDMDocumentBaseAction
{
  private static final String COPYRIGHT = 
    "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " + 
    "(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government " +
    "Users Restricted Rights - Use, duplication or disclosure restricted by " +
    "GSA ADP Schedule Contract with IBM Corp.";

  private static final Log log = LogFactory.getLog(PDMEditNewDocCancelAction.class);

  /**
   * Returns to the folder view after the creation of a new document was canceled.
   */
  public ActionForward performAction(PortletRequest pRequest, PortletResponse pResponse,
    ActionMapping mapping)
    throws Exception
  {
    if(log.isEntryExitEnabled())
      log.trace("performAction",TRACE_TYPE_ENTRY, "mapping = " + mapping.getPath());
    ActionForward forward = null;

    PortletSession pSession = pRequest.getPortletSession();
    // currBean is read only on failure, for error filtering. It must then be a PDMViewBean with a
    // current folder.
    PDMBaseBean currBean = (PDMBaseBean)pSession.getAttribute("currBean");
    PDMPortletEnvironment ppe = (PDMPortletEnvironment)PDMPortletEnvironment.getEnvironment(pSession);

    PortletConfig pConfig = ((WpsActionServlet)getServlet()).getPortletConfig();

    // Now go back to viewFolder View
    try
    {
      // On success, the bean is stored in both the request and the session so the forwarded page
      // and later actions see the same view.
      PDMViewBean db = (PDMViewBean)PDMViewBean.create(pRequest, pResponse, pConfig);

      pRequest.setAttribute("PDMBean", db);
      pSession.setAttribute("currBean", db);

      // This is used to choose the correct help file
      pSession.setAttribute("pdmHelpFile", "pdmMain");

      if(log.isEntryExitEnabled())
        log.trace("performAction",TRACE_TYPE_EXIT, "mapping.findForward('Success') = " +  mapping.findForward("Success"));

      forward = mapping.findForward("Success");
    }
    catch(DMServiceException e)
    {
      if(log.isDebugEnabled())
        log.trace("performAction",TRACE_TYPE_DEBUG, "catching DMServiceException = " + e.getErrorMessage());

      // something happened - want to rebuild in default state
      forward = setupFailure(mapping, pRequest, pResponse, pConfig);
      // The folder path comes from the bean held before the cancel, not from the failed rebuild.
      PDMResourceHandler.filterViewFolderErrors(pRequest, e,
        ((PDMViewBean)currBean).getCurrFolder().getModelPath());
    }
    if(log.isEntryExitEnabled())
      log.trace("performAction",TRACE_TYPE_EXIT, "forward = " +  forward);

    return forward;
  }

}
