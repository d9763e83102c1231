/*
 * Builds WML codecs. Each one gets the inherited name mapper, the codec ID, the delegate
 * render-parameter factory resolved by KeyManagerCodecFactory.init, the key filter and the literal
 * key.
 */
package com.ibm.wps.state.inputmediators.codecfactories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.state.keymanager.Filters;
import com.ibm.wps.state.parsers.factories.WmlFactory;
import com.ibm.wps.state.xml.Factory;

/**
 *	A factory for codecs which implements the 'WML' logic.
 *
 */
public class WMLCodecFactory extends KeyManagerCodecFactory implements Constants
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public WMLCodecFactory(CodecFactory.Context context)
	{
		super(context);
	}

	/** @see CodecFactory#newCodec(ObjectID) */
	@Override
	public Factory newCodec(ObjectID codecID)
	{
		// getRenderParamFactory returns null if init found no privateParamCodec property, so
		// WmlFactory must accept a null delegate.
		return new WmlFactory(getNameMapper(),codecID,getRenderParamFactory(),Filters.KEY_FILTER,"key");
	}
}
