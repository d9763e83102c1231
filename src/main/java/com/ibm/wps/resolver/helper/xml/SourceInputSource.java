package com.ibm.wps.resolver.helper.xml;

import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.util.Map;

import javax.xml.transform.Source;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * An {@link InputSource} wrapping a {@link Source}.
 */
public class SourceInputSource extends InputSource implements DebugParser {
    
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Examplesoft Inc. 2001, 2009 - All Rights reserved. "               +
        "US Government Users Restricted Rights - "                                        +
        "Use, duplication or disclosure restricted "                                      +
        "by GSA ADP Schedule Contract with Examplesoft Inc."                              ;
    
    /**
     * The {@link Source} to wrap.
     */
    private final Source source;

    /**
     * Creates a new instance.
     * 
     * @param aSource the {@link Source} to wrap
     */
    public SourceInputSource(final Source aSource) {
        super();
        // The no-argument InputSource constructor leaves byte stream, character stream and system
        // id unset, so only readers that cast to this type and call getSource can read it. The
        // source is stored unchecked and is never replaced.
        source = aSource;
    }

    /**
     * Gets the {@link Source} wrapped.
     * 
     * @return the wrapped {@link Source}
     */
    public Source getSource() {
        return source;
    }

    /**
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
     */
    public XMLReader getDumpReader(final Map aConfig) {
        return new DebugParserBase(this, aConfig) {
            public void dump(Object aValue) throws SAXException, IOException {
                // Dumps the wrapped source as fetched at dump time; aValue is ignored.
                dumpObject("source", SourceInputSource.this.getSource());
            }
        };
    }

	/**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return Helper.toString(this);
    }
    
}
