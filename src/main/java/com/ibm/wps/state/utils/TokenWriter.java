/*
 * Encodes strings as integer keys. write first asks the token mapper for a fixed key. A string the
 * mapper lacks gets the next free id on its first use, is remembered for this session and is
 * written once to the Sink; later occurrences emit only the key. Keys collect in an int output
 * stream, which write(BitWriter) copies out. reset must be called before writing, because it
 * installs the sink and starts ids at the mapper's next free value. The two-argument reset instead
 * continues from another writer's ids and stream.
 */
package com.ibm.wps.state.utils;

import com.ibm.wps.state.accessors.mappers.TokenMapper;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.collections.Collections;
import com.ibm.wps.state.xml.IntOutputStream;
import com.ibm.wps.util.IntFactory;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class TokenWriter
implements DebugParser
{
	public interface Sink
	{
		public void write(String token) throws IOException;
	}

	protected final IntFactory intFactory;

	protected final Map token2id = Collections.newHashMap();

	/**
	 * This is the next id for a string the mapper does not know. It starts at the mapper's next
	 * free value, so it never reuses a key the mapper assigns.
	 */
	protected int tokenID;

	protected final TokenMapper tokenMapper;

	protected Sink tokenSink;

	protected final IntOutputStream tokenStream = new IntOutputStream();

	public TokenWriter(final IntFactory intFactory, final TokenMapper tokenMapper)
	{
		super();
		this.tokenMapper = tokenMapper;
		this.intFactory = intFactory;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
	 */
	public XMLReader getDumpReader( final Map conditions )
	{
	  return new DebugParserBase( this, conditions )
	  {
	    public void dump(final Object target) throws SAXException,
			                                      IOException
	    {
	      dumpObject("tokenStream", TokenWriter.this.tokenStream);
	    }
	  };
	}

	public IntOutputStream getIntStream()
	{
		return tokenStream;
	}

	protected final Integer getTokenID(final String uriToken) throws IOException
	{
		// For example, if getNextFree returned 40, the first two unknown strings get 40 and 41 and
		// each is sent to the sink once. A repeat of the first string yields 40 and writes
		// nothing.
		Integer tokenKey = tokenMapper.get(uriToken);

		if (tokenKey == null)
		{
			tokenKey = (Integer) token2id.get(uriToken);

			if (tokenKey == null)
			{
				tokenKey = intFactory.get(tokenID++);
				token2id.put(uriToken, tokenKey);
				tokenSink.write(uriToken);
			}
		}

		return tokenKey;
	}

	public void reset(final Sink tokenSink) throws IOException
	{
		token2id.clear();
		tokenID = tokenMapper.getNextFree();
		tokenStream.reset();

		this.tokenSink = tokenSink;
	}

	public void reset(final Sink tokenSink, final TokenWriter tokenWriter)
	throws IOException
	{
		token2id.clear();
		// Copying the other writer's assignments and counter keeps keys already emitted there
		// valid and continues numbering after them. The other writer's map and counter are only
		// read.
		token2id.putAll(tokenWriter.token2id);

		tokenID = tokenWriter.tokenID;
		tokenStream.reset(tokenWriter.tokenStream);

		this.tokenSink = tokenSink;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		return Helper.toString(getClass().getName(), this);
	}

	public void write(final BitWriter deltaWriter)
	throws IOException
	{
		tokenStream.write(deltaWriter);
	}

	public void write(final char[] value, final int start, final int length)
	throws IOException
	{
		// The char range becomes a String first, so it goes through the same lookup as
		// write(String).
		write(String.valueOf(value, start, length));
	}

	public void write(final String uriToken)
	throws IOException
	{
		tokenStream.write(getTokenID(uriToken).intValue());
	}
}
