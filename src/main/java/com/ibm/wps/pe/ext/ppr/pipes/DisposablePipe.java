package com.ibm.wps.pe.ext.ppr.pipes;

import com.ibm.portal.Disposable;

/**
 * A disposable pipe needs to be disposed correctly otherwise it is not available
 * for reuse.
 */
public interface DisposablePipe extends Pipe, Disposable {
    /**
     * Set of consumers uses the new input pipe and needs to dispose it
     * correctly.
     * 
     * @return disposable input pipe
     */
    DisposableInputPipe newInputPipe();
    /**
     * Set of producers uses the new output pipe and needs to dispose it
     * correctly.
     * 
     * @return disposable output pipe
     */
    DisposableOutputPipe newOutputPipe();
    /**
     * Resets pipe to be reused as new
     */
    void reset();
}
