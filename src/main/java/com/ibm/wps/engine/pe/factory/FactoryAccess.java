/*
 * Gives static access to the engine's factories for parameter encoding and decoding, request
 * wrapping, state management and codecs. Each factory is looked up from FactoryManager once, when
 * this class is initialised, and the getters only return those stored references.
 */
package com.ibm.wps.engine.pe.factory;

import com.ibm.wps.services.factorymanager.FactoryManager;

public class FactoryAccess
{
    // Private Constants ---------------------------------------
    private static final String COPYRIGHT                       = "Licensed Materials - Property of Example Corp. - All Rights reserved.";
    /**
     * Each lookup is cast to the requested interface, so a registered factory of another type, or
     * an exception thrown by FactoryManager, makes class initialisation fail.
     */
    private static final ParameterEncoderFactory parameterEncoderFactory = (ParameterEncoderFactory) FactoryManager.getFactory(ParameterEncoderFactory.class);
	private static final ParameterDecoderFactory parameterDecoderFactory = (ParameterDecoderFactory) FactoryManager.getFactory(ParameterDecoderFactory.class);
    private static final RequestWrapperFactory requestWrapperFactory = (RequestWrapperFactory) FactoryManager.getFactory(RequestWrapperFactory.class);
    private static final StateManagerFactory stateManagerFactory = (StateManagerFactory) FactoryManager.getFactory(StateManagerFactory.class);
    private static final CodecFactory codecFactory = (CodecFactory) FactoryManager.getFactory(CodecFactory.class);    
	
	/**
	 * Returns the same stored instance on every call; nothing is looked up again here.
	 */
	public static ParameterDecoderFactory getParameterDecoderFactory( )
	{
		return parameterDecoderFactory;
	}
	
	public static ParameterEncoderFactory getParameterEncoderFactory( )
	{
		return parameterEncoderFactory;
	}
    
    public static StateManagerFactory getStateManagerFactory()
    {
        return stateManagerFactory;
    } 

    public static RequestWrapperFactory getRequestWrapperFactory()
    {
        return requestWrapperFactory;
    } 
    
    public static CodecFactory getCodecFactory()
    {
        return codecFactory;
    }    
}
