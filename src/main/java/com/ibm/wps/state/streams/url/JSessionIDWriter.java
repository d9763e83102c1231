package com.ibm.wps.state.streams.url;

import com.ibm.portal.Disposable;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.streams.ResettableWriterAdapter;

import java.io.IOException;
import java.io.Writer;

/*
 * Inserts the session id string in front of the query or fragment part of the written URL,
 * or appends it at close time if no such part was written.
 */
public class JSessionIDWriter extends ResettableWriterAdapter implements Disposable, com.ibm.wps.state.accessors.url.Constants
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Northwind, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Northwind Ltd. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd.";

    public JSessionIDWriter(final ResettableWriter writerTo, String jsesionId)
    {
        super(writerTo);
        this.jsessionid_str = jsesionId;    
        // jsesionId must not be null; converting it here would throw.
        this.jsessionid = this.jsessionid_str.toCharArray();
        
    }
    
    /**
     * Write the character array to the underlying writer, inserting the session id before the first query or fragment token.
     * 
     * @param cbuf
     * @param off
     * @param len
     * @throws IOException
     */
    public void write(final char[] cbuf, final int off, final int len) throws IOException
    {
        // pending starts at off, so when no token is found the final write forwards the whole
        // range.
        int pos = off;
        int pending = off;
                
        final int end = off+len;
        
        // Scanning stops for good once the id has been written; later writes pass through
        // unchanged. Example: "/p?x=1" goes out as "/p", then the id, then "?x=1".
        while(!encoded && pos < end)
        {
            char firstToken = cbuf[pos];
            
            if (firstToken == QUERY_PARAMS_START_TOKEN || firstToken == FRAGMENT_ID_TOKEN)
            {
                
                delegate.write(cbuf, off, pos - off);             // write up to this point  
                delegate.write(jsessionid);        // write the JSESSID
                
                encoded = true;
                // The token stays in the remaining text, so the id lands just before the '?' or
                // '#'.
                pending = pos;
                
                break;
            }
            
            pos++;
            
            
        }

        // write the rest
        delegate.write(cbuf, pending, end - pending);
    }
    
    
    public void write(final String value, final int offset, final int length) throws IOException
    {
        int pending = offset;
        
        if(!encoded)
        {
            final int end = offset+length;
            
            // Whichever of '?' or '#' comes first after offset is used.
            int foundToken = value.indexOf(QUERY_PARAMS_START_TOKEN, offset);
            final int fragmentToken = value.indexOf(FRAGMENT_ID_TOKEN, offset);
            
            if(foundToken < 0 || (fragmentToken >= 0 && fragmentToken < foundToken))
            {
                // no query part, or the fragment starts first
                foundToken = fragmentToken;
            }
            
            // A token at or beyond end belongs to later text, so nothing is inserted in this call.
            if (foundToken >= 0 && foundToken < end)
            {
                delegate.write(value, offset, foundToken - offset );
                
                delegate.write(jsessionid_str);
                
                pending = foundToken;
                encoded = true;
            }
            
        }
        
        // Writes from pending to the end of the range; when no token was inserted this is the
        // whole range.
        delegate.write(value, pending, offset + length - pending);
    }


    /**
     * Must also send out the jsessionid at close time.
     * @throws IOException
     */
    public void close() throws IOException
    {
        // Append the session id if it was not written yet.
        if (!encoded)
        {
            // When no '?' or '#' was ever written, the id is appended before the delegate is
            // closed.
            delegate.write(jsessionid);
            encoded = true;
        }
        
        // Now close down the delegate writer.
        super.close();
    }

    /**
     * @See {@link ResettableWriterAdapter#reset(Writer)}
     */
    public Writer reset(final Writer subject) throws IOException
    {
        // reset to firsttime encoding
        encoded = false;
        return super.reset(subject);
    }
    

    /**
     * Does not forward dispose to the original due to pooling.
     */
    public void dispose()
    {
        // Only the flag is cleared; the delegate is kept so a pooled instance can be reset and
        // reused.
        encoded = false;
    }
    
    /**
     * true if the session id has already been written
     */
    protected boolean encoded;
        
    /**
     * String and char[] forms of the same id, used by the String and char[] write paths.
     */
    protected final String jsessionid_str;
        
    /** The session id as char array */
    protected final char[] jsessionid;

    protected static final char QUERY_PARAMS_START_TOKEN = "?".charAt(0);  
    protected static final char FRAGMENT_ID_TOKEN = "#".charAt(0);  
}
