package com.ibm.wps.config.edit.regexp;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.util.regexp.RegexpMatcher;

/**
 * Interface to a regular expression class. it extends org.apache.tools.ant.util.regexp.RegexpMatcher,
 * which enables us to use all the Ant features.
 *
 */
public interface Regexp extends RegexpMatcher {
    // copyright
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77,"
            + " (C) Copyright Example Vendor Inc. 2001, 2003 - All Rights reserved."
            + " US Government Users Restricted Rights - Use, duplication or disclosure"
            + " restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
    /**
	 * substitutions options. Replace first found occurrence.
	 */
    int REPLACE_FIRST = 1;
    /** 
     * replace all occurrences
     */
    int REPLACE_ALL = 0x10;

    /**
     * applies the substitution to the input and returns
     * the resulting String.
     * @param input    the String to match against. Should not be null.
     * @param substitution the substitution pattern. Should not be null.
     * @param options a bit mask of REPLACE_FIRST / REPLACE_ALL.
     * @return the resulting String.
     * @exception BuildException if the substitution fails.
     */
    String substitute(String input, String substitution, int options) throws BuildException;

}
