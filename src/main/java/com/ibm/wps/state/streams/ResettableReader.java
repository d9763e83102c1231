/*
 * Abstract base joining the Reader API with the ResettableInput and Resettable contracts. It adds
 * nothing but a logger, so subclasses implement reading, close and the reset contract themselves.
 */
package com.ibm.wps.state.streams;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.Reader;

/**
 * <p>
 * Surrogate to {@link Reader} specialized to support the {@link Resettable} contract.
 * 
 */
public abstract class ResettableReader extends Reader implements ResettableInput, Resettable
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(ResettableReader.class);
}
