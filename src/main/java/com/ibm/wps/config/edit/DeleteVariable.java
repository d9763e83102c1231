package com.ibm.wps.config.edit;

import java.util.List;

import org.apache.tools.ant.BuildException;

/**
 * Comments out lines that assign the named variable by adding the string "# " at the beginning of the line. 
 */

public class DeleteVariable implements EditAction {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    /**
      * The name of the variable to comment out.
      */
    String name;

    /**
      * Sets the name of the variables which should be commented out.
      * @param name match for the variable
      */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Only name is validated. EditFileTask calls this before adding the action, so a missing name
     * fails while the build file is configured.
     */
    void check() {
        if (name == null) {
            throw new BuildException("name must be defined");
        }

    }

    /**
     * Applies the edit to the list of textlines.
     * @param textlines lines to process
     */
    public void apply(List textlines) {
        Replace replace = new Replace();
        // Every line assigning the variable is prefixed, at any indentation, and its original
        // whitespace is kept after "# ". A line already starting with '#' no longer matches, so it
        // is not commented twice. name is used as regex text.
        ReplaceFilter replaceVariable = new ReplaceFilter("(^\\s*" + name + "\\s*=)", "# \\1");
        replace.addConfiguredReplaceFilter(replaceVariable);
        replace.apply(textlines);
    }
}
