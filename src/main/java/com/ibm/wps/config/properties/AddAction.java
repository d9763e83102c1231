/*
 * Builds a new key=value line for a property the template lacks and appends it after every
 * existing line, escaping key and value with MergePropertiesUtils.encodeString and the task's
 * character set. The task creates these from source properties and applies them last, below its
 * marker line.
 */
package com.ibm.wps.config.properties;

import java.util.List;
import java.util.Set;

import org.apache.tools.ant.BuildException;

/**
 * Adds a property to an existing template.
 */
public class AddAction extends MergeAction {
    private String value;

    public AddAction(String key, String value) {
        super();
        setName(key);
        this.value = value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Rejects a null or whitespace-only value before the base check on the name.
     */
    public boolean validate() {
        if (value == null || value.trim().length() == 0)
            return false;

        return super.validate();
    }

    public void apply(List<String> templateLines, Set<Character> needEscapedChars) throws BuildException {
        StringBuffer newLine = new StringBuffer();
        newLine.append(MergePropertiesUtils.encodeString(getName(), needEscapedChars));
        newLine.append('=');
        newLine.append(MergePropertiesUtils.encodeString(value, needEscapedChars));
        templateLines.add(newLine.toString());
    }

}
