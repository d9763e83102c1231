/*
 * Keeps the content model's list of dynamic node IDs that the model's access-control user is
 * entitled to. makeValid loads the list, and create, modify and delete events for content nodes
 * patch it. The DB-first read fetches all dynamic node IDs and then checks entitlements; the
 * AC-first read fetches all entitled content node IDs and filters them down to dynamic ones. Once
 * the last DB-first read returned more than 16 nodes and a real cache exists, each strategy
 * without a cache marker is timed through a synchronized task, and the faster running average sets
 * the static iAskDBFirst flag. With dynamic assembly off, the list is empty and the validator is
 * always valid.
 */
package com.ibm.wps.model.content.impl;

import com.ibm.portal.InvalidationType;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectTypeConstants;
import com.ibm.portal.ResourceType;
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
import com.ibm.wps.model.impl.AbstractTreeModel;
import com.ibm.wps.services.cache.CacheManager;
import com.ibm.wps.services.cache.NullCache;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class DynamicNodesValidator extends AbstractTreeModel.Validator{

    /**
     * Read once at class load; when false, the public methods skip all dynamic-node work and
     * makeValid hands the model an empty list.
     */
    private static final boolean fDynamic = ContentModelConfig.DYNAMIC_ASSEMBLY;

    private static final String KEY_CACHE = "com.ibm.wps.model.content.impl.DynamicLoadCache";
    /**
     * Holds only marker entries, empty strings, under the two strategy keys below; a present key
     * means that strategy has been timed at least once. If the factory supplies a NullCache, no
     * timing happens and DB-first is always used.
     */
    private static Cache<String, String> iDynamicLoadCache =
                 CacheManager.getCacheFactory().getCache(KEY_CACHE);

    /**
     * Node count above which timing both strategies is attempted; for example, a last DB-first
     * result of 17 nodes enables the comparison and 16 does not.
     */
    private static final int DB_FIRST_THRESHOLD = 16;
    /**
     * Size of the most recent DB-first result, written only by readDBFirst; the initial -1 keeps
     * the first retrieval on DB-first, which then records the real count.
     */
    private static int cDynamicNodeCount = -1;
    /**
     * Running average time in milliseconds per strategy key, shared by all instances and updated
     * only in setFastestWay.
     */
    private static final Map<String, Long> iDynamicStatisticMap = new HashMap<String, Long>();

    private static final String DB_FIRST_CACHE_KEY = "com.ibm.wps.model.content.impl.DBFirstKey";
    private static final String AC_FIRST_CACHE_KEY = "com.ibm.wps.model.content.impl.ACFirstKey";

    /**
     * Strategy used for reads once both strategies have markers; it starts as DB-first and is
     * changed only by setFastestWay.
     */
    private static boolean iAskDBFirst = true;

    private static final Logger cLogger = LogManager.getLogManager().getLogger(DynamicNodesValidator.class);

    private static final PageInstanceHome cInstanceHome = (PageInstanceHome)ResourceHomeFactory.getResourceHome(PageInstanceHome.class, null);
    final ContentModelImpl iModel;
    /**
     * 2 means the dynamic node list must be reloaded and 0 means the model's list is current;
     * starting at 2 forces a load on the first makeValid.
     */
    int iValidState;

    /**
     * Task handed to the synchronizer for one strategy key; it carries the collection read by
     * whichever of its two methods runs.
     */
    private static final class SynchronizedCacheReadTask extends ConcurrentTask
    {
        private final String iKey;
        private Collection result = null;
        private final DynamicNodesValidator callback;

        public SynchronizedCacheReadTask(String key, DynamicNodesValidator callback)
        {
            this.iKey = key;
            this.callback = callback;
        }

        /**
         * Reads without timing, using the strategy that iAskDBFirst currently selects, so this
         * path records no statistics.
         */
        @Override
        public void anotherTaskDidIt()
        {
            if (iAskDBFirst)
            {
                result = this.callback.readDBFirst();
            }
            else
            {
                result = this.callback.readACFirst();
            }
        }

        /**
         * Runs the timed read for the task's own key, which updates the statistics and may switch
         * iAskDBFirst.
         */
        @Override
        public void doItYourself()
        {
            result = this.callback.performTest(iKey);
        }

        /**
         * The strategy key, so tasks for the same key share one identifier.
         */
        @Override
        public Object getIdentifier()
        {
            return iKey;
        }

        public Collection getResult()
        {
            return result;
        }
    }

    /**
     * Per-instance synchronizer, used only by readCacheSynchronized.
     */
    private final ConcurrentTaskSynchronizer iSynchronizer = new ConcurrentTaskSynchronizer();


    public DynamicNodesValidator(ContentModelImpl model) {
        iModel = model;
        iValidState = 2;
    }

    /**
     * Reacts only to content node events while dynamic assembly is on; other object types and
     * other invalidation types leave the list and the state untouched.
     */
    @Override
    public void invalidate (ObjectID objectId, InvalidationType invalidationType)
    {
        if (fDynamic && ObjectTypeConstants.CONTENT_NODE.getType().equals(objectId.getObjectType()))
        {
            if (InvalidationType.DELETED.equals(invalidationType))
            {
                // need to remove the object from the dynamic nodes list.
                if (iModel.iDynamicNodes != null && !iModel.iDynamicNodes.isEmpty())
                {
                    iModel.iDynamicNodes.remove(objectId);
                }
            }
            else if (InvalidationType.MODIFIED_ATTRIBUTES.equals(invalidationType) ||
                     InvalidationType.CREATED.equals(invalidationType))
            {
                // A created or changed node joins the list only when its page instance is found
                // and has a transformation instance ID.
                try
                {
                    PageInstance instance = (PageInstance)cInstanceHome.find(objectId);
                    // A fresh ArrayList replaces a null or empty list because the reads store the
                    // immutable Collections.emptyList() when nothing is found, and that list would
                    // reject add.
                    if (instance != null && instance.getTransformationInstanceObjectID() != null)
                    {
                        // need to add the object to the dynamic nodes list
                        if (iModel.iDynamicNodes == null || iModel.iDynamicNodes.isEmpty())
                        {
                            // list possibly needs to be instantiated
                            iModel.iDynamicNodes = new ArrayList<ObjectID>();
                        }
                        // Skipping IDs already present keeps the list free of duplicates when the
                        // same node is modified repeatedly.
                        if (!iModel.iDynamicNodes.contains(objectId))
                        {
                            iModel.iDynamicNodes.add(objectId);
                        }
                    }
                }
                catch (DataBackendException dbe)
                {
                    cLogger.message(100, "invalidate()", ModelMessages.LOGEXCP_0, dbe);
                    // The lookup failed, so the list may be stale; marking the state invalid makes
                    // the next makeValid reload the whole list.
                    iValidState = 2;
                }
            }
        }
    }

    /**
     * Reloads only while marked invalid, so repeated calls reuse the model's current list. Read
     * failures inside the strategies give an empty list rather than an exception, and every path
     * that completes returns 0.
     */
    @Override
    public int makeValid (RuntimeContext aContext) throws ModelException
    {
        if (fDynamic)
        {
            if (iValidState != 0)
            {
                iModel.iDynamicNodes = retrieveDynamicNodes();
                iValidState = 0;
            }
            return iValidState;
        }
        else
        {
            iModel.iDynamicNodes = Collections.emptyList();
            return 0;
        }
    }

    /**
     * Marks the whole list for reload on the next makeValid; with dynamic assembly off there is
     * nothing to reload.
     */
    @Override
    public void invalidate()
    {
        if (fDynamic)
        {
            iValidState = 2;
        }
    }

    @Override
    public String toString()
    {
        if (fDynamic)
        {
            StringBuffer sb = new StringBuffer(super.toString());
            if (iValidState != 0)
            {
                sb.append(", invalid.");
            }
            else
            {
                sb.append(", valid");
            }
            return sb.toString();
        }
        else
        {
            return "DynamicNodesValidator: everything is valid, as DA is disabled.";
        }
    }

    /**
     * Retrieves all dynamic Nodes and returns them.
     * @return All dynamic Nodes the user is entitled to, an empty collection if there are no such nodes.
     * @throws ModelException In case the synchronized read fails.
     */
    private Collection<ObjectID> retrieveDynamicNodes()
            throws ModelException
    {
        // At or below the threshold, or without a real cache, the comparison is skipped and
        // DB-first is used, which also refreshes the node count.
        if (cDynamicNodeCount > DB_FIRST_THRESHOLD &&
                !(iDynamicLoadCache instanceof NullCache))
        {
            // DB-first is timed before AC-first, and each strategy is timed again whenever its
            // marker is missing from the cache.
            if (iDynamicLoadCache.get(DB_FIRST_CACHE_KEY) == null)
            {
                // Used for synchronizing
                return readCacheSynchronized(DB_FIRST_CACHE_KEY);
            }
            else if(iDynamicLoadCache.get(AC_FIRST_CACHE_KEY) == null)
            {
                // Used for synchronizing
                return readCacheSynchronized(AC_FIRST_CACHE_KEY);
            }
            else if (!iAskDBFirst)
            {
                // Both markers exist and AC-first won the comparison; this path does not update
                // cDynamicNodeCount.
                return readACFirst();
            }
        }

        // Reached for small counts, when no real cache exists, or when DB-first won the
        // comparison.
        return readDBFirst();
    }

    /**
     * Runs the timing read for key through the synchronizer and returns whatever collection the
     * task ended up holding.
     */
    private Collection<ObjectID> readCacheSynchronized(String key) throws ModelException
    {
         if (cLogger.isLogging(112))
         {
             cLogger.entry(110, "readCacheSynchronized()", key);
         }
         SynchronizedCacheReadTask task = new SynchronizedCacheReadTask(key, this);
         iSynchronizer.synchronizeTask(task);
         return task.getResult();
    }

    /**
     * Times one read of the strategy named by key with the wall clock, so the milliseconds include
     * backend and access-control latency; any key other than the AC-first key selects DB-first.
     */
    private Collection performTest(String key)
    {
        long time = System.currentTimeMillis();
        Collection result;
        if (AC_FIRST_CACHE_KEY.equals(key))
        {
            result = readACFirst();
        }
        else
        {
            result = readDBFirst();
        }

        long timeUsed = System.currentTimeMillis() - time;

        // Recording the time also stores the key's cache marker, so the next retrieval moves on to
        // the other strategy or to the winner.
        setFastestWay(key, timeUsed);

        if (cLogger.isLogging(112))
        {
            StringBuffer sb = new StringBuffer(200);
            sb.append("Time measurement performed. Time used for ")
                    .append(key).append(" = ").append(timeUsed)
                    .append(". Current value of iAskDBFirst: ")
                    .append(iAskDBFirst);
            cLogger.text(110, "performTest()",  sb.toString());
        }

        return result;
    }

    /**
     * AC First approach. Takes all nodes the user is potentially entitled to and checks the
     * AC service and the DB service which ones the user really is entitled to.
     * The result is filtered with the true dynamic nodes from the DB.
     *
     * @return All dynamic nodes the user is entitled to, an empty collection if there are no such nodes.
     */
    private Collection<ObjectID> readACFirst()
    {
        // The result stays the empty list if either backend call throws, so after logging a
        // failure the method returns an empty result.
        Collection<ObjectID> dynamicNodes = Collections.emptyList();
        try
        {
            Collection all = ACManager.getAccessControl().getEntitlements(
                    iModel.iACUser, ResourceType.CONTENT_NODE).getObjectIDs();

            // The DB narrows the user's entitled content node IDs down to the dynamic ones.
            dynamicNodes = cInstanceHome.getOIDsFilteredByDynamicNodes(all);

            // A null or empty result becomes the immutable empty list; a non-empty result is
            // returned as the backend gave it.
            if (dynamicNodes == null || dynamicNodes.isEmpty())
            {
                dynamicNodes = Collections.emptyList();
            }

            if (cLogger.isLogging(112))
            {
                cLogger.text(112, "readACFirst()", "all nodes=" + all.size() + ", result size="
                        + dynamicNodes.size());
            }
        }
        catch (AuthorizationDataException ade)
        {
            cLogger.message(100, "readACFirst()", ModelMessages.LOGEXCP_0, ade);
        }
        catch (DataBackendException dbe)
        {
            cLogger.message(100, "readACFirst()", ModelMessages.LOGEXCP_0, dbe);
        }

        return dynamicNodes;
    }

    /**
     * DB First approach. Retrieves all dynamic nodes from the DB and checks then against the AC
     * service which ones the user really is entitled to.
     *
     * @return All dynamic nodes the user is entitled to, an empty collection if there are no such nodes.
     */
    private Collection<ObjectID> readDBFirst()
    {
        // Both start empty so that the finally block always sees a collection, even when a backend
        // call throws.
        Collection<ObjectID> dynamicNodes = Collections.emptyList();
        Collection<ObjectID> all = Collections.emptyList();

        try
        {
            // Every dynamic node ID in the DB, before any entitlement check.
            all = cInstanceHome.getOIDsDynamicNodes();

            // Access control keeps only the IDs the user is entitled to.
            dynamicNodes = ACManager.getAccessControl().checkEntitlements(
                    iModel.iACUser, ResourceType.CONTENT_NODE, all).getObjectIDs();

            // A non-empty result is copied into a new ArrayList, so the model gets a list that
            // invalidate can add to and remove from.
            if (dynamicNodes == null ||  dynamicNodes.isEmpty())
            {
                 dynamicNodes = Collections.emptyList();
            }
            else
            {
                // filter contains only those objects the user has access to
                dynamicNodes = new ArrayList<ObjectID>(dynamicNodes);
            }

            if (cLogger.isLogging(112))
            {
                cLogger.text(112, "readDBFirst()", "all dynamic nodes=" + all.size()
                        + ", result size=" + dynamicNodes.size());
            }
        }
        catch (AuthorizationDataException ade)
        {
            cLogger.message(100, "readDBFirst()", ModelMessages.LOGEXCP_0, ade);
        }
        catch (DataBackendException dbe)
        {
            cLogger.message(100, "readDBFirst()", ModelMessages.LOGEXCP_0, dbe);
        }
        finally
        {
            // remember the node count, it decides whether the read strategies get compared
            cDynamicNodeCount = dynamicNodes.size();
        }

        // The recorded count is the size of the entitled result, not the number of dynamic nodes
        // in the DB, and it is 0 after a failure.
        return dynamicNodes;
    }

    /**
     * Updates the running average for approach and marks it as timed in the cache; once the other
     * strategy also has a marker, it compares both averages to set iAskDBFirst.
     */
    private void setFastestWay(String approach, long timeUsed)
    {
        boolean debug = cLogger.isLogging(112);

        Long avg = iDynamicStatisticMap.get(approach);
        long time = timeUsed;
        if (avg != null)
        {
            // Integer average of the old value and the new time; for example, a stored 40 ms and a
            // new 25 ms give (40+25)/2 = 32.
            time = (avg + timeUsed) / 2;
        }
        iDynamicStatisticMap.put(approach, time);

        // The empty-string value is only a marker that approach has been measured.
        iDynamicLoadCache.put(approach, "");

        if (debug)
        {
            cLogger.text(110, "setFastestWay()",
                    "New statistic calculated: ", new Object[]
                            {approach, avg, iDynamicStatisticMap });
        }

        // The comparison runs only when the other strategy's marker is still present; otherwise
        // the flag stays unchanged.
        boolean oneMoreTimeUsed = false;
        if (AC_FIRST_CACHE_KEY.equals(approach))
        {
            oneMoreTimeUsed = iDynamicLoadCache.get(DB_FIRST_CACHE_KEY) != null;
        }
        else
        {
            oneMoreTimeUsed = iDynamicLoadCache.get(AC_FIRST_CACHE_KEY) != null;
        }

        if (oneMoreTimeUsed)
        {
            // Both branches choose DB-first only when its average is strictly lower, so equal
            // averages choose AC-first; for example, AC at 30 ms against DB at 30 ms sets false.
            boolean newApproachUsesDB = false;
            if (AC_FIRST_CACHE_KEY.equals(approach))
            {
                newApproachUsesDB = iDynamicStatisticMap.get(DB_FIRST_CACHE_KEY).longValue() < time;
            }
            else
            {
                newApproachUsesDB = iDynamicStatisticMap.get(AC_FIRST_CACHE_KEY).longValue() > time;
            }

            if (debug)
            {
                cLogger.text(110, "setFastestWay()",
                        "New statistic calculated: ", new Object[]
                                {approach, avg, iDynamicStatisticMap });
            }

            // Logs a message only when the choice actually changes, then stores it for all
            // instances.
            if (newApproachUsesDB != iAskDBFirst)
            {
                if (newApproachUsesDB)
                {
                    cLogger.message(102, "setFastestWay()", ModelMessages.ASK_DB_FIRST_0);
                }
                else
                {
                    cLogger.message(102, "setFastestWay()", ModelMessages.ASK_AC_FIRST_0);
                }

                iAskDBFirst = newApproachUsesDB;
            }
        }
    }
}
