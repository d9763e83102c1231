package com.ibm.wps.engine.tags;

import com.ibm.portal.ModelException;
import com.ibm.portal.navigation.NavigationModel;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.navigation.SelectionModel;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.model.NavigationModelUtil;
import com.ibm.wps.util.StringUtils;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.servlet.ServletRequest;
import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.TagSupport;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * Implementation of the '&lt;wps:navigation&gt;' tag.
 * <p>
 * The &lt;wps:navigation&gt; tag iterates over currently active Page Selections.
 * All the Page Selection logic should be specified in the body of the &lt;wps:navigation&gt; tag.
 * </p>
 * <p>
 * The page populates the following run-time variables and makes them available for use by other taglibs:
 * <ul>
 * <li>wpsNavModel - The navigation model;</li>
 * <li>wpsNavModelUtil - The navigation model utility;</li>
 * <li>wpsSelectionModel - The selection model.</li>
 * </ul>
 * </p>
 * <p>
 * The page accepts these custom attributes:
 * <ul>
 * <li>startLevel - Defines the starting navigation level to render. If not set, the level following the stop
 * level stored on the request by a previous navigation tag is used, or 1 if there is none.</li>
 * <li>stopLevel - Defines the stop navigation level for rendering. This is specified as an integer value.</li>
 * <li>navigationModelFromRequest - Used to retrieve a custom navigation model object from
 * the ServletRequest object. This attribute's value is the name associated with the model object on the request
 *  object.</li>
 * <li>computeNumLevelsToDisplay - A boolean that when set to True, computes and makes available the number of levels between
 * the startLevel and the last possible stopLevel of a tree. The value is populated at run-time by the page.
 * Available to subsequent pages as '<em>wpsNumLevelsToDisplay</em>'.</li>
 * </ul>
 * </p>
 */
public class NavigationTag extends TagSupport {
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " +
    "(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or " +
    "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

  // Cached class object used to look up the logger
  static Class navigationTagClass;

  /**
   * The class object is cached in the static field so later lookups reuse it; if the class cannot
   * be loaded, classForName raises NoClassDefFoundError during class initialisation.
   */
  private static final Logger iLogger = LogManager.getLogManager().getLogger(navigationTagClass == null ? (navigationTagClass = classForName("com.ibm.wps.engine.tags.NavigationTag")) : navigationTagClass);

  // Custom attributes
  NavigationNode iStartNode;
  NavigationModel iNavigationModel;
  SelectionModel iSelectionModel;
  /**
   * Zero is a marker, not a level: doStartTag replaces it with the level after the stop level a
   * preceding navigation tag left on the request, or with 1 when there is none.
   */
  int iStartLevel = 0; // Default to 'get start level from request'
  int iStartNodeLevel = 1;
  /**
   * Integer.MAX_VALUE means no stop level; doStartTag then removes the shared request attribute
   * instead of publishing it.
   */
  int iStopLevel = Integer.MAX_VALUE; // Default to maximum
  boolean iComputeNumLevelsToDisplay;

  // Scripting Variables
  public static final String WPS_NAV_MODEL = "wpsNavModel";
  public static final String WPS_NAV_MODEL_UTIL = "wpsNavModelUtil";
  public static final String WPS_SELECTION_MODEL = "wpsSelectionModel";
  public static final String WPS_NUM_LEVELS_TO_DISPLAY = "wpsNumLevelsToDisplay";

