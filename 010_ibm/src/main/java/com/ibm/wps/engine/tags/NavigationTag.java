package com.ibm.wps.engine.tags;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.identification.Identification;
import com.ibm.portal.navigation.NavigationModel;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.navigation.SelectionModel;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.model.NavigationModelUtil;
import com.ibm.wps.util.StaticIntFactoryImpl;
import com.ibm.wps.util.StringUtils;

import java.util.Iterator;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.TagSupport;
import javax.servlet.jsp.tagext.VariableInfo;

public class NavigationTag extends TagSupport {
    private static final long serialVersionUID = 6101L;

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(NavigationTag.class);

    NavigationNode iStartNode = null;

    NavigationModel<NavigationNode> iNavigationModel = null;

    SelectionModel<NavigationNode> iSelectionModel = null;

    /**
     * 0 means not set; doStartTag then derives the start level.
     */
    int iStartLevel = 0;

    int iStartNodeLevel = 0;

    /**
     * Integer.MAX_VALUE means no stop level.
     */
    int iStopLevel = Integer.MAX_VALUE;

    boolean iComputeNumLevelsToDisplay = false;

    boolean iIgnoreExpansionState = false;

    private String iStartingNode = null;

    public static final String WPS_NAV_MODEL = "wpsNavModel";

    public static final String WPS_NAV_MODEL_UTIL = "wpsNavModelUtil";

    public static final String WPS_SELECTION_MODEL = "wpsSelectionModel";

    public static final String WPS_NUM_LEVELS_TO_DISPLAY = "wpsNumLevelsToDisplay";

    private static Identification identification;

