package com.ibm.wps.model.te;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Map used to record parent-child (and in some cases topmost-child) relationships.
 */
public class BidiDynamicParentMap
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Map storing the {entity ID, parent} mappings.
     */
    private final Map parentMap;

    /**
     * Map storing a set of children (entity IDs) that are directly mapped to
     * a transformation entity ID.
     */
    private final Map topmostNodesMap;

    /**
     * Instantiates a new parent map with randomly ordered keys and a default capacity.
     */
    protected BidiDynamicParentMap()
    {
        parentMap       = new HashMap();
        topmostNodesMap = new HashMap();
    }

    /**
     * Sets the parent of the given child.
     * @param aChild the entity ID of a child node
     * @param aParent the parent of the child node - either a transformation entity ID or the parent
     *    assigned by the wrapped tree model.
     */
    protected void put( Object aChild, Object aParent )
    {
        if( parentMap.containsKey( aChild ) )
        {
            getTopmostNodes( parentMap.get( aChild ) ).remove( aChild );
        }
        parentMap.put( aChild, aParent );
        // The child is also added to the set kept for its parent. Re-putting a child also
        // takes it out of the previous parent's set.
        getTopmostNodes( aParent ).add( aChild );
    }

    /**
     * Retrieves the parent of the given child.
     * @param aChild the entity ID of a child node
     * @return the parent of the child node - either a transformation entity ID or the parent
     *    assigned by the wrapped tree model.
     */
    protected Object getParent( Object aChild )
    {
        return parentMap.get( aChild );
    }

    /**
     * Returns the direct child nodes of the specified parent ID, creating an empty set
     * if none is recorded yet.
     * @param anID the parent's entity ID for which the set will be returned
     * @return a set of entity IDs of nodes that are direct children.
     */
    protected final Set getTopmostNodes( Object anID )
    {
        // Called for lookups as well as inserts. It stores an empty set for each new ID, so the
        // map grows by one entry per queried parent.
        Set result = (Set) topmostNodesMap.get( anID );
        if( result == null )
        {
            // The stored set is returned itself, so callers that add to the result change this
            // map.
            topmostNodesMap.put( anID, result = new HashSet() );
        }
        return result;
    }
}
