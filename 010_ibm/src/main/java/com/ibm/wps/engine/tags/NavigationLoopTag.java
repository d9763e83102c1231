package com.ibm.wps.engine.tags;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ModelException;
import com.ibm.portal.navigation.NavigationModel;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.navigation.SelectionModel;
import com.ibm.portal.state.StateModel;
import com.ibm.portal.state.StateType;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.util.StaticIntFactoryImpl;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Stack;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * This tag is used to iterate through the navigation made available via NavigationTag.  The tag class supports any
 * of the "model" objects managed through NavigationTag including a given starting node.
 */
public class NavigationLoopTag extends UrlParentTagBase {
    public static final String COPYRIGHT =
        "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16,"
            + " (C) Copyright Sample Vendor 2001, 2014 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure"
            + " restricted by GSA ADP Schedule Contract with Sample Vendor.";

    private static final String LOG_CLASS = NavigationLoopTag.class.getName();

    private static final Level LOG_LEVEL = Level.FINER;

    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /** Local cached selection model*/
    private SelectionModel iSelectionModel = null;

    /** Local cached navigation model*/
    private NavigationModel iModel = null;

    /** Local cached start node*/
    private NavigationNode iStartNode = null;

    /** Local cached current navigation node*/
    private NavigationNode iNavNode = null;

    /** Local cached current navigation level*/
    private Integer iCurrentLevel = null;

    /**
     * Starts at -1 so the first increment numbers the first node 0. The counter is saved and
     * restored around each descent.
     */
    private int iCurrentLevelNodeNumber = -1;    //keeps track of the current number of siblings for a particular level index
    private int iStartNodeNumber = 0;

    private Iterator iNodeIter = null;
    /**
     * Holds the iterators of the levels above the current one; iLevelNodeNumberStack holds their
     * node counters at the same depth.
     */
    private Stack iLevelStack = null;
    private Stack iLevelNodeNumberStack = null;

    private int iStopLevel = 0;
    private int iStartLevel = 0;
    private boolean iIgnoreExpansionState = false;

    /**
     * Integer.MAX_VALUE leaves the window unbounded.
     */
    private int iMaxNumber = Integer.MAX_VALUE;

    /** Name of the current node scripting variable*/
    public static final String WPS_NAV_NODE = "wpsNavNode";

    /** Name of the current level scripting variable*/
    public static final String WPS_NAV_TREE_LEVEL = "wpsNavTreeLevel";

    /** Name of the relative level scripting variable*/
    public static final String WPS_NAV_LEVEL = "wpsNavLevel";

