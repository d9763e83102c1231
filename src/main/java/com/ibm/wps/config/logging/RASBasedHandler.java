package com.ibm.wps.config.logging;

import com.ibm.ras.RASIHandler;
import com.ibm.ras.RASIMaskChangeGenerator;

public abstract class RASBasedHandler extends Handler {
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " + "5724-E76, 5724-E77, " + "(C) Copyright IBM Corp. 2001, 2003" + " - All Rights reserved. " + "US Government Users Restricted Rights " + "- Use, duplication or disclosure restricted " + "by GSA ADP Schedule Contract with IBM Corp.";

	private Level m_level;
	private boolean m_closed;
	private RASIHandler m_rasHandler;

	protected RASBasedHandler(RASIHandler loggedHandler) {
		m_rasHandler = loggedHandler;
		m_closed = false;
	}

	/**
	 * newLevel must not be null, because intValue() is called on it.
	 */
	public void setLevel(Level newLevel) {
		/*
		 * The following code is awkward because RAS handles defines trace levels using a mask. The easiest way to do this
		 * mapping is to just determine the level from the incoming arg and construct an equivalent mask.
		 */
		super.setLevel(newLevel);
		// Trace bits are cumulative on a fixed base of 12: each finer level adds one more bit, so
		// FINEST gives 12 | 0x800 | 0x1000 | 0x2000 and INFO gives just 12.
		long mask = 12L;

		if (newLevel.intValue() <= Level.FINEST.intValue()) {
			mask |= 0x2000L;
		}

		if (newLevel.intValue() <= Level.FINER.intValue()) {
			mask |= 0x1000L;
		}

		if (newLevel.intValue() <= Level.FINE.intValue()) {
			mask |= 0x800L;
		}

		((RASIMaskChangeGenerator) m_rasHandler).setTraceMask(mask);

		// Message bits run the other way: INFO or finer enables 1, 2 and 4, WARNING enables 2 and
		// 4, SEVERE only 4, and any level above SEVERE leaves the mask at 0.
		long messageMask = 0L;
		if (newLevel.intValue() <= Level.INFO.intValue()) {
			messageMask |= 1L;
		}

		if (newLevel.intValue() <= Level.WARNING.intValue()) {
			messageMask |= 2L;
		}

		if (newLevel.intValue() <= Level.SEVERE.intValue()) {
			messageMask |= 4L;
		}

		((RASIMaskChangeGenerator) m_rasHandler).setMessageMask(messageMask);
	}

	public void close() {
		// The flag ensures repeated close calls stop the RAS handler only once.
		if (!m_closed) {
			m_rasHandler.stop();
			m_closed = true;
		}
	}

	/**
	 * Returns the RAS handler being used by this handler.
	 * 
	 * @return the RAS handler which is the "guts" of the handler.
	 */
	RASIHandler getEmbeddedHandler() {
		return m_rasHandler;
	}
}
