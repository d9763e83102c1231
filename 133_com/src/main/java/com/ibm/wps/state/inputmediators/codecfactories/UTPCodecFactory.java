/*
 * Stateless factory whose shared SINGLETON builds a new UTPCodec for each requested ID.
 */
package com.ibm.wps.state.inputmediators.codecfactories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.state.xml.Factory;

public class UTPCodecFactory implements CodecFactory {
	public static final CodecFactory SINGLETON = new UTPCodecFactory();

	/** {@inheritDoc} */
	public Factory newCodec(ObjectID codecID) {
		return new UTPCodec(codecID);
	}
}
