/*
 * Handles the folder edit request by rebuilding the folder view bean from the current request and
 * making it the current bean for both the view and the session. The previous bean is read from the
 * session first, because on a DMServiceException it is the only source of the folder path given to
 * the error filter. In that case the forward from setupFailure is returned. On success the new
 * bean replaces "currBean" in the session and the "Success" forward is returned. Exceptions other
 * than DMServiceException propagate.
 */
package com.ibm.wps.pdm.action.folder;

import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.dm.services.DMServiceException;
import com.ibm.wps.pdm.PDMPortletEnvironment;
import com.ibm.wps.pdm.action.PDMPortletBaseAction;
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
 * 
 * PDMEditFolderAction prepares the view bean for the Edit Folder action.
 * 
 */

public class PDMEditFolderAction extends PDMPortletBaseAction {

  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
      + "(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US "
      + "Government Users Restricted Rights - Use, duplication or disclosure "
      + "restricted by GSA ADP Schedule Contract with IBM Corp.";

  private static final Log log = LogFactory.getLog(PDMEditFolderAction.class);

  /**
   * Executes the PDM "Edit Folder" action.
   * 
   * 
   * @param pRequest the rendering Request.
   * @param pResponse the rendering Response.
   * @param mapping the struts ActionMapping for this action.
   * 
   * @return an ActionForward object holding the result of the action.
   */
  public ActionForward performAction(PortletRequest pRequest,
      PortletResponse pResponse, ActionMapping mapping)
      throws Exception {

    if (log.isEntryExitEnabled()) {
      log.trace("performAction",
          com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY, "mapping = "
              + mapping.getPath());
    }

    PortletSession pSession = pRequest.getPortletSession();
    // This is read before the new bean is stored below, so in the catch block it still holds the
    // bean from an earlier request. It must be a PDMViewBean there, as the cast requires.
    PDMBaseBean currBean = (PDMBaseBean) pSession
        .getAttribute("currBean");
    PDMPortletEnvironment ppe = (PDMPortletEnvironment) PDMPortletEnvironment
        .getEnvironment(pSession);
    PortletConfig pConfig = ((WpsActionServlet) getServlet()).getPortletConfig();

    ActionForward forward = null;

    try {

      // Need to refresh the View bean

      PDMViewBean db = (PDMViewBean) PDMViewBean.create(pRequest,
          pResponse, pConfig);
      db.setReqAct(mapping.getPath());
      pRequest.setAttribute("PDMBean", db);

      // The bean is stored only after create has succeeded, so a failed create leaves the
      // session's current bean unchanged.
      pSession.setAttribute("currBean", db);
      pSession.setAttribute("pdmHelpFile", "pdmFolder");

      forward = mapping.findForward("Success");

    } catch (DMServiceException exception) {

      if (log.isDebugEnabled()) {
        log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
            "catching DMServiceException = "
                + exception.getErrorMessage());
      }

      // setupFailure runs before the errors are filtered, and the forward it returns is what this
      // method returns.
      forward = setupFailure(mapping, pRequest, pResponse, pConfig);
      PDMResourceHandler.filterEditFolderErrors(pRequest, exception,
          ((PDMViewBean) currBean).getCurrFolder().getModelPath());
    }

    if (log.isEntryExitEnabled()) {
      log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT,
          "forward = " + forward);
    }

    return forward;
  }

}
