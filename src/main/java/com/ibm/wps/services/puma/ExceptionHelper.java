/*
 * Takes the cause of a PrivilegedActionException and rethrows it with its own type. The three
 * static methods follow the same pattern and differ only in which checked exception types they
 * recognize: rethrow1 handles RemoteException and WMMException, rethrow2 adds the entry, password,
 * multiple-entry and not-implemented exceptions, and rethrow3 adds the certificate-mapping ones. A
 * cause of any other type is logged and replaced by a new RemoteException.
 */
package com.ibm.wps.services.puma;

import com.ibm.websphere.wmm.exception.CertificateMapFailedException;
import com.ibm.websphere.wmm.exception.CertificateMapNotSupportedException;
import com.ibm.websphere.wmm.exception.EntryNotFoundException;
import com.ibm.websphere.wmm.exception.MultipleEntriesFoundException;
import com.ibm.websphere.wmm.exception.NotImplementedException;
import com.ibm.websphere.wmm.exception.PasswordCheckFailedException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.GeneralMessages;

import java.rmi.RemoteException;
import java.security.PrivilegedActionException;

public class ExceptionHelper {

    private static final Logger logger = LogManager.getLogManager().getLogger(ExceptionHelper.class);

	/**
	 * Declared to return Object, yet every path throws, so a call can stand where a value is
	 * required.
	 */
	static Object rethrow1(PrivilegedActionException ex)
		throws RemoteException, WMMException {

		// Pull actual exception out.
		Throwable t = ex.getCause();

		// Logs the cause before rethrowing only when logging is enabled; the unknown-type path
		// below logs it a second time regardless.
		if (logger.isLogging(112))
			logger.message(101, "rethrow1",
			   GeneralMessages.ERROR_UNEXPECTED_EXCEPTION_0, t );

 		// Rethrow exception by type.
		if (RemoteException.class.isInstance(t) )
			throw (RemoteException) t;
 		// Checks run in order and the first matching type is thrown; a null cause matches none of
 		// them and falls through to the generic RemoteException.
 		if (WMMException.class.isInstance(t) )
			throw (WMMException) t;
 		if (RuntimeException.class.isInstance(t) )
			throw (RuntimeException) t;

 		// This is a big problem - unknown exception occurred.
		logger.message(101, "rethrow1",
		 GeneralMessages.ERROR_UNEXPECTED_EXCEPTION_0, t );
 		// The new exception carries only this message, and the original cause is recorded only by
 		// the log call above; an Error cause also ends up here.
 		throw new RemoteException("Unidentified exception occured");
 		}

	static Object rethrow2(PrivilegedActionException ex)
		throws RemoteException, WMMException,EntryNotFoundException, PasswordCheckFailedException, MultipleEntriesFoundException, NotImplementedException 
		{

		// Pull actual exception out.
		Throwable t = ex.getCause();

		if (logger.isLogging(112))
			logger.message(101, "rethrow2",
			   GeneralMessages.ERROR_UNEXPECTED_EXCEPTION_0, t );

 		// Rethrow exception by type.
		if (RemoteException.class.isInstance(t) )
			throw (RemoteException) t;
 		if (WMMException.class.isInstance(t) )
			throw (WMMException) t;
		// Reached only for causes that are not WMMException instances, because the earlier test
		// throws those first.
		if (EntryNotFoundException.class.isInstance(t) )
			throw (EntryNotFoundException) t;
		if (PasswordCheckFailedException.class.isInstance(t) )
			throw (PasswordCheckFailedException) t;
		if (MultipleEntriesFoundException.class.isInstance(t) )
			throw (MultipleEntriesFoundException) t;
		if (NotImplementedException.class.isInstance(t) )
			throw (NotImplementedException) t;
 		if (RuntimeException.class.isInstance(t) )
			throw (RuntimeException) t;

 		// This is a big problem - unknown exception occurred.
		logger.message(101, "rethrow2",
		 GeneralMessages.ERROR_UNEXPECTED_EXCEPTION_0, t );
 		throw new RemoteException("Unidentified exception occured");
		
		
		}

	/**
	 * Same pattern, adding the two certificate-mapping exception types that
	 * DefaultWMMAccessBean.mapCertificate also declares.
	 */
	static Object rethrow3(PrivilegedActionException ex)
		throws RemoteException, CertificateMapNotSupportedException, CertificateMapFailedException, WMMException 
		{
		// Pull actual exception out.
		Throwable t = ex.getCause();

		if (logger.isLogging(112))
			logger.message(101, "rethrow3",
			   GeneralMessages.ERROR_UNEXPECTED_EXCEPTION_0, t );

 		// Rethrow exception by type.
		if (RemoteException.class.isInstance(t) )
			throw (RemoteException) t;
 		if (WMMException.class.isInstance(t) )
			throw (WMMException) t;
		if (CertificateMapNotSupportedException.class.isInstance(t) )
			throw (CertificateMapNotSupportedException) t;
		if (CertificateMapFailedException.class.isInstance(t) )
			throw (CertificateMapFailedException) t;
 		if (RuntimeException.class.isInstance(t) )
			throw (RuntimeException) t;

 		// This is a big problem - unknown exception occurred.
		logger.message(100, "rethrow3",
		 GeneralMessages.ERROR_UNEXPECTED_EXCEPTION_0, t );
 		throw new RemoteException("Unidentified exception occured");		
		
		

		}
	
	

	
	
}
