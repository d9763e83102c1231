/*
 * Client-side RMI-IIOP proxy for MacroflowServicesRemote. Each method either marshals its
 * arguments into a CORBA request and unmarshals the reply, or, when the servant lives in the same
 * ORB, calls it directly on copies of the arguments. Util.isLocal chooses between these two paths
 * on every call. Both paths share Class objects that are loaded on first use and held in static
 * fields, which tell the ORB which value type to write or read. A declared ProcessException is
 * rethrown as it is, and other failures reach the caller as a RemoteException or an
 * UnexpectedException.
 */
package com.ibm.bpe.framework;

import com.ibm.bpe.api.ATID;
import com.ibm.bpe.api.PIID;
import com.ibm.bpe.api.ProcessException;
import com.ibm.bpe.api.ReplyContextWrapper;
import com.ibm.bpe.invocation.InvocationResultB;

import java.io.Serializable;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;
import javax.xml.namespace.QName;

import org.apache.wsif.WSIFMessage;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

/**
 * Extending javax.rmi.CORBA.Stub supplies the ORB calls used below (_request, _invoke,
 * _releaseReply, _servant_preinvoke, _orb). So the stub only works once it is connected to an ORB,
 * because every method asks that ORB for streams, servants or copies.
 */
public class _MacroflowServicesRemote_Stub extends Stub implements MacroflowServicesRemote, Remote {
   /**
    * Repository ID that the ORB compares when narrowing or answering is_a. The interface name
    * inside it must name the same remote interface that the server side implements.
    */
   private static final String[] _type_ids = new String[]{"RMI:com.ibm.bpe.framework.MacroflowServicesRemote:0000000000000000"};
   /**
    * Class caches, filled on first use by Class.forName and then reused by every method. They are
    * not synchronized, so two threads may both do the lookup, but each stores the Class found for
    * the same name.
    */
   static Class atidClass;
   static Class piidClass;
   static Class invocationResultClass;
   static Class processExceptionClass;
   static Class remoteClass;
   static Class qnameClass;
   static Class stringClass;
   static Class wsifMessageClass;
   static Class replyContextWrapperClass;

   /**
    * The ORB reads this list to learn which remote interface this object reference supports.
    */
   public String[] _ids() {
      return _type_ids;
   }

