/*
 * Hands out ParameterEnDecoderImpl objects for both the encoding and the decoding role. Decoding
 * callers all share one static instance created when the class loads. Each request for an encoder
 * builds a fresh instance instead, so encoders are never shared between callers.
 */
package com.ibm.wps.engine.pe.factory.impl;

import com.ibm.wps.engine.pe.ParameterDecoder;
import com.ibm.wps.engine.pe.ParameterEncoder;
import com.ibm.wps.engine.pe.factory.ParameterDecoderFactory;
import com.ibm.wps.engine.pe.factory.ParameterEncoderFactory;
import com.ibm.wps.engine.pe.impl.ParameterEnDecoderImpl;

/**
 * Factory to get instances for the ParameterEncoder and ParameterDecoder interfaces.
 * 
 */
public class ParameterEncoderDecoderFactoryImpl
	implements ParameterEncoderFactory, ParameterDecoderFactory {

	private static final String COPYRIGHT =
		"Licensed Materials - Property of Acme Software, 5724-E76 and 5724-E77, (C) Copyright Acme Software 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
        
    /**
     * Static, so every factory instance, including the one held by FactoryAccess, returns this
     * same decoder.
     */
    private static ParameterEnDecoderImpl parameterEnDecoderImpl = new ParameterEnDecoderImpl();	

	/**
	 * Constructor
	 */
	public ParameterEncoderDecoderFactoryImpl() {
		super();
	}
    
	/**
	 * @see com.ibm.wps.engine.pe.factory.ParameterDecoderFactory#getParameterDecoder()
	 */
	public ParameterDecoder getParameterDecoder() {
		return parameterEnDecoderImpl;
	}

    /**
     * @see ParameterEncoderFactory#getParameterEncoder()
     */
    public ParameterEncoder getParameterEncoder() {
        // A new object on each call, unlike getParameterDecoder.
        return new ParameterEnDecoderImpl();
    }

}
