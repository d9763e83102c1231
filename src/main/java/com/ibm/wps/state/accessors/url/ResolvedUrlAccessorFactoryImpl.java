/*
 * Builds EngineURLs from named state aliases. newURL looks the alias up in a JNDI context to get a
 * string, creates a URL from the current request through the Context's URLAccessorFactory, and
 * then has the InputMediator read that string into the URL's state. The string reaches the
 * mediator as the path info of a request proxy. Every merge on one factory reuses a single proxy
 * instance, which is reset before each read and disposed after it. Naming failures during lookup
 * surface as NlsAliasNameNotFoundException.
 */
package com.ibm.wps.state.accessors.url;

import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.InputMediator;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.exceptions.AliasNameNotFoundException;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.accessors.url.ResolvedUrlAccessFactory;
import com.ibm.portal.state.accessors.url.URLAccessorFactory;
import com.ibm.portal.state.exceptions.CannotCloneDocumentModelException;
import com.ibm.portal.state.exceptions.CannotCreateDocumentException;
import com.ibm.portal.state.exceptions.DocumentModelException;
import com.ibm.portal.state.exceptions.InputMediatorException;
import com.ibm.portal.state.exceptions.InvalidConstantException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.nls.accessors.exceptions.NlsAliasNameNotFoundException;
import com.ibm.wps.state.parsers.ResettableHttpServletRequest;
import com.ibm.wps.state.utils.Disposer;

