// Stand-in for the IDE's attributes view (com.ibm.etools.attrview), a host framework: an event of the
// attributes view, from its source.
package com.ibm.etools.attrview;

import java.util.EventObject;

public class AVEvent extends EventObject {
	private static final long serialVersionUID = 1L;

	public AVEvent(Object source) {
		super(source);
	}
}
