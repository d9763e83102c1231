package com.ibm.wps.engine.tags;

import com.ibm.portal.Identifiable;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentNodeType;
import com.ibm.portal.navigation.NavigationModel;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.navigation.SelectionModel;
import com.ibm.wps.composition.Composition;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.Tracker;
import com.ibm.wps.engine.commands.ChangePageLoopStart;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.util.ObjectID;

import java.util.Iterator;

/**
 * The <code>tag</code> which shifts the end page node by the given
 * range.
 */
public class NavigationShiftTag extends UrlParentTagBase {
    private final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
            + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted "
            + "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /** Instance of logging utility */
    private static final Logger iLogger = LogManager.getLogManager().getLogger(
            NavigationShiftTag.class);

    /** Maximal number of pages in the navigation tree loop*/
    private Integer iMax;

    /** Value to shift the end page node */
    private Integer iBy;

    /**
     * The default constructor.
     */
    public NavigationShiftTag() {
        // By default paging never starts, because no page count can exceed Integer.MAX_VALUE.
        iMax = new Integer(Integer.MAX_VALUE);
    }

    /* (non-Javadoc)
     * @see javax.servlet.jsp.tagext.Tag#doStartTag()
     */
    public int doStartTag() {
        int result = SKIP_BODY;

        try {
            // Without a valid 'by' value the shift flag is never set, so NavigationLoopTag does
            // not page.
            if (iBy != null) {
                RunData runData = RunData.from(pageContext.getRequest());
                NavigationNode navNode = null;

                // These page-scope attributes are read by NavigationLoopTag. They are set before
                // the visible-page check and are not removed in doEndTag, so they stay set for the
                // rest of the page.
                pageContext.setAttribute("com.ibm.wps.engine.nav.shift.tag",
                        Boolean.TRUE);
                pageContext.setAttribute("com.ibm.wps.page.loop.max", iMax);

                ModelUtil modelUtil = ModelUtil.from(pageContext.getRequest());
                NavigationModel navigationModel = modelUtil
                        .getNavigationModel();
                SelectionModel selectionModel = modelUtil
                        .getNavigationSelectionModel();
                Iterator iter = selectionModel.iterator();

                //Get the number of page where the iteration should stop
                int startLevel = 1; //Show only first level pages of the tree
                Integer temp = (Integer) pageContext.getRequest().getAttribute(
                        "com.ibm.wps.navigation.end.level");
                if (temp != null) {
                    startLevel = temp.intValue();
                }

                //Dive down the tree according level
                int i = 0;
                // This takes the startLevel-th node of the selection path, or the last node if the
                // path is shorter. For example, with startLevel 2 and a selection of R, A, B,
                // navNode is A and B is left for the selection lookup below.
                if (iter.hasNext()) {
                    do {
                        i++;
                        navNode = (NavigationNode) iter.next();
                    } while (iter.hasNext() && i < startLevel);
                }

                //Find the number of pages under root
                Iterator childIter = null;
                int visiblePages = 0;
                if (navNode != null) {
                    childIter = navigationModel.getChildren(navNode);
                }

                if (childIter != null && childIter.hasNext()) {
                    visiblePages = numberOfVisiblePages(childIter, runData);
                }

                // The shift control body is rendered only when there are more visible pages than
                // the maximum.
                if (visiblePages > iMax.intValue()) {

                    setURL(ChangePageLoopStart.getURL(runData, iBy, iMax,
                            (ObjectID) ((Identifiable) navNode).getObjectID()));

                    Boolean ignoreSelection = (Boolean) pageContext
                            .getRequest()
                            .getAttribute("com.ibm.wps.selection.ignore");
                    // A true flag keeps the tracked start unchanged, even if the selection falls
                    // outside the window.
                    if (ignoreSelection == null || !ignoreSelection) {

                        //Get the number of pages before that contains the selection
                        int startNumber = 0;
                        Integer tempStart = Tracker.getPageLoopStart(runData,
                                (ObjectID) ((Identifiable) navNode).getObjectID());
                        if (tempStart != null) {
                            startNumber = tempStart.intValue();
                        }
                        int selectionNumber = 0;
                        // The next node on the selection path is the selected child of navNode. If
                        // it is not among the children, its number equals the child count.
                        if (iter.hasNext()) {
                            selectionNumber = selectionNumber(navigationModel
                                    .getChildren(navNode), (NavigationNode) iter
                                    .next());
                        }

                        // The start is moved so that the window of iMax pages contains the
                        // selection. For example, with 10 visible pages, max 4, start 0 and
                        // selection 7: 7 > 3 and 10 - 7 < 4, so the start becomes 6, showing 6 to
                        // 9. With 12 visible pages the start would become 7.
                        if (selectionNumber < startNumber) {
                            Tracker.setPageLoopStart(runData,
                                    (ObjectID) ((Identifiable) navNode).getObjectID(), new Integer(
                                            selectionNumber));
                        } else if (selectionNumber > startNumber + iMax.intValue()
                                - 1) {
                            if (visiblePages - selectionNumber < iMax
                                    .intValue()) {
                                Tracker.setPageLoopStart(runData,
                                        (ObjectID) ((Identifiable) navNode).getObjectID(),
                                        new Integer(visiblePages - iMax
                                                .intValue()));
                            } else {
                                Tracker.setPageLoopStart(runData,
                                        (ObjectID) ((Identifiable) navNode).getObjectID(),
                                        new Integer(selectionNumber));
                            }
                        }
                    }
                    result = EVAL_BODY_INCLUDE;
                }
            }
        } catch (Throwable t) {
            iLogger.message(100, "doStartTag",
                    EngineMessages.ERROR_UNEXPECTED_EXCEPTION, t);
            result = SKIP_BODY;
        }

        return result;
    }

