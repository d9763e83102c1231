package com.ibm.wps.scripting.server;

/**
 * Invalidates cached lists.
 */
public class InvalidationHook
{
	/** No public instances of this class please. */
	InvalidationHook() { }
	
//------------------------------------------------------------------------------------------------------------
//	PUBLIC INTERFACE
//------------------------------------------------------------------------------------------------------------
	
	/** 
	 * Invalidates the cached list of the portal's VPs.
	 */
	public static void invalidateVPModel()
	{
		// Invalidation is best effort: any exception, including from the lookup, is swallowed and
		// the caller is not told.
		try
		{
			Butler.getVPList( null ).invalidate();
		}
		catch( Exception e )
		{		}
	}
}
