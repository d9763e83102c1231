/*
 * Wraps a Source as an InputSource that LoggingSource pairs with a LoggingXmlReader; it adds no
 * state of its own.
 */
package com.ibm.wps.resolver.helper.xml;

import com.ibm.wps.state.logging.DebugParser;

import javax.xml.transform.Source;

/**
 * A {@link SourceInputSource} for use in {@link LoggingXmlReader logging XML readers}.
 * 
 * @see LoggingXmlReader
 */
public class LoggingInputSource extends SourceInputSource implements DebugParser {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Examplesoft Inc. 2001, 2009 - All Rights reserved. "               +
        "US Government Users Restricted Rights - "                                        +
        "Use, duplication or disclosure restricted "                                      +
        "by GSA ADP Schedule Contract with Examplesoft Inc."                              ;

    /**
     * Creates a new instance.
     */
    public LoggingInputSource(final Source aSource) {
        // The Source is stored by SourceInputSource, whose getSource lets LoggingXmlReader.parse
        // rebuild it as a TransformationInputSource with the identity templates.
        super(aSource);
    }

}