   /**
    * Sends atid, piid and data to the servant and returns its InvocationResultB. ProcessException
    * is the only application exception that this method rethrows unchanged.
    */
   public InvocationResultB _invokeUndoAction(ATID atid, PIID piid, Serializable data) throws ProcessException, RemoteException {
      // Util.isLocal is false when the servant sits in another ORB, so the request goes over the
      // wire. When it is true, the branch further down skips marshalling and calls the servant
      // in-process.
      if (!Util.isLocal(this)) {
         try {
            InputStream in = null;
            try {
               // The operation name must match the one the server side dispatches on, and true
               // asks for a reply. The writes that follow must keep the order in which the server
               // reads the arguments.
               OutputStream out = (OutputStream)this._request("J_invokeUndoAction", true);
               Class atidType = atidClass;
               // A null cache means no method has loaded this class yet. A missing class is
               // rethrown as NoClassDefFoundError, so the throws clause need not list
               // ClassNotFoundException.
               if (atidType == null) {
                  try {
                     atidType = Class.forName("com.ibm.bpe.api.ATID");
                  } catch (ClassNotFoundException e) {
                     throw new NoClassDefFoundError(e.getMessage());
                  }

                  atidClass = atidType;
               }

               // write_value with an explicit Class writes the argument as a CORBA value type of
               // that declared class.
               out.write_value((Serializable)atid, atidType);
               Class piidType = piidClass;
               if (piidType == null) {
                  try {
                     piidType = Class.forName("com.ibm.bpe.api.PIID");
                  } catch (ClassNotFoundException e) {
                     throw new NoClassDefFoundError(e.getMessage());
                  }

                  piidClass = piidType;
               }

               out.write_value((Serializable)piid, piidType);
               // data is declared only as Serializable, so it goes out as a CORBA any that carries
               // its own type code instead of a fixed value type.
               Util.writeAny(out, data);
               in = (InputStream)this._invoke(out);
               Class resultType = invocationResultClass;
               if (resultType == null) {
                  try {
                     resultType = Class.forName("com.ibm.bpe.invocation.InvocationResultB");
                  } catch (ClassNotFoundException e) {
                     throw new NoClassDefFoundError(e.getMessage());
                  }

                  invocationResultClass = resultType;
               }

               // A successful reply holds only the return value, which is read back as the
               // declared InvocationResultB type.
               return (InvocationResultB)in.read_value(resultType);
            } catch (ApplicationException ex) {
               in = (InputStream)ex.getInputStream();
               // A user-exception reply starts with the exception's repository ID, so this ID is
               // read first to learn what follows in the stream.
               String id = in.read_string();
               // This is the only user-exception ID this operation knows. Its body is unmarshalled
               // and thrown as a checked ProcessException, the same exception a local call would
               // give.
               if (id.equals("IDL:com/ibm/bpe/api/ProcessEx:1.0")) {
                  Class exceptionType = processExceptionClass;
                  if (exceptionType == null) {
                     try {
                        exceptionType = Class.forName("com.ibm.bpe.api.ProcessException");
                     } catch (ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                     }

                     processExceptionClass = exceptionType;
                  }

                  throw (ProcessException)in.read_value(exceptionType);
               }

               // Any other ID has no Java mapping here, so it surfaces as UnexpectedException with
               // that ID as its message.
               throw new UnexpectedException(id);
            } catch (RemarshalException ex) {
               // the request has to be sent again
               return this._invokeUndoAction(atid, piid, data);
            } finally {
               // The finally block hands the reply stream back to the ORB on every exit: normal
               // return, thrown exception, or the RemarshalException retry, which calls the method
               // again with the same arguments. in is still null if no reply arrived.
               this._releaseReply(in);
            }
         } catch (SystemException ex) {
            // CORBA system exceptions raised anywhere in the exchange are mapped into a
            // RemoteException, which the caller then handles through the declared throws clause.
            throw Util.mapSystemException(ex);
         }
      } else {
         // The servant lookup needs the remote interface's Class so the ORB can check that the
         // local servant implements it.
         Class remoteType = remoteClass;
         if (remoteType == null) {
            try {
               remoteType = Class.forName("com.ibm.bpe.framework.MacroflowServicesRemote");
            } catch (ClassNotFoundException e) {
               throw new NoClassDefFoundError(e.getMessage());
            }

            remoteClass = remoteType;
         }

         // _servant_preinvoke returns null when the ORB cannot hand out the local servant for this
         // call. A non-null result must later be released by _servant_postinvoke.
         ServantObject so = this._servant_preinvoke("J_invokeUndoAction", remoteType);
         // On null the call starts over, and Util.isLocal is evaluated again to choose the branch.
         if (so == null) {
            return this._invokeUndoAction(atid, piid, data);
         } else {
            try {
               // Copying through the ORB gives the servant its own instances, which keeps RMI's
               // pass-by-value rule. Because the three arguments are copied in one call, an object
               // that more than one of them refers to stays shared among the copies.
               Object[] copies = Util.copyObjects(new Object[]{atid, piid, data}, this._orb());
               ATID atidCopy = (ATID)copies[0];
               PIID piidCopy = (PIID)copies[1];
               Serializable dataCopy = (Serializable)copies[2];
               InvocationResultB result = ((MacroflowServicesRemote)so.servant)._invokeUndoAction(atidCopy, piidCopy, dataCopy);
               // The result is copied back for the same reason, so the caller holds no object the
               // servant can still change.
               return (InvocationResultB)Util.copyObject(result, this._orb());
            } catch (Throwable ex) {
               // Exceptions are copied too, so what the caller receives shares no objects with the
               // servant.
               Throwable exCopy = (Throwable)Util.copyObject(ex, this._orb());
               // ProcessException keeps its checked type, just as on the remote path. Any other
               // throwable goes through Util.wrapException, which turns it into the
               // RemoteException that is thrown.
               if (exCopy instanceof ProcessException) {
                  throw (ProcessException)exCopy;
               }

               throw Util.wrapException(exCopy);
            } finally {
               // Runs whatever the outcome, pairing the preinvoke that handed out the servant.
               this._servant_postinvoke(so);
            }
         }
      }
   }

