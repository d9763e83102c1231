package com.ibm.ws.rest.services.filter;

/**
 * Checked exception raised for any filter expression that fits neither the in form nor the eq
 * form.
 */
public class QueryFilterException extends Exception 
{
	private static final long serialVersionUID = -6601335259508417241L;

	public QueryFilterException() 
	{
		super();
	}

	public QueryFilterException(String s) 
	{
		super(s);
	}

	public QueryFilterException(Throwable cause) 
	{
		super(cause);
	}
	
	public QueryFilterException(String s, Throwable cause) 
	{
		super(s, cause);
	}
	

}
