/*
 * Signals that a configured implementation class could not be turned into a service. Its message
 * is built per locale from a message code and arguments, with an optional cause. The registry
 * throws it in three cases: the class is not found, the class implements both provider interfaces,
 * or it implements neither. In the last two cases the cause is null. The title is formatted on
 * demand and the description is null. Locale lists and stack traces go through ExceptionUtils.
 */
package com.ibm.wps.services.portletserviceregistry;

import com.ibm.portal.ListModel;
import com.ibm.wps.util.ExceptionUtils;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * Part of the Portlet API implementation layer.
 */
class PortletServiceInstantiationException extends com.ibm.portal.portlet.service.PortletServiceInstantiationException
{
   //
   // Private data
   //

   private MessageCode msgCode;
   private Object[] args;

   //
   // 'Structors
   //

   /**
    * Exception can optionally have a cause.
    */
   PortletServiceInstantiationException(MessageCode msgCode, Object[] args, Throwable cause)
   {
      this.initCause(cause);
      this.msgCode = msgCode;
      this.args = args;
   }

   //
   // Implementation of LocalizedStringSupplier
   //
   
   /**
    * {@inheritDoc}
    */
   public String getTitle(Locale aLocale)
   {
      return msgCode.formatMessage(aLocale, args);
   }

   /**
    * {@inheritDoc}
    */
   public String getDescription(Locale aLocale)
   {
      return null; 
   }

   /**
    * {@inheritDoc}
    */
   public ListModel getLocales()
   {
     return ExceptionUtils.getLocales();
   }
  
   //
   // Overrides Throwable
   //
   
   public void printStackTrace()
   {
      ExceptionUtils.printStackTrace(this);
   }

   public void printStackTrace(PrintStream aStream)
   {
      ExceptionUtils.printStackTrace(this, aStream);
   }

   public void printStackTrace(PrintWriter aWriter)
   {
      ExceptionUtils.printStackTrace(this, aWriter);
   }

}
