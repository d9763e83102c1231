package com.ibm.wps.command.wsrp.consumer;

import com.ibm.portal.ListModel;
import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.portlets.PortletStub;
import com.ibm.wps.command.wsrp.AuthorizedCommand;
import com.ibm.wps.command.wsrp.WsrpCommandMessages;
import com.ibm.wps.datastore.ApplicationDescriptorHome;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectIDUtils;
import com.ibm.wps.wsrp.consumer.Producer;
import com.ibm.wps.wsrp.consumer.ProducerRegistry;
import com.ibm.wps.wsrp.consumer.factory.ConsumerEnvironmentManager;
import com.ibm.wps.wsrp.exception.WSRPException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oasis.names.tc.wsrp.v1.types.PortletDescription;

/**
 * This command implements the use case "query portlets available".
 * It is a collection validity check: a collection of
 * portlets is checked, the command result is a collection of the same size as the input
 * collection, indicating the validity of each portlet. A portlet that still exists in
 * the consumer's admin environment renders valid if the producer still supports this portlet.
 * 
 * A Portlet (defined by the WSRP Specification) is an application component supplying UI content
 * as fragments of markup for inclusion in a portal's pages. A Portlet is supplied by a "Portlet
 * Producer" and exposes one or more "Portlet Types". A Portlet Type is described as a "PortletDescription".
 * A PortletDescription is referenced by a unique handle, the WSC Handle.
 * 
 * In the Websphere Portal, a Portlet (WSRP) is represented by a Portlet Definition.
 * This enables all the Websphere Portal features for the portlet.
 *
 */
public class QueryPortletsAvailableCommand extends AuthorizedCommand {

    /** Copyright notice. */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final PortletDescriptorHome pDescHome = (PortletDescriptorHome) ResourceHomeFactory.getResourceHome(PortletDescriptorHome.class, null);
    private static final ApplicationDescriptorHome appDescHome = (ApplicationDescriptorHome) ResourceHomeFactory.getResourceHome(ApplicationDescriptorHome.class, null);
    private PortletAvailabilityList iInfo;   
    private Collection              iPortlets;
    private AccessControl           ac  = null;
       
    /**
     * The portlets to check are kept, so addPortlet() after reset() extends the previous input.
     */
    public void reset() {
        super.reset();
        iInfo = null;
    }
    
    
    /**
     * Sets the Portlets to be checked.
     * @param coll Collection of {@link PortletStub PortletStubs} objects
     */
    public void setPortlets(Collection coll) {
        // The collection is stored as given, not copied; a later addPortlet() adds into the
        // caller's collection.
        iPortlets = coll;
    }
    
    /**
     * Adds a Portlet to be checked.
     * @param aPortletStub object
     */
    public void addPortlet(PortletStub aPortletStub) {
        if (aPortletStub != null) {
        	if (iPortlets == null) iPortlets = new ArrayList(10);
        	// The stub's ObjectID is stored, not the stub itself. A null stub is ignored.
        	iPortlets.add(aPortletStub.getObjectID());	
        }
    }
    
    /**
     * Adds a Portlet to be checked.
     * @param aPortletID of the portlet to be checked
     */
    public void addPortlet(ObjectID aPortletID) {
    	if (iPortlets == null) iPortlets = new ArrayList(10);
        // Unlike the stub overload, a null ID is added as is.
        iPortlets.add(aPortletID);
    }
    
    /**
     * Retrieves the portlet availability list. This list is only available after a successfully completed
     * execution of this command.
     * @return {@link PortletAvailabilityList}  without regard of the portlets validity.
     */
    public Collection getAvailabilityList() {
        // Returns the same list instance as getAvailability().
        if (commandStatus != 1) {
            throw new IllegalStateException("QueryPortletsAvailableCommand: cannot retrieve result list: command not yet executed");        	
        }
        return iInfo;
    }


    /**
     * Retrieves the portlet availability list. This list is only available after a successfully completed
     * execution of this command.
     * @return ListModel iterator with entries {@link PortletAvailability PortletAvailabilities}, one
     * for each portlet of the input list. A valid portlet is reported as available. 
     * The order of the portlets in this list is undefined, but should not change with repeated calls 
     */
    public ListModel getAvailability() {
        if (commandStatus != 1) {
            throw new IllegalStateException("QueryPortletsAvailableCommand: cannot retrieve result list: command not yet executed");        	
        }
        return iInfo;
    }

    public boolean isReadyToCallExecute() {
        boolean requiredParametersSet = (iPortlets != null);
        return (requiredParametersSet && super.isReadyToCallExecute());
    }

