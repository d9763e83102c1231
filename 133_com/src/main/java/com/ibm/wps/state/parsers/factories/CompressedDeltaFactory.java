/*
 * Builds a delta state writer factory around a CompressedCodec. The two-argument constructor
 * defaults to the URL Base64 alphabet and UTF-8. Both constructors pass the codec, with the
 * context and ID, up to DeltaStateWriterFactoryBase.
 */
package com.ibm.wps.state.parsers.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.parsers.codecs.CompressedCodec;
import com.ibm.wps.state.streams.base64.Base64Alphabet;
import com.ibm.wps.state.streams.charset.Charsets;
import com.ibm.wps.state.xml.Codec;

import java.nio.charset.Charset;

public class CompressedDeltaFactory extends DeltaStateWriterFactoryBase
{
    public CompressedDeltaFactory(final Context aCtx, final ObjectID aID)
    {
        this(aCtx, Base64Alphabet.URL, Charsets.UTF8, aID);
    }

    public CompressedDeltaFactory(final Context aCtx, final Base64Alphabet aAlphabet, final Charset aCharset,
                                  final ObjectID aID)
    {
        super(aCtx, aID, newCodec(aAlphabet, aCharset));
    }

    /**
     * Must be static to be callable from the super(...) argument list. It receives the alphabet
     * and charset the constructor was given, whereas CompressedXmlFactory builds its
     * CompressedCodec with the no-argument constructor.
     */
    protected static Codec newCodec(final Base64Alphabet aAlphabet, final Charset aCharset)
    {   return new CompressedCodec(aAlphabet,aCharset);
    }

    private static final String COPYRIGHT =
            "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, and 5655-M44,"+
            " (C) Copyright Sample Vendor 2001, 2005 - All Rights reserved."+
            " US Government Users Restricted Rights - Use, duplication or disclosure restricted"+
            " by GSA ADP Schedule Contract with Sample Vendor.";
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(CompressedDeltaFactory.class);
}
