/*
 * Decodes URL-escaped characters from a ResettableReader into bytes. read fills a fixed char
 * buffer from the delegate, and internalReadFromBuffer turns '%' plus two hex digits into one byte
 * and any other char into its low byte. nPos and nBuffer bound the window of chars not yet
 * decoded. An escape cut off at the buffer's end is moved to the front, so the next delegate read
 * completes it. bEof stops refilling once the delegate yields nothing; close and reset clear the
 * window, and reset also clears bEof and re-targets the delegate.
 */
package com.ibm.wps.state.streams.url;

import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.streams.ResettableInputStream;
import com.ibm.wps.state.streams.ResettableReader;

import java.io.IOException;
import java.io.Reader;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/** 
 *  An UrlInputStream is an implementation of 
 *  {@link com.ibm.wps.state.streams.ResettableInputStream} that 
 *  reads from an underlying 
 *  {@link com.ibm.wps.state.streams.ResettableReader} and decodes 
 *  the input to bytes.<p>
 *
 *  The stream looks for hexadecimal character codes in the 
 *  format of '%xx' where xx stands for hexadecimal digits. For all
 *  other characters, the low byte of the character is taken.
 */

public class UrlInputStream 
    extends ResettableInputStream
    implements Constants, DebugParser
{   
    /**
     * Smallest allowed buffer, so a whole '%XX' escape fits after a cut-off escape has been moved
     * to the front.
     */
    protected static final int MIN_CHARS = 3 ;
    
    protected final char buffer[] ;
    protected int nBuffer ;
    protected int nPos ;
    protected boolean bEof ;    
    protected final byte singleByteBuffer[] = new byte[1] ;

    protected final ResettableReader delegate ;
    
    public UrlInputStream( final int nBufferSize,
                           final ResettableReader delegate ) 
    {
        super() ;
        this.delegate = delegate ; 
        buffer = new char[Math.max( MIN_CHARS, nBufferSize )] ;
    }
    
	public void close() throws IOException 
	{
	    bEof = true ;
	    nBuffer = 0 ;
	    nPos = 0 ;
		delegate.close() ;
	}
	
	/**
	 * Combines two hex digits with the first one high: '4','1' gives 4 << 4 | 1 = 0x41.
	 * Character.digit in radix 16 accepts both upper and lower case.
	 */
	private int internalDecodeHex( final char buf[], 
                        final int nStart )
	{
	    return (Character.digit( buf[nStart], 16 ) << 4
	            | Character.digit( buf[nStart + 1], 16 )) ;
	}
	
    
    /**
     * Decodes from buffer[nPos..nBuffer) into bBuffer until nLen bytes are produced or the window
     * runs out, and returns the count produced. When a '%' has fewer than two chars after it, the
     * '%' and its tail go to index 0, nPos becomes 0 and decoding stops, so the caller's refill
     * appends the missing digits after them.
     */
    private int internalReadFromBuffer( final byte[] bBuffer, 
            final int nStart,
            final int nLen )
    {
        int nCurrent = nStart ;
        int nEnd = nCurrent + nLen ;
        while( nCurrent < nEnd 
                          && nPos < nBuffer)
        {
            char c = buffer[nPos] ;
            ++nPos ;
            if( c == '%' )
            { 
                // Two chars must follow the '%'. With '%' at index 8 and nBuffer 10, nPos is 9 and
                // only one char is left, so nAvail = 10 - 9 + 1 = 2 chars move to the front.
                if(nBuffer - nPos >= 2)
                {                    
                    bBuffer[nCurrent] = (byte) internalDecodeHex( buffer, nPos) ;
                    ++nCurrent ;
                    nPos += 2 ;
                }
                else 
                {
                    // incomplete escape: move it to the front of the buffer
                    int nAvail = nBuffer - nPos + 1 ;
                    if( nAvail > 0 )
                    {
                        System.arraycopy( buffer, nPos - 1, buffer, 0, nAvail ) ;
                    	
                    }
                    nBuffer = nAvail ;
                    nPos = 0 ;
                    // we will have to go back to the delegate for more data
                    break ;
                }
            }
            else
            {
                bBuffer[nCurrent] = (byte) c ;
                ++nCurrent ;
            }                
        }
        return nCurrent - nStart ;
    }
	
	/**
	 * Masks the decoded byte to 0..255 so that 0xFF returns 255 rather than -1; any result other
	 * than one byte read returns -1.
	 */
	public int read() throws IOException
	{
		return (read( singleByteBuffer, 0, 1) == 1) 
				? singleByteBuffer[0] & 0xff 
				  : -1 ;
	}
	
	
	/**
	 * Alternates decoding and refilling until nNum bytes are filled or the delegate is exhausted;
	 * nStart + nNum - nRemain is the next free index in bBuffer.
	 */
	public int read( byte []bBuffer, int nStart, int nNum ) throws IOException
	{
		int nFilled = 0, nRemain = nNum ;
		while( nRemain > 0 )                              	
		{   
		    nRemain -= internalReadFromBuffer( bBuffer, 
		            nStart + nNum - nRemain, nRemain ) ;
		    
		    if( nRemain > 0 )
		    {
		        if( bEof )
		        {
		            break ;
		        }
		        else
		        {
		            // shift buffer
		            int nAvail = nBuffer - nPos ;
		            if( nAvail > 0 )
		            {
		                System.arraycopy( buffer, nPos, buffer, 0, nAvail ) ;		                
		            }
		            nPos = 0 ;
		            nBuffer = nAvail ;
		            
		            // and read from the delegate
		            int nInput = delegate.read( buffer, 
		                    nBuffer, buffer.length - nBuffer ) ;
		            // A delegate read of zero or fewer chars counts as end of input, and nothing
		            // refills the buffer again until reset.
		            if( nInput > 0 )
		            {
		                nBuffer += nInput ;
		            }
		            else
		            {
		                bEof = true ;
		            }
		            
		        }
		    }
		}
		nFilled = nNum - nRemain ;
		// Returns the filled count, -1 when nothing was filled at end of input, and 0 for a
		// zero-length request before the end.
		return (nFilled > 0) ? nFilled : (bEof ? -1 : 0 );
	}
	
    /**
     * Clears the window and the end flag so decoding starts fresh, and returns whatever the
     * delegate's reset returns.
     */
    public Reader reset( Reader reader ) throws IOException 
	{
	    bEof = false ;
	    nBuffer = 0 ;
	    nPos = 0 ;
		return delegate.reset(reader) ;
	}

    /**
     * The dump shows the delegate, the chars between nPos and nBuffer that are not yet decoded,
     * and the end flag.
     */
    public XMLReader getDumpReader( final Map mOpts )
	{
		return new DebugParserBase( this, mOpts)
		{
			public void dump( final Object oSource)
			throws SAXException, IOException 
			{
				dumpObject( "delegate", UrlInputStream.this.delegate) ;
				dumpString( "buffer", UrlInputStream.this.buffer, UrlInputStream.this.nPos,
						UrlInputStream.this.nBuffer - UrlInputStream.this.nPos ) ;
				dumpObject( "bEOF", UrlInputStream.this.bEof) ;
			}
		};
	}

	public String toString()
	{
		return Helper.toString( this.getClass().getName(),
				this) ;
	}

}
