/*
 * Prepares the portlet's Edit mode page. It builds an edit bean from the current request, exposes
 * it to the view under the request attribute "PDMBean", points the session's help key at the
 * edit-portlet help, and returns the mapping's "Success" forward. No catch is present, so any
 * exception from building the bean propagates to the caller.
 */
package com.ibm.wps.pdm.action.edit;

import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.wps.pdm.action.PDMBaseAction;
import com.ibm.wps.pdm.bean.PDMBaseBean;
import com.ibm.wps.pdm.bean.PDMEditBean;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 
 * PDMEditPortletAction implements the Portlet Type Edit action for PDM.
 * 
 */

public class PDMEditPortletAction extends PDMBaseAction {

  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
      + "(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US "
      + "Government Users Restricted Rights - Use, duplication or disclosure "
      + "restricted by GSA ADP Schedule Contract with IBM Corp.";

  private static final Log log = LogFactory.getLog(PDMEditPortletAction.class);

  /**
   * Executes the Portlet Edit mode action.
   */
  public ActionForward performAction(PortletRequest pRequest,
      PortletResponse pResponse, ActionMapping mapping) throws Exception {

    // The guard keeps the trace message string from being built when entry/exit tracing is off.
    if (log.isEntryExitEnabled()) {
      log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY,
          "mapping = " + mapping.getPath());
    }

    PortletSession pSession = pRequest.getPortletSession();

    PDMBaseBean db = PDMEditBean.create(pRequest);
    pRequest.setAttribute("PDMBean", db);

    // The help key is stored in the session rather than the request, so it stays in effect for
    // later requests until another action, such as the save action, overwrites it.
    pSession.setAttribute("pdmHelpFile", "pdmEditPortlet");

    ActionForward forward = mapping.findForward("Success");

    if (log.isEntryExitEnabled()) {
      log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT,
          "forward = " + forward);
    }

    return forward;

  } // performAction()

} // PDMEditPortletAction
