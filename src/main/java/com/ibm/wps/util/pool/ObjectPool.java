package com.ibm.wps.util.pool;

import com.ibm.wps.state.utils.pool.exceptions.ObjectInstantiationException;

/**
 * Contract shared by all pools here: objects taken with get go back with put, reset discards what
 * is kept, and the value from compact is only a rough size hint.
 */
public interface ObjectPool {

	/**
	 * Returns a instance of the managed object.
	 * @return an object.  It's instance of either the class associated
	 *   at the time when this instance is created, or one of the superclasses,
	 *   or the interface.
	 * @exception ObjectInstantiationException instantiation exception.
	 */
	public Object get () throws ObjectInstantiationException;

	/**
	 * Recycles the object.
	 * @param obj the object to recycle
	 */
	public void put (Object obj);

	/**
	 * Discontinues this object pool, discarding all the objects kept by the
	 * pool.
	 */
	public void reset();

  /**
   * Asks the pool to scale down to state where the pool would still be among the larger ones in the system. 
   * Pools are free to interpret this message as they see fit but must make a <b>best effort</b>
   * to scale down while avoiding too large a degrade in performance.
   *
   * Examples for how pools can handle this method:
   * <ul>
   *   <li>Pools can ignore this method(the simplest one).
   *   <li>Pools that come into existence and go out of existence often can just reset themselves.
   *   <li>Pools which operate in a batch processing model, should release all but a given percent.
   *   <li>Those which operate in a real-time response model should try to figure out what this "given percentage"
   *       should be.
   * </ul>
   *
   * The method returns an arbitrary number whose magnitude gives some indication of how large the pool probably is.
   * Callers of the method should expect bogus, incorrect values.
   *
   * Possible example return values:
   * <ul>
   *   <li>0 .. refuses to answer the question.
   *   <li>"number of objects that are available (not in use)" a correct answer
   *   <li>"number of objects in the pool" a similarly correct answer
   *   <li>"square root of number of objects in the pool" a wrong but consistent answer
   * </ul>
   */
  public int compact ();
}