    /* (non-Javadoc)
     * @see javax.servlet.jsp.tagext.Tag#doEndTag()
     */
    public final int doEndTag() {
        //Continue evaluating this JSP page
        return EVAL_PAGE;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.engine.tags.UrlParentTagBase#resetCustomAttributes()
     */
    public void resetCustomAttributes() {
        // Only iBy is cleared, so a maximum set on one use carries over when the handler is
        // reused.
        iBy = null;
    }

    /**
     * Set the 'by' value.
     * 
     * This is the number of pages up or down to change the end of the current range.
     * A leading '+' is accepted.
     * 
     * @param aBy
     */
    public void setBy(String aBy) {

        //Remove a leading 'plus' if present
        if (aBy.startsWith("+")) {
            // The '+' is stripped so that "+2" and "2" parse the same. A null argument throws a
            // NullPointerException here.
            aBy = aBy.substring(1);
        }
        try {
            iBy = Integer.valueOf(aBy);
        } catch (NumberFormatException exc) {
            if (iLogger.isLogging(100)) {
                iLogger.message(100, "setBy",
                        EngineMessages.ERROR_NOT_VALID_BY_1, new Object[] {
                                aBy}, exc);
            }
            //Indicates no by-value
            iBy = null;
        }
    }

    /**
     * Set the 'maxNumber' property.
     * @param aMax
     */
    public void setMaxPages(String aMax) {
        Integer maxNumber = null;
        try {
            maxNumber = Integer.valueOf(aMax);
        } catch (NumberFormatException e) {
            if (iLogger.isLogging(100)) {
                iLogger.message(100, "setMaxNumber",
                        EngineMessages.ERROR_NOT_VALID_MAXNUMBER, e);
            }
        }

        // Zero, negative or unparsable values keep the previous maximum.
        if (maxNumber != null && maxNumber.intValue() > 0) {
            iMax = maxNumber;
        } else if (iLogger.isLogging(100)) {
            iLogger.message(100, "setMaxNumber",
                    EngineMessages.ERROR_MAXNUMBER);
        }
    }

    /**
     * Count the visible pages among the given navigation nodes.
     * @param aNavigationNodes An iterator of navigation nodes.
     * @param aRunData The current run data, used for the markup check.
     * @return The number of visible pages.
     */
    private int numberOfVisiblePages(Iterator aNavigationNodes, RunData aRunData) {

        int numberOfVisiblePages = 0;

        while (aNavigationNodes.hasNext()) {
            NavigationNode navNode = (NavigationNode) aNavigationNodes.next();
            ContentNode contentNode = navNode.getContentNode();

            // Non-composition content nodes always count. Composition nodes whose type is
            // COMPOSITION count only if they are visible and support the request's markup.
            if (contentNode instanceof Composition) {
                Composition comp = (Composition) contentNode;
                if (comp == null
                        || comp.getContentNodeType() != ContentNodeType.COMPOSITION
                        || (comp.isVisible()
                                && comp.supportsMarkup(aRunData.getMarkupName()))) {
                    numberOfVisiblePages++;
                }
            } else {
                numberOfVisiblePages++;
            }
        }
        return numberOfVisiblePages;

    }

    /**
     * Find the selection number (position in tree) in 
     * a the range specified in the tag.
     * @param aNavigationNodes An iterator of navigation nodes, ordered by container index.
     * @param aSelection the selected node
     * @return the selection number; the number of iterated nodes if not present.
     */
    private int selectionNumber(Iterator aNavigationNodes,
            NavigationNode aSelection) {
        int result = 0;
        if (aSelection != null && aNavigationNodes != null) {
            // Nodes before the first one equal to the selection are counted. If the selection is
            // absent the total is returned, and null inputs return 0. The iterator is consumed.
            while (aNavigationNodes.hasNext()
                    && !aSelection.equals((NavigationNode) aNavigationNodes
                            .next())) {
                result++;
            }
        }
        return result;
    }

}
