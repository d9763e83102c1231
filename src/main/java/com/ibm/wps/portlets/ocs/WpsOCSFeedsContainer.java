package com.ibm.wps.portlets.ocs;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * 
 * This class models the set of feeds in the OCS file, with an optional title.
 */
public class WpsOCSFeedsContainer {

private static final String COPYRIGHT =
"Licensed Materials - Property of Sample Vendor, 5724-B88, " +
"(C) Copyright Sample Vendor 2001, 2002 - All Rights reserved.";

	/**
	 * Title of the container
	 */	
	private String title = null;
	
	/**
	 * Contains WpsOCSFeedItem objects
	 */
	private List feeds = null;
	
	/**
	 * Constructor. Creates a new vector for the set
	 */
	public WpsOCSFeedsContainer() { this.feeds = new Vector(); }

	/**
	 * Accessors and mutators
	 */
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public void add(WpsOCSFeedItem fi) { feeds.add(fi); }
	public Iterator iterator() { return feeds.iterator(); }

}
