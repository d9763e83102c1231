/*
 * Cleans up cached and remote WSRP state when portlet administration objects are deleted. The
 * service is registered as an event listener only when the WSRP configuration flag is on. For each
 * deletion it finds the matching datastore objects from the object's resource type and invalidates
 * their entries in two WSRP caches. For deleted portlet definitions and portlet entities, it also
 * gathers the remote instance handles whose application is not offered by a WSP producer. It then
 * destroys those handles at the producer in one call. Datastore and WSRP failures are logged and
 * not rethrown.
 */
package com.ibm.wps.services.wsrp;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.puma.User;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.ApplicationInstance;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.cache.CacheManager;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.Properties;
import com.ibm.wps.wsrp.consumer.PortletDriver;
import com.ibm.wps.wsrp.consumer.Producer;
import com.ibm.wps.wsrp.consumer.WSRPPortlet;
import com.ibm.wps.wsrp.consumer.factory.ConsumerEnvironmentManager;
import com.ibm.wps.wsrp.consumer.impl.PortletDriverImpl;
import com.ibm.wps.wsrp.exception.WSRPException;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is the implementation for the remote cleanup services. 
 *
 */
public class RemoteCleanupServiceImpl extends RemoteCleanupService 
{
    private static final java.lang.String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, " +
                                                      "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights " +
                                                      "- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
      
    private static final Logger logger = LogManager.getLogManager().getLogger(RemoteCleanupServiceImpl.class);
    
    /**
     * Read once when the class loads, with a default of false. Both init and destroy test this
     * same value, so a listener is removed only if it was added.
     */
    private static final boolean enabled = Config.getService().getBoolean("portal.enable.wsrp", false);

    /** 
     * This method registers this service as event listener if WSRP is enabled.
     * 
     * @param aProperties the properties for this service
     */
    protected void init(Properties aProperties) throws Exception
    {
        // When WSRP is disabled the listener is never registered, so deleted is not reached
        // through the broker.
        if (enabled)
            EventBroker.addListener(this);
    }

    /**
     * This method unregisters this service as event listener if WSRP is enabled.
     */
    protected void destroy()
        throws Exception
    {
        if (enabled)
            EventBroker.removeListener(this);
    }        
    
