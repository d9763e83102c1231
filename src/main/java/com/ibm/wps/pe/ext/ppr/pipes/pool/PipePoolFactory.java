package com.ibm.wps.pe.ext.ppr.pipes.pool;

import com.ibm.portal.pool.ObjectPoolFactory;

/**
 * <CODE>PipePoolFactory</CODE> is an interface for the factory which provides default
 * object pool for pipes.
 */
public interface PipePoolFactory
{
  // Copyright
  String COPYRIGHT =
      "Licensed Materials - Property of Examplesoft, " +
      "5724-E76, 5724-E77, and 5655-M44, " +
      "(C) Copyright Examplesoft 2001, 2005" +
      " - All Rights reserved." +
      " US Government Users Restricted Rights -" +
      " Use, duplication or disclosure restricted by GSA" +
      " ADP Schedule Contract with Examplesoft.";

  /**
   * Returns an instance of the object pool factory.
   *
   * @param aSchmitt Hysteresis strength
   * @return new pool factory instance
   */
  ObjectPoolFactory newPipePoolFactory(int aSchmitt);
}
