package com.ibm.wps.model.content.impl.dynamic;

import com.ibm.portal.InvalidationType;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectTypeConstants;
import com.ibm.portal.cache.Cache;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.datastore.PageInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.content.impl.ConcurrentTask;
import com.ibm.wps.model.content.impl.ConcurrentTaskSynchronizer;
import com.ibm.wps.model.content.impl.ConcurrentTaskSynchronizerFactory;
import com.ibm.wps.model.content.impl.ContentModelConfig;
import com.ibm.wps.model.content.impl.ContentModelImpl;
import com.ibm.wps.services.cache.CacheManager;
import com.ibm.wps.services.cache.NullCache;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This validator uses a statistical algorithm to find out whether AC or DB retrieval step
 * is faster. The faster way is used. Based on that dynamic nodes are marked as visible.
 */
public class LegacyDynamicNodesValidator extends DynamicNodesValidator {
    
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
    
    /**
     * Registered under the DynamicNodesValidator class, so trace settings for that name control
     * this class's output.
     */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(
            DynamicNodesValidator.class);
    
    private static final PageInstanceHome PAGE_INST_HOME =
            (PageInstanceHome) ResourceHomeFactory.getResourceHome(PageInstanceHome.class);

    /**
     * Used only as a marker store. A present key means that read strategy has been timed. The
     * values are empty strings.
     */
    private static final Cache<String, String> DYNAMIC_LOAD_CACHE =
            CacheManager.getCacheFactory().getCache(
                    "com.ibm.wps.model.content.impl.DynamicLoadCache"); //$NON-NLS-1$          

    private static final int DB_FIRST_THRESHOLD = 
        ContentModelConfig.DYNAMIC_NODES_VALIDATOR_DB_FIRST_THRESHOLD;

    // Statistical property
    private static final Map<String, Long> DYNAMIC_STATISTIC_MAP =
        Collections.synchronizedMap(new HashMap<String, Long>());
    private static final String DB_FIRST_CACHE_KEY =
        "com.ibm.wps.model.content.impl.DBFirstKey"; //$NON-NLS-1$
    private static final String AC_FIRST_CACHE_KEY =
        "com.ibm.wps.model.content.impl.ACFirstKey"; //$NON-NLS-1$

    /**
     * Strategy chosen for all instances. It starts with the datastore read first.
     */
    private static boolean askDBFirst = true;
    /**
     * Size of the last result from readDBFirst. It stays -1 until the first such read, so the
     * first calls always read the datastore first.
     */
    private static int dynamicNodeCount = -1;

    /** Internal root model. */
    final ContentModelImpl iModel;

    /** Current validator state. */
    private int validState;

