package com.ibm.wps.config.edit;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.tools.ant.BuildException;

/**
 * Runs every replace filter over each line, or only over lines inside start/end ranges when a
 * start position is set. A line matched by any exclude is left unchanged.
 */
public class Replace implements EditAction {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77," + " (C) Copyright Example Vendor Inc. 2001, 2003 - All Rights reserved." + " US Government Users Restricted Rights - Use, duplication or disclosure"
			+ " restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

	static final String END_LINE = "@END@";

	private Position start; // the starting position to process
	private Position end; // the ending position to process
	private String pattern; // the pattern to find
	private String text; // the text to set the pattern to

	private List replacefilters = new ArrayList(); // the list of filters
	private List excludes = new ArrayList(); // the list of excludes.
	/**
	 * @param pattern
	 *            the pattern to set
	 */
	public void setPattern(String pattern) {
		this.pattern = pattern;
	}

	/**
	 * @param text
	 *            the text to set
	 */
	public void setText(String text) {
		this.text = text;
	}

	public void addConfiguredReplaceFilter(ReplaceFilter rf) {
		replacefilters.add(rf);
	}

	public void addConfiguredExcludes(Excludes ex) {
		excludes.add(ex);
	}

	public void addConfiguredStartPos(Position start) {
		if (this.start != null) {
			throw new BuildException("startpos can only be defined once");
		}
		this.start = start;
	}

	public void addConfiguredEndPos(Position end) {
		if (this.end != null) {
			throw new BuildException("endpos can only be defined once");
		}
		this.end = end;
	}

	/**
	 * pattern and text become one more filter only when both are set. Without them, at least one
	 * nested replaceFilter is required.
	 */
	void check() {
		if (pattern != null && text != null) {
			replacefilters.add(new ReplaceFilter(pattern, text));
		}
		if (replacefilters.isEmpty()) {
			throw new BuildException("you must define at least one replacement");
		}
	}

	/**
	 * do the <b>replace</b> action on the lines.
	 * 
	 * @param lines
	 *            the lines to edit
	 */
	public void apply(List lines) {
		boolean first = true;

		if (start == null) { // just process every line

			int max = lines.size();
			for (int i = 0; i < max; i++) {
				lines.set(i, processLine((String) lines.get(i)));
			}
			return;
		}
		// process only lines between start & end
		int i = start.find(lines, 0, first);

		if (i < lines.size()) {
			while (i >= 0) {
				int k;

				if (end == null) {
					k = i;
				} else {
					// The end search begins on the line after the start match. A start with no end
					// after it stops all further processing.
					k = end.find(lines, i + 1, first);
					if (k == -1) { // no end found - reject this occurence. It is
						// malformed
						return;
					}
				}

				// Processes the start line through the end line, inclusive. Without an end
				// position, only the start line itself is processed.
				while (i <= k && i < lines.size()) {
					lines.set(i, processLine((String) lines.get(i)));
					++i;
				}
				first = false;
				// The next start search begins on the first line after the block just processed.
				i = start.find(lines, i, first);
			}
			return;
		}

		// start lies past the last line: mimic addline end processing (i.e. do @END@)
		String newline = processLine(END_LINE);
		if (newline.length() > 0) { // something present
			if (!newline.equals(END_LINE)) {
				lines.add(newline);
			}
		}
	}

	/**
	 * Excludes are checked against the original line. Filters then run in the order they were
	 * added, each one seeing the previous filter's output.
	 */
	private String processLine(String line) {
		for (Iterator it = excludes.iterator(); it.hasNext();) {
			Excludes ex = (Excludes) it.next();
			if (ex.appliesTo(line)) {
				return line; // exclude this line from processing
			}
		}
		for (Iterator it = replacefilters.iterator(); it.hasNext();) {
			ReplaceFilter rf = (ReplaceFilter) it.next();
			line = rf.apply(line);
		}
		return line;
	}
}
