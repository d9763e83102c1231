/*
 * Rewrites the assignment of one variable to name=value in a list of text lines. The setters fill
 * name and value, and check rejects either one being null. apply then hands the work to a
 * ReplaceLines action whose start position matches the assignment line.
 */
package com.ibm.wps.config.edit;

import java.util.List;
import java.util.regex.Pattern;

import org.apache.tools.ant.BuildException;

public class SetVariable implements EditAction {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77,"
            + " (C) Copyright Example Vendor Inc. 2001, 2003 - All Rights reserved."
            + " US Government Users Restricted Rights - Use, duplication or disclosure"
            + " restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

    String name;
    String value;

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Both fields are needed, since apply builds both the match pattern and the new line from
     * them.
     */
    void check() {
        if (name == null) {
            throw new BuildException("name must be defined");
        }
        if (value == null) {
            throw new BuildException("value must be defined");
        }
    }

    /**
     * A fresh ReplaceLines is built on each call, so nothing carries over between calls.
     * Pattern.quote makes regex characters in name literal, so "a.b" matches only that text and
     * not "axb". The written line has no spaces around '=', whatever the old spacing was: name
     * "port" and value "80" give "port=80".
     */
    public void apply(List lines) {
        // replace the line assigning the variable with name=value
        ReplaceLines action = new ReplaceLines();
        // Matches a line starting with optional whitespace, the name, optional whitespace and '='.
        action.setStart(new Position("^\\s*" + Pattern.quote(name) + "\\s*=", 2, 0));
        action.addLine(name + "=" + value);

        action.apply(lines);
    }

} //SetVariable
