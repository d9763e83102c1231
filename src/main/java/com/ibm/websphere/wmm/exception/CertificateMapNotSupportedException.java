/*
 * A WMMApplicationException subtype that declares only constructors; each of the eleven passes its
 * arguments straight to the superclass constructor with the same parameters and keeps nothing
 * itself, so catching this type is how callers tell it apart.
 */
package com.ibm.websphere.wmm.exception;

public class CertificateMapNotSupportedException extends WMMApplicationException {
    /**
     * The no-argument form gives the superclass nothing from the caller.
     */
    public CertificateMapNotSupportedException() { super(); }
    public CertificateMapNotSupportedException(String messageKey) { super(messageKey); }
    public CertificateMapNotSupportedException(Throwable cause) { super(cause); }
    /**
     * className and methodName are plain strings passed through; nothing here checks that they
     * name a real class or method.
     */
    public CertificateMapNotSupportedException(String messageKey, String className, String methodName) { super(messageKey, className, methodName); }
    public CertificateMapNotSupportedException(String messageKey, String className, String methodName, Throwable cause) { super(messageKey, className, methodName, cause); }
    /**
     * The array is handed on as is, with no copy or check here; a null in this position must be
     * cast, since the Throwable overload also accepts it.
     */
    public CertificateMapNotSupportedException(String messageKey, String className, String methodName, Object[] params) { super(messageKey, className, methodName, params); }
    public CertificateMapNotSupportedException(String messageKey, String className, String methodName, Object[] params, Throwable cause) { super(messageKey, className, methodName, params, cause); }
    public CertificateMapNotSupportedException(String messageKey, long level, String className, String methodName) { super(messageKey, level, className, methodName); }
    public CertificateMapNotSupportedException(String messageKey, long level, String className, String methodName, Throwable cause) { super(messageKey, level, className, methodName, cause); }
    public CertificateMapNotSupportedException(String messageKey, long level, String className, String methodName, Object[] params) { super(messageKey, level, className, methodName, params); }
    public CertificateMapNotSupportedException(String messageKey, long level, String className, String methodName, Object[] params, Throwable cause) { super(messageKey, level, className, methodName, params, cause); }
}
