package com.ibm.wps.resolver.helper.xml;

import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;

import java.io.IOException;
import java.util.Map;

import javax.xml.transform.Source;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * An InputSource which delegates the access to an encapsulated Source and uses a certain {@link PooledTemplates}.
 * 
 * @see TransformationXmlReader
 * @see TransformationSource
 */
public class TransformationInputSource extends SourceInputSource implements DebugParser {
    
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Examplesoft Inc. 2001, 2009 - All Rights reserved. "               +
        "US Government Users Restricted Rights - "                                        +
        "Use, duplication or disclosure restricted "                                      +
        "by GSA ADP Schedule Contract with Examplesoft Inc."                              ;

    /**
     * The {@link PooledTemplates} used for transforming the contained XML-stream.
     */
    private final PooledTemplates templates;

    /**
     * Creates a new instance.
     * 
     * @param aTemplates
     *            the {@link PooledTemplates} to use, non-null
     * @param aSource
     *            the Source to read from, must be not null
     */
    public TransformationInputSource(final Source aSource, final PooledTemplates aTemplates) {
        super(aSource);
        // Both values are stored unchecked; the argument order is source, then templates.
        // AbstractTransformationXmlReader asserts the templates are non-null and creates a
        // transformer from them on every parse.
        templates = aTemplates;
    }

    /**
     * Gets the {@link PooledTemplates} used.
     * 
     * @return a PooledTemplates, non-null
     */
    public PooledTemplates getTemplates() {
        // Never replaced after construction, so every parse of this input uses the same templates.
        return templates;
    }

    /**
     * @see com.ibm.wps.resolver.helper.xml.SourceInputSource#getDumpReader(java.util.Map)
     */
    public XMLReader getDumpReader(final Map aConfig) {
        // The superclass dump reader is passed on, so the inherited source entry is combined with
        // the templates entry added here.
        return new DebugParserBase(this, aConfig, super.getDumpReader(aConfig)) {
            public void dump(Object aValue) throws SAXException, IOException {
                dumpObject("templates", TransformationInputSource.this.getTemplates());
            }
        };
    }

}
