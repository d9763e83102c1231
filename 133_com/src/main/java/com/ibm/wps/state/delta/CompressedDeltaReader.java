/*
 * Reads compressed deltas by giving the uncompressed reader a byte stream that undoes each
 * encoding step. Characters from a LeafReader are Base64-decoded, inflated and buffered, and the
 * parent decodes the resulting bytes with the charset, which is UTF-8 unless a subclass passes
 * another.
 */
package com.ibm.wps.state.delta;

import com.ibm.wps.state.streams.base64.Base64InputStream;
import com.ibm.wps.state.streams.charset.Charsets;
import com.ibm.wps.state.streams.compression.ResettableInflaterStream;
import com.ibm.wps.state.streams.misc.ResettableBufferedInputStream;
import com.ibm.wps.state.utils.LeafReader;

import java.io.IOException;
import java.nio.charset.Charset;

public class CompressedDeltaReader
	extends UncompressedDeltaReader 
{
    private static final String COPYRIGHT =
    	"Licensed Materials - Property of IBM, 5724-E76 and 5655-R17, (C) Copyright IBM Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	public CompressedDeltaReader()
		throws IOException
	{
		this( Charsets.UTF8 );
	}

	protected CompressedDeltaReader( Charset charset )
		throws IOException
	{
		// Each wrapper pulls from the one inside it, so bytes leave in the reverse order of the
		// writer's chain.
		super( new ResettableBufferedInputStream( 
							   new ResettableInflaterStream( 
													new Base64InputStream( new LeafReader(), DEFAULT_ALPHABET ), 
													256 ), 
							   256 ),
			   charset );
	}

}
