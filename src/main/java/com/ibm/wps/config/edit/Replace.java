package com.ibm.wps.config.edit;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.tools.ant.BuildException;

/**
 * replace takes a list of regexes and applies them against the contents of a
 * configuration file.
 */
public class Replace implements EditAction {

    /**
     * Sentinel line fed through the filters when the start anchors at or past the file end. A
     * filter matching it can turn it into a new line to append.
     */
    static final String END_LINE = "@END@";

    /** a start point */
    private Position start;

    /** an end point */
    private Position end;

    /** a replacement expression */
    private String pattern;

    /** the text for the replacement expression */
    private String text;

    /** Filters applied to a line using this element */
    private List replacefilters = new ArrayList();

    /** Excludes filters are regexs that can prevent this applying to a line */
    private List excludes = new ArrayList();

    /**
     * Sets the pattern that should be applied to a line in the configuration
     * file, should be used in combination with text to define a replacement
     * rule
     * 
     * @param pattern
     *            the pattern to apply
     */
    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    /**
     * Sets the text to use as the replacement value, should be used in
     * conjunction with pattern
     * 
     * @param text
     *            the replacement text
     */
    public void setText(String text) {
        this.text = text;
    }

    // Methods to handle creation of child nodes
    // ///////////////////////////////////////////////////////////

    /**
     * Create a new filter rule
     * 
     * @param filter
     *            the filter to add to the rule set
     */
    public void addConfiguredReplaceFilter(ReplaceFilter filter) {
        replacefilters.add(filter);
    }

    /**
     * Create a new exclusion filter
     * 
     * @param exclude
     *            the exclusion filter
     */
    public void addConfiguredExcludes(Excludes exclude) {
        excludes.add(exclude);
    }

    /**
     * Sets the start point in the document
     * 
     * @param start
     *            the start point
     */
    public void addConfiguredStartPos(Position start) {
        if (this.start != null) {
            throw new BuildException("startpos can only be defined once");
        }
        this.start = start;
    }

    /**
     * Sets the end point in the document
     * 
     * @param end
     *            the end point
     */
    public void addConfiguredEndPos(Position end) {
        if (this.end != null) {
            throw new BuildException("endpos can only be defined once");
        }
        this.end = end;
    }

    /**
     * Checks the task has enough properties to work successfully
     */
    void check() {
        // pattern and text form a filter only when both are set. It is added after any nested
        // filters, so it runs last.
        if (pattern != null && text != null) {
            replacefilters.add(new ReplaceFilter(pattern, text));
        }

        if (replacefilters.isEmpty()) {
            throw new BuildException(
                    "you must define at least one replacement");
        }
    }

    /**
     * Applies all the replacement rules to all the lines in the document,
     * between the start and end points
     * 
     * @param lines
     *            the lines in the document to apply the replacement to
     */
    public void apply(List lines) {
        // if no start position then replace whole file
        if (start == null) {
            // With no start position, every line goes through the excludes and filters.
            for (int i = 0, max = lines.size(); i < max; i++) {
                lines.set(i, processLine((String)lines.get(i)));
            }
            return;
        }

        int begin; 
        int end2replace; 
        boolean first = true;
        begin = start.find(lines, 0, first);

        // Reached when the start anchors at or past the end, such as a FILE_END default with no
        // match. The result is appended only if a filter turned the sentinel into a different,
        // non-empty line.
        if (begin >= lines.size()) {
            String line = processLine(END_LINE);
            if (line.length() > 0 && !line.equals(END_LINE)) {
                lines.add(line);
            }
            return;
        }

        // A loop replacing the start to end and then continuing from the end if
        // it is
        // not -1
        for (; begin >= 0; begin = start.find(lines, begin, first)) {
            if (end == null) {
                end2replace = begin;
            } else {
                // Without an end, each start match is a one-line range. An unmatched end stops all
                // further processing.
                end2replace = end.find(lines, begin + 1, first);
                if (end2replace == -1) {
                    break;
                }
            }

            // The range includes both bounds and is clamped to the list size. begin finishes one
            // past the range.
            for (; begin <= end2replace && begin < lines.size(); begin++) {
                lines.set(begin, processLine((String)lines.get(begin)));
            }

            first = false;
        }
    }

    /**
     * Process a line
     * 
     * @param line
     *            the line to process
     * @return the new line
     */
    private String processLine(String line) {
        // Any matching exclude returns the line untouched and skips every filter.
        Iterator i = excludes.iterator();

        while (i.hasNext()) {
            Excludes exclude = (Excludes)i.next();
            if (exclude.appliesTo(line)) {
                return line;
            }
        }

        i = replacefilters.iterator();

        // Filters chain, each one seeing the previous one's output, so the order in which they
        // were added matters.
        while (i.hasNext()) {
            ReplaceFilter filter = (ReplaceFilter)i.next();
            line = filter.apply(line);
        }

        return line;
    }
}
