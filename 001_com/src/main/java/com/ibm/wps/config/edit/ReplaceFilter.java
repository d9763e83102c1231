package com.ibm.wps.config.edit;

import com.ibm.wps.config.edit.regexp.JakartaRegexpRegexp;
import com.ibm.wps.config.edit.regexp.Regexp;

import org.apache.tools.ant.util.regexp.RegexpMatcher;

/**
 * an implementation of an Ant filter that just does a regular expression
 * replace.
 * <p>
 * Example: <code>
 * 	&lt;replaceFilter pattern="*" text="s /&gt; " /&gt;
 * </code>
 * </p>
 */
public class ReplaceFilter {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77,"
            + " (C) Copyright Example Vendor Inc. 2001, 2003 - All Rights reserved."
            + " US Government Users Restricted Rights - Use, duplication or disclosure"
            + " restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

    private Regexp match;

    private String text; // replace with this
    /**
	 * the occurrence mask. By default replace all occurrences.
	 */
    private int occurrence = Regexp.REPLACE_ALL;

    public ReplaceFilter() {
    } // constructor

    public ReplaceFilter(String pattern, String text) {
        setPattern(pattern);
        setText(text);
    }

    public void setPattern(String pattern) {
        // Each call builds a new matcher, so the last pattern set wins.
        match = new JakartaRegexpRegexp();
        ((RegexpMatcher) match).setPattern(pattern);
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
	 * only allow replace all or first occurrence
	 */
    public void setOccurrence(String occ) {
        // Only "first" (in any case) changes the mask; any other value keeps replace-all. A null
        // value throws NullPointerException.
        if (occ.equalsIgnoreCase("first")) {
            occurrence = Regexp.REPLACE_FIRST;
        }
    }

    /**
     * The line is returned untouched unless the pattern matches somewhere in it.
     */
    String apply(String line) {
        // if there is a matching pattern then set the line to match.replace
        if (((RegexpMatcher) match).matches(line)) {
            line = match.substitute(line, text, occurrence);
        }
        return line;
    }

} //ReplaceFilter