    /**
     * Initializes the state for the loop processing
     */
    @Override
    public int doStartTag() {
        // Checked once per call so the logging argument arrays are built only when the level is
        // enabled.
        final boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);
        if (isLoggable) LOGGER.entering(LOG_CLASS, "doStartTag()");
        try {
            NavigationTag parentNavigationTag = findParentNavigationTag();
            if (isLoggable) LOGGER.logp(LOG_LEVEL, LOG_CLASS, "doStartTag()", 
                "parentNavigationTag: [{0}]", new Object[] {
                    parentNavigationTag
                });

            // Without an enclosing NavigationTag nothing is initialized and the body never runs.
            if (parentNavigationTag == null) {       // need parent.
                if (isLoggable) LOGGER.exiting(LOG_CLASS, "doStartTag()", Integer.valueOf(SKIP_BODY));
                return SKIP_BODY;
            }

            iModel = parentNavigationTag.getNavigationModel();
            iSelectionModel = parentNavigationTag.getSelectionModel();

            // The start node is needed to obtain the initial children iterator.
            iStartNode = parentNavigationTag.getStartNode();

            //Initialize the start, stop, and current levels
            iStartLevel = parentNavigationTag.getStartLevelValue();
            iStopLevel = parentNavigationTag.getStopLevelValue();
            // Children of the start node are counted at this level. iCurrentLevel then changes by
            // exactly one on each push and pop.
            iCurrentLevel = StaticIntFactoryImpl.SINGLETON.get(parentNavigationTag.getStartNodeLevelValue());

            iIgnoreExpansionState = parentNavigationTag.getIgnoreExpansionStateValue();
            
            if (isLoggable) LOGGER.logp(LOG_LEVEL, LOG_CLASS, "doStartTag()", 
                "iModel [{0}], iStartNode [{1}], iStartLevel [{2}], iStopLevel [{3}], iCurrentLevel [{4}], iIgnoreExpansionState [{5}]", 
                new Object[] {iModel, iStartNode, Integer.valueOf(iStartLevel), Integer.valueOf(iStopLevel), iCurrentLevel, Boolean.valueOf(iIgnoreExpansionState)});
            
            // Shifting is on only when this page attribute holds Boolean.TRUE; a missing attribute
            // leaves it off.
            Boolean isNavShiftRequired = (Boolean) pageContext.getAttribute("com.ibm.wps.engine.nav.shift.tag", PageContext.PAGE_SCOPE);
            if (isLoggable) LOGGER.logp(LOG_LEVEL, LOG_CLASS, "doStartTag()", "isNavShiftRequired "+isNavShiftRequired);
            if (isNavShiftRequired != null && isNavShiftRequired.booleanValue()) {
                //Inspect request scope for the NavShiftParameters map
                HashMap parameterMap = (HashMap) pageContext.getRequest().getAttribute("com.ibm.wps.navigation.shift.parameter.map");
                NavigationShiftParameters navShiftParameters = null;
                // The map is keyed by the start node's object ID, so iStartNode must implement
                // Identifiable. Without a map or a matching entry the window keeps its defaults of
                // 0 and Integer.MAX_VALUE, which covers the whole level.
                if (parameterMap != null) {
                    //Only if the parameterMap is not null can we attempt to retrieve a NavShiftParameters object from it...
                    navShiftParameters = (NavigationShiftParameters) parameterMap.get(((Identifiable)iStartNode).getObjectID());
                }
                if (navShiftParameters != null) {
                    //Use NavShiftParameters object to override iStartNodeNumber and iMaxNumber if necessary..
                    iStartNodeNumber = navShiftParameters.getWindowStart((HttpServletRequest) pageContext.getRequest());
                    iMaxNumber = navShiftParameters.getWindowWidth();
                }
            }

            //Iterator to the initial starting point for navigation
            iNodeIter = iModel.getChildren(iStartNode);
            if (isLoggable) LOGGER.logp(LOG_LEVEL, LOG_CLASS, "doStartTag()", 
                "iNodeIter has children? - "+iNodeIter.hasNext());
            iLevelStack = new Stack();
            iLevelNodeNumberStack = new Stack();
        } catch (Throwable t) {
            // Log any unexpected exceptions as severe errors.
            LOGGER.logp(Level.SEVERE, LOG_CLASS, "doStartTag()", 
                EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0.toString(), t);
        }