  /**
   * <p>
   * Process the start tag.
   * </p>
   * @return An <code>int</code> status value - Returns <code>Tag.EVAL_BODY_INCLUDE</code> if the given
   * navigation selection tree is not the empty tree; otherwise, it returns <code>Tag.SKIP_BODY</code>.
   */
  public int doStartTag() {
    // Set default return value
    int result = SKIP_BODY; // You are done if no navigation tree 'selection'

    if (iLogger.isLogging(112))
        iLogger.entry(112, "doStartTag()");

    try {
      //If the request param is not specified as a custom attribute then get the same from request
      if(0 == iStartLevel){
        // This chains tags on one request: a previous tag with stopLevel 2 makes this tag start at
        // level 3.
        Integer startLevel = (Integer) super.pageContext.getRequest().getAttribute("com.ibm.wps.navigation.end.level");
        if (iLogger.isLogging(112))
            iLogger.text(112, "doStartTag()", "startLevel from request is " + startLevel);

        if(startLevel != null)
          iStartLevel = startLevel.intValue() + 1;
        else
          iStartLevel = 1;
      }

      // Publishing the stop level lets the next navigation tag continue one level below this one.
      // Removing it when unset makes a following tag without startLevel begin at 1 instead of
      // chaining off an older value.
      if(iStopLevel < Integer.MAX_VALUE){
        super.pageContext.getRequest().setAttribute("com.ibm.wps.navigation.end.level", new Integer(iStopLevel));
      } else {
        super.pageContext.getRequest().removeAttribute("com.ibm.wps.navigation.end.level");
      }

      if (iLogger.isLogging(112)) {
        StringBuffer sb = new StringBuffer("startLevel is ");
        sb.append(iStartLevel);
        sb.append(", stopLevel is ");
        sb.append(iStopLevel);
        iLogger.text(112, "doStartTag()", sb.toString());
      }

      // Start level is beyond the stop level - return SKIP_BODY
      if (iStartLevel > iStopLevel) {
        if (iLogger.isLogging(112))
          iLogger.exit(112, "doStartTag()", result);
        return result;
      }

      RunData runData = RunData.from(super.pageContext.getRequest());
      // Stuff NavigationModelUtil into a scripting variable in case it's needed later by
      // other tags.
      NavigationModelUtil navModelUtil = NavigationModelUtil.from(runData.getRequest());
      setScriptingVariableValue(WPS_NAV_MODEL_UTIL, navModelUtil);

      // Retrieve necessary models from the desktop run-data
      ModelUtil modelUtil = ModelUtil.from(runData.getRequest());

      iSelectionModel = modelUtil.getNavigationSelectionModel();

      // A model read through navigationModelFromRequest takes precedence; the default model is
      // used only when none was set or the request attribute was missing.
      if(iNavigationModel == null)
        iNavigationModel = modelUtil.getNavigationModel();

      iStartNode = (NavigationNode)iNavigationModel.getRoot();
      iStartNodeLevel = 1;

      // The root is level 1, and each node taken from the selection iterator moves the start node
      // one level down. With startLevel 3 and at least two selected nodes, the start node is the
      // second one and iStartNodeLevel is 3.
      if(iStartLevel > 1) {
          // Walk down the selection path to the node above the start level
          Iterator pageSelectionItr = iSelectionModel.iterator();
          int i; // lvl number of the start node of the tree
          for (i = 1; i < iStartLevel && pageSelectionItr.hasNext(); i++) {
            iStartNode = (NavigationNode)pageSelectionItr.next();
            iStartNodeLevel = i + 1;
          }
          // Start level is greater than the level of the last selected page
          // (we reached the end of the selection list), return SKIP_BODY
          if (i < iStartLevel) {
            if (iLogger.isLogging(112))
              iLogger.exit(112, "doStartTag()", result);
            return result;
          }
      }

      // Set the scripting variable
      if (hasChildAtStartLevel(iStartNode, iStartLevel, iStartNodeLevel)) {
        if(iComputeNumLevelsToDisplay){
          int maxLevel = 0;
          // Worked example: start node at level 2, startLevel 2, one of its children has children
          // of its own, no stop level. maxLevel is 3, so wpsNumLevelsToDisplay is 3 - 2 + 1 = 2.
          maxLevel = computeMaxLevel(iStartNode, iStartNodeLevel, iStopLevel, maxLevel);
          setScriptingVariableValue(WPS_NUM_LEVELS_TO_DISPLAY, new Integer(maxLevel-iStartLevel + 1));
        }
        // Set the scripting variables navigation tree and selection tree
        setScriptingVariableValue(WPS_NAV_MODEL, iNavigationModel);
        setScriptingVariableValue(WPS_SELECTION_MODEL, iSelectionModel);
        // Only this path includes the body; every early return and any exception leaves SKIP_BODY.
        result = EVAL_BODY_INCLUDE;
      }

    } catch (Throwable t) {
      // Failures are logged, not rethrown, so the page continues without the body.
      iLogger.message(100, "doStartTag",
                      EngineMessages.ERROR_UNEXPECTED_EXCEPTION, t);
    }
    if (iLogger.isLogging(112))
        iLogger.exit(112, "doStartTag()", result);
    return result;
  }

