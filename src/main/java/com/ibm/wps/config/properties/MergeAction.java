package com.ibm.wps.config.properties;

import java.util.List;
import java.util.Set;

import org.apache.tools.ant.BuildException;

/**
 * Instructions for individual properties that specify how to perform the merge
 * or transformation.
 */
public abstract class MergeAction {

    /**
     * The property key this action targets. It may stay null for a delete driven by an input file.
     */
    private String name = null;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * A null or blank name makes the action invalid.
     */
    public boolean validate() {
        if (name == null || name.trim().length() == 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * @param action
     * @return If the action targets the same property.
     */
    public boolean isSamePropertyAction(MergeAction action) {
        // Names compare case-insensitively here.
        if (name.equalsIgnoreCase(action.getName())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Apply the actions to the template.
     * 
     * @param templateLines
     *            Template lines.
     * @throws BuildException
     */
    public abstract void apply(List<String> templateLines, Set<Character> needEscapedChars) throws BuildException;
}
