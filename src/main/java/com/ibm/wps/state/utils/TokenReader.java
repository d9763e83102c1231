/*
 * Decodes a stream of integer keys back into strings. read takes the next int and returns null for
 * key zero. It resolves keys the token mapper knows directly; for any other key it returns the
 * string cached since the last reset or, on first sight, takes the next string from the current
 * Source and caches it. Every reset overload points the int stream at new input, installs a Source
 * and clears the cache, so a reset must precede reading. dispose releases the delta source and the
 * int stream.
 */
package com.ibm.wps.state.utils;

import com.ibm.portal.Disposable;
import com.ibm.wps.state.accessors.mappers.TokenMapper;
import com.ibm.wps.state.delta.DeltaReader;
import com.ibm.wps.state.delta.DeltaTokenSource;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.collections.Collections;
import com.ibm.wps.state.utils.debug.TokenSourceOnList;
import com.ibm.wps.state.xml.IntInputStream;
import com.ibm.wps.util.IntFactory;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class TokenReader
implements DebugParser, Disposable
{
	public interface Source
	{
		/**
		 * Supplies the strings for keys the mapper does not know, one per call, as read first
		 * meets each such key.
		 */
		String next() throws IOException;
	}

	/**
	 * Maps keys unknown to the mapper to the string read for them. The map is cleared on every
	 * reset, so keys are only meaningful within one session.
	 */
	protected final Map id2token = Collections.newHashMap();

	protected final IntFactory intFactory;

	protected final TokenMapper tokenMapper;

	protected Source tokenSource;

	protected final DeltaTokenSource deltaSource = new DeltaTokenSource();

	protected final IntInputStream tokenStream = new IntInputStream();

	public TokenReader (final IntFactory intFactory, final TokenMapper tokenMapper)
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
	      dumpObject("tokenStream", TokenReader.this.tokenStream);
	    }
	  };
	}

	protected String nextToken ()
	throws IOException
	{
		return tokenSource.next();
	}

	public String read()
	throws IOException
	{
		final Integer tokenKey = intFactory.get(tokenStream.read());

		// a zero key marks the end of the tokens
		if ( tokenKey.intValue() == 0 ) {
			return null;
		}
		
		final String uriToken = tokenMapper.get(tokenKey);

		if (uriToken == null)
		{
			String dynamicToken = (String) id2token.get(tokenKey);
			if ( dynamicToken == null ) {

				// The first appearance of an unmapped key consumes one string from the source, so
				// the source must yield strings in the order keys first appear. For example, keys
				// 40, 41, 40 take two strings, and the third read returns the first string again.
				dynamicToken = nextToken();
				id2token.put(tokenKey, dynamicToken);

				return dynamicToken;
			}

			return dynamicToken;
		}

		return uriToken;
	}

	public void reset ( final DeltaReader deltaReader )
	throws IOException
	{
		tokenStream.reset(deltaReader);
		// The same delta reader feeds both the int stream and the delta token source, and that
		// token source becomes the Source for dynamic strings.
		deltaSource.reset(deltaReader);

		internalReset( deltaSource );
	}

    public void reset ( final Source source, final BitReader deltaReader )
    throws IOException
	{
    	tokenStream.reset(deltaReader);

    	internalReset( source );
	}

	public void reset(final Source source, final IntWriter writer)
	{
		tokenStream.reset(writer);

		internalReset(source);
	}

	public void reset(final IntWriter writer, final List uriTokenList)
	throws IOException
	{
		// Int keys come from the given writer, and strings for unmapped keys come from the given
		// list.
		final TokenSourceOnList tokenSource = new TokenSourceOnList();
		tokenSource.reset(uriTokenList);

		reset(tokenSource, writer);
	}

 	private void internalReset( final Source tokenSource )
	{
		this.tokenSource = tokenSource;

		// Clearing the cache is required because the same key can stand for a different string in
		// new input.
		id2token.clear();
	}

 	/* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        return Helper.toString(getClass().getName(), this);
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.Disposable#dispose()
     */
    public void dispose()
    {
        deltaSource.dispose();
        tokenStream.dispose();
    }
}
