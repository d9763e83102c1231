/*
 * Client-side RMI-IIOP stub for an entity bean home: each home method either sends the call over
 * IIOP or, when the target servant lives in the same ORB, calls it directly. On the remote path a
 * method opens a request for its operation name, writes its arguments, invokes, reads the result
 * and turns an application exception into a declared EJB exception by its repository id, or into
 * UnexpectedException. On the local path it borrows the servant with _servant_preinvoke, copies
 * arguments, results and exceptions through Util so that pass-by-value rules still hold, and
 * always hands the servant back in _servant_postinvoke. Every method retries itself on
 * RemarshalException or when no servant is available. All methods share the lazily filled static
 * Class fields, which are resolved through loadClass.
 */
package com.ibm.wps.wfi;

import java.rmi.UnexpectedException;

import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;

public class _EJSRemoteCMPTravelRequestProcess120030101T12Home_8ae995e0_Stub extends Stub
        implements 
                com.ibm.wps.wfi.TravelRequestProcess120030101T120000EHome,
                com.ibm.wps.wfi.websphere_deploy.TravelRequestProcess120030101T120000EBInternalHome_8ae995e0 {

    /**
     * Repository ids of every interface this reference claims to support, most-derived type first;
     * the ORB checks these when the reference is narrowed or tested for a type without a remote
     * call.
     */
    private static final String[] _type_ids = {
        "RMI:com.ibm.wps.wfi.EJSRemoteCMPTravelRequestProcess120030101T12Home_8ae995e0:0000000000000000",
        "RMI:com.ibm.wps.wfi.TravelRequestProcess120030101T120000EHome:0000000000000000",
        "RMI:com.ibm.bpe.framework.ProcessEntityBeanHome:0000000000000000",
        "RMI:javax.ejb.EJBHome:0000000000000000",
        "RMI:com.ibm.wps.wfi.websphere_deploy.TravelRequestProcess120030101T120000EBInternalHome_8ae995e0:0000000000000000",
        "RMI:com.ibm.websphere.csi.CSIServant:0000000000000000",
        "RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000",
        "RMI:javax.ejb.EJBObject:0000000000000000"
    };

    /**
     * Returns the shared array itself rather than a copy, so callers must not modify it.
     */
    public String[] _ids() { return _type_ids; }

    /**
     * These static fields cache Class objects that are resolved on first use by the inline null
     * checks in the methods below. Nothing synchronizes them, so two threads may both call
     * loadClass; each thread then stores the class it resolved for that name.
     */
    static Class removeExceptionClass;
    static Class ejbHomeClass;
    static Class ejbMetaDataClass;
    static Class homeHandleClass;
    static Class processBaseClass;
    static Class processEntityBeanHomeClass;
    static Class entityClass;
    static Class createExceptionClass;
    static Class homeClass;
    static Class hashtableClass;
    static Class primaryKeyClass;
    static Class finderExceptionClass;

    // Resolves a class by name, turning a missing class into a linkage error.
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // NoClassDefFoundError is unchecked, so a missing class can escape from any stub
            // method without being declared in its throws clause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }


    // Type: javax.ejb.EJBHome
    public void remove(javax.ejb.Handle arg0)
        throws java.rmi.RemoteException, javax.ejb.RemoveException
    {
        // Util.isLocal is true only when the servant is reachable inside this ORB, which selects
        // the direct-call branch; otherwise the call is marshalled over IIOP.
        if (!Util.isLocal(this)) {
            try {
                InputStream in = null;
                try {
                    // Overloaded Java methods map to IDL operation names that carry their
                    // parameter types, giving remove__javax_ejb_Handle here and
                    // remove__java_lang_Object in the other overload; true asks for a reply.
                    OutputStream out = (OutputStream) this._request("remove__javax_ejb_Handle", true);
                    // Handle is written as an abstract interface, so the stream itself records
                    // whether it travels as an object reference or as a value.
                    Util.writeAbstractObject(out, arg0);
                    // For a void operation the reply body is ignored, which leaves in null when
                    // the finally block runs.
                    this._invoke(out);
                    return;

                } catch(ApplicationException e) {
                    in = (InputStream)e.getInputStream();
                    // An application exception reply starts with the repository id string,
                    // followed by the marshalled exception value.
                    String id = in.read_string();

                    // Only the id of RemoveException is recognised, so only that exception is
                    // rebuilt and thrown with its declared type.
                    if (id.equals("IDL:javax/ejb/RemoveEx:1.0")) {
                    throw (javax.ejb.RemoveException)in.read_value(removeExceptionClass == null ? removeExceptionClass = com.ibm.wps.wfi._EJSRemoteCMPTravelRequestProcess120030101T12Home_8ae995e0_Stub.loadClass("javax.ejb.RemoveException") : removeExceptionClass);
                    } else {
                        // Any other id is unknown to this signature, and it reaches the caller as
                        // a RemoteException subclass that carries the id as its message.
                        throw new UnexpectedException(id);
                    }

                } catch(RemarshalException e) {
                    // The ORB raises RemarshalException when the request has to be sent again, for
                    // example after a location forward, so the whole method is called again with
                    // the same argument.
                    remove(arg0);
                    return;
                } finally {
                    // Runs on every exit path, including retries and thrown exceptions, so the
                    // reply stream is returned to the ORB.
                    _releaseReply(in);
                }
            } catch(SystemException ex) {
                // CORBA system exceptions, such as a communication failure, are converted into the
                // matching java.rmi.RemoteException subclass before they reach the caller.
                throw Util.mapSystemException(ex);
            }
        } else {
            // Asks for the local servant of this operation and checks that it is an EJBHome; the
            // returned ServantObject must later be released with _servant_postinvoke.
            ServantObject so = _servant_preinvoke("remove__javax_ejb_Handle", ejbHomeClass == null ? ejbHomeClass = com.ibm.wps.wfi._EJSRemoteCMPTravelRequestProcess120030101T12Home_8ae995e0_Stub.loadClass("javax.ejb.EJBHome") : ejbHomeClass);
            // A null result means no usable local servant, so the method starts again from the
            // top, where isLocal is checked once more.
            if (so == null) {
                remove(arg0);
                return;
            }
            try {
                // The servant receives a copy so that it cannot change the caller's Handle, which
                // matches the remote behaviour.
                javax.ejb.Handle arg0_copy = (javax.ejb.Handle)Util.copyObject(arg0, _orb());
                ((javax.ejb.EJBHome) so.servant).remove(arg0_copy);
                return;
            } catch(Throwable ex) {
                // The thrown object is copied as well, so the caller gets its own exception
                // instance, just as a remote caller would.
                Throwable ex_copy = (Throwable)Util.copyObject(ex, _orb());
                if (ex_copy instanceof javax.ejb.RemoveException)
                    throw (javax.ejb.RemoveException)ex_copy;
                // Anything that is not a RemoveException, including runtime exceptions and errors,
                // is converted by Util.wrapException into the client-side exception that the
                // remote path would have produced.
                throw Util.wrapException(ex_copy);
            } finally {
                // Releases the servant borrowed by _servant_preinvoke on every path, including
                // thrown exceptions.
                _servant_postinvoke(so);
            }
        }
    }

    // Type: void remove(java.lang.Object)
    public void remove(java.lang.Object arg0)
        throws java.rmi.RemoteException, javax.ejb.RemoveException
    {
        if (!Util.isLocal(this)) {
            try {
                InputStream in = null;
                try {
                    OutputStream out = (OutputStream) this._request("remove__java_lang_Object", true);
                    // The key is declared as Object, so it is written as a CORBA any that carries
                    // its own type code, unlike the Handle overload above.
                    Util.writeAny(out, arg0);
                    this._invoke(out);
                    return;

                } catch(ApplicationException e) {
                    in = (InputStream)e.getInputStream();
                    String id = in.read_string();

                    if (id.equals("IDL:javax/ejb/RemoveEx:1.0")) {
                    throw (javax.ejb.RemoveException)in.read_value(removeExceptionClass == null ? removeExceptionClass = com.ibm.wps.wfi._EJSRemoteCMPTravelRequestProcess120030101T12Home_8ae995e0_Stub.loadClass("javax.ejb.RemoveException") : removeExceptionClass);
                    } else {
                        throw new UnexpectedException(id);
                    }

                } catch(RemarshalException e) {
                    remove(arg0);
                    return;
                } finally {
                    _releaseReply(in);
                }
            } catch(SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        } else {
            ServantObject so = _servant_preinvoke("remove__java_lang_Object", ejbHomeClass == null ? ejbHomeClass = com.ibm.wps.wfi._EJSRemoteCMPTravelRequestProcess120030101T12Home_8ae995e0_Stub.loadClass("javax.ejb.EJBHome") : ejbHomeClass);
            if (so == null) {
                remove(arg0);
                return;
            }
            try {
                java.lang.Object arg0_copy = (java.lang.Object)Util.copyObject(arg0, _orb());
                ((javax.ejb.EJBHome) so.servant).remove(arg0_copy);
                return;
            } catch(Throwable ex) {
                Throwable ex_copy = (Throwable)Util.copyObject(ex, _orb());
                if (ex_copy instanceof javax.ejb.RemoveException)
                    throw (javax.ejb.RemoveException)ex_copy;
                throw Util.wrapException(ex_copy);
            } finally {
                _servant_postinvoke(so);
            }
        }
    }

    // Type: javax.ejb.EJBMetaData
    public javax.ejb.EJBMetaData getEJBMetaData()
        throws java.rmi.RemoteException
    {
        if (!Util.isLocal(this)) {
            try {
                InputStream in = null;
                try {
                    // A Java getter such as getEJBMetaData maps to the IDL attribute accessor name
                    // _get_EJBMetaData, and it sends no arguments.
                    OutputStream out = (OutputStream) this._request("_get_EJBMetaData", true);
                    in = (InputStream)this._invoke(out);
                    // The result arrives as a value type and is read with its expected class,
                    // which helps the ORB load and check the right class.
                    javax.ejb.EJBMetaData $result = (javax.ejb.EJBMetaData)in.read_value(ejbMetaDataClass == null ? ejbMetaDataClass = com.ibm.wps.wfi._EJSRemoteCMPTravelRequestProcess120030101T12Home_8ae995e0_Stub.loadClass("javax.ejb.EJBMetaData") : ejbMetaDataClass);
                    return $result;

                } catch(ApplicationException e) {
                    in = (InputStream)e.getInputStream();
                    String id = in.read_string();
                    // getEJBMetaData declares no application exceptions, so any user exception id
                    // in the reply becomes UnexpectedException.
                    throw new UnexpectedException(id);
                } catch(RemarshalException e) {
                    return getEJBMetaData();
                } finally {
                    _releaseReply(in);
                }
            } catch(SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        } else {
            ServantObject so = _servant_preinvoke("_get_EJBMetaData", ejbHomeClass == null ? ejbHomeClass = com.ibm.wps.wfi._EJSRemoteCMPTravelRequestProcess120030101T12Home_8ae995e0_Stub.loadClass("javax.ejb.EJBHome") : ejbHomeClass);
            if (so == null) {
                return getEJBMetaData();
            }
            try {
                javax.ejb.EJBMetaData $result = ((javax.ejb.EJBHome) so.servant).getEJBMetaData();
                // The result is copied before it is returned, so the caller and the servant never
                // share the same object.
                $result = (javax.ejb.EJBMetaData)Util.copyObject($result, _orb());
                return $result;
            } catch(Throwable ex) {
                Throwable ex_copy = (Throwable)Util.copyObject(ex, _orb());
                throw Util.wrapException(ex_copy);
            } finally {
                _servant_postinvoke(so);
            }
        }
    }

    // Type: javax.ejb.HomeHandle
    public javax.ejb.HomeHandle getHomeHandle()
        throws java.rmi.RemoteException
    {
        if (!Util.isLocal(this)) {
            try {
                InputStream in = null;
                try {
                    OutputStream out = (OutputStream) this._request("_get_homeHandle", true);
                    in = (InputStream)this._invoke(out);
                    // HomeHandle is an abstract interface, so the reply may hold either a
                    // reference or a value, and read_abstract_interface accepts both.
                    javax.ejb.HomeHandle $result = (javax.ejb.HomeHandle)in.read_abstract_interface(homeHandleClass == null ? homeHandleClass = com.ibm.wps.wfi._EJSRemoteCMPTravelRequestProcess120030101T12Home_8ae995e0_Stub.loadClass("javax.ejb.HomeHandle") : homeHandleClass);
                    return $result;

                } catch(ApplicationException e) {
                    in = (InputStream)e.getInputStream();
                    String id = in.read_string();
                    throw new UnexpectedException(id);
                } catch(RemarshalException e) {
                    return getHomeHandle();
                } finally {
                    _releaseReply(in);
                }
            } catch(SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        } else {
            ServantObject so = _servant_preinvoke("_get_homeHandle", ejbHomeClass == null ? ejbHomeClass = com.ibm.wps.wfi._EJSRemoteCMPTravelRequestProcess120030101T12Home_8ae995e0_Stub.loadClass("javax.ejb.EJBHome") : ejbHomeClass);
            if (so == null) {
                return getHomeHandle();
            }
            try {
                javax.ejb.HomeHandle $result = ((javax.ejb.EJBHome) so.servant).getHomeHandle();
                $result = (javax.ejb.HomeHandle)Util.copyObject($result, _orb());
                return $result;
            } catch(Throwable ex) {
                Throwable ex_copy = (Throwable)Util.copyObject(ex, _orb());
                throw Util.wrapException(ex_copy);
            } finally {
                _servant_postinvoke(so);
            }
        }
    }


    /**
     * Follows the same pattern as the EJBHome methods, except that the local servant is checked
     * against and cast to ProcessEntityBeanHome, the interface that declares this getter.
     */
    public com.ibm.bpe.framework.ProcessBase getGeneratedBaseInstance() throws java.rmi.RemoteException
    {
        if (!Util.isLocal(this)) {
            try {
                InputStream in = null;
                try {
                    OutputStream out = 
                         (OutputStream) this._request( "_get_generatedBaseInstance", true);
                    in = (InputStream)this._invoke(out);
                    com.ibm.bpe.framework.ProcessBase $result = 
                         (com.ibm.bpe.framework.ProcessBase)
                          in.read_value(processBaseClass == null ? 
          processBaseClass = com.ibm.wps.wfi._EJSRemoteCMPTravelRequestProcess120030101T12Home_8ae995e0_Stub.loadClass("com.ibm.bpe.framework.ProcessBase") : 
          processBaseClass);
                    return $result; 
                }
                catch (ApplicationException e) {
                    in = (InputStream)e.getInputStream();
                    String id = in.read_string();
                    throw new UnexpectedException(id);
                }
                catch(RemarshalException e) {
                    return getGeneratedBaseInstance();
                }
                finally {
                    _releaseReply(in);
                }
            }
            catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }
        else {
            // The class passed here must match the cast below, or the direct call could not
            // succeed; the other methods pass EJBHome or the entity home instead.
            ServantObject so = _servant_preinvoke("_get_generatedBaseInstance"
            , processEntityBeanHomeClass == null ? 
                processEntityBeanHomeClass = 
com.ibm.wps.wfi._EJSRemoteCMPTravelRequestProcess120030101T12Home_8ae995e0_Stub.loadClass("com.ibm.bpe.framework.ProcessEntityBeanHome") : 
processEntityBeanHomeClass);
        if (so == null) {
            return getGeneratedBaseInstance();
        }

            try {
                com.ibm.bpe.framework.ProcessBase $result = 
                   ((com.ibm.bpe.framework.ProcessEntityBeanHome) so.servant).getGeneratedBaseInstance();
                $result = (com.ibm.bpe.framework.ProcessBase)Util.copyObject($result, _orb());
                return $result;
            }
            catch (Throwable ex) {
               Throwable ex_copy = (Throwable)Util.copyObject(ex, _orb());
                throw Util.wrapException(ex_copy);
            }
            finally {
                _servant_postinvoke(so);
            }
        }
    }


    /**
     * Creates an entity from one serializable argument; a CreateException from the server is
     * rethrown with its own type on both paths.
     */
    public com.ibm.wps.wfi.TravelRequestProcess120030101T120000E create(java.io.Serializable arg0) throws javax.ejb.CreateException, java.rmi.RemoteException
    {
        if (!Util.isLocal(this)) {
            try {
                InputStream in = null;
                try {
                    OutputStream out = (OutputStream) this._request("create__java_io_Serializable", true);
                    // The argument is typed only as Serializable, so it is sent as an any that
                    // describes its runtime type.
                    Util.writeAny(out, arg0);
                    in = (InputStream)this._invoke(out);
                    // The new entity comes back as a remote object reference, and read_Object with
                    // the interface class returns a stub that implements that interface.
                    com.ibm.wps.wfi.TravelRequestProcess120030101T120000E $result = (com.ibm.wps.wfi.TravelRequestProcess120030101T120000E)in.read_Object(entityClass == null ? entityClass = com.ibm.wps.wfi._EJSRemoteCMPTravelRequestProcess120030101T12Home_8ae995e0_Stub.loadClass("com.ibm.wps.wfi.TravelRequestProcess120030101T120000E") : entityClass);
                    return $result; 
                }
                catch (ApplicationException ex) {
                    in = (InputStream)ex.getInputStream();
                    String id = in.read_string();
                    // Only the id of CreateException is recognised; FinderException and
                    // RemoveException cannot occur here and would fall through to
                    // UnexpectedException.
                    if (id.equals("IDL:javax/ejb/CreateEx:1.0")) {
                        throw (javax.ejb.CreateException)in.read_value(createExceptionClass == null ? 
          createExceptionClass = com.ibm.wps.wfi._EJSRemoteCMPTravelRequestProcess120030101T12Home_8ae995e0_Stub.loadClass("javax.ejb.CreateException") : 
          createExceptionClass);
                    }
                    else {
                        throw new UnexpectedException(id);
                    }
                }
                catch(RemarshalException e) {
                    return create(arg0);
                }
                finally {
                    _releaseReply(in);
                }
            }
            catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }
        else {
            ServantObject so = _servant_preinvoke("create__java_io_Serializable"
            , homeClass == null ? 
                homeClass = 
com.ibm.wps.wfi._EJSRemoteCMPTravelRequestProcess120030101T12Home_8ae995e0_Stub.loadClass("com.ibm.wps.wfi.TravelRequestProcess120030101T120000EHome") : 
homeClass);
        if (so == null) {
            return create(arg0);
        }

            try {
                java.io.Serializable arg0_copy = (java.io.Serializable)Util.copyObject(arg0, _orb());
                com.ibm.wps.wfi.TravelRequestProcess120030101T120000E $result = ((com.ibm.wps.wfi.TravelRequestProcess120030101T120000EHome) so.servant).create(arg0_copy);
                // Even a local result is copied or connected through the ORB, so the caller gets a
                // reference just as the remote path would give.
                $result = (com.ibm.wps.wfi.TravelRequestProcess120030101T120000E)Util.copyObject($result, _orb());
                return $result;
            }
            catch (Throwable ex) {
                Throwable ex_copy = (Throwable)Util.copyObject(ex, _orb());
                if (ex_copy instanceof javax.ejb.CreateException) {
                    throw (javax.ejb.CreateException)ex_copy;
                }
                throw Util.wrapException(ex_copy);
            }
            finally {
                _servant_postinvoke(so);
            }
        }
    }

    public com.ibm.wps.wfi.TravelRequestProcess120030101T120000E create(java.util.Hashtable arg0, java.io.Serializable arg1) throws javax.ejb.CreateException, java.rmi.RemoteException
    {
        if (!Util.isLocal(this)) {
            try {
                InputStream in = null;
                try {
                    // The CORBA_2_3 stream is needed for write_value with an explicit class, which
                    // the base OutputStream type does not offer.
                    org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) this._request("create__java_util_Hashtable__java_io_Serializable", true);
                    // The Hashtable is written as a value of its declared class, while the second
                    // argument is written after it as an any; the servant side must read them in
                    // this same order.
                    out.write_value(arg0,(Class)(hashtableClass == null ? hashtableClass = com.ibm.wps.wfi._EJSRemoteCMPTravelRequestProcess120030101T12Home_8ae995e0_Stub.loadClass("java.util.Hashtable") : hashtableClass));
                    Util.writeAny(out, arg1);
                    in = (InputStream)this._invoke(out);
                    com.ibm.wps.wfi.TravelRequestProcess120030101T120000E $result = (com.ibm.wps.wfi.TravelRequestProcess120030101T120000E)in.read_Object(entityClass == null ? entityClass = com.ibm.wps.wfi._EJSRemoteCMPTravelRequestProcess120030101T12Home_8ae995e0_Stub.loadClass("com.ibm.wps.wfi.TravelRequestProcess120030101T120000E") : entityClass);
                    return $result; 
                }
                catch (ApplicationException ex) {
                    in = (InputStream)ex.getInputStream();
                    String id = in.read_string();
                    if (id.equals("IDL:javax/ejb/CreateEx:1.0")) {
                        throw (javax.ejb.CreateException)in.read_value(createExceptionClass == null ? 
          createExceptionClass = com.ibm.wps.wfi._EJSRemoteCMPTravelRequestProcess120030101T12Home_8ae995e0_Stub.loadClass("javax.ejb.CreateException") : 
          createExceptionClass);
                    }
                    else {
                        throw new UnexpectedException(id);
                    }
                }
                catch(RemarshalException e) {
                    return create(arg0, arg1);
                }
                finally {
                    _releaseReply(in);
                }
            }
            catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }
        else {
            ServantObject so = _servant_preinvoke("create__java_util_Hashtable__java_io_Serializable"
            , homeClass == null ? 
                homeClass = 
com.ibm.wps.wfi._EJSRemoteCMPTravelRequestProcess120030101T12Home_8ae995e0_Stub.loadClass("com.ibm.wps.wfi.TravelRequestProcess120030101T120000EHome") : 
homeClass);
        if (so == null) {
            return create(arg0, arg1);
        }

            try {
                java.lang.Object [] args = new java.lang.Object[] {arg0,arg1};
                // Copying both arguments in one call keeps the sharing between them: if arg1 were
                // the same Hashtable object as arg0, both copies would again point to one object,
                // whereas two separate copyObject calls would give two copies.
                Object [] args_copy = Util.copyObjects(args, _orb());
                arg0 = (java.util.Hashtable)args_copy[0];
                arg1 = (java.io.Serializable)args_copy[1];
                com.ibm.wps.wfi.TravelRequestProcess120030101T120000E $result = ((com.ibm.wps.wfi.TravelRequestProcess120030101T120000EHome) so.servant)
                                                        .create(arg0, arg1);
                $result = (com.ibm.wps.wfi.TravelRequestProcess120030101T120000E)Util.copyObject($result, _orb());
                return $result;
            }
            catch (Throwable ex) {
                Throwable ex_copy = (Throwable)Util.copyObject(ex, _orb());
                if (ex_copy instanceof javax.ejb.CreateException) {
                    throw (javax.ejb.CreateException)ex_copy;
                }
                throw Util.wrapException(ex_copy);
            }
            finally {
                _servant_postinvoke(so);
            }
        }
    }

    /**
     * Looks up an existing entity by its key and returns a reference to it; a FinderException
     * raised by the home is passed through with its own type.
     */
    public com.ibm.wps.wfi.TravelRequestProcess120030101T120000E findByPrimaryKey(com.ibm.bpe.framework.ProcessEntityPrimaryKey arg0) throws javax.ejb.FinderException, java.rmi.RemoteException
    {
        if (!Util.isLocal(this)) {
            try {
                InputStream in = null;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) this._request("findByPrimaryKey", true);
                    // The key is marshalled as a value type of its declared class, and the server
                    // must unmarshal it to the same class for the lookup to work.
                    out.write_value(arg0,(Class)(primaryKeyClass == null ? primaryKeyClass = com.ibm.wps.wfi._EJSRemoteCMPTravelRequestProcess120030101T12Home_8ae995e0_Stub.loadClass("com.ibm.bpe.framework.ProcessEntityPrimaryKey") : primaryKeyClass));
                    in = (InputStream)this._invoke(out);
                    com.ibm.wps.wfi.TravelRequestProcess120030101T120000E $result = (com.ibm.wps.wfi.TravelRequestProcess120030101T120000E)in.read_Object(entityClass == null ? entityClass = com.ibm.wps.wfi._EJSRemoteCMPTravelRequestProcess120030101T12Home_8ae995e0_Stub.loadClass("com.ibm.wps.wfi.TravelRequestProcess120030101T120000E") : entityClass);
                    return $result; 
                }
                catch (ApplicationException ex) {
                    in = (InputStream)ex.getInputStream();
                    String id = in.read_string();
                    // Only the id of FinderException is recognised, so a more specific finder
                    // exception is handled only if it arrives under this same id.
                    if (id.equals("IDL:javax/ejb/FinderEx:1.0")) {
                        throw (javax.ejb.FinderException)in.read_value(finderExceptionClass == null ? 
          finderExceptionClass = com.ibm.wps.wfi._EJSRemoteCMPTravelRequestProcess120030101T12Home_8ae995e0_Stub.loadClass("javax.ejb.FinderException") : 
          finderExceptionClass);
                    }
                    else {
                        throw new UnexpectedException(id);
                    }
                }
                catch(RemarshalException e) {
                    return findByPrimaryKey(arg0);
                }
                finally {
                    _releaseReply(in);
                }
            }
            catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }
        else {
            // This method is declared on the entity home interface, so the servant is checked
            // against and cast to that interface rather than EJBHome.
            ServantObject so = _servant_preinvoke("findByPrimaryKey"
            , homeClass == null ? 
                homeClass = 
com.ibm.wps.wfi._EJSRemoteCMPTravelRequestProcess120030101T12Home_8ae995e0_Stub.loadClass("com.ibm.wps.wfi.TravelRequestProcess120030101T120000EHome") : 
homeClass);
        if (so == null) {
            return findByPrimaryKey(arg0);
        }

            try {
                com.ibm.bpe.framework.ProcessEntityPrimaryKey arg0_copy = (com.ibm.bpe.framework.ProcessEntityPrimaryKey)Util.copyObject(arg0, _orb());
                com.ibm.wps.wfi.TravelRequestProcess120030101T120000E $result = ((com.ibm.wps.wfi.TravelRequestProcess120030101T120000EHome) so.servant)
                                                        .findByPrimaryKey(arg0_copy);
                $result = (com.ibm.wps.wfi.TravelRequestProcess120030101T120000E)Util.copyObject($result, _orb());
                return $result;
            }
            catch (Throwable ex) {
                Throwable ex_copy = (Throwable)Util.copyObject(ex, _orb());
                // Subclasses of FinderException also pass this instanceof check and are rethrown
                // as they are, without being wrapped.
                if (ex_copy instanceof javax.ejb.FinderException) {
                    throw (javax.ejb.FinderException)ex_copy;
                }
                throw Util.wrapException(ex_copy);
            }
            finally {
                _servant_postinvoke(so);
            }
        }
    }
}
