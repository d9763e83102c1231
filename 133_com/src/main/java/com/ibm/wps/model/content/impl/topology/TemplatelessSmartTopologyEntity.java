/*
 * Holds a topology entity's children directly in its own children object, using the same flag
 * layout as the template-based entity: state in the low four bits, private flag in bit 0x80.
 * Adding or replacing children first replaces a non-writeable children object through
 * cloneTeChildren. Removal works in two layers: filterChild drops a child from the filtered and
 * sorted lists, and hideChild drops it from the final list.
 */
package com.ibm.wps.model.content.impl.topology;

import com.ibm.portal.ObjectID;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class TemplatelessSmartTopologyEntity extends AbstractSmartTopologyEntity
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Examplesoft, 5724-E76 and 5655-R17, "
            + "(C) Copyright Examplesoft 2001, 2006 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with Examplesoft.";
    
    public TemplatelessSmartTopologyEntity(ObjectID aId)
    {
        super(aId);
    }

    public void setState(int newState)
    {
        // Keeps every bit above the low four: flags 0x81 with newState 4 gives 0x84.
        this.flags = (this.flags & ~0xf) | newState; 
        if (cLogger.isLogging(112))
            cLogger.text(112,
                         "setState()",
                         this.toString());   
    }

    public boolean isPrivate()
    {
        return ((this.flags & 0x80) == 0x80);
    }
    
    public void setPrivate(boolean bCanHaveSiblings)
    {
        this.flags = (this.flags & ~0x80) | ((bCanHaveSiblings)? 0x80 : 0); //OR in the flag
    }

    public Collection getUnfilteredChildrenIDs()
    {
        return teChildren.getUnfilteredChildrenIDs();
    }

    public void setUnfilteredChildrenIDs(Collection someChildIDs)
    {
        if ((someChildIDs != Collections.EMPTY_LIST) || (someChildIDs != teChildren.getUnfilteredChildrenIDs()))
        {
            if (! teChildren.isWriteable())
                cloneTeChildren();
            teChildren.setUnfilteredChildrenIDs(someChildIDs);
        }
        setState(2);
    }

    public List getSortedChildrenIDs()
    {
        return teChildren.getSortedChildrenIDs();
    }

    public void addChild(ObjectID aChildId)
    {
        // Temporary children may only be added in state 1; an ID already in the temporary list
        // returns early, so it is never stored twice.
        assert getState() == 1;
        boolean bIsDebug = cLogger.isLogging(112);
        if (bIsDebug) cLogger.entry(112, "addChild()");
        
        if ((teChildren.getTemporaryChildrenIDs() != null) &&
            (teChildren.getTemporaryChildrenIDs().contains(aChildId)))
        {
            // nothing to do here.
            if (bIsDebug) cLogger.text(112, "addChild()", "the child id is in the unfiltered list, nothing to do.");
            return;
        }
        
        if (! teChildren.isWriteable())
            cloneTeChildren();
        
        teChildren.addTemporaryChild(aChildId);
    }

    public void removeChild(ObjectID aChildId)
    {
        // With no template to detach, removing a child is the same as filtering it.
        this.filterChild(aChildId);
    }

    public void filterChild(ObjectID aChildId)
    {
        // These are reference comparisons: only null and the shared Collections.EMPTY_LIST
        // instance are skipped, and any other list gets the remove call even when empty.
        if ((teChildren.getFilteredChildrenIDs() != null) &&
            (teChildren.getFilteredChildrenIDs() != Collections.EMPTY_LIST))
            teChildren.removeFilteredChild(aChildId);
        if ((teChildren.getSortedChildrenIDs() != null) && 
            (teChildren.getSortedChildrenIDs() != Collections.EMPTY_LIST))
            teChildren.removeSortedChild(aChildId);
        hideChild(aChildId);
    }

    public void hideChild(ObjectID aChildId)
    {
        // Only the final list is touched, so a hidden child stays in the sorted and filtered lists
        // and only leaves what getChildrenIDs returns.
        if ((teChildren.getFinalChildrenIDs() != null) && 
            (teChildren.getFinalChildrenIDs() != Collections.EMPTY_LIST))
            teChildren.removeFinalChild(aChildId);
    }
    
    public List getChildrenIDs()
    {
        // Callable only in state 4 or higher; returns the children object's final list itself.
        assert getState() >= 4;
        return teChildren.getFinalChildrenIDs();
    }
    
    public boolean hasChildren()
    {
        // The answer comes from hasFinalChildren and is logged at level 112 when that level is
        // enabled.
        assert teChildren.getFinalChildrenIDs() != null; // enough to check for final IDs

        boolean bHasFinalChildren = teChildren.hasFinalChildren();
        if (cLogger.isLogging(112))
        {
            if (bHasFinalChildren)
                cLogger.text(112, 
                             "hasChildren()", 
                             this + " has children.");
            else
                cLogger.text(112, 
                             "hasChildren()", 
                             this + " has NO children.");
        }
        return bHasFinalChildren;
    }
}