  /**
   * <p>
   * Process the end tag.
   * </p>
   */
  public int doEndTag() {
    
    // Clears per-use state so a reused handler instance does not carry models or levels into its
    // next use.
    resetCustomAttributes();

    return EVAL_PAGE;   // Process rest of JSP
  }

  /**
   * Reset custom attributes.
   */
  public void resetCustomAttributes() {
    this.iStartLevel = 0;
    this.iStartNodeLevel = 1;
    this.iStopLevel = Integer.MAX_VALUE;
    this.iComputeNumLevelsToDisplay = false;
    this.iStartNode = null;
    this.iNavigationModel = null;
    this.iSelectionModel = null;
  }

  /**
   * Convenience function to avoid duplicating model in pageContext
   * when --> 1. Set the attribute else 2. Remove the attribute.
   * @param aKey The key.
   * @param aVariableValue The runtime value.
   */
  protected void setScriptingVariableValue(String aKey, Object aVariableValue) {
    // A null value removes the key rather than storing null, so a value left by an earlier use of
    // the key does not stay visible in page scope.
    if (aVariableValue != null) {
      super.pageContext.setAttribute(aKey, aVariableValue);
    } else {
      super.pageContext.removeAttribute(aKey);
    }
  }

  /**
   * Determine if the supplied node has a child node at the supplied level.
   * @param aNode A navigation node.
   * @param aStartLevel The start level.
   * @param aCurrentLevel The current level.
   * @return <code>true</code> If supplied node has a child node at the supplied level.
   */
  protected boolean hasChildAtStartLevel(NavigationNode aNode, int aStartLevel,
                                         int aCurrentLevel) throws ModelException {
    // Each step down adds one to aCurrentLevel. A node with children at or below the start level
    // answers true; a shallower node searches its children depth-first and stops at the first hit.
    // A null node answers false.
    if (iLogger.isLogging(112))
        iLogger.entry(112, "hasChildAtStartLevel()", new Object[] {aNode, new Integer(aStartLevel), new Integer(aCurrentLevel)});
    if (aNode == null) {
      if (iLogger.isLogging(112))
          iLogger.exit(112, "hasChildAtStartLevel()", false);
      return false;
    } else {
    	boolean foundContent = false;
        if(aStartLevel == aCurrentLevel) {
        	foundContent = iNavigationModel.hasChildren(aNode);
        } else {
          Iterator iter = iNavigationModel.getChildren(aNode);
          if(iter != null && iter.hasNext()){
          	if (aCurrentLevel >= aStartLevel) {
              if (iLogger.isLogging(112))
                iLogger.exit(112, "hasChildAtStartLevel()", true);
          		return true;
          	} else {
          		aCurrentLevel++;
          		while (!foundContent && iter.hasNext()) {
          			foundContent = hasChildAtStartLevel((NavigationNode)iter.next(), aStartLevel, aCurrentLevel);
          		}
          	}
          }
        }
        if (iLogger.isLogging(112))
            iLogger.exit(112, "hasChildAtStartLevel()", foundContent);
        return foundContent;
    }
  }

