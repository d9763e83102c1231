package com.ibm.wps.config.edit;

import java.util.List;

import org.apache.tools.ant.util.regexp.RegexpMatcher;
import org.apache.tools.ant.util.regexp.RegexpMatcherFactory;

/**
 * defines a position in the text
* <p>
* The position is the line which matches a pattern. The occurrence defines which
* of the matching lines are used (all, the first or the last one), the default defines
* the position used if no line matches (none, the start or the end of the file).
 */
public class Position {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, (C) Copyright Example Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    static final int NONE = 0;
    static final int FILE_START = 1;
    static final int FILE_END = 2;

    static final int ALL = 0;
    static final int FIRST = 1;
    static final int LAST = 2;

    static final int BEFORE = 0;
    static final int AFTER = 1;
    
    private RegexpMatcher match;
    /** Defines the default location for the position, if the pattern is not found in the file
    **/
    private int defaultpos = NONE;

    /** defines which instance of a matching pattern should be used.
    **/
    private int occurrence = ALL;

    public Position() {
    }
    
    /**
     * The int arguments take the NONE/FILE_START/FILE_END and ALL/FIRST/LAST constants.
     */
    public Position(String pattern, int defaultpos, int occurrence) {
        setPattern(pattern);
        this.defaultpos = defaultpos;
        this.occurrence = occurrence;
    }

    /**
     * Sets the pattern to search for
     * @param pattern the pattern.
     */    
    public void setPattern(String pattern) {
        match = new RegexpMatcherFactory().newRegexpMatcher();
        match.setPattern(pattern);
    }

    /**
     * Values other than "filestart" and "fileend" leave the default as it was, which is NONE
     * unless it was set earlier.
     */
    public void setDefault(String fpos) {
        if (fpos.equalsIgnoreCase("filestart")) {
            defaultpos = Position.FILE_START;
        }
        else if (fpos.equalsIgnoreCase("fileend")) {
            defaultpos = Position.FILE_END;
        }
    }

    /**
     * Anything but "first" or "last" leaves the occurrence as it was, which is ALL unless it was
     * set earlier.
     */
    public void setOccurrence(String occ) {
        if (occ.equalsIgnoreCase("first")) {
            occurrence = Position.FIRST;
        }
        else if (occ.equalsIgnoreCase("last")) {
            occurrence = Position.LAST;
        }
    }

    /**
     * search for the line matching the pattern, starting at from.
     * If no line matches on a first search the default position is returned:
     * 0 for the start of the file, lines.size() for the end of the file.
     * @param lines [String] the lines to search
     * @param from int the index of the first line to scan
     * @param firstMatch whether this is the first search; later searches find nothing unless the occurrence is 'all'
     * @return int the line position or -1
     **/
    int find(List lines, int from, boolean firstMatch) {
        // dont try to match to a location after from if occurrence defines something different than 'all'
        if (!firstMatch && occurrence != ALL) {
            // FIRST and LAST each yield a single position, which is found on the first search
            // only.
            return -1;
        }
        // Lets a search that starts at the end of the list still yield the FILE_END position.
        if (from >= lines.size() && firstMatch && defaultpos == Position.FILE_END) {
            return from;
        }

        int pos = -1;;
        int max = lines.size();
        for (int i = from; i < max; i++) {
            if (match.matches((String) lines.get(i))) {
                pos = i;
                // With LAST, the loop runs to the end and keeps the last match.
                if (occurrence != Position.LAST) {
                    // unless occurrence = last we stop looking at the first match
                    break;
                }
            }
        }
        // Defaults apply only to the first search. Example with 5 lines and no match: FILE_END
        // gives 5, one past the last line. FILE_START gives 0, and NONE gives -1.
        if (pos == -1 && firstMatch) {
            // apply default if there is no match
            switch (defaultpos) {
                case FILE_START :
                    return 0;
                case FILE_END :
                	return lines.size();
            }
        }
        
        return pos;
    }
}
