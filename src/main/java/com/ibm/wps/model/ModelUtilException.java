package com.ibm.wps.model;

import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.model.factory.ModelContext;
import com.ibm.wps.model.factory.ModelType;
import com.ibm.wps.util.ExceptionUtils;
import com.ibm.wps.util.MessageCode;
import com.ibm.wps.util.MessageRef;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * This exception is available to indicate errors common to all ModelUtil
 * implementations.
 * 
 */
public class ModelUtilException extends ModelException implements MessageRef {
  
  
  private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

  /**
   * The message code is formatted with args in getTitle.
   */
  protected final MessageCode msgCode;
  
  /**
   * Positional message arguments. This may be null.
   */
  protected final Object[]    args;

  /**
   * Construct an exception 
   * @param aMessageCode The message code for this Exception.
   * @param aType The model type
   * @param aMode The isolation mode
   * @param aContext the model context
   * @param aCause The underlying cause of this exception.
   */
  public ModelUtilException(MessageCode aMessageCode, ModelType aType,
                            IsolationMode aMode,
                            ModelContext aContext, Throwable aCause) {
    // The argument order is fixed as type, mode, context, since the message text refers to them by
    // position.
    super(aCause);
    
    msgCode = aMessageCode;
    args = new Object[3];
    args[0] = aType;
    args[1] = aMode;
    args[2] = aContext;
  }

  /**
   * Construct an exception 
   * @param aMessageCode The message code for this Exception.
   * @param aCause The underlying cause of this exception.
   */
  public ModelUtilException(MessageCode aMessageCode, Throwable aCause) {
    super(aCause);
    
    // There are no arguments, so null is passed to the formatter.
    args = null;
    msgCode = aMessageCode;
  }

  /**
   * Construct an exception 
   * @param aMessageCode The message code for this Exception.
   * @param aArgs The arguments that make up the Exception.
   * @param aCause The underlying cause of this exception.
   */
  public ModelUtilException(MessageCode aMessageCode, Object[] aArgs, Throwable aCause) {
    super(aCause);
    
    // The caller's array is stored as is, without copying.
    args = aArgs;
    msgCode = aMessageCode;
  }

  /**
   * Construct an exception 
   * @param aMessageCode The message code for this Exception.
   * @param aArgs The arguments that make up the Exception.
   */
  public ModelUtilException(MessageCode aMessageCode, Object[] aArgs) {
    // No cause is recorded here.
    this.msgCode = aMessageCode;
    this.args = aArgs;
  }

  
  /**
   * There is never a description. The title carries the formatted message.
   */
  public String getDescription(Locale locale) {
    return null;
  }
  public ListModel getLocales() {
    return ExceptionUtils.getLocales ();
  }
  public String getTitle(Locale locale) {
    return msgCode.formatMessage(locale, args);
  }
  
  /**
   * The text is formatted on each call in the default locale, not fixed at construction.
   */
  public String getMessage() {
    return getTitle(ExceptionUtils.getDefaultLocale());
  }
  
  /**
   * The prefix is the fixed class name, even for subclasses.
   */
  public String toString() {
    return "com.ibm.wps.model.ModelUtilException:" + getMessage();
  }
  
  /* (non-Javadoc)
   * @see com.ibm.portal.ModelException#printStackTrace()
   */
  public void printStackTrace() {
    ExceptionUtils.printStackTrace(this);
  }
  

  /* (non-Javadoc)
   * @see com.ibm.portal.ModelException#printStackTrace(java.io.PrintWriter)
   */
  public void printStackTrace(PrintWriter s) {
    ExceptionUtils.printStackTrace(this,s);
  }
  
  
  /* (non-Javadoc)
   * @see com.ibm.portal.ModelException#printStackTrace(java.io.PrintStream)
   */
  public void printStackTrace(PrintStream s) {
    ExceptionUtils.printStackTrace(this,s);
  }


  /* (non-Javadoc)
   * @see com.ibm.wps.util.MessageRef#getMessageArguments()
   */
  public Object[] getMessageArguments() {
    return args;
  }

  /* (non-Javadoc)
   * @see com.ibm.wps.util.MessageRef#getMessageCode()
   */
  public MessageCode getMessageCode() {
    return msgCode;
  }
}