  /**
   * Returns the deepest level, below endLevel, of a node that has children, or the maxLevel passed
   * in if nothing deeper is found. Children are visited only while their level stays below
   * endLevel; with level 2 and endLevel 3 they are not visited.
   */
  protected int computeMaxLevel(NavigationNode node, int level, int endLevel, int maxLevel) throws ModelException{
    Iterator iter = iNavigationModel.getChildren(node);
    if(iter != null && iter.hasNext()){
      if(level > maxLevel){
        maxLevel = level;
      }
      if(level < endLevel){
        ++level;
        while (level < endLevel && iter.hasNext()) {
          NavigationNode child = (NavigationNode)iter.next();
          maxLevel = computeMaxLevel(child, level, endLevel, maxLevel);
        }
      }
    }
    return maxLevel;
  }


  /**
   * <p>
   * Set <em>start level</em>.
   * Setter method for retrieving the <code>startLevel</code>
   * attribute of the <code>&lt;wps:navigation&gt;</code> tag.
   * </p>
   * @param s the <em>start level</em> attribute.
   */
  public void setStartLevel (String s) {
    Integer newStartLevel = null;
    try {
      newStartLevel = Integer.valueOf(s);
    } catch (NumberFormatException e) {
      if (iLogger.isLogging(100))
        iLogger.message(100, "setStartLevel",
                        EngineMessages.ERROR_NOT_VALID_STARTLEVEL, e);
    }
    // Non-numeric, zero or negative values are logged and ignored, keeping the current start
    // level.
    if (newStartLevel == null || newStartLevel.intValue() <= 0) {
      if (iLogger.isLogging(100))
        iLogger.message(100, "setStartLevel",
                        EngineMessages.ERROR_STARTLEVEL);
    } else {
      iStartLevel = newStartLevel.intValue();
    }
  }

  /**
   * <p>
   * Set <em>stop level</em>.
   * Setter method for retrieving the <code>stopLevel</code>
   * attribute of the <code>&lt;wps:navigation&gt;</code> tag.
   * </p>
   * @param s the <em>stop level</em> attribute.
   */
  public void setStopLevel (String s) {
    Integer newStopLevel = null;
    try {
      newStopLevel = Integer.valueOf(s);
    } catch (NumberFormatException e) {
      if (iLogger.isLogging(100))
        iLogger.message(100, "setStopLevel",
                        EngineMessages.ERROR_NOT_VALID_STOPLEVEL, e);
    }
    // Non-numeric, zero or negative values are logged and ignored, keeping the current stop level.
    if (newStopLevel == null || newStopLevel.intValue() <= 0) {
      if (iLogger.isLogging(100))
        iLogger.message(100, "setStopLevel",
                        EngineMessages.ERROR_STOPLEVEL);
    } else {
      iStopLevel = newStopLevel.intValue();
    }
  }

  /**
   * <p>
   * Set <em>computeNumLevelsToDisplay</em>.
   * Setter method for the <code>computeNumLevelsToDisplay</code>
   * attribute of the <code>&lt;wps:navigation&gt;</code> tag.
   * <p>
   * <code>TRUE</code> means compute 'number of levels to display' at runtime
   * (and make available in 'wpsNumLevelsToDisplay').
   * </p>
   * @param value The <em>compute the number of levels to display</em>
   * attribute retrieved from the <code>&lt;wps:navigation&gt;</code> tag.
   */
  public void setComputeNumLevelsToDisplay (String value) {
    Boolean b = StringUtils.booleanOf(value);
    this.iComputeNumLevelsToDisplay = b.booleanValue();
  }

  /**
   * <p>
   * Set <em>navigation model from servlet request</em>.
   * Setter method for setting the
   * <code>navigationModelFromRequest</code> attribute of the
   * <code>&lt;wps:navigation&gt;</code> tag.  The value of this
   * attribute is used to retrieve the custom navigation model object
   * from the request object.  The custom navigation model is assigned
   * to the scripting variable <code>wpsNavModel</code>.
   * </p>
   * @param s The <em>navigation model from servlet request</em> attribute.
   */
  public void setNavigationModelFromRequest (String s) {
    try {
      // The request is read when the attribute is set, which relies on the page context being
      // assigned before attribute setters, as the JSP lifecycle does. A missing attribute leaves
      // null, so doStartTag falls back to the default model; a value of another type fails the
      // cast and is logged.
      ServletRequest req = super.pageContext.getRequest();
      iNavigationModel = (NavigationModel) req.getAttribute(s);
    } catch (Exception e) {
      iLogger.message(100, "setNavigationModelFromRequest",
                      EngineMessages.ERROR_UNEXPECTED_EXCEPTION, e);
    }
  }

