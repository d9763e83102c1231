package com.ibm.wps.wsrp.producer.util.serialization;

import com.ibm.wps.wsrp.producer.util.streams.MapDeserializer;
import com.ibm.wps.wsrp.producer.util.streams.MapFactory;

import java.io.IOException;
import java.io.Reader;
import java.util.Map;

/**
 * This class is a helper to deserialize a map of parameters.
 * Equivalent to: 
 * <p><code>
 * MapFactory codecFct= new MapFactoryImpl(64);<br/>
 * MapDeserializer deserializer_= codecFct.newMapReader();<br/>
 * deserializer_.setReader(codecFct.newReader());<br/>
 * </code></p>
 */
public class ParameterMapDeserializer extends ParameterMapCodec
{
    private final MapDeserializer mapDeser;

    /**
     * setReader must run here, because the reset in deserialize goes through this delegate.
     */
    public ParameterMapDeserializer() throws IOException
    {
        MapFactory codecFct= getMapFactory();
        mapDeser= codecFct.newMapReader();
        mapDeser.setReader(codecFct.newReader());
    }

    /**
     * Adds the entries read from in to target. Calls on one instance must not overlap, since the
     * reader keeps per-call state.
     */
    public void deserialize(Reader in, Map target) throws IOException
    {
        mapDeser.reset(in);
        mapDeser.read(target);
        mapDeser.close();
    }
}
