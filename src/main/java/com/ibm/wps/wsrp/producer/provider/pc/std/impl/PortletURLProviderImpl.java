/*
 * Collects the mode, window state, action and secure flags and render parameters that the portlet
 * container sets while a portlet builds a URL, then has the provider's URLComposer write the
 * matching consumer URL. The setters only change fields, so they must all be called before
 * writeURL or toString reads them. Both output paths first serialize the parameters into a single
 * state string using the provider data's shared CharWriter, then hand it to the private writeURL.
 * That method sends action URLs to createBlockingActionURL and all others to createRenderURL.
 */
package com.ibm.wps.wsrp.producer.provider.pc.std.impl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.wsrp.producer.provider.Provider;
import com.ibm.wps.wsrp.producer.provider.URLComposer;
import com.ibm.wps.wsrp.util.Modes;
import com.ibm.wps.wsrp.util.WindowStates;

import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

import javax.portlet.PortletMode;
import javax.portlet.WindowState;
import javax.servlet.http.HttpServletRequest;

import oasis.names.tc.wsrp.v1.types.PortletContext;
import oasis.names.tc.wsrp.v1.types.RuntimeContext;
import oasis.names.tc.wsrp.v1.types.UserContext;

import org.apache.pluto.om.window.PortletWindow;
import org.apache.pluto.services.information.PortletURLProvider;

/**
 * PortletURLProviderImpl is an adapter that maps portlet api URL calls to the
 * provider's URL composer.
 */
public class PortletURLProviderImpl implements PortletURLProvider
{
      // technical IBM copyright field - not inherited!
   private static final String COPYRIGHT = 
        "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44,"
      + " (C) Copyright IBM Corp. 2001, 2005"
      + " - All Rights reserved. US Government Users Restricted Rights - "
      + "Use, duplication or disclosure restricted by GSA ADP "
      + "Schedule Contract with IBM Corp.";
  
      /**
       * Caches the Class object in a static field and loads it by name only when that field is
       * still null.
       */
      static private final Logger logger =
      LogManager.getLogManager().getLogger((PortletURLProviderImpl.portletURLProviderImplClass == null)
            ? (PortletURLProviderImpl.portletURLProviderImplClass = loadClassByName("com.ibm.wps.wsrp.producer.provider.pc.std.impl.PortletURLProviderImpl"))
            : PortletURLProviderImpl.portletURLProviderImplClass);
  
   /**
    * The portlet mode.
    */
   private PortletMode mode;

   /**
    * The portlet window state.
    */
   private WindowState windowState;

   /**
    * Is this an action URL?
    */
   private boolean action;

   /**
    * Is this a secure URL, i.e., a https connection?
    */
   private boolean secure;

   /**
    * The query parameters.
    */
   private Map parameters;
   /**
    * Source of the URLComposer that writes every URL.
    */
   private final Provider provider;
   
   /**
    * The runtime, portlet and user contexts are passed unchanged to the URL composer.
    */
   private final RuntimeContext runtimeContext;
   private final UserContext userContext ;
   private final PortletContext portletContext;
   /**
    * Provides the shared CharWriter buffer and the serializeState routine that turns the parameter
    * map into one state string.
    */
   private final com.ibm.wps.wsrp.producer.provider.pc.impl.InformationProviderData providerData;
  
   /**
    * Create a new PortletURLProviderImpl based from the request and
    * portlet window.
    * @param request The servlet request.
    * @param portletWindow The portlet window.
    * @param mode The initial portlet mode.
    * @param windowState The initial window state.
    * @param providerData The initial provider data.
    */
   public PortletURLProviderImpl(final HttpServletRequest request,
                                 final PortletWindow portletWindow,
                                 final Provider provider,
                                 final RuntimeContext runtimeContext,
                                 final PortletContext portletContext,
                                 final UserContext userContext,                                 
                                 final PortletMode mode,
                                 final WindowState windowState,
                                 final com.ibm.wps.wsrp.producer.provider.pc.impl.InformationProviderData providerData )
   {
       this.provider = provider;
       this.runtimeContext = runtimeContext;
       this.portletContext = portletContext;
       this.userContext = userContext;
       this.mode = mode;
       this.windowState = windowState;
       this.providerData = providerData;
   }
   
   /**
    * @see org.apache.pluto.services.information.PortletURLProvider#setPortletMode(javax.portlet.PortletMode)
    */
   public void setPortletMode( final PortletMode mode )
   {
      // Replaces the mode given to the constructor; null makes writeURL pass a null mode to the
      // composer.
      this.mode = mode;
   }

   /**
    * @see org.apache.pluto.services.information.PortletURLProvider#setWindowState(javax.portlet.WindowState)
    */
   public void setWindowState( final WindowState windowState )
   {
      this.windowState = windowState;
   }

   /**
    * @see org.apache.pluto.services.information.PortletURLProvider#setAction()
    */
   public void setAction()
   {
      // One-way flag: nothing here resets it, so once set the URL is written as a blocking action
      // URL.
      action = true;
   }

