package com.ibm.wps.engine.templates.themes;

import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentNodeType;
import com.ibm.portal.content.ContentURL;
import com.ibm.wps.composition.Composition;
import com.ibm.wps.composition.CompositionMap;
import com.ibm.wps.composition.elements.Component;
import com.ibm.wps.composition.elements.Container;
import com.ibm.wps.composition.elements.LayeredContainer;
import com.ibm.wps.composition.visitors.HierarchyCollector;
import com.ibm.wps.composition.visitors.LayeredContainerCollector;
import com.ibm.wps.composition.visitors.SelectableLCFinder;
import com.ibm.wps.datastore.ThemeDescriptor;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.Tracker;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.PortletContainer;
import com.ibm.wps.pe.pc.legacy.LegacyPortletContainer;
import com.ibm.wps.services.registry.ThemeRegistry;
import com.ibm.wps.util.ObjectID;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.portlet.PortletException;

import org.apache.pluto.PortletContainerException;

/**
 * Theme template that, before rendering, resolves the selections and paths
 * stored in the Tracker for the composition hierarchy, determines the theme
 * and initializes the portlet windows of the page.
 */

public class Home extends Default
{

    // copyright
    private static final String COPYRIGHT = "Licensed Materials - Property of Sample Company, 5724-E76 and 5724-E77, (C) Copyright Sample Company 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Company.";

    // logger
    private static final Logger logger = LogManager.getLogManager().getLogger(
            Home.homeClass == null ? (Home.homeClass = class$("com.ibm.wps.engine.templates.themes.Home")) : Home.homeClass);

    /**
     * Portlet state value that, in solo mode, restores the selection stored for solo mode.
     */
    private static final String VALUE_PREVIOUS = "-";

    private static final boolean debugging = false;

    // cached class of this template
    static Class homeClass;

    /**
     * Portlet container errors are logged and not rethrown, so the page still renders after a
     * failed event or a failed initPage.
     */
    protected void doPreRender(RunData aRunData) throws Exception
    {
        // Perform operations on the root hierarchy
        boolean tracing = logger.isLogging(110);
        if (tracing)
            logger.entry(110, "doPreRender", aRunData);

        // Use the plain theme template when a session partition is set
        if (Tracker.getSessionPartitionID(aRunData) != null)
        {
            // The theme ID comes from the Tracker and may be null; the theme is then resolved in
            // select or in render.
            aRunData.setThemeTemplate("Plain");
            aRunData.setThemeID(Tracker.getTheme(aRunData));
        }

        // Initalize the objects
        CompositionMap compositionMap = CompositionMap.from(aRunData);
        Composition composition = Tracker.getRootComposition(aRunData);
        List portlets = new ArrayList();

        List compositionIDs = new ArrayList();

        // composition is not yet incomplete
        Tracker.setCompositionIncomplete(aRunData, Boolean.FALSE);

        // Resolve the selections of the hierarchy (see select doc)
        select(aRunData, compositionMap, composition, portlets, compositionIDs);

        if (tracing)
            logger.text(110, "doPreRender", "compositionIDs=" + compositionIDs);
        // Stash the last composition so that templates can use it.
        ObjectID finalCompositionID = null;
        // The attribute holds the ID of the composition visited last. It is set only when select
        // visited at least one composition.
        if (compositionIDs.size() > 0)
            aRunData.setAttribute("com.ibm.wps.composition.final", compositionIDs
                    .get(compositionIDs.size() - 1));

        // Fire the user-logged-in event to portlets
        if (aRunData.getUser() != null)
        {
            try
            {
                if (tracing)
                    logger.text(110, "doPreRender", ">> PortletContainer.perform");
                // Sent only when a user is set, with a new empty map each time.
                PortletContainer.perform(LegacyPortletContainer.Event.USER_LOGGED_IN, aRunData.getRequest(), aRunData
                        .getResponse(), new HashMap());
                if (tracing)
                    logger.text(110, "doPreRender", "<< PortletContainer.perform");
            } catch (PortletException e)
            {
                logger.message(100, "doPreRender", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, e);
            } catch (PortletContainerException e)
            {
                logger.message(100, "doPreRender", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, e);
            }
        }
        // Initalize all of the portlet windows after the control parameters
        // have been parsed.
        try
        {
            if (Tracker.getPortletSolo(aRunData) != null)
            {
                String portletState = Tracker.getParameter(aRunData,
                        Tracker.PARAMETER_PORTLET_STATE, false);
                if (portletState != null)
                {
                    // In solo mode the state "-" restores the selection saved for solo mode. The
                    // lists are cleared before select runs again, so initPage gets only the
                    // windows of the restored hierarchy, without duplicates from the first pass.
                    if (portletState.equals(Home.VALUE_PREVIOUS))
                    {
                        // Restore the selection stored for solo mode
                        Tracker.setSelection(aRunData, Tracker.getSoloSelectionRoot(aRunData), Tracker
                                .getSoloSelectionNode(aRunData));

                        portlets.clear();
                        compositionIDs.clear();

                        composition = Tracker.getRootComposition(aRunData);

                        select(aRunData, compositionMap, composition, portlets, compositionIDs);
                    }
                }
            }
            if (tracing)
                logger.text(110, "doPreRender", ">> initPage portlets=" + portlets);
            PortletContainer.initPage(portlets, portlets, aRunData.getRequest(), aRunData.getResponse());
            if (tracing)
                logger.text(110, "doPreRender", " << initPage");

        } catch (PortletException e)
        {
            logger.message(100, "doPreRender", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, e);
        } catch (PortletContainerException e)
        {
            logger.message(100, "doPreRender", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, e);
        }

        if (tracing)
            logger.exit(110, "doPreRender");
    }

