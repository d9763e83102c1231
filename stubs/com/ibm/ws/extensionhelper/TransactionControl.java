/* Stand-in for the application server's transaction scope control (com.ibm.ws.extensionhelper.TransactionControl):
 * preinvoke suspends the running transaction and starts a scope, postinvoke ends it, handleException rolls it back. */
package com.ibm.ws.extensionhelper;

import javax.transaction.HeuristicMixedException;
import javax.transaction.HeuristicRollbackException;
import javax.transaction.InvalidTransactionException;
import javax.transaction.NotSupportedException;
import javax.transaction.RollbackException;
import javax.transaction.SystemException;

public interface TransactionControl {
    TxHandle preinvoke() throws NotSupportedException, SystemException;

    TxHandle preinvoke(boolean forceLocalTran, boolean forceGlobalTran) throws NotSupportedException, SystemException;

    void postinvoke(TxHandle handle)
            throws InvalidTransactionException, SystemException, RollbackException, HeuristicMixedException, HeuristicRollbackException;

    void handleException(TxHandle handle);
}
