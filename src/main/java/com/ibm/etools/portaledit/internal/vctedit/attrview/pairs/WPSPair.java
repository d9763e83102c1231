/*
 * Abstract base class extended by most pair classes in this package.
 */
package com.ibm.etools.portaledit.internal.vctedit.attrview.pairs;

import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

public abstract class WPSPair extends HTMLPair{

	public WPSPair() {
		super();
	}

}
