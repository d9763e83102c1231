/*
 * Subclasses AVEMFFolder without adding behavior; the package-private constructor limits creation
 * to this package.
 */
package com.ibm.etools.portaledit.internal.attrview.contributor;

import com.ibm.etools.attrview.AttributesView;

public class PEContentModelFolder extends AVEMFFolder {
	
	PEContentModelFolder(AttributesView av) {
		super(av);
	}
}
