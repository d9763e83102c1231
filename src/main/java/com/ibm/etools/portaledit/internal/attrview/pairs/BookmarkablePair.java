/*
 * Pairs a BookmarkableData model with a check-button part; once built, PortalPair's setEnabled and
 * getContainer act on this part.
 */
package com.ibm.etools.portaledit.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVCheckButtonPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portaledit.internal.attrview.data.BookmarkableData;

import org.eclipse.swt.widgets.Composite;

public class BookmarkablePair extends PortalPair {
	public BookmarkablePair(AVPage page, Composite parent, String labelText) {
		data = new BookmarkableData(page);
		part = new AVCheckButtonPart(data, parent, null, labelText,
				false, 3);
	}
}
