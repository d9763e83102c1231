/*
 * Acts as the client-side RMI-IIOP stub for a home interface whose operations create, find and
 * remove process beans and return home metadata, a home handle and a generated base instance. Each
 * method first asks Util.isLocal whether the target is served by this ORB. If so, it gets the
 * servant through _servant_preinvoke, copies arguments, results and exceptions so callers keep
 * pass-by-value semantics, and releases the servant with _servant_postinvoke in a finally block.
 * Otherwise it marshals the arguments into a request, invokes it, and unmarshals either the return
 * value or a declared exception picked out by its repository id. CORBA system exceptions are
 * turned into their RMI forms by Util.mapSystemException.
 */
package com.ibm.wps.wfi;

import com.ibm.bpe.framework.ProcessBase;
import com.ibm.bpe.framework.ProcessEntityBeanHome;
import com.ibm.bpe.framework.ProcessEntityPrimaryKey;

import java.io.Serializable;
import java.rmi.UnexpectedException;

import javax.ejb.CreateException;
import javax.ejb.Handle;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;

public class _TravelRequestProcess120030101T120000EHome_Stub extends javax.rmi.CORBA.Stub implements com.ibm.wps.wfi.TravelRequestProcess120030101T120000EHome
{

    /**
     * Returns the shared _type_ids array itself rather than a copy; the ORB's type checks on this
     * reference are answered from these ids.
     */
    public String[] _ids ()
    {
        return _type_ids;
    }

    public void remove(Handle arg0)
        throws java.rmi.RemoteException, RemoveException
    {
        // Takes the co-located path when the target lives in this ORB, so no request is marshalled
        // or sent.
        if (Util.isLocal(this))
        {
            // remove is inherited from EJBHome, so the servant is requested, checked and cast as
            // that interface.
            Class local_ejbhome = javax.ejb.EJBHome.class;
            // The operation name carries the parameter type because IDL names can't be overloaded,
            // which keeps this apart from remove(Object).
            ServantObject so = _servant_preinvoke("remove__javax_ejb_Handle", local_ejbhome);
            if (so == null)
            {
                // A null servant means the local call can't be made now, so the method starts
                // over; isLocal is asked again and may send the call remotely instead.
                remove(arg0);
                return;
            }
            try
            {
                // Copies the handle through the ORB so the servant never shares the caller's
                // object, matching what a remote call would do.
                javax.ejb.Handle arg0Copy = (javax.ejb.Handle) Util.copyObject(arg0, _orb());
                ((javax.ejb.EJBHome) so.servant).remove(arg0Copy);
                return;
            }
            catch (Throwable local_ex)
            {
                // The thrown exception is copied too, then rethrown unchanged only when it is the
                // declared RemoveException; anything else goes through Util.wrapException to
                // become the exception a client expects.
                Throwable local_ura = (Throwable) Util.copyObject(local_ex, _orb());
                if (local_ura instanceof javax.ejb.RemoveException)
                    throw (javax.ejb.RemoveException) local_ura;
                throw Util.wrapException(local_ura);
            }
            finally
            {
                // Runs after the servant either returned or threw, so each servant obtained by
                // _servant_preinvoke is handed back.
                _servant_postinvoke(so);
            }
        }
        try
        {
            InputStream local_in = null;
            try
            {
                // The true flag asks for a reply, which _invoke waits for even though this method
                // returns nothing.
                org.omg.CORBA.portable.OutputStream local_os = _request("remove__javax_ejb_Handle", true);
                // Handle is an abstract interface in RMI-IIOP, so writeAbstractObject sends either
                // an object reference or a value, depending on the runtime object.
                Util.writeAbstractObject(local_os, arg0);
                _invoke(local_os);
                return;
            }
            catch (org.omg.CORBA.portable.ApplicationException local_exception)
            {
                // A declared exception arrives in the reply stream led by its repository id; only
                // the RemoveException id is read back as that type, and any other id becomes an
                // UnexpectedException carrying it.
                local_in = (org.omg.CORBA_2_3.portable.InputStream) local_exception.getInputStream();
                String local_id = local_in.read_string();
                if (local_id.equals("IDL:javax/ejb/RemoveEx:1.0"))
                    throw (javax.ejb.RemoveException) local_in.read_value(javax.ejb.RemoveException.class);
                throw new UnexpectedException(local_id);
            }
            catch (org.omg.CORBA.portable.RemarshalException local_rex)
            {
                // the request has to be sent again
                remove(arg0);
                return;
            }
            finally
            {
                // Releases the reply; local_in is still null on the normal path because a void
                // operation reads nothing back.
                _releaseReply(local_in);
            }
        }
        catch (org.omg.CORBA.SystemException local_se)
        {
            // Converts CORBA system exceptions, such as communication failures, into the
            // RemoteException or runtime exception that RMI callers expect.
            throw Util.mapSystemException(local_se);
        }
    }

