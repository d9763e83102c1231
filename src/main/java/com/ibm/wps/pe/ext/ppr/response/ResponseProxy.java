package com.ibm.wps.pe.ext.ppr.response;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.ext.ppr.pipes.PipeWriter;
import com.ibm.wps.pe.pc.PortletContainerMessages;
import com.ibm.wps.servlet.response.GenericStoredResponse;

import javax.servlet.http.HttpServletResponse;

/**
 * Response used during PPR.
 */
public class ResponseProxy extends GenericStoredResponse
{
   private static final String COPYRIGHT =
      "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, "
         + "(C) Copyright Example Vendor Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights"
         + " - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
   private boolean ready = false;
   private boolean failed = false;
   private Throwable e = null;

   /**
    * Logger.
    */
   private static final Logger logger = LogManager.getLogManager().getLogger(ResponseProxy.class);

   /** 
    * Constructs a response proxy.
    * @param originalResponse The original servlet response.
    * @param out Must not be null.
    */
   public ResponseProxy(HttpServletResponse originalResponse, PipeWriter out)
   {
      super(originalResponse, out);
   }

   /**
    * Closes internal <code>PipeWriter</code>.
    */
   public void closeWriter()
   {
      try
      {
         getInternalWriter().close();
      }
      catch (Exception e)
      {
         // Close failures are logged and swallowed, so the caller always continues.
         logger.message(100, "closeWriter()", PortletContainerMessages.ERROR_CLOSE_WRITER_0, e);
      }
   }

   /**
    * To preserve any exception that has happened while we use a thread to get the portlet window.
    * 
    * @param e the exception.
    */
   public void setException(Throwable e)
   {
      // Only the latest exception is kept. performService attaches it as the cause when a pipe
      // read times out or is cancelled.
      this.e = e;
   }

   /**
    * Return the exception that happened during last method call on the portlet window.
    * 
    * @return exception.
    */
   public Throwable getException()
   {
      // May be null when nothing was recorded, and callers pass it on as the cause as is.
      return e;
   }
}
