/*
 * Client-side RMI-IIOP stub for ProcessLifecycle. Each method checks Util.isLocal. When the target
 * is remote, it marshals its arguments into a CORBA request and maps any failure to a
 * RemoteException. When the servant is co-located, it calls the servant directly on copies of the
 * arguments. Both methods share the lazily filled Class fields from loadClass: piidClass gives the
 * value type for the PIID argument, and lifecycleClass gives the expected servant type.
 */
package com.ibm.bpe.framework;

import com.ibm.bpe.api.PIID;

import java.io.Serializable;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

public class _ProcessLifecycle_Stub extends Stub implements ProcessLifecycle, Remote {

    /**
     * Sole repository id that _ids reports to the ORB for matching this stub to its remote
     * interface.
     */
    private static final String[] _type_ids = { "RMI:com.ibm.bpe.framework.ProcessLifecycle:0000000000000000"};


    public String[] _ids() {
        return _type_ids;
    }


    public void forceTerminate(PIID p0, int p1) throws RemoteException {

        if (!(Util.isLocal(this))) {
            try {
                InputStream in = null;
                try {
                    // The true flag asks for a reply. Arguments must be written in the order the
                    // receiving side reads them: the PIID as a value, then the int as a 32-bit
                    // CORBA long.
                    OutputStream out = (OutputStream)_request("forceTerminate", true);
                    out.write_value((Serializable)p0, (piidClass != null) ? piidClass : (piidClass = loadClass("com.ibm.bpe.api.PIID")));
                    out.write_long(p1);
                    _invoke(out);
                    return;
                } catch (ApplicationException ex) {
                    in = (InputStream)ex.getInputStream();
                    // The reply starts with the exception's repository id. This interface declares
                    // only RemoteException, so any id is rethrown as UnexpectedException.
                    String id = in.read_string();
                    throw new UnexpectedException(id);
                } catch (RemarshalException ex) {
                    // The ORB asks for the request to be sent again, so the call recurses. When
                    // the recursion returns, control leaves the try blocks and the method ends
                    // normally.
                    forceTerminate(p0,p1);
                } finally {
                    // `in` stays null unless an ApplicationException supplied a reply stream.
                    _releaseReply(in);
                }
            } catch (SystemException ex) {
                // Converts the CORBA system exception into the matching RemoteException, so
                // callers see only the declared type.
                throw Util.mapSystemException(ex);
            }
        } else {
            // A null result means the local servant can't serve this call. The method then
            // re-enters itself and re-checks isLocal.
            ServantObject so = _servant_preinvoke("forceTerminate", (lifecycleClass != null) ? lifecycleClass : (lifecycleClass = loadClass("com.ibm.bpe.framework.ProcessLifecycle")));
            if (so == null) {
                forceTerminate(p0,p1);
                return;
            }
            try {
                // Copying keeps pass-by-value semantics, so the servant can't change the caller's
                // PIID.
                PIID            localp0 = (PIID)Util.copyObject(p0, _orb());
                ((ProcessLifecycle)so.servant).forceTerminate(localp0,p1);
            } catch (Throwable ex) {
                Throwable exCopy =
                    (Throwable)Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                // Runs even when the servant throws, so every successful preinvoke is paired with
                // a postinvoke.
                _servant_postinvoke(so);
            }
        }
    }


    /**
     * Same remote and local paths as forceTerminate, but with a single PIID argument.
     */
    public void delete(PIID p0) throws RemoteException {

        if (!(Util.isLocal(this))) {
            try {
                InputStream in = null;
                try {
                    OutputStream out = (OutputStream)_request("delete", true);
                    out.write_value((Serializable)p0, (piidClass != null) ? piidClass : (piidClass = loadClass("com.ibm.bpe.api.PIID")));
                    _invoke(out);
                    return;
                } catch (ApplicationException ex) {
                    in = (InputStream)ex.getInputStream();
                    String id = in.read_string();
                    throw new UnexpectedException(id);
                } catch (RemarshalException ex) {
                    delete(p0);
                } finally {
                    _releaseReply(in);
                }
            } catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        } else {
            ServantObject so = _servant_preinvoke("delete", (lifecycleClass != null) ? lifecycleClass : (lifecycleClass = loadClass("com.ibm.bpe.framework.ProcessLifecycle")));
            if (so == null) {
                delete(p0);
                return;
            }
            try {
                PIID            localp0 = (PIID)Util.copyObject(p0, _orb());
                ((ProcessLifecycle)so.servant).delete(localp0);
            } catch (Throwable ex) {
                Throwable exCopy =
                    (Throwable)Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(so);
            }
        }
    }

    // Loads a class by name, failing like an unresolved class literal would
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Filled on first use by the conditional expressions in each method. A concurrent first call
     * only repeats Class.forName.
     */
    static Class piidClass;
    static Class lifecycleClass;
}