    protected void internalExecute() throws CommandException {
        if (logger.isLogging(111)) {
            logger.entry(111, "internalExecute", new Object [] {iPortlets});
        }
        ProducerRegistry        producerRegistry = ConsumerEnvironmentManager.getConsumerEnvironment().getProducerRegistry();
        // Capacity is sized to the input, which takes at most one entry per portlet.
        iInfo = new PortletAvailabilityList(this, iPortlets.size());

        try {
            // Grouping by producer means each producer's service description is refreshed once,
            // not once per portlet.
            Map producerMap = getProducerPortletsMap(iPortlets, iInfo);

            // HashMap key order is undefined, so the result order need not match the input order.
            // Entries for portlets without a descriptor or producer are added first, during
            // grouping, then entries per producer.
            for (Iterator iter = producerMap.keySet().iterator(); iter.hasNext();) {
                ObjectID producerID = (ObjectID) iter.next();
                checkPortletsAvailable(producerRegistry.getProducer(producerID), (List) producerMap.get(producerID), iInfo);
            }
        } catch (WSRPException e) {
            // A WSRPException from one producer's service description ends the loop. Producers not
            // yet visited get no entries in iInfo.
            throwCommandFailedException(WsrpCommandMessages.CMD_UNKNOWN_ERROR_0, e);
        }
        if (logger.isLogging(111)) {
            logger.exit(111, "internalExecute", iInfo);
        }
    }   
    
    /**
     * Any user may run this check; no permission is evaluated.
     */
    protected boolean isAuthorized() throws AuthorizationDataException{
        return true;
    }    
    
    /** 
     * Gets a partition of a collection of portlet IDs according to the producer's object IDs.
     * Portlets that do not have a producer associated are returned separately in an aCollector.
     * @param aPortlets of {@link ObjectID ObjectIDs}
     * @param aCollector see {@link PortletAvailabilityListCollector PortletAvailabilityList}
     * @return Map of {@link ObjectID ObjectIDs} to lists of {@link PortletDescriptor PortletDescriptors}.
     * @throws CommandException
     */    private Map getProducerPortletsMap(Collection aPortlets, PortletAvailabilityListCollector aCollector) throws CommandException {
        final String MN = "getProducerPortletsMap";
        if (logger.isLogging(111)) {
            logger.entry(111, MN, new Object [] {aPortlets});
        }
        // Both the map and each per-producer list start with capacity 100.
        InternalListMap producerSortedMap = new InternalListMap(100, 100);
        try {        
            ObjectID oid = null;
            PortletDescriptor pd = null;
            for (Iterator iter = aPortlets.iterator(); iter.hasNext(); ) {
            Object elem = iter.next();
            oid = null;
            pd = null;
	             // Elements may be ObjectIDs or PortletStubs; for a stub, its ObjectID is used for
	             // both the lookup and the report.
	             if (elem instanceof ObjectID) {
				 	 oid = (ObjectID)elem;
					 pd = (PortletDescriptor)pDescHome.find((ObjectID)elem);
	             }
	             else if (elem instanceof PortletStub) {
		         	 oid = ((PortletStub)elem).getObjectID();
					 pd = (PortletDescriptor)pDescHome.find(((PortletStub)elem).getObjectID());
	             }
	             // No portlet descriptor for the ID: recorded with info 2 and not sent to any
	             // producer.
	             if (pd == null) {
	                 aCollector.visitConsumerNotFound(oid);
    			 	continue;
	             }
            	// The producer is found through the application descriptor that owns the portlet.
            	ObjectID producerOid = appDescHome.findByPortletDescriptor(pd).getWSRPProducerDescriptorObjectID();
	             // The portlet's application has no WSRP producer: recorded with info 3.
	             if (producerOid == null) {
	                 aCollector.visitNoProducerOid(pd.getObjectID());
    			 	continue;
	             }
		         producerSortedMap.add(producerOid, pd);
            }
        } catch (DataBackendException e) {
            throwCommandFailedException(WsrpCommandMessages.ERROR_DATABASE_ACCESS_0, e);
        }        if (logger.isLogging(111)) {
            logger.text(111, MN, "producerSortedMap="+producerSortedMap);
	        logger.exit(111, MN);
        }        return producerSortedMap;
    }    
    
    /** 
     * Checks the availability of portlets for a given producer. 
     * @param aProducer A {@link Producer Producer}
     * @param aPortlets Collection of {@link PortletDescriptor PortletDescriptors} that belong to the producer
     * @param aCollector receives one call for each portlet that has been checked
     * @throws WSRPException
     * @see Producer#getPortletDescription
     */    private void checkPortletsAvailable(Producer aProducer, Collection aPortlets, PortletAvailabilityListCollector aCollector) throws WSRPException {
        final String MN = "checkPortletsAvbailable";
        if (logger.isLogging(111)) {
            logger.entry(111, MN, new Object [] {aProducer, aPortlets});
        }        
        // getServiceDescription() is outside the per-portlet try, so a failure here propagates
        // instead of marking each portlet unavailable.
        aProducer.clearServiceDescription();    // Force a revalidation of the Producer's service description
        aProducer.getServiceDescription();
        String portletHandle;                   // The portlet handle to be checked
        PortletDescription pdesc = null;    // The Producer's portlet description        
        for (Iterator iter = aPortlets.iterator(); iter.hasNext(); ) {
            PortletDescriptor pd = (PortletDescriptor) iter.next();
            portletHandle = pd.getWscHandle();
            try {
                // Any WSRPException for a single handle is treated like a missing description and
                // records info 1.
                pdesc = aProducer.getPortletDescription(portletHandle);
            } catch (WSRPException e) {				pdesc = null;	
			}
			if (pdesc == null) {			    aCollector.visitProducerNotFound(pd.getObjectID());
			} else {			    aCollector.visitAvailable(pd.getObjectID());
			}
		}        if (logger.isLogging(111)) {
		    logger.exit(111, MN);
		}    }
	