    /**
     * Determines, for each container of the composition's hierarchy, the selected
     * component, stores selection and path in the Tracker, determines the theme and
     * recurses into the composition of the selection.
     * Afterwards paths and selections pointing to missing components are deleted.
     * 
     * @param aRunData The request.
     * @param aCompositionMap The map that can find a composition that correspond to an ID.
     * @param aComposition The composition that holds the aggregator.
     * @param portletWindows The portlets that have been added.
     * @param compositionIDs The IDs of the compositions that have been visited.
     */
    private void select(RunData aRunData, CompositionMap aCompositionMap, Composition aComposition,
            List portletWindows, List compositionIDs)
    {

        boolean tracing = logger.isLogging(110);
        if (tracing)
        {
            final Object[] parameters = { aRunData, aCompositionMap, aComposition, portletWindows,
                    compositionIDs };
            logger.entry(110, "select", parameters);
        }

        // Return conditions
        if (aComposition == null)
        {
            if (tracing)
            {
                logger.text(110, "select", "<< comp=" + aComposition + ".");
                logger.exit(110, "select");
            }
            return;
        }

        // Each ID is added before the recursion, so the list is in depth-first visiting order,
        // parent before child.
        if (compositionIDs != null)
            compositionIDs.add(aComposition.getID());

        aComposition.prepare(aRunData.getClientContext());

        aCompositionMap.touch(aComposition);

        // get the aggregation root
        Component root = aComposition.getAggregationRoot();

        // Windows of every visited composition are accumulated, so the list spans the whole
        // selected chain of compositions.
        if (portletWindows != null)
            portletWindows.addAll(aComposition.getPortletRegistry().getPortletWindows(
                    aRunData.getMarkupName()));

        // PHASE 1 
        if (root != null)
        {
            // Initalize collections
            List list = new ArrayList();
            root.apply(new HierarchyCollector(list));

            if (tracing)
                logger.text(110, "select", "<< root.apply: components=" + list);

            // SELECTION PROCESS:

            // For each of the containers in the hierarchy...
            Component component;
            Iterator iter = list.iterator();
            while (iter.hasNext())
            {
                // Determine the selection (user selection or auto selection)
                LayeredContainer container = (LayeredContainer) iter.next();
                ObjectID selectionID = Tracker.getSelection(aRunData, container.getID());

                if (tracing)
                    logger.text(110, "select", "<< Tracker.getSelection obj=" + container.getID()
                            + ",rc=" + selectionID);

                // Without a stored selection, a composition node selects itself and any other
                // container gets a default. If neither yields an ID, nothing is stored and
                // selectionID stays null.
                if (selectionID == null)
                {
                    // Process 1: Attempt to calculate selection by:
                    // 1: if container is a composition: set selection to container
                    // 2: otherwise determine the default selection
                    ContentNode cn = container.getContentNode();
                    if (cn != null && cn.getContentNodeType() == ContentNodeType.COMPOSITION)
                        selectionID = container.getID();
                    else
                        selectionID = determineDefaultSelection(aCompositionMap, container, aRunData);
                    if (selectionID != null)
                    {
                        Tracker.setSelection(aRunData, container.getID(), selectionID);
                        if (tracing)
                            logger.text(110, "select", ">> Tracker.setSelection ("
                                    + container.getID() + "," + selectionID + ")");
                    }
                }

                // Get a handle to the selected container
                component = aComposition.getComponent(selectionID);
                LayeredContainer selection = (LayeredContainer) component;

                if (tracing)
                    logger.text(110, "select", ">> Tracker.setSelection id=" + selectionID
                            + ",sel=" + selection);

                // The stored selection is not part of this composition. The stored path chain is
                // cleared from the first container of the hierarchy until the selection is reached
                // or the chain ends. A new default is then stored, which may be null.
                if (selectionID != null && selection == null)
                {
                    // Process 2: The selected component doesn't exist; delete the stored
                    // paths starting at the first container of the hierarchy.
                    ObjectID path = ((LayeredContainer) list.get(0)).getID();
                    ObjectID nextID = path;
                    while (path != null && !path.equals(selectionID))
                    {
                        nextID = Tracker.getPath(aRunData, path);

                        if (tracing)
                            logger.text(110, "select", ">> Tracker.deletePath (" + path + ","
                                    + nextID + ")");

                        Tracker.setPath(aRunData, path, null);
                        path = nextID;
                    }

                    // Recalculate the selection and set it accordingly.
                    selectionID = determineDefaultSelection(aCompositionMap, container, aRunData);

                    Tracker.setSelection(aRunData, container.getID(), selectionID);
                    selection = (LayeredContainer) aComposition.getComponent(selectionID);
                }

                String aURL = null;
                ContentNode contentNode = null;
                ContentNodeType refCNType = null;
                if (selection != null)
                {
                    contentNode = selection.getContentNode();
                    refCNType = contentNode != null ? contentNode.getContentNodeType() : null;
                }
                // Process 3: Resolve labels and URLs depending on the content node type
                if (refCNType == ContentNodeType.LABEL)
                {
                    ObjectID backupID = selectionID; // backup the original selection selectionID
                    // follow the path stored below the label
                    selectionID = determineSelection(selectionID, aRunData, aComposition);
                    if (selectionID != null)
                    {
                        // remember the path to the label
                        Tracker.setPath(aRunData, selection.getParent().getObjectID(), selection
                                .getObjectID());
                        // get new selection and check for a label again
                        selection = (LayeredContainer) aComposition.getComponent(selectionID);
                        // Only one further level is checked; a label found below a label gets a
                        // default selection instead of being followed.
                        if (selection.getContentNode() != null
                                && selection.getContentNode().getContentNodeType() == ContentNodeType.LABEL)
                        {
                            selectionID = determineDefaultSelection(aCompositionMap, selection, aRunData);
                        }
                    } else
                    {
                        // label didn't resolve to something
                        // so fallback to determineDefaultSelection()
                        selectionID = determineDefaultSelection(aCompositionMap, selection, aRunData);
                    }

                    if (selectionID == null) // no default Selection determined; use the label itself
                        selectionID = backupID;
                    Tracker.setSelection(aRunData, container.getID(), selectionID);
                    selection = (LayeredContainer) aComposition.getComponent(selectionID);
                } else if (refCNType == ContentNodeType.EXTERNALURL
                        || refCNType == ContentNodeType.INTERNALURL)
                {
                    // get the URL for the markup
                    aURL = ((ContentURL) contentNode).getURL(aRunData.getMarkupName());
                }

                if (selection != null)
                {
                    // Process 4: Walk up from the selection to the container and store the path,
                    // choosing a new selection where a referenced composition isn't visible.

                    if (tracing)
                        logger.text(110, "select", ">> check path id=" + selectionID + ",sel="
                                + selection);

                    // remember component instances leading from selected leaf to the requesting container
                    List crumbTrail = new ArrayList();
                    // Walks from the selection up to the container, stopping early at a node
                    // without a parent. crumbTrail is filled root-first because each step is
                    // inserted at index 0.
                    LayeredContainer runner = selection;
                    boolean changeSelection = false;
                    boolean doneSelection = false;
                    while (true)
                    {
                        crumbTrail.add(0, runner);
                        // walk up the hierarchy
                        if (runner == container)
                            break;
                        Component parent = runner.getParent();
                        if (parent == null)
                            break;

                        ObjectID referenceID = (ObjectID) runner.getInstance().getCompositionReference();
                        Composition reference = aCompositionMap.get(referenceID);
                        // A step whose composition reference is missing or not visible marks the
                        // selection for change. A new default is chosen only at the next visible
                        // step, and only if no path has been stored yet. Once doneSelection is
                        // set, hidden references higher up leave the selection as it is.
                        if (referenceID != null
                                && (reference == null || !reference.isVisible(aRunData.getClientContext())))
                        {
                            if (tracing)
                                logger.text(110, "select", "change id=" + runner);
                            changeSelection = true;
                        } else
                        {
                            if (changeSelection && !doneSelection)
                            {
                                ObjectID newID = determineDefaultSelection(aCompositionMap, runner, aRunData);
                                // XXX: really for safety we should check this deep selection all the way up to the leaf!
                                if (newID == null)
                                    newID = runner.getID();
                                else
                                {
                                    for (ObjectID id = newID; id != runner.getID() && id != null; id = aComposition
                                            .getComponent(id).getParent().getID())
                                    {
                                        ObjectID pid = aComposition.getComponent(id).getParent().getID();
                                        Tracker.setPath(aRunData, pid, id);
                                        if (tracing)
                                            logger.text(110, "select", " >> setPath " + pid + "->"
                                                    + id);
                                    }
                                }
                                Tracker.setSelection(aRunData, container.getID(), newID);
                                if (tracing)
                                    logger
                                            .text(110, "select", ">> setSelection "
                                                    + container.getID() + "->" + newID);
                                changeSelection = false;
                            }
                            // The path parent->runner is stored for every visible step, so the
                            // chain from the container down to the selection is kept.
                            Tracker.setPath(aRunData, parent.getID(), runner.getID());
                            if (tracing)
                                logger.text(110, "select", ">> setPath " + parent.getID() + "->"
                                        + runner.getID());
                            doneSelection = true;
                        }
                        runner = (LayeredContainer) parent;
                    }

                    if (tracing)
                        logger.text(110, "select", " << check path");

                    // Recurse
                    Composition composition = aCompositionMap.get(selection.getCompositionID());

                    // Delete a path stored below the selection of the container.
                    if ((ObjectID) Tracker.getSelection(aRunData, container.getID()) != null)
                        if (Tracker.getPath(aRunData, Tracker.getSelection(aRunData, container.getID())) != null)
                            Tracker.setPath(aRunData, Tracker.getSelection(aRunData, container.getID()),
                                    null);

                    // Called for every container that has a selection. Since determineTheme does
                    // nothing once a theme is set, the first call that sets one wins.
                    determineTheme(aRunData, aComposition, list);

                    select(aRunData, aCompositionMap, composition, portletWindows, compositionIDs);

                }
            }
            // PHASE 2: Check that the remaining paths are valid.
            list = new ArrayList();
            // Phase 2 runs after the recursion and covers every layered container of this
            // composition. Paths and selections whose target is not in this composition are
            // dropped.
            root.apply(new LayeredContainerCollector(list));

            Iterator layeredIterator = list.iterator();

            while (layeredIterator.hasNext())
            {
                LayeredContainer container = (LayeredContainer) layeredIterator.next();
                ObjectID selectionID = (ObjectID) Tracker.getPath(aRunData, container.getID());
                if (selectionID != null)
                    if (aComposition.getComponent(selectionID) == null)
                    {
                        Tracker.setPath(aRunData, container.getID(), null);

                        if (tracing)
                            logger.text(110, "select", " >> Tracker.deletePath id="
                                    + container.getID());
                    }

                selectionID = (ObjectID) Tracker.getSelection(aRunData, container.getID());
                if (selectionID != null)
                    if (aComposition.getComponent(selectionID) == null)
                    {

                        Tracker.setSelection(aRunData, container.getID(), null);

                        if (tracing)
                            logger.text(110, "select", " >> Tracker.deleteSelection id="
                                    + container.getID());
                    }

            }
        }

        if (tracing)
        {
            logger.text(110, "select", "<< comp=" + aComposition + ".");
            logger.exit(110, "select");
        }
    }

