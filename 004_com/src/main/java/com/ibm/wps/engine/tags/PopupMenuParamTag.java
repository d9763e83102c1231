package com.ibm.wps.engine.tags;

import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.StringUtils;

import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.Tag;

/**
 * This class implements the core tagcode required for the parameters within a Popup Menu Item.
 * It passes its body content to the enclosing Popup Menu Item Tag.
 * Specifically, the attribute "param" is used to determine the parameter slot (0-4) in the Popup Menu Item.
 * 
 * @see PopupMenuItemTag
 * @see PopupMenuTag
 */
public class PopupMenuParamTag extends BodyTagSupport {
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " +
    "(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or " +
    "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

  // Cached class object used to look up the logger and package
  static Class popupMenuParamTagClass;

  private static final Logger logger = LogManager.getLogManager().getLogger(popupMenuParamTagClass == null ? (popupMenuParamTagClass = classForName("com.ibm.wps.engine.tags.PopupMenuParamTag")) : popupMenuParamTagClass);
  private static final String PACKAGE = StringUtils.packageOf(popupMenuParamTagClass == null ? (popupMenuParamTagClass = classForName("com.ibm.wps.engine.tags.PopupMenuParamTag")) : popupMenuParamTagClass);
  
  /**
   * -1 marks an unset or invalid slot; the item tag drops any text sent with it.
   */
  private int paramIndex = -1;
  private boolean trim = true;
  
  /**
   * Process the end tag.
   * @return An <code>int</code> status value - Returns EVAL_PAGE.
   */
  public int doEndTag() {
    // Only a directly enclosing item tag receives the text; under any other parent the content is
    // logged as an error and discarded.
    Tag parent = getParent();
    if( parent instanceof PopupMenuItemTag ) {
      PopupMenuItemTag pmit = (PopupMenuItemTag)parent;
      // build the content of the tag as a string
      String tagText = (super.bodyContent == null) ? "" : trim ? super.bodyContent.getString().trim() : super.bodyContent.getString();
      pmit.addParam(paramIndex, tagText);
    } else {
      // unknown parent
      logger.message(100, "doEndTag", EngineMessages.ERROR_PARENT);
    }
    return EVAL_PAGE;
  }
  
  /**
   * Reset custom attributes.
   * These base tags should not be reset because the attributes are
   * stored in the RunData between tag invocations.
   */
  public void resetCustomAttributes () {
    // no op
  }
  
  /**
   * Slots 0 to 4 match the five-element array PopupMenuTag.setParam allocates per item.
   */
  public void setParam(String index) {
    try {
      int i = Integer.parseInt(index);
      if( i>=0 && i<=4 ) { // parameter indexes go from 0 thru 4
        paramIndex = i;
      } else {
        // invalid value for index 
        logger.message(100, "setParam", EngineMessages.ERROR_ITEM, new Object[] { "param", "0", "4" } );
      }
    } catch(NumberFormatException nfe) {
      // invalid usage
      logger.message(100, "setParam", EngineMessages.ERROR_NUMERIC_PARAM, new Object[] { "param" }, nfe );
    }
  }
  
  public void setTrim(String bool) {
    // Matching is case-insensitive; unrecognised values are logged and leave trimming as it is.
    String lBool = bool.toLowerCase();
    if( lBool.equals("false") || lBool.equals("no") || lBool.equals("off") ) {
      this.trim = false;
    } else if( lBool.equals("true") || lBool.equals("yes") || lBool.equals("on") ) {
      this.trim = true;
    } else {
      logger.text(102, "setTrim", "trim\" must be one of {true,false,yes,no,on,off}.");
    }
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
