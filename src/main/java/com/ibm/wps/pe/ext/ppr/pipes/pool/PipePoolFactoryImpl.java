package com.ibm.wps.pe.ext.ppr.pipes.pool;

import com.ibm.wps.util.pool.DefaultObjectPoolFactory;
import com.ibm.portal.pool.ObjectPoolFactory;

/**
 * <CODE>PipePoolFactoryImpl</CODE> is the default factory used to generate new pipes.
 */
public class PipePoolFactoryImpl
    implements PipePoolFactory
{
  // Copyright
  private static final String COPYRIGHT =
      "Licensed Materials - Property of Examplesoft, " +
      "5724-E76, 5724-E77, and 5655-M44, " +
      "(C) Copyright Examplesoft 2001, 2005" +
      " - All Rights reserved." +
      " US Government Users Restricted Rights -" +
      " Use, duplication or disclosure restricted by GSA" +
      " ADP Schedule Contract with Examplesoft.";

  /**
   * Returns an instance of this object pool factory.
   *
   * @param aSchmitt Hysteresis strength
   * @return new pipe pool factory instance.
   */
  public ObjectPoolFactory newPipePoolFactory(int aSchmitt)
  {
    // A new factory is created on every call, and aSchmitt is passed straight through with no
    // range check here.
    return new DefaultObjectPoolFactory(aSchmitt);
  }
}
