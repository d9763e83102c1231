package com.ibm.portal.um.exceptions;

/**
 * Exception that will be thrown if the search returns more entries than allowed.
 * The client still receives a best effort result list of size max. 
 */

public class SizeLimitExceedException extends PumaSystemException {

    /**
     * com.ibm.portal.um.exceptions.SizeLimitExceedException class constructor.
     *
     * @param token the cause of this exception
     */
    protected SizeLimitExceedException(Throwable token) {
            // The cause is kept for getCause and, if it is a WpsException, for localized text.
            super(token);
    }

    /**
     * Return the maximum result limit. May return -1 if not set.
     * @return int value representing the maximum result limit
     */ 
    public int getMaxResultLimit() {
        return this.iMax;
    }

    /**
     * Return the actual result size. May return -1 if not set.
     * @return int value representing the actual result size
     */
    public int getActualResult() {
        return this.iResult;
    }

    /**
     * -1 means "not set", as both getter docs state.
     */
    private int iResult = -1;
    private int iMax = -1;
}
