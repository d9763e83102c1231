package com.ibm.wps.state.portlet;

import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.portal.state.service.PortalStateManagerServiceHome;
import com.ibm.portal.state.service.parameters.PortalStateParameterServiceHome;
import com.ibm.wps.datastore.HashedBlobHome;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.inputmediators.codecfactories.CodecFactory;
import com.ibm.wps.state.services.LazyServiceProxy;

/**
 * This is the <code>PortletURLCodecFactoryDependencies</code>. The dependencies just aggregate several services and
 * objects.
 * 
 */
public class PortletURLCodecFactoryDependencies implements PortletURLCodecFactory.Dependencies
{
   //************************************************************************
   // Protected scope
   
   protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
      + "(C) Copyright Example Corp. 2001, 2013 - All Rights reserved. " + "US Government Users Restricted "
      + "Rights - Use, duplication or disclosure restricted "
      + "by GSA ADP Schedule Contract with Example Corp.";
   
   //************************************************************************
   // Private scope

   /**
    * This is the {@link ConfigService}.
    */
   private final ConfigService configService;

   /**
    * This is the {@link HashedBlobHome}.
    */
   private final HashedBlobHome hashedBlobHome;

   /**
    * This is the {@link ObjectIDMapper}.
    */
   private final ObjectIDMapper identification;

   /**
    * These are the {@link PooledTemplates} for the identity templates.
    */
   private final PooledTemplates pooledTemplates;

   /**
    * This is the home for the portal state manager service.
    */
   private final PortalStateManagerServiceHome stateManagerServiceHome = LazyServiceProxy.createServiceProxy(
      PortalStateManagerServiceHome.class, "portal:service/state/PortalStateManager");

   /**
    * This is the home of the portal state parameter service.
    */
   private final PortalStateParameterServiceHome stateParameterServiceHome = LazyServiceProxy.createServiceProxy(
      PortalStateParameterServiceHome.class, "portal:service/state/PortalStateParameterService");

   //************************************************************************
   // Public scope

   /**
    * This is the constructor for <code>PortletURLCodecFactoryDependencies</code>. The constructor takes the objects
    * from the given context.
    * 
    * @param aContext The context which is used.
    */
   public PortletURLCodecFactoryDependencies(final CodecFactory.Context aContext)
   {
      // All four references are taken from the context once, here. The getters return these same
      // objects on every call.
      identification = aContext.getObjectIDMapper();
      hashedBlobHome = aContext.getHashedBlobHome();
      pooledTemplates = aContext.getPooledTemplates();
      configService = aContext.getConfigService();
   }

   //************************************************************************
   // PortletURLCodecFactory.Dependencies interface
   
   /**
    * @see com.ibm.wps.state.portlet.PortletURLCodecFactory.Dependencies#getConfigService()
    */
   public ConfigService getConfigService()
   {
      // PortletURLCodecFactory.init() uses this to read the digest method and the digest flag.
      return configService;
   }

   /**
    * @see com.ibm.wps.state.portlet.PortletURLCodec.Dependencies#getHashedBlobHome()
    */
   public HashedBlobHome getHashedBlobHome()
   {
      // Returns the HashedBlobHome captured from the context at construction.
      return hashedBlobHome;
   }

   /**
    * @see com.ibm.wps.state.portlet.PortletURLCodec.Dependencies#getIdentityTemplates()
    */
   public PooledTemplates getIdentityTemplates()
   {
      // The identity templates are the PooledTemplates that the context supplied at construction.
      return pooledTemplates;
   }

   /**
    * @see com.ibm.wps.state.portlet.PortletURLCodec.Dependencies#getObjectIDMapper()
    */
   public ObjectIDMapper getObjectIDMapper()
   {
      // The field named identification holds the ObjectIDMapper from the context.
      return identification;
   }

   /**
    * @see com.ibm.wps.state.portlet.PortletURLCodec.Dependencies#getPortalStateManagerServiceHome()
    */
   public PortalStateManagerServiceHome getPortalStateManagerServiceHome()
   {
      // Returns the proxy created when the field was initialized for
      // "portal:service/state/PortalStateManager", the same instance on each call.
      return stateManagerServiceHome;
   }

   /**
    * @see com.ibm.wps.state.portlet.PortletURLCodec.Dependencies#getPortalStateParameterServiceHome()
    */
   public PortalStateParameterServiceHome getPortalStateParameterServiceHome()
   {
      // Returns the proxy created when the field was initialized for
      // "portal:service/state/PortalStateParameterService", the same instance on each call.
      return stateParameterServiceHome;
   }
}
