package com.ibm.wps.engine.tags;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ModelException;
import com.ibm.portal.navigation.NavigationModel;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.state.StateModel;
import com.ibm.portal.state.StateType;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.Tracker;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ObjectID;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Stack;

import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.TagSupport;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * The <code>tag</code> which iterates over the children of a given navigation 
 * node. Iterator returns specified number of nodes.
 */
public class NavigationLoopTag extends TagSupport {

    private final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
            + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted "
            + "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /** Instance of logging utility */
    private static final Logger iLogger = LogManager.getLogManager().getLogger(
            NavigationLoopTag.class);

    /** Navigation model which is going to be used  */
    private NavigationModel iModel;

    /** The start node for navigation loop */
    private NavigationNode iStartNode;

    /** Current navigation node */
    private NavigationNode iNavNode;

    /** Current tree level of navigation*/
    private Integer iCurrentLevel;

    /** Current position in level node numbers */
    private int iCurrentLevelNodeNumber = -1;

    /** The navigation node number to start with */
    private int iStartNodeNumber = 0;

    /** Iterator over children of the node {@link #iStartNode} */
    private Iterator iNodeIter;

    /** Stack which contains all iterators for the tree levels */
    private Stack iLevelStack;

    /** Stack which contains all node number for the tree levels */
    private Stack iLevelNodeNumberStack;

    /** Stop navigation tree level value */
    private int iStopLevel;

    /** Start navigation tree level value */
    private int iStartLevel;

    /** Maximal number of pages */
    private int iMaxNumber = Integer.MAX_VALUE;

    /**
     * Name of scripting variable which contains instance of {@link NavigationNode}
     * object for current iteration.
     */
    public static final String WPS_NAV_NODE = "wpsNavNode";

    /**
     * Name of scripting variable which contains instance of {@link java.lang.Integer}
     * object with current tree loop level.
     */
    public static final String WPS_NAV_TREE_LEVEL = "wpsNavTreeLevel";

    /**
     * Name of scripting variable which contains instance of {@link java.lang.Integer}
     * object with current navigation level.
     */
    public static final String WPS_NAV_LEVEL = "wpsNavLevel";

    /**
     * Initialize all needed information :
     * - {@link com.ibm.portal.navigation.NavigationModel}
     * - {@link com.ibm.portal.navigation.NavigationNode}
     * - Defines navigation tree boundaries
     * 
     * @return {@link #EVAL_BODY_AGAIN}, if some nodes can be finded, otherwise {@link Tag#SKIP_BODY}
     */
    public int doStartTag() {

        try {
            NavigationTag parentNavigationTag = findParentNavigationTag();

            // With no enclosing NavigationTag, no iterator is created and the loop body is never
            // evaluated.
            if (parentNavigationTag == null) {
                return SKIP_BODY;
            }

            iModel = parentNavigationTag.getNavigationModel();
            iStartNode = parentNavigationTag.getStartNode();
            iStartLevel = parentNavigationTag.getStartLevelValue();
            iStopLevel = parentNavigationTag.getStopLevelValue();
            // The level counter starts at the parent's start node level. stack() raises it by one
            // on each descent and findNextNode lowers it by one on each return to a parent.
            iCurrentLevel = new Integer(parentNavigationTag
                    .getStartNodeLevelValue());

            RunData runData = RunData.from(pageContext.getRequest());
            Boolean isNavShiftRequired = (Boolean) pageContext
                    .getAttribute("com.ibm.wps.engine.nav.shift.tag");
            // NavigationShiftTag sets this page attribute. Without it, the start offset stays 0
            // and the maximum stays Integer.MAX_VALUE, so every child is returned.
            if ((isNavShiftRequired != null) && (isNavShiftRequired)) {
                Integer temp = Tracker.getPageLoopStart(runData,
                        (ObjectID) ((Identifiable) iStartNode).getObjectID());
                if (temp != null) {
                    // This is the zero-based index of the first node to render at a level.
                    // findNextNode consumes and drops the nodes before it.
                    iStartNodeNumber = temp.intValue();
                }

                temp = (Integer) pageContext
                        .getAttribute("com.ibm.wps.page.loop.max");
                if (temp != null) {
                    iMaxNumber = temp.intValue();
                }
            }

            iNodeIter = iModel.getChildren(iStartNode);
            iLevelStack = new Stack();
            iLevelNodeNumberStack = new Stack();

        } catch (Throwable t) {
            iLogger.message(100, "doStartTag",
                    EngineMessages.ERROR_UNEXPECTED_EXCEPTION, t);
        }

        // The first node is found the same way as every later one, so an empty or missing iterator
        // yields SKIP_BODY here.
        return doAfterBody();
    }

