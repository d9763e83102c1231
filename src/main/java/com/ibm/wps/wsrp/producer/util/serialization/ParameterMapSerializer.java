package com.ibm.wps.wsrp.producer.util.serialization;

import com.ibm.wps.wsrp.producer.util.streams.MapFactory;
import com.ibm.wps.wsrp.producer.util.streams.MapSerializer;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

/**
 * This class is a helper to serialize a map of parameters.
 * Equivalent to: 
 * <p><code>
 * MapFactory codecFct= new MapFactoryImpl(64);<br/>
 * MapSerializer serializer_= codecFct.newMapWriter();<br/>
 * serializer_.setWriter(codecFct.newWriter());<br/>
 * </code></p>
 */
public class ParameterMapSerializer extends ParameterMapCodec
{
    private final MapSerializer mapSer;
    
    /**
     * setWriter must run here, because the reset in serialize goes through this delegate.
     */
    public ParameterMapSerializer() throws IOException
    {
        MapFactory codecFct= getMapFactory();
        mapSer= codecFct.newMapWriter();
        mapSer.setWriter(codecFct.newWriter());
    }
    
    /**
     * The counts are only written by close, after the strings, so close must always follow write.
     */
    public void serialize(Writer out, Map input) throws IOException
    {
        mapSer.reset(out);
        mapSer.write(input);
        mapSer.close();
    }
}
