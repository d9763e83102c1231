package com.ibm.wps.engine.tags;

import com.ibm.portal.ModelException;
import com.ibm.portal.navigation.NavigationModel;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.navigation.SelectionModel;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.model.NavigationModelUtil;
import com.ibm.wps.state.utils.StaticIntProvider;
import com.ibm.wps.util.StringUtils;

import java.util.Iterator;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.TagSupport;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * Tag that provides the navigation model and the selection model
 * as scripting variables.
 *
 * @see com.ibm.portal.navigation.SelectionModel
 */
public class NavigationTag extends TagSupport {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
 
    private static final Logger iLogger = LogManager.getLogManager().getLogger(NavigationTag.class);

    /**
     * These fields hold the state computed by doStartTag and are cleared by resetCustomAttributes.
     */
    NavigationNode iStartNode = null;
    NavigationModel iNavigationModel = null;
    SelectionModel iSelectionModel = null;
    /**
     * 0 means not set, because the setter accepts only positive values. In that case doStartTag
     * derives the start level from the request.
     */
    int iStartLevel = 0;
    int iStartNodeLevel = 0;    
    /**
     * Integer.MAX_VALUE means there is no stop level, and none is then published to the request.
     */
    int iStopLevel = Integer.MAX_VALUE;
    boolean iComputeNumLevelsToDisplay = false;

    /**
     * Get navigation tag of the parent as they can be nested
     * 
     * @param tag
     * @return NavigationTag of the parent or null if there is no parent tag
     */
    protected static NavigationTag getParentNavigationTag(Tag tag) {
        if (tag.getParent() == null) {
            return null;
        }
        if (tag.getParent() instanceof NavigationTag) {
            return (NavigationTag) tag.getParent();
        }
        return getParentNavigationTag(tag.getParent());
    }

    /**
     * Declares the four page-scope variables as NESTED, so they are visible only inside the tag
     * body. Their names must match the constants below.
     */
    public static class TEI extends TagExtraInfo {
        /**
         * The same static array is returned for every tag instance.
         */
        private static VariableInfo[] vi = new VariableInfo[4];
        
        static {
            vi[0] = new VariableInfo(WPS_NAV_MODEL, NavigationModel.class.getName(), true, VariableInfo.NESTED);
            vi[1] = new VariableInfo(WPS_NAV_MODEL_UTIL, NavigationModelUtil.class.getName(), true, VariableInfo.NESTED);
            vi[2] = new VariableInfo(WPS_SELECTION_MODEL, SelectionModel.class.getName(), true, VariableInfo.NESTED);
            vi[3] = new VariableInfo(WPS_NUM_LEVELS_TO_DISPLAY, Integer.class.getName(), true, VariableInfo.NESTED);
        }

        
        /*
         * (non-Javadoc)
         * @see javax.servlet.jsp.tagext.TagExtraInfo#getVariableInfo(TagData)
         */
        public VariableInfo[] getVariableInfo(TagData aTagData) {
            return vi;
        }
    }

    public final static String WPS_NAV_MODEL = "wpsNavModel";
    public final static String WPS_NAV_MODEL_UTIL = "wpsNavModelUtil";
    public final static String WPS_SELECTION_MODEL = "wpsSelectionModel";
    public final static String WPS_NUM_LEVELS_TO_DISPLAY = "wpsNumLevelsToDisplay";

