package com.ibm.wps.config.edit;

import java.util.List;
import java.util.regex.Pattern;

import org.apache.tools.ant.BuildException;

/**
 * Defines an ant task that can set a configuration variable in a file, the
 * definition of a variable is anything that matches `^\s*name\s*=` where name
 * is defined by the name attribute.
 */
public class SetVariable implements EditAction {

    /** Name of the variable */
    String name;

    /** Value to set the variable to */
    String value;

    /**
     * Creates a new SetVariable object
     */
    public SetVariable() {
    }

    /**
     * Sets the name of the variable to set
     * 
     * @param name
     *            the variable to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Sets the value to initialize the variable to
     * 
     * @param value
     *            assign value to the variable
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Checks that a valid variable name and value have been specified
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
     * Replaces existing definitions of the variable with the new one, or adds
     * the definition at the end of the file if there is none
     * 
     * @param lines
     *            the document to apply this action to
     */
    public void apply(List lines) {
        // Delete mode without skipping removes each line that defines the variable and puts
        // name=value in its place. With no match, the FILE_END default appends the line; in a
        // 5-line file it lands at index 5, after the last line.
        ReplaceLines replace = new ReplaceLines();

        // replace the definitions of the variable
        replace.setStart(new Position("^\\s*" + Pattern.quote(name) + "\\s*=", Position.FILE_END,
                Position.ALL));

        // The pattern allows whitespace before the name and before '='. Each matched definition
        // gets this one line.
        replace.addLine(name + "=" + value);
        replace.apply(lines);
    }
}
