package com.ibm.wps.state.utils;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.utils.hysteresis.Hysteresis;
import com.ibm.wps.state.utils.hysteresis.HysteresisFactory;

/**
 * {@link CharWriter} supporting resource {@link Hysteresis}.
 */
public class CharWriterWithHysteresis extends CharWriter {
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(CharWriterWithHysteresis.class);
    /** Resources holder */
    protected final Hysteresis hysteresis;

    /**
     * Convenience constructor
     * 
     * @param hysteresis
     *            Hysteresis bean
     */
    public CharWriterWithHysteresis(Hysteresis hysteresis) {
        // Both constructors start from CharWriter's default 64-char array. The hysteresis acts
        // only on reset.
        this.hysteresis = hysteresis;
    }

    /**
     * Convenience constructor
     * 
     * @param hysteresisFactory
     *            Hysteresis bean factory
     */
    public CharWriterWithHysteresis(HysteresisFactory hysteresisFactory) {
        this(hysteresisFactory.newHysteresis());
    }

    /**
     * Resets the position and resizes the underlying buffer to the capacity given by the hysteresis.
     */
    public void reset() {
        // The hysteresis picks the next capacity from the current one. reset(int) always drops the
        // content and reallocates only if that capacity differs.
        super.reset(hysteresis.get(getCapacity()));
    }
}
