/*
 * Reports that an object obtained as a portlet service is not of the required service interface.
 * It keeps both the offending object and the expected interface. The title is formatted per locale
 * from a fixed wrong-type message, using the object and the interface's name. The description is
 * null, and locales and stack-trace output go through ExceptionUtils. The registry raises it with
 * the failed cast's ClassCastException as cause.
 */
package com.ibm.wps.services.portletserviceregistry;

import com.ibm.portal.ListModel;
import com.ibm.wps.pe.pc.PortletContainerMessages;
import com.ibm.wps.util.ExceptionUtils;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * Part of the Portlet API implementation layer.
 */
public class PortletServiceInvalidInterfaceException extends com.ibm.portal.portlet.service.PortletServiceInvalidInterfaceException
{
   //
   // Private data
   //
   
   private Object actualService;
   private Class serviceInterface;
   
   
   //
   // 'Structors
   //

   public PortletServiceInvalidInterfaceException(Object actualService, Class serviceInterface, Throwable cause)
   {
      this.initCause(cause);
      this.actualService = actualService;
      this.serviceInterface = serviceInterface;
   }
   
   //
   // Overrides LocalizedStringSupplier
   //
   public String getTitle(Locale aLocale)
   {
      // The interface's name is read here, so serviceInterface must be non-null. The actual
      // service object is passed through as it is.
      return PortletContainerMessages.PORTLETSERVICE_WRONG_TYPE_2.formatMessage(aLocale, new Object[] {actualService, serviceInterface.getName()});
   }
   
   public String getDescription(Locale aLocale)
   {
      return null; 
   }
  
   public ListModel getLocales()
   {
     return ExceptionUtils.getLocales();
   }
   
   
   /**
    * Returns the Portlet Service Interface that the service failed to implement.
    */   
   public Class getServiceInterface()
   {
      // Lets callers see which type was required without parsing the localized message.
      return serviceInterface;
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
