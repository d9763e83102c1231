package com.ibm.wps.util.pool;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.utils.hysteresis.Hysteresis;
import com.ibm.wps.state.utils.hysteresis.HysteresisFactory;
import com.ibm.wps.state.utils.hysteresis.TwoTierHysteresisFactoryBase;
import com.ibm.wps.state.utils.hysteresis.UnboundMaxHysteresisFactory;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Creates object pools whose hysteresis is an instance of the given class.
 */
public class ClassObjectPoolFactory extends ObjectPoolWithHysteresisFactory
{
    protected static final String COPYRIGHT =
    	"Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " +
    	"(C) Copyright Example Vendor 2001, 2008 - " +
    	"All Rights reserved. US Government Users Restricted Rights - " +
    	"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(ClassObjectPoolFactory.class);

    /**
     * Factory for instantiating a class object pool Hysteresis.
     */
    @SuppressWarnings("unchecked")
    protected static class ClassHysteresisFactory implements HysteresisFactory
    {
        protected final Object[] params;
        protected final Constructor constructor;

        @SuppressWarnings("unchecked")
        public ClassHysteresisFactory( Class clazz, int size ) throws SecurityException, NoSuchMethodException
        {
            // The size is boxed once here and reused as the only argument to every constructor
            // call.
            this.params = new Object[]{ new Integer( size ) };
            // Only a public constructor taking a primitive int qualifies. Otherwise
            // NoSuchMethodException is thrown when the factory is created, not when a pool is
            // used.
            this.constructor = clazz.getConstructor( new Class[]{ int.class } );
        }

        /**
         * Each call builds a new hysteresis. Reflective failures are passed to log, and null is
         * returned instead of an exception.
         */
        public Hysteresis newHysteresis()
        {
            try
            {
                return (Hysteresis)constructor.newInstance( params );
            }
            catch ( InstantiationException e )
            {
                log( e );
            }
            catch ( IllegalAccessException e )
            {
                log( e );
            }
            catch ( InvocationTargetException e )
            {
                log( e );
            }

            return null;
        }

        /**
         * Empty hook that subclasses may override to report the failure.
         */
        protected void log( Exception e )
        {
        }
    }

    /**
     * Basically an and of an unbounded max hysteresis and a hysteresis of the given class.
     */
    protected static class TwoTierClassHysteresisFactory extends TwoTierHysteresisFactoryBase
    {
        public TwoTierClassHysteresisFactory( Class clazz, int size ) throws SecurityException, NoSuchMethodException
        {
            // The unbounded max factory is the first tier and the class-based one the second.
            super( new UnboundMaxHysteresisFactory(), new ClassHysteresisFactory( clazz, size ) );
        }
    }

    /**
     * Creates a pool factory whose hysteresis is built from the given class.
     * @param clazz hysteresis class; must have a public constructor taking an int
     * @param size value passed to that constructor
     * @throws SecurityException
     * @throws NoSuchMethodException if the class has no such constructor
     */
    public ClassObjectPoolFactory( Class clazz, int size ) throws SecurityException, NoSuchMethodException
    {
        // The constructor is looked up here, so a class without one fails when this pool factory
        // is built.
        super( new TwoTierClassHysteresisFactory( clazz, size ) );
    }
}
