/*
 * Handles the Apply button of the portlet's edit page. execute copies the posted form fields into
 * the persistent portlet data only when the request is in Edit mode. It then resets the session
 * help key and hands control to the base action's execute, whose forward it returns.
 * processFormDataPD sets three fixed keys to "off", overlays every posted parameter except the
 * struts action name, stores the data and deletes the session's cached portlet environment.
 * performAction only yields the "Success" forward.
 */
package com.ibm.wps.pdm.action.edit;

import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.wps.pdm.PDMPortletEnvironment;
import com.ibm.wps.pdm.action.PDMPortletBaseAction;

import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletData;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 
 * PDMSavePortletAction executes the "Apply" edit Portlet mode action.
 *  
 */

public class PDMSavePortletAction extends PDMPortletBaseAction {

  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
      + "(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US "
      + "Government Users Restricted Rights - Use, duplication or disclosure "
      + "restricted by GSA ADP Schedule Contract with IBM Corp.";

  private static final Log log = LogFactory
      .getLog(PDMSavePortletAction.class);

  public ActionForward execute(ActionMapping mapping, ActionForm form,
      HttpServletRequest pRequest, HttpServletResponse pResponse)
      throws Exception {

    if (log.isEntryExitEnabled()) {
      log.trace("execute", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY, "mapping = "
          + mapping.getPath());
    }

    // The request is cast to a PortletRequest here and below, so execute expects a portlet request
    // to arrive through its servlet-typed parameter.
    PortletSession pSession = ((PortletRequest) pRequest).getPortletSession();

    // In any other mode the posted fields are ignored and nothing is stored; only the help key and
    // the forward are set.
    if (((PortletRequest) pRequest).getMode() == Portlet.Mode.EDIT) {
      processFormDataPD((PortletRequest) pRequest);
    }

    pSession.setAttribute("pdmHelpFile", "pdmMain");

    ActionForward forward = super.execute(mapping, form, pRequest, pResponse);

    if (log.isEntryExitEnabled()) {
      log.trace("execute", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, "forward = "
          + forward);
    }

    return forward;

  } // execute()

  /**
   * Executes the "Apply" edit Portlet mode action.
   *  
   */
  public ActionForward performAction(PortletRequest pRequest,
      PortletResponse pResponse, ActionMapping mapping) {

    return mapping.findForward("Success");
  }

  /**
   * Stores the posted edit form parameters in the portlet data record.
   * 
   * Every posted parameter except the struts action is set into the portlet
   * data; parameters with an empty value are removed from it.
   * 
   */
  private void processFormDataPD(PortletRequest pRequest) {

    if (log.isEntryExitEnabled()) {
      log.trace("processFormDataPS", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY, null);
    }

    PortletSession pSession = pRequest.getPortletSession();
    // Changes made through setAttribute and removeAttribute are written back by the store call
    // after the loop.
    PortletData pd = pRequest.getData();

    try {

      // The three fixed keys below are set to "off" before the loop. Unless the form posts a
      // non-empty value for one of them, it ends up stored as "off"; a posted empty value for one
      // of them removes it altogether.
      Enumeration e = pRequest.getParameterNames();

      // Clear out anything we may have stored previously
      //
      pd.setAttribute(".ort".substring(1), "off");
      pd.setAttribute(".oss".substring(1), "off");
      pd.setAttribute(".ope".substring(1), "off");

      // Go thru all parameters
      //
      while (e.hasMoreElements()) {
        String paramName = (String) e.nextElement();
        if (paramName.equals("spf_strutsAction")) { // skip this one
        } else {
          String paramValue = pRequest.getParameter(paramName);
          // A null or empty value removes the key rather than storing an empty string. For
          // example, posting "title=" deletes a previously stored title, while "title=abc" sets it
          // to abc.
          if (paramValue != null && !paramValue.equals("")) {
            if (log.isDebugEnabled()) {
              log.trace("processFormDataPS", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
                  "setting " + paramName + " = " + paramValue
                      + " in portlet data...");
            }
            pd.setAttribute(paramName, paramValue);
          } else {
            if (log.isDebugEnabled()) {
              log.trace("processFormDataPS", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
                  "removing " + paramName + " from portlet data...");
            }
            pd.removeAttribute(paramName);
          }
        }
      }

      // Store the portlet data
      //
      pd.store();

      // clear the cached environment
      //
      PDMPortletEnvironment.deleteEnvironment(pSession);

    } catch (Exception ex) {
      // Any failure, including one from getParameterNames or store, is only printed here. It never
      // reaches execute, which still goes on to the base action and its forward. If store is not
      // reached, the cached environment is not deleted either.
      ex.printStackTrace();
    }

    if (log.isEntryExitEnabled()) {
      log.trace("processFormDataPS", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, null);
    }

  } // processFormDataPD

} // PDMSavePortletAction
