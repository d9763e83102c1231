package com.ibm.wps.pe.ext.ppr.pipes.pool;

import com.ibm.wps.pe.ext.ppr.pipes.Pipe;
import com.ibm.wps.pe.ext.ppr.pipes.PipeFactory;

import java.io.IOException;

/**
 * <CODE>DisposablePipeInstantiatorImpl</CODE> implements quick instantiator for our default
 * pipe. 
 */
public class DisposablePipeInstantiatorImpl
    extends DisposablePipeInstantiator
{
  /**
   * Given pipe factory which gets used to instantiate the pipe
   */
  protected final PipeFactory pipeFactory;

  /**
   * Is resizable(dynamically allow growth?)
   */
  protected final boolean bIsResizable;

  /**
   * Size of the queue
   */
  protected final int nQueueSize;

  /**
   * Constructor of <CODE>DisposablePipeInstantiatorImpl</CODE> which takes in complete
   * pipe configuration and initializes itself.
   *
   * @param bResizable - is this pipe dynamically resizable?
   * @param nQueueSize - size of queue used in the pipe.
   * @param pipeFactory - given pipe factory which will be used for instantiating the pipes.
   */
  public DisposablePipeInstantiatorImpl(boolean bResizable,
                                        int nQueueSize,
                                        PipeFactory pipeFactory)
  {
    this.pipeFactory = pipeFactory;
    this.bIsResizable = bResizable;
    this.nQueueSize = nQueueSize;
  }

  /**
   * Provides the pipe of the configured size and type to be wrapped
   * around, created by the given PipeFactory.
   *
   * @return a new pipe implementation
   */
  protected Pipe newPipe() throws IOException
  {
    // Every call builds a new pipe with the size and resizable flag fixed at construction, so all
    // objects from one instantiator share one configuration.
    return pipeFactory.newPipe(nQueueSize, bIsResizable);
  }
}
