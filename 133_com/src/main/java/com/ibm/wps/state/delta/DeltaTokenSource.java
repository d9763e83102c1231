/*
 * Turns the strings that a DeltaReader emits into a token sequence. reset empties the list, lets
 * the reader write every string into the inner Sink, which appends to the shared list, and rewinds
 * the index. After that, next returns the tokens in the order they were written.
 */
package com.ibm.wps.state.delta;

import com.ibm.portal.Disposable;
import com.ibm.wps.state.streams.StringWriter;
import com.ibm.wps.state.utils.TokenReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

//--------------------------------------------------------------------
//  Collects the strings read from a DeltaReader and hands them out
//  one at a time as a TokenReader source.
//--------------------------------------------------------------------

public class DeltaTokenSource
	implements
		TokenReader.Source, 
		Disposable
{
    private static final String COPYRIGHT =
    	"Licensed Materials - Property of IBM, 5724-E76 and 5655-R17, (C) Copyright IBM Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * An inner class, so both write methods append straight to the enclosing source's list.
	 */
	protected class Sink
		implements
			StringWriter
	{
		public void write( String string )
			throws IOException
		{
			tokens.add( string );
		}

		public void write( String strings[], int offset, int length )
			throws IOException
		{
			int end = offset + length;
			for ( int i = offset; i < end; ++i )
			{
				tokens.add( strings[ i ] );
			}
		}
	}

	protected final List tokens = new ArrayList();
	protected final StringWriter sink = new Sink();

	protected int idx;

	public String next( )
		throws IOException
	{
		// Asking past the last collected token makes ArrayList.get throw
		// IndexOutOfBoundsException.
		return (String) tokens.get( idx++ );
	}

	public void reset( DeltaReader reader )
		throws IOException 
	{
		tokens.clear();
		reader.read( sink );
		idx = 0;
	}

	public void dispose()
	{
		// Only the list is emptied; idx keeps its value until the next reset.
		tokens.clear();
	}
}