  /**
   * <p>
   * Getter method for retrieving the <em>navigation selection</em> model
   * of the Web Model (<code>com.ibm.portal.navigation.SelectionModel</code> object).
   * </p>
   * @return The <em>navigation selection model</em> of the web model.
   */
  public SelectionModel getSelectionModel() {
    return iSelectionModel;
  }

  /**
   * <p>
   * Getter method for retrieving the <em>navigation</em> model
   * of the Web Model (<code>com.ibm.portal.navigation.NavigationModel</code> object).
   * </p>
   * @return The <em>navigation model</em> of the web model.
   */
  public NavigationModel getNavigationModel() {
    return iNavigationModel;
  }

  /**
   * <p>
   * Getter method for retrieving the <em>start node</em>
   * attribute of the <code>&lt;wps:navigation&gt;</code> tag.
   * The 'start node' is the selected node the rendering starts below.
   * </p>
   * @return The <em>start node</em> attribute.
   */
  public NavigationNode getStartNode() {
    return iStartNode;
  }

  /**
   * <p>
   * Getter method for retrieving the <em>start node level</em>
   * attribute of the <code>&lt;wps:navigation&gt;</code> tag.
   * </p>
   * @return The <em>start node level</em> attribute.
   */
  public int getStartNodeLevelValue() {
    return iStartNodeLevel;
  }

  /**
   * <p>
   * Getter method for retrieving the <em>start level</em>
   * attribute of the <code>&lt;wps:navigation&gt;</code> tag.
   * </p>
   * @return The <em>start level</em> attribute.
   */
  public int getStartLevelValue() {
    return iStartLevel;
  }

  /**
   * <p>
   * Getter method for retrieving the <em>stop level</em>
   * attribute of the <code>&lt;wps:navigation&gt;</code> tag.
   * </p>
   * @return The <em>stop level</em> attribute.
   */
  public int getStopLevelValue() {
    return iStopLevel;
  }

  /**
   * <p>
   * Loads a class by name.
   * </p>
   * @param className The name of class to get.
   * @return The {@link Class} object.
   */
  static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * <p>
   * Instances of this class declare the scripting variables that
   * provide access to the navigation hierarchy model and 
   * node selection model.
   * </p>
   */
  public static class TEI extends TagExtraInfo {

    /**
     * <p>
     * Return info about the scripting variables. 
     * </p>
     * @param aTagData TagData for this tag.
     * @return A <code>VariableInfo</code> array.
     */
    public VariableInfo[] getVariableInfo (TagData aTagData) {
      
      // All four variables are declared AT_BEGIN, visible from the start tag to the end of the
      // page. wpsNumLevelsToDisplay is declared even though the tag sets it only when
      // computeNumLevelsToDisplay is on.
      List vi = new LinkedList();
      vi.add(new VariableInfo (WPS_NAV_MODEL,
        "com.ibm.portal.navigation.NavigationModel", true, 
        VariableInfo.AT_BEGIN));
      vi.add(new VariableInfo (WPS_NAV_MODEL_UTIL,
        "com.ibm.wps.model.NavigationModelUtil", true, 
        VariableInfo.AT_BEGIN));
      vi.add(new VariableInfo (WPS_SELECTION_MODEL,
        "com.ibm.portal.navigation.SelectionModel", true, 
        VariableInfo.AT_BEGIN));
      vi.add(new VariableInfo(WPS_NUM_LEVELS_TO_DISPLAY,
        "java.lang.Integer", true, 
        VariableInfo.AT_BEGIN));
      
      return (VariableInfo[])vi.toArray(new VariableInfo[vi.size()]);
    }
  }
}
