package com.ibm.wps.config.edit;

import java.util.List;

import org.apache.tools.ant.BuildException;

/** comments out the definitions of a variable in the configuration.
* <p>
* <b>Example:</b>
* <p>
* <code>
* &lt;deletevariable name="SOME_VAR"/&gt;
* </code>
* <p>
* <b>Before Edit:</b><br>
* <pre>
* SOME_VAR=someval
* </pre>
* <b>After edit:</b><br>
* <pre>
* # SOME_VAR=someval
* </pre>
*/
public class DeleteVariable implements EditAction {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, (C) Copyright Example Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /** the name of the variable to remove
     */
    String name;

    public void setName(String name) {
        this.name = name;
    }


    /**
     * This runs when the element is added to the task, so a missing name fails before any file is
     * edited.
     */
    void check() {
        if(name == null){
            throw new BuildException("name must be defined");
        }

    }

    public void apply(List lines) {

        Replace action = new Replace();
        // Leading whitespace is kept behind the "# ". A commented line no longer starts with the
        // name, so running this again adds no second "#".
        action.addConfiguredReplaceFilter(new ReplaceFilter("(^\\s*" + name + "\\s*=)", "# \\1"));
        action.apply(lines);

    }


}
