/*
 * Builds and maintains caller-supplied maps of WSRP portlets keyed by portlet handle, one for
 * producer offered portlets and one for consumer configured portlets, plus an applications map
 * that only reload touches. The setters must inject the maps before init, which fills them through
 * load and then registers the loader with the event broker so that created and deleted keep them
 * current. load and addPortlet turn each Wsp provided portlet instance into a Portlet and file it
 * by whether the instance is producer offered. A second step links every consumer configured
 * portlet to the producer offered portlet that shares its descriptor. deleted uses
 * ConsumerConfiguredIterator to drop a producer offered portlet together with the consumer
 * configured portlets derived from it.
 */
package com.ibm.wps.wsrp.producer.provider.pc.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.WpsException;
import com.ibm.portal.events.PortletAdministrationEventListener;
import com.ibm.portal.puma.User;
import com.ibm.wps.datastore.ApplicationDescriptorHome;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletDescriptorHome;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.PortletInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.events.EventBrokerService;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectIDUtils;
import com.ibm.wps.wsrp.exception.WSRPException;
import com.ibm.wps.wsrp.producer.provider.Portlet;
import com.ibm.wps.wsrp.producer.provider.ProviderMessages;
import com.ibm.wps.wsrp.producer.provider.impl.ConsumerConfiguredPortletImpl;
import com.ibm.wps.wsrp.producer.provider.impl.PortletImpl;
import com.ibm.wps.wsrp.util.HandleUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Loads the WSRP provided portlets into internal maps and keeps these maps
 * up to date by listening to portlet administration events.
 */
