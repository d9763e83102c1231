package com.ibm.portal.flyweight;

/**
 * Holds a reference to an object of type T.
 *
 *
 * @see FlyweightContainerFactory
 *
 */
public interface FlyweightContainer<T>
{
   /**
    * Stores the given object, replacing any
    * previous content of this container and returning
    * whatever was in the container before.
    *
    * @param new_content the new object to be placed in the container
    * @return the object that was in the container before
    */
   public T                        replace( T new_content );
}
