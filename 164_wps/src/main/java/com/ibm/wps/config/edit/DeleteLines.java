package com.ibm.wps.config.edit;

/**
 * Deletes lines specified by start and end positions.
 */
public class DeleteLines extends LinesAction {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

	public DeleteLines() {
		super(true);
	}
     /**
      * Add the position where deletion should start.
      * @param start Position to start deleting lines.
      */
	public void addConfiguredStartPos(Position start) {
		setStart(start);
	}
     /**
      * Add the position where deletion should stop.
      * @param end Position to end deleting lines.
      */
	public void addConfiguredEndPos(Position end) {
	    setEnd(end);
	}
     /**
      * Set whether first and last line should be skipped or not.
      * @param excludeBounds  when set to true, the first and last line (start and end) will be kept
      */
	public void setExcludeBounds(boolean excludeBounds) {
		// This maps onto the LinesAction skip-matching-line flag.
		setSkipMatchingLine(excludeBounds);
	}
}
