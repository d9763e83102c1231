/*
 * Maps node selection to loading a page and node deselection to loading a blank one, through the
 * jswWindowHandler script class.
 */
package com.ibm.jsw.taglib;

public class TreeWindowHandlerTag extends HandlerTag {
  private static final String copyright = "Licensed Materials - Property of Sample Vendor\n\n" + 
      "5724-B88\n\n" +  "© Copyright Sample Vendor Ltd.  2001, 2002";

  public TreeWindowHandlerTag() {
    super();
  }

  public HandlerMappingTag[] getPredefinedMappings() {
    HandlerMappingTag[] predefinedMappings = new HandlerMappingTag[2];
    predefinedMappings[0] = new HandlerMappingTag();
    predefinedMappings[0].setEvent("onNodeSelect");
    predefinedMappings[0].setAction("doLoad");
    predefinedMappings[1] = new HandlerMappingTag();
    predefinedMappings[1].setEvent("onNodeDeselect");
    predefinedMappings[1].setAction("doLoadBlank");
    return(predefinedMappings);
  }

  public String getJsTargetVarBaseName() {
    // Null here means no target variable base name is given.
    return(null);
  }

  public String getJsHandlerClassName() {
    return("jswWindowHandler");
  }
}
