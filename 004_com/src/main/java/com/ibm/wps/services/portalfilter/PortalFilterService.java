package com.ibm.wps.services.portalfilter;

import com.ibm.wps.services.Service;

import java.util.Map;
import java.util.Vector;

/**
 * Abstract contract for the portal filter service; PortalFilterServiceImpl supplies the behaviour.
 */
public abstract class PortalFilterService extends Service
{
 


  /**
   * Method getFilterList
   *
   * @param aFilterList list of filter names
   * @return the filters for the given names
   */
  public abstract Vector getFilterList(String aFilterList);

  /**
   * Method isEnabled
   *
   * @return true if filter service is configured
   */
  public abstract boolean isEnabled();

  public abstract Map getFilterMap();
}
