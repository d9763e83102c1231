/*
 * Exception for HTTP client failures that can also carry a Result; only the Result constructor
 * stores one, so the other constructors leave it null.
 */
package com.ibm.sdcommons.net.http;

import com.ibm.sdcommons.err.Result;
import com.ibm.sdcommons.err.ResultProvider;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The throwable wraps some {@link Result} which represents this exception.
 *
 */
public class HttpClientException extends Exception implements
		ResultProvider
{
	private Result result;
	private static final Log Debug = LogFactory.getLog(HttpClientException.class);
	
	public HttpClientException(String msg) {
		super(msg);
		this.result = null;
	}
	
	public HttpClientException(String msg, Throwable t) {
		super(msg, t);
		this.result = null;
	}
	
	public HttpClientException(Throwable t) {
		super(t);
		this.result = null;
	}

	/**
	 * The Result's throwable becomes this exception's cause, so r must not be null.
	 */
	public HttpClientException(Result r) {
		super(r.getThrowable());
		this.result = r;
	}
	/**
	 * {@inheritDoc}
	 */
	public Result getResult() {
		// Null unless this was built from a Result.
		return result;
	}
}