        if (isLoggable) LOGGER.exiting(LOG_CLASS, "doStartTag()");
        // If an exception left iNodeIter null, findNextNode() returns null and the body is
        // skipped.
        return doAfterBody();     //IMPORTANT: call then fire body.  This is not normal, but the lifecycle of the loop is different here...
        //Because of the way this class initializes the iterator on doStartTag(),
        //the model cannot assert its eligibility for iteration on doStartTag().
        //Thus, this method must be called from doStartTag() after requesting the
        //initial node from the model, and THEN return its result to instantiate
        //the body.
    }

    /**
     * This method is called to initiate body content
     */
    
    public int doAfterBody() {
        final boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);
        if (isLoggable) LOGGER.entering(LOG_CLASS, "doAfterBody()");
        int result = SKIP_BODY;
        try {
            //Find the next node.  This function handles all of the appropriate logic
            //for finding the next proper node in the navigation...
            iNavNode = findNextNode();   //find the next node to process...
            if (isLoggable) LOGGER.logp(LOG_LEVEL, LOG_CLASS, "doAfterBody()", "iNavNode "+iNavNode);
            if (null != iNavNode) {
                //A node is found, then set the appropriate scripting variables.
                //We must compute the relative level for the wpsNavLevel (level from starting point).
                int relativeLevel = iCurrentLevel.intValue() - iStartLevel + 1;
                setScriptingVariableValue(WPS_NAV_NODE, iNavNode);
                setScriptingVariableValue(WPS_NAV_TREE_LEVEL, iCurrentLevel);
                setScriptingVariableValue(WPS_NAV_LEVEL, StaticIntFactoryImpl.SINGLETON.get(relativeLevel));
                boolean isNodeTooLowAsSpecifiedByStartLevel = false;
                if (iCurrentLevel.intValue() < iStartLevel) {
                    isNodeTooLowAsSpecifiedByStartLevel = true;
                }
                if (isLoggable) LOGGER.logp(LOG_LEVEL, LOG_CLASS, "doAfterBody()", "skipNode "+isNodeTooLowAsSpecifiedByStartLevel);
                //Try to stack children. stack() will only stack if needed.
                stack(iNavNode);
                if (isNodeTooLowAsSpecifiedByStartLevel) {
                    // Each skipped node recurses once more, so the call depth grows with the
                    // number of consecutive skipped nodes.
                    result = doAfterBody(); //if we're not at the correct start level yet, by default sub-nodes will be too low...
                } else {
                    // EVAL_BODY_TAG has the same value as EVAL_BODY_BUFFERED and EVAL_BODY_AGAIN,
                    // so this result is valid both as the start result of doStartTag() and as the
                    // repeat request here.
                    result = EVAL_BODY_TAG;
                }
            }
        } catch (Throwable t) {
            // Log any unexpected exceptions as severe errors.
            LOGGER.logp(Level.SEVERE, LOG_CLASS, "doAfterBody()", 
                EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0.toString(), t);
        }
        if (isLoggable) LOGGER.exiting(LOG_CLASS, "doAfterBody()", Integer.valueOf(result));
        return (result);
    }

    /**
     * Resets the custom state of this tag and delegates to the parent implementation.
     */
    @Override
    public int doEndTag() throws JspException {
        final boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);
        if (isLoggable) LOGGER.entering(LOG_CLASS, "doEndTag()");
        //reset any custom state for tag...
        resetCustomAttributes();
        int result = super.doEndTag();
        if (isLoggable) LOGGER.exiting(LOG_CLASS, "doEndTag()", Integer.valueOf(result));
        return result;
    }

    /**
     * Resets the custom state for this tag when the tag end is encountered.
     */
    public void resetCustomAttributes() {
        iSelectionModel = null;
        iModel = null;
        iStartNode = null;
        iCurrentLevel = null;
        iNodeIter = null;
        iLevelStack = null;
        iStartLevel = 0;
        iStopLevel = 0;
        iCurrentLevelNodeNumber = -1;
        iLevelNodeNumberStack = null;
        iIgnoreExpansionState = false;
        iMaxNumber = Integer.MAX_VALUE;
        iNavNode = null;
        iStartNodeNumber = 0;
    }

    //routines provided for extending classes
    NavigationNode getNavigationNode() {
        return iNavNode;
    }

    //routines which implement the loop logic
    protected NavigationNode findNextNode() {
        final boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);
        if (isLoggable) LOGGER.entering(LOG_CLASS, "findNextNode()");
        NavigationNode result = null;
        if (iNodeIter != null) {
            if (isLoggable) LOGGER.logp(LOG_LEVEL, LOG_CLASS, "findNextNode()", "iCurrentLevelNodeNumber [{0}], iStartNodeNumber [{1}], iMaxNumber [{2}]", new Object[] {Integer.valueOf(iCurrentLevelNodeNumber), Integer.valueOf(iStartNodeNumber), Integer.valueOf(iMaxNumber)});
            //if we have a current iterator, try to find another node in the same level.
            //If we have another node, unstack if necessary and return it.
            //Returns null if no such node can be found
            if (iNodeIter.hasNext()) {
                if (isLoggable) LOGGER.logp(LOG_LEVEL, LOG_CLASS, "findNextNode()", "Iterator has next...");
                result = (NavigationNode)iNodeIter.next();
                iCurrentLevelNodeNumber++; //process: increment the current node number
                
                //At the start level, skip nodes that lie outside the window defined by iStartNodeNumber and iMaxNumber
                if (iCurrentLevel.intValue() == iStartLevel) {
                    // Node numbers count from 0, so this keeps positions iStartNodeNumber up to
                    // iStartNodeNumber + iMaxNumber - 1. With a start of 2 and a width of 3, nodes
                    // 2, 3 and 4 are shown. The window applies only at iStartLevel, so deeper
                    // levels show all their children. A node outside the window is never returned,
                    // so stack() is never called on it and its children are not visited. Each
                    // skipped sibling adds one level of recursion.
                    if (iCurrentLevelNodeNumber - iStartNodeNumber >= iMaxNumber || iCurrentLevelNodeNumber < iStartNodeNumber) {
                        //The maximum number of nodes per level has been reached.
                        //So, in this case, there is no next node (at least, not on this level.)
                        //
                        //This case applies when the maximum number is incremented to the
                        //correct nodeNum, but the actual node gets skipped because
                        //the nodeNum is below the iStartNodeNumber.
                        result = findNextNode();
                    }
                }
            } else {
                //if we do not have another node in the current iterator for this level, go to previous level...
                if (isLoggable) LOGGER.logp(LOG_LEVEL, LOG_CLASS, "findNextNode()", "Iterator is done. Unstacking previous level's iterator...");
                if (!iLevelStack.empty()) {
                    //if we have iterators and node counts on the stack, unstack 'em so we can return to previous levels...
                    iNodeIter = (Iterator) iLevelStack.pop();
                    iCurrentLevelNodeNumber = ((Integer)iLevelNodeNumberStack.pop()).intValue();
                    iCurrentLevel = StaticIntFactoryImpl.SINGLETON.get(iCurrentLevel.intValue() - 1);
                    //if we return a NULL result from here, the loop is completed...
                    //if there is a node at the previous level to parse, get it here
                    result = findNextNode();
                }
            }
        }
        if (isLoggable) LOGGER.exiting(LOG_CLASS, "findNextNode()", result);
        return result;
    }

    protected void stack(NavigationNode currentNode) throws ModelException {
        final boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);
        if (isLoggable) LOGGER.entering(LOG_CLASS, "stack(node)", new Object[] {currentNode});
        int newLevel = iCurrentLevel.intValue() + 1;
        if (isLoggable) LOGGER.logp(LOG_LEVEL, LOG_CLASS, "stack(node)", 
            "newLevel [{0}], iStopLevel [{1}]", 
            new Object[] { Integer.valueOf(newLevel), Integer.valueOf(iStopLevel) });

        //only stack if current level does not exceed your stop level
        if (newLevel <= iStopLevel) {
            //Attempt to get the expansion state of the current node.
            boolean isExpanded = ((Boolean) ((StateModel)iModel).getState(currentNode, StateType.EXPANSION)).booleanValue();
            boolean isNodeSelected = iSelectionModel.isNodeInSelectionPath(currentNode);
            if (isLoggable) LOGGER.logp(LOG_LEVEL, LOG_CLASS, "stack(node)", 
                "iIgnoreExpansionState [{0}], isNodeInSelectionPath [{1}]",
                new Object[] { Boolean.valueOf(iIgnoreExpansionState), Boolean.valueOf(isNodeSelected) });

            // A node in the selection path is descended into even when collapsed. The expansion
            // state is read before this test even when it is ignored, so iModel must implement
            // StateModel in every case.
            if (iIgnoreExpansionState || isNodeSelected || isExpanded) {
                if (isLoggable) LOGGER.logp(LOG_LEVEL, LOG_CLASS, "stack(node)", 
                    "Node is expanded or expansion state is being ignored.");

                Iterator childIter = iModel.getChildren(currentNode);

                //push and stack only if there are children!
                if (childIter != null && childIter.hasNext()) {
                    if (isLoggable) LOGGER.logp(LOG_LEVEL, LOG_CLASS, "stack(node)", 
                        "Node has children.");
                    //stash away previous iterator and level status
                    iLevelStack.push(iNodeIter);
                    iLevelNodeNumberStack.push(StaticIntFactoryImpl.SINGLETON.get(iCurrentLevelNodeNumber));

                    //set current to top node
                    iNodeIter = childIter;
                    iCurrentLevel = StaticIntFactoryImpl.SINGLETON.get(newLevel);
                    iCurrentLevelNodeNumber = -1;
                }
                else {
                    if (isLoggable) LOGGER.logp(LOG_LEVEL, LOG_CLASS, "stack(node)", 
                        "Node doesn't have children.");
                }
            }
        }
        if (isLoggable) LOGGER.exiting(LOG_CLASS, "stack(node)");
    }

    /**
     * Gets a reference to the NavigationTag in which this tag should bind to a model.  If a NavigationTag
     * is not found, then this routine logs a message identifying that such a parent is required.
     *
     * @return NavigationTag - A reference to the NavigationTag which parents this tag
     */

    protected NavigationTag findParentNavigationTag() {
        final boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);
        if (isLoggable) LOGGER.entering(LOG_CLASS, "findParentNavigationTag()");
        Tag current = this;
        // Searches all enclosing tags, not only the direct parent, and stops at the nearest
        // NavigationTag. Returns null when none encloses this tag.
        do {
            current = current.getParent();
        } while (!(current instanceof NavigationTag) && current != null);
        if (current == null) {
            // This is a fatal error, so log if possible...
            if (isLoggable) LOGGER.logp(LOG_LEVEL, LOG_CLASS, "findParentNavigationTag()", 
                EngineMessages.ERROR_WRONG_NAV_PARENT_0.toString());
        }
        if (isLoggable) LOGGER.exiting(LOG_CLASS, "findParentNavigationTag()", current);
        return (NavigationTag) current;
    }

    protected void setScriptingVariableValue(String name, Object value) {
        final boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);
        if (isLoggable) LOGGER.entering(LOG_CLASS, "setScriptingVariableValue(key, value)", new Object[] { name, value });

        // A null value removes the attribute, so a value from an earlier iteration does not
        // remain.
        if (value != null) {
            pageContext.setAttribute(name, value, PageContext.PAGE_SCOPE);
        } else {
            pageContext.removeAttribute(name, PageContext.PAGE_SCOPE);
        }

        if (isLoggable) LOGGER.exiting(LOG_CLASS, "setScriptingVariableValue(key, value)");
    }

    /**
     * This class exposes three new scripting variables; wpsNavNode, wpsNavLevel, wpsNavTreeLevel
     */
    public static class TEI extends TagExtraInfo {

        /**
         * Shared by all instances. The names must match those set through
         * setScriptingVariableValue(). NESTED makes the variables visible only inside the tag
         * body.
         */
        private static VariableInfo[] vi;

        static {
            vi = new VariableInfo[3];
            vi[0] =
                new VariableInfo(
                    WPS_NAV_NODE,
                    "com.ibm.portal.navigation.NavigationNode",
                    true,
                    VariableInfo.NESTED);
            vi[1] = new VariableInfo(
                WPS_NAV_TREE_LEVEL,
                "java.lang.Integer",
                true,
                VariableInfo.NESTED);
            vi[2] = new VariableInfo(
                WPS_NAV_LEVEL,
                "java.lang.Integer",
                true,
                VariableInfo.NESTED);
        }

        public VariableInfo[] getVariableInfo(TagData data) {
            return vi;
        }
    }
}
