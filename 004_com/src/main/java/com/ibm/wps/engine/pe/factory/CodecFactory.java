package com.ibm.wps.engine.pe.factory;

import com.ibm.wps.engine.pe.Codec;

/**
 * This interface provides a factory to return Codec objects for requests. The
 * Codecs are used for encoding and decoding portlet parameter names.
 */
public interface CodecFactory {

    /** This String holds the COPYRIGHT notice. */
    static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76 and 5724-E77, (C) Copyright Acme Software 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    /**
     * Return a Codec object for the character encoding specified in
     * the characterEncoding parameter.
     *
     * @param characterEncoding
     * @return Codec
     */
    public Codec getCodec(String characterEncoding);
}
