package com.ibm.wps.scripting.util.command;

import com.ibm.wps.scripting.wire.MethodWrapper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * A helper class to find the right method for a command interface.
 */
public final class CommandMethodLookup
{
	public static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, " +
		"(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Retrieves the parameter types of the method <code>aMethod</code> in
	 * command <code>cmd</code>.
	 * 
	 * @param cmd
	 *            a command interface
	 * @param aMethod
	 *            a method of this command
	 * @return the types of the parameters
	 * @throws NoSuchMethodException
	 *             if the method is not found in the command device semantics
	 */
	public static Class[] getParameterTypes(Class cmd, MethodWrapper aMethod) throws NoSuchMethodException
	{
		// A null cmd or aMethod throws NullPointerException here, before any lookup.
		Method ret = check(cmd, aMethod);
		if (ret == null)
			throw new NoSuchMethodException("Method " + aMethod.toString() + " not found in interface " + cmd);
		return ret.getParameterTypes();
	}

	/**
	 * Retrieves the return type of the method <code>aMethod</code> of
	 * command <code>cmd</code>.
	 * 
	 * @param cmd
	 *            a command interface
	 * @param aMethod
	 *            a method of this command
	 * @return the type of the result
	 * @throws NoSuchMethodException
	 *             if the method is not found in the command device semantics
	 */
	public static Class getReturnType(Class cmd, MethodWrapper aMethod) throws NoSuchMethodException
	{
		Method ret = check(cmd, aMethod);
		if (ret == null)
			throw new NoSuchMethodException("Method " + aMethod.toString() + " not found in command " + cmd);
		return ret.getReturnType();
	}

	/**
	 * Retrieves the result methods of a command: the non-void methods without
	 * parameters of its implemented interfaces, except isReadyToCallExecute.
	 * 
	 * @param cmd
	 *            a command interface
	 * @return all the result methods in this command
	 */
	public static Method[] getResultMethods(Class cmd)
	{
		List array = new ArrayList();
		// Only the interfaces cmd declares directly are scanned, but getMethods on each also
		// returns inherited methods. If two of them share a superinterface, the same method is
		// returned by both, so a method already collected is skipped.
		Class[] implIfces = cmd.getInterfaces();
		for (int i = 0; i < implIfces.length; i++)
		{
			Method[] allMethods = implIfces[i].getMethods();
			for (int k = 0; k < allMethods.length; k++)
			{
				Method m = allMethods[k];
				if (!void.class.equals(m.getReturnType()))
				{
					String mn = m.getName();
					// A result method returns a value, takes no parameters and is not named
					// isReadyToCallExecute.
					if (!mn.equals("isReadyToCallExecute") && (m.getParameterTypes().length == 0) && !array.contains(m))
						array.add(m);
				}

			}

		}

		return (Method[]) array.toArray(new Method[0]);
	}

	/**
	 * Internal. Checks if a method is part of a command interface.
	 * 
	 * @param cmd
	 *            a command interface
	 * @param aMethod
	 *            a method to check
	 * @return the method found in command <code>cmd</code> or <code>null</code>
	 * @throws NullPointerException
	 *             if null values were found for cmd or aMethod
	 */
	private static Method check(Class cmd, MethodWrapper aMethod)
	{
		Method ret = null;
		Method[] methods = cmd.getMethods();
		// The loop stops at the first match. Names are compared first so a MethodWrapper is only
		// built for methods with the same name.
		for (int i = 0; (i < methods.length) && (ret == null); i++)
		{
			Method m = methods[i];
			if (m.getName().equals(aMethod.getMethodName()))
			{
				MethodWrapper mw = new MethodWrapper(m);
				if (aMethod.equals(mw))
					ret = m;
			}
		}
		return ret;
	}
}
