package com.ibm.wps.wsrp.producer.util.serialization;

import com.ibm.wps.wsrp.producer.util.streams.MapFactory;
import com.ibm.wps.wsrp.producer.util.streams.impl.MapFactoryImpl;

/**
 * This class is the utility base class for serializing or de-serializing a map
 * of parameters. It provides the necessary codec factory.
 */
public class ParameterMapCodec
{
    /**
     * All instances share this one factory; 64 is passed as the buffer size of its URL codec.
     */
    private final static MapFactory codecFct= new MapFactoryImpl(64);

    protected MapFactory getMapFactory()
    {
        return codecFct;
    }
}