    /**
     * Removes a bean by its primary key, following the same local and remote paths as
     * remove(Handle), with a different operation name and argument encoding.
     */
    public void remove(Object arg0)
        throws java.rmi.RemoteException, RemoveException
    {
        if (Util.isLocal(this))
        {
            Class local_ejbhome = javax.ejb.EJBHome.class;
            ServantObject so = _servant_preinvoke("remove__java_lang_Object", local_ejbhome);
            if (so == null)
            {
                remove(arg0);
                return;
            }
            try
            {
                // The key is copied before the servant sees it, so changes made by the servant
                // can't reach the caller's object.
                Object arg0Copy = Util.copyObject(arg0, _orb());
                ((javax.ejb.EJBHome) so.servant).remove(arg0Copy);
                return;
            }
            catch (Throwable local_ex)
            {
                Throwable local_ura = (Throwable) Util.copyObject(local_ex, _orb());
                if (local_ura instanceof javax.ejb.RemoveException)
                    throw (javax.ejb.RemoveException) local_ura;
                throw Util.wrapException(local_ura);
            }
            finally
            {
                _servant_postinvoke(so);
            }
        }
        try
        {
            InputStream local_in = null;
            try
            {
                org.omg.CORBA.portable.OutputStream local_os = _request("remove__java_lang_Object", true);
                // The declared parameter type is Object, so writeAny marshals it as a CORBA any
                // that carries its own type description.
                Util.writeAny(local_os, arg0);
                _invoke(local_os);
                return;
            }
            catch (org.omg.CORBA.portable.ApplicationException local_exception)
            {
                // Same id dispatch as remove(Handle): only RemoveException is unmarshalled by
                // type.
                local_in = (org.omg.CORBA_2_3.portable.InputStream) local_exception.getInputStream();
                String local_id = local_in.read_string();
                if (local_id.equals("IDL:javax/ejb/RemoveEx:1.0"))
                    throw (javax.ejb.RemoveException) local_in.read_value(javax.ejb.RemoveException.class);
                throw new UnexpectedException(local_id);
            }
            catch (org.omg.CORBA.portable.RemarshalException local_rex)
            {
                // the request has to be sent again
                remove(arg0);
                return;
            }
            finally
            {
                _releaseReply(local_in);
            }
        }
        catch (org.omg.CORBA.SystemException local_se)
        {
            throw Util.mapSystemException(local_se);
        }
    }

