/*
 * Canonicalizes strings through a synchronized map. The first instance seen for a value is stored
 * as both key and value and is returned for every later equal string.
 */
package com.ibm.wps.state.utils;

import java.util.HashMap;
import java.util.Map;

public class StringProvider
implements StringFactory
{
	public static boolean DEBUG = false;
	public static final StringFactory SINGLETON = new StringProvider();

	public static void check(String s1, String s2)
	{
		// Acts only on equal but distinct instances. It records whether each one is the canonical
		// copy, then prints the exception's stack trace instead of throwing it.
		if(s1.equals(s2) && (s1 != s2))
		{
			try
			{
				boolean b1 = SINGLETON.get(s1) == s1;
				boolean b2 = SINGLETON.get(s2) == s2;

				throw new IllegalStateException(s1 + "(" + b1 + ") and " +
											s2 + "(" + b2 + ") should be the same instance.");
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
	}

	protected final Map strings = new HashMap();
	public StringProvider()
	{
	}
	/* (non-Javadoc)
	 * @see com.ibm.wps.state.utils.StringFactory#get(java.lang.String)
	 */
	public synchronized String get(String value_)
	{
		String result = (String)strings.get(value_);
		if(result == null)
		{
			result = value_;
			strings.put(result, result);
		}
		return result;
	}
}
