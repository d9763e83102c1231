package com.ibm.portal.flyweight;

/**
 * Produces flyweight containers for any object type.
 * These flyweight containers can be used to reduce the
 * memory usage of read-only shared objects, or, objects that
 * should otherwise reside as little as possible in memory.
 *
 *
 */
public interface FlyweightContainerFactory
{
   /**
    * Creates a new container for the given type of class.
    *
    * @return the newly created container
    */
   public <T> FlyweightContainer<T> newContainer();
}
