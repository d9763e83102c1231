/*
 * Declares a Pluto Factory that hands out a Codec for a given encoding name.
 */
package com.ibm.wps.engine.pe.factory;

import com.ibm.wps.engine.pe.Codec;

import org.apache.pluto.factory.Factory;

public interface CodecFactory extends Factory
{
    static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    public Codec getCodec(String encoding);
}