   /**
    * Three-argument overload that returns the PIID the servant produces. It uses the same remote
    * path, local path and exception handling as _invokeUndoAction.
    */
   public PIID wpc_invoke(QName qname, String name, WSIFMessage message) throws RemoteException, ProcessException {
      if (!Util.isLocal(this)) {
         try {
            InputStream in = null;
            try {
               // IIOP operation names cannot be overloaded, so this name encodes the parameter
               // types, with CORBA_WStringValue standing for a String parameter. The server must
               // dispatch on exactly this string.
               OutputStream out = (OutputStream)this._request("wpc_invoke__javax_xml_namespace_QName__CORBA_WStringValue__org_apache_wsif_WSIFMessage", true);
               Class qnameType = qnameClass;
               if (qnameType == null) {
                  try {
                     qnameType = Class.forName("javax.xml.namespace.QName");
                  } catch (ClassNotFoundException e) {
                     throw new NoClassDefFoundError(e.getMessage());
                  }

                  qnameClass = qnameType;
               }

               out.write_value(qname, qnameType);
               Class stringType = stringClass;
               if (stringType == null) {
                  try {
                     stringType = Class.forName("java.lang.String");
                  } catch (ClassNotFoundException e) {
                     throw new NoClassDefFoundError(e.getMessage());
                  }

                  stringClass = stringType;
               }

               // The String is written through write_value as a value type, which matches the
               // WStringValue in the operation name.
               out.write_value(name, stringType);
               Class messageType = wsifMessageClass;
               if (messageType == null) {
                  try {
                     messageType = Class.forName("org.apache.wsif.WSIFMessage");
                  } catch (ClassNotFoundException e) {
                     throw new NoClassDefFoundError(e.getMessage());
                  }

                  wsifMessageClass = messageType;
               }

               // message is written as a WSIFMessage value, not as an any. Its runtime object must
               // be Serializable, or the cast throws ClassCastException before the request is
               // sent.
               out.write_value((Serializable)message, messageType);
               in = (InputStream)this._invoke(out);
               Class piidType = piidClass;
               if (piidType == null) {
                  try {
                     piidType = Class.forName("com.ibm.bpe.api.PIID");
                  } catch (ClassNotFoundException e) {
                     throw new NoClassDefFoundError(e.getMessage());
                  }

                  piidClass = piidType;
               }

               return (PIID)in.read_value(piidType);
            } catch (ApplicationException ex) {
               in = (InputStream)ex.getInputStream();
               String id = in.read_string();
               if (id.equals("IDL:com/ibm/bpe/api/ProcessEx:1.0")) {
                  Class exceptionType = processExceptionClass;
                  if (exceptionType == null) {
                     try {
                        exceptionType = Class.forName("com.ibm.bpe.api.ProcessException");
                     } catch (ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                     }

                     processExceptionClass = exceptionType;
                  }

                  throw (ProcessException)in.read_value(exceptionType);
               }

               throw new UnexpectedException(id);
            } catch (RemarshalException ex) {
               // the request has to be sent again
               return this.wpc_invoke(qname, name, message);
            } finally {
               this._releaseReply(in);
            }
         } catch (SystemException ex) {
            throw Util.mapSystemException(ex);
         }
      } else {
         Class remoteType = remoteClass;
         if (remoteType == null) {
            try {
               remoteType = Class.forName("com.ibm.bpe.framework.MacroflowServicesRemote");
            } catch (ClassNotFoundException e) {
               throw new NoClassDefFoundError(e.getMessage());
            }

            remoteClass = remoteType;
         }

         ServantObject so = this._servant_preinvoke("wpc_invoke__javax_xml_namespace_QName__CORBA_WStringValue__org_apache_wsif_WSIFMessage", remoteType);
         if (so == null) {
            return this.wpc_invoke(qname, name, message);
         } else {
            try {
               // qname, name and message are copied together so the servant cannot change the
               // caller's objects.
               Object[] copies = Util.copyObjects(new Object[]{qname, name, message}, this._orb());
               QName qnameCopy = (QName)copies[0];
               String nameCopy = (String)copies[1];
               WSIFMessage messageCopy = (WSIFMessage)copies[2];
               PIID result = ((MacroflowServicesRemote)so.servant).wpc_invoke(qnameCopy, nameCopy, messageCopy);
               return (PIID)Util.copyObject(result, this._orb());
            } catch (Throwable ex) {
               Throwable exCopy = (Throwable)Util.copyObject(ex, this._orb());
               if (exCopy instanceof ProcessException) {
                  throw (ProcessException)exCopy;
               }

               throw Util.wrapException(exCopy);
            } finally {
               this._servant_postinvoke(so);
            }
         }
      }
   }

