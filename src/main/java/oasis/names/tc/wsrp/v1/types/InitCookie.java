/*
 * Bean holding an optional RegistrationContext, with equals and hashCode that guard against
 * re-entering themselves on the same thread, so a cyclic object graph ends instead of recursing
 * forever. Each method records the object in progress in a per-instance ThreadLocal and clears it
 * before returning.
 */
package oasis.names.tc.wsrp.v1.types;

import java.io.Serializable;

public class InitCookie implements Serializable {
    private RegistrationContext registrationContext;

    public RegistrationContext getRegistrationContext() {
        return registrationContext;
    }

    public void setRegistrationContext(RegistrationContext registrationContext) {
        this.registrationContext = registrationContext;
    }

    /**
     * Transient, so it is null after deserialization and is recreated lazily by the next equals
     * call.
     */
    private transient ThreadLocal __history;

    public boolean equals(Object obj) {
        if (obj == null) return false;
        if (obj.getClass() != this.getClass())
            return false;
        if (__history == null) {
            synchronized (this) {
                if (__history == null)
                    __history = new ThreadLocal();
            }
        }
        InitCookie history = (InitCookie) __history.get();
        // A non-null entry means this thread is already inside equals on this instance; answering
        // by identity stops the cycle.
        if (history != null) {
            return (history == obj);
        }
        if (this == obj) return true;
        __history.set(obj);
        InitCookie other = (InitCookie) obj;
        // Two null contexts count as equal; otherwise the context's own equals decides.
        boolean _equals = (registrationContext == null && other.getRegistrationContext() == null) || (registrationContext != null && registrationContext.equals(other.getRegistrationContext()));
        if (!_equals) {
        	__history.set(null);
        	return false;
        }
        __history.set(null);
        return true;
    }

    private transient ThreadLocal __hashHistory;

    public int hashCode() {
        if (__hashHistory == null) {
            synchronized (this) {
                if (__hashHistory == null)
                    __hashHistory = new ThreadLocal();
            }
        }
        InitCookie history = (InitCookie) __hashHistory.get();
        // Re-entry from a cycle contributes 0 instead of recursing.
        if (history != null) return 0;
        __hashHistory.set(this);
        // Example: a null context gives 1; a context hashing to 41 gives 42.
        int _hashCode = 1;
        if (getRegistrationContext() != null) {
            _hashCode += getRegistrationContext().hashCode();
        }
    	__hashHistory.set(null);
        return _hashCode;
    }

}
