package com.ibm.wps.pdm.util;

import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.dm.services.DMServiceException;
import com.ibm.dm.view.ErrorMessage;
import com.ibm.dm.view.Message;
import com.ibm.dm.view.OutputViewContainer;
import com.ibm.icm.log.Log.TraceTypes;

import java.util.Iterator;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * Static helpers that test DMServiceException and OutputViewContainer contents for errors, build
 * message display keys and trace error messages.
 */
public class DMMessageUtil
{
  /* static member */
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, " +
    "(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or " +
    "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  private static final Log log = LogFactory.getLog(DMMessageUtil.class);
  
  /**
   * Leading part of every display key that is built when both the operation code and the error
   * code are non-empty.
   */
  private static final String PREFIX = "DM";

  /**
   * <p>
   *  Indicator if an operation code is set in the first error message of the 
   *  exception.
   * </p>
   *
   * @param exception DMServiceException to check. 
   * @return boolean indcation if operation code is set.
   */
  
  public static boolean isErrorOperationCodeSet(DMServiceException exception)
  {  
    if (log.isEntryExitEnabled()) 
    {
      log.trace("isErrorOperationCodeSet", TraceTypes.TRACE_TYPE_ENTRY, 
        "entry - exception = " + exception);
    }

    boolean result = false;
    // Only the first entry of the error message list is examined, so later entries never change
    // the result. A null exception or a null list gives false.
    if (exception != null && exception.getErrorMessage() != null)
    {
      result = isErrorOperationCodeSet(
        (ErrorMessage) exception.getErrorMessage().get(0));
    }
    

    if (log.isEntryExitEnabled()) 
    {
      log.trace("isErrorOperationCodeSet", TraceTypes.TRACE_TYPE_EXIT, 
        "result = " + result);
    }
    
    return result;    
  }
  
  /**
   * <p>
   *  Checks whether the operation code and message code are both set for the 
   *  error message.
   * </p>
   *
   * @param errorMessage errorMessage
   * @return boolean indcation if operation code and message code are set.
   */
  private static boolean isErrorOperationCodeSet(ErrorMessage errorMessage)
  {  
    if (log.isEntryExitEnabled()) 
    {
      log.trace("isErrorOperationCodeSet", TraceTypes.TRACE_TYPE_ENTRY, 
        "entry - errorMessage = " + errorMessage);
    }

    boolean operationCodeSet = false;
    boolean errorCodeSet = false;

    if (errorMessage != null)
    {
      if (errorMessage.getOperationCode() != null && 
          !errorMessage.getOperationCode().equals(""))
      {
        operationCodeSet = true;
      }
      if (errorMessage.getMessageCode() != null &&
          !errorMessage.getMessageCode().equals(""))
      {
        errorCodeSet = true;
      }
    }

    if (log.isEntryExitEnabled()) 
    {
      log.trace("isErrorOperationCodeSet", TraceTypes.TRACE_TYPE_EXIT, 
        "operationCodeSet = " + operationCodeSet);
      log.trace("isErrorOperationCodeSet", TraceTypes.TRACE_TYPE_EXIT, 
        "errorCodeSet = " + errorCodeSet);
      log.trace("isErrorOperationCodeSet", TraceTypes.TRACE_TYPE_EXIT, 
        "result = " + (operationCodeSet && errorCodeSet));
    }
    
    // True only when both codes are non-null and non-empty. An operation code alone is not enough.
    return (operationCodeSet && errorCodeSet);
  }
  
  
  /**
   * <p>
   *  Indicator if the OutputViewContainer contains an error message.
   * </p>
   *
   * @param outputViewContainer outputViewContainer containing error messages if there was an error
   * @return boolean indication if an error message is set in the OutputViewContainer.
   */
  public static boolean didErrorOccur(OutputViewContainer outputViewContainer)
  { 
    if (log.isEntryExitEnabled()) 
    {
      log.trace("didErrorOccur", TraceTypes.TRACE_TYPE_ENTRY, 
        "entry - output view container = " + outputViewContainer);
    }
    boolean errorOccurred = false; 

    // The container must not be null. An error view whose message list is empty counts as no
    // error.
    if ( outputViewContainer.getErrorView() != null &&
        outputViewContainer.getErrorView().getMessage().size() > 0 )
    {
      errorOccurred = true;
    }

    if (log.isEntryExitEnabled()) 
    {
      log.trace("didErrorOccur", TraceTypes.TRACE_TYPE_EXIT, 
        "errorOccurred = " + errorOccurred);
    }

    return errorOccurred;    
  }
  
