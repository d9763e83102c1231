package com.ibm.wps.config.edit;

import org.apache.tools.ant.BuildException;

/**
 * A helper class for set variables that allows you to specify multiple
 * tokens and values to be replaced inside a file.
 */
public class SetVariables {

    String name;

    /** the token to search for */
    String token;

    /** the value to assign the token */
    String value;

    /**
     * Creates a new SetVariables object
     */
    public SetVariables() {
    }

    /**
     * Sets the token of this variable
     * 
     * @param token
     *            the token to search for within the file
     */
    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Gets the token we should search for in the file
     */
    String getToken() {
        // Null until setToken is called; check() rejects that case.
        return token;
    }

    /**
     * Sets the value of the token
     * 
     * @param value
     *            the value to set for the token
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Gets the value we should assign to the token in the file
     */
    String getValue() {
        return value;
    }

    /**
     * Does a basic check on the task parameters
     */
    void check() {
        // token and value are both required. A missing one ends the build with a BuildException
        // naming it.
        if (token == null) {
            throw new BuildException("token must be defined");
        }
        if (value == null) {
            throw new BuildException("value must be defined");
        }
    }

}