    /**
     * The name _get_EJBMetaData follows the IDL form for a read-only attribute, which is how a
     * no-argument getter is mapped.
     */
    public javax.ejb.EJBMetaData getEJBMetaData()
        throws java.rmi.RemoteException
    {
        if (Util.isLocal(this))
        {
            Class local_ejbhome = javax.ejb.EJBHome.class;
            ServantObject so = _servant_preinvoke("_get_EJBMetaData", local_ejbhome);
            if (so == null)
            {
                return getEJBMetaData();
            }
            try
            {
                javax.ejb.EJBMetaData result = ((javax.ejb.EJBHome) so.servant).getEJBMetaData();
                // The result is copied before it is returned, so the caller gets its own instance
                // rather than the servant's.
                return (javax.ejb.EJBMetaData) Util.copyObject(result, _orb());
            }
            catch (Throwable local_ex)
            {
                Throwable local_ura = (Throwable) Util.copyObject(local_ex, _orb());
                // Only RemoteException is declared here, so every local failure is wrapped instead
                // of rethrown as is.
                throw Util.wrapException(local_ura);
            }
            finally
            {
                _servant_postinvoke(so);
            }
        }
        try
        {
            InputStream local_in = null;
            try
            {
                org.omg.CORBA.portable.OutputStream local_os = _request("_get_EJBMetaData", true);
                local_in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(local_os);
                // The metadata travels as a value type and read_value rebuilds it from its class.
                return (javax.ejb.EJBMetaData) local_in.read_value(javax.ejb.EJBMetaData.class);
            }
            catch (org.omg.CORBA.portable.ApplicationException local_exception)
            {
                local_in = (org.omg.CORBA_2_3.portable.InputStream) local_exception.getInputStream();
                String local_id = local_in.read_string();
                // The operation declares no application exceptions, so any one that arrives is
                // reported as unexpected.
                throw new UnexpectedException(local_id);
            }
            catch (org.omg.CORBA.portable.RemarshalException local_rex)
            {
                // the request has to be sent again
                return getEJBMetaData();
            }
            finally
            {
                _releaseReply(local_in);
            }
        }
        catch (org.omg.CORBA.SystemException local_se)
        {
            throw Util.mapSystemException(local_se);
        }
    }

    /**
     * Follows the same pattern as getEJBMetaData, with a handle as the result.
     */
    public javax.ejb.HomeHandle getHomeHandle()
        throws java.rmi.RemoteException
    {
        if (Util.isLocal(this))
        {
            Class local_ejbhome = javax.ejb.EJBHome.class;
            ServantObject so = _servant_preinvoke("_get_homeHandle", local_ejbhome);
            if (so == null)
            {
                return getHomeHandle();
            }
            try
            {
                javax.ejb.HomeHandle result = ((javax.ejb.EJBHome) so.servant).getHomeHandle();
                // As with the metadata, the servant's handle is copied before it goes back to the
                // caller.
                return (javax.ejb.HomeHandle) Util.copyObject(result, _orb());
            }
            catch (Throwable local_ex)
            {
                Throwable local_ura = (Throwable) Util.copyObject(local_ex, _orb());
                throw Util.wrapException(local_ura);
            }
            finally
            {
                _servant_postinvoke(so);
            }
        }
        try
        {
            InputStream local_in = null;
            try
            {
                org.omg.CORBA.portable.OutputStream local_os = _request("_get_homeHandle", true);
                local_in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(local_os);
                // HomeHandle is an abstract interface, so read_abstract_interface accepts either a
                // reference or a value from the reply.
                return (javax.ejb.HomeHandle) local_in.read_abstract_interface(javax.ejb.HomeHandle.class);
            }
            catch (org.omg.CORBA.portable.ApplicationException local_exception)
            {
                local_in = (org.omg.CORBA_2_3.portable.InputStream) local_exception.getInputStream();
                String local_id = local_in.read_string();
                throw new UnexpectedException(local_id);
            }
            catch (org.omg.CORBA.portable.RemarshalException local_rex)
            {
                // the request has to be sent again
                return getHomeHandle();
            }
            finally
            {
                _releaseReply(local_in);
            }
        }
        catch (org.omg.CORBA.SystemException local_se)
        {
            throw Util.mapSystemException(local_se);
        }
    }

