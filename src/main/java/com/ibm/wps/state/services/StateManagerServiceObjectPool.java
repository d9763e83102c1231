package com.ibm.wps.state.services;

import com.ibm.portal.pool.Instantiator;
import com.ibm.portal.state.StateManager;
import com.ibm.wps.state.utils.hysteresis.TwoTierHysteresisFactory;
import com.ibm.wps.state.utils.hysteresis.configs.DefaultMaxHysteresisFactory;
import com.ibm.wps.util.pool.ObjectPoolWithHysteresis;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Object pool with hysteresis for state managers.
 * <p>
 * Logs compactions, pool misses and expired references
 * when the logger is enabled for {@link Level#FINER}.
 * 
 */
public class StateManagerServiceObjectPool extends ObjectPoolWithHysteresis<StateManager>  
{

    // statics
    
    protected final static String COPYRIGHT 
        = "Licensed Materials - Property of Examplesoft, " +
              "5724-E76, 5655-R17, and 5655-M44, " +
              "(C) Copyright Examplesoft Ltd. 2001, 2008 - " +
              "All Rights reserved. " +
              "US Government Users Restricted Rights - " +
              "Use, duplication or disclosure restricted by GSA ADP Schedule " +
              "Contract with Examplesoft Ltd.";

    /**
     * The name of this class, used to create the logging object.
     */
    private static final String LOG_CLASS = StateManagerServiceObjectPool.class.getCanonicalName();

    /**
     * Specifies the level for the logger.
     */
    private static final Level LOG_LEVEL = Level.FINER;

    /**
     * Static reference to the {@link Logger}.
     */
    private static final Logger LOGGER = java.util.logging.Logger.getLogger(LOG_CLASS);

    /**
     * The default hysteresis strength.
     */
    public final static int DEFAULT_HYSTERESIS_STRENGTH = 10;

    /**
     * Indicates if we are in logging context.
     */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    
    
    // constructors

    public StateManagerServiceObjectPool(final Instantiator<StateManager> instantiator) {
      // Uses DEFAULT_HYSTERESIS_STRENGTH, which is 10.
      this(instantiator,DEFAULT_HYSTERESIS_STRENGTH);
    }

    public StateManagerServiceObjectPool(final Instantiator<StateManager> instantiator, final int stdHysteresisStrength) {
      // The single strength value becomes a DefaultMaxHysteresisFactory, which supplies the pool's
      // two-tier hysteresis.
      this(instantiator,new DefaultMaxHysteresisFactory(stdHysteresisStrength));
    }

    public StateManagerServiceObjectPool(final Instantiator<StateManager> instantiator, final TwoTierHysteresisFactory hysteresisFactory) {
      super(instantiator,hysteresisFactory);
    }

    /**
     * @see com.ibm.wps.util.pool.ObjectPoolWithHysteresis#compact()
     */
    public synchronized int compact()
    {
      // Re-reads the log level on each compaction, so a level change takes effect without a
      // restart. The onCompact, onPoolMiss and onReferenceExpired callbacks use the value cached
      // here until the next compaction.
      this.bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
      return super.compact();
    }

    
    /*help: for debugging*/
    
    /* (non-Javadoc)
     * @see com.ibm.wps.util.pool.ObjectPoolWithHysteresis#onCompact(int, int, int)
     */
    protected void onCompact(final int offset, final int before, final int after) 
    {
      // Uses the cached flag, so the logger is not queried on every pool event.
      if(bIsLogging)
        LOGGER.log(LOG_LEVEL,"compacting: offset [{0}], before [{1}], after [{2}].",new Object[]{offset,before,after});  
      
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.util.pool.ObjectPoolWithHysteresis#onPoolMiss(int)
     */
    protected void onPoolMiss(final int offset) 
    {
      if(bIsLogging)
        LOGGER.log(LOG_LEVEL,"miss: offset [{0}]",offset);  
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.util.pool.ObjectPoolWithHysteresis#onReferenceExpired(int, int)
     */
    protected void onReferenceExpired(final int idx, final int size) 
    {
        if(bIsLogging)
        LOGGER.log(LOG_LEVEL,"expired: offset [{0}], size [{1}].",new Object[]{idx, size});
    }

}
