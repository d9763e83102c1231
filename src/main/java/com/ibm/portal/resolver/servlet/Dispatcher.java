package com.ibm.portal.resolver.servlet;

import com.ibm.portal.Disposable;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;

/**
 * Callers pick the byte overload or the character overload to match the output they already hold.
 * Being Disposable, an instance should be disposed once its includes are done.
 */
public interface Dispatcher extends Disposable {

	/**
	 * Include the output of the given request dispatcher into the out stream.
	 * <p> 
	 * @param out the OutputStream to write to
	 * @param urlDispatcher the url dispatcher to include
	 */
	public void include( OutputStream out, RequestDispatcher urlDispatcher )
		throws ServletException, IOException;
	
	/**
	 * Include the output of the given request dispatcher into the out writer.
	 * <p> 
	 * @param out the Writer to write to
	 * @param urlDispatcher the url dispatcher to include
	 */
	public void include( Writer out, RequestDispatcher urlDispatcher)
		throws ServletException, IOException;


}
