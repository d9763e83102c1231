/*
 * Extends the compressed XML factory so its XML reader and writer use dictionary-aware parser and
 * handler objects. Each is built from the shared IntFactory, the inherited codec and the name
 * mapper's TokenMapper.
 */
package com.ibm.wps.state.parsers.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.state.accessors.mappers.TokenMapper;
import com.ibm.wps.state.parsers.UrlHandlerDict;
import com.ibm.wps.state.parsers.UrlParserDict;
import com.ibm.wps.state.utils.IntFactory;
import com.ibm.wps.state.xml.NameMapper;
import com.ibm.wps.state.xml.XMLWriter;

import java.io.IOException;

import org.xml.sax.XMLReader;

public class CompressedXmlDictFactory extends CompressedXmlFactory
{
    public CompressedXmlDictFactory(NameMapper aNameMapper, ObjectID aID)
    {
        super(aNameMapper, aID);
        // Runs after super and dereferences aNameMapper, so a null mapper fails here with a
        // NullPointerException.
        this.tokenMapper = aNameMapper.getTokenMapper();
    }

    /**
     * Each call wraps a new UrlHandlerDict, and the single-argument newXMLWriter from the base
     * class turns it into the writer. newXMLReader does the same with a new UrlParserDict.
     */
    public XMLWriter newXMLWriter() throws IOException
    {   return newXMLWriter(new UrlHandlerDict(intFactory,codec, tokenMapper));
    }

    public XMLReader newXMLReader() throws IOException
    {   return newXMLReader(new UrlParserDict(intFactory,codec, tokenMapper));
    }

    protected final TokenMapper tokenMapper;
    /**
     * One shared IntFactory instance serves every factory of this class.
     */
    protected final IntFactory intFactory = IntFactory.SINGLETON;

    private static final String COPYRIGHT =
            "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, and 5655-M44,"+
            " (C) Copyright Sample Vendor 2001, 2005 - All Rights reserved."+
            " US Government Users Restricted Rights - Use, duplication or disclosure restricted"+
            " by GSA ADP Schedule Contract with Sample Vendor.";
}
