package com.ibm.wps.config.edit;

import org.apache.tools.ant.util.regexp.RegexpMatcher;
import org.apache.tools.ant.util.regexp.RegexpMatcherFactory;

/**
  * Exclusion criteria on which to apply edit. Matches are defined  
  * by a regular expression.
  */

public class Excludes {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

	/*
	  * Creates a default instance.
	  */
	public Excludes() {
	}

	/**
     * Creates an instance.
     * @param pattern pattern to match for excluded lines.
     */
	public Excludes(String pattern) {
		setPattern(pattern);
	}

	private RegexpMatcher match;

	/**
     * Sets the pattern to exclude. 
     * @param pattern pattern to match for excluded lines.
     */
	public void setPattern(String pattern) {
		// Ant's factory picks the regex implementation. Each call replaces the previous matcher.
		match = new RegexpMatcherFactory().newRegexpMatcher();
		match.setPattern(pattern);
	}

	/**
     * Matches a new line with the pattern. 
     * @param line line to match
	  * @return true if line applies, false otherwise 
     */
	boolean appliesTo(String line) {
		// Ant's matchers look for the pattern anywhere in the line, so a pattern must use ^ and $
		// to match the whole line.
		return match.matches(line);

	}

}
