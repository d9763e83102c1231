/*
 * Holds the string ids of the editor's actions and of their groups, all as compile-time constants.
 * ActionProvider stores each action in a map under its getId(), and the add-column actions shown
 * take their ids from INSERTCOLUMN_CHILD, INSERTCOLUMN_LEFT and INSERTCOLUMN_RIGHT, so these
 * values act as lookup keys and must stay distinct among registered actions.
 */
package com.ibm.etools.portaledit.internal.actions;

public interface ActionConstants {
	
	public final static String REVERT = "revert";
	public final static String COPY = "copy";

	/**
	 * Group ids follow the "group.x" pattern, and the matching action ids follow "x.position", for
	 * example "joinrow.above" and "joinrow.below" under "group.joinrow".
	 */
	public final static String GROUP_JOINROW = "group.joinrow";
	public final static String JOINROW_ABOVE = "joinrow.above";
	public final static String JOINROW_BELOW = "joinrow.below";

	public final static String GROUP_JOINCOLUMN = "group.joincolumn";
	public final static String JOINCOLUMN_LEFT = "joincolumn.left";
	public final static String JOINCOLUMN_RIGHT = "joincolumn.right";

	public final static String EDITSTYLE = "editstyle";
	public final static String EDITTHEME = "edittheme";
	public final static String EDITPORTLET = "editportlet";
	public final static String SPELLCHECK = "spellcheck";
	public final static String PROPERTIES = "properties";

	/**
	 * GROUP_INSERT has no action constants of its own after it; the insert groups that follow it
	 * each carry their own group id.
	 */
	public final static String GROUP_INSERT = "group.insert";

	public final static String GROUP_INSERTPAGE = "group.insertpage";
	public final static String INSERTPAGE_CHILD = "insertpage.child";
	public final static String INSERTPAGE_BEFORE = "insertpage.before";
	public final static String INSERTPAGE_AFTER = "insertpage.after";

	public final static String GROUP_INSERTLABEL = "group.insertlabel";
	public final static String INSERTLABEL_CHILD = "insertlabel.child";
	public final static String INSERTLABEL_BEFORE = "insertlabel.before";
	public final static String INSERTLABEL_AFTER = "insertlabel.after";

	public final static String GROUP_INSERTURL = "group.inserturl";
	public final static String INSERTURL_CHILD = "inserturl.child";
	public final static String INSERTURL_BEFORE = "inserturl.before";
	public final static String INSERTURL_AFTER = "inserturl.after";

	public final static String GROUP_INSERTROW = "group.insertrow";
	public final static String INSERTROW_CHILD = "insertrow.child";
	public final static String INSERTROW_ABOVE = "insertrow.above";
	public final static String INSERTROW_BELOW = "insertrow.below";

	public final static String GROUP_INSERTCOLUMN = "group.insertcolumn";
	public final static String INSERTCOLUMN_CHILD = "insertcolumn.child";
	public final static String INSERTCOLUMN_LEFT = "insertcolumn.left";
	public final static String INSERTCOLUMN_RIGHT = "insertcolumn.right";

	public final static String GROUP_INSERTPORTLET = "group.insertportlet";
	/**
	 * This one ends in ".portlet" where the other insert sets use ".child", so lookups must use
	 * the constant and not a built string.
	 */
	public final static String INSERTPORTLET_PORTLET = "insertportlet.portlet";
	public final static String INSERTPORTLET_BEFORE = "insertportlet.before";
	public final static String INSERTPORTLET_AFTER = "insertportlet.after";
}
