package com.ibm.portal.struts.portlet;

import com.ibm.wps.struts.pluto.base.ErrorInfo;

import javax.portlet.PortletRequest;

/** 
 * Error code and optional error text of an error response.
 *
 */
public class ErrorResponseInfo 
{
    /* Copyright string */
   private final static String COPYRIGHT = "Copyright Example Corp. All rights reserved.";
   
   // Error fields
   private int     m_errorCode; // error code
   private String  m_errorText; // optional error text

   /** 
    * Creates an error with the specified error code.
    * @param errorCode HTTP error code such as HttpServletResponse.SC_NOT_FOUND 
   */   
   public ErrorResponseInfo(int errorCode)
   {
     super();
     m_errorCode = errorCode;
     m_errorText = null;
   }
   
   /** 
    * Creates an error with the specified error code and text.
    * @param errorCode optional HTTP error code
    * @param errorText optional text
   */   
   public ErrorResponseInfo(int errorCode, String errorText)
   {
     super();
     m_errorCode = errorCode;
     m_errorText = errorText;
   }
   
   /** 
    * Returns the error code set on (or to be set on) the response.
    * @return error code
   */   
   public int getErrorCode()
   {
     return m_errorCode;
   }
   
   /** 
    * Returns the error text set on (or to be set on) the response.
    * @return error text
   */   
   public String getErrorText()
   {
     return m_errorText;
   }

   /** 
    * Returns an ErrorResponseInfo based on the error details stored
    * on the request.
    * @param portletRequest
    * @return error response info, or null if no error is set
   */   
   public static ErrorResponseInfo getErrorResponse(PortletRequest portletRequest)
   {
	 ErrorResponseInfo errorResponseInfo = null;
		ErrorInfo info = ErrorInfo.getErrorResponse(portletRequest);
		if (info != null)
		  errorResponseInfo = new ErrorResponseInfo(info.getErrorCode(), info.getErrorText());
     return errorResponseInfo; 
   }

   /** 
    * Flags an error on a response by storing the error details on the request.
    * @param portletRequest
    * @param errorCode HTTP error code such as HttpServletResponse.SC_NOT_FOUND
   */   
   public static void setErrorResponse(PortletRequest portletRequest, int errorCode)
   {
     ErrorInfo.setErrorResponse(portletRequest,errorCode);
			
   }

   /** 
    * Flags an error on a response by storing the error details on the request.
    * @param portletRequest
    * @param errorCode optional error code
    * @param errorText text to write into error page 
   */   
   public static void setErrorResponse(PortletRequest portletRequest, int errorCode, String errorText)
   {
     ErrorInfo.setErrorResponse(portletRequest,errorCode,errorText);
			
   }

  /** 
    * Clears any error response details from this request.
    * @param portletRequest
   */ 
  public static void clearErrorResponse(PortletRequest portletRequest)
  {
  	ErrorInfo.clearErrorResponse(portletRequest);
  }
   
 
}
