/*
 * Describes a method by its name and the class names of its parameters, kept as strings, so a
 * method reference can be serialized where a reflection Method cannot. It can be built from names
 * directly or taken from a reflection Method. Equality and hashing use the name and the ordered
 * parameter names together.
 */
package com.ibm.wps.scripting.wire;

import java.util.ArrayList;
import java.util.List;

/**
 * Wire-able method descriptor. Replacement of java.lang.reflect.Method which is not
 * wire capable as is.
 */

public final class MethodWrapper implements java.io.Serializable
	{
   	public static final String COPYRIGHT = Copyright.LONG;
 
 private final String methodName;
 private final String[] param_types;

 public MethodWrapper(String name, String[] params)
 	{
 	this.methodName = name;
 	// A null parameter array becomes an empty one, so the count, hashCode, equals and toString
 	// loops never dereference a null array.
 	this.param_types = params != null ? params : new String[0];
 	}

 public MethodWrapper(java.lang.reflect.Method method)
 	{
 	this.methodName = method.getName();
 	Class cclasses[] = method.getParameterTypes();
 	List array = new ArrayList();
 	for (int i=0; i<cclasses.length; i++) array.add(cclasses[i].getName());
 	this.param_types = (String[]) array.toArray(new String[0]);
 	}
 	
 	// Accessors
 	 	
 	public final String getMethodName() { return methodName; }
 	public final int 		getNumOfParams () { return this.param_types.length; }
 	public final String getParamType (int pos) 
 			throws ArrayIndexOutOfBoundsException
 		{ return this.param_types[pos]; }
 		
 // Utils
 
 public final int hashCode()
 	{ 
 	int hc = methodName.hashCode();
 	// XOR ignores order, so foo(int, String) and foo(String, int) hash alike, while equals still
 	// tells them apart by position; two equal types cancel, so foo(int, int) hashes like a
 	// no-argument foo.
 	for (int i=0;i<param_types.length;i++) hc = hc ^ param_types[i].hashCode();
 	return hc;
 	}
 
 public final boolean equals(Object o)
 	{
 	if (this == o) return true;
 	if (o == null || !(o instanceof MethodWrapper)) return false;
 	MethodWrapper mw = (MethodWrapper)o;
 	boolean same = methodName.equals (mw.methodName) 
 				 && param_types.length == mw.param_types.length;
 	for (int i=0; same && i<param_types.length; i++) same = param_types[i].equals (mw.param_types[i]);
 	return same;
 	}
 	
 public final String toString()
 	{
 	StringBuffer sb = new StringBuffer();
 	sb.append(methodName);
 	sb.append("( ");
 	for (int i=0;i<param_types.length;i++)
 		{
 		if (i>0) sb.append(" , ");
 		sb.append(param_types[i]);
 		}
 	sb.append(" )");
 	return sb.toString();
 	}
	}
