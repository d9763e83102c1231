/*
 * Adapts a Writer to a SAX ContentHandler. Every write ends in one characters call on the current
 * handler, and a SAXException is rethrown as an IOException whose cause is the original. Single
 * chars and string slices are first copied into a reusable CharWriter because characters takes a
 * char array. The handler can be swapped with setContentHandler between writes, and close and
 * flush do nothing to it.
 */
package com.ibm.wps.state.streams.xml;

import com.ibm.portal.resolver.xml.XMLContentHandlerProvider;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.utils.CharWriter;

import java.io.IOException;
import java.io.Writer;

import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

/**
 * A content handler writer is a writer 
 * that passes its characters to a SAX content handler.
 */
 
public class ContentHandlerWriter 
    extends Writer
    implements XMLContentHandlerProvider
{
	public static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, " +
										   "5724-E76, 5655-R17, and 5655-M44, " +
		  								   "(C) Copyright Acme Software 2001, 2008 - " +
			  							   "All Rights reserved. "+
			  							   "US Government Users Restricted Rights - " +
			  							   "Use, duplication or disclosure restricted " +
			  							   "by GSA ADP Schedule Contract with Acme Software.";
	
	protected static final Logger LOGGER = LogManager.getLogManager().getLogger(ContentHandlerWriter.class) ;
	protected static final int LOG_LEVEL = 111;

    /**
     * Not final: each write goes to whatever handler setContentHandler last installed.
     */
    private ContentHandler handler ;

    /**
     * scratch buffer for single chars and strings
     */
    private final CharWriter buffer = new CharWriter() ;
    
    public ContentHandlerWriter( final ContentHandler handler )
    {
        super( );
        this.handler = handler ;
    }
    
    public void close() 
        throws IOException
    {
    }

    public void flush() 
        throws IOException
    {
    }
    
    /**
     * Sends the CharWriter's current content, getSize chars from getBegin, through the array
     * write, so all three write paths share one error conversion.
     */
    private void flushBuffer()
        throws IOException
    {
        assert( buffer != null ) ;
        write( buffer.getData(), buffer.getBegin(), buffer.getSize() ) ;         
    }
    
    public void write( final char[] cBuf, final int nStart, final int nLen )
        throws IOException
    {   
        try
        {
            handler.characters( cBuf, nStart, nLen);
        }
        catch( SAXException e )
        {
            // Keeping the SAXException as the cause lets callers that catch only IOException still
            // reach it through getCause.
            IOException ioe = new IOException() ;
            ioe.initCause(e) ;
            throw ioe ;
        }
    }

    public void write( final int nValue  )
        throws IOException
    {
        assert(buffer != null) ;
        // The shared buffer is emptied before each use so only the new char reaches the handler;
        // two threads writing at once would mix their chars in it.
        buffer.reset() ;
        buffer.write( nValue) ;
        flushBuffer() ;
    }
    
    /**
     * Copies nLen chars of s from nStart into the scratch buffer and passes them on in one
     * characters call.
     */
    public void write( final String s, final int nStart, final int nLen )
        throws IOException
    {
        assert( buffer != null);
        buffer.reset() ;
        buffer.write(s,nStart,nLen) ;
        flushBuffer() ;
    }

    public ContentHandler getContentHandler()
    {
        return handler ;   
    }
    
    public void setContentHandler( final ContentHandler handler)
    {
        this.handler = handler ;   
    }
    
}