    public com.ibm.bpe.framework.ProcessBase getGeneratedBaseInstance()
        throws java.rmi.RemoteException
    {
        if (Util.isLocal(this))
        {
            // This operation is declared on ProcessEntityBeanHome, so the servant is checked and
            // cast as that interface rather than EJBHome.
            Class local_ejbhome = ProcessEntityBeanHome.class;
            ServantObject so = _servant_preinvoke("_get_generatedBaseInstance", local_ejbhome);
            if (so == null)
            {
                return getGeneratedBaseInstance();
            }
            try
            {
                ProcessBase result = ((ProcessEntityBeanHome) so.servant).getGeneratedBaseInstance();
                // The copy keeps the caller from sharing the servant's ProcessBase object.
                return (ProcessBase) Util.copyObject(result, _orb());
            }
            catch (Throwable local_ex)
            {
                Throwable local_ura = (Throwable) Util.copyObject(local_ex, _orb());
                throw Util.wrapException(local_ura);
            }
            finally
            {
                _servant_postinvoke(so);
            }
        }
        try
        {
            InputStream local_in = null;
            try
            {
                org.omg.CORBA.portable.OutputStream local_os = _request("_get_generatedBaseInstance", true);
                local_in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(local_os);
                // The ProcessBase result comes back as a value type and is read with read_value.
                return (ProcessBase) local_in.read_value(ProcessBase.class);
            }
            catch (org.omg.CORBA.portable.ApplicationException local_exception)
            {
                local_in = (org.omg.CORBA_2_3.portable.InputStream) local_exception.getInputStream();
                String local_id = local_in.read_string();
                throw new UnexpectedException(local_id);
            }
            catch (org.omg.CORBA.portable.RemarshalException local_rex)
            {
                // the request has to be sent again
                return getGeneratedBaseInstance();
            }
            finally
            {
                _releaseReply(local_in);
            }
        }
        catch (org.omg.CORBA.SystemException local_se)
        {
            throw Util.mapSystemException(local_se);
        }
    }

    public com.ibm.wps.wfi.TravelRequestProcess120030101T120000E create(java.io.Serializable arg0)
        throws CreateException, java.rmi.RemoteException
    {
        if (Util.isLocal(this))
        {
            // create is declared on the travel request home itself, so that interface is the
            // expected servant type.
            Class local_ejbhome = com.ibm.wps.wfi.TravelRequestProcess120030101T120000EHome.class;
            ServantObject so = _servant_preinvoke("create__java_io_Serializable", local_ejbhome);
            if (so == null)
            {
                return create(arg0);
            }
            try
            {
                // The argument is copied before the call and the result after it, so neither side
                // keeps the other's objects.
                Serializable arg0Copy = (java.io.Serializable) Util.copyObject(arg0, _orb());
                TravelRequestProcess120030101T120000E result = ((com.ibm.wps.wfi.TravelRequestProcess120030101T120000EHome) so.servant).create(arg0Copy);
                return (TravelRequestProcess120030101T120000E) Util.copyObject(result, _orb());
            }
            catch (Throwable local_ex)
            {
                Throwable local_ura = (Throwable) Util.copyObject(local_ex, _orb());
                // CreateException is the declared exception and is rethrown unchanged; any other
                // throwable is wrapped.
                if (local_ura instanceof CreateException)
                    throw (CreateException) local_ura;
                throw Util.wrapException(local_ura);
            }
            finally
            {
                _servant_postinvoke(so);
            }
        }
        try
        {
            InputStream local_in = null;
            try
            {
                org.omg.CORBA.portable.OutputStream local_os = _request("create__java_io_Serializable", true);
                // The declared type Serializable is an interface, so writeAny sends the runtime
                // class along with the value.
                Util.writeAny(local_os, arg0);
                local_in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(local_os);
                // The new bean comes back as an object reference; read_Object with the remote
                // interface class returns it as that type.
                return (TravelRequestProcess120030101T120000E) local_in.read_Object(com.ibm.wps.wfi.TravelRequestProcess120030101T120000E.class);
            }
            catch (org.omg.CORBA.portable.ApplicationException local_exception)
            {
                local_in = (org.omg.CORBA_2_3.portable.InputStream) local_exception.getInputStream();
                String local_id = local_in.read_string();
                // Only the CreateException id is unmarshalled as that type; other ids become an
                // UnexpectedException.
                if (local_id.equals("IDL:javax/ejb/CreateEx:1.0"))
                    throw (javax.ejb.CreateException) local_in.read_value(javax.ejb.CreateException.class);
                throw new UnexpectedException(local_id);
            }
            catch (org.omg.CORBA.portable.RemarshalException local_rex)
            {
                // the request has to be sent again
                return create(arg0);
            }
            finally
            {
                _releaseReply(local_in);
            }
        }
        catch (org.omg.CORBA.SystemException local_se)
        {
            throw Util.mapSystemException(local_se);
        }
    }

