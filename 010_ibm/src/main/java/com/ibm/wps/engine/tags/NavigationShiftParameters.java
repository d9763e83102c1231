package com.ibm.wps.engine.tags;

import com.ibm.portal.Identifiable;
import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.model.TreePositionLocator;
import com.ibm.portal.navigation.NavigationModel;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.navigation.NavigationSelectionModel;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.navigationshift.NavigationShiftAccessor;
import com.ibm.portal.state.accessors.navigationshift.NavigationShiftAccessorFactory;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.util.StaticIntFactoryImpl;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

/**
 * Default instance for NavigationShiftParameters. This class provides feature
 * to initialize navigation shift parameters and maintaining it.
 */
public class NavigationShiftParameters {
    private final static String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
            + "(C) Copyright Acme Inc. 2001, 2014 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Acme Inc.";

    /** Logger of this class */
    private final static Logger LOGGER = LogManager.getLogManager().getLogger(NavigationShiftParameters.class);

    /** Used for accessing the navigation model */
    private NavigationModel<NavigationNode> iNavigationModel = null;

    /** Parent navigation node */
    private NavigationNode iParentNode = null;

    /** Visible pages for controlling navigation shifts */
    private Integer iVisiblePages = null;

    /** window width for controlling navigation shifts */
    private int iWindowWidth = Integer.MAX_VALUE;

    /** How many items to shift */
    private int iShiftBy = 0;

    /** Position of the currently visibile window of shiftable pages */
    private Integer iWindowStart = null;

    /**
     * Constructor taking initial values for the navigation shift parameters.
     * 
     * @param aParentNode
     *            the navigation node for which shiftable siblings will be
     *            considered
     * @param aWindowWidth
     *            the maximum number of shiftable pages
     * @param aShiftValue
     *            the number of pages to shift by
     */
    public NavigationShiftParameters(NavigationNode aParentNode, int aWindowWidth, int aShiftValue) {
        // This constructor leaves the model and the page count null, so init() takes the model
        // from the request and counts the children of aParentNode itself.
        iParentNode = aParentNode;
        iWindowWidth = aWindowWidth;
        iShiftBy = aShiftValue;
        return;
    } // NavigationShiftParameters()

    /**
     * Constructor taking initial values for the navigation shift parameters.
     * 
     * @param aNavigationModel
     *            the navigation model to work on. this can be <code>null</code>
     *            in which case a model will be retrieved from the request
     * @param aParentNode
     *            the navigation node for which shiftable siblings will be
     *            considered. This may not be <code>null</code>
     * @param aVisiblePages
     *            the number of child pages of the parent node, or
     *            <code>null</code> to have them counted
     * @param aWindowWidth
     *            the maximum number of shiftable pages
     * @param aShiftValue
     *            the number of pages to shift by
     */
    public NavigationShiftParameters(NavigationModel aNavigationModel, NavigationNode aParentNode,
            Integer aVisiblePages, int aWindowWidth, int aShiftValue) {
        // A non-null aVisiblePages is used as the page count, and init() skips counting. A null
        // model is replaced by the one from the request.
        iNavigationModel = aNavigationModel;
        iParentNode = aParentNode;
        iVisiblePages = aVisiblePages;
        iWindowWidth = aWindowWidth;
        iShiftBy = aShiftValue;

        return;
    } // NavigationShiftParameters()

