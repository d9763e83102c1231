/*
 * Deprecated abstract base combining OutputStream with the ResettableOutput contract. It only
 * redeclares close as abstract, so every subclass must define what closing means, and it supplies
 * none of the writes.
 */
package com.ibm.wps.state.streams;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;
import java.io.OutputStream;

/**
 * <p>
 * Surrogate to <code>OutputStream</code> class and <code>ResettableOutput</code> interfaces.
 * 
 */
@Deprecated
public abstract class ResettableOutputStream extends OutputStream implements ResettableOutput
{

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(ResettableOutputStream.class);

    /**
     * Declared abstract so subclasses cannot inherit OutputStream's empty close.
     */
    abstract public void close() throws IOException;

}
