/*
 * Carries a MessageCode for a failed transformation and turns it into text: the title and both
 * message methods format that code, while stack-trace printing and the locale list are handed to
 * ExceptionUtils.
 */
package com.ibm.wps.transformation.exception;

import com.ibm.portal.ListModel;
import com.ibm.wps.util.ExceptionUtils;
import com.ibm.wps.util.MessageCode;
import com.ibm.wps.util.MessageRef;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * This exception must be raised when the transformation fail. <p>
 *
 */
public class TransformationExceptionImpl extends TransformationException implements MessageRef
{

   /**
    * Set once by either constructor; every text method formats it.
    */
   private final MessageCode messageCode;

   public TransformationExceptionImpl(final MessageCode messageCode)
   {
      super();
      this.messageCode = messageCode;
   }
   
   public TransformationExceptionImpl(final MessageCode messageCode, final Throwable throwable)
   {
      super(throwable);
      this.messageCode = messageCode;
   }
   
   public ListModel getLocales()
   {
      return ExceptionUtils.getLocales();
   }

   public String getTitle(Locale locale)
   {
      // Uses the caller's locale and an empty argument array.
      return this.messageCode.formatMessage(locale, new Object[] {});
   }

   public String getDescription(Locale locale)
   {
      // No description is supplied for any locale.
      return null;
   }

   public void printStackTrace()
   {
      // ExceptionUtils does the printing here, and in the stream and writer overloads below.
      ExceptionUtils.printStackTrace(this);
   }

   public void printStackTrace(final PrintStream printStream)
   {
      ExceptionUtils.printStackTrace(this,printStream);
   }

   public void printStackTrace(final PrintWriter printWriter)
   {
      ExceptionUtils.printStackTrace(this, printWriter);
   }

   public String getLocalizedMessage()
   {
      final Locale locale = ExceptionUtils.getDefaultLocale();
      // Uses the default locale rather than a caller's, so this and getMessage return the same
      // text.
      return this.messageCode.formatMessage(locale, null);
   }

   public String getMessage()
   {
      final Locale locale = ExceptionUtils.getDefaultLocale();
      return this.messageCode.formatMessage(locale, null);
   }

   public Object[] getMessageArguments()
   {
      // No arguments go with the message code.
      return null;
   }

   public MessageCode getMessageCode()
   {
      return this.messageCode;
   }

}
