package com.ibm.wps.config.properties;

import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.tools.ant.BuildException;

/**
 * Uncomment an commented out template entry. Optionally replace value of uncommented entry (like 
 * ReplaceAction)
 */
public class UncommentAction extends MergeAction {

    private String value = null;

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Matches only lines with '#' directly before the name, allowing whitespace before '#'. For
     * example, "  #a = 1" becomes "  a = 1". Only the first such line is changed.
     */
    public void apply(List<String> templateLines, Set<Character> needEscapedChars) throws BuildException {

        // Look for the lines beginning with "#propertyName="
        Pattern pattern = Pattern.compile("^\\s*#" + Pattern.quote(getName()) + "\\s*=");
        int i = 0;

        // Find the line
        for (String tl : templateLines) {
            Matcher matcher = pattern.matcher(tl);
            if (matcher.find()) {
                break;
            } else {
                i++;
            }
        }

        // Nothing to do when no line matches
        if (i < templateLines.size()) {
            // Used only to size the buffer.
            String newString = templateLines.get(i).replaceFirst("#", "");
            Matcher matcher = pattern.matcher(templateLines.get(i));
            matcher.find();
            StringBuffer newLine = new StringBuffer(newString.length());
            // Drops the first '#' of the kept prefix, which is the one before the name.
            newLine.append(templateLines.get(i).substring(0, matcher.end()).replaceFirst("#", ""));
            // Without a value the old one stays. A given value replaces it unencoded.
            if (value != null) newLine.append(value); else newLine.append(templateLines.get(i).substring(matcher.end()));
            templateLines.set(i, newLine.toString());
        }
    }
}
