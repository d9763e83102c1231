/*
 * Holds no state and wraps each codec ID in a new UTPCodec, so the shared SINGLETON can serve
 * every caller.
 */
package com.ibm.wps.state.inputmediators.codecfactories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.state.xml.Factory;

public class UTPCodecFactory implements CodecFactory
{

    public UTPCodecFactory()
    {
    }

    /** @see CodecFactory#newCodec(ObjectID) */
    @Override
    public Factory newCodec(ObjectID codecID)
    {
        return new UTPCodec(codecID);
    }

    public static final CodecFactory SINGLETON = new UTPCodecFactory();
}
