package com.ibm.wps.portlets.struts;

import com.ibm.wps.struts.base.ErrorInfo;

import javax.servlet.http.HttpServletRequest;

/**
* The ErrorResponseInfo is a value object which holds some details about an error
* response.
*/
public class ErrorResponseInfo{  
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-B88, (C) Copyright Example Corp. 2002 - All Rights reserved.";

  private int m_errorCode;
  private String m_errorText;

  /**
   * Create an Error Response info based on the error code.
   */
  public ErrorResponseInfo(int errorCode)
    {
    m_errorCode = errorCode;
    // When only a code is given, getErrorText returns null.
    m_errorText = null;
    }

  /**
   * Create an Error Response info based on the error code and error text.
   */
  public ErrorResponseInfo(int errorCode, String errorText)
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
   * Get the error text.
   */
  public String getErrorText()
    {
    return m_errorText;
    }

  /**
   * Get the error response.
   */
  static public ErrorResponseInfo getErrorResponse(HttpServletRequest request)
    {
    ErrorResponseInfo result = null;
    ErrorInfo errorInfo = ErrorInfo.getErrorResponse(request);
    if(errorInfo != null)
      {
      result = new ErrorResponseInfo(errorInfo.getErrorCode(), errorInfo.getErrorText());
      }

    return result;
    }

  /**
   * Set the error reponse.
   */
  static public void setErrorResponse(HttpServletRequest request, int errorCode)
    {
    // The error state is held through ErrorInfo, not by ErrorResponseInfo objects.
    ErrorInfo.setErrorResponse(request, errorCode);
    }

  /**
   * Set the error reponse.
   */
  static public void setErrorResponse(
      HttpServletRequest request,
      int errorCode, 
      String errorText)
    {
    ErrorInfo.setErrorResponse(request, errorCode, errorText);
    }

  /**
   * Clear the error reponse.
   */
  static public void clearErrorResponse(HttpServletRequest request)
    {
    // After this call, getErrorResponse returns null unless ErrorInfo still reports an error.
    ErrorInfo.clearErrorResponse(request);
    }

  }