	/**	 * This interface is used to collect the data of an iteration through a {@link PortletAvailabilityList PortletAvailabilityList}.
	 */	
	interface PortletAvailabilityListCollector {
	    void visitConsumerNotFound(ObjectID aOid);
	    void visitNoProducerOid(ObjectID aOid);
	    void visitAvailable(ObjectID aOid);
	    void visitProducerNotFound(ObjectID aOid);
	}
	
	/**	 * The basic "collection" of the portlets check result. The list contains a {@link PortletAvailability PortletAvailability}
	 * for each portlet that was checked. 
	 */	
	static class PortletAvailabilityList extends ArrayList implements PortletAvailabilityListCollector, ListModel {
	    private final QueryPortletsAvailableCommand command;
	    
	    /**
	     * @param command
	     * @param initial 
	     */
	    public PortletAvailabilityList(QueryPortletsAvailableCommand command, int initial) {
	        super(initial);
	        this.command = command;
	    }
	    
		public void visitConsumerNotFound(ObjectID aRid) {
			super.add(new InternalPortletAvailability(aRid, 2));
		}
		
		/** 
		 * Adds an entry to the list.
		 * @param aRid The ObjectID of the available portlet
		 */		
		public void visitAvailable(ObjectID aRid) {
		    super.add(new InternalPortletAvailability(aRid, 0));
		}
		
		public void visitProducerNotFound(ObjectID aRid) {
			super.add(new InternalPortletAvailability(aRid, 1));
		}
		
		/**
		 * Adds an entry to the list. The entry is now an invalid Portlet.
		 * @param aRid The ObjectID of the portlet that has no producer associated
		 */
		public void visitNoProducerOid(ObjectID aRid) {
			super.add(new InternalPortletAvailability(aRid, 3));
		}
	}
	    
    
    /** 
     * An item of the availability list: the portlet's object ID and its availability info.
     */
    static class InternalPortletAvailability implements PortletAvailability {
        private int iValid;
        private ObjectID    iOid;
                
        /**
         * @param aValid
         */
        public InternalPortletAvailability(ObjectID aOid, int aValid) {
        	iValid = aValid;
        	iOid = aOid;
        }
        
        /** (non-Javadoc)
         * @see PortletAvailability#isAvailable()
         */
        public boolean isAvailable() {
            // Only info 0 counts as available; codes 1 to 3 all mean unavailable.
            return iValid == 0;
        }
        
        public int getInfo() {
            return iValid;
        }
        
        public ObjectID getObjectID() {
            return iOid;
        }
        
        public String toString() {
            StringBuffer buf = new StringBuffer(30);
            buf.append("oid=");
            ObjectIDUtils.dump(iOid, buf);
            buf.append(",info=").append(iValid);            
            return buf.toString();
        }
    }

	/**	 * Internal helper class: a Map of List's: the associated producerID is the key, the Value is
	 * an ArrayList containing all PortletDescriptors of the producer
	 */	
	private static class InternalListMap extends HashMap {	    	    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";	    private int iInit;	    			    /**
	     * @param initialCapacity
	     * @param initialListSize initial capacity of each new list
	     */
	    public InternalListMap(int initialCapacity, int initialListSize) {
	        super(initialCapacity);
	        iInit = initialListSize;
	    }
		/**
		 * Adds an element to a list that is mapped to a specified key in the map. If the key
		 * does not refer to a list (null) in the map then a new list is created and
		 * mapped to the key. 
		 * @param key 
		 * @param value evtl. null
		 */		public void add(Object key, Object value) {
				// The first portlet for a producer creates that producer's list.
				List list = (List) super.get(key);
				if (list == null) {
				    list = new ArrayList(iInit);
					super.put(key, list);
				}
				 list.add(value);        	
		}
	}
    protected void checkParameters() throws CommandException {
        // An empty collection passes and yields an empty result.
        if (iPortlets == null) addMissingParameter("Portlets");
        if (user == null) addMissingParameter("User");
        throwMissingParameterException();
    }    
}
