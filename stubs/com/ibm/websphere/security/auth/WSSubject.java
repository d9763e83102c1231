/* Stand-in for the application server's subject helper (com.ibm.websphere.security.auth.WSSubject):
 * keeps the caller and run-as subjects of the thread and runs actions as a subject. */
package com.ibm.websphere.security.auth;

import com.ibm.websphere.security.WSSecurityException;
import java.security.Principal;
import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.Iterator;
import javax.security.auth.Subject;

/**
 * Subjects come only from this class's thread-locals, which setCallerSubject, setRunAsSubject and
 * doAs fill, unlike the server, which gives the subject of the request's own login.
 */
public class WSSubject {
    private static final ThreadLocal<Subject> CALLER = new ThreadLocal<Subject>();
    private static final ThreadLocal<Subject> RUN_AS = new ThreadLocal<Subject>();

    public static Subject getCallerSubject() throws WSSecurityException {
        return CALLER.get();
    }

    public static void setCallerSubject(Subject subject) {
        CALLER.set(subject);
    }

    public static Subject getRunAsSubject() throws WSSecurityException {
        Subject s = RUN_AS.get();
        return s != null ? s : CALLER.get();
    }

    public static void setRunAsSubject(Subject subject) throws WSSecurityException {
        RUN_AS.set(subject);
    }

    public static String getCallerPrincipal() {
        Subject s = CALLER.get();
        if (s != null) {
            Iterator<Principal> it = s.getPrincipals().iterator();
            if (it.hasNext()) {
                return it.next().getName();
            }
        }
        return null;
    }

    public static Object doAs(Subject subject, PrivilegedAction action) {
        Subject old = RUN_AS.get();
        RUN_AS.set(subject);
        try {
            return subject == null ? action.run() : Subject.doAs(subject, action);
        } finally {
            RUN_AS.set(old);
        }
    }

    public static Object doAs(Subject subject, PrivilegedExceptionAction action) throws PrivilegedActionException {
        Subject old = RUN_AS.get();
        RUN_AS.set(subject);
        try {
            if (subject != null) {
                return Subject.doAs(subject, action);
            }
            try {
                return action.run();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new PrivilegedActionException(e);
            }
        } finally {
            RUN_AS.set(old);
        }
    }
}
