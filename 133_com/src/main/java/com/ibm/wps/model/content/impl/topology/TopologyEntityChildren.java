/*
 * Declares the lists a topology entity's children are kept in (unfiltered, filtered, sorted, final
 * and temporary), with setters, getters and single-child updates. The entity classes alongside it
 * read the final list for their visible children and check isWriteable before adding or replacing
 * children.
 */
package com.ibm.wps.model.content.impl.topology;

import com.ibm.portal.ObjectID;

import java.util.Collection;
import java.util.List;

public interface TopologyEntityChildren
{
    String COPYRIGHT =
        "Licensed Materials - Property of Examplesoft, 5724-E76 and 5655-R17, "
            + "(C) Copyright Examplesoft 2001, 2006 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with Examplesoft.";

    // ((((( SETTERS )))))

    void setUnfilteredChildrenIDs(Collection someChildrenIDs);
    
    void setFilteredChildrenIDs(Collection someChildrenIDs);
    
    void setSortedChildrenIDs(List someChildrenIDs);

    void setFinalChildrenIDs(List someChildrenIDs);
    
    // ((( GETTERS )))))

    Collection getUnfilteredChildrenIDs();
    
    Collection getFilteredChildrenIDs();
    
    List getSortedChildrenIDs();

    List getFinalChildrenIDs();    

    Collection getTemporaryChildrenIDs();

    // ((((( UTILS )))))

    public void addTemporaryChild(ObjectID someChildrenID);


    /**
     * When false, the entities replace this object through cloneTeChildren before adding or
     * setting children.
     */
    public boolean isWriteable();
 
    /**
     * Answers whether this node has any final children or not.
     */
    public boolean hasFinalChildren();   
    
    public void removeFilteredChild(ObjectID someChildrenID);
    
    public void removeSortedChild(ObjectID someChildrenID);
    
    /**
     * Removing from the final list alone hides a child; the entities pair it with the filtered and
     * sorted removals to filter it.
     */
    public void removeFinalChild(ObjectID someChildrenID);
    

    
}
