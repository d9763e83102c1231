package com.ibm.wps.config.edit;

/**
 * A class that embodies the actions of deleting one or more lines and
 * replacing them with another set.
 * 
 */
public class ReplaceLines extends LinesAction {

    /**
     * Creates a new ReplaceLines object
     */
    public ReplaceLines() {
        // True removes each matched range before the new lines go in. With no lines added, this is
        // a plain delete.
        super(true);
    }

    /**
     * Sets the position which marks the start of deleted /replaced lines
     * 
     * @param start
     *            the position anchor for delete / replace
     */
    public void addConfiguredStartPos(Position start) {
        super.setStart(start);
    }

    /**
     * Sets the position of the end of the deleted / replaced lines
     * 
     * @param end
     *            the position anchor for delete / replace
     */
    public void addConfiguredEndPos(Position end) {
        super.setEnd(end);
    }

    /**
     * Adds a new line to the list of lines that should be inserted after the
     * delete occurs.
     * 
     * @param line
     *            the replacement line
     */
    public void addConfiguredLine(Line line) {
        super.addLine(line.getText());
    }

    /**
     * Sets wether the matching lines should be included in the replacement or
     * not.
     * 
     * @param skip
     *            true if they shouldn't
     */
    public void setExcludeBounds(boolean skip) {
        // With skip true and no end position, nothing is removed; the new lines go in just after
        // the start line.
        super.setSkipMatchingLine(skip);
    }

}