    /**
     * Follows the Tracker path from selectionID and returns the last node that exists in the
     * composition. It returns null if selectionID itself is absent. Example: with paths A->B->C
     * and C missing, B is returned. The paths from C downward are deleted, while the entry B->C is
     * kept.
     */
    private ObjectID determineSelection(ObjectID selectionID, RunData aRunData, Composition aComposition)
    {
        boolean tracing = logger.isLogging(112);

        if (tracing)
            logger.entry(112, "determineSelection()", new Object[] { selectionID, aRunData,
                    aComposition });

        //
        // fast exit: selected Container isn't included in the composition
        //

        if (aComposition.findByID(selectionID) == null)
        {
            if (tracing)
                logger.exit(112, "determineSelection()", null);
            return null;
        }

        //
        // follow the path stored in the tracker and check that every part
        // of it exists in the composition
        //

        ObjectID previous = selectionID;
        while (true)
        {
            if (previous == null)
            {
                if (tracing)
                    logger.exit(112, "determineSelection()", null);
                return null;
            }

            ObjectID next = Tracker.getPath(aRunData, previous);
            if (next == null)
            {
                if (tracing)
                    logger.exit(112, "determineSelection()", previous);
                return previous;
            }

            if (aComposition.findByID(next) == null)
            {
                //
                // here the lost path is detected, lets clean up the mess and exit:
                // delete the path to the node as well as all paths below that node
                //

                while (true)
                {
                    if (next == null)
                    {
                        if (tracing)
                            logger.exit(112, "determineSelection()", previous);
                        return previous;
                    }

                    ObjectID dummy = Tracker.getPath(aRunData, next);

                    Tracker.setPath(aRunData, next, null);

                    next = dummy;
                }
            }

            previous = next;
        }
    }

