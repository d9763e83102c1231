package com.ibm.wps.resolver.logging;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.identification.Identification;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.portal.um.PumaHome;
import com.ibm.portal.um.User;
import com.ibm.portal.um.exceptions.PumaException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.logging.resolver.LoggerConfig;
import com.ibm.wps.resolver.impl.logging.LogFile;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.util.Date;
import java.util.EventListener;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * <p>
 * <code>ProfileEventListener</code> provides helpers to write profiling
 * events as lines to the profile log.
 * </p>
 */
public class ProfileEventListener implements EventListener {
    
    /**
     * Copyright
     */
    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " //$NON-NLS-1$
            + "(C) Copyright IBM Corp. 2001, 2007 - All Rights reserved. US Government Users " //$NON-NLS-1$
            + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " //$NON-NLS-1$
            + "Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * The standard profile log file name
     */
    public static final String FILE_PROFILE = "profile.log"; //$NON-NLS-1$
    
    /**
     * Logging level
     */    
    protected static final int  LOG_LEVEL = 111;
    
    /**
     * Logger for this class.
     */
    protected static final Logger   LOGGER 
                                                = LogManager.getLogManager().getLogger(ProfileEventListener.class);

    /**
     * The current Identification service
     */
    private final Identification    idService;
    
    /**
     * The configuration service
     */
    private final LoggerConfig      config;
    
    /**
     * The current PumaHome wrapper
     */
    private final PumaHome          pumaHome;
    
    /**
     * The CharWriter pool
     */
    private final ObjectPool<CharWriter>    charWriterPool;
    
    /**
     * Encapsulates creation parameters to this event listener.
     */
    public interface Parameters {
        /**
         * Each of the four getters is expected to return non-null. The constructor asserts this.
         */
        LoggerConfig getLoggerConfig();
        Identification getIdentification();
        PumaHome getPumaHome();
        ObjectPool<CharWriter> getCharWriterPool();
    }
    
    /**
     * Writes each character of the sequence as a single byte to the stream.
     * @param stream the target stream
     * @param sequence the characters to write
     * @throws IOException if writing to stream fails
     */
    public static void write( final OutputStream stream , final CharSequence sequence ) throws IOException {
        // Each char is passed to OutputStream.write(int), which keeps only the low 8 bits: 'A'
        // (0x41) becomes byte 0x41, but '€' (0x20AC) becomes byte 0xAC. The text is therefore only
        // preserved for characters up to 0xFF.
        final int   length = sequence.length();
        for( int i=0; i < length; i++ ) {
            stream.write( sequence.charAt( i ) );
        }
    }
    
    /**
     * @param aParams the creation parameters with services.
     */
    public ProfileEventListener( final Parameters aParams ) {
        super();
        // The level check is done once and reused, so disabled tracing costs nothing beyond that
        // check.
        final boolean   isLogging = LOGGER.isLogging( LOG_LEVEL );
        if( isLogging ) { LOGGER.entry( LOG_LEVEL , "ProfileEventListener(aParams)" ); } //$NON-NLS-1$
        this.config              = aParams.getLoggerConfig();
        this.idService          = aParams.getIdentification();
        this.pumaHome          = aParams.getPumaHome();
        this.charWriterPool = aParams.getCharWriterPool();
        // These checks only run when assertions are enabled. Without them, a null service from
        // Parameters is stored as is and fails later, on first use.
        assert this.config             != null;
        assert this.idService         != null;
        assert this.pumaHome         != null;
        assert this.charWriterPool  != null;
        if( isLogging ) { LOGGER.exit( LOG_LEVEL , "ProfileEventListener(aParams)" ); } //$NON-NLS-1$
    }
    
