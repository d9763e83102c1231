/*
 * Replaces the value on the first uncommented template line that assigns its key, keeping the key
 * and '=' part and writing the new value through MergePropertiesUtils.encodeString. The task
 * creates these for source properties that already exist in the template and that no explicit
 * action names.
 */
package com.ibm.wps.config.properties;

import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.tools.ant.BuildException;

/**
 * Replace value of an existing template entry.
 */

public class ReplaceAction extends MergeAction {

    private String value;

    public ReplaceAction(String key, String value) {
        super();
        setName(key);
        this.value = value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean validate() {
        if (value == null || value.trim().length() == 0)
            return false;
        return super.validate();
    }

    public void apply(List<String> templateLines, Set<Character> needEscapedChars) throws BuildException {
        // apply does not call validate; if no line matches, for example when the entry uses ':' or
        // is commented out, the lines are left unchanged.
        Pattern pattern = 
            Pattern.compile(
                "^\\s*" + Pattern.quote(getName()) + "\\s*=");
        int i = 0;
        for (String tl: templateLines) {
            Matcher matcher = pattern.matcher(tl);
            if (matcher.find()) {
                break;
            } else {
                i ++;
            }
        }
        // Nothing to do when no line matches
        if (i < templateLines.size()) {
            Matcher matcher = pattern.matcher(templateLines.get(i));
            matcher.find();
            StringBuffer newLine = new StringBuffer(templateLines.get(i).length());
            // Example: '  a.b = old' becomes '  a.b = ' followed by the encoded value.
            newLine.append(templateLines.get(i).substring(0, matcher.end()));
            newLine.append(
                MergePropertiesUtils.encodeString(value, needEscapedChars));           
            templateLines.set(i, newLine.toString());
        }
    }
}
