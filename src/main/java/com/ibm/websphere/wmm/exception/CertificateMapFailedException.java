/*
 * A WMMApplicationException subtype with no state of its own; every one of its eleven constructors
 * forwards its arguments unchanged to the superclass constructor of matching signature, so any use
 * of them is the superclass's.
 */
package com.ibm.websphere.wmm.exception;

public class CertificateMapFailedException extends WMMApplicationException {
    public CertificateMapFailedException() { super(); }
    public CertificateMapFailedException(String messageKey) { super(messageKey); }
    /**
     * Only a cause is passed on; no message key, class name or method name reaches the superclass
     * from this form.
     */
    public CertificateMapFailedException(Throwable cause) { super(cause); }
    public CertificateMapFailedException(String messageKey, String className, String methodName) { super(messageKey, className, methodName); }
    public CertificateMapFailedException(String messageKey, String className, String methodName, Throwable cause) { super(messageKey, className, methodName, cause); }
    /**
     * Calling with a null last argument needs a cast to Object[] or Throwable, or the call is
     * ambiguous with the overload above.
     */
    public CertificateMapFailedException(String messageKey, String className, String methodName, Object[] params) { super(messageKey, className, methodName, params); }
    public CertificateMapFailedException(String messageKey, String className, String methodName, Object[] params, Throwable cause) { super(messageKey, className, methodName, params, cause); }
    public CertificateMapFailedException(String messageKey, long level, String className, String methodName) { super(messageKey, level, className, methodName); }
    public CertificateMapFailedException(String messageKey, long level, String className, String methodName, Throwable cause) { super(messageKey, level, className, methodName, cause); }
    public CertificateMapFailedException(String messageKey, long level, String className, String methodName, Object[] params) { super(messageKey, level, className, methodName, params); }
    /**
     * The fullest overload: key, level, names, params and cause all pass through in one call.
     */
    public CertificateMapFailedException(String messageKey, long level, String className, String methodName, Object[] params, Throwable cause) { super(messageKey, level, className, methodName, params, cause); }
}
