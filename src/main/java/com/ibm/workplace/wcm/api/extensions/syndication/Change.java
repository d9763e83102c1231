package com.ibm.workplace.wcm.api.extensions.syndication;

/**
 * Each concrete change type dispatches to its own ChangeMapper overload via map.
 */
public interface Change
{

   /**
    * Returns the type of change that this represents
    * 
    * @return the name of the change
    */
   public String getName();

   /**
    * @param changeMapper
    *           the change mapper instance to use
    * @return whatever the change mapper returns
    */
   public <T> T map(ChangeMapper<T> changeMapper);
}
