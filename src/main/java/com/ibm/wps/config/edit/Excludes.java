package com.ibm.wps.config.edit;

import org.apache.tools.ant.util.regexp.RegexpMatcher;
import org.apache.tools.ant.util.regexp.RegexpMatcherFactory;

/**
 * defines a pattern for the replace tasks which specifies lines which should not trigger a 
 * replace.
 */
public class Excludes {
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, (C) Copyright Example Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    
    private RegexpMatcher match;

    public Excludes() {
    }

    public Excludes(String pattern) {
        setPattern(pattern);
    }
    
    /**
     * Sets the pattern to search for: If a line matches this pattern 
     * no replace will be performed on that line.
     * @param pattern the pattern.
     */    
    public void setPattern(String pattern) {
        // Ant's RegexpMatcherFactory picks the matcher implementation. Each call replaces the
        // previous pattern.
        match = new RegexpMatcherFactory().newRegexpMatcher();
        match.setPattern(pattern);
    }

    /**
     * setPattern must have been called first. The match is a search within the line, so patterns
     * carry their own ^ and $ anchors.
     */
    boolean appliesTo(String line) {
        return match.matches(line);
    }

}
