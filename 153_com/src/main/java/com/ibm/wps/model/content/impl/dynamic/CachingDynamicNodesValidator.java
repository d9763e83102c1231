package com.ibm.wps.model.content.impl.dynamic;

import com.ibm.portal.InvalidationType;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectTypeConstants;
import com.ibm.portal.cache.Cache;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.datastore.PageInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.content.impl.ContentModelConfig;
import com.ibm.wps.model.content.impl.ContentModelImpl;
import com.ibm.wps.services.cache.CacheManager;
import com.ibm.wps.util.DataBackendException;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Validator for the dynamic nodes held in ContentModelImpl#iDynamicNodes.
 * 
 * The unfiltered ObjectIDs of the dynamic content nodes are kept in the
 * DynamicLoadCache; on validation they are filtered for authorization
 * and handed to the content model.
 */
public class CachingDynamicNodesValidator extends DynamicNodesValidator
{
    /**
     * Keeps the unfiltered dynamic node IDs in a cache shared by all instances, and filters them
     * per user on each validation.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " +
    		"5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
    		"(C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. " +
    		"US Government Users Restricted Rights - Use, duplication or disclosure " +
    		"restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    /**
     * Log stuff.
     */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(CachingDynamicNodesValidator.class);
    /**
     * ResourceHome to get the dynamic content node ObjectIDs.
     */
    private static final PageInstanceHome PAGE_INST_HOME = (PageInstanceHome)ResourceHomeFactory.
                                                        getResourceHome(PageInstanceHome.class);
    /**
     * Cache to get the List of dynamic content node ObjectIDs
     * from and to put them into.
     */
    private static final Cache< CacheKey, List< ObjectID > > CACHE = CacheManager.getCacheFactory().getCache(
        "com.ibm.wps.model.content.impl.DynamicLoadCache" );
    
    /**
     * ContentModelImpl containing the dynamic content nodes
     * whose validity is managed by this class.
     */
    private final ContentModelImpl contentModel;

    public CachingDynamicNodesValidator(ContentModelImpl contentModel)
    {
        super();
        // Only for use with dynamic assembly enabled. With assertions on, construction fails
        // otherwise.
        assert ContentModelConfig.DYNAMIC_ASSEMBLY;
        this.contentModel = contentModel;
        // start out invalid
        fValid = 2;      	
    }


    public void invalidate()
    {
    	// Level 112 is checked once so that entry and exit logging cost nothing when it is off.
    	final boolean isLoggingDebug = LOGGER.isLogging(112);
        if (isLoggingDebug) LOGGER.entry(112, "invalidate");

        // Drops the shared list before marking this validator invalid, so the next makeValid
        // reloads it from the backend. This affects every instance, not just this model.
        CACHE.invalidate( UNFILTERED_IDS_CACHE_KEY );

        super.invalidate();

        if (isLoggingDebug) LOGGER.exit(112, "invalidate");
    }

    
    public void invalidate(ObjectID objectID, InvalidationType invalidationType)
    {
    	// The arguments are ignored: any change invalidates the whole dynamic node list.
    	invalidate();
    }

    /**
     * Makes this validator valid.
     * If not valid yet, sets ContentModelImpl#iDynamicNodes to the
     * dynamic node IDs filtered for authorization.
     * @param runtimeContext
     * {@inheritDoc}
     */
    public int makeValid(RuntimeContext runtimeContext) throws ModelException
    {
        final boolean isLoggingDebug = LOGGER.isLogging(112);
        if (isLoggingDebug) LOGGER.entry(112, "makeValid");

        // A non-zero state means the filtered IDs must be rebuilt.
        if (fValid != 0)
        {
            try
            {
                // If loading or filtering throws, iDynamicNodes keeps its previous value.
                Collection< ObjectID > oidsFiltered = filterDynamicIDs( getUnfilteredDynamicIDs() );

                contentModel.iDynamicNodes = oidsFiltered;
            }
            catch (AuthorizationDataException e)
            {
                LOGGER.message(100, "makeValid",
                               ModelMessages.LOGEXCP_0, e);
            }
            catch (DataBackendException e)
            {
                LOGGER.message(100, "makeValid",
                               ModelMessages.LOGEXCP_0, e);
            }

            // the (dynamic) nodes are current
            fValid = 0;
        }

        if (isLoggingDebug) LOGGER.exit(112, "makeValid", fValid);
        return fValid;
    }

    
    /**
     * @param objectIDs not filtered for authorization yet
     * @return Collection of filtered ObjectIDs for the
     * dynamic nodes into ContentModelImpl#iDynamicNodes. 
     */
    private Collection<ObjectID> filterDynamicIDs(List< ObjectID > objectIDs)
    throws AuthorizationDataException
    {
        final boolean isLoggingDebug = LOGGER.isLogging(112);
        if (isLoggingDebug) LOGGER.entry(112, "filterDynamicIDs", objectIDs);

        final int iSize = objectIDs.size();
        
        Collection< ObjectID > result;
        // An empty input skips the access-control call and yields an immutable empty list.
        if (iSize == 0)
        {
            result = Collections.emptyList();
        }
        else if (iSize == 1 && ( contentModel.getRootID().equals(objectIDs.get(0))))
        {
            /* optimization for only the root child,
             * i.e. the content root being dynamic */
        	result = Collections.singletonList(objectIDs.get(0));
        }
        else
        {
            // Keeps only the IDs that iACUser may traverse as content nodes.
            result = ACManager.getAccessControl().filterResources(
                    contentModel.iACUser,
                    ObjectTypeConstants.CONTENT_NODE.getType(),
                    objectIDs,
                    ACManager.getAccessControl()
                        .getActionFactory()
                        .getTraverseResourceActions());
        }

        if (isLoggingDebug) LOGGER.exit(112, "filterDynamicIDs", result);
        return result;
    }

    
    /**
     * Access the dynamic content nodes via ObjectID,
     * using the Cache with UNFILTERED_IDS_CACHE_KEY key
     * to shield resource backend access.
     * @throws DataBackendException 
     */
    private List< ObjectID > getUnfilteredDynamicIDs() throws DataBackendException
    {
        // A cache miss reads from the backend and stores the result. A hit returns the cached list
        // as is.
        List< ObjectID > result = CACHE.get( UNFILTERED_IDS_CACHE_KEY );
        if ( result == null )
        {
        	result = PAGE_INST_HOME.getOIDsDynamicNodes();
        	assert result != null;              	
            CACHE.put( UNFILTERED_IDS_CACHE_KEY, result );
        }

        return result;
    }
    
    /**
     * The nested CacheKey keeps Object identity equality, so only this one instance finds the
     * entry.
     */
    private static final CacheKey UNFILTERED_IDS_CACHE_KEY = new CacheKey();
    
    /**
     * Serializable so it can be held in the cache.
     */
    private static final class CacheKey implements Serializable
    {
        public String toString()
        {
            return "CacheKey(for unfiltered List of dynamic node ObjectIDs)";
        }
    }

}
