/*
 * Wraps another pool and checks, per object identity, that gets and puts alternate: each
 * handed-out object sits in used and each returned one in free, with an Exception created at that
 * call so its stack trace shows where it happened. A repeated get, a repeated put, a put of an
 * object not handed out, or a null logs a warning whose cause is the earlier call site, but the
 * operation still goes through to the delegate. get, put, putAll and reset are synchronized so the
 * maps and the delegate change together.
 */
package com.ibm.wps.util.pool;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class ValidatingObjectPool<E> implements ObjectPool<E>, DebugParser {

	private static final String COPYRIGHT =
			"Licensed Materials - Property of IBM, " 
			+ "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " 
			+ "(C) Copyright IBM Corp. 2001, 2012 - "
			+ "All Rights reserved. US Government Users Restricted " 
			+ "Rights - Use, duplication or disclosure restricted " 
			+ "by GSA ADP Schedule Contract with IBM Corp.";

	private static final String LOG_CLASS;
    private static final Level LOG_LEVEL;
    private static final java.util.logging.Logger LOGGER;
    
    /**
     * Identity maps keep equal but distinct objects apart; each value is an exception capturing
     * the stack of that object's latest get or put.
     */
    private final Map<E, Exception> used = new IdentityHashMap<E, Exception>();
    private final Map<E, Exception> free = new IdentityHashMap<E, Exception>();
    
    private final ObjectPool<E> delegate;
    
    static {
        LOG_CLASS = ValidatingObjectPool.class.getName();
        LOG_LEVEL = Level.FINER;
        LOGGER = java.util.logging.Logger.getLogger(LOG_CLASS);
    }
    
    /**
     * Read once at class load, after the static block has set LOGGER, so later level changes do
     * not turn constructor tracing on or off.
     */
    public final static boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    
    public ValidatingObjectPool(ObjectPool<E> aDelegate) {
        if (bIsLogging)
            LOGGER.entering(
            	LOG_CLASS,
                "ValidatingObjectPool(aDelegate)",
                new Object[] {aDelegate.getClass()}
                );

        assert aDelegate != null;
        
        this.delegate = aDelegate;
        
        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS,"ValidatingObjectPool(aDelegate)");
	}

	public int compact() {
		assert this.delegate != null;
		return this.delegate.compact();
	}

	public synchronized E get() throws ObjectInstantiationException {
        assert this.delegate != null;
		return validateGet(this.delegate.get());
	}

    public XMLReader getDumpReader(final Map aArguments) {
        return new DebugParserBase(this, aArguments) {
            public void dump(Object aObject) throws SAXException, IOException {
                dumpObject("delegate", delegate);
                dumpMap("used", used);
                dumpMap("free", free);
            }
        };
    }

	public synchronized void put(E aObject) {
		assert this.delegate != null;
		validatePut(aObject);
		this.delegate.put(aObject);
	}

	public synchronized void putAll(Collection<? extends E> aCollection) {
		assert this.delegate != null;

        // Every element is validated before the whole collection is passed on, so each object is
        // tracked just as in put.
        Iterator iterator = aCollection.iterator();

        while (iterator.hasNext())
            validatePut((E)iterator.next());
		this.delegate.putAll(aCollection);
	}

    private final void reportAlreadyReturned (E aObject, Exception aOldUse) {
        String msg = "object already returned: " + aObject;
        LOGGER.log(Level.WARNING, msg, new Exception(msg, aOldUse));
    }

	private final void reportAlreadyUsed (E aObject, Exception aOldUse) {
        String msg = "object already used: " + aObject;
        LOGGER.log(Level.WARNING, msg, new Exception(msg, aOldUse));
	}

	private final void reportNotInUse (E aObject) {
        String msg = "object not in use: " + aObject;
        LOGGER.log(Level.WARNING, msg, new Exception(msg));
	}

	private final void reportNull () {
        LOGGER.log(Level.WARNING, "null object ", new Exception("null object "));
	}
	
	public synchronized void reset() {
		assert this.delegate != null;
		// Clearing both maps forgets all outstanding objects, so putting back one handed out
		// before the reset is then reported as not in use.
		used.clear();
		free.clear();
		this.delegate.reset();
	}

	public String toString() {
		return Helper.toString(this);
	}
	
	/*
	 * validation
	 */
	private final E validateGet(final E aObject) {
		if (aObject == null) 
			reportNull();
		free.remove(aObject); // should be null, not important here
		// put returns the exception of an earlier get still on record; for example, getting X
		// twice with no put between returns the first get's exception, which becomes the cause of
		// the warning.
		final Object duplicatedUsage = used.put(aObject, new Exception());

		// duplicated usage
		if (duplicatedUsage != null) 
			reportAlreadyUsed(aObject,(Exception) duplicatedUsage);

		return aObject;
	}

	private final void validatePut(final E aObject) {
		if (aObject == null) 
			reportNull();
		// A missing used entry means this wrapper never handed the object out, or a reset came in
		// between.
		if (used.remove(aObject) == null) 
			reportNotInUse(aObject);
		final Object duplicatedReturn = free.put(aObject, new Exception());
		if (duplicatedReturn != null) 
			reportAlreadyReturned(aObject, (Exception) duplicatedReturn);
	}

}
