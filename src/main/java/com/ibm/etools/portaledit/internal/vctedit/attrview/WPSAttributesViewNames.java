/*
 * Holds the string names of the wps attributes-view pages and folders as public constants; the
 * class has no behaviour of its own. Many pages and folders share the same value, such as text,
 * problem, and screenRender.
 */
package com.ibm.etools.portaledit.internal.vctedit.attrview;

public class WPSAttributesViewNames {

	/**
	 * Prefix constant kept apart from the page and folder names.
	 */
	public static final String WPS_PREFIX ="wps";
	
	public static final String WPS_TEXT_PAGE ="text";
	public static final String WPS_BIDI_PAGE ="bidi";
	public static final String WPS_NAVIGATION_PAGE ="navigation";
	public static final String WPS_NAVIGATIONSHIFT_PAGE ="navigationShift";
	public static final String WPS_PORTLETCONFIGURE_PAGE ="portletConfigure";
	public static final String WPS_PORTLETEDIT_PAGE ="portletEdit";
	public static final String WPS_PORTLETHELP_PAGE ="portletHelp";
	public static final String WPS_ANSWER_PAGE ="answer";
	public static final String WPS_PORTLETTITLE_PAGE ="portletTitle";
	public static final String WPS_PROBLEM_PAGE ="problem";
	/**
	 * The if page has extra second and third variants, each in a plain form and a v502x form.
	 */
	public static final String WPS_IF_PAGE = "if";
	public static final String WPS_IF_PAGE2_V502X = "if2v502x";		
	public static final String WPS_IF_PAGE2 = "if2";		
	public static final String WPS_IF_PAGE3_V502X = "if3v502x";
	public static final String WPS_IF_PAGE3 = "if3";
	public static final String WPS_SCREENRENDER_PAGE ="screenRender";

	public static final String WPS_TEXT_FOLDER ="text";
	public static final String WPS_BIDI_FOLDER ="bidi";
	public static final String WPS_NAVIGATION_FOLDER ="navigation";
	public static final String WPS_NAVIGATIONSHIFT_FOLDER ="navigationShift";
	public static final String WPS_PORTLETCONFIGURE_FOLDER ="portletConfigure";
	public static final String WPS_PORTLETEDIT_FOLDER ="portletEdit";
	public static final String WPS_PORTLETHELP_FOLDER ="portletHelp";
	public static final String WPS_ANSWER_FOLDER ="answer";
	public static final String WPS_PORTLETTITLE_FOLDER ="portletTitle";
	public static final String WPS_PROBLEM_FOLDER ="problem";
	/**
	 * The folder side has only one v502x variant, ifv502x, next to the plain if folder, while the
	 * page side has separate v502x names for if2 and if3.
	 */
	public static final String WPS_IF_FOLDER_V502X = "ifv502x"; 
	public static final String WPS_IF_FOLDER = "if";
	public static final String WPS_SCREENRENDER_FOLDER ="screenRender";
}
