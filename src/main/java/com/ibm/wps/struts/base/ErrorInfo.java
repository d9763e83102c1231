package com.ibm.wps.struts.base;

import java.io.Serializable;

import javax.servlet.http.HttpServletRequest;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;

/**
 * This class is stored in the portlet session and is used to
 * pass error information.
 **/
public class ErrorInfo implements Serializable {
    /**
     * This is the session key for the single ErrorInfo kept per portlet session; each set replaces
     * the previous one.
     */
    public static final String ERROR_INFO = "wps_struts_errorInfo";

    private int m_errorCode;
    private String m_errorText;

    /**
     * Constructor to create an ErrorInfo object
     * @param errorCode This is the error code.
     */
    public ErrorInfo(int errorCode) {
        m_errorCode = errorCode;
        m_errorText = null;
    }

    /**
     * Constructor to create an ErrorInfo object
     */
    public ErrorInfo() {
    }

    /**
     * Constructor to create an ErrorInfo object
     * @param errorCode This is the error code.
     * @param errorText This is the error text.
     */
    public ErrorInfo(int errorCode, String errorText) {
        m_errorCode = errorCode;
        m_errorText = errorText;
    }

    /**
     * @return This is the error code.
     */
    public int getErrorCode() {
        return m_errorCode;
    }

    /**
     * @return This is the error text.
     */
    public String getErrorText() {
        return m_errorText;
    }


    /**
     * Retrieve the error response object from the portlet session
     * @param request The HttpServletRequest object.
     */
    public static ErrorInfo getErrorResponse(HttpServletRequest request) {
        ErrorInfo result = null;
        // A plain servlet request has no portlet session, so null is returned for it.
        if (request instanceof PortletRequest) {
            PortletSession portletSession = ((PortletRequest) request).getPortletSession();
            // This throws ClassCastException if another type is stored under the key.
            result = (ErrorInfo) portletSession.getAttribute(ErrorInfo.ERROR_INFO);
        }
        return result;
    }

    /**
     * DEVELOPER NOTE: This method is for internal portlet framework usage, such as from a preprocessor or
     *                 a postprocessor - it should never be used by a developer.
     * Set the error response object in the portlet session
     * @param request The HttpServletRequest object.
     * @param errorCode The error response code to set
     */
    public static void setErrorResponse(HttpServletRequest request, int errorCode) {
        // The error text is stored as null.
        ErrorInfo.setErrorResponse(request, errorCode, null);
    }

    /**
     * DEVELOPER NOTE: This method is for internal portlet framework usage, such as from a preprocessor or
     *                 a postprocessor - it should never be used by a developer.
     * Set the error response object in the portlet session
     * @param request The HttpServletRequest object.
     * @param errorCode The error response code to set
     * @param errorText The error response text to set
     */
    public static void setErrorResponse(HttpServletRequest request, int errorCode, String errorText) {
        // Non-portlet requests are ignored silently, so a later getErrorResponse still returns
        // null.
        if (request instanceof PortletRequest) {
            PortletSession portletSession = ((PortletRequest) request).getPortletSession();
            portletSession.setAttribute(ErrorInfo.ERROR_INFO, new ErrorInfo(errorCode, errorText));
        }
    }

    /**
     * DEVELOPER NOTE: This method is for internal portlet framework usage, such as from a preprocessor or
     *                 a postprocessor - it should never be used by a developer.
     * Clear the error response object from the portlet session
     * @param request The HttpServletRequest object.
     */
    public static void clearErrorResponse(HttpServletRequest request) {
        // This does nothing for non-portlet requests.
        if (request instanceof PortletRequest) {
            PortletSession portletSession = ((PortletRequest) request).getPortletSession();
            portletSession.removeAttribute(ErrorInfo.ERROR_INFO);
        }
    }
}
