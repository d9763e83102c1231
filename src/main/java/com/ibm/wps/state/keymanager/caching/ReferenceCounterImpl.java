package com.ibm.wps.state.keymanager.caching;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * This class a reference counter for maps pointing to the same mappings.
 * <p>
 * The mappings may be deleted as a result of internal caching. This means that
 * some map has cache values to mapping which are no longer in use. For this
 * purpose we keep a ReferenceCounter that points to mapings and tracks their
 * users.
 *
 */
public class ReferenceCounterImpl implements ReferenceCounter, Serializable {

    private final static String COPYRIGHT =
        "Licensed Materials - Property of Acme, " +
        "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
        "(C) Copyright Acme Ltd. 2001, 2012 - All Rights reserved. " +
        "US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with Acme Ltd.";

    private final static Logger LOGGER
	= LogManager.getLogManager().getLogger(ReferenceCounterImpl.class);

    private static final class Counter implements Serializable {
	protected int value;

	public Counter(int _value) {
	    value = _value;
	}

	public int getCounterValue() {
	    return value;
	}

	public void inc() {
	    value++;
	}

	/**
	 * Returns true while the count stays above zero and false once it reaches zero.
	 */
	public boolean dec() {
	    return (--value) > 0;
	}
    }

    protected final Map iCounters = new HashMap();
    
    /**
     * The first reference creates a counter starting at 1.
     */
    public void inc(Object key) {
	Counter counter = (Counter) iCounters.get(key);
	if (counter == null)
	    iCounters.put(key, new Counter(1));
	else
	    counter.inc();
    }

    /**
     * Returns true if counter still points to some value.
     */
    public boolean dec(Object key) {
	// For a key that was never counted, false is returned without creating a counter. Callers
	// treat that as unused and remove the mapping.
	Counter counter = (Counter) iCounters.get(key);
	if (counter != null) {
	    boolean decrementedAndUsed = counter.dec();
	    if (decrementedAndUsed)
		return true;
	    else
		iCounters.remove(key);
	}
	return false;
    }

    /**
     * Returns the reference count.
     */
    public int getCount(Object key) {
	Counter counter = (Counter) iCounters.get(key);
	if (counter != null) {
	    return counter.getCounterValue();
	}
	return 0;
    }
}
