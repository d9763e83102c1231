package com.ibm.wps.engine.dpr.portlet;

import com.ibm.portal.ObjectID;

import java.util.Set;

/**
 * Collects the object IDs of dependant fragments.
 */
public interface DependencyCollector {

  public void addDependant( ObjectID objectID );
  
  /**
   * Returned as a set, so each dependant appears at most once.
   */
  public Set<ObjectID> getDependants();

}
