package com.ibm.wps.state.streams.url;

import com.ibm.wps.state.streams.ResettableReader;
import com.ibm.wps.state.streams.ResettableReaderAdapter;

import java.io.IOException;
import java.io.Reader;

/**
 * This class implements an unescaping-reader working out in parallel
 * to the SlashEscapeWriter. So any data received from the escaping-writer
 * is decoded via the logic applied by the SlashEscapeWriter
 * 
 * The internal buffer must be at least 2 chars
 * 
 */
public class SlashUnescapeReader extends ResettableReaderAdapter implements com.ibm.wps.state.parsers.codecs.Constants

{
    /*=============================================================================
     	 Variables & constants
     =============================================================================*/
    final protected char sepToken; // the separator token

    final protected char escToken; // the escape-token

    /**
     * internal buffer - we need a buffer because of multi-char sequences which must be copied as one
     */
    final protected char[] buffer;
    
    /**
     * filling of the buffer
     */
    protected int nBuffer;
    
    /**
     * pointer of unwritten data on the buffer
     */
    protected int nPos;

    /** EOF has already been reached*/
    protected boolean bEof;

    /**
     * Smallest buffer that can hold an escape token and its partner together. At most one char is
     * carried over between refills, so 2 leaves room to make progress. Smaller sizes passed to the
     * constructor are raised to this value.
     */
    protected final static int MIN_CHARS = 2;

    /*=============================================================================
     	 Constructors 
     =============================================================================*/

    /**
     * Constructs a Reader which reverts the escaping mechanism on all data read from the subject
     * ResettableReader
     * 
     * @param aSepToken separator token defining the split line
     * @param aEscToken token which is used as the escape-token
     * @param buffSize size of the internal buffer
     * @param subject the underlying Reader which is to be wrapped
     */
    public SlashUnescapeReader(final char aSepToken, final char aEscToken, final int buffSize, final ResettableReader subject)
                    throws IOException
    {
        super(subject);

        escToken = aEscToken;
        sepToken = aSepToken;

        // creating the internal buffer
        buffer = new char[Math.max(MIN_CHARS, buffSize)];
    }

    /*=============================================================================
        Methods  
    =============================================================================*/

    public void close() throws IOException
    {
        // Marks end of stream and empties the buffer, so later reads return -1 without touching
        // the delegate.
        bEof = true;
        
        nBuffer = 0;
        nPos = 0;

        super.close();
    }

    /**
     * Helper method used internally to decode single sequence
     * 
     * @param c2nd Second char received form the Escaping mechanism
     * @return unescaped character (used to decode our own character set)
     * @throws IOException
     */
    private char internalDecode(char c2nd) throws IOException
    {
        switch (c2nd)
        {
        case '0':
            return sepToken;

        case '1':
            return escToken;

        default:
            // Anything after an escape token other than '0' or '1' fails the read. Input not
            // produced by SlashEscapeWriter is rejected here.
            throw new IOException("illegal escape character");
        }
    }

    /**
     * Decodes buffered data into the given array.
     * 
     * @param cbuf
     * @param off
     * @param len
     * @return number of characters written to cbuf
     * @throws IOException 
     */
    private int internalReadFromBuffer(char[] cbuf, final int off, final int len) throws IOException
    {
        final int end = off + len;
        int cbuf_pos = off;
        // Stops when cbuf is full or the buffered data is used up, whichever comes first.
        while(cbuf_pos < end && nPos < nBuffer)
        {
            char c = buffer[nPos++];
            
            if (c != escToken)
            {
                cbuf[cbuf_pos++] = c;
                continue;
            }
            
            // Chars left in the buffer after the escape token.
            final int remaining =  nBuffer - nPos;
            
            if (remaining >= 1) // second char of the sequence is in the buffer
            {
                cbuf[cbuf_pos++] = internalDecode(buffer[nPos]);
              
                nPos++;
            } else
            {
                // push pos back to read the buffer as a sequence of chars again
                if ((remaining + 1 ) > 0)
                    System.arraycopy(buffer, nPos - 1, buffer, 0, remaining  + 1 );
                
                nBuffer = remaining + 1;
                nPos = 0;
                break;
            }
        }
        
        // Count of chars produced. It can be less than the count consumed, since each escape pair
        // yields one char.
        return cbuf_pos - off;
    }

    
    /**
     * Reads data from the underlying reader and unescapes it.
     * 
     * @param cbuff
     * @param off
     * @param len
     */
    public int read(final char[] cbuff, final int off, final int len) throws IOException
    {
        // read remaining data from the buffer
        int emptySpace = len;
        int pos;
        while (emptySpace > 0)
        {
            // Next free slot in cbuff: off plus the chars already produced.
            pos = off + len - emptySpace; 
            emptySpace = emptySpace - internalReadFromBuffer(cbuff, pos, emptySpace);
            
            // we could not write everything from the buffer
            // we HAVE TO read something 
            if (emptySpace > 0)
            {
                if (bEof)
                    break;
                
                // move the unread data to the start of the buffer
                final int remaining = nBuffer - nPos;
                // Moves unread data to the front so the refill gets buffer.length minus remaining
                // free slots.
                if (remaining > 0)
                    System.arraycopy(buffer, nPos, buffer, 0, remaining);
                
                nPos = 0;
                nBuffer = remaining;
                
                int size = buffer.length - nBuffer;
                // At most one char is carried here, and the buffer holds at least 2, so size is at
                // least 1.
                int nRead = delegate.read(buffer, nBuffer, size);
                if (nRead > 0)
                {
                    nBuffer += nRead;
                    continue;
                } 
                else
                {
                    // A result of 0 and a result of -1 from the delegate are both treated as end
                    // of stream.
                    bEof = true;
                    break;
                }
            }
        }
        
        pos = len - emptySpace;
        // Chars produced if any. Otherwise -1 after end of stream, or 0 when len was 0 before end
        // of stream.
        return pos > 0 ? pos : bEof ? -1 : 0;
    }

    /**
     * ResettableReader implementation. Just reset the parser state to be default.
     * 
     * @throws IOException
     */
    public Reader reset(Reader subject) throws IOException
    {
        // Reset to initial state.
        bEof = false;
        // Discards buffered data, so nothing read from the previous subject is returned for the
        // new one.
        nBuffer = 0;
        nPos = 0;
        
        // Try to reset the delegate and use the return value as the return
        // value of this method call. 
        return super.reset(subject);
    }
}