    /**
     * Appends a {@link ContentNode}'s {@link Identification} to a {@link CharWriter} - without ending a line.
     * @param writer the target
     * @param node the source
     * @throws SerializationException 
     */
    protected void append( final CharWriter writer , final ContentNode node ) throws SerializationException {
        // A null node writes nothing, so the number of columns on a line can vary.
        if( node != null ) {
            append( writer , node.getObjectID() );
        }
    }

    
    /**
     * Appends a {@link Date} to a {@link CharWriter} - without ending a line.
     * @param writer the target
     * @param date the source
     */
    @SuppressWarnings("deprecation")
    @Deprecated
    protected void append( final CharWriter writer , final Date date ) {
        // Date.toGMTString() is deprecated, which is why this method carries the deprecation
        // annotations. A null date writes nothing.
        if( date != null ) {
            writer.write( "\t" ); //$NON-NLS-1$
            writer.write( date.toGMTString() );
        }
    }
    
    /**
     * Appends an <code>int</code> to a {@link CharWriter} - without ending a line.
     * @param writer the target
     * @param i the source
     */
    protected void append( final CharWriter writer , final int i ) {
        // The tab is always written here, because a primitive cannot be null.
        writer.write( "\t" ); //$NON-NLS-1$
        writer.write( String.valueOf( i ) );
    }
    
    /**
     * Appends a <code>long</code> to a {@link CharWriter} - without ending a line.
     * @param writer the target
     * @param l the source
     */
    protected void append( final CharWriter writer , final long l ) {
        writer.write( "\t" ); //$NON-NLS-1$
        writer.write( String.valueOf( l ) );
    }
    
    /**
     * Appends a {@link Map<String,String[]>} to a {@link CharWriter} - without ending a line.
     * @param writer the target
     * @param params the parameter map
     */
    protected void append( final CharWriter writer , final Map<String,String[]> params ) {
        // For a map {a=[x, null], b=null} this writes "\t[a=[x, (null)], b=]". Entries appear in
        // the map's own iteration order. A null key is written as "(null)", and a null value array
        // leaves nothing after "=". An empty map gives "\t[]".
        if( params != null ) {
            writer.write( "\t[" ); //$NON-NLS-1$
            String  prefix = ""; //$NON-NLS-1$
            for( final Map.Entry<String, String[]> next : params.entrySet() ) {
                writer.write( prefix );
                final String    key = next.getKey();
                final String[]  val = next.getValue();
                if( key != null ) {
                    writer.write( key );
                }
                else {
                    writer.write( "(null)" ); //$NON-NLS-1$
                }
                writer.write( "=" ); //$NON-NLS-1$
                if( val != null ) {
                    writer.write( "[" ); //$NON-NLS-1$
                    String  prefix1 = ""; //$NON-NLS-1$
                    for( String next1 : val ) {
                        writer.write( prefix1 );
                        if( next1 != null ) {
                            writer.write( next1 );
                        }
                        else {
                            writer.write( "(null)" ); //$NON-NLS-1$
                        }
                        prefix1 = ", "; //$NON-NLS-1$
                    }
                    writer.write( "]" ); //$NON-NLS-1$
                }
                prefix = ", "; //$NON-NLS-1$
            }
            writer.write( "]" ); //$NON-NLS-1$
        }
    }
    
    /**
     * Appends an {@link ObjectID} to a {@link CharWriter} - without ending a line.
     * @param writer the target
     * @param objectID the source
     * @throws SerializationException 
     */
    protected void append( final CharWriter writer , final ObjectID objectID ) throws SerializationException {
        // A null ID writes nothing at all, not even the tab. Otherwise it writes a tab and the
        // serialized ID, then a tab and the unique name in double quotes, but only if that name is
        // non-empty. One ID can therefore fill one or two columns.
        if( objectID != null ) {
            writer.write( "\t" ); //$NON-NLS-1$
            final String    id = this.idService.serialize( objectID ); 
            writer.write( id );
            final String    uniqueName = objectID.getUniqueName();
            if( StringUtils.isStringNonEmpty( uniqueName ) ) {
                writer.write( "\t\"" ); //$NON-NLS-1$
                writer.write( uniqueName );
                writer.write( "\"" ); //$NON-NLS-1$
            }
        }
    }
    
