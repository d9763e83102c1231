package com.ibm.jsw.taglib;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.Vector;

import javax.servlet.jsp.JspTagException;

/**
 * public class FileToJavaScriptConverter
 * 
 * Builds sorted lists of directory nodes, either from the file system or from
 * the path properties of model beans.
 */

public class FileToJavaScriptConverter {
	private static final String copyright =  "Licensed Materials - Property of Acme" + "\n\n" +
	"5724-B88" + "\n\n" +
	"\u00A9 Copyright Acme Ltd.  2001, 2002";

	//*************************************************************************************
	// The following is a class used internally by this class:
	//*************************************************************************************
	
	protected class treeNode {
		String		path;
		Vector		children;
		
		treeNode () {
			// Constructor
			children = new Vector();
		}
	}
	
	//*************************************************************************************
	// Methods to support getting lists of nodes for javascript
	//*************************************************************************************

	public static NodeWrapper[] getFileTree(String path) {
		TreeSet ts = new TreeSet();
		getDirectoryTree(path, ts);
		
		Iterator tsi = ts.iterator();
		NodeWrapper[] ja = new NodeWrapper[ts.size()];
		int i = 0;
		
		while (tsi.hasNext()) {
			NodeWrapper n = (NodeWrapper)tsi.next();
			// Each path starts with the root as File normalised it. Root "/data" with child
			// "/data/a" gives "/a"; because File drops a trailing separator, root "/data/" gives
			// "a".
			ja[i] = new NodeWrapper(n.getPath().substring(path.length()));
			i++;
		}
		
		return(ja);
	}
	
	private static void getDirectoryTree(String path, TreeSet ts) {
		File f = new File(path);
		File[] entries = f.listFiles();
		
		// Not a readable directory
		if (entries == null) {
			// listFiles returns null both for a non-directory and on an I/O error, so that branch
			// is simply not walked.
			return;
		}
		
		for (int z = 0; z < entries.length; z++) {
			if (entries[z].isDirectory()) {
				ts.add(new NodeWrapper(entries[z].getPath()));
				getDirectoryTree(entries[z].getPath(), ts);
			}
		}
	}
	
