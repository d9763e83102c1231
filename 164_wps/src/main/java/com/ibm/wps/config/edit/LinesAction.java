package com.ibm.wps.config.edit;

import java.util.ArrayList;
import java.util.List;

import org.apache.tools.ant.BuildException;

/**
 * A superclass that encapsulates all functionality for inserting, deleting,
 * or replacing lines in a file. To make life easy for the outside we do not
 * guarantee any particular order for the settings of the start and end
 * positions.
 */
class LinesAction implements EditAction {

    /** match that defines the start of where the insert/remove should occur */
    private Position start;

    /** match that defines the end of where the insert/remove should occur */
    private Position end;

    /** a set of lines that should be inserted */
    private List insertLines;

    /**
     * if true then lines that match either the start or end position should not
     * be included in the replace, that is we replace from the line after the
     * match until the line before
     */
    private boolean skipMatchingLine;

    /** if this class handles a delete operation */
    private final boolean delete;

    /**
     * Constructor - create a new LinesAction object
     * 
     * @param delete
     *            if this action deletes lines in the document
     */
    LinesAction(boolean delete) {
        this.delete = delete;
    }

    /**
     * Defines the start point of where lines should be deleted or inserted
     * 
     * @param start
     *            the start position
     */
    void setStart(Position start) {
        if (this.start != null) {
            throw new BuildException("startpos can only be defined once");
        }
        this.start = start;
    }

    /**
     * Defines the end point of where lines should be deleted
     * 
     * @param end
     *            the end position
     */
    void setEnd(Position end) {
        if (this.end != null) {
            throw new BuildException("endpos can only be defined once");
        }
        this.end = end;
    }

    /**
     * Adds a line to the list of lines to insert
     * 
     * @param newLine
     *            the text of a line to insert
     */
    void addLine(String newLine) {
        if (insertLines == null) {
            insertLines = new ArrayList();
        }
        insertLines.add(newLine);
    }

    /**
     * Defines if the line the start position matches should also be deleted
     * 
     * @param skipMatchingLine
     *            true if it should not be deleted, false if it should
     */
    void setSkipMatchingLine(boolean skipMatchingLine) {
        this.skipMatchingLine = skipMatchingLine;
    }

    /**
     * Check that we've got the required Ant properties
     */
    void check() {
        if (start == null) {
            throw new BuildException("startpos must be defined");
        }
    }

    /**
     * Performs a delete and insert operation on a list of lines
     * 
     * @param lines
     *            a list of lines to edit
     */
    public void apply(List lines) {
        // Only the first find may fall back to the position's default anchor. After the first
        // pass, positions with FIRST or LAST occurrence return -1, so they act once per document.
        boolean firstpass = true;
        int begin; 
        int end2delete; 
        for (begin = start.find(lines, 0, firstpass); begin >= 0; 
             begin = start.find(lines, begin, firstpass)) {
            int insert = begin;
            if (skipMatchingLine) {
                insert++;
            }
            if (delete) {
                if (end == null) {
                    // With no end position the range is just the start line. When skipMatchingLine
                    // is set, the decrement below drops end2delete under insert, so nothing is
                    // removed.
                    end2delete = begin;
                } else {
                    end2delete = end.find(lines, begin + 1, firstpass);
                    // An unmatched end stops the whole action, including any later start matches.
                    if (end2delete == -1) {
                        break;
                    }
                }
                if (skipMatchingLine) {
                    end2delete--;
                }

                // The size bound stops removal when the range runs past the end, as when a
                // FILE_END default makes begin equal lines.size().
                while (end2delete >= insert && insert < lines.size()) {
                    lines.remove(insert);
                    end2delete--;
                }
            }

            if (insertLines != null) {
                // Up to the end of the list the block goes in at insert; past the end it is
                // appended. For example, with 5 lines and insert 5 the block starts at index 5.
                if (insert <= lines.size()) {
                    // within the list or right at its end so this is safe
                    lines.addAll(insert, insertLines);
                } else {
                    // past the end of the list, so append
                    lines.addAll(lines.size(), insertLines);
                }
                // Step over the inserted block so it is never searched again. For example,
                // inserting 2 lines after a match on line 3 fills lines 4 and 5, and begin becomes
                // 3 + 2 + 1 = 6.
                begin += insertLines.size();
            }

            // A deleted start line is already gone. A kept matching line has to be stepped over as
            // well, or it would match again.
            if (skipMatchingLine || !delete) {
                begin++;
            }

            // later searches no longer fall back to the default position
            firstpass = false;
        }
    }
}
