package com.ibm.wps.services.pipepool;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.ext.ppr.PortletContainerPPRExtException;
import com.ibm.wps.pe.ext.ppr.pipes.DisposablePipe;
import com.ibm.wps.pe.ext.ppr.pipes.PipeFactoryImpl;
import com.ibm.wps.pe.ext.ppr.pipes.pool.DisposablePipeInstantiator;
import com.ibm.wps.pe.ext.ppr.pipes.pool.DisposablePipeInstantiatorImpl;
import com.ibm.wps.pe.ext.ppr.pipes.pool.PipePoolFactory;
import com.ibm.wps.pe.ext.ppr.pipes.pool.PipePoolFactoryImpl;
import com.ibm.wps.pe.pc.PortletContainerMessages;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.time.TimeService;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.wps.util.Properties;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;

import javax.servlet.ServletConfig;

/**
 * <p>Concrete implementation of the Pipe Pool Service.
 *
 * <p>The service keeps two pools of disposable pipes: one whose pipes have a
 * fixed sized output buffer and one whose pipes have a resizable output buffer.
 * A pipe pool manages pipes, and as such, a mechanism is needed to purge the pool
 * of any strongly referenced pipes from time to time; this is done by
 * {@link #compact()}, at most once per configured compact rate.
 *
 */

public class PipePoolServiceImpl extends PipePoolService {
    public static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	private static final Logger logger = LogManager.getLogManager().getLogger(
            PipePoolServiceImpl.class);

    //configuration keys
    public static final String KEY_QUEUE_SIZE = "parallelRenderingPoolQueueSize";
    public static final String KEY_HYSTERESIS = "parallelRenderingPoolHysteresis";
    public static final String KEY_COMPACT_RATE = "parallelRenderingPoolCompactRate";

    //defaults
    private static final int DEFAULT_QUEUE_SIZE = 5*1024;
    private static final int DEFAULT_POOL_HYSTERESIS = 10;
    /**
     * Given in seconds; init converts it to milliseconds in compactRate.
     */
    private static final int DEFAULT_COMPACT_RATE = 300; //expressed in seconds

    private ObjectPool defaultPipePool;
    private ObjectPool resizablePipePool;
    private long lastCompact;
    /**
     * lastCompact starts at 0, so the first compact() call compacts once the current time exceeds
     * compactRate.
     */
    private long compactRate;// expressed in millis

    private ServletConfig config = null;
    private Properties properties = null;

    /**
     * Must run before compact or getPipe, which use the pools created here.
     */
    public void init(ServletConfig newConfig, Properties newProperties) throws Exception {
        if (logger.isLogging(112)){
            logger.entry(112, "init");            
        }
        //set config
        config = newConfig;
        properties = newProperties;

        int hysteresis;
        int queueSize;

        queueSize = getNonNegativeInteger(properties,KEY_QUEUE_SIZE,DEFAULT_QUEUE_SIZE);
        hysteresis = getNonNegativeInteger(properties,KEY_HYSTERESIS,DEFAULT_POOL_HYSTERESIS);
        // Seconds to millis: the default 300 becomes 300000 ms. A rate of 0 lets each call compact
        // whenever the time has moved past lastCompact.
        compactRate =  getNonNegativeInteger(properties,KEY_COMPACT_RATE, DEFAULT_COMPACT_RATE) * 1000;

        // Initialize object pool factory and pipe pool factory
        PipePoolFactory aFactory = new PipePoolFactoryImpl();
        // One pool factory, with one hysteresis setting, serves both pools.
        ObjectPoolFactory poolFactory = aFactory.newPipePoolFactory(hysteresis);
        // false gives pipes with a fixed sized output buffer. Both pools use the same queue size.
        DisposablePipeInstantiator inst = new DisposablePipeInstantiatorImpl(false, queueSize, new PipeFactoryImpl());
        defaultPipePool = poolFactory.newPool(inst);
        // The instantiator and its pool refer to each other, so the pool is created first and then
        // handed back to it.
        inst.setPool(defaultPipePool);

        // A new instantiator is needed because each one is bound to its own pool.
        inst = new DisposablePipeInstantiatorImpl(true, queueSize, new PipeFactoryImpl());
        resizablePipePool = poolFactory.newPool(inst);
        inst.setPool(resizablePipePool);
        
        if (logger.isLogging(112)){
            logger.exit(112, "init");            
        }        
    }

    /**
     * A pipe pool manages Pipes, and as such, a mechanism is needed to purge the pool
     * of any strongly referenced pipes from time to time, and allow the GC to clean
     * them up.
     */
    public void compact()
    {
        // The level is read once, so entry, text and exit logging agree within one call.
        boolean isLogging = logger.isLogging(112);

     	if (isLogging){
            logger.entry(112, "compact", new Object[] {new Long(lastCompact), new Long(compactRate)});            
        }
        
        TimeService timer = (TimeService)ServiceManager.getService(TimeService.class, true);
        long currentTime = timer.getCurrentTime();

        // The time is read outside the lock. The check and the update of lastCompact happen under
        // it, so concurrent callers compact at most once per interval.
        synchronized(this) {
            if (lastCompact+compactRate < currentTime) {
                // Do not compact pool if compact threshold has not been met.
                if (isLogging){
                    logger.text(112, "compact", "Starting compact now");                    
                }
                // Updated before compacting, so a compact that throws still postpones the next
                // attempt by a full interval.
                lastCompact = currentTime;
                defaultPipePool.compact();
                resizablePipePool.compact();
            }
        }
        if (isLogging){
            logger.exit(112, "compact");            
        }        
    }

    /**
     * getPipe
     *
     * Get a Pipe instance from the pool
     */
    public DisposablePipe getPipe() throws PortletContainerPPRExtException
    {
        return getPipe(false);
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.services.pipepool.PipePoolService#getPipe(boolean)
     */
    public DisposablePipe getPipe(boolean resizableExpected) throws PortletContainerPPRExtException {
        // false selects the fixed-buffer pool, which getPipe() with no argument also uses.
        ObjectPool pool = resizableExpected ? resizablePipePool : defaultPipePool;

        try {
            DisposablePipe newPipe = (DisposablePipe) pool.get();
            // Pipes are reused from the pool, so each one is reset before it is handed out.
            newPipe.reset();
            return newPipe;
        } catch (ObjectInstantiationException ex) {
            // Only instantiation failures are wrapped; runtime exceptions from the pool pass
            // through unchanged.
            throw new PortletContainerPPRExtException(PortletContainerMessages.INIT_PIPE_0, null, ex);
        }    
    }

    /**
     * Retrieves a key and, if valid, returns the value of the key.  If the key is invalid,
     * the default is found and that is returned so no error occurs.  The value returned must
     * be 0 or greater.
     */
    private int getNonNegativeInteger(Properties properties, String key, int defaultValue) {
        int value = properties.getInteger(key,defaultValue);
        // Zero is accepted. Only negative values fall back to the default, with a warning naming
        // the key and the default.
        if (value < 0) {
            logger.message(101, "getNonNegativeInteger", PortletContainerMessages.INVALID_CONFIG_NOT_POSITIVE_2, new Object[] { key, new Integer(defaultValue) });
            value = defaultValue;
        }
        return value;
    }
}
