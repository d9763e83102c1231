package com.ibm.wps.datastore.domains;

import com.ibm.wps.services.workmanager.Work;

/**
 * <p>
 * This interface specifies the contract for service implementations
 * providing functionality of repeatedly trying to reach an
 * unavailable resource during runtime and resetting the availability
 * if the resource has been successfully been reachable again.
 * </p>
 */
public interface DomainTracker extends Work {

  /**
   * The copyright notice for this class.
   */
  String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
}
