package com.ibm.wps.portlets.ocs;

/**
 * 
 * This class models one entry represented by the 'entry' element in the OCS file.
 * The base portlet shows the title, and uses the stylesheetURL and content urls for 
 * the transformation on the view.
 *
 */
public class WpsOCSFeedItem {

private static final String COPYRIGHT =
"Licensed Materials - Property of Sample Vendor, 5724-B88, " +
"(C) Copyright Sample Vendor 2001, 2002 - All Rights reserved.";

	
	/**
	* The title of the topic. Should be unique
	*/
		private String title = null;

	/**
	* URL to be transformed.
	*/
		private String contentURL = null;
	
	/**
	* URL to the stylesheet associated with the topic.
	*/
		private String stylesheetURL = null;

	public String getTitle() { return title; }
	public String getContentURL() { return contentURL; }
	public String getStylesheetURL() { return stylesheetURL; }

	public void setTitle(String title) { this.title = title; }
	public void setContentURL(String contentURL) { this.contentURL = contentURL; }
	public void setStylesheetURL(String stylesheetURL) { this.stylesheetURL = stylesheetURL; }

}
