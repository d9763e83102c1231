/*
 * Pairs an IgnoreAccessControlInCachesData model with a check-button part; getAccLabel and
 * setEnabled in PortalPair reach this part once the constructor returns.
 */
package com.ibm.etools.portaledit.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVCheckButtonPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portaledit.internal.attrview.data.IgnoreAccessControlInCachesData;

import org.eclipse.swt.widgets.Composite;

public class IgnoreAccessControlInCachesPair extends PortalPair {
	public IgnoreAccessControlInCachesPair(AVPage page, Composite parent, String labelText) {
		data = new IgnoreAccessControlInCachesData(page);
		part = new AVCheckButtonPart(data, parent, null, labelText,
				false, 3);
	}
}
