/*
 * Gives SerFactoryBase its stream pair. Each newInputStream or newOutputStream call creates a
 * fresh compressed stream over a new LeafReader or LeafWriter, and both use the URL Base64
 * alphabet. The constructors only forward the ID and the optional name mapper to the base class.
 */
package com.ibm.wps.state.parsers.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.streams.ResettableInputStream;
import com.ibm.wps.state.streams.ResettableOutputStream;
import com.ibm.wps.state.streams.base64.Base64Alphabet;
import com.ibm.wps.state.streams.compression.CompressedInputStream;
import com.ibm.wps.state.streams.compression.CompressedOutputStream;
import com.ibm.wps.state.utils.LeafReader;
import com.ibm.wps.state.utils.LeafWriter;
import com.ibm.wps.state.xml.NameMapper;

import java.io.IOException;

public class CompressedSerFactory extends SerFactoryBase
{
    public CompressedSerFactory(ObjectID aID)
    {   super(aID);
    }
    public CompressedSerFactory(NameMapper aMapper, ObjectID aID)
    {   super(aMapper,aID);
    }

    /**
     * A new LeafReader is made on every call, so no two returned streams share a leaf.
     */
    protected ResettableInputStream newInputStream() throws IOException
    {   return new CompressedInputStream(new LeafReader(),DEFAULT_ALPHABET);
    }
    protected ResettableOutputStream newOutputStream() throws IOException
    {   return new CompressedOutputStream(new LeafWriter(),DEFAULT_ALPHABET);
    }

    /**
     * Read by both stream methods. As a static final it is set during class initialization, before
     * any instance method can run, even though it is declared after them.
     */
    protected static final Base64Alphabet DEFAULT_ALPHABET = Base64Alphabet.URL;

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, and 5655-M44,"+
        " (C) Copyright Sample Vendor 2001, 2005 - All Rights reserved."+
        " US Government Users Restricted Rights - Use, duplication or disclosure restricted"+
        " by GSA ADP Schedule Contract with Sample Vendor.";
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(CompressedSerFactory.class);
}
