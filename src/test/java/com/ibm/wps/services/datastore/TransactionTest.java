/*
 * Tests Transaction's suspend mode, with recording dynamic proxies in place of the UserTransaction
 * and TransactionControl that it is built from. Every call on a proxy appends its method name to
 * calls, so each test asserts the exact call order. getStatus answers STATUS_ACTIVE, so
 * beginWithSuspend sees a running transaction. preinvoke returns another recording proxy as the
 * TxHandle, and its calls are added to the same list.
 */
package com.ibm.wps.services.datastore;

import static org.junit.Assert.assertEquals;

import com.ibm.ws.extensionhelper.TransactionControl;
import com.ibm.ws.extensionhelper.TxHandle;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.transaction.Status;
import javax.transaction.UserTransaction;

import org.junit.Test;

public class TransactionTest {

    /**
     * Per-instance list, so each test starts with an empty record.
     */
    private final List<String> calls = new ArrayList<String>();

    /** Records each call; a UserTransaction reports a running transaction. */
    private <T> T recorder(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {type}, new InvocationHandler() {
            public Object invoke(Object proxy, Method method, Object[] args) {
                calls.add(method.getName());
                if (method.getName().equals("getStatus")) {
                    return Status.STATUS_ACTIVE;
                }
                // preinvoke has to return a TxHandle, and the nested recorder writes into the same
                // calls list.
                return method.getName().equals("preinvoke") ? recorder(TxHandle.class) : null;
            }
        }));
    }

    @Test
    public void aRunningTransactionIsSuspendedAndResumedOnCommit() {
        Transaction tx = new Transaction(recorder(UserTransaction.class), recorder(TransactionControl.class));
        tx.beginWithSuspend();
        tx.commit();
        // No begin or commit reaches the UserTransaction: getStatus is read, preinvoke suspends,
        // and commit ends with postinvoke.
        assertEquals("[getStatus, preinvoke, postinvoke]", calls.toString());
    }

    @Test
    public void rollbackOnlyInSuspendModeTurnsCommitIntoARollback() {
        Transaction tx = new Transaction(recorder(UserTransaction.class), recorder(TransactionControl.class));
        tx.beginWithSuspend();
        tx.setRollbackOnly();
        tx.commit();
        // The second commit adds no call, so a finished transaction ignores a further commit.
        tx.commit();
        // setRollbackOnly itself calls neither proxy, and commit then calls handleException in
        // place of postinvoke.
        assertEquals("[getStatus, preinvoke, handleException]", calls.toString());
    }
}
