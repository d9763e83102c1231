package com.ibm.wps.struts.pluto.base;

import java.io.Serializable;

import javax.portlet.PortletRequest;
import javax.portlet.PortletSession;

/**
 * This class may be instantiated within a portlet to indicate that an error
 * occurred and the portlet should display an error page instead of its
 * normal mode.
 * The instance is placed in the PortletSession to communicate the error.
 */
public class ErrorInfo implements Serializable
{
   /**
    * Session attribute key shared by get, set and clear. Only one ErrorInfo is held per session,
    * and setting a new one replaces the old.
    */
   public static final String ERROR_INFO = "wps_struts_errorInfo";

   /**
    * Standard error code.  The portlet would return this code to the user.
    */
   private int  m_errorCode;
   /**
    * Standard error text.  The portlet would return this text to the user.
    */
   private String m_errorText;

   public ErrorInfo( int errorCode )
   {
      m_errorCode = errorCode;
      // Null text means the standard message for the code should be shown.
      m_errorText = null;
   }

   /**
    * Leaves the code at 0 and the text null.
    */
   public ErrorInfo()
   {
   }

   public ErrorInfo( int errorCode, String errorText )
   {
      m_errorCode = errorCode;
      m_errorText = errorText;
   }

   /**
    * Get the error code.
    */
   public int getErrorCode()
   {
      return m_errorCode;
   }

   /**
    * Get the error text that was set in the response.
    */
   public String getErrorText()
   {
      return m_errorText;
   }

   /**
    * Get the error response from the portlet session of the given request,
    * returning null if no error response has been set.
    */
   public static ErrorInfo getErrorResponse( PortletRequest request )
   {
   	// getPortletSession() creates a session if none exists, so even a plain read can create a
   	// session. A value of another type under this key causes a ClassCastException.
   	ErrorInfo result = null;
      // Get the session.
      PortletSession portletSession = request.getPortletSession();
      // and get the error info from it.
      result = (ErrorInfo) portletSession.getAttribute(ErrorInfo.ERROR_INFO);
      // Null means no error has been recorded, or it has been cleared.
      return result;
   }

   /**
    * Add an error response into the portlet session of the given request,
    * using null for the error message, to signify the standard message
    * should be used.
    */
   public static void setErrorResponse( PortletRequest request,
                                        int errorCode )
   {
      // Null text marks the error as using the standard message.
      setErrorResponse( request, errorCode, null );
   }

   /**
    * Add an error response into the portlet session of the given request,
    * using a custom error message.
    */
   public static void setErrorResponse( PortletRequest request,
                                       int errorCode,
                                       String errorText )
   {
      // Get the session.
      PortletSession portletSession = request.getPortletSession();
      // and place the error info into it.
      portletSession.setAttribute( ErrorInfo.ERROR_INFO,
                                   new ErrorInfo( errorCode, errorText ) );
   }

   /**
    * Clear the error response from the given portlet request, so it is no
    * longer recorded.
    */
   public static void clearErrorResponse( PortletRequest request )
   {
      // Get the session.
      PortletSession portletSession = request.getPortletSession();
      // and remove the error info from it.
      portletSession.removeAttribute( ErrorInfo.ERROR_INFO );
   }
}
