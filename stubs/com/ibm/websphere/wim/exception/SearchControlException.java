/* Stand-in for the application server's virtual member manager API (com.ibm.websphere.wim.exception). */
package com.ibm.websphere.wim.exception;

public class SearchControlException extends WIMApplicationException {
    /** A message key with its level and the class and method that raised it. */
    public SearchControlException(String key, java.util.logging.Level level, String className, String method) {
        super(key + " (" + className + "." + method + ")");
    }
}