    /**
     * Find next navigation node in the navigation tree.
     * 
     * @return {@link #EVAL_BODY_AGAIN} if next navigation node is found, else {@link Tag#SKIP_BODY}
     */
    public int doAfterBody() {
        int result = SKIP_BODY;

        try {
            iNavNode = findNextNode();
            if (iNavNode != null) {

                // For example, with a current level of 3 and a start level of 2 this gives 2, so
                // nodes at the start level report 1.
                int relativeLevel = (iCurrentLevel.intValue() - iStartLevel) + 1;

                setScriptingVariableValue(WPS_NAV_NODE, iNavNode);
                setScriptingVariableValue(WPS_NAV_TREE_LEVEL, iCurrentLevel);
                setScriptingVariableValue(WPS_NAV_LEVEL, new Integer(
                        relativeLevel));

                boolean skipNode = false;

                // Nodes above the start level are not rendered, but stack() still runs for them so
                // their expanded children can be reached. The recursion then moves on, and its
                // depth grows with each run of consecutive skipped nodes.
                if (iCurrentLevel.intValue() < iStartLevel) {
                    skipNode = true;
                }
                stack(iNavNode);
                if (skipNode) {
                    result = doAfterBody();
                } else {
                    result = EVAL_BODY_AGAIN;
                }
            }
        } catch (Throwable t) {
            iLogger.message(100, "doAfterBody",
                    EngineMessages.ERROR_UNEXPECTED_EXCEPTION, t);
        }
        // SKIP_BODY is returned both when no node is left and after an error, and either way it
        // ends the loop.
        return result;
    }

    /**
     * Free all referenced resources.
     * 
     * @return {@link Tag#EVAL_PAGE}
     */
    public int doEndTag() {
        // iStartNodeNumber and iMaxNumber must return to their defaults because doStartTag only
        // overwrites them when the shift flag is present.
        resetCustomAttributes();
        return EVAL_PAGE;
    }

    /**
     * Reset all parameters associated with this tag.
     */
    public void resetCustomAttributes() {
        iModel = null;
        iStartNode = null;
        iCurrentLevel = null;
        iNodeIter = null;
        iLevelStack = null;
        iStartLevel = 0;
        iStopLevel = 0;
        iCurrentLevelNodeNumber = -1;
        iLevelNodeNumberStack = null;
        iMaxNumber = Integer.MAX_VALUE;
        iNavNode = null;
        iStartNodeNumber = 0;
    }

    /**
     * Get current navigation node
     * 
     * @return current navigation node
     */
    NavigationNode getNavigationNode() {
        return iNavNode;
    }

    protected NavigationNode findNextNode() {
        NavigationNode node = null;

        if (iNodeIter != null) {

            // iCurrentLevelNodeNumber is the index of the last node taken, and -1 before the
            // first. For example, with start 2 and max 3 the nodes at indices 2, 3 and 4 are
            // returned; at index 4, (4 - 2) + 1 = 3 is not below 3, so the level ends. Nodes
            // before the start always pass, since the left side is then below 1.
            if (iNodeIter.hasNext()
                    && ((iCurrentLevelNodeNumber - iStartNodeNumber)
                            + 1 < iMaxNumber)) {
                //If the maximal number is not reached
                node = (NavigationNode) iNodeIter.next();
                iCurrentLevelNodeNumber++;
                // Nodes before the start index are dropped by recursing, and each recursion
                // advances the counter by one.
                if (iCurrentLevelNodeNumber < iStartNodeNumber) {
                    //Skip nodes until the start node number is reached
                    node = findNextNode();
                }
            } else {
                //Find the parent level and continue there
                if (!iLevelStack.empty()) {
                    // When a level is exhausted, the parent iterator resumes together with its
                    // saved counter and level. An empty stack at the top level returns null and
                    // ends the loop.
                    iNodeIter = (Iterator) iLevelStack.pop();
                    iCurrentLevelNodeNumber = ((Integer) iLevelNodeNumberStack
                            .pop()).intValue();
                    iCurrentLevel = new Integer(iCurrentLevel.intValue() - 1);
                    node = findNextNode();
                }
            }
        }

        return node;
    }

