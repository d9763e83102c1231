/*
 * Declares a factory contract, extending AccessorFactory, that builds EngineUrlEx objects from a
 * servlet request, a StateHolder and a Clone constant. The four newURL overloads differ only in
 * whether they also take the servlet response and an allowed URLContext. Each declares the same
 * three checked exceptions, so callers handle failures alike whichever form they use.
 */
package com.ibm.wps.state.accessors.url;

import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.accessors.AccessorFactory;
import com.ibm.portal.state.accessors.url.URLContext;
import com.ibm.portal.state.exceptions.CannotCloneDocumentModelException;
import com.ibm.portal.state.exceptions.CannotCreateDocumentException;
import com.ibm.portal.state.exceptions.InvalidConstantException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Accessor factory that creates EngineUrlEx instances.
 */

public interface URLAccessorFactoryEx extends AccessorFactory
{
        /**
         * Fullest form without a URLContext; it receives both the request and the response.
         */
        EngineUrlEx newURL( HttpServletRequest request, HttpServletResponse httpServletResponse, StateHolder state, com.ibm.portal.state.Constants.Clone type )
		  throws CannotCloneDocumentModelException, CannotCreateDocumentException, InvalidConstantException;

        /**
         * Same as the previous overload, but without the response argument.
         */
        EngineUrlEx newURL( HttpServletRequest request, StateHolder state, com.ibm.portal.state.Constants.Clone type )
		  throws CannotCloneDocumentModelException, CannotCreateDocumentException, InvalidConstantException;

	/**
	 * Adds an allowed URLContext to the form that takes the response.
	 */
	EngineUrlEx newURL( HttpServletRequest request, HttpServletResponse httpServletResponse, StateHolder state, URLContext allowedContext, com.ibm.portal.state.Constants.Clone type )
		  throws CannotCloneDocumentModelException, CannotCreateDocumentException, InvalidConstantException;

	/**
	 * Takes the allowed URLContext but no response.
	 */
	EngineUrlEx newURL( HttpServletRequest request, StateHolder state, URLContext allowedContext, com.ibm.portal.state.Constants.Clone type )
		  throws CannotCloneDocumentModelException, CannotCreateDocumentException, InvalidConstantException;
}
