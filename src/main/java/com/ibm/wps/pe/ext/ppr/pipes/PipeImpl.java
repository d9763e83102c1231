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
 * The implementation of a pipe
 */
public class PipeImpl
    implements InputPipe, OutputPipe
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, "+
		"(C) Copyright Example Vendor 2001, 2005 - All Rights reserved. "+
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "+
		"Contract with Example Vendor.";
	
    private static final Logger logger = LogManager.getLogManager().getLogger(PipeImpl.class);
    
    public static final int DEFAULT_SIZE = 1024;
    
    final static boolean DEBUG = false;
    final static boolean STATS = false;
    /**
     * When false, read ignores nMaxTimeStamp and waits without limit.
     */
    public final static boolean SUPPORT_TIMEOUT = true;

    // status
    int nQueueSize;
    /**
     * Ring buffer state. nReadPos is the next character to read and nWritePos the next free slot.
     * After every read and write, nReadSize + nWriteSize equals nQueueSize.
     */
    int nReadPos;
    int nReadSize;
    int nWritePos;
    int nWriteSize;
    boolean bIsCanceled;
    boolean bIsClosed;
    int nWrites;
    int nReads;
    
    // queue
    char[] buffer;  // roll buffer
    
    
    /**
     * Creates a new pipe.
     */
    PipeImpl() throws IOException
    {
        this(DEFAULT_SIZE);
    }
    
    
    /**
     * Creates a new pipe.
     * 
     * @param nSize size of the roll buffer
     */
    PipeImpl(int nSize) throws IOException {
        // A size of 0 leaves no write space, so writes block until the pipe is closed or canceled.
        nQueueSize = nSize;
        buffer = new char[nQueueSize];
        initialize();
    }

    
    /**
     * Replaces the buffer and drops any unread characters. The closed and canceled flags are
     * cleared as well.
     */
    void resetQueue(int nNewSize) throws IOException {
        nQueueSize = nNewSize;
        buffer = new char[nQueueSize];
        reset();
    }

    
    void assertState() {
    	if (logger.isLogging(112)) logger.entry(112, "<assertState>", new Object[] {
            });
        if (buffer == null) throw new IllegalStateException();
        if (nReadPos < 0 || nReadPos > nQueueSize) throw new IllegalStateException();
        if (nWritePos < 0 || nWritePos > nQueueSize) throw new IllegalStateException();
        if ((nReadPos+nReadSize)%nQueueSize > nWritePos) throw new IllegalStateException();
        if ((nWritePos+nWriteSize)%nQueueSize > nReadPos) throw new IllegalStateException();
        if (nReadSize + nWriteSize > nQueueSize) throw new IllegalStateException();
    	if (logger.isLogging(112)) logger.exit(112, "<assertState>");
    }
    
    
    PrintWriter dump(PrintWriter dst) {
    	if (logger.isLogging(112)) logger.entry(112, "<dump>", new Object[] {
    		dst });
        dst.print("[Queue: ");
        dst.print("read = ");
        dst.print(nReadPos);
        dst.print("/");
        dst.print(nReadSize);
        dst.print(", write = ");
        dst.print(nWritePos);
        dst.print("/");
        dst.print(nWriteSize);
        dst.println("]");
        dst.flush();
    	if (logger.isLogging(112)) logger.exit(112, "<dump>", new Object[] {
    		dst });
        return dst;
    }
    
    
    /**
     * Shows positions and sizes only, not the buffered characters.
     */
    public String toString() {
        StringWriter buffer = new StringWriter();
        
        dump(new PrintWriter(buffer));
        
        return buffer.toString();
    }
    
    
    void dump() {
        dump(new PrintWriter(System.err));
    }
    
    /**
     * Resets the pipe afeter it was closed.
     */
    public synchronized void reset() {
    	if (logger.isLogging(112)) logger.entry(112, "<reset>", new Object[] {
            });
        initialize();
    	if (logger.isLogging(112)) logger.exit(112, "<reset>");
    }
    
    
    /**
     * Writes to the store
     * 
     * @param chunk chunk to be written
     * @param idx start index (inclusive)
     * @param size number of characters that need to fit into store
     * @return number of characters written
     */
    int writeCompleteChunk(char[] chunk, int idx, int size) {
        if (logger.isLogging(112)) logger.entry(112, "<writeCompleteChunk>", new Object[] {
                chunk, new Integer(idx), new Integer(size) });
        
        // The caller must pass size no larger than nWriteSize, since nothing is checked here.
        // Example: queue 8, nWritePos 6, size 5 gives tail 2. Two characters go to slots 6 and 7,
        // three go to slots 0 to 2, and nWritePos becomes 3.
        int tail = nQueueSize - nWritePos;
        if (tail < size) {  // over end of buffer
            System.arraycopy(chunk, idx, buffer, nWritePos, tail);
            nWritePos = size - tail;
            System.arraycopy(chunk, idx + tail, buffer, 0, nWritePos);
        } else {
            System.arraycopy(chunk, idx, buffer, nWritePos, size);
            // When size equals tail, nWritePos becomes nQueueSize, not 0. The next write then sees
            // tail 0 and wraps with a zero-length first copy.
            nWritePos += size;
        }
        // Moves space from the writer's share to the reader's share, keeping their sum at
        // nQueueSize.
        nWriteSize -= size;
        nReadSize += size;
        
        if (logger.isLogging(112)) logger.exit(112, "<writeCompleteChunk>", new Object[] {
        		new Integer(size) });
        return size;
    }
    
    
    /**
     * Writes to the store
     * 
     * @param chunk chunk to be written
     * @param idx start index (inclusive)
     * @param size number of characters that need to fit into store
     * @return number of characters written
     */
    int writeCompleteChunk(String chunk, int idx, int size) {
        if (logger.isLogging(112)) logger.entry(112, "<writeCompleteChunk>", new Object[] {
                chunk, new Integer(idx), new Integer(size) });
        
        // Same wrap-around as the char[] version, using String.getChars with an end index instead
        // of a length.
        int tail = nQueueSize - nWritePos;
        if (tail < size) {  // over end of buffer
            chunk.getChars(idx, idx + tail, buffer, nWritePos);
            nWritePos = size - tail;
            chunk.getChars(idx + tail, idx + size, buffer, 0);
        } else {
            chunk.getChars(idx, idx + size, buffer, nWritePos);
            nWritePos += size;
        }
        nWriteSize -= size;
        nReadSize += size;
        
        if (logger.isLogging(112)) logger.exit(112, "<writeCompleteChunk>", new Object[] {
        		new Integer(size) });
        return size;
    }
    
    
    /**
     * Writes to the store as much as currently fits
     * 
     * @param chunk chunk to be written
     * @param idx start index (inclusive)
     * @param size number of characters to be written
     * @return number of characters written
     */
    int writeChunk(char[] chunk, int idx, int size) {
        // Clamps to the free space. It returns 0 when the buffer is full.
        return writeCompleteChunk(chunk, idx, (size > nWriteSize) ? nWriteSize : size);
    }

    
    /**
     * Writes to the store as much as currently fits
     * 
     * @param chunk chunk to be written
     * @param idx start index (inclusive)
     * @param size number of characters to be written
     * @return number of characters written
     */
    int writeChunk(String chunk, int idx, int size) {
        return writeCompleteChunk(chunk, idx, (size > nWriteSize) ? nWriteSize : size);
    }

    
    /**
     * Reads from the store
     * 
     * @param chunk chunk to be read into (may be <code>null</code>)
     * @param idx start index (inclusive)
     * @param size number of characters to be read
     * @return number of characters read
     */
    int readCompleteChunk(char[] chunk, int idx, int size) {
        if (logger.isLogging(112)) logger.entry(112, "<readCompleteChunk>", new Object[] {
                chunk, new Integer(idx), new Integer(size) });
        
        // A null chunk discards characters, advancing the read position without copying. The
        // wrap-around matches writeCompleteChunk, including a position of nQueueSize when size
        // equals tail.
        int tail = nQueueSize - nReadPos;
        if (tail < size) {  // over end of buffer
            if (chunk != null) {
                System.arraycopy(buffer, nReadPos, chunk, idx, tail);
                nReadPos = size - tail;
                System.arraycopy(buffer, 0, chunk, idx+tail, nReadPos);
            } else {
                nReadPos = size - tail;
            }
        } else {
            if (chunk != null) {
                System.arraycopy(buffer, nReadPos, chunk, idx, size);
            }
            nReadPos += size;
        }
        nReadSize -= size;
        nWriteSize += size;
        
        if (logger.isLogging(112)) logger.exit(112, "<readCompleteChunk>", new Object[] {
        		new Integer(size) });
        return size;
    }
    
    
    /**
     * Reads from the store as much as is currently available
     * 
     * @param chunk chunk to be read into (may be <code>null</code>)
     * @param idx start index (inclusive)
     * @param size number of characters to be read
     * @return number of characters read
     */
    int readChunk(char[] chunk, int idx, int size) {
        // Clamps to the characters currently buffered.
        return readCompleteChunk(chunk, idx, (size > nReadSize) ? nReadSize : size);
    }


    private boolean isReadDataAvailable() {
        return nReadSize > 0;
    }
    
    
    private boolean isWriteDataAvailable() {
        return nWriteSize > 0;
    }
        

    public boolean isCanceled() {
        return bIsCanceled;
    }
    
    
    /**
     * Returns if the pipe was closed once
     * 
     * @return <code>true</code> if the pipe was closed
     */
    public boolean isClosed() {
        // Stays true until reset.
        return bIsClosed;
    }
    
    /**
     * Cancels the pipe.
     */
    public synchronized void cancel() {
    	if (logger.isLogging(112)) logger.entry(112, "<cancel>", new Object[] {
            });
    	
        // Canceling does not close, and both flags can be set at once. Cancel is checked first, so
        // it wins.
        bIsCanceled = true;
        notifyAll();
        // the actual cancelation exception being thrown will happen in
        // read or write operation
    	if (logger.isLogging(112)) logger.exit(112, "<cancel>");
    }

    
    /**
     * Closes the pipe.
     */
    public synchronized void close() {
    	if (logger.isLogging(112)) logger.entry(112, "<close>", new Object[] {
            });

        bIsClosed = true;
        notifyAll();
    	if (logger.isLogging(112)) logger.exit(112, "<close>");
    }


    /**
     * Read from the input pipe. Note that this method may return 0 characters
     * which means that the pipe is closed and all characters have been taken.
     * 
     * @param chunk chunk to be read into (may be <code>null</code>)
     * @param idx start index (inclusive)
     * @param size number of characters to be read
     * @param nMaxTimeStamp time stamp to time out
     * @return number of characters read
     */
    public synchronized int read(char[] chunk, int idx, int size, long nMaxTimeStamp)
        throws IOException, InterruptedException
    {
        if (logger.isLogging(112)) logger.entry(112, "<read>", new Object[] {
                chunk, new Integer(idx), new Integer(size), new Long(nMaxTimeStamp) });

        int read = 0;
        // A size of 0 returns 0 at once, even on a canceled pipe.
        while (size > 0) {
            if (isCanceled()) {
                throw new PipeCanceledDuringReadException(this);
            } else if (!isReadDataAvailable()) {  // nothing to be read yet
            	if (isClosed()) return read;
            	// Only a positive time stamp sets a deadline. Zero or a negative value waits
            	// without limit.
            	if (SUPPORT_TIMEOUT && nMaxTimeStamp > 0) {
            	    long curTimeStamp = System.currentTimeMillis();
                    long timeLeft = nMaxTimeStamp - curTimeStamp;
                    if (timeLeft <= 0) {
                        if (read > 0) return read;
                        throw new PipeTimedOutDuringReadException(this, curTimeStamp, nMaxTimeStamp);
                    }
            	  wait(timeLeft);
                } else {
            	  wait();
                }
                // check if something to be read
                if (isCanceled()) {
                    throw new PipeCanceledDuringReadException(this);
                } else if (!isReadDataAvailable()) {
                	if (isClosed()) return read;
                    // A wakeup that brings no data and no close waits again. The deadline, if
                    // any, is checked before waiting.
                    continue;
                }
            }
            
            // This may take fewer than size characters, and the loop then waits for the rest. So
            // fewer than requested are returned only after close or when the deadline passes.
            int current = readChunk(chunk, idx, size);
            size  -= current;
            idx   += current;
            read  += current;
            
            // signal a waiting writer that space has been freed
            notify();
        }
        
        if (logger.isLogging(112)) logger.exit(112, "<read>", new Object[] {
        		new Integer(read) });
        return read;
    }

    
    /**
     * Writes to the store
     * 
     * @param chunk chunk to be written
     * @param aIdx start index (inclusive)
     * @param aSize number of characters that need to fit into store
     * @return number of characters written
     */
    public synchronized int write(char[] chunk, final int aIdx, final int aSize) throws IOException, InterruptedException {
        if (logger.isLogging(112)) logger.entry(112, "<write>", new Object[] {
                chunk, new Integer(aIdx), new Integer(aSize) });

        int idx = aIdx;
        int size = aSize;
        int written = 0;
        // Unlike read, write has no deadline and waits for space until close or cancel.
        while (size > 0) {
            if (isCanceled()) {
                throw new PipeCanceledDuringWriteException(this, chunk, aIdx, aSize);
            } else if (!isWriteDataAvailable()) {
            	// Close ends a write only when no space is left. While space remains, writing
            	// continues after close.
            	if (isClosed()) return written;
            	wait();
                // check if something can be written
                if (isCanceled()) {
                    throw new PipeCanceledDuringWriteException(this, chunk, aIdx, aSize);
                } else if (!isWriteDataAvailable() && isClosed()) {
                    return written;
                }
            }
            
            // After a wakeup that brings no space and no close, this writes 0 and the loop waits
            // again.
            int current = writeChunk(chunk, idx, size);
            size -= current;
            idx  += current;
            written += current;
            // Wakes one thread waiting on this monitor so a blocked reader can take the new
            // characters.
            notify();
        }
        
        if (logger.isLogging(112)) logger.exit(112, "<write>", new Object[] {
        		new Integer(written) });
        return written;
    }


    /**
     * Writes to the store
     * 
     * @param chunk chunk to be written
     * @param aIdx start index (inclusive)
     * @param aSize number of characters that need to fit into store
     * @return number of characters written
     */
    public synchronized int write(String chunk, final int aIdx, final int aSize) throws IOException, InterruptedException {
        if (logger.isLogging(112)) logger.entry(112, "<write>", new Object[] {
                chunk, new Integer(aIdx), new Integer(aSize) });

        int idx = aIdx;
        int size = aSize;
        int written = 0;
        while (size > 0) {
            if (isCanceled()) {
                throw new PipeCanceledDuringWriteException(this, chunk, aIdx, aSize);
            } else if (!isWriteDataAvailable()) {
            	if (isClosed()) return written;
            	wait();
                // check if something can be written
                if (isCanceled()) {
                    throw new PipeCanceledDuringWriteException(this, chunk, aIdx, aSize);
                } else if (!isWriteDataAvailable() && isClosed()) {
                    return written;
                }
            }
            
            int current = writeChunk(chunk, idx, size);
            size  -= current;
            idx   += current;
            written += current;
            notify();
        }
        
        if (logger.isLogging(112)) logger.exit(112, "<write>", new Object[] {
        		new Integer(written) });
        return written;
    }
    
    
    /**
     * Returns the input (consumer) end of this pipe
     * 
     * @return input pipe
     */
    public InputPipe getInputPipe() {
        // One object serves both ends, so close, cancel and reset through either end affect both.
        return this;
    }
    
    
    /**
     * Returns the output (producer) end of this pipe
     * 
     * @return output pipe
     */
    public OutputPipe getOutputPipe() {
        return this;
    }

    
    public boolean isResizable() {
        return false;
    }

    
    /**
     * Resets the status of the pipe.
     */
    private final void initialize() {
        // The buffer contents are not cleared. Resetting the positions makes the old characters
        // unreachable.
        nWritePos = 0;
        nReadPos = 0;
        nWriteSize = nQueueSize;
        nReadSize = 0;
        bIsClosed = false;
        bIsCanceled = false;
    }

}
