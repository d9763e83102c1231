/*
 * Acts as the client-side proxy for a remote home of travel request processes, sending each home
 * operation either straight to a servant in the same process or as an IIOP request. Every method
 * first asks Util.isLocal. On the local path it borrows the servant with _servant_preinvoke,
 * copies arguments, results and thrown exceptions through the ORB so caller and servant share no
 * objects, and hands the servant back in _servant_postinvoke. On the remote path it writes the
 * operation name and arguments with _request, sends them with _invoke and reads the reply;
 * declared exceptions are rebuilt by repository id, other ids become UnexpectedException, CORBA
 * system exceptions are mapped to RemoteException, and a RemarshalException restarts the call. The
 * static Class fields are shared caches filled on first use.
 */
package com.ibm.wps.wfi;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.EJBMetaData;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;

public class _TravelRequestProcess1Home_Stub
    extends Stub
    implements TravelRequestProcess1Home
{
    /**
     * Repository ids returned by _ids, the home interface first and then EJBHome, telling the ORB
     * which interfaces this reference supports.
     */
    private static final String _type_ids[] = {
        "RMI:com.ibm.wps.wfi.TravelRequestProcess1Home:0000000000000000", "RMI:javax.ejb.EJBHome:0000000000000000"
    };

    /**
     * Each Class field below stays null until a method first needs it and then keeps the result of
     * classFor, so each class is looked up at most once per cache fill; the check-then-assign is
     * unsynchronized, so concurrent first calls may each perform the lookup.
     */
    static Class classRemoveException;
    static Class classEJBHome;
    static Class classEJBMetaData;
    static Class classHomeHandle;
    static Class classTravelRequestProcess1;
    static Class classCreateException;
    static Class classTravelRequestProcess1Home;

    // Loads a class by name, turning a missing class into a NoClassDefFoundError.
    private static Class classFor(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch(ClassNotFoundException ex)
        {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    public String[] _ids()
    {
        return _type_ids;
    }

    public void remove(Handle handle)
        throws RemoteException, RemoveException
    {
        // Util.isLocal is true when the target servant can be reached in this process, which lets
        // the call skip marshalling entirely.
        if (Util.isLocal(this))
        {
            // Co-located servant: call it directly on copies of the arguments.
            ServantObject _so = _servant_preinvoke("remove__javax_ejb_Handle", classEJBHome != null ? classEJBHome : (classEJBHome = classFor("javax.ejb.EJBHome")));
            // A null servant means local dispatch was refused, so the method calls itself to start
            // over, and the locality check runs again.
            if(_so == null)
            {
                remove(handle);
                return;
            }
            try
            {
                // The servant receives its own copy of the Handle, giving the same pass-by-value
                // behaviour as a real remote call.
                Handle handleCopy = (Handle)Util.copyObject(handle, _orb());
                ((EJBHome)_so.servant).remove(handleCopy);
                return;
            }
            catch(Throwable ex)
            {
                // The exception is copied for the caller as well; only RemoveException is
                // declared, so anything else goes through Util.wrapException to become the
                // client-side exception.
                Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                if(exCopy instanceof RemoveException)
                    throw (RemoveException)exCopy;
                throw Util.wrapException(exCopy);
            }
            finally
            {
                // Runs on every local outcome, including exceptions, so the servant taken by
                // preinvoke is always released.
                _servant_postinvoke(_so);
            }
        }
        try
        {
            // in stays null unless an ApplicationException supplies a reply stream, so
            // _releaseReply may be handed null.
            InputStream in = null;
            try
            {
                // The operation name includes the parameter type to tell this overload apart from
                // remove(Object); true requests a reply.
                OutputStream out = _request("remove__javax_ejb_Handle", true);
                // Handle is an abstract interface, so writeAbstractObject decides whether it
                // travels as an object reference or as a value.
                Util.writeAbstractObject(out, handle);
                _invoke(out);
            }
            catch(ApplicationException ex)
            {
                in = (InputStream)ex.getInputStream();
                // The exception reply starts with the repository id, which chooses the exception
                // type to unmarshal from the rest of the stream.
                String id = in.read_string();
                if(id.equals("IDL:javax/ejb/RemoveEx:1.0"))
                {
                    InputStream stream = in;
                    Class removeExceptionClass = classRemoveException != null ? classRemoveException : (classRemoveException = classFor("javax.ejb.RemoveException"));
                    throw (RemoveException)stream.read_value(removeExceptionClass);
                } else
                {
                    // Any id other than the declared exception reaches the caller as
                    // UnexpectedException carrying that id.
                    throw new UnexpectedException(id);
                }
            }
            catch(RemarshalException remarshalEx)
            {
                // The ORB asked for the request to be sent again; the recursive call repeats it
                // from the locality check.
                remove(handle);
            }
            finally
            {
                // Frees the reply stream on every exit from the remote path.
                _releaseReply(in);
            }
        }
        catch(SystemException systemException)
        {
            // Turns CORBA system exceptions, such as communication failures, into the matching
            // RemoteException subclass.
            throw Util.mapSystemException(systemException);
        }
    }

    public void remove(Object obj)
        throws RemoteException, RemoveException
    {
        if (Util.isLocal(this))
        {
            // Same local dispatch as remove(Handle), keyed by the operation name of the Object
            // overload.
            ServantObject _so = _servant_preinvoke("remove__java_lang_Object", classEJBHome != null ? classEJBHome : (classEJBHome = classFor("javax.ejb.EJBHome")));
            if(_so == null)
            {
                remove(obj);
                return;
            }
            try
            {
                // The primary key is copied so the servant cannot alter the caller's instance.
                Object objCopy = Util.copyObject(obj, _orb());
                ((EJBHome)_so.servant).remove(objCopy);
                return;
            }
            catch(Throwable ex)
            {
                Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                if(exCopy instanceof RemoveException)
                    throw (RemoveException)exCopy;
                throw Util.wrapException(exCopy);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
        try
        {
            InputStream in = null;
            try
            {
                OutputStream out = _request("remove__java_lang_Object", true);
                // writeAny wraps the key in a CORBA any, carrying its runtime type so the server
                // can rebuild it.
                Util.writeAny(out, obj);
                _invoke(out);
            }
            catch(ApplicationException ex)
            {
                in = (InputStream)ex.getInputStream();
                String id = in.read_string();
                if(id.equals("IDL:javax/ejb/RemoveEx:1.0"))
                {
                    InputStream stream = in;
                    Class removeExceptionClass = classRemoveException != null ? classRemoveException : (classRemoveException = classFor("javax.ejb.RemoveException"));
                    throw (RemoveException)stream.read_value(removeExceptionClass);
                } else
                {
                    throw new UnexpectedException(id);
                }
            }
            catch(RemarshalException remarshalEx)
            {
                // Resends after a remarshal request; being void, the method then falls through to
                // the finally block.
                remove(obj);
            }
            finally
            {
                _releaseReply(in);
            }
        }
        catch(SystemException systemException)
        {
            throw Util.mapSystemException(systemException);
        }
    }

    public EJBMetaData getEJBMetaData()
        throws RemoteException
    {
        if (Util.isLocal(this))
        {
            // The "_get_" prefix marks this as a read of the EJBMetaData attribute rather than an
            // ordinary operation.
            ServantObject _so = _servant_preinvoke("_get_EJBMetaData", classEJBHome != null ? classEJBHome : (classEJBHome = classFor("javax.ejb.EJBHome")));
            if(_so == null)
                return getEJBMetaData();
            try
            {
                EJBMetaData metaData = ((EJBHome)_so.servant).getEJBMetaData();
                // The metadata is copied before returning so the caller never holds the servant's
                // own object.
                return (EJBMetaData)Util.copyObject(metaData, _orb());
            }
            catch(Throwable ex)
            {
                Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
        try
        {
            InputStream in = null;
            try
            {
                // The request carries no arguments; the reply stream returned by _invoke holds the
                // result.
                OutputStream out = _request("_get_EJBMetaData", true);
                in = (InputStream)_invoke(out);
                InputStream stream = in;
                Class metaDataClass = classEJBMetaData != null ? classEJBMetaData : (classEJBMetaData = classFor("javax.ejb.EJBMetaData"));
                // EJBMetaData is read as a serializable value, checked against the cached class.
                EJBMetaData metaData = (EJBMetaData)stream.read_value(metaDataClass);
                return metaData;
            }
            catch(ApplicationException ex)
            {
                in = (InputStream)ex.getInputStream();
                String id = in.read_string();
                // No application exception is declared here, so every exception id is unexpected.
                throw new UnexpectedException(id);
            }
            catch(RemarshalException remarshalEx)
            {
                // The repeated call's result is returned directly, and the finally block still
                // releases this attempt's stream.
                return getEJBMetaData();
            }
            finally
            {
                _releaseReply(in);
            }
        }
        catch(SystemException systemException)
        {
            throw Util.mapSystemException(systemException);
        }
    }

    public HomeHandle getHomeHandle()
        throws RemoteException
    {
        if (Util.isLocal(this))
        {
            // Local path for the home handle attribute, dispatched through the EJBHome interface.
            ServantObject _so = _servant_preinvoke("_get_homeHandle", classEJBHome != null ? classEJBHome : (classEJBHome = classFor("javax.ejb.EJBHome")));
            if(_so == null)
                return getHomeHandle();
            try
            {
                HomeHandle homeHandle = ((EJBHome)_so.servant).getHomeHandle();
                // As with the metadata, the handle is copied so caller and servant hold separate
                // instances.
                return (HomeHandle)Util.copyObject(homeHandle, _orb());
            }
            catch(Throwable ex)
            {
                Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
        try
        {
            InputStream in = null;
            try
            {
                OutputStream out = _request("_get_homeHandle", true);
                in = (InputStream)_invoke(out);
                InputStream stream = in;
                Class homeHandleClass = classHomeHandle != null ? classHomeHandle : (classHomeHandle = classFor("javax.ejb.HomeHandle"));
                // HomeHandle is an abstract interface, so the reply may contain either a reference
                // or a value, and read_abstract_interface handles both.
                HomeHandle homeHandle = (HomeHandle)stream.read_abstract_interface(homeHandleClass);
                return homeHandle;
            }
            catch(ApplicationException ex)
            {
                in = (InputStream)ex.getInputStream();
                String id = in.read_string();
                throw new UnexpectedException(id);
            }
            catch(RemarshalException remarshalEx)
            {
                // Restarts the whole lookup after a remarshal request.
                return getHomeHandle();
            }
            finally
            {
                _releaseReply(in);
            }
        }
        catch(SystemException systemException)
        {
            throw Util.mapSystemException(systemException);
        }
    }

    public TravelRequestProcess1 create()
        throws CreateException, RemoteException
    {
        if (Util.isLocal(this))
        {
            // create is declared on the home interface itself, not on EJBHome, so that class is
            // used for the servant lookup.
            ServantObject _so = _servant_preinvoke("create", classTravelRequestProcess1Home != null ? classTravelRequestProcess1Home : (classTravelRequestProcess1Home = classFor("com.ibm.wps.wfi.TravelRequestProcess1Home")));
            if(_so == null)
                return create();
            try
            {
                TravelRequestProcess1 process = ((TravelRequestProcess1Home)_so.servant).create();
                // The new bean reference is passed through copyObject like every other local
                // result.
                return (TravelRequestProcess1)Util.copyObject(process, _orb());
            }
            catch(Throwable ex)
            {
                Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                if(exCopy instanceof CreateException)
                    throw (CreateException)exCopy;
                throw Util.wrapException(exCopy);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
        try
        {
            InputStream in = null;
            try
            {
                OutputStream out = _request("create", true);
                in = (InputStream)_invoke(out);
                org.omg.CORBA.portable.InputStream stream = in;
                Class processClass = classTravelRequestProcess1 != null ? classTravelRequestProcess1 : (classTravelRequestProcess1 = classFor("com.ibm.wps.wfi.TravelRequestProcess1"));
                // The bean arrives as an object reference; passing the interface class lets the
                // ORB produce a stub of that type.
                TravelRequestProcess1 process = (TravelRequestProcess1)stream.read_Object(processClass);
                return process;
            }
            catch(ApplicationException ex)
            {
                in = (InputStream)ex.getInputStream();
                String id = in.read_string();
                // CreateException is the only declared failure of create; its repository id
                // selects it here.
                if(id.equals("IDL:javax/ejb/CreateEx:1.0"))
                {
                    InputStream stream = in;
                    Class createExceptionClass = classCreateException != null ? classCreateException : (classCreateException = classFor("javax.ejb.CreateException"));
                    throw (CreateException)stream.read_value(createExceptionClass);
                } else
                {
                    throw new UnexpectedException(id);
                }
            }
            catch(RemarshalException remarshalEx)
            {
                // Retries creation after a remarshal request and returns the bean from the
                // repeated call.
                return create();
            }
            finally
            {
                _releaseReply(in);
            }
        }
        catch(SystemException systemException)
        {
            throw Util.mapSystemException(systemException);
        }
    }
}
