package com.ibm.wps.engine.tags;

import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.StringUtils;

import javax.servlet.jsp.tagext.TagSupport;

/**
 * This class implements the core tagcode required for the individual menu items within a Popup Menu.
 * It stores its parameters with the top-level Popup Menu Tag.
 * Specifically, the attribute "item" is used to identify each item relative to the top-level tag.
 * 
 * The values for params 0-4 are passed in by nested param tags.
 * 
 * @see PopupMenuTag
 */
public class PopupMenuItemTag extends TagSupport {
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " +
    "(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or " +
    "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

  // Cached class object used to look up the logger and package
  static Class popupMenuItemTagClass;

  private static final Logger logger = LogManager.getLogManager().getLogger(popupMenuItemTagClass == null ? (popupMenuItemTagClass = classForName("com.ibm.wps.engine.tags.PopupMenuItemTag")) : popupMenuItemTagClass);
  private static final String PACKAGE = StringUtils.packageOf(popupMenuItemTagClass == null ? (popupMenuItemTagClass = classForName("com.ibm.wps.engine.tags.PopupMenuItemTag")) : popupMenuItemTagClass);
  
  /**
   * -1 means no valid item attribute was given; addParam then drops every parameter.
   */
  private int itemIndex = -1;
  private RunData rd = null;
  
  /**
   * Process the start tag.
   * 
   * @return An <code>int</code> status value - Returns <code>Tag.EVAL_BODY_INCLUDE</code>.
   */
  public int doStartTag() {
    // The body must be evaluated so nested param tags run their doEndTag and hand their text to
    // addParam.
    return EVAL_BODY_INCLUDE; // we have to do this so that nested param tags are processed
  }
   
  /**
   * Process the end tag.
   * @return An <code>int</code> status value - Returns EVAL_PAGE.
   */
  public int doEndTag() {
    return EVAL_PAGE;
  }
  
  /**
   * Reset custom attributes.
   * These base tags should not be reset because the attributes are
   * stored in the RunData between tag invocations.
   */
  public void resetCustomAttributes() {
    // no op
  }
  
  /**
   * Items are numbered 1 to 10, the range of PopupMenuTag's item array; out-of-range or
   * non-numeric values are logged and leave the previous index in place.
   */
  public void setItem(String index) {
    try {
      int i = Integer.parseInt(index);
      if( i>=1 && i<=10 ) {
      	itemIndex = i;
      } else {
        // invalid value for index 
        logger.message(100, "setItem", EngineMessages.ERROR_ITEM, new Object[] {"item", "1", "10"});
      }
    } catch(NumberFormatException nfe) {
      // invalid usage
      logger.message(100, "setItem", EngineMessages.ERROR_NUMERIC_PARAM, new Object[] {"param"}, nfe);
    }
  }
  
  void addParam(int paramIndex, String aParam) {
    // parameters of an item or slot without a valid index are dropped
    if( itemIndex!=-1 && paramIndex!=-1 ) {
      // Parameters go into the shared PopupMenuTag state kept in RunData, not into this instance,
      // so the menu tag can render them later.
      PopupMenuTag.setParam( getRD(), itemIndex, paramIndex, aParam );
    }
  }
  
  private RunData getRD() {
    return RunData.from(super.pageContext.getRequest());
  }
  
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
}
