/*
 * Wraps a datastore portlet instance so composition code can render it and read its registry
 * metadata. The constructor reads the instance ID and descriptor ID once. render and renderTitle
 * look up a portlet window from the instance ID, the component ID and the composition ID, then
 * pass it with the request and response to the portlet container. Title, description, locales and
 * the standard flag are looked up again by descriptor ID on every call, so they yield null or
 * false when no definition is registered.
 */
package com.ibm.wps.composition;

import com.ibm.portal.ObjectID;
import com.ibm.wps.composition.elements.Component;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.common.Language;
import com.ibm.wps.pe.om.common.LanguageSet;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.definition.WebApplicationDefinition;
import com.ibm.wps.pe.pc.PortletContainerMgr;
import com.ibm.wps.util.PortletRegistry;

import java.io.IOException;
import java.io.Serializable;
import java.util.Iterator;
import java.util.Locale;

import org.apache.jetspeed.portlet.PortletException;
import org.apache.pluto.PortletContainerException;

public class PortletHolder implements Serializable
{
   private static final String COPYRIGHT = "Licensed Materials - Property of Acme Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Acme Vendor Inc. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor Inc.";

   /**
    * Static, so it is shared by all holders and is not part of serialized state.
    */
   private static final Logger iLogger = LogManager.getLogManager().getLogger(PortletHolder.class);

   private PortletInstance iPortletInstance;
   private ObjectID iPortletInstanceID;
   private ObjectID iPortletDescriptorID;

   /**
    * A null instance is rejected here so that every later call can use the cached IDs and instance
    * without checks; no method reassigns these fields.
    */
   public PortletHolder(PortletInstance aPortletInstance)
   {
      if (aPortletInstance == null)
      {
         throw new IllegalArgumentException("PortletHolder: Argument \"aPortletInstance\" cannot be null!" );
      }
      this.iPortletInstance = aPortletInstance;
      this.iPortletInstanceID = aPortletInstance.getObjectID();
      this.iPortletDescriptorID = aPortletInstance.getPortletDescriptorObjectID();
   }

   /**
    * Only IOException is caught: it is logged with the instance ID and message and then swallowed,
    * so the caller carries on. Every other exception reaches the caller.
    */
   public void render(RunData aRunData, Component aComponent, Composition aComposition) throws Exception, PortletContainerException, PortletException
   {
         try
         {
            PortletContainerMgr.getContainer().renderPortlet(PortletRegistry.getPortletWindow(iPortletInstanceID, aComponent.getID(), aComposition.getID(), aComposition), aRunData.getRequest(), aRunData.getResponse());
         }
         catch (IOException ioex)
         {
            iLogger.message( 100, "render()", CompositionMessages.CANNOT_INCLUDE_PORTLET_TITLE_2, new Object[] { iPortletInstance.getObjectID(), ioex.getMessage() }, ioex);
         }
   }

   public PortletInstance getInstance()
   {
      return iPortletInstance;
   }

   public ObjectID getPortletInstanceID()
   {
      return iPortletInstanceID;
   }

   public ObjectID getPortletDescriptorID()
   {
     return iPortletDescriptorID;
   }

   public String getTitle( RunData aRunData )
   {
      return getTitle(aRunData.getLocale());
   }

   public String getTitle(Locale aLocale)
   {
      // Returns null in two cases: no definition is registered for the descriptor, or the language
      // set has no entry for the locale. Callers must handle null either way.
      PortletDefinition portletDefinition = com.ibm.wps.services.registry.PortletRegistry.getInstance().getPortletDefinition(iPortletDescriptorID);
      if(portletDefinition != null)
      {
         Language l = ((LanguageSet)portletDefinition.getLanguageSet()).findByLocale(aLocale);
         return l != null ? l.getTitle() : null;
      }
      return null;
   }

   /**
    * Same lookup as getTitle(Locale), with the same two null cases, but it returns the language
    * entry's description.
    */
   public String getDescription(Locale aLocale)
   {
      PortletDefinition portletDefinition = com.ibm.wps.services.registry.PortletRegistry.getInstance().getPortletDefinition(iPortletDescriptorID);
      if(portletDefinition != null)
      {
         Language l = ((LanguageSet)portletDefinition.getLanguageSet()).findByLocale(aLocale);
         return l != null ? l.getDescription() : null;
      }
      return null;
   }

   public Iterator getLocales()
   {
      PortletDefinition portletDefinition = com.ibm.wps.services.registry.PortletRegistry.getInstance().getPortletDefinition(iPortletDescriptorID);
      // Returns null when the descriptor has no registered definition, like getTitle.
      if (portletDefinition == null)
      {
         return null;
      }
      return ((LanguageSet)portletDefinition.getLanguageSet()).getLocales();
   }

   /**
    * Only javax.portlet.PortletException is logged and swallowed, using the same message key as
    * render. PortletContainerException still reaches the caller.
    */
   public void renderTitle(RunData aRunData, Component aComponent, Composition aComposition ) throws PortletContainerException
   {
      try
      {
         PortletContainerMgr.getContainer().includePortletTitle(PortletRegistry.getPortletWindow(iPortletInstanceID, aComponent.getID(), aComposition.getID(), aComposition), aRunData.getRequest(), aRunData.getResponse());
      }
      catch (javax.portlet.PortletException pe)
      {
         iLogger.message( 100, "renderTitle()", CompositionMessages.CANNOT_INCLUDE_PORTLET_TITLE_2, new Object[] { iPortletInstance.getObjectID(), pe.getMessage() }, pe);
      }
   }

   /**
    * Gives false when no definition is registered. Otherwise the result comes from the web
    * application definition of the portlet's application.
    */
   public boolean isStandard()
   {
      PortletDefinition pd = null;
      pd = com.ibm.wps.services.registry.PortletRegistry.getInstance().getPortletDefinition(iPortletDescriptorID);
      if (pd != null)
      {
         WebApplicationDefinition wad = (WebApplicationDefinition)pd.getPortletApplicationDefinition().getWebApplicationDefinition();
         return wad.isStandard();
      }
      return false;
   }

}