public class PortletPoolLoader implements PortletAdministrationEventListener
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, " +
    "(C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government " +
    "Users Restricted Rights - " +
    "Use, duplication or disclosure restricted by GSA ADP Schedule " +
    "Contract with Example Vendor.";

    //resource homes
    private static final PortletInstanceHome pInstanceHome = (PortletInstanceHome) ResourceHomeFactory.getResourceHome(PortletInstanceHome.class, null);
    /**
     * The descriptor and instance homes are looked up once per class and shared by every loader;
     * load, created and addPortlet query them for descriptors and instances.
     */
    private static final PortletDescriptorHome pDescHome = (PortletDescriptorHome) ResourceHomeFactory.getResourceHome(PortletDescriptorHome.class, null);
    private static final ApplicationDescriptorHome appDescHome = (ApplicationDescriptorHome) ResourceHomeFactory.getResourceHome(ApplicationDescriptorHome.class, null);

    //internal lists of all portlets
    private Map iConsumerConfiguredPortlets;
    /**
     * Keys are handles that HandleUtils builds from the portlet instance ObjectID, and values are
     * the Portlet objects made by addPortlet. The setters store the caller's map reference itself,
     * so every put and remove here is visible to whoever injected the map.
     */
    private Map iProducerOfferedPortlets;
    /**
     * reload clears this map together with the two portlet maps.
     */
    private Map iApplications;

    //logger
    private static final Logger logger = LogManager.getLogManager().getLogger(PortletPoolLoader.class);

    /**
     * Trace flags cache whether levels 112 (entry and exit) and 111 (detail text) are enabled;
     * every method that logs re-reads the flags it uses on entry, so a changed logging level takes
     * effect without a new loader.
     */
    private boolean trace_high = logger.isLogging(112);
    private boolean trace_medium = logger.isLogging(111);
    private boolean trace_low = logger.isLogging(110);

    /**
     * Method labels passed to the logger with each entry, exit and text call.
     */
    private static final String CONSTRUCTOR = "Constructor";
    private static final String INIT = "init";
    private static final String DELETED = "deleted";
    private static final String CREATED = "created";
    private static final String LOAD = "load";
    private static final String ADD_PORTLET = "addPortlet";


    public PortletPoolLoader()
    {
    }

    /**
     * All three setters must run before init or reload, because those methods dereference the maps
     * without checking for null.
     */
    public void setProducerOfferedPortlets(Map aMap)
    {
        iProducerOfferedPortlets = aMap;
    }

    public void setConsumerConfiguredPortlets(Map aMap)
    {
        iConsumerConfiguredPortlets = aMap;
    }

    public void setApplications(Map aMap)
    {
        iApplications = aMap;
    }

    /**
     * load runs before the listener is added, so no create or delete events reach the maps while
     * they are being filled; if load throws, the exception propagates and the loader is never
     * registered.
     */
    public void init() throws WSRPException
    {

        trace_high = logger.isLogging(112);
        if (trace_high)
            logger.entry(112,INIT);

        load();

        EventBrokerService service = (EventBrokerService) ServiceManager.getService(EventBrokerService.class,true);
        service.addListener(this);

        if (trace_high)
            logger.exit(112,INIT);
    }

    /**
     * Empties all three maps and repopulates the two portlet maps, but leaves the event broker
     * registration alone, so calling it again does not add a second listener. If load throws part
     * way, the maps keep only the portlets added before the failure.
     */
    public void reload() throws WSRPException
    {
        iApplications.clear();
        iConsumerConfiguredPortlets.clear();
        iProducerOfferedPortlets.clear();
        load();
    }

    /***
     * Receives notifications that backend content has been deleted.
     * If this content is portlets offered by the producer, removes all
     * portlet instances that implement this portlet.
     */
    public void deleted(User aSubject, ObjectID aObjectID)
    {

        trace_high = logger.isLogging(112);
        trace_medium = logger.isLogging(111);
        if ( trace_high )
        {
            logger.entry(112,DELETED,ObjectIDUtils.dump(aObjectID));
        }

        // Only portlet entities are tracked; any other resource type returns at once and leaves
        // the maps unchanged.
        if (aObjectID.getResourceType() != ResourceType.PORTLET_ENTITY)
        {
            if ( trace_high )
            {
                logger.text(112,DELETED,"Object is not a portlet instance - resource type is " + aObjectID.getResourceType().toString() + ".");
                logger.exit(112,DELETED);
            }
            return;
        }
        // The handle is built the same way as the keys in addPortlet, so it can be matched against
        // the map. Deleting an entity that is not a producer offered key, such as a consumer
        // configured one, changes neither map.
        String portletHandle = HandleUtils.makeHandleFromOid(aObjectID);
        if (iProducerOfferedPortlets.containsKey(portletHandle))
        {
            if ( trace_medium )
            {
                logger.text(111,DELETED,"entity is producer offered");
            }
            //producer offered portlet was just deleted
            Portlet portlet = (Portlet) iProducerOfferedPortlets.get(portletHandle);

            //we have to remove all portlet instances derived from this entity, but
            //not this one (it was just deleted)!
            StringBuffer failedHandles = null;
            // failedHandles collects every handle whose destroy failed, comma separated, but
            // savedException keeps only the last failure. For example, failures on h1 and then h2
            // log "h1,h2" together with the exception from h2.
            WSRPException savedException = null;
            // Yields only those consumer configured portlets whose producer offered handle equals
            // portletHandle, which are the ones derived from the deleted entity.
            Iterator iter = new ConsumerConfiguredIterator(
                iConsumerConfiguredPortlets.values().iterator(),
                 portletHandle);
            while (iter.hasNext())
            {
                Portlet elem = (Portlet) iter.next();

                if ( trace_medium )
                {
                    logger.text(111,DELETED," - delete consumer configured portlet "+elem.getPortletHandle()+".");
                }
                String ccpHandle = elem.getPortletHandle();

                // A failing destroy is caught, so one bad portlet does not stop the remaining
                // derived portlets from being processed.
                try
                {
                    ((PortletImpl) elem).destroy();
                }
                catch (WSRPException e)
                {
                    //delete as much as possible ... log all portlet handles
                    //of the ones which could not be deleted
                    if ( trace_medium )
                    {
                        logger.text(111,DELETED," --> failed!",e);
                    }
                    savedException = e;
                    // The first failure creates the buffer, and every later one adds a comma
                    // before its handle.
                    if (failedHandles == null )
                        failedHandles = new StringBuffer(200);
                    else
                        failedHandles.append(",");
                    failedHandles.append(elem.getPortletHandle());
                }

                if ( trace_medium )
                {
                    logger.text(111,DELETED,
                    "removing ccp from internal Map: "+ccpHandle);
                }
                // The entry is removed even when destroy failed, so a failed portlet is no longer
                // served from the map and its handle survives only in the logged message.
                iConsumerConfiguredPortlets.remove(ccpHandle);
            }

            // One message reports all failed handles at once, instead of one message per failure.
            if (savedException != null)
            {
                logger.message(100,DELETED,ProviderMessages.EXCEPTION_NOT_DELETED_1, new Object[]{failedHandles.toString()},savedException);
            }

            if ( trace_medium )
            {
                logger.text(111,DELETED,"removing producer offered portlet "+portletHandle+".");
            }
            // The producer offered entry is removed only after its derived consumer configured
            // portlets have been handled.
            iProducerOfferedPortlets.remove(portletHandle);
        }

        if ( trace_high )
            logger.exit(112,DELETED);
    }

    /***
     * Called when backend content has been created.
     * Detects whether this is producer offered content or
     * consumer configured content and manages internal Maps
     */
    public void created(User subject, ObjectID aObjectID)
    {
        trace_high = logger.isLogging(112);
        trace_medium = logger.isLogging(111);
        if ( trace_high )
            logger.entry(112,CREATED,ObjectIDUtils.dump(aObjectID));

        // A null id is ignored.
        if (aObjectID == null)
            return;

        if (aObjectID.getResourceType() != ResourceType.PORTLET_ENTITY)
        {
            if ( trace_high )
            {
                logger.text(112,CREATED,"Object is not a portlet instance - resource type is " + aObjectID.getResourceType().toString() + ".");
                logger.exit(112,CREATED);
            }
            return;
        }

        try
        {
            // A DataBackendException from either lookup is caught below and logged, so the event
            // is dropped and the maps stay unchanged.
            PortletInstance portletInstance = (PortletInstance) pInstanceHome.find(aObjectID);
            PortletDescriptor portletDescriptor = (PortletDescriptor) pDescHome.find(portletInstance.getPortletDescriptorObjectID());
            // A portlet is added only when both its descriptor and its instance are Wsp provided;
            // otherwise the method returns and changes nothing.
            if (portletDescriptor.isWspProvided())
            {
                if ( trace_medium )
                {
                    logger.text(111,CREATED,"portlet is Wsp provided");
                }
                if (!portletInstance.isWspProvided())
                {
                    if ( trace_medium )
                    {
                        logger.text(111,CREATED,"return: App inst. is not Wsp provided.");
                    }
                    return;
                }
                else
                {
                    if ( trace_medium )
                    {
                        logger.text(111,CREATED,"adding portlet: pd="+portletDescriptor+",pi="+portletInstance+".");
                    }
                    // addPortlet files the new portlet in the producer offered or consumer
                    // configured map according to the instance flag, and returns the key it used.
                    String portletHandle = addPortlet(portletDescriptor,portletInstance);

                    //if we just created a consumer configured portlet, we need to set
                    //its producerOfferedPortletHandle field to the producer offered
                    //portlet with the same portlet descriptor
                    if (!portletInstance.isWspProducerOffered())
                    {
                        //the just created portlet was a consumer configured one
                        Portlet obj = (Portlet) iConsumerConfiguredPortlets.get(portletHandle);
                        if ( trace_medium )
                        {
                            logger.text(111,CREATED,"ai is consumer configured, portlet is "+obj);
                        }

                        // Links the new consumer configured portlet by scanning the producer
                        // offered map for the first entry with an equal descriptor ObjectID; if no
                        // entry matches, setProducerOfferedPortletHandle is never called for it.
                        ObjectID portletDescriptorHandle = obj.getPortletDescriptorHandleObjectID();

                        //look for the producer offered portlet with the same portlet descriptor
                        Iterator iter = iProducerOfferedPortlets.keySet().iterator();
                        while (iter.hasNext())
                        {
                            Portlet elem = (Portlet) iProducerOfferedPortlets.get(iter.next());
                            if ( trace_medium )
                            {
                                logger.text(111,CREATED,"com [" +
                                portletDescriptorHandle + "],[" +
                                 elem.getPortletDescriptorHandle() + "]");
                            }

                            if ( portletDescriptorHandle.equals(elem.getPortletDescriptorHandleObjectID()))
                            {
                                ((ConsumerConfiguredPortletImpl) obj).setProducerOfferedPortletHandle(elem.getPortletHandle());
                                if ( trace_medium )
                                {
                                    logger.text(111,CREATED,"update "+obj);
                                }
                                iConsumerConfiguredPortlets.put(portletHandle, obj);
                                break;
                            }
                        }
                    }
                }
            }
        }
        catch (DataBackendException e)
        {
            // created declares no checked exception, so backend failures are logged here instead
            // of being thrown to the event broker.
            logger.message(100,CREATED,ProviderMessages.EXCEPTION_BACKEND_0,null,e);
        }

        if ( trace_high )
            logger.exit(112,CREATED);
    }

    /***
     * Listener method; nothing to do here
     */
    public void modified(User subject, ObjectID objectID)
    {
    }

    /***
     * Listener method; nothing to do before the task
     */
    public void deleting(User subject, ObjectID objectID)
    {
    }

    /***
     * Listener method; nothing to do before the task
     */
    public void modifying(User subject, ObjectID objectID)
    {
    }

    /***
     * Listener method; nothing to do here
     */
    public void administrationFailed(User subject, ObjectID objectID, WpsException exception)
    {
    }

    /***
     * Loads portlets into the internal Maps
     */
    private void load() throws WSRPException
    {

        trace_high = logger.isLogging(112);
        trace_medium = logger.isLogging(111);
        if ( trace_high )
            logger.entry(112,LOAD);

        //map used to temporarily save Handles to matching consumer configured portlets
        Map portletDescriptors = new HashMap(100);

        // portletDescriptors maps a descriptor handle to the handle of the producer offered
        // portlet built from it. If one descriptor has several producer offered instances, the one
        // put last is kept.
        try
        {
            //pass one: generate portlets
            PortletDescriptor[] portDescArray = (PortletDescriptor[]) pDescHome.findAllProvided().toArray(new PortletDescriptor[0]);
            // Pass one visits every provided descriptor and its instances, so that the producer
            // offered map is complete before any linking starts.
            for (int x = 0; x < portDescArray.length; x++)
            {
                if ( trace_medium )
                {
                    logger.text(111,LOAD,"   Wsp provided.");
                }

                PortletInstance[] portInstArray = (PortletInstance[]) pInstanceHome.findByPortletDescriptor(portDescArray[x]).toArray(new PortletInstance[0]);
                for (int y = 0; y < portInstArray.length; y++)
                {
                    // Instances that are not Wsp provided are skipped, even when their descriptor
                    // is provided.
                    if (portInstArray[y].isWspProvided())
                    {
                        if ( trace_medium )
                        {
                            logger.text(111,LOAD,"   Wsp provided. adding to list.");
                        }
                        String portletHandle = addPortlet(portDescArray[x], portInstArray[y]);

                        //save portletHandles of all producer offered portlets
                        //together with their descriptor handle in a map
                        //needed in pass two
                        if (portInstArray[y].isWspProducerOffered())
                        {
                            if ( trace_medium )
                            {
                                logger.text(111,LOAD,"   prod offered.");
                            }
                            // The key is the descriptor handle in string form, so it must match
                            // what getPortletDescriptorHandle returns in pass two. For example,
                            // descriptor D with producer offered instance P and consumer
                            // configured instance C gives D to P here, and pass two then sets P on
                            // C.
                            portletDescriptors.put( HandleUtils.makeHandleFromOid(portDescArray[x].getObjectID()), portletHandle);
                        }
                    }
                }
            }

            //pass two:
            //update consumer configured portlets to point to the correct portlet
            //provided they are portlets constructed from portlet descriptors of producer
            //offered portlets
            if ( trace_medium )
            {
                logger.text(111,LOAD,"pass 2");
            }
            // Pass two runs only after every descriptor has been seen, so a consumer configured
            // portlet still gets linked when its producer offered portlet is loaded after it.
            Iterator iter = iConsumerConfiguredPortlets.keySet().iterator();
            while (iter.hasNext())
            {
                String portletHandle = (String) iter.next();
                ConsumerConfiguredPortletImpl elem = (ConsumerConfiguredPortletImpl) iConsumerConfiguredPortlets.get(portletHandle);
                // A descriptor with no producer offered instance is not a key in the map, so get
                // returns null and the portlet's producer offered handle is set to null.
                elem.setProducerOfferedPortletHandle((String) portletDescriptors.get(elem.getPortletDescriptorHandle()));
                if ( trace_medium )
                {
                    logger.text(111,LOAD,"update cons configured  portlet: "+elem);
                }
                iConsumerConfiguredPortlets.put(portletHandle, elem);
            }
        }
        catch (DataBackendException e)
        {
            // Backend failures become WSRPException for init and reload; portlets added before the
            // failure stay in the maps.
            throw new WSRPException(ProviderMessages.EXCEPTION_BACKEND_0,null,e);
        }
        finally
        {
            // The exit trace is written on both the normal path and the failure path.
            if ( trace_high )
                logger.exit(112,LOAD);
        }
    }

    /***
     * Adds portlet to internal maps
     */
    private String addPortlet(PortletDescriptor aPortletDescriptor, PortletInstance aPortletInstance) throws DataBackendException
    {
        trace_high = logger.isLogging(112);
        trace_medium = logger.isLogging(111);
        if ( trace_high )
            logger.entry(112,ADD_PORTLET);

        // The application descriptor handle goes into the portlet, and the instance handle serves
        // as the map key and as the return value.
        String appDescHandle = HandleUtils.makeHandleFromOid(aPortletDescriptor.getApplicationDescriptorObjectID());
        String portletHandle = HandleUtils.makeHandleFromOid(aPortletInstance.getObjectID());

        // Consumer configured entries are later cast to ConsumerConfiguredPortletImpl, so
        // createInstance must return that type whenever the producer offered flag is false.
        Portlet portlet = PortletImpl.createInstance(aPortletInstance.isWspProducerOffered(), portletHandle, appDescHandle, aPortletDescriptor, aPortletInstance);
        if ( trace_medium )
        {
            logger.text(111,ADD_PORTLET,"portlet=]"+portlet+"}.");
        }
        // The same instance handle replaces any existing entry, so adding a portlet that is
        // already loaded leaves a single entry.
        if (aPortletInstance.isWspProducerOffered())
        {
            iProducerOfferedPortlets.put(portletHandle, portlet);
        }
        else
        {
            iConsumerConfiguredPortlets.put(portletHandle, portlet);
        }
        if ( trace_high )
            logger.exit(112,ADD_PORTLET);
        // Callers use the returned handle to find the new entry again in the matching map.
        return portletHandle;
    }

    /***
     * Iterator class for iterating through a given iterator of portlets
     * and returning only those portlets which are derived (i.e., have a matching
     * producer offered portlet handle associated) from a given producer offered portlet.
     */
    static class ConsumerConfiguredIterator implements Iterator
    {
        private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, " +
            "(C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government " +
            "Users Restricted Rights - " +
            "Use, duplication or disclosure restricted by GSA ADP Schedule " +
            "Contract with Example Vendor.";


        /**
         * iIter is the source, iHandle is the producer offered handle to match, and iObject holds
         * the next matching portlet, or null once the source is exhausted.
         */
        private Iterator iIter;
        private String iHandle;
        private Object iObject;

        /**
         * Pulls from iIter until a portlet's producer offered handle equals iHandle or the source
         * runs out. For example, a source of A(P1), B(P2), C(P1) with handle P1 yields A and then
         * C. A portlet whose producer offered handle is null never matches, because equals is
         * called on iHandle.
         */
        private void advance()
        {
            boolean done = false;
            while (!done)
            {
                if (!iIter.hasNext())
                {
                    iObject = null;
                    done = true;
                }
                else
                {
                    Portlet elem = (Portlet) iIter.next();
                    if (iHandle.equals(elem.getProducerOfferedPortletHandle()))
                    {
                        iObject = elem;
                        done = true;
                    }
                }
            };
        }

        /**
         * Advances at once, so hasNext is correct before the first next; aHandle must not be null,
         * since advance calls equals on it.
         */
        public ConsumerConfiguredIterator(Iterator aIter, String aHandle)
        {
            iHandle = aHandle;
            iIter = aIter;
            advance();
        }

        /**
         * Only checks the look-ahead element and consumes nothing from the source.
         */
        public boolean hasNext()
        {
            if (iObject == null)
                return false;
            else
                return true;
        }

        /**
         * Returns the buffered match and then advances, so the source always stays one match
         * ahead; once exhausted, next throws IllegalStateException.
         */
        public Object next()
        {
            if (iObject == null)
                throw new IllegalStateException("Iterator.next() invoked, but last object reached.");

            Portlet pImpl = (Portlet) iObject;
            advance();

            return pImpl;
        }

        /**
         * deleted removes entries through the map itself, so this iterator never needs remove.
         */
        public void remove()
        {
            throw new UnsupportedOperationException("Internal error: unsupported method ConsumerConfiguredIterator.remove");
        }
    }
}
