/*
 * Simulates the WebSphere transaction-control calls on top of a data source mock. preinvoke
 * refuses to nest, marks the data source as holding a suspended transaction and begins its
 * UserTransaction. postinvoke commits and handleException rolls back, each only for the handle
 * preinvoke returned and each clearing the mark. A caller must pair every preinvoke with one of
 * the two.
 */
package com.ibm.wps.releasebuilder;

import com.ibm.ws.extensionhelper.TransactionControl;
import com.ibm.ws.extensionhelper.TxHandle;

import javax.transaction.HeuristicMixedException;
import javax.transaction.HeuristicRollbackException;
import javax.transaction.InvalidTransactionException;
import javax.transaction.NotSupportedException;
import javax.transaction.RollbackException;
import javax.transaction.SystemException;

public class TransactionControlMock
  implements TransactionControl
{
  /**
   * Provides both the suspended-transaction flag that guards against nesting and the
   * UserTransaction that is begun, committed or rolled back.
   */
  DataSourceMock iDataSourceMock = null;
  /**
   * Null until the first preinvoke and never reset afterwards, so the null checks only catch calls
   * made before any preinvoke.
   */
  private TxHandle txHandle;

  public TransactionControlMock(DataSourceMock iDataSourceMock)
  {
    this.iDataSourceMock = iDataSourceMock;
  }

  public TxHandle preinvoke()
    throws NotSupportedException, SystemException
  {
    return preinvoke(false,false);
  }

  public TxHandle preinvoke(boolean forceLocalTran, boolean forceGlobalTran)
    throws NotSupportedException, SystemException
  {

    // The handle is replaced after the nesting check. postinvoke and handleException accept only
    // the most recently created handle.
    if(iDataSourceMock.hasSuspendedTransaction())
      throw new NotSupportedException("preinvoke called twice without finishing transaction in between!!");

    // A fresh anonymous instance each time, so the reference checks in postinvoke and
    // handleException can tell handles apart.
    txHandle = new TxHandle(){};

    // Setting the flag is what makes the nesting check fire on a second preinvoke before
    // postinvoke or handleException.
    iDataSourceMock.setSuspendedTransaction();
    // begin transaction
    iDataSourceMock.getUserTransaction().begin();

    return txHandle;
  }

  /**
   *
   * @param status TxHandle
   * @throws InvalidTransactionException
   * @throws SystemException
   */
  public void postinvoke(TxHandle status)
    throws InvalidTransactionException, SystemException
  {
    if (txHandle == null)
    {
      throw new InvalidTransactionException("postinvoke called without prior preinvoke invocation!!");
    }

    // Compared by reference, so a handle from an earlier preinvoke is rejected once a newer one
    // exists.
    if (txHandle != status)
    {
      throw new InvalidTransactionException("postinvoke called without different TxHandle than returned by preinvoke");
    }

    // A rollback-type commit failure is answered with an explicit rollback. A SystemException
    // propagates after the suspended flag is cleared.
    try
    {
      // rollback or commit transactions
      this.iDataSourceMock.getUserTransaction().commit();
    }
    catch (RollbackException ex)
    {
      // All three catches roll back and swallow the exception, so the method returns normally and
      // the caller cannot tell a commit from a rollback.
      this.iDataSourceMock.getUserTransaction().rollback();
    }
    catch (HeuristicRollbackException ex)
    {
      this.iDataSourceMock.getUserTransaction().rollback();
    }
    catch (HeuristicMixedException e)
    {
      this.iDataSourceMock.getUserTransaction().rollback();
    }
    finally
    {
      iDataSourceMock.unsetSuspendedTransaction();
    }

  }

  /**
   *
   * @param status TxHandle
   */
  public void handleException(TxHandle status)
  {
    if (txHandle == null)
    {
      // Errors are used because this method declares no checked exceptions.
      throw new Error("handleException called without prior preinvoke invocation!!");
    }

    if (txHandle != status)
    {
      throw new Error("handleException called without different TxHandle than returned by preinvoke");
    }

    // A SystemException from rollback is swallowed so that the suspended flag below is still
    // cleared.
    try
    {
      iDataSourceMock.getUserTransaction().rollback();
    }
    catch (SystemException ex)
    {

    }
    iDataSourceMock.unsetSuspendedTransaction();
  }
}
