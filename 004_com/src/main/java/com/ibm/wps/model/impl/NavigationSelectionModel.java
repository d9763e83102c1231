/*
 * Builds and caches the chain of navigation components that the current request has selected,
 * walking from the top node of the root composition down to the selected node. It answers
 * selection, membership, lookup and iteration queries from that cached list. Every query first
 * calls makeValid, which rebuilds the list from the request's RunData only when fValid is false.
 * invalidate, including the locator callback, just clears that flag, so the next query rebuilds.
 * The RunData locator is looked up once through the model factory service and kept in a static
 * field that all instances share.
 */
package com.ibm.wps.model.impl;

import com.ibm.portal.Identifiable;
import com.ibm.portal.InvalidationType;
import com.ibm.portal.Locator;
import com.ibm.portal.LocatorProvider;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.composition.Composition;
import com.ibm.wps.composition.CompositionMap;
import com.ibm.wps.composition.elements.Component;
import com.ibm.wps.composition.elements.LayeredContainer;
import com.ibm.wps.composition.elements.RootContainer;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.Tracker;
import com.ibm.wps.model.factory.RunDataLocator;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.modelfactory.ModelFactoryService;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Represents the path of navigation nodes leading to currently selected node from root navigation node.
 * 
 */
public class NavigationSelectionModel implements com.ibm.portal.navigation.NavigationSelectionModel, Locator
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Exemplar Software, 5724-E76 and 5724-E77, "+
                                            "(C) Copyright Exemplar Software 2001, 2003 - All Rights reserved. "+
                                            "US Government Users Restricted Rights - Use, duplication or " +
                                            "disclosure restricted by GSA ADP Schedule Contract with " +
                                            "Exemplar Software.";

    /**
     * List of components from the root to the selected node.
     */
    private ArrayList selectionPath = null;

    
    /**
     * indicates whether the information in the selection path is up to date.
     */
    private boolean fValid = false;
    
    /**
     * locator for run data locator.
     */
    private static RunDataLocator cRunDataLocator = null;
    

    /**
     * @return the run data
     */
    private RunData getRunData()
    {
        // Lazy lookup: the model factory must be a LocatorProvider whose locator is a
        // RunDataLocator, or these casts fail.
        if (cRunDataLocator == null)
        {
            ModelFactoryService service = (ModelFactoryService)ServiceManager.getService(ModelFactoryService.class, true);
            cRunDataLocator = (RunDataLocator)
                    ((LocatorProvider)service.getModelFactory()).getLocator();
        }
        return cRunDataLocator.findRunData();
    }

    /**
     * {@inheritDoc}
     */
    public boolean isNodeSelected(Object aNavNode)
    {
        makeValid();
        // An empty path gives -1 here, so nothing counts as selected, for example when the root
        // composition has no child.
        int idx = selectionPath.size() - 1;
        if (idx < 0)
        {
            return false;
        }
        // Only the last entry is compared, so an ancestor on the path returns false here while
        // isNodeInSelectionPath returns true for it.
        return (selectionPath.get(idx).equals(aNavNode));
    }

    /**
     * {@inheritDoc}
     */
    public boolean isNodeInSelectionPath(Object aNavNode)
    {
        makeValid();
        return (selectionPath.contains(aNavNode));
    }

    /**
     * {@inheritDoc}
     */
    public Object getSelectedNode()
    {
        makeValid();
        int idx = selectionPath.size() - 1;
        if (idx < 0)
        {
            return null;
        }
        return selectionPath.get(idx);
    }

    /**
     * {@inheritDoc}
     */
    public Iterator iterator() throws ModelException
    {
        makeValid();
        // The iterator walks the cached list itself rather than a copy.
        return selectionPath.iterator();
    }

    /**
     * @return this locator instance
     */
    public Locator getLocator()
    {
        return this;
    }

    /**
     * Make state invalid
     */
    public void invalidate()
    {
        fValid = false;
    }

    /**
     * @see Locator#invalidate(ObjectID, InvalidationType)
     */
    public void invalidate(ObjectID anObjectID, InvalidationType aType)
    {
        // Both arguments are ignored: any invalidation, whatever object or type it names, drops
        // the whole cached path.
        invalidate();
    }

    /**
     * Make state valid
     */
    private void makeValid()
    {
        if (fValid)
        {
            return;
        }

        // The flag is set before the rebuild, so the early return below still leaves an empty but
        // valid path instead of rebuilding on every query.
        fValid = true;

        // clear selection path array list
        if (selectionPath == null)
        {
            selectionPath = new ArrayList();
        }
        else
        {
            // Cleared in place, so the same list object is reused across rebuilds.
            selectionPath.clear();
        }

        RunData aRunData = getRunData();
        CompositionMap map = CompositionMap.from(aRunData);
        Composition navigationComposition = map.getRootComposition();

        // Without a root composition the path stays empty.
        if (navigationComposition != null)
        {
            // get root navigation node
            RootContainer root = (RootContainer)navigationComposition.getAggregationRoot();

            Component component = root.getChild();

            if (component == null)
            {
                return;
            }

            // The top node's own component is not added; the path starts with the first step the
            // Tracker reports below it.
            com.ibm.wps.util.ObjectID rootNodeID = (com.ibm.wps.util.ObjectID) component.getObjectID();

            // get selected navigation node from tracker
            com.ibm.wps.util.ObjectID childId = Tracker.getPath(aRunData, rootNodeID);
            // Walks down one tracked step at a time. With top node R and a tracked path R to A to
            // B where B is selected, getPath(R) gives A, A is added and is not selected,
            // getPath(A) gives B, B is added and is selected, so the loop stops with path [A, B].
            // A null from getPath ends the walk early.
            while (childId != null)
            {
                selectionPath.add(navigationComposition.getComponent(childId));
                if (Tracker.isSelected(aRunData, rootNodeID, childId))
                {
                    childId = null;
                }
                else
                {
                    childId = Tracker.getPath(aRunData, childId);
                }
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    public Object findByID(ObjectID anObjectID)
    {
        makeValid();
        Identifiable element;
        
        
        // Content nodes are matched by their referenced composition.
        if (anObjectID.getResourceType() == ResourceType.CONTENT_NODE)
        {
            // Content node IDs are matched against each container's referenced composition ID
            // rather than its own ID, so every entry on the path must be a LayeredContainer or the
            // cast fails.
            Iterator i = selectionPath.iterator();
            while (i.hasNext())
            {
                LayeredContainer container = (LayeredContainer) i.next();
                if( container.getReferencedCompositionID().equals(anObjectID))
                {
                    return container;  
                }    
            }
            
        }
        else
        {
            
            Iterator i = selectionPath.iterator();
            while (i.hasNext())
            {
                // Other IDs are compared with each component's own ObjectID; the first match in
                // path order, top first, is returned, and null if none matches.
                element = (Identifiable) i.next();

                if (element.getObjectID().equals(anObjectID))
                {
                    return element;
                }
            }
        }
        return null;
    }

    /**
     * Locates an object via a unique name.
     * 
     * @param aName unique name of object.
     * @return object if found, or null otherwise.
     */
    public Object findByUniqueName(String aName)
    {
        Object result = null;
        
        // A name that does not resolve gives null without touching the path; a resolved ID goes
        // through findByID, so only nodes on the current selection path can be found.
        ObjectID id = IdentificationMgr.getIdentification().resolveUniqueName(aName);
        if (id != null)
        {
            result = findByID(id);
        }

        return result;
    }

}
