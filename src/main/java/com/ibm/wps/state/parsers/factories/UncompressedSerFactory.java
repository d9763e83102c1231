/*
 * Supplies SerFactoryBase with byte streams that carry serialized state as uncompressed Base64
 * text in the URL alphabet. Reading decodes Base64 taken from a new LeafReader, and writing
 * encodes Base64 into a new LeafWriter. The serialization handler and parser around these streams
 * come from SerFactoryBase.
 */
package com.ibm.wps.state.parsers.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.streams.ResettableInputStream;
import com.ibm.wps.state.streams.ResettableOutputStream;
import com.ibm.wps.state.streams.base64.Base64Alphabet;
import com.ibm.wps.state.streams.base64.Base64InputStream;
import com.ibm.wps.state.streams.base64.Base64OutputStream;
import com.ibm.wps.state.utils.LeafReader;
import com.ibm.wps.state.utils.LeafWriter;
import com.ibm.wps.state.xml.NameMapper;

/**
 * Creates ser readers and writers base on an uncompressed, Base64 encoded stream.
 */

public class UncompressedSerFactory
    extends SerFactoryBase
{
    private static final String _COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

    private static final Logger LOGGER =
        LogManager.getLogManager().getLogger( UncompressedSerFactory.class );

    /**
     * Used in both directions, so text written by this factory is read back with the same
     * alphabet.
     */
    protected static final Base64Alphabet DEFAULT_ALPHABET = Base64Alphabet.URL;

    public UncompressedSerFactory(NameMapper nameMapper, ObjectID objectID)
    {
        super(nameMapper, objectID);
    }

    /**
     * A new stream over a new LeafReader on each call, so no two readers share a stream.
     */
    protected ResettableInputStream newInputStream()
    {
        return new Base64InputStream(new LeafReader(), DEFAULT_ALPHABET);
    }

    /**
     * A new stream over a new LeafWriter on each call, with the same alphabet as newInputStream.
     */
    protected ResettableOutputStream newOutputStream()
    {
        return new Base64OutputStream(new LeafWriter(), DEFAULT_ALPHABET);
    }
}
