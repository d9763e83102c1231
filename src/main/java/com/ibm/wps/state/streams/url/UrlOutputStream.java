/*
 * URL-encodes bytes onto a ResettableWriter. writeByte passes ASCII letters, digits and !*'()-._~
 * through as one char and turns any other value into a three-char %XX escape from the shared
 * UrlAlphabet. Both write methods encode into the CharWriter's array and hand the whole run to the
 * delegate in a single call. Nothing is held back between calls, and flush is empty.
 */
package com.ibm.wps.state.streams.url;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.streams.ResettableOutputStream;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.utils.CharWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 *  An UrlOutputStream is an extension of ResettableOutputStream
 *  that URL-encodes every byte written to it onto a ResettableWriter.
 *  Letters, digits and the unreserved marks are passed through,
 *  all other bytes are written as '%XX' escapes.
 */

public class UrlOutputStream 
extends ResettableOutputStream
    implements DebugParser, Constants
{
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(UrlOutputStream.class);
 
    protected static final UrlAlphabet MAPPING  = UrlAlphabet.MAPPING ;
    
    protected final CharWriter buffer = new CharWriter() ;
    protected final ResettableWriter delegate ;
    
    public UrlOutputStream( final ResettableWriter delegate )
    {
        this.delegate = delegate ;
    }
    
	public void close() throws IOException 
	{
		delegate.close() ;
	}

	public void flush() throws IOException 
	{
	}

    /**
     * Only the delegate is re-targeted; the scratch array carries nothing from one write to the
     * next.
     */
    public Writer reset( Writer delegate ) throws IOException 
	{
	    return this.delegate.reset(delegate) ;
	}

    public void write( byte[] byBuffer) throws IOException 
	{
		write( byBuffer, 0, byBuffer.length );
	}

	public void write( byte[]bBuffer, int nStart, int nLen ) throws IOException
	{
	    // The worst case is three chars per byte, so nLen * 3 is reserved before the array is
	    // fetched: the bytes 'a' and ' ' become "a%20", four chars.
	    buffer.ensureCapacity( nLen * 3 ) ;
	    char cData[] = buffer.getData() ;
	    int nSize = 0 ;
	    int nLimit = nStart + nLen ;
	    for(int i = nStart; i < nLimit; i++)
	    {
	        // nSize is both the running output length and the next write position in cData.
	        nSize += writeByte( cData, nSize, bBuffer[i] ) ;
	    }
	    delegate.write( cData, 0, nSize );
	}

    /**
     * Encodes one value, one char or three, at index 0 of the scratch array and sends it straight
     * on.
     */
    public void write( final int nChar ) throws IOException 
	{
	    char []cData = buffer.getData() ;
	    int nSize = writeByte( cData,0, nChar ) ;
	    delegate.write( cData, 0, nSize);
	}

	/**
	 * Returns the number of chars written at nPos, 1 for a passed-through char and 3 for an
	 * escape. Bytes arrive signed, so any byte of 0x80 or more is negative, fails every range test
	 * and goes to MAPPING, which masks it: (byte) 0xE9 becomes "%E9".
	 */
	private int writeByte( char cBuf[], 
	              final int nPos, 
	              final int nChar )
	{
	    if( ( 'A' <= nChar && nChar <= 'Z') || 
	            ('a' <= nChar && nChar <= 'z') ||
	            ('0' <= nChar && nChar <= '9') ||
	            (nChar == '!') ||
	            (nChar == '*') ||
	            (nChar == '\'') ||
	            (nChar == '(') ||
	            (nChar == ')') ||
	            (nChar == '-') ||
	            (nChar == '.') ||
	            (nChar == '_') ||
	            (nChar == '~') )
	    {
	        cBuf[nPos] = (char) nChar ;
	        return 1 ;
	    }
	    else
	    {
	        return MAPPING.write( cBuf, nPos, nChar ) ;
	    }
	}
	
    /**
     * The dump shows only the delegate, since the scratch array holds nothing between writes.
     */
    public XMLReader getDumpReader( final Map mOpts )
	{
		return new DebugParserBase( this, mOpts)
		{
			public void dump( final Object oSource)
			throws SAXException, IOException 
			{
				dumpObject( "delegate", UrlOutputStream.this.delegate) ;
			}
		};
	}    
	
	public String toString()
	{
		return Helper.toString( this.getClass().getName() , this);
	}
    
}