    public com.ibm.wps.wfi.TravelRequestProcess120030101T120000E create(java.util.Hashtable arg0, java.io.Serializable arg1)
        throws CreateException, java.rmi.RemoteException
    {
        if (Util.isLocal(this))
        {
            Class local_ejbhome = com.ibm.wps.wfi.TravelRequestProcess120030101T120000EHome.class;
            // The mangled name lists both parameter types, separating this overload from
            // create(Serializable).
            ServantObject so = _servant_preinvoke("create__java_util_Hashtable__java_io_Serializable", local_ejbhome);
            if (so == null)
            {
                return create(arg0, arg1);
            }
            try
            {
                // Copying both arguments in one copyObjects call keeps any object shared between
                // them shared in the copies, just as one remote request would.
                Object[] arg0Arg1Copies = Util.copyObjects(new Object[]{ arg0, arg1 }, _orb());
                java.util.Hashtable arg0Copy = (java.util.Hashtable) arg0Arg1Copies[0];
                java.io.Serializable arg1Copy = (java.io.Serializable) arg0Arg1Copies[1];
                TravelRequestProcess120030101T120000E result = ((com.ibm.wps.wfi.TravelRequestProcess120030101T120000EHome) so.servant).create(arg0Copy, arg1Copy);
                return (TravelRequestProcess120030101T120000E) Util.copyObject(result, _orb());
            }
            catch (Throwable local_ex)
            {
                Throwable local_ura = (Throwable) Util.copyObject(local_ex, _orb());
                if (local_ura instanceof CreateException)
                    throw (CreateException) local_ura;
                throw Util.wrapException(local_ura);
            }
            finally
            {
                _servant_postinvoke(so);
            }
        }
        try
        {
            InputStream local_in = null;
            try
            {
                org.omg.CORBA.portable.OutputStream local_os = _request("create__java_util_Hashtable__java_io_Serializable", true);
                ((org.omg.CORBA_2_3.portable.OutputStream) local_os).write_value(arg0, java.util.Hashtable.class);
                // The Hashtable before it was written as a value of its own class, while this
                // Serializable argument needs writeAny because its declared type is an interface.
                Util.writeAny(local_os, arg1);
                local_in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(local_os);
                // The result is read as an object reference, the same as in the one-argument
                // create.
                return (TravelRequestProcess120030101T120000E) local_in.read_Object(com.ibm.wps.wfi.TravelRequestProcess120030101T120000E.class);
            }
            catch (org.omg.CORBA.portable.ApplicationException local_exception)
            {
                local_in = (org.omg.CORBA_2_3.portable.InputStream) local_exception.getInputStream();
                String local_id = local_in.read_string();
                if (local_id.equals("IDL:javax/ejb/CreateEx:1.0"))
                    throw (javax.ejb.CreateException) local_in.read_value(javax.ejb.CreateException.class);
                throw new UnexpectedException(local_id);
            }
            catch (org.omg.CORBA.portable.RemarshalException local_rex)
            {
                // the request has to be sent again
                return create(arg0, arg1);
            }
            finally
            {
                _releaseReply(local_in);
            }
        }
        catch (org.omg.CORBA.SystemException local_se)
        {
            throw Util.mapSystemException(local_se);
        }
    }

