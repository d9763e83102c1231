/*
 * Wraps a pipe so its two ends can be handed to several users, and puts the wrapper back into an
 * object pool once they have disposed. newInputPipe and newOutputPipe each raise a shared
 * reference count and return the same end instance every time. Dispose on either end or on the
 * wrapper lowers that count, and at zero or below the wrapper goes back to the pool. Every other
 * operation forwards to the wrapped pipe.
 */
package com.ibm.wps.pe.ext.ppr.pipes;

import com.ibm.portal.Disposable;
import com.ibm.portal.pool.ObjectPool;

import java.io.IOException;

/**
 * Implements a managed pipe
 */
public class DisposablePipeImpl implements DisposablePipe {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, "+
		"(C) Copyright Example Vendor 2001, 2005 - All Rights reserved. "+
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "+
		"Contract with Example Vendor.";

    /**
     * Common base for both ends. Pipe operations go to the delegate, but dispose lowers the outer
     * wrapper's reference count, so disposing an end counts against the whole pipe. getInputPipe
     * and getOutputPipe return the outer raw delegates, not the ends.
     */
    protected class BasePipe implements Pipe, Disposable {
        protected final Pipe delegate;
        public BasePipe(Pipe aDelegate) {
            delegate = aDelegate;
        }
        public void cancel() {
            delegate.cancel();
        }
        public void close() {
            delegate.close();
        }
        public void dispose() {
            internalDispose();
        }
        public InputPipe getInputPipe() {
            return inDelegate;
        }
        public OutputPipe getOutputPipe() {
            return outDelegate;
        }
        public boolean isCanceled() {
            return delegate.isCanceled();
        }
        public boolean isResizable() {
            return delegate.isResizable();
        }
        public void reset() {
            delegate.reset();
        }
    }
    
    protected class ReadEnd extends BasePipe implements DisposableInputPipe {
        /**
         * Hides BasePipe.delegate with the narrower InputPipe type so read needs no cast; both
         * fields hold the same object.
         */
        protected final InputPipe delegate;
        public ReadEnd(InputPipe aDelegate) {
            super(aDelegate);
            this.delegate = aDelegate;
        }
        public int read(char[] cbuf, int off, int len, long nMaxTime) throws IOException, InterruptedException {
            return delegate.read(cbuf, off, len, nMaxTime);
        }
    }
    
    protected class WriteEnd extends BasePipe implements DisposableOutputPipe {
        protected final OutputPipe delegate;
        public WriteEnd(OutputPipe aDelegate) {
            super(aDelegate);
            this.delegate = aDelegate;
        }
        public int write(final char[] buffer, final int off, final int len) throws IOException, InterruptedException {
            return delegate.write(buffer, off, len);
        }
        public int write(String chunk, int idx, int size) throws IOException, InterruptedException {
            return delegate.write(chunk, idx, size);
        }
    }

    /**
     * Outstanding users of this wrapper; changed only inside the synchronized methods, under this
     * object's monitor.
     */
    protected int refCount;
    
    protected final InputPipe inDelegate;
    protected final DisposableInputPipe inPipe;
    protected final OutputPipe outDelegate;
    protected final DisposableOutputPipe outPipe;
    
    protected final Pipe pipeDelegate;
    
    protected final ObjectPool pool;
    
    /**
     * Wraps a pipe.
     * 
     * @param aDelegate actual pipe
     * @param aPool pool
     */
    public DisposablePipeImpl(Pipe aDelegate, ObjectPool aPool) {
        super();
        refCount = 0;
        pool = aPool;
        pipeDelegate = aDelegate;
        inDelegate = aDelegate.getInputPipe();
        outDelegate = aDelegate.getOutputPipe();
        // Both ends are built once, so every newInputPipe or newOutputPipe call returns the same
        // instance.
        inPipe = new ReadEnd(inDelegate);
        outPipe = new WriteEnd(outDelegate);
    }
    
    public void cancel() {
        pipeDelegate.cancel();
    }
    
    public void close() {
        pipeDelegate.close();
    }
    
    public void dispose() {
        internalDispose();
    }
    
    /**
     * Returns the unwrapped end, which takes no part in reference counting.
     */
    public InputPipe getInputPipe() {
        return inDelegate;
    }
    
    public OutputPipe getOutputPipe() {
        return outDelegate;
    }
    
    final synchronized protected void internalDispose() {
        // Because the test is <= 0, a wrapper fresh from the constructor (count 0) is put into the
        // pool on its first dispose, leaving the count at -1.
        if (--refCount <= 0) {
            pool.put(this);
        }
    }

    public boolean isCanceled() {
        return pipeDelegate.isCanceled();
    }
    
    public boolean isResizable() {
        return pipeDelegate.isResizable();
    }
    
    synchronized public DisposableInputPipe newInputPipe() {
        refCount++;
        return inPipe;
    }
    
    synchronized public DisposableOutputPipe newOutputPipe() {
        refCount++;
        return outPipe;
    }
    
    /**
     * Starting at 1 means the wrapper's own dispose is needed as well. For example, after reset
     * the count is 1, newInputPipe makes it 2 and newOutputPipe makes it 3. Disposing both ends
     * and then the wrapper brings it to 0, and the wrapper returns to the pool.
     */
    synchronized public void reset() {
        refCount = 1;
        pipeDelegate.reset();
    }
    
}
