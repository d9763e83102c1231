package com.ibm.wps.command.wsrp;

/**
 * Lets a caller hand one ActionFilterType constant to the implementing object.
 */
public interface ActionFilter {
  
  /**
  * Sets an {@link ActionFilterType action filter}.
  * 
  * @param aFilter
  */
  public void setActionFilter(ActionFilterType aFilter);  
}