    /**
     * Finds a selectable container below aParent and stores path entries from it upward, one per
     * step. The do-while stores at least one entry when the found container has a parent, even if
     * that parent is the root. Example: root R > A > B > C found: B->C and A->B are stored, but
     * R->A is not. If R is not an ancestor, the walk ends where getParent returns null.
     */
    private ObjectID determineDefaultSelection(CompositionMap aCompositionMap, LayeredContainer aParent,
            RunData aRunData)
    {

        boolean tracing = logger.isLogging(110);
        if (tracing)
        {
            final Object[] parameters = { aCompositionMap, aParent, aRunData };
            logger.entry(110, "determineDefaultSelection", parameters);
            logger.text(110, "select", ">> id=" + aParent);
        }

        ObjectID selectionID = null;

        SelectableLCFinder locator = new SelectableLCFinder(aCompositionMap, aRunData.getClientContext());

        aParent.apply(locator);

        if (locator.hasInstance())
        {
            Container current = locator.getInstance();
            Container parent = current.getParent();
            // get the root id
            Component root = aCompositionMap.getRootComposition().getAggregationRoot();

            // save the selectionID
            selectionID = current.getID();

            // until we at the root, fill the tracker accordingly
            do
            {
                if (parent == null)
                    break;

                Tracker.setPath(aRunData, (ObjectID) parent.getObjectID(), (ObjectID) current
                        .getObjectID());

                // step up
                current = parent;
                parent = parent.getParent();
            } while (parent != root);
        }

        if (tracing)
        {
            logger.text(110, "determineDefaultSelection", "<< rc=" + selectionID);
            logger.exit(110, "determineDefaultSelection", selectionID);
        }

        return selectionID;
    }

