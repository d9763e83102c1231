/*
 * Supplies one shared CodecImpl, created with the factory, to every caller of getCodec.
 */
package com.ibm.wps.engine.pe.factory.impl;

import com.ibm.wps.engine.pe.Codec;
import com.ibm.wps.engine.pe.factory.CodecFactory;
import com.ibm.wps.engine.pe.impl.CodecImpl;

import java.util.Map;

import javax.servlet.ServletConfig;

public class CodecFactoryImpl implements CodecFactory
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";
    private CodecImpl codec;

    public CodecFactoryImpl()
    {
        codec = new CodecImpl();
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
     * The encoding argument is ignored: every name, including null, yields the same CodecImpl
     * instance, so encoding always goes through UTF-8 and Base64.
     */
    public Codec getCodec(String encoding)
    {
        return codec;
    }
}
