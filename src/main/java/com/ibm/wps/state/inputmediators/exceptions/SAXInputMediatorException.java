/*
 * Concrete SAXException that carries an InputMediatorException, so a mediator error can be thrown
 * from code whose signature allows only SAXException. getParent unwraps it again. The constructor
 * gives the wrapped error to SAXException as its embedded exception, stores it, then passes both
 * objects to Helper.assertCause.
 */
package com.ibm.wps.state.inputmediators.exceptions;

import com.ibm.portal.state.exceptions.InputMediatorException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.Helper;

import org.xml.sax.SAXException;

public class SAXInputMediatorException extends SAXException
{

    private final static String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US "
            + "Government Users Restricted Rights - Use, duplication or "
            + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    // construct a logger for this class
    private static final Logger LOGGER =
        LogManager.getLogManager().getLogger(SAXInputMediatorException.class);

    protected final InputMediatorException parent;

    /**
     * Default constructor.
     * 
     * @param parent
     */
    public SAXInputMediatorException(final InputMediatorException parent)
    {
        super(parent);
        this.parent = parent;
        // Runs after super(parent) and the field assignment, so Helper is given the finished
        // exception and its parent.
        Helper.assertCause(this, this.parent);
    }

    /**
     * Returns the same object SAXException keeps as its embedded exception, typed as
     * InputMediatorException.
     */
    public InputMediatorException getParent() 
    {
        return parent;
    }

}