  /**
   * The method checks whether there was an error message and if so, throws a 
   * DMServiceException containing the error messages of the error view. 
   * Otherwise it does nothing.
   *
   * @param outputViewContainer the output from the connector method
   * @param pRequest the PortletRequest of the portlet
   * @throws DMServiceException if error memssage was contained in the OutputViewContainer
   */
  public static void handleOutputView (OutputViewContainer outputViewContainer
                                       , PortletRequest pRequest) throws DMServiceException
  {
    if (log.isEntryExitEnabled()) 
    {
      log.trace("handleOutputView", TraceTypes.TRACE_TYPE_ENTRY, 
        "outputViewContainer = " + outputViewContainer + 
        ", pRequest = " + pRequest);
    }
    
    if (DMMessageUtil.didErrorOccur(outputViewContainer))
    {
      // The exception carries the whole message list of the error view, so logException and
      // isTypeError see every entry, not only the first.
      throw new DMServiceException(outputViewContainer.getErrorView().getMessage());
    }

    if (log.isEntryExitEnabled()) 
    {
      log.trace("handleOutputView", TraceTypes.TRACE_TYPE_EXIT, "");
    }  
  }

  /**
   * <p>
   *  Generate the display key from ObjectType, OperationCode and ErrorCode.
   * </p>
   *
   * @param msg the message to process.
   * @return displayCode String containing the key for the message.
   * 
   */
  public static String getDisplayCode (Message msg)
  {
    if (log.isEntryExitEnabled()) 
    {
      log.trace("getDisplayCode(DMServiceException)", TraceTypes.TRACE_TYPE_ENTRY, 
        "entry - DMServiceException = " + msg);
    }

    // The argument order is message code first, then object type, then operation code.
    String displayCode = getDisplayCode(
      msg.getMessageCode(), msg.getObjectType(), msg.getOperationCode());

    if (log.isEntryExitEnabled()) 
    {
      log.trace("getDisplayCode(DMServiceException)", TraceTypes.TRACE_TYPE_EXIT, 
        "displayCode = " + displayCode);
    }

    return displayCode;
  }

  /**
   * <p>
   * Generate the display key from ObjectType, OperationCode and ErrorCode
   * of the first error message of the exception.
   * </p>
   *
   * @param exception DMServiceException to process.
   * @return displayCode String containing the key for the error.
   * 
   */
  public static String getDisplayCode (DMServiceException exception)
  {
    if (log.isEntryExitEnabled()) 
    {
      log.trace("getDisplayCode(DMServiceException)", TraceTypes.TRACE_TYPE_ENTRY, 
        "entry - DMServiceException = " + exception.getErrorMessage());
    }

    // Only the first error message of the exception determines the key.
    String displayCode = getDisplayCode(
      (ErrorMessage)exception.getErrorMessage().get(0));
    
    if (log.isEntryExitEnabled()) 
    {
      log.trace("getDisplayCode(DMServiceException)", TraceTypes.TRACE_TYPE_EXIT, 
        "displayCode = " + displayCode);
    }

    return displayCode;
  }  

  /**
   * <p>
   *  Generate the display key from ObjectType, OperationCode and ErrorCode.
   * </p>
   *
   * @param errorMessage the errorMessage to process
   * @return displayCode String containing value for error key.
   * 
   */
  public static String getDisplayCode (ErrorMessage errorMessage)
  {
    if (log.isEntryExitEnabled()) 
    {
      log.trace("getDisplayCode(DMServiceException)", TraceTypes.TRACE_TYPE_ENTRY, 
        "entry - errorMessage = " + errorMessage);
    }

    String displayCode = getDisplayCode(
      errorMessage.getMessageCode(), errorMessage.getObjectType(), errorMessage.getOperationCode());

    if (log.isEntryExitEnabled()) 
    {
      log.trace("getDisplayCode(DMServiceException)", TraceTypes.TRACE_TYPE_EXIT, 
        "displayCode = " + displayCode);
    }

    return displayCode;
  }  

 /**
  *  Generates display key from error code, object type and operation code.
  */

