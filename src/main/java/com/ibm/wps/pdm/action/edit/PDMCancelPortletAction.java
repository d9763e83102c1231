package com.ibm.wps.pdm.action.edit;

import com.ibm.wps.pdm.PDMPortletEnvironment;
import com.ibm.wps.pdm.action.PDMPortletBaseAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 
 * PDMCancelPortletAction executes the "cancel" Portlet Edit mode action.
 * 
 */

public class PDMCancelPortletAction extends PDMPortletBaseAction {

  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
      + "(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US "
      + "Government Users Restricted Rights - Use, duplication or disclosure "
      + "restricted by GSA ADP Schedule Contract with IBM Corp.";

  public ActionForward execute(
    ActionMapping mapping,
    ActionForm form,
    HttpServletRequest pRequest,
    HttpServletResponse pResponse)
    throws Exception {

    PortletSession pSession = ((PortletRequest) pRequest).getPortletSession();
    PDMPortletEnvironment.deleteEnvironment(pSession);
    return super.execute(mapping, form, pRequest, pResponse);
  }

  /**
   * Executes the "cancel" Portlet Edit mode action.
   * 
   * 
   * @param pRequest the rendering Request.
   * @param pResponse the rendering Response.
   * @param mapping the struts ActionMapping for this action.
   * 
   * @return an ActionForward object holding the result of the action.
   */
  public ActionForward performAction(PortletRequest pRequest,
      PortletResponse pResponse, ActionMapping mapping) {

    return mapping.findForward("Success");
  }

} // PDMCancelPortletAction