import java.io.IOException;
import java.util.Enumeration;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.naming.NoInitialContextException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ResolvedUrlAccessorFactoryImpl implements ResolvedUrlAccessFactory {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Wraps a real request but answers getPathInfo with the string it was reset with, so the
     * mediator parses the alias value as if it were the request path.
     */
    protected static class RequestProxy extends ResettableHttpServletRequest {
        protected String pathInfo;
        public void dispose(){
            // The path is cleared before the wrapped request is released by the superclass.
            this.pathInfo = null;
            super.dispose();
        }

        public String getPathInfo() {
            return this.pathInfo;
        }

        /**
         * The request is reset first, then the path is stored; both must be set before the proxy
         * is handed to the mediator.
         */
        public void reset(HttpServletRequest req, String pathInfo){
            reset(req);
            this.pathInfo = pathInfo;
        }
    }
	/**
	 * Supplies the mediator and the URL factory; both are fetched from it on every use rather than
	 * cached.
	 */
	public static interface Context {
		InputMediator getInputMediator();
		URLAccessorFactory getURLAccessorFactory();
	}

	/**
	 * Every URL this class creates is made with this empty-copy setting.
	 */
	protected final static com.ibm.portal.state.Constants.Clone DEFAULT_COPY =  com.ibm.portal.state.Constants.EMPTY_COPY;
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(ResolvedUrlAccessorFactoryImpl.class);

	/**
	 * Walks each component of ctxName, as parsed by the parent's own name parser, and descends
	 * into it, creating a subcontext whenever the lookup throws any NamingException. For example,
	 * with a slash-separated parser "portal/url/template" gives three steps. An empty name returns
	 * parent itself; a bound object that is not a Context fails the cast.
	 */
	public static javax.naming.Context createContext(String ctxName, javax.naming.Context parent) throws NamingException {
		javax.naming.Context ret = parent;
	    Enumeration ctx = parent.getNameParser("").parse(ctxName).getAll();
		while(ctx.hasMoreElements()) {
			String sub = (String) ctx.nextElement();
            try {
				ret = (javax.naming.Context) ret.lookup(sub);
            } catch (NamingException ex) {
				ret = ret.createSubcontext(sub);
			}
		}

		return ret;
	}

	/**
	 * JNDI name used by the one-argument constructor for alias lookups.
	 */
	public static String defaultContext() {
		return "portal/url/template";
	}

	/**
	 * One shared instance per factory; newRequest returns this same object each time instead of a
	 * new one.
	 */
	protected final RequestProxy proxy = new RequestProxy();
	/**
	 * May be null, in which case every lookup throws NoInitialContextException, which newURL turns
	 * into an alias-not-found error.
	 */
	protected final String jndiCtxName;
	protected final Context ctx;
	public ResolvedUrlAccessorFactoryImpl(Context ctx){
        this(ResolvedUrlAccessorFactoryImpl.defaultContext(),ctx);
    }
    public ResolvedUrlAccessorFactoryImpl(String jndiCtxName,Context ctx){
		super();
		this.ctx = ctx;
        this.jndiCtxName = jndiCtxName;
		if (LOGGER.isLogging(110)) {
			LOGGER.text(110, "ResolvedUrlAccessorFactoryImpl", "Initialized with JNDI context {0}.", new Object[] { this.jndiCtxName });
		}
	}

	/**
	 * Holds no caches, so there is nothing to compact.
	 */
	public void compact(){
	}

	protected InputMediator getInputMediator(){
		return this.ctx.getInputMediator();
	}

	protected URLAccessorFactory getURLAccessorFactory(){
		return this.ctx.getURLAccessorFactory();
	}

	/**
	 * Opens a new InitialContext per lookup, finds the configured context, then the alias inside
	 * it. A bound value that is not a String yields null, while an unbound name throws. Both
	 * contexts are closed in finally blocks, inner first, even when the lookup fails.
	 */
	private String internalLookupState(String name) throws javax.naming.NamingException {
		if (this.jndiCtxName != null) {
			final InitialContext ic = new InitialContext();
			try {
				javax.naming.Context ctx = (javax.naming.Context)(ic.lookup(this.jndiCtxName));
				try {
					Object val = ctx.lookup(name);
					if (val instanceof String) {
						return (String) val;
					} else {
						return null;
					}
				} finally {
					ctx.close();
				}
			} finally {
				ic.close();
			}
		} else {
			throw new NoInitialContextException();
		}
	}

	/**
	 * These two overloads only create the URL; the overloads taking a state_id also merge state
	 * into it.
	 */
	protected EngineURL internalNewURL(HttpServletRequest req,HttpServletResponse res) throws InvalidConstantException, CannotCloneDocumentModelException, CannotCreateDocumentException, StateNotInRequestException{
		return getURLAccessorFactory().newURL(req, res, DEFAULT_COPY);
	}

	protected EngineURL internalNewURL(HttpServletRequest req,HttpServletResponse res,StateHolder state) throws InvalidConstantException, CannotCloneDocumentModelException, CannotCreateDocumentException{
		return getURLAccessorFactory().newURL(req, res, state, DEFAULT_COPY);
	}

	protected EngineURL internalNewURL(HttpServletRequest req,HttpServletResponse res,StateHolder state,String state_id) throws InvalidConstantException, CannotCloneDocumentModelException, CannotCreateDocumentException, InputMediatorException, IOException{
		return mergeState(req,internalNewURL(req, res, state), state_id);
	}

	/**
	 * This is the overload newURL reaches, since lookupState returns a String: the URL is built
	 * from the request's current state and the alias value is merged over it.
	 */
	protected EngineURL internalNewURL(HttpServletRequest req,HttpServletResponse res,String state_id) throws InvalidConstantException, CannotCloneDocumentModelException, CannotCreateDocumentException, StateNotInRequestException, InputMediatorException, IOException{
		return mergeState(req,internalNewURL(req, res), state_id);
	}

	private String lookupState(String name) throws NamingException {
		String val = internalLookupState(name);
		if (LOGGER.isLogging(110)) {
			LOGGER.text(110, "lookupState", "Lookup result for alias {0} is {1}.", new Object[] { name, val });
		}
		return val;
	}

	/**
	 * tmp holds the URL until the merge succeeds. If the read throws, the finally block disposes
	 * the half-built URL; on success tmp is nulled, so the returned URL is not disposed.
	 */
	protected EngineURL mergeState(HttpServletRequest req,EngineURL url,String state_id) throws InputMediatorException, IOException{
		EngineURL tmp = url;
        try {
        	mergeState(req, url.getState(), state_id);
            tmp = null;
            return url;
        } finally {
            Disposer.dispose(tmp);
        }
	}

	/**
	 * The proxy is disposed in finally so its path and request are released even when the mediator
	 * fails.
	 */
	protected void mergeState(HttpServletRequest req,StateHolderController state,String state_id) throws InputMediatorException, IOException{
        final ResettableHttpServletRequest proxy = newRequest(state_id, req);
        try {
        	getInputMediator().read(proxy, state);
        } finally {
            proxy.dispose();
        }
	}

    protected ResettableHttpServletRequest newRequest(String state_id, HttpServletRequest req) {
        this.proxy.reset(req, state_id);
        return this.proxy;
    }

	/**
	 * Resolves the alias to its stored string, then builds and merges the URL; a null lookup
	 * result reaches the proxy as a null path.
	 */
	public EngineURL newURL(HttpServletRequest req,HttpServletResponse res,String state_id,com.ibm.portal.state.Constants.Merge merge) throws AliasNameNotFoundException, InputMediatorException, StateNotInRequestException, DocumentModelException, IOException{
		try{
			return internalNewURL(req, res, lookupState(state_id));
		}catch(NamingException t){
			throw new NlsAliasNameNotFoundException(state_id, t);
		}
	}

	/**
	 * Passes a null response through to the URL accessor factory.
	 */
	public EngineURL newURL(HttpServletRequest req,String state_id,com.ibm.portal.state.Constants.Merge merge) throws AliasNameNotFoundException, InputMediatorException, StateNotInRequestException, DocumentModelException, IOException{
		return newURL(req, null, state_id, merge);
	}
}