    /**
     * Constructs a new instance.
     */
    public LegacyDynamicNodesValidator(ContentModelImpl model) {
        this.iModel = model;
        // Starts invalid (2), so the first makeValid loads the list. 0 means valid.
        validState = 2;
        
        if(LOGGER.isLogging(110)) {
            LOGGER.text(110, "DynamicNodesValidator()", "DB_FIRST_THRESHOLD: [{0}]", new Object[]{new Integer(DB_FIRST_THRESHOLD)}); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    /**
     * Updates the list of dynamic nodes for a changed content node.
     */
    public void invalidate(ObjectID id, InvalidationType it) {
        boolean tracing = LOGGER.isLogging(102);

        if (tracing) {
            LOGGER.entry(102, "invalidate", new Object[] { id, it }); //$NON-NLS-1$
        }

        // Only content node events are handled, and only with dynamic assembly enabled. Other
        // events leave the list unchanged.
        if (ContentModelConfig.DYNAMIC_ASSEMBLY
                && ObjectTypeConstants.CONTENT_NODE.getType().equals(id.getObjectType())) {

            if (InvalidationType.DELETED.equals(it)) {

                // remove the full oid of a dynamic node from the list
                if (iModel.iDynamicNodes != null && !iModel.iDynamicNodes.isEmpty()) {
                    // A deleted node is removed from the current list without reloading it.
                    iModel.iDynamicNodes.remove(id);
                }

            } else if (InvalidationType.MODIFIED_ATTRIBUTES.equals(it)
                    || InvalidationType.CREATED.equals(it))
            {

                PageInstance pi;
                try {
                    pi = (PageInstance) PAGE_INST_HOME.find(id);

                    // A node counts as dynamic when its page instance has a transformation
                    // instance ID.
                    if (pi != null && pi.getTransformationInstanceObjectID() != null) 
                    {
                        // add so we got a new dynamic instance at start
                        if (iModel.iDynamicNodes == null || iModel.iDynamicNodes.isEmpty()) {
                            // An empty list may be the immutable empty list set by makeValid or
                            // the read methods. It is replaced before adding.
                            iModel.iDynamicNodes = new ArrayList<ObjectID>();
                        }
                        // An ID already listed is not added again, so a deletion removes it.
                        if (!iModel.iDynamicNodes.contains(id)) {
                            iModel.iDynamicNodes.add(id);
                        }
                    }
                } catch (DataBackendException e) {
                    LOGGER.message(100, "invalidate()", ModelMessages.LOGEXCP_0, e); //$NON-NLS-1$

                    // The list may now lack a new dynamic node, so the next makeValid reloads the
                    // whole list.
                    validState = 2;
                }
            }
        }

        if (tracing) {
            LOGGER.exit(102, "invalidate"); //$NON-NLS-1$
        }

    }

    public int makeValid(RuntimeContext runtimeContext) throws ModelException {
        if (ContentModelConfig.DYNAMIC_ASSEMBLY) {
            if (validState != 0) {
                // The read methods catch their own failures and return an empty list, so this call
                // always stores a collection.
                iModel.iDynamicNodes = retrieveDynamicNodes();

                validState = 0;
            }
        } else {
            // With dynamic assembly disabled, the list is always empty and the validator is always
            // valid.
            iModel.iDynamicNodes = Collections.emptyList();
            return 0;
        }
        return validState;
    }

    public void invalidate() {
        if (ContentModelConfig.DYNAMIC_ASSEMBLY) {
            // Ignored with dynamic assembly disabled, because makeValid then never reloads.
            validState = 2;
        }
    }

    public String toString() {
        if (ContentModelConfig.DYNAMIC_ASSEMBLY) {
            StringBuffer sb = new StringBuffer(super.toString());
            if (validState != 0) {
                sb.append(", invalid."); //$NON-NLS-1$
            } else {
                sb.append(", valid"); //$NON-NLS-1$
            }
            return sb.toString();
        } else {
            return "DynamicNodesValidator: everything is valid, as DA is disabled."; //$NON-NLS-1$
        }
    }

    /**
     * This method contains the statistical algorithm which permits to find out whether AC or DB
     * retrieval step is faster. The faster way is used. If the nodes wasn't accessed before both
     * methods will be used and time statistic will be done to use the faster way in the next step
     * @return the list of OID of all dynamic web page that should be displayed.
     * @throws ModelException
     */
    private Collection<ObjectID> retrieveDynamicNodes() throws ModelException {
        // check whether we already called AC or DB way, if not call it to have both values
        if (dynamicNodeCount > DB_FIRST_THRESHOLD && !(DYNAMIC_LOAD_CACHE instanceof NullCache)) {
            // Timing runs only once the last datastore-first result exceeded DB_FIRST_THRESHOLD
            // and the cache keeps entries. A NullCache would drop the markers, so the timing would
            // repeat on every call. The datastore-first read is timed first, then the
            // access-control-first read. After that, askDBFirst decides.
            if (DYNAMIC_LOAD_CACHE.get(DB_FIRST_CACHE_KEY) == null) {
                return readCacheSynchronized(DB_FIRST_CACHE_KEY);
            } else if (DYNAMIC_LOAD_CACHE.get(AC_FIRST_CACHE_KEY) == null) {
                return readCacheSynchronized(AC_FIRST_CACHE_KEY);
            } else if (!askDBFirst) {
                // AC will be queried only when the list is big enough
                return readACFirst();
            }
        }

        // either it is faster to use DB first or we have not enugh
        // dynamic pages inside, so we go directly to DB
        return readDBFirst();
    }

    /**
     * Calls the low level implementation to ensure synchronization on a cache element.
     * @param key key of the cache statistic entry we need to know whether the read has been done or
     *            not
     * @return the list of OID of all dynamic web page
     * @throws ModelException
     */
    private Collection<ObjectID> readCacheSynchronized(String key) throws ModelException {
        boolean tracing = LOGGER.isLogging(112);
        if (tracing) {
            LOGGER.entry(110, "readCacheSynchronized()", key); //$NON-NLS-1$
        }
        SynchronizedCacheReadTask result = new SynchronizedCacheReadTask(key, this);
        // The task decides which path reads the list. doItYourself times the read.
        // anotherTaskDidIt reads with the currently preferred strategy, untimed.
        iSynchronizer.synchronizeTask(result);

        return result.getResult();
    }

    /**
     * This task performs the read of the dynamic nodes synchronized on a cache key.
     */
    private final static class SynchronizedCacheReadTask extends ConcurrentTask {

        private final String key;
        private Collection<ObjectID> result = null;
        private final LegacyDynamicNodesValidator callback;

        /**
         * Creates a new cache synchronizer.
         */
        public SynchronizedCacheReadTask(String key, LegacyDynamicNodesValidator callback) {
            this.key = key;
            this.callback = callback;
        }

        public void anotherTaskDidIt() {
            if (LegacyDynamicNodesValidator.askDBFirst) {
                this.result = callback.readDBFirst();
            } else {
                this.result = callback.readACFirst();
            }
        }

        public void doItYourself() {
            this.result = callback.performTest(key);
        }

        /**
         * The cache key is the identifier handed to the synchronizer for this task.
         */
        public Object getIdentifier() {
            return this.key;
        }

        public Collection<ObjectID> getResult() {
            return this.result;
        }
    }

    /**
     * This is the execution method when synchronized on a key of the cache. It is
     * adding an entry in the statistic in order to keep track of the two different
     * way to find out the best.
     * @param key the cache key we need to set
     * @return the list of OID of all dynamic web page
     */
    private Collection<ObjectID> performTest(String key) {
        // Wall-clock time of the whole read, including the access check.
        long beginning = System.currentTimeMillis();
        Collection<ObjectID> result = null;

        // call the proper method (long operation)
        if (AC_FIRST_CACHE_KEY.equals(key)) {
            result = readACFirst();
        } else {
            result = readDBFirst();
        }
        long duration = System.currentTimeMillis() - beginning;
        setFastestWay(key, duration);

        if (LOGGER.isLogging(112)) {
            StringBuffer sb = new StringBuffer(200);
            sb.append("Time measurement performed. Time used for ").append(key).append(" = ").append( //$NON-NLS-1$ //$NON-NLS-2$
                duration).append(
                ". Current value of askDBFirst: ").append(askDBFirst); //$NON-NLS-1$
            LOGGER.text(110, "performTest()", sb.toString()); //$NON-NLS-1$
        }

        return result;
    }

    /**
     * This method query first the Access Control code to retrieve all node entitlements and thereafter
     * cross these entitlements with the list of dynamic page retrieved from the DB.
     * @return the list of every OID of web page that should be displayed.
     */
    private Collection<ObjectID> readACFirst() {
        // Returned unchanged on either exception.
        Collection<ObjectID> result = Collections.emptyList();
        try {
            Collection<ObjectID> allNodes =
                    ACManager.getAccessControl().getEntitlements(
                            iModel.iACUser,
                            ObjectTypeConstants.CONTENT_NODE.getType()).getObjectIDs();
            // All content nodes the user is entitled to are intersected with the dynamic nodes in
            // the datastore. A null or empty answer becomes the immutable empty list.
            result = PAGE_INST_HOME.getOIDsFilteredByDynamicNodes(allNodes);
            if (result == null || result.isEmpty()) {
                result = Collections.emptyList();
            }
            if (LOGGER.isLogging(112)) {
                StringBuffer sb = new StringBuffer();
                sb.append("all nodes=").append(allNodes.size()); //$NON-NLS-1$
                sb.append(", result size=").append(result.size()); //$NON-NLS-1$

                LOGGER.text(112, "readACFirst()", sb.toString()); //$NON-NLS-1$
            }
        } catch (AuthorizationDataException ade) {
            LOGGER.message(100, "readACFirst()", ModelMessages.LOGEXCP_0, ade); //$NON-NLS-1$
        } catch (DataBackendException dexe) {
            LOGGER.message(100, "readACFirst()", ModelMessages.LOGEXCP_0, dexe); //$NON-NLS-1$
        }
        return result;
    }

    /**
     * This method query first the DB (representing by the PageInstanceHome class) to retrieve all
     * dynamic pages and thereafter to filter this list by dynamic nodes containing by the Access
     * Control.
     * @return the list of every dynamic web page that should be displayed.
     */
    private Collection<ObjectID> readDBFirst() {
        Collection<ObjectID> result = Collections.emptyList();
        try {
            List<ObjectID> allDynamics = PAGE_INST_HOME.getOIDsDynamicNodes();

            // optimization for read
            boolean needAuthorizationCheck = true;
            // An empty list needs no access check. A lone dynamic node that is the content root is
            // copied unchecked.
            int size = allDynamics.size();
            if (size == 0) {
                needAuthorizationCheck = false;
            } else if (size == 1 && iModel.getRootID().equals(allDynamics.get(0))) {
                needAuthorizationCheck = false;
                result = new ArrayList<ObjectID>(allDynamics);
            }

            if (needAuthorizationCheck) {
                // filter the dynamic nodes
                result =
                        ACManager.getAccessControl().filterResources(
                                iModel.iACUser,
                                ObjectTypeConstants.CONTENT_NODE.getType(),
                                allDynamics,
                                ACManager.getAccessControl().getActionFactory()
                                        .getTraverseResourceActions());

                // Copied into an ArrayList so that invalidate can add and remove IDs in place.
                result = new ArrayList<ObjectID>(result);
            }
            if (LOGGER.isLogging(112)) {
                StringBuffer sb = new StringBuffer();
                sb.append("all dynamic nodes=").append(allDynamics.size()); //$NON-NLS-1$
                sb.append(", result size=").append(result.size()); //$NON-NLS-1$

                LOGGER.text(112, "readDBFirst()", sb.toString()); //$NON-NLS-1$
            }
        } catch (AuthorizationDataException ade) {
            LOGGER.message(100, "readDBFirst()", ModelMessages.LOGEXCP_0, ade); //$NON-NLS-1$
        } catch (DataBackendException dexe) {
            LOGGER.message(100, "readDBFirst()", ModelMessages.LOGEXCP_0, dexe); //$NON-NLS-1$
        } finally {
            // Runs on failure too. A failed read records 0, which keeps later calls on the
            // datastore-first path while 0 does not exceed the threshold.
            dynamicNodeCount = result.size();
        }
        return result;
    }

    /**
     * The algorithm can be described as :
     * <li>Update the time statistic for the given key and mark the key as measured in the cache</li>
     * <li>If both methods have already been measured (values already set in the cache)
     * <ul>
     * <li>Check if we have to change the order that will be applied</li>
     * <li>Change the order that will be applied next time</li>
     * </ul></li>
     * @param key The cache key we need to set
     * @param value The measured time for the given key
     */
    private void setFastestWay(String key, long value) {
        boolean tracing = LOGGER.isLogging(112);

        Long old;
        long time;
        synchronized (DYNAMIC_STATISTIC_MAP) {
            old = DYNAMIC_STATISTIC_MAP.get(key);

            // use this value in the statistic
            time = (old == null ? value : (old.longValue() + value) / 2);

            DYNAMIC_STATISTIC_MAP.put(key, Long.valueOf(time));
        }

        // add the entry in the cache to prevent others to run this
        // long statistic process
        DYNAMIC_LOAD_CACHE.put(key, ""); //$NON-NLS-1$

        if (tracing) {
            LOGGER.text(110, "setFastestWay()", "New statistic calculated: ", new Object[] { //$NON-NLS-1$ //$NON-NLS-2$
                    key, old, DYNAMIC_STATISTIC_MAP });
        }

        // look if the two entry are set
        boolean containsAllKeys;

        // The strategy is compared only once the other key has been timed too.
        if (AC_FIRST_CACHE_KEY.equals(key)) {
            containsAllKeys = DYNAMIC_LOAD_CACHE.get(DB_FIRST_CACHE_KEY) != null;
        } else {
            containsAllKeys = DYNAMIC_LOAD_CACHE.get(AC_FIRST_CACHE_KEY) != null;
        }

        if (containsAllKeys) {
            boolean askDBFirst;

            if (AC_FIRST_CACHE_KEY.equals(key)) {
                // Datastore first is chosen only when its average is strictly below the
                // access-control one, so a tie picks access control first. For example, 80 against
                // 120 picks the datastore.
                askDBFirst =
                    (DYNAMIC_STATISTIC_MAP.get(DB_FIRST_CACHE_KEY)).longValue() < time;
            } else {
                askDBFirst =
                    (DYNAMIC_STATISTIC_MAP.get(AC_FIRST_CACHE_KEY)).longValue() > time;
            }

            // log it
            if (tracing) {
                LOGGER.text(110, "setFastestWay()", "New statistic calculated: ", new Object[] { //$NON-NLS-1$ //$NON-NLS-2$
                        key, old, DYNAMIC_STATISTIC_MAP });
            }

            // Switches and logs only when the choice changes.
            if (askDBFirst != LegacyDynamicNodesValidator.askDBFirst) {
                if (askDBFirst) {
                    LOGGER.message(102, "setFastestWay()", ModelMessages.ASK_DB_FIRST_0); //$NON-NLS-1$
                } else {
                    LOGGER.message(102, "setFastestWay()", ModelMessages.ASK_AC_FIRST_0); //$NON-NLS-1$
                }
                LegacyDynamicNodesValidator.askDBFirst = askDBFirst;
            }
        }

    }

    private final ConcurrentTaskSynchronizer iSynchronizer =
        ConcurrentTaskSynchronizerFactory.create();

}
