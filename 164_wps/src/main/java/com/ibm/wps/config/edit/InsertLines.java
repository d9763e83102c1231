package com.ibm.wps.config.edit;

/**
 * This class defines a set ant task that will insert a list of lines into a
 * file. The lines are inserted before or after the position that marks where
 * the action should happen. (Use ReplaceLines if you want to delete some
 * lines and replace them with new ones, the LinesAction super class can also
 * handle this.)
 */
public class InsertLines extends LinesAction {

    /**
     * Constructor - creates a new InsertLines object
     */
    public InsertLines() {
        // False makes this a pure insert: no existing line is ever removed, only new lines are
        // added.
        super(false);
    }

    /**
     * Sets the position the lines are inserted relative to.
     * 
     * @param start
     */
    public void addConfiguredStartPos(Position start) {
        super.setStart(start);
    }

    /**
     * Adds a line to the lines that will be inserted
     * 
     * @param line
     */
    public void addConfiguredLine(Line line) {
        super.addLine(line.getText());
    }

    /**
     * Alias the pos attribute to mean something in our context
     * 
     * @param pos
     */
    public void setPos(String pos) {
        // Only "before" (in any case) keeps the matched line below the new lines; every other
        // value, including a misspelling, inserts after it. A null pos throws
        // NullPointerException.
        if (pos.equalsIgnoreCase("before")) {
            setSkipMatchingLine(false);
        } else {
            setSkipMatchingLine(true);
        }
    }
}
