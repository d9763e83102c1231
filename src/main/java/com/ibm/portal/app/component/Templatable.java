package com.ibm.portal.app.component;

import com.ibm.portal.ListModel;
import com.ibm.portal.app.exceptions.ComponentException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

/**
 * The caller passes in the streams. Both methods may throw IOException from them as well as
 * ComponentException.
 */
public interface Templatable
{
	/**
	 * This method is called to allow your to save the current properties you use in your
	 * create instance method in a object that will allow users within the app plugins
	 * community the same operation of creating into a new instance of your component
	 * allowing them to quickly enter common setting such as boards for an application for instance.
	 * 
	 * It is worth note that applications have security on reading of usage instances so all instances
	 * returned will be visible by the user.
	 * 
	 * The input to this method is the storage writer the content of which you will be authorative 
	 * for, you may create as many files as you like within this storage system.
	 * 
	 * The output is a list of parameters that will be stored for the user for you to later use when
	 * reading again from the storage.  The parameters returned will be of the same ordering as the example
	 * for <code>createParameters</code> in the <code>createInstance</code> method.
	 */
	public ListModel serializeToTemplate(String instanceID, Writer out) throws IOException, ComponentException;
	/**
	 * Reads content written by serializeToTemplate. The parameters are expected in the order that
	 * method's documentation describes for createInstance.
	 */
	public ListModel createFromTemplate(Reader reader, ListModel parameters) throws IOException, ComponentException;

}
