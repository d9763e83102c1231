package com.ibm.wps.resolver.helper.xml;

import com.ibm.portal.resolver.xml.PooledTemplates;

import javax.xml.transform.Source;

import org.xml.sax.XMLReader;

/**
 * A factory for Sources which are backed by an enclosed source and transform it with given templates.
 * 
 * Such a source is internally assembled of an {@link XMLReader} and a {@link TransformationInputSource}.
 */
public class TransformationSource {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Examplesoft Inc. 2001, 2009 - All Rights reserved. "               +
        "US Government Users Restricted Rights - "                                        +
        "Use, duplication or disclosure restricted "                                      +
        "by GSA ADP Schedule Contract with Examplesoft Inc."                              ;

    /**
     * Creates a new instance of {@link Source}.
     * 
     * @param aSource
     *            the Source to read from
     * @param aTemplates
     *            the {@link PooledTemplates} to use for transforming the parsed XML-stream
     * @return a Source, non-null
     * @see TransformationXmlReader
     * @see TransformationInputSource
     */
    public static Source createSource(final Source aSource, final PooledTemplates aTemplates) {
        // A new TransformationXmlReader for every source, so returned sources share no reader
        // state.
        final XMLReader xmlReader = new TransformationXmlReader();
        return createSource(xmlReader, aSource, aTemplates);
    }

    /**
     * Creates a new instance of {@link Source}.
     * 
     * @param aReader
     *            the XMLReader to use
     * @param aSource
     *            the Source to read from
     * @param aTemplates
     *            the {@link PooledTemplates} to use for transforming the parsed XML-stream
     * @return a Source, non-null
     * @see TransformationXmlReader
     * @see TransformationInputSource
     */
    public static Source createSource(final XMLReader aReader, final Source aSource, final PooledTemplates aTemplates) {
        // The input is wrapped in a TransformationInputSource because a reader derived from
        // AbstractTransformationXmlReader casts to that type. Nothing is read or transformed until
        // the returned SAXSource is parsed.
        return new javax.xml.transform.sax.SAXSource(aReader, new TransformationInputSource(aSource, aTemplates));
    }

}
