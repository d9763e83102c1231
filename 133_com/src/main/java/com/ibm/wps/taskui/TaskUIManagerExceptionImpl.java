package com.ibm.wps.taskui;

import com.ibm.portal.ListModel;
import com.ibm.portal.taskui.TaskUIManagerException;
import com.ibm.wps.util.ExceptionUtils;
import com.ibm.wps.util.MessageCode;
import com.ibm.wps.util.MessageRef;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * Task UI exception whose text is resolved from a MessageCode on each request rather than held as
 * a string.
 */
public class TaskUIManagerExceptionImpl extends TaskUIManagerException implements MessageRef  
{
   private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. - All Rights reserved.";

   /**
    * Final and set by both constructors. A null code makes every text method fail with
    * NullPointerException.
    */
   private final MessageCode messageCode;
   
   /**
    * @param code the error code for this exception.
    */
   public TaskUIManagerExceptionImpl( MessageCode code)
   {
      super();
      messageCode = code;
   }

   /**
    * @param code  the error code for this exception.
    * @param cause a Throwable that represents the original root cause of this failure.
    */
   public TaskUIManagerExceptionImpl(MessageCode code, Throwable cause) 
   {
      super(cause);
      messageCode = code;
   }

   /**
    * Returns the error message in the current default locale.
    *
    * @return the error message in the current default locale.
    */
   public String getMessage()
   {
      // Formatted on each call in the portal default locale current at that moment.
      return messageCode.formatMessage(ExceptionUtils.getDefaultLocale(),null);
   }
   
   /**
    * Returns the title of this exception in the given locale.
    * @param locale the locale
    * @return message
    */
   public String getTitle(Locale locale)
   {
      // Passes an empty argument array because this exception has no message arguments.
      return messageCode.formatMessage(locale, new Object[0]);
   }

   /**
    * Returns the description of this exception; there is none.
    * @param locale the locale
    * @return always null
    */
   public String getDescription(Locale locale)
   {
      // There is no description text in any locale.
      return null;
   }
   
   /** 
    * Returns the locales supported for exception messages.
    */
   public ListModel getLocales()
   {
      return ExceptionUtils.getLocales();
   }

   /**
    * Prints the stack trace information associated with this Exception.
    */
   public void printStackTrace() 
   {
      // Printing is routed through ExceptionUtils for all three overloads instead of Throwable's
      // own output.
      ExceptionUtils.printStackTrace(this);
   }
   

   /**
    * Prints the stack trace information associated with this Exception to the passed <code>Printstream</code>.
    * @param stream the stream the stack trace should be printed to
    */
   public void printStackTrace(PrintStream stream) 
   {
      ExceptionUtils.printStackTrace(this, stream);
   }

   /**
    * Prints the stack trace information associated with this Exception to the passed <code>PrintWriter</code>.
    * @param writer the writer the stack trace should be printed to
    */
   public void printStackTrace(PrintWriter writer) 
   {
      ExceptionUtils.printStackTrace(this, writer);
   }

   /**
    * Returns the error message in the current default locale.
    *
    * @return the error message in the current default locale.
    */
   public String getLocalizedMessage()
   {
      // Identical to getMessage; no distinct localized text is produced.
      return messageCode.formatMessage(ExceptionUtils.getDefaultLocale(),null);
   }
   
   /**
    *
    * @return always <em>null</em>, this exception has no message arguments.
    */
   public Object [] getMessageArguments()
   {
      return null;
   }
   
   /**
    *
    * @return the message code containing the raw message for this exception
    */
   public MessageCode getMessageCode()
   {
      return messageCode;
   }

}
