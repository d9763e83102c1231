package com.ibm.wps.engine.tags;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * A subclass of TagExtraInfo that specifies the name and type of the scripting variable 
 * created by PortletTitleTag when the id attribute is specified.
 * 
 */
public class PortletTitleTagTEI extends TagExtraInfo {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * One shared zero-length array is returned whenever no id is given, so callers never get null.
   */
  private static VariableInfo[] EMPTY = new VariableInfo[0];

  /**
   * @see javax.servlet.jsp.tagext.TagExtraInfo#getVariableInfo(TagData)
   * @return - variable info. Never returns null but instead returns an array with zero entries indicating no variables.
   */
  public VariableInfo[] getVariableInfo(TagData td) {
    String id = td.getAttributeString("id");
    if (id != null) {
      // AT_BEGIN makes the String variable visible from the start tag onward, holding the title
      // the tag stored under that id.
      return new VariableInfo[] { new VariableInfo(id, "java.lang.String", true, VariableInfo.AT_BEGIN)};
    }
    else {
      return EMPTY;
    }
  }
}