    /**
     * Returns {@link Identification} service
     * 
     * @return the service, or <code>null</code> if the lookup failed
     */
    protected static Identification getIdentification() {
        // The service is cached in a static field after the first successful lookup. A failed
        // lookup leaves it null, so the next call tries again.
        if (identification == null) {
            InitialContext context;
            try {
                context = new InitialContext();
                identification = (Identification) context.lookup("portal:service/Identification");
            } catch (NamingException e) {
                LOGGER.message(100, "getIdentification()", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
            }
        }
        return identification;
    }

    /*
     * @see javax.servlet.jsp.tagext.Tag#doStartTag()
     */
    public int doStartTag() {
        boolean logging = LOGGER.isLogging(112);
        int result = TagSupport.SKIP_BODY;
        if (logging) {
            LOGGER.entry(112, "doStartTag()");
        }
        try {
            // A start level of 0 means no usable startLevel attribute was given, because
            // setStartLevel only accepts values above 0. An enclosing tag's stop level then
            // decides the start: an outer stop level of 2 makes this tag start at level 3. Without
            // an enclosing tag, it starts at level 1.
            if (iStartLevel == 0) {
                //Work with nested navigation tags
                //get the endLevel from Request Scope
                Integer endLevelValue = (Integer) pageContext.getRequest().getAttribute("com.ibm.wps.navigation.end.level");
                if(logging){
                	LOGGER.text(112, "doStartTag()", "startLevel from request is "+endLevelValue);
                }
                if(endLevelValue != null){
                	//set the startLevel to 1 beneath the endLevel
                	iStartLevel = endLevelValue.intValue()+1;
                }else{
                	//default is 1
                	iStartLevel = 1;
                }
            }
            // Publishes this tag's stop level so that nested navigation tags can start below it.
            // An unbounded stop level removes the attribute instead, so a nested tag does not pick
            // up a value left by an earlier tag.
            if (iStopLevel < Integer.MAX_VALUE) {
            	//set the end level to the request scope to work with nested navigation levels
            	pageContext.getRequest().setAttribute("com.ibm.wps.navigation.end.level",StaticIntFactoryImpl.SINGLETON.get(iStopLevel));
            } else {
            	pageContext.getRequest().removeAttribute("com.ibm.wps.navigation.end.level");
            }
            if (logging) {
                StringBuffer message = new StringBuffer("startLevel is ");
                message.append(iStartLevel);
                message.append(", stopLevel is ");
                message.append(iStopLevel);
                LOGGER.text(112, "doStartTag()", message.toString());
            }
            // A start level beyond the stop level leaves nothing to render, so the body is
            // skipped.
            if (iStartLevel <= iStopLevel) {
                HttpServletRequest httpRequest = (HttpServletRequest) pageContext.getRequest();
                setScriptingVariableValue(WPS_NAV_MODEL_UTIL, NavigationModelUtil.from(httpRequest));

                ModelUtil mu = ModelUtil.from(httpRequest);
                iSelectionModel = mu.getNavigationSelectionModel();
                // A model that is already set is kept. resetCustomAttributes clears it at the end
                // of every tag.
                if (iNavigationModel == null) {
                    iNavigationModel = mu.getNavigationModel();
                }

                // If a starting node iStartingNode was defined via startingNode
                // Retrieve the navigation node for this wpid.
                if (iStartingNode != null) {
                    if (logging) {
                        LOGGER.text(112, "doStartTag()", "Starting node is " + iStartingNode);
                    }
                    final ObjectID oid = getIdentification().deserialize(iStartingNode);
                    NavigationNode node = iNavigationModel.getLocator().findByID(oid);
                    iStartNode = (NavigationNode) node;
                    // An unknown starting node skips the body.
                    if (iStartNode == null) {
                        if (logging) {
                            LOGGER.text(112, "doStartTag()", "Starting node was not found");
                        }
                        return result;
                    }
                } else {
                    iStartNode = (NavigationNode) iNavigationModel.getRoot();
                }

                // Walk down the selection path to the node at the start level.

                iStartNodeLevel = 0;
                // With no starting node, the n-th node from the selection iterator counts as level
                // n. For example, startLevel 2 takes the second selected node, and iStartNodeLevel
                // becomes 2. If the selection path is shorter than the start level, the body is
                // skipped.
                if ((iStartLevel > 0) && (iStartingNode == null)) {

                    Iterator<NavigationNode> iter = iSelectionModel.iterator();

                    int i = 0;
                    while ((i < iStartLevel) && iter.hasNext()) {
                        iStartNode = iter.next();
                        iStartNodeLevel = i + 1;
                        i++;
                    }
                    if (i < iStartLevel) {
                        if (logging) {
                            LOGGER.exit(112, "doStartTag()", result);
                        }
                        return result;
                    }

                } else {
                    // If this drill down starts from iStartingNode the navigation model will start from iStartingNode and
                    // therefore it includes all its ancestors. To the iStartNodeLevel of the navigation model
                    // it should have relative sense to the iStartingNode
                    if (iStartingNode != null) {
                        // With a starting node, iStartNodeLevel becomes its number of ancestors in
                        // the model. A node below a parent and a root gets 2, so the start level
                        // is measured the same way as on the selection path.
                        NavigationNode tempNode = (NavigationNode)iNavigationModel.getParent(iStartNode);
                        while (tempNode != null) {
                            iStartNodeLevel++;
                            tempNode = (NavigationNode)iNavigationModel.getParent(tempNode);
                        }

                    }
                }

                // The body is only evaluated if at least one node at the start level below
                // iStartNode has children. Otherwise the result stays SKIP_BODY.
                if (hasChildAtStartLevel(iStartNode, iStartLevel, iStartNodeLevel)) {
                    if (iComputeNumLevelsToDisplay) {
                        int numLevelsToDisplay = computeMaxLevel(iStartNode, iStartNodeLevel, iStopLevel, 0);
                        // The count is inclusive. A deepest level of 4 with startLevel 2 publishes
                        // 3.
                        setScriptingVariableValue(WPS_NUM_LEVELS_TO_DISPLAY, StaticIntFactoryImpl.SINGLETON
                                .get(numLevelsToDisplay - iStartLevel + 1));

                    }
                    setScriptingVariableValue(WPS_NAV_MODEL, iNavigationModel);
                    setScriptingVariableValue(WPS_SELECTION_MODEL, iSelectionModel);

                    result = TagSupport.EVAL_BODY_INCLUDE;
                }
            }
        } catch (Throwable e) {
            // Any failure, including a failed Identification lookup, ends up here. It is logged
            // and the body is skipped, because result becomes EVAL_BODY_INCLUDE only as the last
            // step.
            LOGGER.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
        }
        if (logging) {
            LOGGER.exit(112, "doStartTag()", result);
        }
        return result;
    }

    /*
     * @see javax.servlet.jsp.tagext.Tag#doEndTag()
     */
    public int doEndTag() {
        boolean logging = LOGGER.isLogging(112);
        if (logging) {
            LOGGER.entry(112, "doEndTag()", new Object[] {});
        }

        // Clears all attribute state so the next use of this handler starts from the defaults. The
        // end level is removed, so a following tag on the same request no longer derives its start
        // level from this one.
        resetCustomAttributes();
        // remove nested navigation attribute
        pageContext.getRequest().removeAttribute("com.ibm.wps.navigation.end.level");

        // continue evaluating the rest of the page
        int rc = TagSupport.EVAL_PAGE;
        if (logging) {
            LOGGER.exit(112, "doEndTag()", rc);
        }
        return rc;
    }

    public void resetCustomAttributes() {
        iStartLevel = 0;
        iStartNodeLevel = 0;
        iStopLevel = Integer.MAX_VALUE;
        iComputeNumLevelsToDisplay = false;
        iIgnoreExpansionState = false;
        iStartNode = null;
        iStartingNode = null;
        iNavigationModel = null;
        iSelectionModel = null;
    }

    /**
     * A null value removes the page attribute, so a value set by an earlier tag on the page is not
     * exposed.
     */
    protected void setScriptingVariableValue(String aName, Object aValue) {
        if (aValue != null) {
            pageContext.setAttribute(aName, aValue, PageContext.PAGE_SCOPE);
        } else {
            pageContext.removeAttribute(aName, PageContext.PAGE_SCOPE);
        }
    }

    /**
     * Returns true if the node has at least a child ad the aCurrentLevel (startingNode's level is zero) or its children's (or their descendants) level reached
     * aStartLevel, false otherwise
     * 
     * @param aNode The node.
     * @param aStartLevel The startingLevel
     * @param aCurrentLevel The current level reached by the recursion. Starts with zero.
     * @return Boolean
     */
    protected boolean hasChildAtStartLevel(NavigationNode aNode, int aStartLevel, int aCurrentLevel)
            throws ModelException {
        boolean result = false;
        boolean logging = LOGGER.isLogging(112);
        if (logging) {
            LOGGER.entry(112, "hasChildAtStartLevel(aNode, aStartLevel, aCurrentLevel)", new Object[] {
                    aNode, new Integer(aStartLevel), new Integer(aCurrentLevel) });
        }
        // A null node never has a child at the start level.
        if (aNode == null) {
            if (logging) {
                LOGGER.exit(112, "hasChildAtStartLevel(aNode, aStartLevel, aCurrentLevel)", result);
            }
            return result;
        }
        // Stop the recursion
        if (aStartLevel == aCurrentLevel) {
            result = iNavigationModel.hasChildren(aNode);
        } else {
            Iterator children = iNavigationModel.getChildren(aNode);
            if (children != null && children.hasNext()) {
                // A node that is already below the start level counts as soon as it has any child.
                // This happens when the level count includes a starting node's ancestors.
                if (aCurrentLevel >= aStartLevel) {
                    result = true;
                    if (logging) {
                        LOGGER.exit(112, "hasChildAtStartLevel(aNode, aStartLevel, aCurrentLevel)",
                                result);
                    }
                    return result;
                }
                // drill one level below
                aCurrentLevel++;
                // Depth-first search that stops at the first subtree that satisfies the condition.
                while (!result && children.hasNext()) {
                    result = hasChildAtStartLevel((NavigationNode) children.next(), aStartLevel, aCurrentLevel);
                }
            }
        }
        if (logging) {
            LOGGER.exit(112, "hasChildAtStartLevel(aNode, aStartLevel, aCurrentLevel)", result);
        }
        return result;
    }

    /**
     * Computes the depth of the defined tree till the aStopLevel.
     * 
     * @param aNode The start node.
     * @param aCurrentLevel The current level of the recursion.
     * @param aStopLevel The stop level.
     * @param aMaxLevel The current maximum level of the tree reached.
     * @return the level reached.
     * @throws ModelException If an error occurs while retrieving node children.
     */
    protected int computeMaxLevel(NavigationNode aNode, int aCurrentLevel, int aStopLevel, int aMaxLevel)
            throws ModelException {
        // Nodes without children never raise the maximum. aMaxLevel carries the deepest level
        // found so far through the recursion.
        Iterator children = iNavigationModel.getChildren(aNode);
        if (children != null && children.hasNext()) {
            if (aCurrentLevel > aMaxLevel) {
                aMaxLevel = aCurrentLevel;
            }
            if (aCurrentLevel < aStopLevel) {
                aCurrentLevel++;
                // Children are only visited while the next level is below aStopLevel. With stop
                // level 3, a node at level 1 sends its children in as level 2, and they go no
                // deeper.
                while (aCurrentLevel < aStopLevel && children.hasNext()) {
                    aMaxLevel = computeMaxLevel((NavigationNode) children.next(), aCurrentLevel, aStopLevel, aMaxLevel);
                }
            }
        }
        return aMaxLevel;
    }

    /**
     * Set the starting level of this drill down.
     */
    public void setStartLevel(String aStartLevel) {
        Integer startLevelInt = null;
        try {
            startLevelInt = Integer.valueOf(aStartLevel);
        } catch (NumberFormatException e) {
            if (LOGGER.isLogging(100)) {
                LOGGER.message(100, "setStartLevel", EngineMessages.ERROR_NOT_VALID_STARTLEVEL_0, e);
            }
        }
        // Non-numeric, null or non-positive values are logged and ignored, which keeps the
        // previous value. A value of 0 then makes doStartTag derive the start level.
        if (startLevelInt != null && startLevelInt.intValue() > 0) {
            iStartLevel = startLevelInt;
        } else {
            if (LOGGER.isLogging(100)) {
                LOGGER.message(100, "setStartLevel", EngineMessages.ERROR_STARTLEVEL_0);
            }
        }
    }

    /**
     * Set the stop level of this drill down.
     */
    public void setStopLevel(String aStopLevel) {
        Integer stopLevelInt = null;
        try {
            stopLevelInt = Integer.valueOf(aStopLevel);
        } catch (NumberFormatException e) {
            if (LOGGER.isLogging(100)) {
                LOGGER.message(100, "setStopLevel", EngineMessages.ERROR_NOT_VALID_STOPLEVEL_0, e);
            }
        }
        // Non-numeric, null or non-positive values are logged and ignored, so the stop level stays
        // unbounded unless it was set before.
        if (stopLevelInt != null && stopLevelInt.intValue() > 0) {
            iStopLevel = stopLevelInt;
        } else {
            if (LOGGER.isLogging(100)) {
                LOGGER.message(100, "setStopLevel", EngineMessages.ERROR_STOPLEVEL_0);
            }
        }
    }

    public void setComputeNumLevelsToDisplay(String aComputeNumLevel) {
        iComputeNumLevelsToDisplay = StringUtils.booleanOf(aComputeNumLevel);
    }

    public void setIgnoreExpansionState(String aIgnoreExpansionState) {
        iIgnoreExpansionState = StringUtils.booleanOf(aIgnoreExpansionState);
    }

    /**
     * Set the uniqueName of the root of the subtree to represent in this DrillDown.
     */
    public void setScopeUniqueName(String aScopeUniqueName) {
        iStartingNode = aScopeUniqueName;
    }

    public SelectionModel<NavigationNode> getSelectionModel() {
        return iSelectionModel;
    }

    public NavigationModel<NavigationNode> getNavigationModel() {
        return iNavigationModel;
    }

    /**
     * Return the startNode of this navigation.
     * 
     * @return navigationNode
     */
    public NavigationNode getStartNode() {
        return iStartNode;
    }

    /**
     * Get the level of the startNode.
     * 
     * @return iStartNodeLevel
     */
    public int getStartNodeLevelValue() {
        return iStartNodeLevel;
    }

    /**
     * Start level setting
     * 
     * @return iStartLevel
     */
    public int getStartLevelValue() {
        return iStartLevel;
    }

    /**
     * Stop level setting.
     * 
     * @return iStopLevel
     */
    public int getStopLevelValue() {
        return iStopLevel;
    }

    /**
     * Defines the setting for the expansion state of the tree nodes. If <code>true</code> focus on selected navigation node. If <code>false</code> use
     * expansion state of nodes.
     * 
     * @return iIgnoreExpansionState
     */
    public boolean getIgnoreExpansionStateValue() {
        return iIgnoreExpansionState;
    }

    /**
     * Get navigation tag of the parent as they can be nested
     * 
     * @param tag
     * @return NavigationTag of the parent or null if there is no parent tag
     */
    protected static NavigationTag getParentNavigationTag(Tag tag) {
        // Walks up through the enclosing tags and returns the nearest NavigationTag. Tags of other
        // types in between are skipped.
        if (tag.getParent() == null) {
            return null;
        }
        if (tag.getParent() instanceof NavigationTag) {
            return (NavigationTag) tag.getParent();
        }
        return getParentNavigationTag(tag.getParent());
    }

    /**
     * The TagExtraInfo class for NavigationTag. Required to set the scripting variables to use in the tag implementation.
     */
    public static class TEI extends TagExtraInfo {
        /**
         * Declares the four page attributes set in doStartTag as scripting variables. NESTED makes
         * them visible only between the start and end tag.
         */
        private static VariableInfo[] vi = new VariableInfo[4];

        static {
            int i = 0;
            vi[i++] = new VariableInfo(WPS_NAV_MODEL, "com.ibm.portal.navigation.NavigationModel", true,
                    VariableInfo.NESTED);
            vi[i++] = new VariableInfo(WPS_NAV_MODEL_UTIL, "com.ibm.wps.model.NavigationModelUtil", true,
                    VariableInfo.NESTED);
            vi[i++] = new VariableInfo(WPS_SELECTION_MODEL, "com.ibm.portal.navigation.SelectionModel", true,
                    VariableInfo.NESTED);
            vi[i++] = new VariableInfo(WPS_NUM_LEVELS_TO_DISPLAY, "java.lang.Integer", true, VariableInfo.NESTED);
        }

        public VariableInfo[] getVariableInfo(TagData td) {
            return vi;
        }
    }

}