   /**
    * Six-argument overload that adds a reply context, an int and a second String. Its own mangled
    * operation name lets the server tell the two overloads apart.
    */
   public PIID wpc_invoke(QName qname, String name, WSIFMessage message, ReplyContextWrapper replyContext, int number, String text) throws ProcessException, RemoteException {
      if (!Util.isLocal(this)) {
         try {
            InputStream in = null;
            try {
               // Each extra parameter type is appended to the name, so changing the Java signature
               // also changes what the server must match.
               OutputStream out = (OutputStream)this._request("wpc_invoke__javax_xml_namespace_QName__CORBA_WStringValue__org_apache_wsif_WSIFMessage__com_ibm_bpe_api_ReplyContextWrapper__long__CORBA_WStringValue", true);
               Class qnameType = qnameClass;
               if (qnameType == null) {
                  try {
                     qnameType = Class.forName("javax.xml.namespace.QName");
                  } catch (ClassNotFoundException e) {
                     throw new NoClassDefFoundError(e.getMessage());
                  }

                  qnameClass = qnameType;
               }

               out.write_value(qname, qnameType);
               Class stringType = stringClass;
               if (stringType == null) {
                  try {
                     stringType = Class.forName("java.lang.String");
                  } catch (ClassNotFoundException e) {
                     throw new NoClassDefFoundError(e.getMessage());
                  }

                  stringClass = stringType;
               }

               out.write_value(name, stringType);
               Class messageType = wsifMessageClass;
               if (messageType == null) {
                  try {
                     messageType = Class.forName("org.apache.wsif.WSIFMessage");
                  } catch (ClassNotFoundException e) {
                     throw new NoClassDefFoundError(e.getMessage());
                  }

                  wsifMessageClass = messageType;
               }

               out.write_value((Serializable)message, messageType);
               Class replyContextType = replyContextWrapperClass;
               if (replyContextType == null) {
                  try {
                     replyContextType = Class.forName("com.ibm.bpe.api.ReplyContextWrapper");
                  } catch (ClassNotFoundException e) {
                     throw new NoClassDefFoundError(e.getMessage());
                  }

                  replyContextWrapperClass = replyContextType;
               }

               // No cast is needed here, because ReplyContextWrapper's declared type already fits
               // write_value's Serializable parameter.
               out.write_value(replyContext, replyContextType);
               // A Java int maps to IDL long, a 32-bit integer, which explains write_long and the
               // __long__ in the operation name. For example, number 7 goes out as four raw bytes
               // with no value header.
               out.write_long(number);
               // text reuses the same stringClass cache as name; textType is only a local alias.
               Class textType = stringClass;
               if (textType == null) {
                  try {
                     textType = Class.forName("java.lang.String");
                  } catch (ClassNotFoundException e) {
                     throw new NoClassDefFoundError(e.getMessage());
                  }

                  stringClass = textType;
               }

               out.write_value(text, textType);
               in = (InputStream)this._invoke(out);
               Class piidType = piidClass;
               if (piidType == null) {
                  try {
                     piidType = Class.forName("com.ibm.bpe.api.PIID");
                  } catch (ClassNotFoundException e) {
                     throw new NoClassDefFoundError(e.getMessage());
                  }

                  piidClass = piidType;
               }

               return (PIID)in.read_value(piidType);
            } catch (ApplicationException ex) {
               in = (InputStream)ex.getInputStream();
               String id = in.read_string();
               if (id.equals("IDL:com/ibm/bpe/api/ProcessEx:1.0")) {
                  Class exceptionType = processExceptionClass;
                  if (exceptionType == null) {
                     try {
                        exceptionType = Class.forName("com.ibm.bpe.api.ProcessException");
                     } catch (ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                     }

                     processExceptionClass = exceptionType;
                  }

                  throw (ProcessException)in.read_value(exceptionType);
               }

               throw new UnexpectedException(id);
            } catch (RemarshalException ex) {
               // the request has to be sent again
               return this.wpc_invoke(qname, name, message, replyContext, number, text);
            } finally {
               this._releaseReply(in);
            }
         } catch (SystemException ex) {
            throw Util.mapSystemException(ex);
         }
      } else {
         Class remoteType = remoteClass;
         if (remoteType == null) {
            try {
               remoteType = Class.forName("com.ibm.bpe.framework.MacroflowServicesRemote");
            } catch (ClassNotFoundException e) {
               throw new NoClassDefFoundError(e.getMessage());
            }

            remoteClass = remoteType;
         }

         ServantObject so = this._servant_preinvoke("wpc_invoke__javax_xml_namespace_QName__CORBA_WStringValue__org_apache_wsif_WSIFMessage__com_ibm_bpe_api_ReplyContextWrapper__long__CORBA_WStringValue", remoteType);
         if (so == null) {
            return this.wpc_invoke(qname, name, message, replyContext, number, text);
         } else {
            try {
               // number is left out of the copy array because an int already passes by value. The
               // five objects are copied in one call, so any references shared among them stay
               // shared.
               Object[] copies = Util.copyObjects(new Object[]{qname, name, message, replyContext, text}, this._orb());
               QName qnameCopy = (QName)copies[0];
               String nameCopy = (String)copies[1];
               WSIFMessage messageCopy = (WSIFMessage)copies[2];
               ReplyContextWrapper replyContextCopy = (ReplyContextWrapper)copies[3];
               String textCopy = (String)copies[4];
               // number goes to the servant directly, alongside the five copied objects.
               PIID result = ((MacroflowServicesRemote)so.servant).wpc_invoke(qnameCopy, nameCopy, messageCopy, replyContextCopy, number, textCopy);
               return (PIID)Util.copyObject(result, this._orb());
            } catch (Throwable ex) {
               Throwable exCopy = (Throwable)Util.copyObject(ex, this._orb());
               if (exCopy instanceof ProcessException) {
                  throw (ProcessException)exCopy;
               }

               throw Util.wrapException(exCopy);
            } finally {
               this._servant_postinvoke(so);
            }
         }
      }
   }

