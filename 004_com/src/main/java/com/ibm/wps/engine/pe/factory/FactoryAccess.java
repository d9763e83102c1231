package com.ibm.wps.engine.pe.factory;

import com.ibm.wps.engine.pe.factory.impl.CodecFactoryImpl;
import com.ibm.wps.engine.pe.factory.impl.ParameterEncoderDecoderFactoryImpl;
import com.ibm.wps.engine.pe.factory.impl.RequestWrapperFactoryImpl;
import com.ibm.wps.engine.pe.factory.impl.StateManagerFactoryImpl;

/**
 * This class is the central entry point for the creation of
 * StateManagers, ParameterEncoders, ParameterDecoders and RequestWrappers.
 */
public class FactoryAccess {
    /** This constant holds the copyright notice */
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76 and 5724-E77, (C) Copyright Acme Software 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    /**
     * One object fills both the encoder factory and decoder factory roles. The getters below hand
     * out this same object under two interface types.
     */
    private static final ParameterEncoderDecoderFactoryImpl parameterEncoderDecoderFactory = new ParameterEncoderDecoderFactoryImpl();
    private static final RequestWrapperFactoryImpl requestWrapperFactory = new RequestWrapperFactoryImpl();
    private static final StateManagerFactoryImpl stateManagerFactory = new StateManagerFactoryImpl();
    /**
     * These fields are built once, when the class initializes, and all callers share them. Each
     * factory must therefore cope with use from several requests at the same time.
     */
    private static final CodecFactoryImpl codecFactory = new CodecFactoryImpl(); 
    
    /**
     * @return the current ParameterDecoderFactory
     */
    public static ParameterDecoderFactory getParameterDecoderFactory() {
        // Same object as getParameterEncoderFactory, seen through the decoder interface.
        return parameterEncoderDecoderFactory;
    }
    
    /**
     * @return the current ParameterEncoderFactory
     */
    public static ParameterEncoderFactory getParameterEncoderFactory() {
        return parameterEncoderDecoderFactory;
    }
    
    /**
     * @return the current StateManagerFactory
     */
    public static StateManagerFactory getStateManagerFactory() {
        return stateManagerFactory;
    }
    
    /**
     * @return the current RequestWrapperFactory
     */
    public static RequestWrapperFactory getRequestWrapperFactory() {
        return requestWrapperFactory;
    }
    
    /**
     * @return the current CodecFactory
     */
    public static CodecFactory getCodecFactory() {
        return codecFactory;
    }
}
