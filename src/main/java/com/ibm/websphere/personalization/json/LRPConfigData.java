/*
 * Holds the parsed LRP descriptor, which is the configProfiler XML plus a list of profile
 * references, and extracts the otherwise profile from that XML.
 */
package com.ibm.websphere.personalization.json;

import java.util.ArrayList;

/** Holds the parsed JSON rule descriptor of an LRP.
 */
public class LRPConfigData {

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * XML of the profiler that picks content items; also searched for the otherwise profile.
	 */
	public String configProfiler = null;
	/**
	 * ProfileReference entries, one per referenced profiler; starts empty.
	 */
	public ArrayList profileList = new ArrayList();
	
	public LRPConfigData() {
	}
	
	/**
	 * Takes the text between the last start and end otherwise markers, e.g. a statement with
	 * profile="Default" gives Default. Returns null when configProfiler is null, when either
	 * marker is missing or sits at index 0, or when the end precedes the start.
	 */
	public String getRuleDataOtherwiseFromConfigProfiler() {
		String sourceToSearch = configProfiler;
		
		String otherwiseString = null;
		if (sourceToSearch != null) {

			String theStart = "<otherwiseProfilerParamsStatement profile=\"";
			String theEnd = "\"></otherwiseProfilerParamsStatement>";

			int startIndex = sourceToSearch.lastIndexOf(theStart);
			int endIndex = sourceToSearch.lastIndexOf(theEnd);
			
			if (startIndex > 0 && endIndex > 0 && endIndex > startIndex) {			
				otherwiseString = sourceToSearch.substring(startIndex+theStart.length(), endIndex);
			}
		}
		return otherwiseString;
	}	
}