    /*
     * (non-Javadoc)
     * @see javax.servlet.jsp.tagext.TagSupport#doStartTag()
     */
    public int doStartTag() {
        int result = SKIP_BODY;

        if (iLogger.isLogging(112))
            iLogger.entry(112, "doStartTag()");
        
        try{
            
            // only get start level if we don't have one
            if (iStartLevel == 0) {
                // Stop level of an enclosing navigation tag, if any. Example: an outer tag
                // stopping at 2 makes this tag start at 3. With no attribute, it starts at 1.
                Integer startLevel = (Integer)pageContext.getRequest().getAttribute("com.ibm.wps.navigation.end.level");
                if (iLogger.isLogging(112))
                    iLogger.text(112, 
                                 "doStartTag()", 
                                 "startLevel from request is " + startLevel);
                if (startLevel != null) {
                    iStartLevel = ((startLevel.intValue()) + 1);
                } else {
                    iStartLevel = 1;
                }
            }
            
            
            // Published before any check, so that nested navigation and shift tags see this tag's
            // stop level. Removing it otherwise keeps an outer tag's value from applying inside.
            // The attribute changes even when the body is skipped.
            if (iStopLevel < Integer.MAX_VALUE) {
                pageContext.getRequest().setAttribute("com.ibm.wps.navigation.end.level", StaticIntProvider.SINGLETON.get(iStopLevel));
            } else {
                // need to remove the request attribute
                pageContext.getRequest().removeAttribute("com.ibm.wps.navigation.end.level");
            }
            
            if (iLogger.isLogging(112)){
                StringBuffer sb = new StringBuffer("startLevel is ");
                sb.append(iStartLevel);
                sb.append(", stopLevel is ");
                sb.append(iStopLevel);
                iLogger.text(112, "doStartTag()", sb.toString());
            }
            
            // A start level above the stop level shows nothing.
            if (iStartLevel <= iStopLevel){
                // get the ModelUtil from the current request
                HttpServletRequest req = (HttpServletRequest) pageContext.getRequest();
                NavigationModelUtil navModelUtil = NavigationModelUtil.from(req);
                setScriptingVariableValue(WPS_NAV_MODEL_UTIL, navModelUtil);   
                
                // Get the selection model from the request
                ModelUtil modelUtil = ModelUtil.from(req);
                iSelectionModel = modelUtil.getNavigationSelectionModel();
                
                // A model set through setNavigationModelFromRequest takes precedence. If it is
                // null, the request's navigation model is used.
                if (iNavigationModel == null) {
                    iNavigationModel = modelUtil.getNavigationModel();
                }

                // set the starting node
                iStartNode = (NavigationNode) iNavigationModel.getRoot();
                // Starts at the root, at level 0, then walks iStartLevel entries of the selection
                // path. Afterwards iStartNodeLevel equals the number of entries taken.
                iStartNodeLevel = 0;
                if (iStartLevel > 0) {
                    Iterator modelIterator = iSelectionModel.iterator();
                    int i=0;
                    // walk the selection path down to the start level
                    while ((i<iStartLevel) && modelIterator.hasNext()) {
                        iStartNode = (NavigationNode)modelIterator.next();
                        iStartNodeLevel = (i+1);
                        i++;
                    }
                    // The selection path is shorter than the start level, so there is nothing to
                    // show at that level.
                    if (i < iStartLevel) {
                        if (iLogger.isLogging(112))
                            iLogger.exit(112, "doStartTag()", result);
                        return result;
                    }
                }
                    
                // After a full walk the start node sits at the start level, so this only checks
                // that it has children.
                if (hasChildAtStartLevel(iStartNode, iStartLevel, iStartNodeLevel)){
                    if (iComputeNumLevelsToDisplay) {
                        int maxLevel = 0;
                        maxLevel = computeMaxLevel(iStartNode, iStartNodeLevel, iStopLevel, maxLevel);
                        // Example: a start level of 2 and a deepest level with children of 4 give
                        // 3 levels to display.
                        setScriptingVariableValue(WPS_NUM_LEVELS_TO_DISPLAY, StaticIntProvider.SINGLETON.get(maxLevel-iStartLevel+1));
                    }
                    
                    setScriptingVariableValue(WPS_NAV_MODEL, iNavigationModel);
                    setScriptingVariableValue(WPS_SELECTION_MODEL, iSelectionModel);
                    result = EVAL_BODY_INCLUDE;
                }
            }
        } catch (Throwable t) {
            // result is set only after all variables, so a failure leaves SKIP_BODY. Variables set
            // earlier, such as the model util, remain in page scope.
            iLogger.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, t);
        }

