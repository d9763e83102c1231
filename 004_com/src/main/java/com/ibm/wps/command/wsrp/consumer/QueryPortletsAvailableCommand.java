package com.ibm.wps.command.wsrp.consumer;

import com.ibm.portal.ListModel;
import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.wsrp.AuthorizedCommand;
import com.ibm.wps.command.wsrp.WsrpCommandMessages;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.PortletDescriptor;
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
 * Check the availability on remote producers of a list of
 * portlets from the local portlet registry.
 */

public class QueryPortletsAvailableCommand
    extends AuthorizedCommand
{

    /** Copyright statement */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


    /**
     * Null until execute runs and again after reset. A completed run holds one entry per checked
     * portlet.
     */
    private PortletAvailabilityList iInfo;
    /**
     * Holds ObjectID and PortletStub entries, which may be mixed. setPortlets stores the caller's
     * collection itself, so addPortlet appends to that same collection.
     */
    private Collection              iPortlets;

    private AccessControl ac = null;


    public void reset()
    {
        super.reset();
        // Drops the last result so it is not kept past reset.
        iInfo = null;
    }

    /**
     * Store the portlets we are supposed to classify.
     */
    public void setPortlets( Collection coll )
    {
        // Replaces any portlets added earlier. A null argument leaves the command not ready to
        // execute.
        iPortlets = coll;
    }


    /**
     * Add to the internal portlets list
     */
    public void addPortlet( PortletStub aPortletStub )
    {
        // Created on first add with room for 10, so add works without a prior setPortlets.
        if (iPortlets==null)
            iPortlets = new ArrayList(10);

        iPortlets.add(aPortletStub);
    }

    /**
     * Add to the internal portlets list
     */
    public void addPortlet( ObjectID aPortletID )
    {
        if (iPortlets==null)
            iPortlets = new ArrayList(10);

        iPortlets.add(aPortletID);
    }


    /**
     * Receives the availability result of each checked portlet.
     */

    static interface PortletAvailabilityListCollector
    {
        /** Copyright statement */
        static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

        /**
         * Each portlet that gets checked ends in exactly one of these calls, naming why it has
         * that result.
         */
        void visitConsumerNotFound( ObjectID aOid );
        void visitNoProducerOid( ObjectID aOid );
        void visitAvailable( ObjectID aOid );
        void visitProducerNotFound( ObjectID aOid );
    }

    /**
     * Every visit appends an InternalPortletAvailability with an info code: 0 means available, 1
     * means the producer did not describe it or could not be asked, 2 means there is no local
     * descriptor, and 3 means its application has no producer ID. Entries follow visit order, not
     * input order.
     */
    static class PortletAvailabilityList
        extends ArrayList
        implements PortletAvailabilityListCollector, ListModel
    {
        private final QueryPortletsAvailableCommand command;

        public PortletAvailabilityList( QueryPortletsAvailableCommand command, int initial ) {
            super(initial);
            this.command = command;
        }

        public void visitConsumerNotFound( ObjectID aOid )
        {
            super.add( new InternalPortletAvailability(aOid, 2) );
        }

        public void visitAvailable( ObjectID aOid )
        {
            super.add( new InternalPortletAvailability(aOid, 0) );
        }

        public void visitProducerNotFound( ObjectID aOid )
        {
            super.add( new InternalPortletAvailability(aOid, 1) );
        }

        public void visitNoProducerOid( ObjectID aOid )
        {
            super.add( new InternalPortletAvailability(aOid, 3) );
        }

    }


    /**
     * Returns the availability results, one entry per checked portlet.
     * The command must have been executed.
     *
     * @return Collection the availability list
     */

    public Collection getAvailabilityList()
    {
        // Same rule as getAvailability: only status 1 returns the list, and any other status
        // throws.
        if (commandStatus != 1 )
            throw new IllegalStateException("QueryPortletsAvailableCommand: cannot retrieve result list: command not yet executed");
        return iInfo;
    }

    public ListModel getAvailability() {
        if (commandStatus != 1 )
            throw new IllegalStateException("QueryPortletsAvailableCommand: cannot retrieve result list: command not yet executed");
        return iInfo;
    }


    public boolean isReadyToCallExecute()
    {
        // An empty collection counts as set and yields an empty result list.
        boolean requiredParametersSet = (iPortlets!=null);
        return requiredParametersSet && super.isReadyToCallExecute();
    }


    /**
     * Check the availability of a list of portlets.
     * The results can be accessed using {@link #getAvailabilityList()}.
     * <br>
     * <br>Multiple steps required:
     * <ol>
     *  <li>map locally configured portlets to producer's oid</li>
     *  <li>For every producer, re-fetch its service description.</li>
     *  <li>For every portlet, check whether the producer describes it.</li>
     * </ol>
     */

    protected void internalExecute()
        throws CommandException
    {
        String                        MN = "internalExecute";
        if (isLoggingHigh)
        logger.entry(112, MN, 
                      new Object[] { iPortlets });


        ProducerRegistry producerRegistry = ConsumerEnvironmentManager.getConsumerEnvironment().getProducerRegistry();
        // Sized to the input count, since a completed run records one entry per portlet.
        iInfo = new PortletAvailabilityList(this,iPortlets.size());


        try
        {
            // get portlets list as a map,
            // sorted according to producer oids.
            Map producerMap =
                getProducerPortletsMap(iPortlets, iInfo);

            // iterate over the producer map
            Iterator iter = producerMap.keySet().iterator();
            ObjectID producerOid ;

            // Producers come in HashMap order. Example: inputs A (no descriptor), B (producer P)
            // and C (application without producer ID) give A code 2 and C code 3 while mapping,
            // then B code 0 or 1 once P is checked.
            while (iter.hasNext())
            {
                producerOid = (ObjectID)iter.next();

                // For every producer, check the portlets which belong to it.

                // Check the availability of these portlets
                // by looping over portlet list and retrieve the remote Portlet Handles

                checkPortletsAvailable(producerRegistry.getProducer(producerOid),
                                       (List)producerMap.get(producerOid),
                                       iInfo);

            }
        }
        catch (WSRPException e)
        {
            // A WSRPException from a producer lookup or its service description ends the loop.
            // Producers not yet reached get no entries.
            throwCommandFailedException(
                WsrpCommandMessages.CMD_UNKNOWN_ERROR_0, e );
        }


        if (isLoggingHigh) {
            logger.text(112,
                        MN, "availabilityList=" + iInfo);
            logger.exit(112, MN);
        }
    }

    /**
     * Always returns true.
     *
     * @return boolean true: always authorized
     */

    protected boolean isAuthorized ()
        throws AuthorizationDataException
    {
        // No permission test is made for this command. The parameter check is the only gate.
        return true;
    }

    /**
     * Localize the producers for the given portlets in aPortlets.
     * Puts the portlet against the producerOid, in the returned map.
     *
     * @param aPortlets Collection of portlet ObjectIDs or PortletStub instances.
     * @return map of (producer oid, List of PortletDescriptors)
     */
    private Map getProducerPortletsMap(
            Collection aPortlets,
            PortletAvailabilityListCollector aCollector)
        throws CommandException
    {
        String         MN = "getProducerPortletsMap";
        if (isLoggingHigh)
            logger.entry(112,
                         MN, new Object [] { aPortlets });

        // Maps each producer ID to a list of that producer's portlet descriptors. The map and each
        // list start with capacity 100.
        InternalListMap producerSortedMap = new InternalListMap(100,100);

        try {
            ObjectID oid = null;
            PortletDescriptor pd =null;

            Iterator iter = aPortlets.iterator();
            while (iter.hasNext()) {
                Object elem = iter.next();
                // An ObjectID needs a datastore lookup, while a PortletStub already carries its
                // descriptor.
                if (elem instanceof ObjectID) {
                    oid = (ObjectID)elem;
                    pd = PortletDescriptor.find(oid);
                } else if (elem instanceof PortletStub) {
                    oid = ((PortletStub)elem).getObjectID();
                    pd = ((PortletStub)elem).getDescriptor();
                }

                // Recorded as code 2 under the input's own ID and left out of the map.
                if (pd==null) {
                    aCollector.visitConsumerNotFound(oid);
                    continue;
                }

                // The producer is found through the application the portlet belongs to.
                ObjectID producerOid = ApplicationDescriptor.find(pd).getWSRPProducerDescriptorObjectID();
                if (producerOid==null) {
                    // Recorded as code 3 under the descriptor's ID and left out of the map.
                    aCollector.visitNoProducerOid(pd.getObjectID());
                    continue;
                }

                producerSortedMap.add(producerOid, pd);
            }
        }
        catch (DataBackendException e) {
            // A datastore failure is reported as a database-access error. Entries already visited
            // stay in the collector.
            throwCommandFailedException
                ( WsrpCommandMessages.ERROR_DATABASE_ACCESS_0, e );
        }
        if (isLoggingHigh) {
            logger.text(112,
                        MN, "producerSortedMap=" + producerSortedMap);
            logger.exit(112, MN);
        }
        return producerSortedMap;
    }

    /**
     * Fetch the service description of the given producer and check
     * for every portlet in the list whether the producer describes its handle.
     * Each portlet handle is guaranteed to be issued by the specific producer.
     * <b>Notice</b>, if such a portlet handle disappeared in the producer, whereas there is
     *              a different portlet on the producer with the same handle
     *              we might get a wrong result.
     */
    private void checkPortletsAvailable(Producer aProducer, Collection aPortlets
                                        , PortletAvailabilityListCollector aCollector)
        throws WSRPException
    {
        String         MN = "checkPortletsAvbailable";
        if (isLoggingHigh)
            logger.entry(112,
                         MN, new Object [] { aProducer, aPortlets });

        // force a re-fetch of the producer's service description
        aProducer.clearServiceDescription();


        // Let's fetch the service description
        aProducer.getServiceDescription();

        // Clearing first means each producer's description is fetched fresh once per run, and
        // every lookup in this loop uses it. A failing fetch leaves before any of this producer's
        // portlets is recorded.
        Iterator iter = aPortlets.iterator();
        while (iter.hasNext()) {
            // The lists hold only PortletDescriptor values, as built by getProducerPortletsMap.
            PortletDescriptor pd = (PortletDescriptor)iter.next();

            // The producer is asked about the handle stored on the consumer side.
            String portletHandle = pd.getWscHandle();

            PortletDescription pdesc=null;
            try {
               pdesc=
                   aProducer.getPortletDescription(portletHandle);
            }
            catch (WSRPException e)
            {
                // No portlet found: getPortletDescription() can't tell
                // between a non responsive producer and a non-existing portlet ...
                aCollector.visitProducerNotFound(pd.getObjectID());
                // Only this portlet is marked code 1, and the loop goes on with the next one.
                continue;
            }

            // A missing description also counts as code 1.
            if (pdesc==null)
                aCollector.visitProducerNotFound(pd.getObjectID());
            else
                aCollector.visitAvailable(pd.getObjectID());
        }

        if (isLoggingHigh)
            logger.exit(112, MN);
    }


    /**
     * Checks whether the parameters needed for command execution have been set.
     * Missing parameters will throw a CommandException
     * 
     * @exception CommandException is thrown if a parameter has not been set.
     */
    protected void checkParameters() throws CommandException {

        if (iPortlets==null)
            addMissingParameter("Portlets");

        if (user == null)
            addMissingParameter("User");

        throwMissingParameterException();

    }


    //
    // Inner class used for internal queries and not exported
    // out of the command.
    //


    static class InternalPortletAvailability
        implements PortletAvailability
    {
        /** Copyright statement */
        private static final String COPYRIGHT =
            "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

        /**
         * Info code, 0 to 3 as set by PortletAvailabilityList. Only 0 counts as available.
         */
        private int iValid;
        private ObjectID iOid;

        public InternalPortletAvailability(ObjectID aOid, int aValid)
        {
            iValid =  aValid;
            iOid = aOid;
        }

        public boolean isAvailable()
        {
            return iValid==0;
        }

        public int getInfo()
        {
            return iValid;
        }

        public ObjectID getObjectID()
        {
            return iOid;
        }


        public String toString( )
        {
            StringBuffer buf = new StringBuffer(30);
            // Gives text such as "oid=<dumped id>,info=2".
            buf.append("oid="); ObjectIDUtils.dump(iOid, buf); buf.append("," + "info=").append(iValid);
            return buf.toString();
        }
    }


    /**
     * Each key maps to an ArrayList created on its first add with capacity listCapacity. Values
     * keep their insertion order per key.
     */
    static private class InternalListMap
       extends HashMap
    {
       /** Copyright statement */
        private static final String COPYRIGHT =
            "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

        private int iInit;
        /**
         * Constructor
         */
        public InternalListMap ( int initialCapacity, int listCapacity) {
            super(initialCapacity);
            iInit = listCapacity;
        }


        /**
         * Add data to a list which is created on demand for a given key.
         */
        public void add (Object key, Object value) {
            List list = (List) super.get (key);

            if (list == null) {
                list = new ArrayList (iInit);
                super.put (key, list);
            }

            list.add (value);
        }
    }
}
