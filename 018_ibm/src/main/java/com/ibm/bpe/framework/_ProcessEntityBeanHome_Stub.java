/*
 * Acts as the client-side proxy for a ProcessEntityBeanHome reached through RMI-IIOP, turning each
 * home call into either a CORBA request or a direct call on a servant in the same process. Every
 * method first asks Util.isLocal. For a remote target it marshals arguments with _request, sends
 * them with _invoke, reads the reply, and maps application and system exceptions back to Java
 * ones. For a local target it gets the servant through _servant_preinvoke and copies arguments,
 * results and thrown objects with Util.copyObject to keep pass-by-value behaviour, always pairing
 * the preinvoke with _servant_postinvoke. A remarshal or a null servant makes the method call
 * itself again.
 */
package com.ibm.bpe.framework;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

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

public class _ProcessEntityBeanHome_Stub extends Stub implements com.ibm.bpe.framework.ProcessEntityBeanHome {

   /**
    * Repository ids reported by _ids, with ProcessEntityBeanHome first and its EJBHome parent
    * after it.
    */
   private static final String[] _type_ids = new String[]{"RMI:com.ibm.bpe.framework.ProcessEntityBeanHome:0000000000000000", "RMI:javax.ejb.EJBHome:0000000000000000"};


   /**
    * Returns the shared static array itself, so callers must not modify it.
    */
   public String[] _ids() {
      return _type_ids;
   }

   public void remove(Handle handle) throws RemoteException, RemoveException {
      if(!Util.isLocal(this)) {
         try {
            // Declared outside the inner try so the finally block can release whatever reply
            // stream the exception path opened; it stays null on success because a void call reads
            // no reply.
            InputStream in = null;

            try {
               // The operation name encodes the parameter type, which lets the server tell this
               // overload apart from remove(Object); true asks for a reply.
               OutputStream out = this._request("remove__javax_ejb_Handle", true);
               // The handle is written as an abstract interface, so it can travel either as an
               // object reference or as a value.
               Util.writeAbstractObject(out, handle);
               this._invoke(out);
               return;
            } catch (ApplicationException appEx) {
               in = (InputStream)appEx.getInputStream();
               // A user exception reply starts with its repository id; only RemoveException is
               // declared, so any other id becomes an UnexpectedException carrying that id.
               String id = in.read_string();
               if(id.equals("IDL:javax/ejb/RemoveEx:1.0")) {
                  throw (RemoveException)in.read_value(RemoveException.class);
               }

               throw new UnexpectedException(id);
            } catch (RemarshalException remarshalEx) {
               // the request has to be sent again
               this.remove(handle);
               return;
            } finally {
               this._releaseReply(in);
            }
         } catch (SystemException sysEx) {
            // CORBA system exceptions from any remote step are converted to RemoteException
            // subclasses here.
            throw Util.mapSystemException(sysEx);
         }
      }

      // A null result means the servant cannot be used directly, so the method starts over, which
      // runs the isLocal test again.
      ServantObject so = this._servant_preinvoke("remove__javax_ejb_Handle", EJBHome.class);
      if(so == null) {
         this.remove(handle);
         return;
      }

      try {
         // The argument is copied through the ORB so the servant never shares the caller's object.
         Handle handleCopy = (Handle)Util.copyObject(handle, this._orb());
         ((EJBHome)so.servant).remove(handleCopy);
      } catch (Throwable thrown) {
         RemoveException removeEx;
         // The throwable is copied so the caller receives it by value; only RemoveException is
         // rethrown unchanged, while anything else goes through Util.wrapException.
         Throwable thrownCopy = (Throwable)Util.copyObject(thrown, this._orb());
         if(!(thrownCopy instanceof RemoveException)) {
            throw Util.wrapException(thrownCopy);
         }

         removeEx = (RemoveException)thrownCopy;
         throw removeEx;
      } finally {
         // Runs on every outcome, so each preinvoke that returned a servant is released.
         this._servant_postinvoke(so);
      }
   }

   /**
    * Same flow as remove(Handle), except that the key is marshalled with Util.writeAny as a CORBA
    * any that carries its own type description.
    */
   public void remove(Object primaryKey) throws RemoteException, RemoveException {
      if(!Util.isLocal(this)) {
         try {
            InputStream in = null;

            try {
               OutputStream out = this._request("remove__java_lang_Object", true);
               Util.writeAny(out, primaryKey);
               this._invoke(out);
               return;
            } catch (ApplicationException appEx) {
               in = (InputStream)appEx.getInputStream();
               String id = in.read_string();
               if(id.equals("IDL:javax/ejb/RemoveEx:1.0")) {
                  throw (RemoveException)in.read_value(RemoveException.class);
               }

               throw new UnexpectedException(id);
            } catch (RemarshalException remarshalEx) {
               // the request has to be sent again
               this.remove(primaryKey);
               return;
            } finally {
               this._releaseReply(in);
            }
         } catch (SystemException sysEx) {
            throw Util.mapSystemException(sysEx);
         }
      }

      ServantObject so = this._servant_preinvoke("remove__java_lang_Object", EJBHome.class);
      if(so == null) {
         this.remove(primaryKey);
         return;
      }

      try {
         // Copied so the servant works on its own instance of the key.
         Object primaryKeyCopy = Util.copyObject(primaryKey, this._orb());
         ((EJBHome)so.servant).remove(primaryKeyCopy);
      } catch (Throwable thrown) {
         RemoveException removeEx;
         Throwable thrownCopy = (Throwable)Util.copyObject(thrown, this._orb());
         if(!(thrownCopy instanceof RemoveException)) {
            throw Util.wrapException(thrownCopy);
         }

         removeEx = (RemoveException)thrownCopy;
         throw removeEx;
      } finally {
         this._servant_postinvoke(so);
      }
   }

