package com.ibm.wps.config.edit;

import org.apache.tools.ant.util.regexp.Regexp;
import org.apache.tools.ant.util.regexp.RegexpFactory;

/**
 * A single filter in a replace rule.
 */
public class ReplaceFilter {

    /** regular expression used to match elements */
    private Regexp match;

    /** the text used for the replacement */
    private String text;

    /** how many occurrences of the matching pattern will be replaced */
    private int occurrence = Regexp.REPLACE_ALL;

    /**
     * Creates a new ReplaceFilter object
     */
    public ReplaceFilter() {
    }

    /**
     * Constructor - creates a new ReplaceFilter object
     * 
     * @param pattern
     *            the pattern to match lines with
     * @param text
     *            the replacement text to use
     */
    public ReplaceFilter(String pattern, String text) {
        setPattern(pattern);
        setText(text);
    }

    /**
     * Sets the regex used to find a match
     * 
     * @param pattern
     *            the pattern to use
     */
    public void setPattern(String pattern) {
        // A new Regexp is created per call, so only the last pattern applies.
        match = new RegexpFactory().newRegexp();
        match.setPattern(pattern);
    }

    /**
     * Set the text to be used as a replacement
     * 
     * @param text
     *            the replacement character data
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * Defines how many of the possible occurrences of the matching pattern are
     * replaced in the document
     * 
     * @param occurrence
     *            first, anything else keeps replacing all occurrences
     */
    public void setOccurrence(String occurrence) {
        // Only "first" changes the mode; any other value keeps the current one, REPLACE_ALL by
        // default.
        if (occurrence.equalsIgnoreCase("first")) {
            this.occurrence = Regexp.REPLACE_FIRST;
        }
    }

    /**
     * Apply a filter against a string and get the resulting string
     * 
     * @param line
     *            the string to apply the rules to
     * @return the resulting string
     */
    String apply(String line) {
        // Lines that do not match come back unchanged, without substitution. text may carry
        // \1-style back-references to groups in the pattern, as PrependToList uses.
        if (match.matches(line)) {
            return match.substitute(line, text, occurrence);
        }
        return line;
    }
}
