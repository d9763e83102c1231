package com.ibm.wps.state.phases.exceptions;

import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.state.phases.ServerContextFactory;

import javax.servlet.http.HttpServletRequest;

/**
 * A specialization of the <code>StateException</code> that
 * is thrown when a <code>ServerContextFactory</code> could not
 * create a <code>ServerContext</code> for a request.
 */
public abstract class ServerContextException extends StateException
{
    /**
     * Both are stored by reference; req is the servlet request that was being handled, not a copy.
     */
    protected final ServerContextFactory fct;
    protected final HttpServletRequest req;
    /**
     * Takes any Throwable as the cause, unlike the phase exceptions, which accept only Exception.
     */
    public ServerContextException(HttpServletRequest req,
                                   ServerContextFactory fct,
                                   Throwable cause)
    {
        super(cause);
        this.fct = fct;
        this.req = req;
    }
    
    /**
     * @return the <code>ServerContextFactory</code> which was unable to create a <code>ServerContext</code>.
     */
    public ServerContextFactory getServerContextFactory()
    {
        return fct;
    }
    
    /**
     * @return the <code>HttpServletRequest</code> for which a <code>ServerContext</code> could not be created.
     */
    public HttpServletRequest getRequest()
    {
        return req;
    }
    

}
