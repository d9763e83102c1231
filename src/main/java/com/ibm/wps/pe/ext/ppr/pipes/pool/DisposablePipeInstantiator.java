package com.ibm.wps.pe.ext.ppr.pipes.pool;

import com.ibm.wps.pe.ext.ppr.pipes.DisposablePipeImpl;
import com.ibm.wps.pe.ext.ppr.pipes.Pipe;
import com.ibm.wps.state.nls.utils.exceptions.NlsInstantiationException;
import com.ibm.wps.util.pool.InstantiatorAdapter;
import com.ibm.portal.pool.ObjectPool;

import java.io.IOException;

/**
 * <CODE>DisposablePipeInstantiator</CODE> implements the instantiation of disposable<CODE>
 * DisposablePipeImpl</CODE>
 * objects in a concrete pipe type and pipe size.
 */
public abstract class DisposablePipeInstantiator
    extends InstantiatorAdapter
{
  /**
   * Reference to the object pool from which objects are instantiated.
   */
  protected ObjectPool pool;

  /**
   * Method for providing new instances.
   *
   * <p>
   * This method will be invoked by <code>ObjectPool</code> on its creation, and when
   * <code>ObjectPool</code> will need new instances. It is expected for new
   * instance to be of same type, and the same state as parameters passed
   * to this method.
   *
   * <p>
   * The method should call <code>newPipe</code> abstract in each of its
   * implementations, to construct a disposable
   * wrapper around the pipe of corresponding type and size.
   *
   * <p>
   * NOTE: the instantiator needs to hold information about size, type and how to instantiate
   * disposable pipe around that object.
   *
   * @return new instance of the object.
   * @throws SecurityException newly created instance could not be used because of security
   * concerns. Only thrown if an instance is needed.
   * @throws ExceptionInInitializerError the class is initialized due to creating a new instance and the
   * initialization fails with unchecked exception - only thrown if
   * an instance is needed.
   * @throws InstantiationException the class represents an abstract class or an interface; class represents array; initialization fails
   * with checked exception OR other, application specific reason to prevent instance creation - only thrown if an
   * instance is needed.
   * @throws IllegalAccessException class does not have a no-argument constructor and object is private or protected - only thrown if
   * an instance is needed.
   */
  public Object newObject() throws IllegalAccessException,
          InstantiationException,
          ExceptionInInitializerError,
          SecurityException
  {
    try
    {
      // Each pooled object wraps a freshly made inner pipe and the pool reference read at this
      // moment. Objects created before setPool therefore get a null pool.
      return new DisposablePipeImpl(newPipe(), pool);
    }
    catch (IOException e)
    {
      // newObject cannot throw IOException, so a failed pipe creation is rethrown as an
      // NlsInstantiationException naming DisposablePipeImpl.
      throw new NlsInstantiationException(DisposablePipeImpl.class, e);
    }
  }

  /**
   * Abstract method for providing the correct pipe and correct size to be wrapped
   * around. Methods of this class should take advantage of PipeFactory, to
   * create a valid pipe.
   *
   * @return a newly created inner pipe.
   */
  protected abstract Pipe newPipe() throws IOException;

  /**
   * Set the object pool permanently.
   *
   * <p>
   * Context where object pool calls this method might implement some synchronization (for
   * instance, object pool might not provide equal visibility for the pool
   * reference to all containers) so the implementation of this method may
   * not need to be synchronized. The object pool awaits this method to be
   * called just after the instantiator is placed in it, so references to
   * the other structures inside the pool are immediately available.
   *
   * @param aPool an instance of <code>ObjectPool</code> in which this
   * instantiator has been placed.
   */
  public void setPool(ObjectPool aPool)
  {
    // This is a plain, unsynchronized assignment. The pool calls it right after placing the
    // instantiator, before newObject needs the reference.
    pool = aPool;
  }
}
