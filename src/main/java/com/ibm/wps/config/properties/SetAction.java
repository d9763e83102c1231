/*
 * Overwrites the value on the first uncommented template line for its property, after validate
 * confirms a non-blank value and name; unlike the replace action, it writes the value exactly as
 * given, without escaping.
 */
package com.ibm.wps.config.properties;

import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.tools.ant.BuildException;

/**
 * Set a property's value, only allowed on existing properties.
 */
public class SetAction extends MergeAction {
    private String value;

    public void setValue(String value) {
        this.value = value;
    }

    public boolean validate() {
        if (value == null || value.trim().length() == 0)
            return false;

        return super.validate();
    }

    public void apply(List<String> templateLines, Set<Character> needEscapedChars) throws BuildException {

        if (!validate()) {
            throw new BuildException("The Set action for Property " + getName() + " is not valid.");
        }

        // Pattern.quote keeps regex characters in the name literal; the match ends after '=' and
        // any spaces before it, so 'k = old' becomes 'k = ' followed by the value.
        Pattern pattern = Pattern.compile("^\\s*" + Pattern.quote(getName()) + "\\s*=");
        int i = 0;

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
            Matcher matcher = pattern.matcher(templateLines.get(i));
            matcher.find();

            StringBuffer newLine = new StringBuffer(templateLines.get(i).length());
            newLine.append(templateLines.get(i).substring(0, matcher.end()));            
            newLine.append(value);

            templateLines.set(i, newLine.toString());
        }
    }

}