    /**
     * Initialize the number of visible pages and the window start.
     * 
     * @param aHttpRequest
     *            the http request object
     */
    public void init(HttpServletRequest aHttpRequest) {
        // On failure every return leaves the cached values null. The getters then report 0, and
        // each later getter call runs init() again.
        if (iNavigationModel == null) {
            try {
                iNavigationModel = ModelUtil.from(aHttpRequest).getNavigationModel();
            } catch (ModelException ex) {
                LOGGER.text(111, "init()", "Cannot get the navigation model, exception thrown " + ex);
                return;
            }
        }

        if (iNavigationModel == null || iParentNode == null) {
            // without a real model we cannot do much
            return;
        }

        // The count is cached, so the children are counted at most once per instance.
        if (iVisiblePages == null) {
            // cache this as it is needed quite often
            int visible = 0;

            Locator locator = iNavigationModel.getLocator();
            if (locator instanceof TreePositionLocator) {
                // the navigation model delivers an optimized implementation for
                // children counting

                try {
                    visible = ((TreePositionLocator) locator).getChildrenCount(iParentNode);
                } catch (ModelException ex) {
                    LOGGER.text(111, "NavigationShiftParameters()",
                            "Cannot get the children count, exception thrown " + ex);
                    // Returning here also skips the window start, so both cached values stay null.
                    return;
                }
                iVisiblePages = StaticIntFactoryImpl.SINGLETON.get(visible);
            } else {
                // have to do this the fallback, ugly way

                // this can either be all pages or just the visible in the
                // current context
                Iterator iter = null;
                // A failure here is only logged. iter stays null, iVisiblePages stays null and
                // init goes on to the window start. There the selection-based search is skipped,
                // so only a stored start index can set iWindowStart.
                try {
                    iter = iNavigationModel.getChildren(iParentNode);
                } catch (ObjectNotFoundException ex) {
                    LOGGER.text(111, "init()",
                            "Cannot get the list of nodes on the current level, exception thrown " + ex);
                } catch (ModelException ex) {
                    LOGGER.text(111, "init()",
                            "Cannot get the list of nodes on the current level, exception thrown " + ex);
                }

                if (iter != null) {
                    while (iter.hasNext()) {
                        visible++;
                        iter.next();
                    }
                    iVisiblePages = StaticIntFactoryImpl.SINGLETON.get(visible);
                }
            }
        }

        // A start index stored in the navigation shift state for this parent node takes
        // precedence. The selection is searched only when none is stored.
        if (iWindowStart == null) {
            // find the current starting position
            int windowStart = -1;

            // try to get from state holder
            StateManager stateManager;
            try {
                stateManager = StateHelper.getStateManager();
                NavigationShiftAccessorFactory factory = (NavigationShiftAccessorFactory) stateManager
                        .getAccessorFactory(NavigationShiftAccessorFactory.class);

                NavigationShiftAccessor accessor = factory.getNavigationShiftAccessor(iParentNode.getObjectID(),
                        StateHelper.getCurrentState(aHttpRequest));
                // A value of -1 is treated as "no index stored".
                windowStart = accessor.getStartIndex();
                accessor.dispose();
            } catch (StateException ex) {
                LOGGER.text(111, "init()", "Cannot get current shift from the state holder, exception thrown "
                        + ex);
                return;
            }

            // A stored index is taken as is, without clamping to the page count.
            if (windowStart != -1) {
                iWindowStart = StaticIntFactoryImpl.SINGLETON.get(windowStart);
            } else {
                // 0 is the default
                windowStart = 0;

                // search for the currently selected node
                NavigationSelectionModel selectionModel;
                try {
                    selectionModel = ModelUtil.from(aHttpRequest).getNavigationSelectionModel();
                } catch (ModelException ex) {
                    LOGGER.text(111, "NavigationShiftParameters()",
                            "Cannot get the list of nodes on the current level, exception thrown " + ex);
                    return;
                }

                // currentPos stays 0 in three cases: the parent node itself is selected, no
                // selected child is found below it, or a lookup fails. Then the window stays at 0.
                int currentPos = 0;
                // ensure we are not dealing with the parent node
                if (!iParentNode.equals(selectionModel.getSelectedNode())) {
                    // we need to get the list of selected nodes underneath the
                    // parent node
                    Locator locator = iNavigationModel.getLocator();
                    if (locator instanceof TreePositionLocator) {

                        Iterator iter;
                        try {
                            iter = selectionModel.iterator();
                        } catch (ModelException ex) {
                            LOGGER.text(111, "NavigationShiftParameters()",
                                    "Cannot get the list of selected nodes, exception thrown " + ex);
                            return;
                        }

                        // skip until the parent we found
                        while (iter.hasNext() && !iParentNode.equals(iter.next())) {
                        } // while()

                        // get the next node from the selection which is the
                        // selected child unless the parent node is the current
                        // selection
                        Identifiable selectedChild = null;
                        // The loop above consumes the parent node itself, so the next selection
                        // entry is its selected child. If the parent is not in the selection path,
                        // the iterator is exhausted and currentPos stays 0.
                        if (iter.hasNext()) {
                            selectedChild = (Identifiable) iter.next();
                            try {
                                currentPos = ((TreePositionLocator) locator).getChildPosition(iParentNode,
                                        selectedChild);
                            } catch (ModelException ex) {
                                LOGGER.text(111, "NavigationShiftParameters()",
                                        "Cannot get the children count, exception thrown " + ex);
                                return;
                            }
                        }
                    } else {
                        // fallback for old navigation models - this is also
                        // ugly
                        Iterator iter;
                        try {
                            iter = iNavigationModel.getChildren(iParentNode);
                        } catch (ObjectNotFoundException ex) {
                            LOGGER.text(111, "init()",
                                    "Cannot get the list of nodes on the current level, exception thrown " + ex);
                            return;
                        } catch (ModelException ex) {
                            LOGGER.text(111, "NavigationShiftParameters()",
                                    "Cannot get the list of nodes on the current level, exception thrown " + ex);
                            return;
                        }
                        if (iter != null) {
                            // This counts the children before the first one on the selection path.
                            // If none is on the path, currentPos ends equal to the child count.
                            while (iter.hasNext() && !selectionModel.isNodeInSelectionPath(iter.next())) {
                                currentPos++;
                            } // while
                        }
                    } // if
                }

                // we have the selected child now, check if it is in the window
                if (iVisiblePages != null) {
                    // The window is moved forward in steps of iShiftBy until it covers currentPos
                    // or passes the page count. Example: width 5, shift 3, currentPos 7 gives 0,
                    // then 3, and the window covers 3..7.
                    while (iShiftBy > 0 && windowStart < iVisiblePages.intValue()
                            && (currentPos < windowStart || currentPos >= windowStart + iWindowWidth)) {
                        windowStart += iShiftBy;
                    } // while

                    // ensure that we do not run out of window
                    if (windowStart > iVisiblePages.intValue() - iWindowWidth) {
                        windowStart = Math.max(0, iVisiblePages.intValue() - iWindowWidth);
                    } // if

                    iWindowStart = StaticIntFactoryImpl.SINGLETON.get(windowStart);
                } // if
            } // if windowStart found
        } // if windowStart == null

        return;
    } // init()

    /**
     * Get the starting position of the currently visibile window
     * 
     * @param aHttpRequest
     *            the http request object
     * @return int the position in the navigation tree
     */
    public int getWindowStart(HttpServletRequest aHttpRequest) {
        // If init() failed before, it is retried on every call until the start is known.
        if (iWindowStart == null) {
            init(aHttpRequest);
        } // if
        // 0 stands for "not determined".
        return iWindowStart != null ? iWindowStart.intValue() : 0;
    } // getWindowStart()

    /**
     * Get the maximum number of items visible.
     * 
     * @return int The number of items displayed
     */
    public int getWindowWidth() {
        return iWindowWidth;
    } // getWindowWidth()

    /**
     * Get the number of pages in the length.
     * 
     * @param aHttpRequest
     *            The http servlet request object
     * @return int The number of pages visible
     */
    public int getVisiblePages(HttpServletRequest aHttpRequest) {
        if (iVisiblePages == null) {
            init(aHttpRequest);
        } // if
        // 0 stands for "not determined", as in getWindowStart.
        return iVisiblePages != null ? iVisiblePages.intValue() : 0;
    } // getVisiblePages()

} // NavigationShiftParameters
