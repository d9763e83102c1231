package com.ibm.sdcommons.net.http;

import com.ibm.sdcommons.err.Result;
import com.ibm.sdcommons.err.ResultProvider;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Thrown when an HTTP client call fails.
 * Compare {@link HttpClientResult}.
 */
public class HttpClientException
    extends Exception
    implements ResultProvider
{
    /**
     * Only the Result constructor sets this; every other constructor leaves it null.
     */
    private Result result;

    private static final Log Debug = LogFactory.getLog(HttpClientException.class);

    /**
     * Creates a client exception with a given message.
     * @param message message attached to the exception
     */
    public HttpClientException(String message)
    {
        super(message);
        this.result = null;
    }
    
    /**
     * Creates a client exception with a given message and cause.
     * @param message message attached to the exception
     * @param throwable cause of this exception
     */
    public HttpClientException(String message, Throwable throwable)
    {
        super(message, throwable);
        this.result = null;
    }
    
    /**
     * Creates a client exception caused by another throwable.
     * <p>The message is set to the string representation of the throwable.
     * @param throwable exception causing this exception 
     */
    public HttpClientException(Throwable throwable)
    {
        super(throwable);
        this.result = null;
    }

    /**
     * Creates an exception from a result object.
     * @param result result that this exception wraps 
     */
    public HttpClientException(Result result)
    {
        // The cause is the result's throwable, and the message is derived from it. A null result
        // fails with NullPointerException before anything is stored.
        super(result.getThrowable());
        this.result = result;
    }

    /**
     * Returns the result associated with this exception.
     * @return result associated with this exception
     */
    public Result getResult()
    {
        // Null for exceptions not created from a Result.
        return result;
    }
    
}
