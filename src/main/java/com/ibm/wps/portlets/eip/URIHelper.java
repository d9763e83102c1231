package com.ibm.wps.portlets.eip;

import org.apache.jetspeed.portlet.DefaultPortletAction;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletURI;

/**
 *
 * --------------------------------------------------------------------
 *    Helper class for constructing Portlet URIs.
 * --------------------------------------------------------------------
 */
public class URIHelper {
  /** Copyright notice */
  private static final String COPYRIGHT =
      "Licensed Materials - Property of IBM, 5724-B88, " +
      "(C) Copyright IBM Corp. 2001, 2002 - All Rights reserved.";

  /**
   * Returns a portlet URI to an action event.
   *
   * @param portletResponse PortletResponse
   * @param action String
   * @param paramName String[]
   * @param paramValue String[]
   * @return String
   */
  public static String getActionURI(PortletResponse portletResponse, String action,
                                    String[] paramName, String[] paramValue) {

    // paramValue must have at least as many entries as paramName, or indexing fails. paramValue is
    // ignored when paramName is null or empty.
    PortletURI uri = portletResponse.createURI();
    uri.addAction(new DefaultPortletAction(action));

    if (paramName != null && paramName.length > 0) {
      for (int i = 0; i < paramName.length; i++) {
        uri.addParameter(paramName[i], paramValue[i]);
      }
    }
    return uri.toString();
  }

  /**
   * Returns a portlet URI to an action event.
   *
   * @param portletResponse PortletResponse
   * @param action String
   * @return String
   */
  public static String getActionURI(PortletResponse portletResponse, String action) {
    // Null arrays mean the URI carries the action only.
    return getActionURI(portletResponse, action, null, null);
  }

  /**
   * Returns a portlet return URI to an action event.
   *
   * @param portletResponse PortletResponse
   * @param returnAction String
   * @param paramName String[]
   * @param paramValue String[]
   * @return String
   */
  public static String getReturnActionURI(PortletResponse portletResponse, String returnAction,
                                          String[] paramName, String[] paramValue) {

    // Same as getActionURI, but it builds on createReturnURI instead of createURI. The same length
    // rule applies to paramValue.
    PortletURI uri = portletResponse.createReturnURI();
    uri.addAction(new DefaultPortletAction(returnAction));

    if (paramName != null && paramName.length > 0) {
      for (int i = 0; i < paramName.length; i++) {
        uri.addParameter(paramName[i], paramValue[i]);
      }
    }
    return uri.toString();
  }

  /**
   * Returns a portlet return URI to an action event.
   *
   * @param portletResponse PortletResponse
   * @param returnAction String
   * @return String
   */
  public static String getReturnActionURI(PortletResponse portletResponse, String returnAction) {
    // Null arrays mean the return URI carries the action only.
    return getReturnActionURI(portletResponse, returnAction, null, null);
  }
}
