package com.ibm.wps.services.project.cache;

import com.ibm.portal.ObjectID;
import com.ibm.portal.cache.Cache;
import com.ibm.portal.cache.CacheFactory;
import com.ibm.wps.datastore.internal.PageInstanceInternalHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

/**
 * A cache that will store, per project, the set of object IDs that have a drafted page instance.
 */
public final class PageDraftCache
{

    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012"
            + " - All Rights reserved. US Government Users Restricted Rights - Use, duplication or"
            + " disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private final static Logger LOGGER = LogManager.getLogManager().getLogger(PageDraftCache.class);

    /**
     * Checked once when the class loads. A later change to the level-112 setting does not affect
     * the trace in getDraftIDsForCurrentProject.
     */
    private final static boolean isLogging = LOGGER.isLogging(112);

    /**
     * Every instance built through the factory constructor obtains the cache under this name from
     * the factory.
     */
    private static final String CACHE_NAME_DRAFT_EXISTS = "com.ibm.wps.datastore.project.DraftedVersionExistsCache";

    private final Cache<ObjectID, Collection<ObjectID>> draftNodesCache;

    private final PageInstanceInternalHome pageInstanceDraftHome;

    /**
     * Creates the PageDraftCache
     */
    public PageDraftCache(PageInstanceInternalHome pageInstanceDraftHome, CacheFactory cacheFactory)
    {
        this(pageInstanceDraftHome, cacheFactory.<ObjectID, Collection<ObjectID>>getCache(CACHE_NAME_DRAFT_EXISTS));
    }

    /**
     * Takes a ready-made cache, so a caller can supply its own cache instance instead of the
     * factory one.
     */
    public PageDraftCache(PageInstanceInternalHome pageInstanceDraftHome,
        Cache<ObjectID, Collection<ObjectID>> draftExistsCache)
    {
        this.draftNodesCache = draftExistsCache;
        this.pageInstanceDraftHome = pageInstanceDraftHome;
    }

    /**
     * This method fetches the list of all object IDs having a personalized
     * (created/modified/deleted) page instance in a given project cache.
     */
    public Collection<ObjectID> getDraftIDsForCurrentProject(ObjectID projectOID) throws DataBackendException
    {
        // Entries are keyed by project. A null entry means a cache miss and triggers a load from
        // the draft home.
        Collection<ObjectID> draftNodes = draftNodesCache.get(projectOID);

        if (draftNodes == null)
        {
            try
            {
                Collection<ObjectID> pages = pageInstanceDraftHome.getOIDsAll();
                // Wrapped as an unmodifiable set, so callers cannot alter the cached value, and
                // duplicate IDs collapse into one.
                draftNodes = Collections.unmodifiableSet(new HashSet<ObjectID>(pages));

                draftNodesCache.put(projectOID, draftNodes);
            }
            catch (DataBackendException dbe)
            {
                // The message is logged at level 101 and the full exception at 112, then it is
                // rethrown. Nothing is cached, so the next call loads again.
                if (LOGGER.isLogging(101))
                {
                    LOGGER.text(101, "getDraftIDsForCurrentProject", "Caught an exception: [{0}]",
                        new Object[] { dbe.getMessage() });
                }

                if (isLogging)
                {
                    LOGGER.text(112, "getDraftIDsForCurrentProject", "Caught an exception", dbe);
                }

                throw dbe;
            }
        }
        return draftNodes;
    }

    /**
     * Removes the list of the IDs of all dependent objects for the given project.
     */
    public void invalidateDraftIDsForProject(ObjectID projectId)
    {
        // The next lookup for this project reloads the IDs from the draft home.
        draftNodesCache.invalidate(projectId);
    }

    /**
     * Removes the list of the IDs of all dependent objects for all currently existing projects.
     */
    public void clearDraftIDsForAllProjects()
    {
        draftNodesCache.clear();
    }
}
