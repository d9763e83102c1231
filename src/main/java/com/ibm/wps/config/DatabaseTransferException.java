/*
 * Checked exception for failures during a database transfer that can carry another exception. When
 * one is wrapped, printStackTrace prints this message and then the wrapped exception's trace
 * instead of its own.
 */
package com.ibm.wps.config;

import java.io.PrintStream;
import java.io.PrintWriter;

public class DatabaseTransferException extends Exception{

	private static final long serialVersionUID = -2625915113644226656L;
	
	// An exception that we might want to wrap
	private Exception wrappedExc = null;
	
	public DatabaseTransferException(String messageKey){
		super(messageKey);
	}
	
	public DatabaseTransferException(String messageKey, Exception exc){
		super(messageKey);
		
		wrappedExc = exc;
	}
	
	public DatabaseTransferException(Exception exc){
		// The key and details are joined directly, so a SQLException with message "x" gives
		// "err.dbtransfer.exception.labelclass java.sql.SQLException: x".
		super(new StringBuffer("err.dbtransfer.exception.label").append(exc.getClass()).append(": ").append(exc.getMessage()).toString());
		
		wrappedExc = exc;		
	}
	
	public void printStackTrace(){
		printStackTrace(System.err);
	}
	
	public void printStackTrace(PrintStream ps){
		if(wrappedExc != null){
			ps.println(super.getMessage());
			wrappedExc.printStackTrace(ps);
		}else{
			super.printStackTrace(ps);
		}
	}
	
	public void printStackTrace(PrintWriter pw){
		if(wrappedExc != null){
			pw.println(super.getMessage());
			wrappedExc.printStackTrace(pw);
		}else{
			super.printStackTrace(pw);
		}		
	}	
}
