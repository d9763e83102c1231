package com.ibm.wps.config.edit;

import java.util.List;

import org.apache.tools.ant.util.regexp.RegexpMatcher;
import org.apache.tools.ant.util.regexp.RegexpMatcherFactory;

/**
 * This class represents a position in a document. A position can be set to be
 * anchored at either the beginning of the file, the end of the file, or a line
 * that matches a particular regular expression
 */
public class Position {

    // Default anchor points, used when no line matches the pattern
    /** No anchor point - don't do anything if no match is found */
    static final int NONE = 0;

    /** Use the beginning of the file as a default anchor point */
    static final int FILE_START = 1;

    /** Use the file end as a default anchor point */
    static final int FILE_END = 2;

    // This says which occurrence of the regex to look for
    /**
     * Look for all matches of the pattern (will result in multiple positions
     * being returned)
     */
    static final int ALL = 0;

    /** Look for the first occurrence of the match */
    static final int FIRST = 1;

    /** Look for the last occurrence of the match */
    static final int LAST = 2;

    // This says whether the anchor point is before or after the match
    /** The anchor point is before the matched text */
    static final int BEFORE = 0;

    /** The anchor point is after the matched text */
    static final int AFTER = 1;

    /** The regular expression used to match lines */
    private RegexpMatcher match;

    /**
     * Default behaviour of this position if the pattern doesn't match anything
     * in the document
     */
    private int defaultpos = NONE;

    /** Default occurrence matching behaviour */
    private int occurrence = ALL;

    /**
     * Creates a new Position object
     */
    public Position() {
    }

    /**
     * Constructor - creates a new Position object
     * 
     * @param pattern
     *            the pattern to use
     * @param defaultpos
     *            what to do if nothing is found
     * @param occurrence
     *            which match to pick from the file (currently ignored)
     */
    public Position(String pattern, int defaultpos, int occurrence) {
        setPattern(pattern);
        this.defaultpos = defaultpos;
    }

    /**
     * Sets the pattern for the position attribute
     * 
     * @param pattern
     *            the pattern used to match lines in the document
     */
    public void setPattern(String pattern) {
        // Each call builds a fresh matcher, so only the last pattern set is used.
        RegexpMatcherFactory factory = new RegexpMatcherFactory();
        match = factory.newRegexpMatcher();
        match.setPattern(pattern);
    }

    /**
     * Sets the default behaviour of this position. Will be used if the pattern
     * doesn't match anything in the document. Valid values for the default
     * attribute are filestart or fileend.
     * 
     * @param defaultVal
     *            the default to use
     */
    public void setDefault(String defaultVal) {
        // Unrecognised values leave defaultpos unchanged (NONE unless set earlier). A null
        // argument throws NullPointerException.
        if (defaultVal.equalsIgnoreCase("filestart")) {
            defaultpos = FILE_START;
        } else if (defaultVal.equalsIgnoreCase("fileend")) {
            defaultpos = FILE_END;
        }
    }

    /**
     * Sets the occurrence that should be looked for when this position is used
     * to navigate in a document
     * 
     * @param occurrence
     *            first or last
     */
    public void setOccurrence(String occurrence) {
        // Any value other than first or last keeps the current setting, ALL by default.
        if (occurrence.equalsIgnoreCase("first")) {
            this.occurrence = FIRST;
        } else if (occurrence.equalsIgnoreCase("last")) {
            this.occurrence = LAST;
        }
    }

    /**
     * Finds the next/first position in a document, using the pattern behaviour
     * set in this object.
     * 
     * @param lines
     *            the lines to search in
     * @param position
     *            the position to start the search from
     * @param first
     *            whether or not this is the first position to have been
     *            requested for this set of lines
     * @return the offset of the position in the document, or -1 if no position
     *         was found, note that if there are no matches then this method
     *         will return 0 or the number of lines in the document depending on
     *         the value of the defaultpos attribute
     */
    int find(List lines, int position, boolean first) {
        // A FIRST or LAST position yields a result only on the first call; later calls report no
        // match.
        if (!first && (occurrence != ALL)) {
            return -1;
        }

        // starting at or past the end with a file-end default: no search needed
        if (((position >= lines.size()) && (first)) && 
            (defaultpos == FILE_END)) {
            // This only happens on the first call. The returned value can exceed lines.size(), so
            // callers get an offset at or past the file end.
            return position;
        }

        int pos = -1;
        int maxlines = lines.size();
        for (int i = position; i < maxlines; i++) {
            if (match.matches((String)lines.get(i))) {
                pos = i;
                // LAST keeps scanning and records the final match. ALL and FIRST stop at the first
                // match at or after position.
                if (occurrence != LAST) {
                    break;
                }
            }
        }

        // Default anchors apply only on the first call. A later pass with no further match returns
        // -1, which ends the caller's loop.
        if (pos == -1 && first) {
            // apply position behaviour when there are no matches
            switch (defaultpos) {
            case FILE_START:
                return 0;

            case FILE_END:
                // One past the last index; for example, 10 lines gives 10.
                return lines.size();

            case NONE:
                break;
            }
        }

        return pos;
    }
}
