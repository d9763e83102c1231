/*
 * Serves as both the parameter encoder factory and the parameter decoder factory, with
 * ParameterEnDecoderImpl behind both. Every decoder request gets one shared instance made in the
 * constructor, while each encoder request gets a new instance.
 */
package com.ibm.wps.engine.pe.factory.impl;

import com.ibm.wps.engine.pe.ParameterDecoder;
import com.ibm.wps.engine.pe.ParameterEncoder;
import com.ibm.wps.engine.pe.factory.ParameterDecoderFactory;
import com.ibm.wps.engine.pe.factory.ParameterEncoderFactory;
import com.ibm.wps.engine.pe.impl.ParameterEnDecoderImpl;

import java.util.Map;

import javax.servlet.ServletConfig;

public class ParameterEncoderDecoderFactoryImpl
    implements ParameterEncoderFactory, ParameterDecoderFactory
{

    // ------------------------ Private Constants ------------------------------
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";
    /**
     * Returned by every getParameterDecoder call; the decode methods of that class use no instance
     * fields.
     */
    private ParameterEnDecoderImpl parameterEnDecoderImpl;

    public ParameterEncoderDecoderFactoryImpl()
    {
        parameterEnDecoderImpl = new ParameterEnDecoderImpl( );
    }

    /**
     * No initialisation needed.
     * @see org.apache.pluto.factory.Factory#init(ServletConfig config, Map properties)
     */
    public void init(ServletConfig config, Map properties) throws Exception
    {
    }

    /**
     * Nothing to release.
     * @see org.apache.pluto.factory.Factory#destroy()
     */
    public void destroy() throws Exception
    {
    }

    /**
     * Returns a Decoder for Parameters.
     */
    public ParameterDecoder getParameterDecoder()
    {
        return parameterEnDecoderImpl;
    }

        /**
     * Returns an Encoder for Parameters.
     */
    public ParameterEncoder getParameterEncoder()
    {
        // A fresh instance means a fresh, empty encodingResultCache, so cached render strings last
        // only as long as the caller keeps this particular encoder.
        return new ParameterEnDecoderImpl();
    }

}
