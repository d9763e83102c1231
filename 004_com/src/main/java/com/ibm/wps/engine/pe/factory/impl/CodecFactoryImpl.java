package com.ibm.wps.engine.pe.factory.impl;

import com.ibm.wps.engine.pe.Codec;
import com.ibm.wps.engine.pe.factory.CodecFactory;
import com.ibm.wps.engine.pe.impl.CodecImpl;

/**
 * Factory to get an instance for the Codec interface.
 * 
 */
public class CodecFactoryImpl
	implements CodecFactory {

	private static final String COPYRIGHT =
		"Licensed Materials - Property of Acme Software, 5724-E76 and 5724-E77, (C) Copyright Acme Software 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

	/**
	 * One static codec serves every caller and every character encoding. CodecImpl must not keep
	 * any per-request state.
	 */
	private static CodecImpl codec = new CodecImpl();

    /**
     * returns one single predefined codec instance for all encoding requests.
     * <p>
     * @see CodecFactory#getCodec(java.lang.String)
     * @param characterEncoding
     *                 the character encoding; it is ignored.
     * @return the shared CodecImpl instance.
     */
    public Codec getCodec(String characterEncoding) {
        // characterEncoding is never read. Any value, including null, returns the same instance.
        return codec;
    }
}