    /**
     * Acts only while no theme resource is set, and only for a hierarchy with exactly one
     * container. Walking up from that container's selection, a referenced composition replaces
     * themeID, possibly with null. The first step with a non-null themeID fixes it. A theme ID
     * already on the request therefore wins at the selection itself unless that selection
     * references a composition.
     */
    private static void determineTheme(RunData aRunData, Composition aComposition, List aList)
    {
        boolean tracing = logger.isLogging(110);
        if (aRunData.getTheme() == null)
        {
            if (logger.isLogging(110))
                logger.text(110, "determineTheme", "<< getTheme() rc=null");
            ObjectID themeID = aRunData.getThemeID(); // may be overridden by a referenced composition below
            if (aList.size() == 1)
            {
                LayeredContainer container = (LayeredContainer) aList.get(0);
                ObjectID selectionID = Tracker.getSelection(aRunData, container.getID());
                if (tracing)
                    logger.text(110, "determineTheme", "<< getSelection rc=" + selectionID);
                if (selectionID != null)
                {
                    Component component = aComposition.getComponent(selectionID);
                    while (component != null)
                    {
                        if (component instanceof LayeredContainer)
                        {
                            Composition composition = ((LayeredContainer) component)
                                    .getReferencedComposition();
                            if (composition != null)
                                themeID = (ObjectID) composition.getInstance().getThemeObjectID();
                        }
                        if (themeID != null)
                        {
                            aRunData.setThemeID(themeID);
                            break;
                        }
                        component = component.getParent();
                    }
                }
            }
            // Without an ID the registry default supplies both the resource and the ID; without a
            // default the Tracker theme is cleared. An ID without a registry entry leaves the
            // theme resource null.
            if (themeID == null)
                if (ThemeRegistry.getDefault() != null)
                {
                    if (tracing)
                        logger.text(110, "determineTheme", "set default theme");
                    aRunData.setTheme(ThemeRegistry.getDefault().getResourceRoot());
                    aRunData.setThemeID(ThemeRegistry.getDefault().getObjectID());
                } else
                    Tracker.setTheme(aRunData, null); //clear theme
            else
            {
                ThemeDescriptor themeDesc = ThemeRegistry.getEntry(themeID);
                if (themeDesc != null)
                    aRunData.setTheme(themeDesc.getResourceRoot());
            }
        }
    }

    // resolves a class by name
    static Class class$(String className)
    {
        try
        {
            return Class.forName(className);
        } catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
