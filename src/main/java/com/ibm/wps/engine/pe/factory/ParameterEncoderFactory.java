package com.ibm.wps.engine.pe.factory;

import com.ibm.wps.engine.pe.ParameterEncoder;

import org.apache.pluto.factory.Factory;

/**
 * <p/>
 * Factory to create parameter-en/decoders.
 *
 *
 */
public interface ParameterEncoderFactory extends Factory
{
    /**
     * ParameterEncoderDecoderFactoryImpl implements this interface together with
     * ParameterDecoderFactory.
     */
    static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";
	
	/**
	 * Returns an Encoder for Parameters.
	 */
	public ParameterEncoder getParameterEncoder( );    
}