   /**
    * Takes no arguments and declares no application exception, so both of its paths are the
    * shortest in the class.
    */
   public String wpc_getTemplateName() throws RemoteException {
      if (!Util.isLocal(this)) {
         try {
            InputStream in = null;
            try {
               // Nothing is written after the request header, so the plain portable OutputStream
               // is enough. The CORBA 2.3 stream type is needed only to read the reply value.
               org.omg.CORBA.portable.OutputStream out = this._request("wpc_getTemplateName", true);
               in = (InputStream)this._invoke(out);
               Class stringType = stringClass;
               if (stringType == null) {
                  try {
                     stringType = Class.forName("java.lang.String");
                  } catch (ClassNotFoundException e) {
                     throw new NoClassDefFoundError(e.getMessage());
                  }

                  stringClass = stringType;
               }

               // The String comes back through read_value, the same way the other methods send
               // their Strings.
               return (String)in.read_value(stringType);
            } catch (ApplicationException ex) {
               in = (InputStream)ex.getInputStream();
               String id = in.read_string();
               // With no declared user exceptions, every user-exception reply becomes an
               // UnexpectedException carrying the received ID.
               throw new UnexpectedException(id);
            } catch (RemarshalException ex) {
               // the request has to be sent again
               return this.wpc_getTemplateName();
            } finally {
               this._releaseReply(in);
            }
         } catch (SystemException ex) {
            throw Util.mapSystemException(ex);
         }
      } else {
         Class remoteType = remoteClass;
         if (remoteType == null) {
            try {
               remoteType = Class.forName("com.ibm.bpe.framework.MacroflowServicesRemote");
            } catch (ClassNotFoundException e) {
               throw new NoClassDefFoundError(e.getMessage());
            }

            remoteClass = remoteType;
         }

         ServantObject so = this._servant_preinvoke("wpc_getTemplateName", remoteType);
         if (so == null) {
            return this.wpc_getTemplateName();
         } else {
            try {
               // The servant's String is returned without a copy. There are no arguments to copy,
               // and a String is immutable, so sharing it cannot pass changes either way.
               return ((MacroflowServicesRemote)so.servant).wpc_getTemplateName();
            } catch (Throwable ex) {
               Throwable exCopy = (Throwable)Util.copyObject(ex, this._orb());
               // No checked application exception is declared, so every throwable from the servant
               // is copied and then converted by Util.wrapException.
               throw Util.wrapException(exCopy);
            } finally {
               this._servant_postinvoke(so);
            }
         }
      }
   }
}