  public static String getDisplayCode(
    String errorCode, String objectType, String operationCode)
  {
    if (log.isEntryExitEnabled()) 
    {
      log.trace("getDisplayCode(errorCode, objectType, operationCode)"
        , TraceTypes.TRACE_TYPE_ENTRY, 
        "entry - errorCode = " + errorCode + ", objectType = " 
        + objectType + ", operationCode = " + operationCode);
    }

    StringBuffer displayCode = new StringBuffer();

    // The prefix and the object type are added only when both the operation code and the error
    // code are non-empty. Otherwise the object type is left out of the key. Example: error "E1",
    // object "DOC" and operation "DEL" give "DM_DOC_DEL_E1". With a null object type they give
    // "DM_DEL_E1".
    if (((operationCode != null) && !(operationCode.equals(""))) &&
       ((errorCode != null) && !errorCode.equals("")))
    {
      displayCode.append(PREFIX);

      if ((objectType != null) )
      {
        displayCode.append("_").append(objectType);
      }
    }

    if ((operationCode != null) && !(operationCode.equals("")))
    {
      displayCode.append("_").append(operationCode);
    }

    // These are checked for null only, so an empty operation code still adds this separator.
    if ((objectType != null) || (operationCode != null))
    {
      displayCode.append("_");
    }

    // With the object type and operation code both null, the key is just the error code, e.g.
    // "E1".
    displayCode.append(errorCode);

    if (log.isEntryExitEnabled()) 
    {
      log.trace("getDisplayCode(errorCode, objectType, operationCode)"
        , TraceTypes.TRACE_TYPE_EXIT, 
        "displayCode = " + displayCode.toString());
    }

    return displayCode.toString();
  }

  /**
   * Logging the DMServiceException if logging is enabled.
   *
   * @param exception a DMServiceException
   * @param methodName method name of method that called this method
   */

  public static void logException (DMServiceException exception, String methodName)
  {
    if (log.isEntryExitEnabled()) 
    {
      log.trace("logException", TraceTypes.TRACE_TYPE_ENTRY, 
        "entry - exception = " + exception + ", methodName = " + methodName);
    }

    // Every error message is passed on in list order. The exception and its list must not be null.
    Iterator i = exception.getErrorMessage().iterator();

    while ( i.hasNext() )
    {
      ErrorMessage em = (ErrorMessage)i.next();
      DMMessageUtil.logErrorMessage(em, methodName);
    }

    if (log.isEntryExitEnabled()) 
    {
      log.trace("logException", TraceTypes.TRACE_TYPE_EXIT, "");
    }
  }

  /**
   * <p>
   *  Logging ErrorMessage object if logging is enabled.
   * </p>
   *
   * @param errorMessage a errorMessage object 
   * @param methodName method name of method that called this method used for logging.
   * 
   */  
  public static void logErrorMessage (ErrorMessage errorMessage, String methodName)

  {
    if (log.isEntryExitEnabled()) 
    {
      log.trace("logErrorMessage", TraceTypes.TRACE_TYPE_ENTRY, 
        "entry - ErrorMessage = " + errorMessage + ", methodName = " + methodName);
    }

    // Outside debug level nothing about the error itself is written, only the entry and exit
    // traces.
    if (log.isDebugEnabled()) 
    {
      log.trace("logErrorMessage", TraceTypes.TRACE_TYPE_DEBUG, 
        "catching DMServiceException = " + errorMessage.getStackTrace());
    }
    
    if (log.isEntryExitEnabled()) 
    {
      log.trace("logErrorMessage", TraceTypes.TRACE_TYPE_EXIT, "");
    }

  }
  
  /**
   * <p>
   * Returns true if an error message of the exception has the given operation 
   * code and message code.
   * </p>
   *
   * @return boolean
   */  
  
  public static boolean isTypeError(PortletRequest pRequest, DMServiceException exception,
      String operation, String message)
  {
    if (log.isEntryExitEnabled()) 
    {
      log.trace("isTypeError"
          , TraceTypes.TRACE_TYPE_ENTRY, 
          "Entry operation= " + ", message: " + message);
          
    }
    
    boolean hasError = false;
    // Returns false before the exception is read, so a null exception is tolerated only in this
    // case.
    if (operation == null || message == null) return false;
    Iterator i = exception.getErrorMessage().iterator();
    
    while ( i.hasNext() )
    {
      ErrorMessage em = (ErrorMessage)i.next(); 
      if (log.isEntryExitEnabled()) 
      {
        log.trace("isTypeError"
            , TraceTypes.TRACE_TYPE_ENTRY, 
            "error Operation code: " + em.getOperationCode() + " , Message code: " +
                em.getMessageCode());
      }
                
      // Both codes must match exactly, case included, on the same error message. The first match
      // ends the search.
      if (em.getOperationCode() != null && em.getOperationCode().equals(operation) )
      {
        
        if (em.getMessageCode() != null && em.getMessageCode().equals(message))
        {   
          hasError = true;
          break;
        }
      }
          
    }
    
    if (log.isEntryExitEnabled()) 
    {
      log.trace("isTypeError"
          , TraceTypes.TRACE_TYPE_ENTRY, 
          "Exit is type error = " + hasError );
    }
    return hasError;
  }
}
