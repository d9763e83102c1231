package com.ibm.wps.engine.tags;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ModelException;
import com.ibm.portal.navigation.NavigationModel;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.state.StateModel;
import com.ibm.portal.state.StateType;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.utils.StaticIntProvider;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Stack;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * Loop advanced custom tag for navigation model.  Iterates though children nodes in a navigation model.
 */
public class NavigationLoopTag extends UrlParentTagBase
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";
    
    /** Logger. */
    private final static Logger iLogger = LogManager.getLogManager().getLogger(NavigationLoopTag.class);

    /** The navigation model. */
    private NavigationModel iModel = null;
    
    /** The start node. */
    private NavigationNode iStartNode = null;
    
    /** The navigation node. */
    private NavigationNode iNavNode = null;
    
    /** The current level. */
    private Integer iCurrentLevel = null;
    
    /** The current level node number. */
    private int iCurrentLevelNodeNumber = -1;
    
    /** The number of the first node processed on a level. */
    private int iStartNodeNumber = 0;
    
    /** The navigation model node iterator. */
    private Iterator iNodeIter = null;
    
    /** The ordered level stack. */
    private Stack iLevelStack = null;
    
    /** The ordered level node number stack. */
    private Stack iLevelNodeNumberStack = null;
    
    /** The bottom level. */
    private int iStopLevel = 0;
    
    /** The start level */
    private int iStartLevel = 0;
    
    /** The maximum of nodes to process. */
    private int iMaxNumber = Integer.MAX_VALUE;
    
    /** wpsNavNode scripting variable */
    public static final String WPS_NAV_NODE = "wpsNavNode";

    /** wpsNavTreeLevel scripting variable */
    public static final String WPS_NAV_TREE_LEVEL = "wpsNavTreeLevel";
    
    /** wpsNavLevel scripting variable */
    public static final String WPS_NAV_LEVEL = "wpsNavLevel";

    // ========================================================================
    // Methods
    // ========================================================================

    /** @see javax.servlet.jsp.tagext.Tag#doStartTag() */
    public int doStartTag()
    {
        // Pulls the model, start node and level bounds from the enclosing NavigationTag,
        // optionally narrows each level to a shift window, then fetches the first node itself. Any
        // failure here is only logged, and the loop ends once no iterator or node is available.
        try
        {
            // find the parent NavigationTag
            NavigationTag tParent = this.findParentNavigationTag();
            // Returning here leaves the iterator null, so nothing is rendered without an enclosing
            // NavigationTag.
            if(tParent == null)
            {
                // If this tag doesn't have a parent navigation tag, skip the body
                return SKIP_BODY;
            }
            // get all the relevant values from the parent NavigationTag
            iModel = tParent.getNavigationModel();
            iStartNode = tParent.getStartNode();
    
            iStartLevel = tParent.getStartLevelValue();
            iStopLevel = tParent.getStopLevelValue();
    
            // get the level of the root, the starting level number
            iCurrentLevel = StaticIntProvider.SINGLETON.get(tParent.getStartNodeLevelValue());
    
            //check if stat shifting is used to shift the processed nodes and exclude the ones outside the expanding window
            Boolean navShiftRequired = (Boolean) pageContext.getAttribute("com.ibm.wps.engine.nav.shift.tag", PageContext.PAGE_SCOPE);
            // Windowing applies only when the page attribute holds Boolean.TRUE; otherwise
            // children are visited from position 0 with no limit.
            if(navShiftRequired != null && navShiftRequired.booleanValue())
            {
                // The request map is keyed by the start node's object ID, so the start node must
                // be Identifiable when shifting is on.
                HashMap shiftParamMap =(HashMap) pageContext.getRequest().getAttribute("com.ibm.wps.navigation.shift.parameter.map");
                NavigationShiftParameters param = null;
                if(shiftParamMap != null)
                {
                    //take the param object of the parent node
                    param = (NavigationShiftParameters) shiftParamMap.get(((Identifiable)iStartNode).getObjectID());
                }
                // Without parameters for this start node the window keeps its defaults: start 0
                // and width Integer.MAX_VALUE.
                if(param != null)
                {
                    //don't process nodes before start node number of current level
                    iStartNodeNumber = param.getWindowStart((HttpServletRequest)pageContext.getRequest());
                    //don't proceed more than the size of the window
                    iMaxNumber = param.getWindowWidth();
                }
            }
            // Initialize
            iNodeIter = iModel.getChildren(iStartNode);
    
            // initialize our Stacks for moving up and down between levels.
            iLevelStack = new Stack();
            // Both stacks are pushed and popped together, so entry n of one always belongs to
            // entry n of the other.
            iLevelNodeNumberStack = new Stack();
        }
        catch(Throwable t)
        {
            iLogger.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, t);
        }
    
        // The first node is found here, so an empty start level returns SKIP_BODY and the body
        // never runs.
        return doAfterBody();
    }

    /** @see javax.servlet.jsp.tagext.Tag#doAfterBody() */
    public int doAfterBody()
    {
        // Stays SKIP_BODY when no node is left or an error is caught, which ends the loop.
        int returnCode = SKIP_BODY;
        try
        {
        boolean isOutsideRange = false; //node lies above the start level
        iNavNode = findNextNode();
        if(iNavNode != null)
        {
            // We have a node, convert the tree level value into the relative level value
            int tLevel = iCurrentLevel.intValue() - this.iStartLevel + 1;

            // Set up the scripting variables for this tag
            this.setScriptingVariableValue("wpsNavNode", iNavNode);
            this.setScriptingVariableValue("wpsNavTreeLevel", iCurrentLevel);
            // Relative level counts from 1 at the start level: tree level 3 with start level 2
            // gives wpsNavLevel 2.
            this.setScriptingVariableValue("wpsNavLevel", StaticIntProvider.SINGLETON.get(tLevel));
            
            
            // Nodes above the start level are never handed to the body; they are only used to
            // descend toward it.
            if (iCurrentLevel.intValue() < iStartLevel)
            {
                // This is a tricky situation, we have drilled down to a level which is above our start level, so we
                // stack and then do an "after body" which should find the next node which will then be one of or
                // directly below the start level nodes.

                isOutsideRange = true;
            }

            // now record all of the state info for this level
            this.stack(iNavNode);

            if (isOutsideRange)
            {
                // Stacking happened first, so this continues with the node's children when it was
                // expanded and within the stop level, otherwise with its next sibling.
                returnCode = doAfterBody();
            }
            else
            {
                // The body is evaluated for this node and doAfterBody runs again afterwards.
                returnCode =  javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED;
            }
        }
        }
        catch(Throwable t)
        {
            iLogger.message(100, "doAfterBody", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, t);
        }
        return returnCode;
    }

    /** @see javax.servlet.jsp.tagext.Tag#doEndTag() */
    public int doEndTag()
    {
        // Clearing state here lets the container reuse this instance for another occurrence of the
        // tag.
        resetCustomAttributes();

        return EVAL_PAGE;
    }

    /**
     * for tag reuse, reset custom attributes for this tag instance
     */
    public void resetCustomAttributes()
    {
        iModel = null;
        iStartNode = null;
        iCurrentLevel = null;
        iNodeIter = null;
        iLevelStack = null;
        iStartLevel = 0; 
        iStopLevel = 0;
        iCurrentLevelNodeNumber = -1;
        iLevelNodeNumberStack = null;
        // The window fields are reset too, so a later use without shifting does not inherit the
        // previous window.
        iMaxNumber = Integer.MAX_VALUE;
        iNavNode = null;
        iStartNodeNumber = 0;
    }

    /**
     * Returns the navigation model node at the stored loop position.
     * @return NavigationNode
     */
    NavigationNode getNavigationNode()
    {
        return iNavNode;
    }

    /**
     * Searches the root children and goes down to the levels that are expanded to find the next node after current
     * @return The tag navigation model node, null if couldn't
     */
    protected NavigationNode findNextNode()
    {
        NavigationNode tNode = null;
        if(iNodeIter != null)
        {
            // Ends the current level when its iterator is exhausted or the window is full. The
            // count is iCurrentLevelNodeNumber - iStartNodeNumber + 1: with start 2 and width 3,
            // position 4 gives 3 and stops. With an empty stack the method returns null, which
            // ends the whole loop.
            if (!iNodeIter.hasNext() || (iCurrentLevelNodeNumber - iStartNodeNumber + 1) >= iMaxNumber)
            {
                // We come to the end of the list in this level, try to pop from stack
                if (!iLevelStack.empty())
                {
                    // Restores the parent level's iterator, position and level together, mirroring
                    // the pushes in stack().
                    iNodeIter = (Iterator)iLevelStack.pop();
                    iCurrentLevelNodeNumber = ((Integer)iLevelNodeNumberStack.pop()).intValue();
                    iCurrentLevel = StaticIntProvider.SINGLETON.get(iCurrentLevel.intValue() -1);
                    tNode = findNextNode(); // get the next node from that node iterator
                }
            }
            else
            {
                tNode = (NavigationNode)iNodeIter.next();
                // Positions start at -1, so the first child returned is number 0.
                iCurrentLevelNodeNumber++;

                // Nodes before the window start are consumed and skipped; each skipped node adds
                // one recursion level.
                if (iCurrentLevelNodeNumber < iStartNodeNumber)
                {
                    tNode = findNextNode();
                }
            }
        }
        return tNode;
    }

    /**
     * Helper function for pushing all relative values onto our stacks
     * @param node
     * @throws ModelException
     */
    protected void stack(NavigationNode node) throws ModelException
    {

        // Descends only while the child level stays within the stop level and the node's expansion
        // state is true; the model must also implement StateModel for the cast to succeed.
        int tNewLevel = iCurrentLevel.intValue() + 1;

        // first, is this thing past the last level we want to go to or not expanded.
        if(tNewLevel <= iStopLevel && ((Boolean)((StateModel)iModel).getState(node, StateType.EXPANSION)).booleanValue())
        {

            // Grab the children and determine if there any.
            Iterator tChildIter = iModel.getChildren(node);
            // Childless nodes are not pushed, so every stacked level has at least one node to
            // return.
            if(tChildIter != null && tChildIter.hasNext())
            {
                // push the current position
                iLevelStack.push(iNodeIter);
                // Saves the parent's position so the count resumes from it once the children are
                // done.
                iLevelNodeNumberStack.push(StaticIntProvider.SINGLETON.get(iCurrentLevelNodeNumber));
                // The children get their own window, counted from just below the start index.
                iCurrentLevelNodeNumber = iStartNodeNumber - 1;

                // set the new position
                iNodeIter = tChildIter;
                iCurrentLevel = StaticIntProvider.SINGLETON.get(tNewLevel);
            }
        }
    }

    /**
     * Locates the NavigationTag that is the parent of this tag, search up the parent list until a NavigationTag is found
     * @return NavigationTag returns null if no parent NavigationTag is found
     */
    protected NavigationTag findParentNavigationTag()
    {
        Object tParent = this;

        do
        {
            // Starts with this tag's own parent and stops at the first NavigationTag or at the top
            // of the tag tree, where getParent returns null.
            tParent = ((Tag)tParent).getParent();
        }
        while (!(tParent instanceof NavigationTag) && tParent != null);

        if (tParent == null)
        {
            if (iLogger.isLogging(100))
            {
                iLogger.message(100, "findParentNavigationTag", EngineMessages.ERROR_WRONG_NAV_PARENT);
            }
        }

        return (NavigationTag)tParent;
    }

    // helper functions
    protected void setScriptingVariableValue(final String label, final Object value)
    {
        // A null value removes the attribute so the body never sees a value left from an earlier
        // node.
        if (value != null)
        {
            pageContext.setAttribute(label, value, PageContext.PAGE_SCOPE);
        }
        else
        {
            pageContext.removeAttribute(label, PageContext.PAGE_SCOPE);
        }
    }
    
    /**
     * helper class for variable info
     *
     */
    public static class TEI extends TagExtraInfo
    {

        /** holds the VariableInfo[] to pass back to the JSP container. */
        private static VariableInfo[] vi;

        static {
            // The names must match the ones set through setScriptingVariableValue; NESTED scope
            // makes the variables visible only inside the tag body.
            NavigationLoopTag.TEI.vi = new VariableInfo[3];

            // Resource, scripting variable.
            NavigationLoopTag.TEI.vi[0] = new VariableInfo("wpsNavNode", "com.ibm.portal.navigation.NavigationNode",
                    true, VariableInfo.NESTED);

            // TreeLevel, the level in the actual hierachical tree.
            NavigationLoopTag.TEI.vi[1] = new VariableInfo("wpsNavTreeLevel", "java.lang.Integer", true,
                    VariableInfo.NESTED);

            // Level, this is the level value adjusted for the request levels.
            NavigationLoopTag.TEI.vi[2] = new VariableInfo("wpsNavLevel", "java.lang.Integer", true,
                    VariableInfo.NESTED);
        }

        /**
         * Returns the variable info structure implied by the given TagData instance.
         * 
         * @param aTagData TagData contains tag attributes that are known to the translator at translation time.
         * @return VariableInfo[] the array of VariableInfo objects
         */
        public VariableInfo[] getVariableInfo(TagData aTagData)
        {
            // The same static array is returned for every use, whatever the tag data.
            return NavigationLoopTag.TEI.vi;
        }
    }
}
