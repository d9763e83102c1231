/*
 * Lets local callers use a process session bean by passing each business call through the EJB
 * container. Every method runs the same cycle. It borrows an EJSDeployedSupport, calls preInvoke
 * with its own method index to get the bean instance, and forwards the arguments. Then, in nested
 * finally blocks, it calls postInvoke with the same index and returns the support object to the
 * container. The support object carries the outcome of the call between preInvoke and postInvoke.
 * A declared ProcessException is recorded on it as checked and rethrown, and any other failure is
 * handed to setUncheckedLocalException. Indexes 0 through 6 each belong to exactly one method
 * here.
 */
package com.ibm.wps.wfi;

import com.ibm.bpe.api.PIID;
import com.ibm.bpe.api.ProcessException;
import com.ibm.bpe.api.ReplyContextWrapper;
import com.ibm.bpe.framework.ProcessSessionBean;
import com.ibm.bpe.invocation.InvocationResultB;
import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;

import javax.xml.namespace.QName;

import org.apache.wsif.WSIFMessage;

/**
 * Declares no fields of its own. The container it uses is inherited from EJSLocalWrapper, and each
 * call asks preInvoke for a bean reference instead of keeping one between calls.
 */
public class EJSLocalStatelessTravelRequestProcess1Bean_2c0c528f
extends EJSLocalWrapper
implements TravelRequestProcess1Local
{

    //----------------------------------------------------------------------
    // Web Service Invocation of a Process 
    //----------------------------------------------------------------------
    public PIID
    wpc_invoke(javax.xml.namespace.QName portQName,
               java.lang.String operationName,
               org.apache.wsif.WSIFMessage dataParam)
        throws com.ibm.bpe.api.ProcessException
    {
        // Fetched before the try so the finally block can return it to the container on every
        // path, including when preInvoke itself fails.
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);
        // Starts as null so the return below has a value on paths where the bean call never
        // assigns it.
        PIID _EJS_result = null;
        try
        {
            // Index 0 identifies this method to preInvoke and is repeated in postInvoke below. The
            // cast gives access to the bean's own wpc_invoke.
            TravelRequestProcess1Bean beanRef = (TravelRequestProcess1Bean)container.preInvoke(this, 0, s);
            _EJS_result = beanRef.wpc_invoke(portQName, operationName, dataParam);
        }
        catch (ProcessException ex)
        {
            // ProcessException is the only declared checked exception. It is recorded on the
            // support object as checked before being rethrown unchanged to the caller.
            s.setCheckedException(ex);
            throw ex;
        }
        catch (java.rmi.RemoteException ex)
        {
            // A RemoteException from the bean is recorded as an unchecked local exception, not
            // passed through as-is.
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            // Catches everything else, including a ClassCastException from the cast above or a
            // runtime exception inside the bean. No rethrow appears here, so
            // setUncheckedLocalException decides what reaches the caller.
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                // Runs whether the bean call succeeded or failed, closing the call that preInvoke
                // opened with the same index.
                container.postInvoke(this, 0, s);
            }
            catch (java.rmi.RemoteException ex)
            {
                // A RemoteException raised by postInvoke itself is recorded the same way as one
                // raised by the bean.
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                // The innermost finally returns the support object even if postInvoke throws
                // something other than RemoteException.
                container.putEJSDeployedSupport(s);
            }
        }
        return _EJS_result;
    }

    //---------------------------------------------------------------------------------
    // Asynchronous Web Service Invocation of a Process
    //---------------------------------------------------------------------------------      
    public PIID
    wpc_invoke(QName portQName,
               String operationName,
               WSIFMessage data,
               ReplyContextWrapper replyContext,
               int replyMode,
               String correlationSetValue)
        throws ProcessException
    {
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);
        PIID _EJS_result = null;
        try
        {
            // Same cycle as the synchronous wpc_invoke, but under index 1. It also forwards the
            // reply context, the int reply mode and the correlation set value unchanged.
            TravelRequestProcess1Bean beanRef = (TravelRequestProcess1Bean)container.preInvoke(this, 1, s);
            _EJS_result = beanRef.wpc_invoke(portQName, operationName,data, replyContext, replyMode, correlationSetValue);
        }
        catch (ProcessException ex)
        {
            s.setCheckedException(ex);
            throw ex;
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 1, s);
            }
            catch (java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _EJS_result;
    }

    //----------------------------------------------------------------------
    // Compensation support
    //----------------------------------------------------------------------
    public InvocationResultB
    _invokeUndoAction(com.ibm.bpe.api.ATID atid,
                      PIID piid,
                      java.io.Serializable actIn)
        throws com.ibm.bpe.api.ProcessException
    {
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);
        InvocationResultB _EJS_result = null;
        try
        {
            // Index 2. The call goes through the ProcessSessionBean type, so the bean instance
            // must be castable to it. If it is not, the ClassCastException lands in the Throwable
            // branch.
            TravelRequestProcess1Bean beanRef = (TravelRequestProcess1Bean)container.preInvoke(this, 2, s);
            _EJS_result = ((ProcessSessionBean)beanRef)._invokeUndoAction(atid, piid, actIn);
        }
        catch (ProcessException ex)
        {
            s.setCheckedException(ex);
            throw ex;
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 2, s);
            }
            catch (java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _EJS_result;
    }

    //----------------------------------------------------------------------
    // Get name of PI template
    //----------------------------------------------------------------------

    public String wpc_getTemplateName() 
    {
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);
        String _EJS_result = null;
        try
        {
            // Index 3. No checked exception is declared, so there is no ProcessException branch,
            // and every failure goes to setUncheckedLocalException.
            TravelRequestProcess1Bean beanRef = (TravelRequestProcess1Bean)container.preInvoke(this, 3, s);
            _EJS_result = beanRef.wpc_getTemplateName();
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 3, s);
            }
            catch (java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _EJS_result;
    }
    
    //----------------------------------------------------------------------
    // Read Custom Property of current PI 
    //----------------------------------------------------------------------
    public String
    wpc_getCustomProperty(String name)
    {
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);
        String _EJS_result = null;
        try
        {
            // Index 4. The property name is passed through unchanged, so any handling of a null or
            // unknown name is left to the bean.
            TravelRequestProcess1Bean beanRef = (TravelRequestProcess1Bean)container.preInvoke(this, 4, s);
            _EJS_result = ((ProcessSessionBean)beanRef).wpc_getCustomProperty(name);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 4, s);
            }
            catch (java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _EJS_result;
    }

    //----------------------------------------------------------------------
    //Methods from ProcessSessionBean
    //----------------------------------------------------------------------
    // Deletes the Process Instance data
    //----------------------------------------------------------------------
    public void
    delete(PIID piid)
    {
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);
        try
        {
            // Index 5. The method returns nothing, so there is no result variable, only the
            // preInvoke and postInvoke pairing around the delete.
            TravelRequestProcess1Bean beanRef = (TravelRequestProcess1Bean)container.preInvoke(this, 5, s);
            ((ProcessSessionBean)beanRef).delete(piid);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 5, s);
            }
            catch (java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }
    //----------------------------------------------------------------------
    // Allows forcing to terminate the Process Instance
    //----------------------------------------------------------------------
    public void
    forceTerminate(PIID piid,
                   int planNavigationState)
    {
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);
        try
        {
            // Index 6. The piid and the int planNavigationState are forwarded unchanged, with no
            // range check at this layer.
            TravelRequestProcess1Bean beanRef = (TravelRequestProcess1Bean)container.preInvoke(this, 6, s);
            ((ProcessSessionBean)beanRef).forceTerminate(piid, planNavigationState);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 6, s);
            }
            catch (java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }

}
