package com.ibm.wps.engine.pe.factory;

import com.ibm.wps.engine.pe.ParameterDecoder;

import org.apache.pluto.factory.Factory;

/**
 * <p/>
 * Factory to create parameter-en/decoders.
 *
 *
 */
public interface ParameterDecoderFactory extends Factory
{
    /**
     * ParameterEncoderDecoderFactoryImpl implements this interface together with
     * ParameterEncoderFactory.
     */
    static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";
	
	/**
	 * Returns a Decoder for Parameters.
	 */
	public ParameterDecoder getParameterDecoder( );    
}
