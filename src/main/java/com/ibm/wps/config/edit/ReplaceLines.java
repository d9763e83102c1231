package com.ibm.wps.config.edit;

public class ReplaceLines extends LinesAction {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77," + " (C) Copyright Example Vendor Inc. 2001, 2003 - All Rights reserved." + " US Government Users Restricted Rights - Use, duplication or disclosure"
			+ " restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
	/**
	 * The replace information: START pos line(s) END pos where pos is one of
	 * AFTER/BEFORE/EXCL
	 */
	public ReplaceLines() {
		// true selects replace mode in LinesAction, so the lines between start and end are swapped
		// for the configured lines.
		super(true); // set Replace
	}

	public void addConfiguredStartPos(Position start) {
		super.setStart(start);
	}

	public void addConfiguredEndPos(Position end) {
		super.setEnd(end);
	}

	public void addConfiguredLine(Line line) {
		super.addLine(line.getText());
	}

	/**
	 * set whether the line matching start or end is excluded.
	 */
	public void setExcludeBounds(boolean excludebounds) {
		// true leaves the lines matching start or end in place and replaces only the lines between
		// them.
		super.setSkipMatchingLine(excludebounds);
	}
}
