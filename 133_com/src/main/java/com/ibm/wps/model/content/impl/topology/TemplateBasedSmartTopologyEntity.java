/*
 * Keeps a topology entity's children, which can start out shared with a template. While the
 * template is attached, child queries read the template's lists. The first state change or removal
 * detaches it by copying those lists into this entity's own children object. The low four bits of
 * flags hold the state and bit 0x80 the private flag. Adding or replacing children first goes
 * through cloneTeChildren whenever the children object reports it is not writeable.
 */
package com.ibm.wps.model.content.impl.topology;

import com.ibm.portal.ObjectID;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class TemplateBasedSmartTopologyEntity
    extends AbstractSmartTopologyEntity
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Examplesoft, 5724-E76 and 5655-R17, "
            + "(C) Copyright Examplesoft 2001, 2006 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with Examplesoft.";

    /**
     * Non-null only while children are still read from the template; cloneTE and
     * setUnfilteredChildrenIDs set it to null, and from then on every method uses teChildren.
     */
    private SmartTopologyEntityTemplate iTemplate = null;

    public TemplateBasedSmartTopologyEntity(SmartTopologyEntityTemplate aTemplate)
    {
        super(aTemplate.getObjectID());
        iTemplate = aTemplate;
        // starts in state 4, which cloneTE() expects
        this.flags = iTemplate.iTEVisibility | 4;
        this.iDerivationParents = iTemplate.iDerivationParents;
    }

    public void setState(int newState)
    {
        // we recreate the children list when we switch away from TEMPLATE state...
        if (iTemplate != null) cloneTE(true);

        // Only the state bits change: with flags 0x84 and newState 2 the result is (0x84 & ~0xf) |
        // 2 = 0x82, so the private bit survives; newState must fit in four bits or it would set
        // other flag bits.
        this.flags = (this.flags & ~0xf) | newState;
        if (cLogger.isLogging(112))
            cLogger.text(112, "setState()", this.toString());
    }

    public boolean isPrivate()
    {
        return (this.flags & 0x80) == 0x80;
    }

    public void setPrivate(boolean bCanHaveSiblings)
    {
        this.flags = (this.flags & ~0x80) | ((bCanHaveSiblings) ? 0x80 : 0); //OR in the flag
    }

    public Collection getUnfilteredChildrenIDs()
    {
        if (iTemplate != null)
            return iTemplate.getUnfilteredChildrenIDs();
        return teChildren.getUnfilteredChildrenIDs();
    }

    public void setUnfilteredChildrenIDs(Collection someChildIDs)
    {
        // The template is dropped without copying its lists, and doing it before setState(2) keeps
        // setState from running cloneTE, whose assertion needs state 4.
        this.iTemplate = null;
        if ((someChildIDs != Collections.EMPTY_LIST) || (someChildIDs != teChildren.getUnfilteredChildrenIDs()))
        {
            if (!teChildren.isWriteable())
                cloneTeChildren();
            teChildren.setUnfilteredChildrenIDs(someChildIDs);
        }
        setState(2);
    }

    public List getSortedChildrenIDs()
    {
        if (iTemplate != null)
            return iTemplate.getSortedChildrenIDs();
        return teChildren.getSortedChildrenIDs();
    }

    public void addChild(ObjectID aChildId)
    {
        // Temporary children are only collected in state 1, by which point the template has been
        // detached, as the next assertion checks.
        assert getState() == 1;

        boolean bIsDebug = cLogger.isLogging(112);
        if (bIsDebug)
            cLogger.entry(112, "addChild()");
 
        assert(this.iTemplate == null);

        // A child already in the temporary list is ignored, so adding the same ID twice stores it
        // once.
        if ((teChildren.getTemporaryChildrenIDs() != null) && (teChildren.getTemporaryChildrenIDs().contains(aChildId)))
        {
            // nothing to do here.
            if (bIsDebug)
                cLogger.text(112, "addChild()", "the child id is in the unfiltered list, nothing to do.");
            return;
        }

        if (!teChildren.isWriteable())
            cloneTeChildren();

        teChildren.addTemporaryChild(aChildId);
    }

    public void removeChild(ObjectID aChildId)
    {
        // Detaching with aKeepFinal false makes the final list a fresh copy of the template's
        // sorted list, so the removal below changes only this entity's copies of the final and
        // sorted lists.
        if (iTemplate != null)
            cloneTE(false);

        this.filterChild(aChildId);
    }
    
    public void filterChild(ObjectID aChildId)
    {
        if (iTemplate != null)
            cloneTE(false);

        // The comparisons are by reference: only null and the shared Collections.EMPTY_LIST
        // instance are skipped, while any other list gets the remove call even when empty.
        if ((teChildren.getFilteredChildrenIDs() != null) && (teChildren.getFilteredChildrenIDs() != Collections.EMPTY_LIST))
            teChildren.removeFilteredChild(aChildId);
        if ((teChildren.getSortedChildrenIDs() != null) && (teChildren.getSortedChildrenIDs() != Collections.EMPTY_LIST))
            teChildren.removeSortedChild(aChildId);
            
        hideChild(aChildId);
    }
    
    public void hideChild(ObjectID aChildId)
    {
        if (iTemplate != null)
            cloneTE(false);

        // Only the final list is changed, so a hidden child stays in the sorted and filtered lists
        // and only leaves what getChildrenIDs returns.
        if ((teChildren.getFinalChildrenIDs() != null) && (teChildren.getFinalChildrenIDs() != Collections.EMPTY_LIST))
            teChildren.removeFinalChild(aChildId);
    }

    public List getChildrenIDs()
    {
        // Requires state 4 or higher; while the template is attached its own sorted list is
        // returned as is, not a copy.
        assert getState() >= 4;
        if (iTemplate != null)
            return iTemplate.getSortedChildrenIDs();
        return teChildren.getFinalChildrenIDs();
    }

    public boolean hasChildren()
    {
        assert teChildren.getFinalChildrenIDs() != null; // enough to check for final IDs

        boolean bHasFinalChildren;
        if (iTemplate != null)
            bHasFinalChildren = ! iTemplate.getSortedChildrenIDs().isEmpty();
        else
            bHasFinalChildren = teChildren.hasFinalChildren();
        if (cLogger.isLogging(112))
        {
            if (bHasFinalChildren)
                cLogger.text(112, "hasChildren()", this + " has children.");
            else
                cLogger.text(112, "hasChildren()", this + " has NO children.");
        }
        return bHasFinalChildren;
    }

    /**
     * Detaches the template by copying its children into this entity. Must run while the state is
     * still 4, which is why setState() calls it before changing the state bits. With aKeepFinal
     * false (a child is removed) the final list starts as a copy of the template's sorted list,
     * which getChildrenIDs returned while the template was attached.
     */
    private void cloneTE(boolean aKeepFinal)
    {
        assert getState() == 4;

        // use only a subset of the template fields (children)
        if ((iTemplate.getSortedChildrenIDs().isEmpty()) && (iTemplate.getUnfilteredChildrenIDs().isEmpty()))
        {
            // When the template has neither sorted nor unfiltered children, the shared instance
            // from getInstance replaces any children this entity had, its own filtered and final
            // lists included.
            this.teChildren = EmptySmartTopologyEntityChildren.getInstance();
        }
        else
        {
            // copy the template's lists, keep this entity's filtered and final lists
            List<ObjectID> someNewSortedChildIDs = new ArrayList<ObjectID>(this.iTemplate.getSortedChildrenIDs());

            // Unlike the template lists, filtered and (with aKeepFinal) final keep this entity's
            // existing collections, so the same instances carry over.
            Collection<ObjectID> someNewFilteredChildIDs = null;
            if (teChildren.getFilteredChildrenIDs() != null)
            {
                someNewFilteredChildIDs = teChildren.getFilteredChildrenIDs();
            }

            Collection<ObjectID> someNewUnfilteredChildIDs = null;
            someNewUnfilteredChildIDs = new ArrayList<ObjectID>(this.iTemplate.getUnfilteredChildrenIDs());

            List<ObjectID> someNewFinalChildIDs = null;
            // Example: template sorted [a, b], own final [a]; with aKeepFinal false the new final
            // list is [a, b], with true it stays [a], and with no own final list it is null.
            if (!aKeepFinal)
            {
                someNewFinalChildIDs = new ArrayList<ObjectID>(this.iTemplate.getSortedChildrenIDs());
            }
            else if (teChildren.getFinalChildrenIDs() != null)
            {
                someNewFinalChildIDs = (List) teChildren.getFinalChildrenIDs();
            }

            // Argument order is final, sorted, filtered, unfiltered, then null; sorted and
            // unfiltered are fresh copies of the template's lists.
            this.teChildren = new SmartTopologyEntityChildren(someNewFinalChildIDs, someNewSortedChildIDs, someNewFilteredChildIDs, someNewUnfilteredChildIDs, null);
        }

        // With iTemplate null, later setState calls no longer run cloneTE.
        this.iTemplate = null;
    }
}
