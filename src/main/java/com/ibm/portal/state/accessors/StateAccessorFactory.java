package com.ibm.portal.state.accessors;

/**
 * This factory lets you create accessor and accessor controller objects
 * read or write to the <code>StateHolder</code> instances bound to requests.
 *
 * @see StateAccessor
 * @see StateAccessorController
 */
public interface StateAccessorFactory extends AccessorFactory {

  /**
   * Constructs a <code>StateAccessor</code> instance which provides access
   * to the current request's <code>StateHolder</code> instance.
   * 
   * @return Accessor which provides read only access to the current <code>StateHolder</code>
   */
  public StateAccessor getStateAccessor();
  
  
  /**
   * Constructs a <code>StateAccessorController</code> instance which provides access
   * to the current request's <code>StateHolder</code> instance.
   * 
   * @return Accessor which provides read/write access to the current <code>StateHolder</code>
   */
  public StateAccessorController getStateAccessorController();

  /**
   * Alias for {@link #getStateAccessor() getStateAccessor()}.
   * 
   * @return Accessor which provides read only access to the current <code>StateHolder</code>
   */
  public StateAccessor getState();
  
  
  /**
   * Alias for {@link #getStateAccessorController() getStateAccessorController()}.
   * 
   * @return Accessor which provides read/write access to the current <code>StateHolder</code>
   */
  public StateAccessorController getStateController();
  
}