    /**
     * Appends a string to a {@link CharWriter} - without ending a line.
     * @param writer the target
     * @param str the source
     */
    protected void append( final CharWriter writer , final String str ) {
        // Unlike the int and long overloads, a null string adds no tab. Readers of the log cannot
        // rely on a fixed column position.
        if( str != null ) {
            writer.write( "\t" ); //$NON-NLS-1$
            writer.write( str );
        }
    }    
    
    /**
     * Appends a string array to a {@link CharWriter} - without ending a line.
     * @param writer the target
     * @param str the source
     */
    protected void append( final CharWriter writer , final String[] str ) {
        // For {"x", null} this writes "\t[x, (null)]", and an empty array gives "\t[]". A null
        // array writes nothing.
        if( str != null ) {
            writer.write( "\t[" ); //$NON-NLS-1$
            String  prefix = ""; //$NON-NLS-1$
            for( final String next : str ) {
                writer.write( prefix );
                if( next != null ) {
                    writer.write( next );
                }
                else {
                    writer.write( "(null)" ); //$NON-NLS-1$
                }
                prefix = ", "; //$NON-NLS-1$
            }
            writer.write( "]" ); //$NON-NLS-1$
        }
    }    
    
    /**
     * Appends a {@link URI} to a {@link CharWriter} - without ending a line.
     * @param writer the target
     * @param uri the source
     */
    protected void append( final CharWriter writer , final URI uri ) {
        // The URI is delegated to the String overload, so it gets the same leading tab.
        if( uri != null ) {
            append( writer , uri.toString() );
        }
    }    
    
    /**
     * Appends a {@link User}'s {@link Identification} to a {@link CharWriter} - without ending a line.
     * @param writer the target
     * @param user the source
     * @throws SerializationException 
     */
    protected void append( final CharWriter writer , final User user ) throws SerializationException {
        // A null user writes nothing. Otherwise the user's ObjectID is written with the same
        // format as append(CharWriter, ObjectID).
        if( user != null ) {
            append( writer , user.getObjectID() );
        }
    }
    /**
     * Creates a new CharWriter that is prefilled with the current time, date and the given current method name.
     * @param currentMethodName the name of the current method that's being executed.
     * @return the filled CharWriter
     * @throws ObjectInstantiationException if the CharWriterPool fails
     */
    protected CharWriter createCharWriter( final String currentMethodName ) throws ObjectInstantiationException {
        final CharWriter    writer = this.charWriterPool.get();
        // A pooled writer may still hold the previous record, so it is cleared before the new line
        // is started.
        writer.reset();
        // write time
        final long  time = System.currentTimeMillis();
        // The time is the first column and has no leading tab. Every later column is introduced by
        // a tab from an append helper.
        writer.write( String.valueOf( time ) );
        // write date
        final Date  date = new Date( time );
        append( writer , date );
        // A null method name adds nothing, not even the tab.
        append( writer , currentMethodName );
        return writer;
    }
    
    /**
     * Writes the content of the CharWriter as one line to the stream and returns the writer to the pool.
     * @param stream the target stream
     * @param writer the source CharWriter 
     * @throws IOException if writing to stream fails
     */
    protected void disposeCharWriter( final OutputStream stream , final CharWriter writer ) throws IOException {
        assert stream != null;
        assert writer != null;
        final char[]    data = writer.getData();
        // Write to file
        final int   end = writer.getEnd();
        for( int i=writer.getBegin(); i < end; i++ ) {
            // As in write(OutputStream, CharSequence), only the low 8 bits of each char reach the
            // stream. Only the range from getBegin() up to, but not including, getEnd() is
            // written, not the whole backing array.
            stream.write( data[ i ] );
        }
        // This newline is the only line terminator. The append helpers never end a line, so each
        // record is exactly one line.
        stream.write( '\n' );
        // The writer goes back to the pool only after its data has been written. The caller must
        // not touch the writer after this call.
        this.charWriterPool.put( writer );
    }
    
