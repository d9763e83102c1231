package com.ibm.wps.state.utils.synchronization;

/**
 * A read-preference lock that allows multiple concurrent readers or
 * one writer to access protected code.
 * Care should be taken when nesting read- and write-actions (deadlocks!).
 *
 * @see com.ibm.wps.state.utils.synchronization.Lock
 * @see com.ibm.wps.state.utils.synchronization.Reader
 * @see com.ibm.wps.state.utils.synchronization.Writer
 */
public class ReadPreferenceLock {

	private static final com.ibm.wps.logging.Logger LOGGER =
	    com.ibm.wps.logging.LogManager.getLogManager().getLogger(
	    ReadPreferenceLock.class);
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. - All Rights reserved.";
	
    private final Object
        readLock  = new Object ();

    private int
        reading  = 0;

	private final Lock
		writeLock = new Lock ();

	private void enterRead() {
        // If a writer holds the lock, the first reader blocks on writeLock while holding readLock,
        // so later readers queue here.
        synchronized (readLock) {
            // The first reader takes the write lock for the whole group of readers, and the last
            // one releases it. Writers are held off until reading is 0. Because Lock is not
            // thread-bound, a different thread may release it than the one that took it.
            if ( reading == 0 )
				writeLock.lock ();
			++reading;
        }
	}

	private void exitRead() {
        synchronized (readLock) {
			if ( --reading == 0 )
				writeLock.releaseLock ();
        }
	}

	private void enterWrite() {
		// Lock is not reentrant, so calling write from inside read or write on the same instance
		// blocks forever.
		writeLock.lock ();
	}

	private void exitWrite() {
		writeLock.releaseLock ();
	}

    public void read(Object data, Reader rdr)
		throws com.ibm.wps.state.utils.synchronization.exceptions.ReadException {

		enterRead ();
		// finally releases the read or write hold even when the callback throws.
		try {
			rdr.read (data);
		} finally {
			exitRead ();
		}
    }

    public void write(Object data, Writer wrt)
		throws com.ibm.wps.state.utils.synchronization.exceptions.WriteException {

		enterWrite ();
		try {
			wrt.write (data);
		} finally {
			exitWrite ();
		}
    }

	
	
}