	/**
	 * Reads pathProperty, and markDeletedProperty if present, from a bean or an array of beans.
	 * For an array, introspection uses the component type, so every element must have these
	 * getters. o must not be null.
	 */
	public static NodeWrapper[] getFileTreeFromModel(Object o, String pathProperty, String markDeletedProperty) throws JspTagException {
		Class c;
		NodeWrapper[] ja = new NodeWrapper[0];
		
		// Use the component type for arrays
		if (o.getClass().isArray()) {
			c = o.getClass().getComponentType();
		}
		else {
			c = o.getClass();
		}
		
		// Use introspection to get info on the bean:
		BeanInfo bi;
		
		try {
			bi = Introspector.getBeanInfo(c);
		} catch (IntrospectionException ie) {
			throw new JspTagException("Exception introspecting class " + c.getName() + ".");
		}
		
		// Use introspection to get array of properties of the bean:
		bi.getBeanDescriptor();
		PropertyDescriptor[] pd = bi.getPropertyDescriptors();
		
		// Find our two properties in list of properties:
		int i;
		PropertyDescriptor pathDescriptor = null;
		PropertyDescriptor markDeletedDescriptor = null;
		
		for (i = 0; i < pd.length; i++) {
			if (pd[i].getName().equals(pathProperty))
				pathDescriptor = pd[i];
				
			if (pd[i].getName().equals(markDeletedProperty))
				markDeletedDescriptor = pd[i];
		}
		
		// Only the path property is required. Without a mark-deleted property, every path is added
		// through the one-argument NodeWrapper.
		if (pathDescriptor == null) {
			throw new JspTagException("Specified path property not found in model.");
		}
		
		boolean simpleBoolean = false;
		Object[] d;
		Object[] data;
        
        //  treat single object like an array of size 1
		if (o.getClass().isArray()) {
			d = (Object[])o;
		}
		else {
			d = new Object[] { o };
		}
        data = d;
		    
		// Get sorted unique set of paths:
		TreeSet ts = new TreeSet();
		
		for (i = 0; i < data.length; i++) {
			
			if (markDeletedDescriptor == null) {
				// No deleted flag, so every path is included
				try {
					ts.add(new NodeWrapper((String)pathDescriptor.getReadMethod().invoke(data[i], new Object[] {})));
				} catch (IllegalAccessException iae) {
					throw new JspTagException("Illegal access calling " + pathDescriptor.getReadMethod().getName() + " method on class " + c.getName() +". Ensure method is public.");
				} catch (InvocationTargetException iae) {
					// The cause's stack trace is printed here because the JspTagException that
					// replaces it carries only a message.
					iae.printStackTrace();
					throw new JspTagException("Exception in " + pathDescriptor.getReadMethod().getName() + " method on class " + c.getName() +". Check error log.");
				}
			}
			else {
				// This is the case where we use a flag to indicate that the data is deleted.  This code below detects type and executes accordingly.
				try {
					// A primitive or Boolean flag is read as Boolean. A String flag is parsed by
					// new Boolean, so only "true" in any case counts as deleted, and null counts
					// as false.
					if (markDeletedDescriptor.getPropertyType().isPrimitive() || markDeletedDescriptor.getPropertyType() == Class.forName("java.lang.Boolean")) {
						try {
							simpleBoolean = Boolean.TRUE.equals((Boolean)markDeletedDescriptor.getReadMethod().invoke(data[i], new Object[] {}));
						} catch (IllegalAccessException iae) {
							throw new JspTagException("Illegal access calling " + markDeletedDescriptor.getReadMethod().getName() + " method on class " + c.getName() +". Ensure method is public.");
						} catch (InvocationTargetException iae) {
							iae.printStackTrace();
							throw new JspTagException("Exception in " + markDeletedDescriptor.getReadMethod().getName() + " method on class " + c.getName() +". Check error log.");
						}
					}
					else {
						if (markDeletedDescriptor.getPropertyType() == Class.forName("java.lang.String")) {
							try {
								simpleBoolean = (new Boolean((String)markDeletedDescriptor.getReadMethod().invoke(data[i], new Object[] {}))).booleanValue();
							} catch (IllegalAccessException iae) {
								throw new JspTagException("Illegal access calling " + markDeletedDescriptor.getReadMethod().getName() + " method on class " + c.getName() +". Ensure method is public.");
							} catch (InvocationTargetException iae) {
								iae.printStackTrace();
								throw new JspTagException("Exception in " + markDeletedDescriptor.getReadMethod().getName() + " method on class " + c.getName() +". Check error log.");
							}
						}					
					}
					
					try {
						ts.add(new NodeWrapper((String)pathDescriptor.getReadMethod().invoke(data[i], new Object[] {}), simpleBoolean));
					} catch (IllegalAccessException iae) {
						throw new JspTagException("Illegal access calling " + pathDescriptor.getReadMethod().getName() + " method on class " + c.getName() +". Ensure method is public.");
					} catch (InvocationTargetException iae) {
						iae.printStackTrace();
						throw new JspTagException("Exception in " + pathDescriptor.getReadMethod().getName() + " method on class " + c.getName() +". Check error log.");
					}
					
				} catch (ClassNotFoundException ce) {
				}
			}
      
		}
		
		// Populate javascript array with sorted collection:
		Iterator si = ts.iterator();
		// The order comes from the TreeSet; paths that NodeWrapper compares as equal appear only
		// once.
		ja = new NodeWrapper[ts.size()];
		i = 0;
		
		while (si.hasNext()) {
			
			ja[i] = (NodeWrapper)si.next();
			i++;

		} 

	   return ja;
	}
	
}
