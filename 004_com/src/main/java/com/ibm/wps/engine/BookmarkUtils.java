package com.ibm.wps.engine;

import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentNodeType;
import com.ibm.wps.composition.Composition;
import com.ibm.wps.composition.CompositionMap;
import com.ibm.wps.composition.elements.Component;
import com.ibm.wps.composition.elements.LayeredContainer;
import com.ibm.wps.composition.elements.RootContainer;
import com.ibm.wps.composition.visitors.NavigationRootCollector;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ObjectID;
import com.ibm.wps.util.StringUtils;

import java.util.Iterator;
import java.util.Vector;

/**
 * Helpers for bookmark URLs and the selected navigation.
 */
public class BookmarkUtils {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    // tracing
    private static final Logger logger = LogManager.getLogManager().getLogger(BookmarkUtils.class);
    private static final String CLASS_NAME = StringUtils.nameOf(BookmarkUtils.class);

    /**
     * Create a bookmarkable URL for the current request from the selections of the active compositions.
     * @param aRunData the request data
     * @return the URL for a bookmark
     */
    public static String makeBookmarkURL(RunData aRunData) {
        boolean tracing = logger.isLogging(110);
        if (tracing) logger.entry(110, "makeBookmarkURL", new Object[]{aRunData});
        
        // The queue is walked by index, and size() is read again on every pass. Compositions
        // appended during the loop are therefore processed too, breadth-first from the root
        // composition.
        Vector queue = new Vector(5);
        DynamicURL url = new DynamicURL(aRunData, Boolean.TRUE, null);
        queue.add(CompositionMap.from(aRunData).getRootComposition());

        for (int i = 0; i < queue.size(); ++i) {
            Composition composition = (Composition) queue.get(i);
            if (logger.isLogging(110)) logger.text(110, "makeBookmarkURL", "check selection for composition " + composition);

            // Then read the LC's under RC's and add the selections to the URL. More children in pending.
            Component child = ((RootContainer) composition.getAggregationRoot()).getChild();
            Vector rootLContainers = new Vector();
            NavigationRootCollector lcc = new NavigationRootCollector(rootLContainers);
            child.apply(lcc);

            if (logger.isLogging(110)) logger.text(110, "makeBookmarkURL", "ct. of root LC: " + rootLContainers.size());

            for (Iterator iter = rootLContainers.iterator(); iter.hasNext(); ) {
                ObjectID parentID = ((Component) iter.next()).getID();
                ObjectID selectedID = Tracker.getSelection(aRunData, parentID);

                if (logger.isLogging(110)) logger.text(110, "makeBookmarkURL", "root LC=" + parentID + ",selected=" + selectedID);

                // is this LC selected
                if (selectedID == null) {
                    continue; // no, next one
                }

                // insert pairs in URL for the selected LC
                Tracker.appendSelection(aRunData, url, parentID, selectedID, true);

                // is the selected LC a layer container/child composition?
                ContentNode cn = ((LayeredContainer) composition.getComponent(selectedID)).getContentNode();
                if (cn == null || cn.getContentNodeType() != ContentNodeType.COMPOSITION) {
                    continue; // no, next selected LC
                }

                // this LC holds a child composition, enter it into the processing queue if active
                Composition childComposition = (Composition) cn;
                if (logger.isLogging(110)) logger.text(110, "makeBookmarkURL", " child composition: " + childComposition);
                // Inactive child compositions are not queued, so none of their selections reach
                // the bookmark.
                if (childComposition.isActive()) {
                    queue.add(childComposition); // for other LC's
                }
            }
        }

        if (tracing) logger.exit(110, "makeBookmarkURL", url);

        return url.toString();
    }

    /**
     * Gets the selected navigation of the given composition, descending into the
     * selected child composition where there is one.
     * 
     * @param aRunData the request object
     * @param aMap maps composition ids to compositions, for the request
     * @param aComposition the composition in which to start the lookup
     * @return the selected navigation component,
     *         or <code>null</code> if no navigational component is selected within the given composition. 
     */
    public static Component getSelectedNavigation(RunData aRunData,
            CompositionMap aMap,
            Composition aComposition) {
        boolean tracing = logger.isLogging(110);
        if (tracing) logger.entry(110, "getSelectedNavigation", new Object[]{aRunData, aMap, aComposition});

        /*
         * First, collect the navigation roots of the composition.
         */
        Component root = null;
        // A missing composition or aggregation root leaves root null, and the method then returns
        // null instead of throwing.
        try {
            root = ((RootContainer) aComposition.getAggregationRoot()).getChild();
        } catch (NullPointerException ne) {}
        Vector rootLContainers = new Vector();
        NavigationRootCollector lcc = new NavigationRootCollector(rootLContainers);
        if (root != null) root.apply(lcc);

        Component selected = null;
        // only the first navigation root is considered
        for (Iterator iter = rootLContainers.iterator(); iter.hasNext(); ) {
            ObjectID parentID = ((Component) iter.next()).getID();
            ObjectID selectedID = Tracker.getSelection(aRunData, parentID);
            if (logger.isLogging(110)) logger.text(110, "getSelectedNavigation"," selected=" +selectedID);
            selected = aComposition.getComponent(selectedID);

            if (selected != null) {
                //check if there is an active child composition there.
                Composition subCompo =
                    aMap.get(((LayeredContainer) selected).getCompositionID());
                if (logger.isLogging(110)) logger.text(110,  "getSelectedNavigation", "layer=" +subCompo);

                if (subCompo != null) {
                    // One composition is descended per level. The deeper result replaces the
                    // selected container only when it is non-null, so an empty child composition
                    // falls back to the container selected here.
                    Component selectedSub = getSelectedNavigation(aRunData, aMap, subCompo);
                    if (selectedSub != null) {
                        selected = selectedSub; //return the subComponent
                    }
                }
            }
            break;
        }

        if (tracing) logger.exit(110, "getSelectedNavigation", selected);

        return selected;
    }
}
