package com.ibm.wps.pe.ext.ppr.pipes;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.ext.ppr.pipes.exceptions.PipeCanceledDuringReadException;
import com.ibm.wps.pe.ext.ppr.pipes.exceptions.PipeCanceledDuringWriteException;
import com.ibm.wps.pe.ext.ppr.pipes.exceptions.PipeTimedOutDuringReadException;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 *  A queue for reading and writing characters.
 *  
 *  You can think of a pipe as a queue of characters. If writing to a full pipe, the operation blocks until new space (delivered by a read operation)
 *  is available. A read operation blocks if the pipe is empty until characters (delivered by a write operation) arrived. 
 *  
 *  A pipe provides : 
 *  <ul>
 *   <li>        
 *      {@link #isCanceled() Cancel Support} to set a pipe into an error state,
 *   </li>
 *   <li>
 *      {@link #isClosed() Close Support} to close the output side of a pipe.
 *      The input side keeps usable.
 *      (No further output is possible, available data can be received using the input side).
 *   </li>
 *   <li> 
 *      {@link #read(char[],int,int,long)} and {@link #write(char[],int,int)}.
 *   </li>
 *  </ul>
 */
public final class PipeImpl implements InputPipe, OutputPipe
{
    //-----------------------------------------------------------------------
    
    // COPYING INFORMATION
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    //-----------------------------------------------------------------------

    /** The logger */
    private static final Logger logger = LogManager.getLogManager().getLogger(PipeImpl.class);
    
    //-----------------------------------------------------------------------

    /** Default size of a pipe */
    public final static int DEFAULT_SIZE = 1024;

    /** Enable/Disable debug traces. */ 
    static final boolean DEBUG = false;
    
    /** Collect and dump some statistics */
    static final boolean STATS = false;

    /** 
     * Enable/Disable timeout support.
     */
    public static final boolean SUPPORT_TIMEOUT = true;

    //-----------------------------------------------------------------------

    /** Size of the queue. */
    int nQueueSize;    
    /** read position */
    int nReadPos;      // read position
    /** number of characters to read */
    int nReadSize;     // number of chars available to read in the queue
    /** write position */
    int nWritePos;     // write position, free space from there to nReadPos
    /** number of free positions for write */
    int nWriteSize;    // number of free positions for write
    
    /**
     * Circular buffer of nQueueSize chars. nReadSize + nWriteSize always equals nQueueSize, and
     * writes start where buffered data ends. A position may equal nQueueSize, which acts as index
     * 0.
     */
    char[] buffer;

    /** True = pipe canceled (influences read/write). */
    boolean bIsCanceled; // true = io canceled
    /** True = output closed.  */
    boolean bIsClosed; // true = output side closed

    int nWrites, nReads;

    //-----------------------------------------------------------------------

    PipeImpl() throws IOException
    {
        resetQueue( DEFAULT_SIZE );
    }

    PipeImpl( int nSize ) throws IOException
    {
        // A negative size throws NegativeArraySizeException. With size 0 there is never a free
        // slot, so a write waits until the pipe is closed or canceled.
        resetQueue( nSize );
    }

    //-----------------------------------------------------------------------

    void resetQueue( int nNewSize ) throws IOException
    {
        // Drops the old buffer and any unread data. Through reset() it also clears the closed and
        // canceled flags.
        nQueueSize = nNewSize;
        buffer = new char[ nQueueSize ];
        reset();
    }

    //-----------------------------------------------------------------------
    
    void assertState()
    {
        if (logger.isLogging(112))	
            logger.entry(112, "<assertState>", new Object[0]);
        
        if( buffer == null )
            throw new IllegalStateException();
        
        if( nReadPos < 0 || nReadPos > nQueueSize )
            throw new IllegalStateException();
        if( nWritePos < 0 || nWritePos > nQueueSize )
            throw new IllegalStateException();
        if( ((nReadPos + nReadSize) % nQueueSize) > nWritePos )
            throw new IllegalStateException();
        if( ((nWritePos + nWriteSize) % nQueueSize) > nReadPos )
            throw new IllegalStateException();
        if( nReadSize + nWriteSize > nQueueSize )
            throw new IllegalStateException();

        if (logger.isLogging(112))	
            logger.exit(112, "<assertState>");
    }

    //-----------------------------------------------------------------------

    PrintWriter dump( PrintWriter dst )
    {
    	if (logger.isLogging(112))	
            logger.entry(112, "<dump>", new Object[] {dst});

        dst.print( "[Queue: " );
        dst.print( "read = " ); dst.print( nReadPos ); dst.print( "/" ); dst.print( nReadSize );
        dst.print( ", write = " ); dst.print( nWritePos ); dst.print( "/" ); dst.print( nWriteSize );
        dst.println( "]" );
        dst.flush();

        if (logger.isLogging(112))	
            logger.exit(112, "<dump>", new Object[] { dst });
        return( dst );
    }
    
    
    //-----------------------------------------------------------------------

    public String toString(){
    	// This local StringWriter hides the char buffer field. Only positions and sizes are
    	// printed, never the buffered characters.
    	StringWriter buffer = new StringWriter();
    	dump( new PrintWriter( buffer ));
    	return( buffer.toString());
    }	
    
    //-----------------------------------------------------------------------

    void dump(){
    	dump( new PrintWriter( System.err ));
    }

    
    //-----------------------------------------------------------------------

    /* (non-Javadoc)
     * @see Pipe#reset()
     */
    public final synchronized void reset()
    {
    	if (logger.isLogging(112))	
            logger.entry(112, "<reset>", new Object[0]);
 
    	// Capacity and array stay as they are. Unread data is discarded, and a closed or canceled
    	// pipe becomes usable again. No waiting thread is woken here.
    	nWritePos = 0;
        nReadPos = 0;
        nWriteSize = nQueueSize;
        nReadSize = 0;

        bIsClosed = false;
        bIsCanceled = false;

        if (logger.isLogging(112))	
            logger.exit(112, "<reset>");
    }
    
    //-----------------------------------------------------------------------

    /**
     * Copies a chunk from an array to the pipe.
     * The caller needs to ensure, that size is less or equal to nWriteSize.   
     */
    final int writeCompleteChunk( char[] chunk, int idx, int size )
    {        
    	if (logger.isLogging(112))	
            logger.entry(112, "<writeCompleteChunk>",
                    new Object[]{chunk, new Integer(idx), new Integer(size)});

    	// Example: queue 8, nWritePos 6, size 5 gives tail 2. Two chars go to [6..7], nWritePos
    	// becomes 3, and three chars go to [0..2]. When tail equals size the else branch leaves
    	// nWritePos at nQueueSize. The next call then sees tail 0 and continues at index 0. A size
    	// above nWriteSize would overwrite unread characters.
    	int tail = nQueueSize - nWritePos;
        
        if( tail < size ) { 
            System.arraycopy( chunk, idx, buffer, nWritePos, tail );
            // copy rest to start
            nWritePos = size - tail;
            System.arraycopy( chunk, idx + tail, buffer, 0, nWritePos );            
        } else {
            System.arraycopy( chunk, idx, buffer, nWritePos, size );
            nWritePos += size;
        }

        nWriteSize -= size;
        nReadSize += size;

        if (logger.isLogging(112))	
            logger.exit(112,
                    "<writeCompleteChunk>",
                    new Object[]{new Integer(size)});
        return( size );
    }

    /**
     * Same arithmetic as the char[] variant. getChars takes an end index, not a length, hence idx
     * + tail and idx + size.
     */
    final int writeCompleteChunk( String chunk, int idx, int size )
    {
    	if (logger.isLogging(112))	
            logger.entry(112, "<writeCompleteChunk>",
                    new Object[]{chunk, new Integer(idx), new Integer(size)});

        int tail = nQueueSize - nWritePos;
        
        if( tail < size ) { 
            chunk.getChars( idx, idx + tail, buffer, nWritePos );
            // copy rest to start
            nWritePos = size - tail;
            chunk.getChars( idx + tail, idx + size, buffer, 0 );
        } else {
            chunk.getChars( idx, idx + size, buffer, nWritePos );
            nWritePos += size;
        }

        nWriteSize -= size;
        nReadSize += size;

        if (logger.isLogging(112))	
            logger.exit(112,
                    "<writeCompleteChunk>",
                    new Object[]{new Integer(size)});
        return( size );
    }
   
    //-----------------------------------------------------------------------

    /**
     * Copies as much characters as the available slots in the  pipe offer.
     */
    final int writeChunk( char[] chunk, int idx, int size )
    {
        // Clamped to the free slots, so this returns 0 on a full pipe and the calling loop waits.
        return( writeCompleteChunk( chunk, idx, ( size > nWriteSize ? nWriteSize : size )));
    }
    
    /**
     * Copies as much characters as the available slots in the  pipe offer.
     */
    final int writeChunk( String chunk, int idx, int size )
    {
        return( writeCompleteChunk( chunk, idx, ( size > nWriteSize ? nWriteSize : size )));
    }

    //-----------------------------------------------------------------------

    /**
     * If chunk == null then performs a forward skip instead of reading actual data.
     * The caller needs to ensure, that size is less or equal to nReadSize.   
     */
    final int readCompleteChunk(char[] chunk, int idx, int size) {
        
        if (logger.isLogging(112))	
            logger.entry(112, "<readCompleteChunk>", 
                    new Object[]{chunk, new Integer(idx), new Integer(size)});

        // Example: queue 8, nReadPos 7, size 3 gives tail 1. One char comes from [7], nReadPos
        // becomes 2, and two chars come from [0..1]. With a null chunk, positions and counts move
        // the same way but nothing is copied.
        int tail = nQueueSize - nReadPos;
        
        if( tail < size ) {
            // copy tail
        	if (chunk != null) {
                System.arraycopy( buffer, nReadPos, chunk, idx, tail );
                // copy rest to start
                nReadPos = size - tail;
                System.arraycopy( buffer, 0, chunk, idx + tail, nReadPos );
        	}
            else {
                nReadPos = size - tail;
            }
        } else {
        	if (chunk != null) {
                System.arraycopy( buffer, nReadPos, chunk, idx, size );
            }
            nReadPos += size;
        }

        // Slots freed by a read count as writable at once.
        nReadSize -= size;
        nWriteSize += size;

        if (logger.isLogging(112))	
            logger.exit(112, "<readCompleteChunk>",
                    new Object[]{new Integer(size)});
        return( size );
    }

    //-----------------------------------------------------------------------

    final int readChunk( char[] chunk, int idx, int size )
    {
        // Clamped to the buffered characters, so this returns 0 on an empty pipe.
        return( readCompleteChunk( chunk, idx, ( size > nReadSize ? nReadSize : size )));
    }
    
    //-----------------------------------------------------------------------

    /**
     *  Checks, if a pipe offers any data to read. 
     */
    private final boolean isReadDataAvailable()
    {
        return( nReadSize > 0 );
    }    
    
    //-----------------------------------------------------------------------

    /**
     *  Checks, if a pipe offers any free slots to write data. 
     */
    private final boolean isWriteDataAvailable()
    {
        return( nWriteSize> 0 );
    }    

    //-----------------------------------------------------------------------
    
    /* (non-Javadoc)
     * @see Pipe#isCanceled()
     */
    public final boolean isCanceled()
    {
        // Not synchronized. Inside the synchronized read and write methods the monitor makes the
        // latest value visible.
        return( bIsCanceled );
    }
    
    //-----------------------------------------------------------------------

    public final boolean isClosed()
    {
        return( bIsClosed );
    }
    
    //-----------------------------------------------------------------------

    /* (non-Javadoc)
     * @see Pipe#cancel()
     */
    public final synchronized void cancel()
    {
        if (logger.isLogging(112))	
            logger.entry(112, "<cancel>", new Object[0]);

        bIsCanceled = true;
        // notifyAll wakes both a blocked reader and a blocked writer, so each re-checks the flag
        // and throws.
        notifyAll();

        if (logger.isLogging(112))	
            logger.exit(112, "<cancel>");
    }

    //-----------------------------------------------------------------------

    /* (non-Javadoc)
     * @see Pipe#close()
     */
    public final synchronized void close()
    {
        if (logger.isLogging(112))	
            logger.entry(112, "<close>", new Object[0]);

        bIsClosed = true;
        // notifyAll lets a waiting reader return its partial count once the buffer is drained.
        notifyAll();
        
        if (logger.isLogging(112))	
            logger.exit(112, "<close>");
    }

    //-----------------------------------------------------------------------

    /**
     * Reads size characters from the pipe into chunk starting at idx.
     * 
     *  If a timestamp greater than 0 has been specified, a timeout can occur.
     *  
     *  If the pipe is closed, the returned value reflects the number of characters read.
     *  If the pipe is canceled, a {@link PipeCanceledDuringReadException} is thrown, no matter the specified timestamp.
     */
    /* (non-Javadoc)
     * @see InputPipe#read(char[],int,int,long)
     */
    public final synchronized int read( char[] chunk, int aIdx, int size, long nMaxTimeStamp) 
    throws IOException, InterruptedException {
        
    	int read = 0;
        
        if (logger.isLogging(112))	
            logger.entry(112, "<read>", 
                    new Object[]{chunk, new Integer(aIdx), new Integer(size), new Long(nMaxTimeStamp)}); 
    	
    	// loop until we have the full request or a close or canceled occurs
    	for( int idx = aIdx; size > 0; ) {

    	    // Cancel is checked first, so a canceled pipe throws even while data is still
    	    // buffered.
    	    if( isCanceled()) {
            	throw new PipeCanceledDuringReadException( this );
	        }
    		
    		if( !isReadDataAvailable()) 
    		{    		    
                if( isClosed()) {
                	// Closed and drained: returns the partial count, which is 0 if nothing was
                	// read on this call.
                	return ( read );
                }
                
                // available == 0, i.e. not closed and canceled
                if (SUPPORT_TIMEOUT && nMaxTimeStamp > 0) {
                    
            	    // calc. remaining time to wait
                    long curTimeStamp = System.currentTimeMillis();
					// nMaxTimeStamp is an absolute System.currentTimeMillis() time, not a
					// duration. Example: now 1000 and max 1500 waits up to 500 ms, while max 900
					// throws at once. A value of 0 or -1 waits with no limit.
					long timeLeft = nMaxTimeStamp - curTimeStamp;
                    
                    if( timeLeft <= 0) {
                    	if( read > 0) return ( read );
                    	throw new PipeTimedOutDuringReadException( this, curTimeStamp, nMaxTimeStamp );
                    }
                    
                    // wait releases the monitor, so the writer can enter and add data.
                    this.wait( timeLeft );

                } else {
                    this.wait();
                }

                // re-check state
                if( isCanceled()) {
	            	throw new PipeCanceledDuringReadException( this );
		        }
                
                // A wake-up with still no data and no close waits again; the deadline, if any, is
                // checked before waiting.
                if( !isReadDataAvailable()) {
			                		
                    if( isClosed()) {
                    	return ( read );
                    }
                    continue;
                }
            }
    		
            // ok, get what can be read (without blocking)...
            int current = readChunk( chunk, idx, size );
            
            size -= current;
            idx += current;
            read += current;

            // notify waiting threads that this thread has read data possibly unblocking a 
            // thread waiting to write data
            notify();            
    	}    	
        
        if (logger.isLogging(112))	
            logger.exit(112, "<read>",
                    new Object[]{new Integer(read)});
    	return( read );
    }

    
    //-----------------------------------------------------------------------

    /* (non-Javadoc)
     * @see OutputPipe#write(char[],int,int)
     */
    public final synchronized int write( char[] chunk, int aIdx, int aSize ) 
    throws IOException, InterruptedException {

        if (logger.isLogging(112))	
            logger.entry(112, "<write>",
                    new Object[]{chunk, new Integer(aIdx), new Integer(aSize)});
    	
    	int written = 0;
    	
    	// Returns only after aSize chars are written, or early with the count so far if the pipe
    	// is closed while full. A cancel throws with the original chunk, offset and size, not the
    	// remainder.
    	for( int idx = aIdx, size = aSize; size > 0; ) {
    		
    	    if( isCanceled()) {
	        	throw new PipeCanceledDuringWriteException( this, chunk, aIdx, aSize );
	        }
    		
    		if( !isWriteDataAvailable()) {
                if( isClosed()) {
                	return ( written );
                }            

                // not closed nor canceled, and no free space available, so we wait
                this.wait();
                
                // re-check state
                if( isCanceled()) {
                	throw new PipeCanceledDuringWriteException( this, chunk, aIdx, aSize );
                }

                // Still full but not closed: writeChunk then copies 0 chars and the loop waits
                // again.
                if( !isWriteDataAvailable() && isClosed()) {					
                	return( written );
				}
            }
    		
            // write what fits into the pipe...
            int current = writeChunk( chunk, idx, size );

            size -= current;
            idx += current;

            written += current;	
            
            // notify waiting threads that there is new data in the pipe
            notify();

    	}

        if (logger.isLogging(112))	
            logger.exit(112, "<write>",
                new Object[]{new Integer(written)});
    	return( written );
    }

    //-----------------------------------------------------------------------
    
    /* (non-Javadoc)
     * @see OutputPipe#write(String,int,int)
     */
    public final synchronized int write( String aChunk, int aIdx, int aSize )
    throws IOException, InterruptedException {

        if (logger.isLogging(112))	
            logger.entry(112, "<write>",
                    new Object[]{aChunk, new Integer(aIdx), new Integer(aSize)});
    	
    	int written = 0;
    	
    	// Mirrors the char[] write; only the copy into the buffer differs.
    	for( int idx = aIdx, size = aSize; size > 0; ) {
    		
    	    if( isCanceled()) {
	        	throw new PipeCanceledDuringWriteException( this, aChunk, aIdx, aSize );
	        }
    		
    		if( !isWriteDataAvailable()) {
                if( isClosed()) {
                	return ( written );
                }            

                // not closed nor canceled, and no free space available, so we wait
                this.wait();
                
                // re-check state
                if( isCanceled()) {
                	throw new PipeCanceledDuringWriteException( this, aChunk, aIdx, aSize );
                }

                if( !isWriteDataAvailable() && isClosed()) {					
                	return( written );
				}
            }
    		
            // write what fits into the pipe...
            int current = writeChunk( aChunk, idx, size );

            size -= current;
            idx += current;

            written += current;	
            
            // notify waiting threads that there is new data in the pipe
            notify();

    	} // for()

        if (logger.isLogging(112))	
            logger.exit(112, "<write>",
                new Object[]{new Integer(written)});
    	return( written );
    }

    //-----------------------------------------------------------------------

    /* (non-Javadoc)
     * @see Pipe#getInputPipe()
     */
    public InputPipe getInputPipe()
    {
        // One object serves as both ends, so reader and writer share the same monitor and state.
        return( this );
    }
    
    //-----------------------------------------------------------------------
    
    /* (non-Javadoc)
     * @see Pipe#getOutputPipe()
     */
    public OutputPipe getOutputPipe()
    {
        return( this );
    }

}