   /**
    * Attribute getter: the _get_ prefix marks a read, and the reply stream is kept in in so
    * finally releases it after the value is read.
    */
   public EJBMetaData getEJBMetaData() throws RemoteException {
      if(!Util.isLocal(this)) {
         try {
            InputStream in = null;

            try {
               OutputStream out = this._request("_get_EJBMetaData", true);
               in = (InputStream)this._invoke(out);
               // The metadata arrives as a value type, so the caller gets its own instance.
               EJBMetaData metaData = (EJBMetaData)in.read_value(EJBMetaData.class);
               return metaData;
            } catch (ApplicationException appEx) {
               in = (InputStream)appEx.getInputStream();
               String id = in.read_string();
               // No user exceptions are declared for this getter, so every application exception
               // id becomes an UnexpectedException.
               throw new UnexpectedException(id);
            } catch (RemarshalException remarshalEx) {
               // the request has to be sent again
               return this.getEJBMetaData();
            } finally {
               this._releaseReply(in);
            }
         } catch (SystemException sysEx) {
            throw Util.mapSystemException(sysEx);
         }
      }

      ServantObject so = this._servant_preinvoke("_get_EJBMetaData", EJBHome.class);
      if(so == null) {
         return this.getEJBMetaData();
      }

      try {
         EJBMetaData result = ((EJBHome)so.servant).getEJBMetaData();
         // The servant's result is copied before it is returned, so changes by the caller cannot
         // reach the servant's object.
         EJBMetaData metaData = (EJBMetaData)Util.copyObject(result, this._orb());
         return metaData;
      } catch (Throwable thrown) {
         Throwable thrownCopy = (Throwable)Util.copyObject(thrown, this._orb());
         throw Util.wrapException(thrownCopy);
      } finally {
         this._servant_postinvoke(so);
      }
   }

   public HomeHandle getHomeHandle() throws RemoteException {
      if(!Util.isLocal(this)) {
         try {
            InputStream in = null;

            try {
               OutputStream out = this._request("_get_homeHandle", true);
               in = (InputStream)this._invoke(out);
               // HomeHandle is read with read_abstract_interface, matching how abstract interfaces
               // are marshalled, rather than with read_value.
               HomeHandle homeHandle = (HomeHandle)in.read_abstract_interface(HomeHandle.class);
               return homeHandle;
            } catch (ApplicationException appEx) {
               in = (InputStream)appEx.getInputStream();
               String id = in.read_string();
               throw new UnexpectedException(id);
            } catch (RemarshalException remarshalEx) {
               // the request has to be sent again
               return this.getHomeHandle();
            } finally {
               this._releaseReply(in);
            }
         } catch (SystemException sysEx) {
            throw Util.mapSystemException(sysEx);
         }
      }

      ServantObject so = this._servant_preinvoke("_get_homeHandle", EJBHome.class);
      if(so == null) {
         return this.getHomeHandle();
      }

      try {
         HomeHandle result = ((EJBHome)so.servant).getHomeHandle();
         // The copy keeps the same by-value behaviour as the remote path.
         HomeHandle homeHandle = (HomeHandle)Util.copyObject(result, this._orb());
         return homeHandle;
      } catch (Throwable thrown) {
         Throwable thrownCopy = (Throwable)Util.copyObject(thrown, this._orb());
         throw Util.wrapException(thrownCopy);
      } finally {
         this._servant_postinvoke(so);
      }
   }

   /**
    * Getter for the ProcessBase instance; unlike the EJBHome operations, its local path asks for a
    * servant that implements ProcessEntityBeanHome.
    */
   public ProcessBase getGeneratedBaseInstance() throws RemoteException {
      if(!Util.isLocal(this)) {
         try {
            InputStream in = null;

            try {
               OutputStream out = this._request("_get_generatedBaseInstance", true);
               in = (InputStream)this._invoke(out);
               // The ProcessBase is read as a value type, so the reply yields a new local
               // instance.
               ProcessBase base = (ProcessBase)in.read_value(ProcessBase.class);
               return base;
            } catch (ApplicationException appEx) {
               in = (InputStream)appEx.getInputStream();
               String id = in.read_string();
               throw new UnexpectedException(id);
            } catch (RemarshalException remarshalEx) {
               // the request has to be sent again
               return this.getGeneratedBaseInstance();
            } finally {
               this._releaseReply(in);
            }
         } catch (SystemException sysEx) {
            throw Util.mapSystemException(sysEx);
         }
      }

      ServantObject so = this._servant_preinvoke("_get_generatedBaseInstance", ProcessEntityBeanHome.class);
      if(so == null) {
         return this.getGeneratedBaseInstance();
      }

      try {
         ProcessBase result = ((ProcessEntityBeanHome)so.servant).getGeneratedBaseInstance();
         // The result is copied through the ORB before it is returned, as in the other local
         // getters.
         ProcessBase base = (ProcessBase)Util.copyObject(result, this._orb());
         return base;
      } catch (Throwable thrown) {
         // Every throwable here is copied and wrapped, because this getter declares no checked
         // exception besides RemoteException.
         Throwable thrownCopy = (Throwable)Util.copyObject(thrown, this._orb());
         throw Util.wrapException(thrownCopy);
      } finally {
         this._servant_postinvoke(so);
      }
   }
}