    protected void stack(NavigationNode node) throws ModelException {
        // Descent happens only while the new level is at most the stop level and the state model
        // reports the node as expanded. The cast requires the navigation model to also implement
        // StateModel.
        int newLevel = (iCurrentLevel.intValue() + 1);

        //Expand condition if the current tree level is less then stop tree level
        //and current navigation node is expanded

        if (newLevel <= iStopLevel
                && ((Boolean) ((StateModel) iModel).getState(node,
                        StateType.EXPANSION)).booleanValue()) {

            //Add the tree iterator of hierarchy down
            //The first level of iterator is automatically added

            Iterator childIter = iModel.getChildren(node);
            // Childless nodes push nothing. Every push onto iLevelStack has a matching push onto
            // iLevelNodeNumberStack, and findNextNode pops both together. The counter is set just
            // below the start index, so the children get their own window until the pop restores it.
            if (childIter != null && childIter.hasNext()) {
                iLevelStack.push(iNodeIter);
                //Add also the current node number, which is increased while each iteration
                iLevelNodeNumberStack.push(new Integer(iCurrentLevelNodeNumber));
                iCurrentLevelNodeNumber = iStartNodeNumber - 1;
                iNodeIter = childIter;
                iCurrentLevel = new Integer(newLevel);
            }

        }
    }

    /**
     * Get the first parent tag which is an instance of {@link NavigationTag}
     * 
     * @return first parent tag which is an instance of  {@link NavigationTag} or 
     * null if such a parent tag can not be found.
     */
    protected NavigationTag findParentNavigationTag() {
        // This walks all ancestors, so the nearest NavigationTag is found even when other tags sit
        // in between.
        Tag tag = this;
        do {
            tag = tag.getParent();
        } while (!(tag instanceof NavigationTag) && tag != null);
        if (tag == null && iLogger.isLogging(100)) {
            iLogger.message(100, "findParentNavigationTag",
                    EngineMessages.ERROR_WRONG_NAV_PARENT);
        }
        return (NavigationTag) tag;
    }

    /**
     * Set attribute with a scripting variable name and value to the <code>pageContext</code>
     * 
     * @param key scripting variable name
     * @param value scripting variable value
     */
    protected void setScriptingVariableValue(String key, Object value) {

        //If the scripting variable value is not null set it to the pageContext attribute list
        // or remove the attribute otherwise

        if (value != null) {
            // Attributes use page scope. A null value removes the attribute so an earlier node's
            // value is not left behind.
            pageContext.setAttribute(key, value);
        } else {
            pageContext.removeAttribute(key);
        }
    }

    /**
     * This class represents extra information about the variables in tags.
     * Overrided class {@link TagExtraInfo} is needed to support the scripting variables in nested 
     * tag-files.
     */
    public static class TEI extends TagExtraInfo {

        /* (non-Javadoc)
         * @see javax.servlet.jsp.tagext.TagExtraInfo#getVariableInfo(javax.servlet.jsp.tagext.TagData)
         */
        public VariableInfo[] getVariableInfo(TagData aTagData) {
            // These names must match the keys passed to setScriptingVariableValue. NESTED makes
            // the variables visible only inside the tag body.
            List vi = new LinkedList();
            vi.add(new VariableInfo(NavigationLoopTag.WPS_NAV_NODE,
                    "com.ibm.portal.navigation.NavigationNode", true,
                    VariableInfo.NESTED));
            vi.add(new VariableInfo(NavigationLoopTag.WPS_NAV_TREE_LEVEL,
                    "java.lang.Integer", true, VariableInfo.NESTED));
            vi.add(new VariableInfo(NavigationLoopTag.WPS_NAV_LEVEL,
                    "java.lang.Integer", true, VariableInfo.NESTED));

            return (VariableInfo[]) vi.toArray(new VariableInfo[vi.size()]);
        }
    }
}
