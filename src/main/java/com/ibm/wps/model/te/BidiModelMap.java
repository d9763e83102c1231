package com.ibm.wps.model.te;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.runtime.RuntimeTreeModel;
import com.ibm.wps.dynamicassembly.DynamicNode;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Map used to record the relationship between discovered IDs, the DynamicAssemblyTreeModel
 * wrappers the discovered nodes were traversed with, and the nodes had their children already
 * traversed.<br>
 * This class does <b>not</b> have its own synchronisation.
 * @pre None.
 * @invariants None.
 */
public class BidiModelMap
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static final Logger LOGGER = LogManager.getLogManager().getLogger( BidiModelMap.class );

    /**
     * Constructor only callable from this package.
     */
    protected BidiModelMap()
    {
    }

    public String toString()
    {
        StringBuffer buffer = new StringBuffer();
        buffer.append( super.toString() ).append( '{' );
        buffer.append( "id2model=" ).append( idToModelMap ).append( ',' );
        buffer.append( "model2id=" ).append( modelToIDMap ).append( ',' );
        buffer.append( "children=" ).append( exploredChildrenSet ).append( '}' );
        return buffer.toString();
    }

    /**
     * Cleans up all data in this map in one step.
     */
    protected void clear()
    {
        // All three structures are cleared together so that no ID, model or explored mark outlives
        // the others.
        idToModelMap.clear();
        modelToIDMap.clear();
        exploredChildrenSet.clear();
    }

    /**
     * Maps the given discovered ID to the specified submodel. If the discovered ID already exists and
     * already points to a different model, the old entry will be overwritten.
     * @param aDiscoveredID the discovered ID to map to the given model.
     * @param aSubModel the model the discovered ID is common with.
     */
    protected void put( ObjectID aDiscoveredID, RuntimeTreeModel aSubModel  )        
    {
        Object oldModel = idToModelMap.put( aDiscoveredID, aSubModel );
        // The ID is taken out of an older model's set, if any, and added to the new model's set.
        if( oldModel != null )
        {
            Set oldIDs = (Set) modelToIDMap.get( oldModel );
            if( oldIDs != null )
            {
                oldIDs.remove( aDiscoveredID );
            }
        }
        getOIDSetForModel( aSubModel ).add( aDiscoveredID );
    }

    /**
     * Retrieves the model the specified discovered ID points to.
     * @param aDiscoveredID the discovered ID to map to the given model.
     * @return the maped model, null if unknown
     */
    protected RuntimeTreeModel get( ObjectID aDiscoveredID )
    {
        return (RuntimeTreeModel) idToModelMap.get( aDiscoveredID );
    }

    /**
     * Returns an iterator on the set of mapped models. This can be used to perform bulk
     * maintainance on all collected models.
     * @return an iterator on the sub models currently traversed. 
     */
    protected Iterator getAllModels()
    {
        // The iterator runs over the live key set. Calling removeModel or put while iterating
        // changes the map beneath it.
        return modelToIDMap.keySet().iterator();
    }
    
    /**
     * Removes the model mapped to the given discovered ID and all its associated discovered IDs from this map.
     * @param aDiscoveredID the discovered ID whose model is removed.
     */
    protected void removeModel( ObjectID aDiscoveredID )
    {
        // The ID's own entry goes first. The model it pointed to (null if unknown) then drives the
        // bulk removal, and null is a no-op.
        removeModel( (RuntimeTreeModel)idToModelMap.remove( aDiscoveredID ) );
    }

    /**
     * Removes the given model and all associated discovered IDs from this map.
     * @param aSubModel the model to remove.
     */
    protected void removeModel( RuntimeTreeModel aSubModel  )        
    {
        if( aSubModel != null )    
        {
            // This creates an empty set for an unknown model, but the entry is removed at the end
            // anyway.
            Set discoveredIDs = getOIDSetForModel( aSubModel );
            if( !discoveredIDs.isEmpty() )
            {
                // Dropping the explored marks too means these IDs count as unexplored and unmapped
                // after removal.
                exploredChildrenSet.removeAll( discoveredIDs );
                idToModelMap.keySet().removeAll( discoveredIDs );
            }
            modelToIDMap.remove( aSubModel );
        }
    }

    /**
     * Returns whether an ID was marked "explored" using {@link put(ObjectID, RuntimeTreeModel, Iterator)}
     * before.
     * @param anID the discovered ID to check.
     * @return true if the ID was marked using {@link put(ObjectID, RuntimeTreeModel, Iterator)}, false otherwise.
     */
    protected boolean hasChildrenExplored( ObjectID anID )
    {
        return exploredChildrenSet.contains( anID );
    }


    /**
     * Maps the given models and all discovered IDs supplied by the given iterator to each other,
     * and marks the given ID as explored.<br>
     * @param anID the discovered ID to map to the given model.
     * @param aSubModel the model to map the discovered IDs to.
     * @param anIterator the iterator holding child elements of the given ID which must implement Identifiable.
     */
    protected void put( ObjectID anID, RuntimeTreeModel aSubModel, Iterator anIterator )
    {
        // The level is read once so that entry and exit logging always pair up.
        boolean isLogging = LOGGER.isLogging( 112 );
        if( isLogging )
        {
            LOGGER.entry( 112, "put", new Object[] { anID, aSubModel, anIterator });
        }
        
        while( anIterator.hasNext() )
        {
            Object objectWrappingID = anIterator.next();
            // explicitly ignore the object if and only if it's a transformation entity
            if( !(objectWrappingID instanceof DynamicNode &&
                    ((DynamicNode)objectWrappingID).getTransformationEntityID() != null) )
            {
                // Every element that is not a transformation entity must implement Identifiable,
                // or this throws a ClassCastException.
                ObjectID discoveredID = ((Identifiable)objectWrappingID).getObjectID();
                // First model wins here, unlike put(ObjectID, RuntimeTreeModel), which overwrites.
                if( !idToModelMap.containsKey( discoveredID ) )
                {
                    idToModelMap.put( discoveredID, aSubModel );
                    getOIDSetForModel( aSubModel ).add( discoveredID );
                }
            }
        }
        // anID is marked explored even when the iterator is empty. anID itself is not mapped to
        // aSubModel here.
        exploredChildrenSet.add( anID );
        
        if( isLogging )
        {
            LOGGER.exit( 112, "put" );
        }
    }
    

    /**
     * Returns a set of discovered IDs associated with the specified model.
     * @param aSubModel the model to map the discovered IDs to.
     * @return the existing or newly created set of discovered IDs (if not yet existing) associated with the given model. 
     */
    private final Set getOIDSetForModel( RuntimeTreeModel aSubModel )
    {
        Set discoveredIDs = (Set) modelToIDMap.get( aSubModel );
        if( discoveredIDs == null )
        {
            modelToIDMap.put( aSubModel, discoveredIDs = new HashSet() );
        }
        return discoveredIDs;
    }

    /**
     * Map storing the {ObjectID, RuntimeTreeModel} mappings for for nodes.
     */
    private final Map idToModelMap = new HashMap();
    /**
     * Map storing the {RuntimeTreeModel, Set<ObjectID>} mappings for for nodes.
     */
    private final Map modelToIDMap = new HashMap();

    /**
     * Set to keep explored child branches according to the wrapper model.
     */
    private final Set exploredChildrenSet = new HashSet();
}
