package com.ibm.jsw.taglib;

/**
 * <p>
 * listTableDrawerHandler tag. Maps the row add, delete and duplicate events of a list table to a
 * resize of the drawer container.
 * 
 * @jsp.tag name="ListTableDrawerHandler" body-content="JSP" display-name="listTableDrawerHandler"
 *          type="html"
 */
public class ListTableDrawerHandlerTag extends HandlerTag {
	private final static String copyright =
		"Licensed Materials - Property of Example Vendor\n"
			+ "\n"
			+ "5724-B88\n"
			+ "\n"
			+ "\u00A9 Copyright Example Vendor  2001, 2002";

	/**
	 * Returns the predefined event to action mappings of this handler.
	 * @return HandlerMappingTag[] - the predefined mappings
	 */
	public HandlerMappingTag[] getPredefinedMappings() {
		// All three row events map to the same doResize action, so any change in the row count
		// resizes the drawer.
		HandlerMappingTag[] predefinedMappings = new HandlerMappingTag[3];
		predefinedMappings[0] = new HandlerMappingTag();
		predefinedMappings[0].setEvent("onRowAdd");
		predefinedMappings[0].setAction("doResize");
		predefinedMappings[1] = new HandlerMappingTag();
		predefinedMappings[1].setEvent("onRowDelete");
		predefinedMappings[1].setAction("doResize");
		predefinedMappings[2] = new HandlerMappingTag();
		predefinedMappings[2].setEvent("onRowDuplicate");
		predefinedMappings[2].setAction("doResize");

		return predefinedMappings;
	}

	/**
	 * getJsTargetVarBaseName method - returns the drawerContainer Base Var NAme
	 * @return String - jsTargetVarBaseName
	 */
	public String getJsTargetVarBaseName() {
		// The handler targets drawer container variables, not the list table that raises the
		// events.
		return DrawerContainerTag.jsVarBaseName;
	}

	/**
	 * getJsHandlerClassName - method
	 * @return String - the name of the drawer handler name.
	 */
	public String getJsHandlerClassName() {
		return "jswDrawerHandler";
	}
}
