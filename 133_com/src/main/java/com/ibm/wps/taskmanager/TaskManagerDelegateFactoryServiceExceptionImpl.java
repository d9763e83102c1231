package com.ibm.wps.taskmanager;

import com.ibm.portal.ListModel;
import com.ibm.portal.taskmanager.TaskManagerDelegateFactoryServiceException;
import com.ibm.wps.util.ExceptionUtils;
import com.ibm.wps.util.MessageCode;
import com.ibm.wps.util.MessageRef;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * Exception whose text comes from a MessageCode rather than a stored string. Message, title and
 * locales are resolved when asked for.
 */
public class TaskManagerDelegateFactoryServiceExceptionImpl extends TaskManagerDelegateFactoryServiceException implements MessageRef  
{
   private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. - All Rights reserved.";

   /**
    * Set exactly once by each constructor. Every text method dereferences it, so a null code makes
    * them throw NullPointerException.
    */
   private final MessageCode messageCode;
   
   /**
    * @param code the error code for this exception.
    */
   public TaskManagerDelegateFactoryServiceExceptionImpl( MessageCode code)
   {
      messageCode = code;
   }

   /**
    * @param code  the error code for this exception.
    * @param cause a Throwable that represents the original root cause of this failure.
    */
   public TaskManagerDelegateFactoryServiceExceptionImpl(MessageCode code, Throwable cause) 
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
      // Formatted on every call, so the text follows the portal default locale at the time of the
      // call, not at the time of the throw.
      return messageCode.formatMessage(ExceptionUtils.getDefaultLocale(),null);
   }
   
   /**
    * {@inheritDoc} 
    */
   public String getTitle(Locale locale)
   {
      // Uses the caller's locale and an empty argument array, since this exception carries no
      // arguments.
      return messageCode.formatMessage(locale, new Object[0]);
   }

   /**
    * {@inheritDoc} 
    */
   public String getDescription(Locale locale)
   {
      // No description exists, so the result is null for every locale.
      return null;
   }
   
   /** {@inheritDoc} 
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
      // All three printStackTrace overloads go through ExceptionUtils instead of the printing
      // inherited from Throwable.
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
      // Same text as getMessage; there is no separate localized form.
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
