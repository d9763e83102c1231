package com.ibm.etools.portaledit.internal.dnd;

/**
 * Define the type of drag object. 
 *
 */
public interface DragObjectType {
	/**
	 * The type value for unknown object.
	 */
	final static public int TYPE_UNKNOWN = -1;
	
	/**
	 * The type value for portlet portlet entity object.
	 */
	final static public int TYPE_PORTLETENTITY = 2;
	
	/**
	 * The type value for skin object.
	 */
	final static public int TYPE_SKIN = 6;
	/**
	 * The type value for theme object.
	 */
	final static public int TYPE_THEME = 7;
	/**
	 * The type value for property label object.
	 */
	final static public int TYPE_LABEL = 8;
	/**
	 * The type value for URL link object.
	 */
	final static public int TYPE_URLLINK = 9;
	/**
	 * The type value for Page object.
	 */
	final static public int TYPE_PAGE = 11;
	/**
	 * The type value for row container object.
	 */
	final static public int TYPE_ROWCONTAINER = 13;
	/**
	 * The type value for column container object.
	 */
	final static public int TYPE_COLUMNCONTAINER = 14;
	/**
	 * The type value for window object.
	 */
	final static public int TYPE_WINDOW = 16;
	
}
