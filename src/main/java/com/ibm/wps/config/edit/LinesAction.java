package com.ibm.wps.config.edit;

import java.util.ArrayList;
import java.util.List;

import org.apache.tools.ant.BuildException;

/** base class for actions which
* remove and/or insert lines in the configuration file
**/
class LinesAction implements EditAction {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, (C) Copyright Example Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    
    /** Defines the start of the block to be deleted/inserted. This can be done 
    * either before or after the matched line
    **/
    private Position start;

    /** Defines the end of the block to be deleted
    **/
    private Position end;

    /** Defines the content which should be inserted by an insert operation
    *  if null nothing is inserted
    **/
    private List insertLines;

    /** defines whether the matching lines should be kept.
    *   if true the matching lines are kept and lines are inserted after the matching line,
    *   otherwise the matching lines are deleted and lines are inserted before the matching line.
    **/
    private boolean skipMatchingLine;
    
    /**
     * This is true for DeleteLines and false for InsertLines.
     */
    private final boolean delete;

    LinesAction(boolean delete) {
        this.delete = delete;
    }

    void setStart(Position start) {
        if (this.start != null) {
            throw new BuildException("startpos can only be defined once");
        }
        this.start = start;
    }

    void setEnd(Position end) {
        if (this.end != null) {
            throw new BuildException("endpos can only be defined once");
        }
        this.end = end;
    }

    void addLine(String line) {
        if (insertLines == null) {
            insertLines = new ArrayList();
        }
        insertLines.add(line);
    }

    void setSkipMatchingLine(boolean skip) {
        skipMatchingLine = skip;
    }

    void check() {
        if (start == null) {
            throw new BuildException("startpos must be defined");
        }
    }

    /**
     * do the deletion and insertion. If the end position is not found nothing more is done
     * @param lines [String]
     **/
    public void apply(List lines) {
        boolean first = true;
        // Only this first search applies FIRST, LAST and the default position.
        int i = start.find(lines, 0, first);
        while (i >= 0) {

            // j is the first line affected: the match itself, or the line after it when the match
            // is kept.
            int j = i;
            if (skipMatchingLine) {
                j++;
            }
            
            if(delete){
                int k;
                if (end == null) {
                    k = i;
                }
                else {
                    // A missing end stops the whole loop, which leaves later start matches
                    // untouched.
                    k = end.find(lines, i + 1, first);
                    if (k == -1) {
                        break;
                    }
                }
                // if we have found the end
                // remove all lines between the matching line (and end line)
    
                if (skipMatchingLine) {
                    // This keeps the end line. Example with the start at 2 and the end at 5,
                    // bounds kept: j=3 and k=4, so lines 3 and 4 are removed.
                    k--;
                }
    
                // stop at the end of the file
                while (k >= j && j < lines.size()) {
                    lines.remove(j);
                    k--;
                }
            }

            if (insertLines != null) {
                // at the end of the file the lines are appended
                if(j <= lines.size()){
                    lines.addAll(j, insertLines);
                }
                else {
                    // past the end of the file, so append
                    lines.addAll(lines.size(), insertLines);
                }
                // Moves i past the inserted block, so the next search does not scan the new lines.
                i += insertLines.size();
            }

            if (skipMatchingLine || !delete) {
                // continue after the line which was kept
                i++;
            }

            // Later searches skip the default, so a FILE_END fallback cannot be returned again and
            // again.
            first = false;
            // find next match
            i = start.find(lines, i, first);
        }
    }
}