    /** 
     * @see com.ibm.wps.services.wsrp.RemoteCleanupService#deleted(com.ibm.portal.puma.User, com.ibm.portal.ObjectID)
     */
    public void deleted(User aSubject, ObjectID objectID)
    {
        // Method name passed to every trace and log call below.
        final String MN = "deleted(User, ObjectID)";
        
        // Trace level 112 guards both the entry and the exit records, so they appear together or
        // not at all.
        if (logger.isLogging(112)) 
        {
            logger.entry(112, MN, new Object[] { aSubject, objectID});
        }

        // check if the resource type equals a remote application type
        // if so jump in and clear the whole stuff
        // otherwise check if the resource type is a remote portlet type
        // and just delete the remote portlets.
        // otherwise forget it.

        List handles = new ArrayList();
        // Object ID of the first portlet instance met in the definition or entity branches, set
        // even when that instance's handle was not collected. It is used later to look up the WSRP
        // portlet and its producer, and every collected handle is destroyed through that one
        // lookup.
        ObjectID portletID = null;
        // Applications without a WSC group ID are skipped. For remote ones, this branch only
        // invalidates caches and adds no handles, so the remote destroy step below does not run
        // for this type.
        if (objectID.getResourceType().equals(ResourceType.PORTLET_APPLICATION_DEFINITION))
        {
            try
            {
                // on application DD delete wipe everything
                ApplicationDescriptor appDesc = ApplicationDescriptor.find(objectID);
                if (appDesc != null && appDesc.getWscGroupID() != null)
                {
                    PortletDescriptor[] portletDescs = PortletDescriptor.findAll(appDesc);
                    for (int p = 0 ; portletDescs != null && p < portletDescs.length ; p++)
                    {
                        if (portletDescs[p] != null)
                        {
                            PortletInstance[] pInsts = PortletInstance.findAll(portletDescs[p]);
                            for (int i = 0 ; pInsts != null && i < pInsts.length ; i++)
                            {
                                // The application instance entry is flushed only when the instance
                                // has an application instance ID. The portlet instance entry is
                                // flushed either way.
                                ObjectID aInstID = pInsts[i].getApplicationInstanceObjectID(); 
                                if (aInstID != null)
                                {
                                    CacheManager.getCacheFactory().getCache("wsrp.cache.portlet.app.instance").invalidate(aInstID);
                                }
                                CacheManager.getCacheFactory().getCache("wsrp.cache.portlet.instance").invalidate(pInsts[i].getObjectID());
                            }
                        }
                    }
                }
            }
            catch (DataBackendException dbe)
            {
                // The exception is logged at level 101 and swallowed. Cache entries invalidated
                // before the failure stay invalidated.
                if (logger.isLogging(101))
                {
                    logger.text(101, MN, "Unable to clean up application with id: "+ objectID);
                }
            }
        }
        else if (objectID.getResourceType().equals(ResourceType.PORTLET_APPLICATION_ENTITY))
        {
            try
            {
                // on application instance wipe everything
                ApplicationInstance appInst = ApplicationInstance.find(objectID);
                if (appInst != null)
                {
                    // The descriptor is reached through the instance's descriptor ID, so the same
                    // WSC group ID test as above decides whether the instance is remote.
                    ApplicationDescriptor appDesc = 
                        ApplicationDescriptor.find(appInst.getApplicationDescriptorObjectID());
                    if (appDesc != null && appDesc.getWscGroupID() != null)
                    {
                        PortletInstance[] pInsts = PortletInstance.findAll(appInst);
                        for (int i = 0 ; pInsts != null && i < pInsts.length ; i++)
                        {
                            if (pInsts[i] != null)
                                CacheManager.getCacheFactory().getCache("wsrp.cache.portlet.instance").invalidate(pInsts[i].getObjectID());
                        }
                        // The application instance is flushed after all its portlet instances.
                        CacheManager.getCacheFactory().getCache("wsrp.cache.portlet.app.instance").invalidate(appInst.getObjectID());
                    }
                }
            }
            catch (DataBackendException dbe)
            {
                if (logger.isLogging(101))
                {
                    logger.text(101, MN, "Unable to clean up application entity with id: "+ objectID);
                }
            }
        }
        else if (objectID.getResourceType().equals(ResourceType.PORTLET_DEFINITION))
        {
            try
            {
                // on portlet descriptor remove all remote portlet instances that are not offered by a WSP producer
                PortletDescriptor pDesc = PortletDescriptor.find(objectID);
                // A non-null WSC handle marks a remote portlet definition. Local definitions fall
                // through with nothing done.
                if (pDesc != null && pDesc.getWscHandle() != null)
                {
                    PortletInstance[] pInsts = PortletInstance.findAll(pDesc);
                    for (int i = 0 ; pInsts != null && i < pInsts.length ; i++)
                    {
                        // decide whether to destroy the whole instance or not
                        // also check if this instances application is a remote wsp portal
                        ObjectID aInstID = pInsts[i].getApplicationInstanceObjectID(); 
                        if (aInstID != null)
                        {
                            ApplicationInstance appInstance = ApplicationInstance.find(aInstID);
                            // A handle is collected only when the application instance exists, is
                            // not offered by a WSP producer, and the portlet instance has its own
                            // handle. The cache flush below runs for every instance regardless.
                            // For example, with three instances where one belongs to a WSP-offered
                            // application, two handles are collected and three entries are
                            // flushed.
                            if (appInstance != null && !appInstance.isWspProducerOffered() && pInsts[i].getWscInstanceHandle() != null)
                            {
                                handles.add(pInsts[i].getWscInstanceHandle());
                            }
                        }
                        // Only the first instance sets portletID, so later instances cannot change
                        // which portlet is used to find the producer.
                        if (portletID == null)
                            portletID = pInsts[i].getObjectID();
                        // flush the instance
                        CacheManager.getCacheFactory().getCache("wsrp.cache.portlet.instance").invalidate(pInsts[i].getObjectID());
                    }
                }
            }
            catch (DataBackendException dbe)
            {
                if (logger.isLogging(101))
                {
                    logger.text(101, MN, "Unable to clean up portlet with id: "+ objectID);
                }
            }
        }
        else if (objectID.getResourceType().equals(ResourceType.PORTLET_ENTITY))
        {
            try
            {
                // delete the single portlet instance
                // but only, if the application is no WSP Portal!
                PortletInstance pInst = PortletInstance.find(objectID);
                // Same rules as the definition branch, applied to a single instance. Instances
                // without a WSC handle are left untouched, including their cache entry.
                if (pInst != null && pInst.getWscInstanceHandle() != null)
                {
                    ObjectID aInstID = pInst.getApplicationInstanceObjectID(); 
                    if (aInstID != null)
                    {
                        ApplicationInstance appInstance = ApplicationInstance.find(aInstID);
                        if (appInstance != null && !appInstance.isWspProducerOffered())
                        {
                            handles.add(pInst.getWscInstanceHandle());
                        }
                    }
                    if (portletID == null)
                        portletID = pInst.getObjectID();
                    // flush the instance
                    CacheManager.getCacheFactory().getCache("wsrp.cache.portlet.instance").invalidate(pInst.getObjectID());
                }
            }
            catch (DataBackendException dbe)
            {
                if (logger.isLogging(101))
                {
                    logger.text(101, MN, "Unable to clean up portlet with id: "+ objectID);
                }
            }
        }
        // now clear all portlets
        if (!handles.isEmpty() && portletID != null)
        {
            // All collected handles go out in one destroy call. For example, handles h1 and h2
            // become a two-element array.
            try
            {
                // The registry lookup uses the portlet instance's object ID recorded in portletID.
                WSRPPortlet portlet = ConsumerEnvironmentManager.getConsumerEnvironment().getPortletRegistry().getPortlet(portletID);
                ObjectID producerID = portlet.getProducerObjectID();
                Producer producer = ConsumerEnvironmentManager.getConsumerEnvironment().getProducerRegistry().getProducer(producerID);
                // If no producer is registered for the portlet, nothing is destroyed and nothing
                // is logged.
                if (producer != null)
                {
                    PortletDriver driver = new PortletDriverImpl(portlet, producer);
                    driver.destroyPortlets((String[])handles.toArray(new String[0]));
                }
            }
            catch (WSRPException wsrpe)
            {
                // WSRP failures are logged at level 110 and not rethrown, so the remote instances
                // may remain at the producer.
                if (logger.isLogging(110))
                {
                    logger.text(110, MN, "Error while trying to destroy remote portlet.", wsrpe);
                }
            }
        }
        else
        {
            // This branch is also reached for application deletions and unrelated resource types,
            // since those never collect handles.
            if (logger.isLogging(112))
            {
                logger.text(112, MN, "Couldn't find any consumer configured portlets.");
            }
        }

        if (logger.isLogging(112)) 
        {
            logger.exit(112, MN);
        }
    }
}
