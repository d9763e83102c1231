/*
 * Runs each delegate lookup of the inherited factory service inside AccessController.doPrivileged,
 * so the lookup is checked against this class's own permissions rather than those of every caller
 * on the stack. Each public method wraps the matching super call in an anonymous privileged
 * action, runs it, and unwraps the checked exception that the privileged action mechanism packs
 * into PrivilegedActionException. The two nested abstract classes give such actions a base type
 * that also holds one field per primitive type.
 */
package com.ibm.wps.proxies.com_ibm_wps_taskmanager;

import com.ibm.portal.taskmanager.TaskManagerDelegateFactoryServiceException;
import com.ibm.wps.util.J2Security;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

public class HumanTaskManagerDelegateFactoryServiceImpl extends
        com.ibm.wps.taskmanager.HumanTaskManagerDelegateFactoryServiceImpl implements
        J2Security {

    public com.ibm.task.api.HumanTaskManagerDelegate getHumanTaskManagerDelegate(
            final java.lang.String jndiName) throws com.ibm.portal.taskmanager.TaskManagerDelegateFactoryServiceException {

        // The action calls the superclass through the qualified
        // HumanTaskManagerDelegateFactoryServiceImpl.super form, because a plain super inside the
        // anonymous class would refer to the parent of J2S_Helper_E, which is Object.
        J2S_Helper_E action = new J2S_Helper_E() {

            public Object run()
                    throws TaskManagerDelegateFactoryServiceException {

                return HumanTaskManagerDelegateFactoryServiceImpl.super
                        .getHumanTaskManagerDelegate(jndiName);
            }
        };

        try {
            // doPrivileged returns whatever run returned, so the cast yields the superclass's
            // delegate unchanged; an unchecked exception thrown by run escapes here without being
            // wrapped.
            return (com.ibm.task.api.HumanTaskManagerDelegate) AccessController
                    .doPrivileged(action);
        } catch (PrivilegedActionException e) {
            Exception ex = e.getException();
            // Only checked exceptions reach this block; the factory exception is rethrown as is,
            // so callers see the type the method declares, and any other checked exception becomes
            // an unchecked IllegalStateException.
            if (ex instanceof TaskManagerDelegateFactoryServiceException) {
                throw (TaskManagerDelegateFactoryServiceException) ex;
            }
            throw new IllegalStateException(
                    "");
        }
    }

    /**
     * Same wrapping as the one-argument form, for the lookup in which the superclass chooses the
     * name itself.
     */
    public com.ibm.task.api.HumanTaskManagerDelegate getHumanTaskManagerDelegate()
            throws com.ibm.portal.taskmanager.TaskManagerDelegateFactoryServiceException {

        J2S_Helper_E action = new J2S_Helper_E() {

            public Object run()
                    throws TaskManagerDelegateFactoryServiceException {

                return HumanTaskManagerDelegateFactoryServiceImpl.super
                        .getHumanTaskManagerDelegate();
            }
        };

        try {
            return (com.ibm.task.api.HumanTaskManagerDelegate) AccessController
                    .doPrivileged(action);
        } catch (PrivilegedActionException e) {
            Exception ex = e.getException();
            if (ex instanceof TaskManagerDelegateFactoryServiceException) {
                throw (TaskManagerDelegateFactoryServiceException) ex;
            }
            throw new IllegalStateException(
                    "");
        }
    }

    /**
     * Base for privileged actions whose run throws no checked exception; the fields give room for
     * a primitive result beside the Object that run returns.
     */
    static abstract class J2S_Helper implements PrivilegedAction {
        int result_int;

        long result_long;

        boolean result_boolean;

        short result_short;

        float result_float;

        double result_double;

        char result_char;

        byte result_byte;
    }

    /**
     * Base for actions whose run may throw checked exceptions, which doPrivileged then wraps in
     * PrivilegedActionException; both methods above build their actions on it.
     */
    static abstract class J2S_Helper_E implements
            PrivilegedExceptionAction {
        int result_int;

        long result_long;

        boolean result_boolean;

        short result_short;

        float result_float;

        double result_double;

        char result_char;

        byte result_byte;
    }
}
