package com.ibm.wps.services.state.exceptions;

/**
 * This may be thrown if the Transformer cannot be created.
 */
public abstract class CannotCreateTransformerMediatorException extends CannotCreateMediatorException {

    private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, "
        + "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
        + "(C) Copyright Examplesoft 2001, 2012 - "
        + "All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure "
        + "restricted by GSA ADP Schedule Contract with Examplesoft.";

    /**
     * Set exactly once in the constructor. It is null if the caller passed null, and
     * getXslFileName then returns null.
     */
    protected final String xslFileName;

    /**
     * Initializes a new instance of this class for the given file name wrapping the given exception.
     *
     * @param   aXslFileName
     *          the file name
     * @param   aCause
     *          the cause exception
     */
    public CannotCreateTransformerMediatorException(String aXslFileName, Exception aCause) {
        // The cause goes to the superclass. Only the XSL file name is kept here, for
        // getXslFileName.
        super(aCause);
        this.xslFileName = aXslFileName;
    }

    /**
     * Gets the name of the XSL templates file.
     *
     * @return  the name of the XSL templates file
     */
    public String getXslFileName() {
        return xslFileName;
    }
}
