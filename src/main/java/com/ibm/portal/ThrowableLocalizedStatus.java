package com.ibm.portal;

/**
 * An LocalizedStatus interface implementation using an attached exception. The attached exception will be rendered
 * every time a locale is set. The string representation is taken from the Exception's toString() method.
 *
 */
public class ThrowableLocalizedStatus extends ThrowableLocalized implements LocalizedStatus {
    
    private final static String COPYRIGHT = "(C) Copyright Example Corp. - All Rights reserved.";

	/**
	 * default status value if it is not specified coming from HTTP specification:
	 * 400 is Bad Request server has recognized an internal error. The request is neither allowed to continue.
	 */
	private static final int DEFAULT_STATUS = 400;
    
    /**
     * Get a LocalizedStatus implementation for any Throwable object. This is trivial if the
     * Throwable object already implements the LocalizedStatus, otherwise a
     * new LocalizedStatus wrapper is instantiated and returned.
     *
     * @param statusCode     the status of the request
	 * @param t         the Throwable object
     * @return          a LocalizedStatus object
     */
    public final static LocalizedStatus getLocalizedStatus(int statusCode, Throwable t) {
        // Checked only when assertions are enabled. Otherwise a null t falls through, because null
        // instanceof is false, and gets wrapped.
        assert t != null;
		// An existing LocalizedStatus is returned unchanged, so its own status wins and statusCode
		// is ignored.
		if (t instanceof LocalizedStatus) {
			return (LocalizedStatus) t;
		}
		return new ThrowableLocalizedStatus(statusCode,t);
    }
    /**
     * Get a LocalizedStatus implementation for any Throwable object. This is trivial if the
     * Throwable object already implements the LocalizedStatus, otherwise a
     * new LocalizedStatus wrapper is instantiated and returned.
     * It calls getLocalizedStatus(DEFAULT_STATUS,t); 
     *
     * @param t         the Throwable object
     * @return          a LocalizedStatus object
     */
    public final static LocalizedStatus getLocalizedStatus(Throwable t) {
        assert t != null;
		// Callers get 400 only when t is not already a LocalizedStatus.
		return getLocalizedStatus(DEFAULT_STATUS,t);
    }


    /**
     * @param t throwable to wrap. must not be null
     * @param statusCode    a status of the exception
     */
    public ThrowableLocalizedStatus(int statusCode ,Throwable t)
	{
        // The wrapped throwable supplies the localized text; this class adds only the status.
        super(t);
		// Stored as given with no range check, so internal codes outside HTTP are accepted.
		this.statusCode = statusCode;
	}
    
    /**
     * @param t throwable to wrap. must not be null
     */
    public ThrowableLocalizedStatus(Throwable t) {this(DEFAULT_STATUS,t);}
    
	/**
	 * @see LocalizedStatus#getStatus()
	 */
	public int getStatus() {
		return statusCode;
	}
	private final int statusCode;
}