    /**
     * @return the current user
     * @throws PumaException if the current user cannot be located
     */
    protected User getCurrentUser() throws PumaException {
        // Each call asks PumaHome for the profile anew, so the result always reflects the user
        // current at the time of the call.
        return this.pumaHome.getProfile().getCurrentUser();
    }
    
    /**
     * @param aContext the current context
     * @return LogFile
     */
    protected LogFile getLogFile( final Context aContext ) {
        return this.config.getLogFile( aContext );
    }
    
    /**
     * @param request the current request
     * @return LogFile
     */
    protected LogFile getLogFile( final HttpServletRequest request ) {
        return this.config.getLogFile( request );
    }
    
    /**
     * Returns the profiling event stream
     * @param aContext the current context
     * @return null if no stream has been setup
     * @throws IOException if the stream could not be obtained
     */
    protected OutputStream getProfilingStream( final Context aContext ) throws IOException {
        return getProfilingStream( getLogFile( aContext ) );
    }
    
    /**
     * Returns the profiling event stream
     * @param request the current request
     * @return null if no stream has been setup
     * @throws IOException if the stream could not be obtained
     */
    protected OutputStream getProfilingStream( final HttpServletRequest request ) throws IOException {
        return getProfilingStream( getLogFile( request ) );
    }
    
    /**
     * Returns the profiling event stream
     * @param logFile the current log file 
     * @return null if no stream has been setup
     * @throws IOException if the stream could not be obtained
     */
    protected OutputStream getProfilingStream( final LogFile logFile ) throws IOException {
        final boolean   isLogging = LOGGER.isLogging( LOG_LEVEL );
        if( isLogging ) {LOGGER.entry( LOG_LEVEL , "getProfilingStream(logFile)" );} //$NON-NLS-1$
        final OutputStream  retValue;
        // There are three outcomes: no log file, a log file that is not logging, or a missing
        // FILE_PROFILE stream. All of them return null, so callers must check for null before
        // writing.
        if( logFile != null ) {
            if( logFile.isLogging() ) {
                retValue = logFile.getStream( FILE_PROFILE );
                // The stream is returned even when it is null. In that case the message is only
                // traced, and no exception is thrown.
                if(    ( retValue == null )
                    && isLogging 
                ) {
                    LOGGER.text( LOG_LEVEL , "getProfilingStream(logFile)" , "No open logfile [{0}]." , new Object[] { FILE_PROFILE } );  //$NON-NLS-1$//$NON-NLS-2$
                }
            }
            else {
                retValue = null;
                if( isLogging ) {
                    LOGGER.text( LOG_LEVEL , "getProfilingStream(logFile)" , "Log file is not logging: [{0}]." , new Object[] { logFile.getClass() } ); //$NON-NLS-1$ //$NON-NLS-2$
                }
            }
        }
        else {
            retValue = null;
            if( isLogging ) {
                LOGGER.text( LOG_LEVEL , "getProfilingStream(logFile)" , "No log file found in the request." ); //$NON-NLS-1$ //$NON-NLS-2$
            }
        }
        if( isLogging ) {LOGGER.exit( LOG_LEVEL , "getProfilingStream(logFile)" );} //$NON-NLS-1$
        return retValue;
    }
    
    /**
     * @param request the current request
     * @return whether profiling is enabled for the request
     * @throws IOException if the profiling status could not be determined
     */
    protected boolean isEnabled( final HttpServletRequest request ) throws IOException {
        // Profiling counts as enabled exactly when a profile stream can be obtained for the
        // request.
        return isLogging( request );
    }
    
    /**
     * @param request the current request
     * @return whether a profiling stream is available for the request
     * @throws IOException if the stream could not be obtained
     */
    protected boolean isLogging( final HttpServletRequest request ) throws IOException {
        // This looks up the stream only to test it for null. The stream is not written to or
        // closed here.
        return getProfilingStream( request ) != null;
    }
}
