/*
 * Abstract base joining the InputStream API with the ResettableInput contract. It adds no behavior
 * of its own, so subclasses supply the reads and the reset(Reader) method that ResettableInput
 * declares.
 */
package com.ibm.wps.state.streams;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.InputStream;

/**
 * <p>
 * Surrogate to <code>InputStream</code> supporting the <code>Resettable</code> contract.
 * 
 */
public abstract class ResettableInputStream extends InputStream implements ResettableInput
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(ResettableInputStream.class);
}
