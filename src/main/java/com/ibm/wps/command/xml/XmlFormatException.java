package com.ibm.wps.command.xml;

import com.ibm.wps.util.MessageCode;

/**
* A exception related to the format of the input document was detected.
*/
public class XmlFormatException extends XmlCommandException {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., " +
        "5724-E76, 5724-E77, and 5655-M44, " +
        "(C) Copyright Example Corp. 2001, 2005 - " +
        "All Rights reserved. US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with Example Corp.";

    /**
     * Constructor.
     * @param msg message code
     * @param arguments message arguments
     * @param t the {@code Throwable} object that causes this exception
     * @param configItem the configuration data item the cause of this exception
     */
    public XmlFormatException(MessageCode msg, Object[] arguments, ConfigItem configItem, Throwable t) {
        // configItem may be null, as it is for the parse errors raised by XmlUtils.
        super(msg, arguments, configItem, t);
    }
}
