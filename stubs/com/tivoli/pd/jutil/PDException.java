/* Stand-in for the access manager's Java admin API exception (com.tivoli.pd.jutil.PDException). */
package com.tivoli.pd.jutil;

public class PDException extends Exception {
    public PDException(String message) {
        super(message);
    }
}