   /**
    * @see org.apache.pluto.services.information.PortletURLProvider#setSecure()
    */
   public void setSecure()
   {
      // Also one-way; the flag is passed to the composer for both action and render URLs.
      secure = true;
   }

   /**
    * @see org.apache.pluto.services.information.PortletURLProvider#clearParameters()
    */
   public void clearParameters()
   {
      // Parameters stay null until setParameters gets a non-null map, so the null check is
      // required.
      if (parameters != null && !parameters.isEmpty())
      {
         parameters.clear();
      }
   }

   /**
    * @see org.apache.pluto.services.information.PortletURLProvider#setParameters(java.util.Map)
    */
   public void setParameters( final Map parameters )
   {
      if (parameters != null)
      {
         // Copies into a new map so that clearing or changing it later leaves the caller's map
         // alone; the copy is shallow, so the values are shared. A null argument keeps the
         // previous parameters.
         this.parameters = new HashMap(parameters.size());
         this.parameters.putAll( parameters );
      }
      
      if (logger.isLogging(112))
      {
         logger.text(112, "setParameters", "Copied parameters", new Object[] { this.parameters });
      }
   }

   /**
    * @see org.apache.pluto.services.information.PortletURLProvider#writeURL(java.io.Writer)
    */
   public Writer writeURL( final Writer out ) throws IOException
   {
      // encapsulate params in a single String
      String state = null;

      // With no parameters, state stays null and the URL is written without navigational state.
      if (parameters != null && !parameters.isEmpty())
      {
         // encapsulate parameters hashmap in String
         CharWriter writer = providerData.getBuffer();
         // The size hint is 25 characters per entry, for example 100 for 4 parameters.
         writer.reset(25 * parameters.size());
         providerData.serializeState(parameters, writer);
         // The buffer's contents are taken here as the state string before the private writeURL
         // uses it.
         state = writer.toString();
      }  
    
      return writeURL(out, state);
   }
   
   /**
    * @see java.lang.Object#toString()
    */
   public String toString()
   {
      String retVal = null;

      try
      {
         // The same buffer is used twice: first for the serialized state, then for the URL text
         // itself.
         CharWriter writer = providerData.getBuffer();
         
         String state = null;
         
         // encapsulate the params
         if (parameters != null && !parameters.isEmpty())
         {
            writer.reset(25 * parameters.size());
            providerData.serializeState(parameters, writer);
            state = writer.toString();
         }             
         // Reset only after the state has been read out of the buffer; resetting earlier would
         // discard it.
         writer.reset(200);
         // Writes the URL into the buffer rather than into an outside writer, so toString can
         // return it as a string.
         this.writeURL(writer, state);
         retVal = writer.toString();
      }
      catch (IOException e)
      {
         // On failure the error is logged and toString returns null instead of throwing.
         logger.text(100, "toString()", "URL could not be serialized.", e);
      }

      return retVal;
   }
   /** 
    * @param out
    * @param state
    * @return the writer so we can create the desired URL by writing to a String
    * @throws java.io.IOException
    */
   private Writer writeURL( final Writer out, final String state ) throws IOException
   {
      final boolean trace_high = logger.isLogging(112);

      if (trace_high)
      {
         logger.entry(112,"writeURL(Writer, String)", out, state);
      }
      
      String wsrpURLMode = null;
      String wsrpWindowState = null;
      
      // Converts the JSR mode to its WSRP URL form; a null mode stays null.
      if (mode != null)
      {
         wsrpURLMode = Modes.getURLWsrpModeFromJsrPortletMode(mode).toString();
      }
      if (windowState != null)
      {
         // Converts the JSR window state to its WSRP URL form in the same way.
         wsrpWindowState = WindowStates.getURLWsrpStateFromJsrPortletState(windowState).toString();
      }
      // get the urlComposer ...
      URLComposer composer = provider.getURLComposer();
      if (action)
      {
         if (trace_high)
         {
            logger.text(112, "writeURL(Writer, String)",
               "Is action ="+action);
         }

         // The third argument is always null here; the state string travels in the fourth
         // position.
         composer.createBlockingActionURL( out, wsrpURLMode, null, state, 
             wsrpWindowState, secure, runtimeContext, portletContext, userContext);
      }
      else
      {
         composer.createRenderURL( out, wsrpURLMode, state, wsrpWindowState, 
               secure, runtimeContext, portletContext, userContext );
      }

      // Returns the same writer so callers can chain calls or read the buffer afterwards.
      return out;
   }
  
   // helper to load the class by name for the static logger initialisation
   static Class loadClassByName(final String class_name)
   {
      try
      {
         return Class.forName(class_name);
      }
      catch (ClassNotFoundException cnfe)
      {
         // Turns the checked exception into an Error, because this runs during static
         // initialization, where checked exceptions cannot be thrown.
         throw new NoClassDefFoundError(cnfe.getMessage());
      }
   }
   /**
    * Set on first use by the logger initializer so the class is loaded by name only once.
    */
   static Class portletURLProviderImplClass; 
}