    /**
     * Looks up an existing bean by its primary key; the name isn't overloaded, so the operation
     * carries no type suffix.
     */
    public com.ibm.wps.wfi.TravelRequestProcess120030101T120000E findByPrimaryKey(com.ibm.bpe.framework.ProcessEntityPrimaryKey arg0)
        throws javax.ejb.FinderException, java.rmi.RemoteException
    {
        if (Util.isLocal(this))
        {
            Class local_ejbhome = com.ibm.wps.wfi.TravelRequestProcess120030101T120000EHome.class;
            ServantObject so = _servant_preinvoke("findByPrimaryKey", local_ejbhome);
            if (so == null)
            {
                return findByPrimaryKey(arg0);
            }
            try
            {
                // The key is copied so the servant's lookup can't change the caller's key object.
                ProcessEntityPrimaryKey arg0Copy = (com.ibm.bpe.framework.ProcessEntityPrimaryKey) Util.copyObject(arg0, _orb());
                TravelRequestProcess120030101T120000E result = ((com.ibm.wps.wfi.TravelRequestProcess120030101T120000EHome) so.servant).findByPrimaryKey(arg0Copy);
                return (TravelRequestProcess120030101T120000E) Util.copyObject(result, _orb());
            }
            catch (Throwable local_ex)
            {
                Throwable local_ura = (Throwable) Util.copyObject(local_ex, _orb());
                // FinderException is the declared exception for a lookup and passes through
                // unchanged; anything else is wrapped.
                if (local_ura instanceof javax.ejb.FinderException)
                    throw (javax.ejb.FinderException) local_ura;
                throw Util.wrapException(local_ura);
            }
            finally
            {
                _servant_postinvoke(so);
            }
        }
        try
        {
            InputStream local_in = null;
            try
            {
                // The key is then written as a value of ProcessEntityPrimaryKey, the declared
                // parameter class.
                org.omg.CORBA.portable.OutputStream local_os = _request("findByPrimaryKey", true);
                ((org.omg.CORBA_2_3.portable.OutputStream) local_os).write_value(arg0, com.ibm.bpe.framework.ProcessEntityPrimaryKey.class);
                local_in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(local_os);
                return (TravelRequestProcess120030101T120000E) local_in.read_Object(com.ibm.wps.wfi.TravelRequestProcess120030101T120000E.class);
            }
            catch (org.omg.CORBA.portable.ApplicationException local_exception)
            {
                local_in = (org.omg.CORBA_2_3.portable.InputStream) local_exception.getInputStream();
                String local_id = local_in.read_string();
                // A FinderException from the server is rebuilt from the reply; other ids become an
                // UnexpectedException.
                if (local_id.equals("IDL:javax/ejb/FinderEx:1.0"))
                    throw (javax.ejb.FinderException) local_in.read_value(javax.ejb.FinderException.class);
                throw new UnexpectedException(local_id);
            }
            catch (org.omg.CORBA.portable.RemarshalException local_rex)
            {
                // the request has to be sent again
                return findByPrimaryKey(arg0);
            }
            finally
            {
                _releaseReply(local_in);
            }
        }
        catch (org.omg.CORBA.SystemException local_se)
        {
            throw Util.mapSystemException(local_se);
        }
    }

    /**
     * Repository ids listed most-derived first: the travel request home, then
     * ProcessEntityBeanHome, then EJBHome. They are compared as whole strings, so changing any
     * character makes the id no longer match.
     */
    private static final String[] _type_ids = {
        "RMI:com.ibm.wps.wfi.TravelRequestProcess120030101T120000EHome:0000000000000000", 
        "RMI:com.ibm.bpe.framework.ProcessEntityBeanHome:0000000000000000", 
        "RMI:javax.ejb.EJBHome:0000000000000000"
    };

}