        if (iLogger.isLogging(112))
            iLogger.exit(112, "doStartTag()", result);

        return result;
    }


    /*
     * (non-Javadoc)
     * @see javax.servlet.jsp.tagext.TagSupport#doEndTag()
     */
    public int doEndTag() {
        // Reset after every use, so a reused handler starts again from the defaults and rereads
        // the start level from the request.
        resetCustomAttributes();
        return EVAL_PAGE;
    }

    /**
     * Reset the values of the custom attributes of this tag to the default values.
     * Extending classes must call this implementation when overriding this method.
     * 
     * {@inheritDoc}
     */    
    public void resetCustomAttributes() {
        iStartLevel = 0;
        iStartNodeLevel = 0;        
        iStopLevel = Integer.MAX_VALUE;
        iComputeNumLevelsToDisplay = false;
        iStartNode = null;
        iNavigationModel = null;
        iSelectionModel = null;
    }

    /**
     * Set a scripting variable with the given key and value
     */
    protected void setScriptingVariableValue(String key, Object value) {
        // A null value removes the attribute, so a value from an earlier use does not stay
        // visible.
        if(value != null){
            pageContext.setAttribute(key, value, PageContext.PAGE_SCOPE);
        }
        else{
            pageContext.removeAttribute(key,PageContext.PAGE_SCOPE);
        }
    }

    /**
     * This function recursively compares the "aCurrentLevel" to the desired "aStartLevel"
     * until the desired start level is hit or we don't find anymore children (thus level
     * really doesn't exist).  Upon finding the desired start level, it checks to make sure
     * it has a child.
     */
    protected boolean hasChildAtStartLevel(NavigationNode aNode, 
                                           int aStartLevel, 
                                           int aCurrentLevel) throws ModelException {
        if (iLogger.isLogging(112))
            iLogger.entry(112, 
                          "hasChildAtStartLevel()", 
                          new Object[] { aNode, new Integer(aStartLevel), 
                                         new Integer(aCurrentLevel) });

        if (aNode == null) {
            if (iLogger.isLogging(112))
                iLogger.exit(112, "hasChildAtStartLevel()", false);
            return false;
        }

        boolean foundContent = false;

        // At the target level, the answer is whether this node has children.
        if (aStartLevel == aCurrentLevel) {
            foundContent = iNavigationModel.hasChildren(aNode);
        } else {

            Iterator iter = iNavigationModel.getChildren(aNode);

            if (iter == null) {
                // here, foundContent should be false
            } else if (iter.hasNext()) {
                // Already at or past the start level with a child present, so content exists.
                if (aCurrentLevel >= aStartLevel) {
                    if (iLogger.isLogging(112))
                        iLogger.exit(112, "hasChildAtStartLevel()", true);
                    return true;
                }

                // Otherwise descend one level, depth first, and stop at the first child subtree
                // that has content. A null or empty child iterator yields false.
                aCurrentLevel++;

                while ((!foundContent) && iter.hasNext()) {
                    foundContent = hasChildAtStartLevel((NavigationNode) iter.next(), aStartLevel, aCurrentLevel);
                }
            }
        }

        if (iLogger.isLogging(112))
            iLogger.exit(112, "hasChildAtStartLevel()", foundContent);

        return foundContent;
    }

    /**
     * this function recurses down model tree to find the maximum depth of the model.
     * In this context "maximum depth of the model" is the maximum distance from the 
     * initial "node" passed in to the bottom of the model, where the model can be
     * stopped/shortened by the passed in "endLevel"
     **/
    protected int computeMaxLevel(NavigationNode node, 
                                  int level, 
                                  int endLevel,                         
                                  int maxLevel) 
        throws ModelException {

        // Records the level of every node that has children, and descends only while the next
        // level is below endLevel. Example: a node at level 2 with children and endLevel 3 returns
        // 2, because children at level 3 are not visited.
        Iterator iter = iNavigationModel.getChildren(node);
        
        if (iter!=null && iter.hasNext()) {
            if ( level > maxLevel) {
                maxLevel = level;
            }
            
            if (level < endLevel) {
                level++;
                while ((level<endLevel) && iter.hasNext()) {
                    // maxLevel is passed through each call, so a subtree can only raise it.
                    maxLevel = computeMaxLevel((NavigationNode)iter.next(), level, endLevel, maxLevel);
                }
            }
        }
        return maxLevel;
    }
    
    /**
     * Sets the start level.  If the passed in value cannot be converted to a Integer,
     * or the converted valud is <= 0, it is ignored.
     */
    public void setStartLevel(String s) {
        Integer newStartLevel = null;

        try {
            newStartLevel = Integer.valueOf(s);
        } catch (NumberFormatException e) {
            if (iLogger.isLogging(100)) {
                iLogger
                    .message(100,
                                            "setStartLevel",
                             EngineMessages.ERROR_NOT_VALID_STARTLEVEL,
                             e);
            }
        }

        // Null or unparsable input arrives here as null. Zero or negative values are ignored, and
        // the previous start level is kept.
        if (newStartLevel != null && newStartLevel.intValue() > 0) {
            iStartLevel = newStartLevel.intValue();
        } else {
            if (iLogger.isLogging(100)) {
                iLogger.message(100,
                                "setStartLevel",
                                EngineMessages.ERROR_STARTLEVEL);
            }
        }
    }

    /**
     * Sets the stop level.  If the passed in value cannot be converted to a Integer,
     * or the converted value is <= 0, it is ignored.
     */
    public void setStopLevel(String s) {
        Integer newStopLevel = null;

        try {
            newStopLevel = Integer.valueOf(s);
        } catch (NumberFormatException e) {
            if (iLogger.isLogging(100)) {
                iLogger.message(100,
                                "setStopLevel",
                                EngineMessages.ERROR_NOT_VALID_STOPLEVEL,
                                e);
            }
        }

        // Null, unparsable, zero or negative input keeps the previous stop level.
        if ((newStopLevel != null) && newStopLevel.intValue() > 0) {
            iStopLevel = newStopLevel.intValue();
        } else {
            if (iLogger.isLogging(100)) {
                iLogger.message(100, 
                                "setStopLevel",
                                EngineMessages.ERROR_STOPLEVEL);
            }
        }
    }
    
    /**
     * Sets whether the number of levels to display is computed.
     */
    public void setComputeNumLevelsToDisplay(String s) {
        Boolean b = StringUtils.booleanOf(s);
            iComputeNumLevelsToDisplay = b.booleanValue();
    }

    
    
    /**
     * Uses the navigation model stored in the request attribute with the given name.
     */
    public void setNavigationModelFromRequest(final String s) {
        try {
            ServletRequest req = pageContext.getRequest();
            // A missing attribute gives null, so doStartTag uses the request's default model. A
            // value of another type throws ClassCastException, which is logged and leaves the
            // previous model in place.
            iNavigationModel = (NavigationModel) req.getAttribute(s); 
        } catch (Exception e) {
            iLogger.message(100, 
                            "setNavigationModelFromRequest", 
                            EngineMessages.ERROR_UNEXPECTED_EXCEPTION, 
                            e);
        }
    }

    /**
     * These getters return state from the last doStartTag, and doEndTag clears it. The values are
     * therefore meaningful only while the tag body is processed.
     */
    public SelectionModel getSelectionModel() {
        return iSelectionModel;
    }

    public NavigationModel getNavigationModel() {
        return iNavigationModel;
    }

    public NavigationNode getStartNode() {
        return iStartNode;
    }
    
    public int getStartNodeLevelValue() {
        return iStartNodeLevel;
    }
    
    public int getStartLevelValue() {
        return iStartLevel;
    }

    public int getStopLevelValue() {
        return iStopLevel;
    }
}
