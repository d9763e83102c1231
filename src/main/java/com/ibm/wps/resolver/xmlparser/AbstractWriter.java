/*
 * Base for Writer subclasses whose close and flush do nothing. A subclass only has to supply the
 * write methods, and it inherits a shared logger and log level.
 */
package com.ibm.wps.resolver.xmlparser;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;
import java.io.Writer;

public abstract class AbstractWriter extends Writer {

    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(AbstractWriter.class);

    protected static final int LOG_LEVEL = 111;

    /**
     * @see java.io.Writer#close()
     */
    public void close() throws IOException {
    }

    /**
     * @see java.io.Writer#flush()
     */
    public void flush() throws IOException {
    }
}
