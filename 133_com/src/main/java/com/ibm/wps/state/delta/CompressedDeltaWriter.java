/*
 * Writes compressed deltas by giving the uncompressed writer a byte stream that buffers, deflates
 * and Base64-encodes onto a LeafWriter. The charset is UTF-8 unless a subclass passes another.
 */
package com.ibm.wps.state.delta;

import com.ibm.wps.state.streams.base64.Base64OutputStream;
import com.ibm.wps.state.streams.charset.Charsets;
import com.ibm.wps.state.streams.compression.ResettableDeflaterStream;
import com.ibm.wps.state.streams.misc.ResettableBufferedOutputStream;
import com.ibm.wps.state.utils.LeafWriter;

import java.io.IOException;
import java.nio.charset.Charset;

public class CompressedDeltaWriter
  extends UncompressedDeltaWriter 
{
    private static final String COPYRIGHT =
    	"Licensed Materials - Property of IBM, 5724-E76 and 5655-R17, (C) Copyright IBM Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


	public CompressedDeltaWriter()
		throws IOException
	{
		this( Charsets.UTF8 );
	}

	protected CompressedDeltaWriter( Charset charset )
		throws IOException
	{
		// Bytes pass the buffer, then the deflater, then the Base64 encoder, which is the reverse
		// of the chain in CompressedDeltaReader.
		super( new ResettableBufferedOutputStream( new ResettableDeflaterStream( new Base64OutputStream( new LeafWriter(), DEFAULT_ALPHABET ), 256 ), 256 ), charset );
	}

}
