package com.ibm.wps.propertybroker.common.wire;

import com.ibm.wps.propertybroker.core.wire.WireController;
import com.ibm.wps.propertybroker.core.wire.WireFactory;

/**
 * WireFactoryImpl is a class that returns instances of Wires
 */
public class WireFactoryImpl implements WireFactory
{
    // factory instance
    private static WireFactory instance;

    /**
     * return an instance of the WireFactory
     *
     * @return WireFactory the wire factory
     *
     */
    public static synchronized WireFactory getInstance()
    {
        // The method is synchronized, so concurrent first calls still create only one factory.
        if( instance == null )
            instance = new WireFactoryImpl();

        return instance;
    }

    /**
     * Creates and returns a wire.
     *
     * @param userId the user id of the wire owner
     * @return a new wire
     */
    public WireController createWire(Object userId)
    {
        WireController wire = null;

        // A null owner is rejected with an IllegalArgumentException that carries no message.
        if( userId != null )
            wire = new WireControllerImpl(userId);
        else
            throw new IllegalArgumentException();

        return wire;
    }
}
