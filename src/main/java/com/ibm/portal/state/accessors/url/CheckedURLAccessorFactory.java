package com.ibm.portal.state.accessors.url;

import com.ibm.portal.state.Constants;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.accesscheck.CheckedEngineURL;
import com.ibm.portal.state.accessors.AccessorFactory;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.exceptions.CannotCloneDocumentModelException;
import com.ibm.portal.state.exceptions.CannotCreateDocumentException;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.InvalidConstantException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Produces CheckedEngineURL instances. It is a separate AccessorFactory and not a subtype of
 * URLAccessorFactory, so code typed against one factory cannot be handed the other. Only the
 * overload taking request, response and clone flag declares StateNotInRequestException, because it
 * builds the URL from the current Portal URL document. The overloads given a StateHolder take
 * their state from it instead. The ServerContext overload needs no servlet request at all, and
 * inServer and absolute choose the URL form. Every overload also declares
 * UnknownAccessorTypeException and CannotInstantiateAccessorException, which the matching
 * URLAccessorFactory methods do not, so callers moving between the two factories must handle both.
 * A bare null as the second argument of a three-argument call does not compile, because it matches
 * both the HttpServletResponse and the StateHolder overloads; cast the null to pick one. Adding a
 * method here forces every implementing class to change.
 */
public interface CheckedURLAccessorFactory extends AccessorFactory {
	/**
	 * Creates a new instance of {@link CheckedEngineURL} representing the current Portal URL document
	 * 
	 * @param httpServletRequest
	 *            Well-known identifier of an {@link HttpServletRequest} associated with the current HTTP request
	 * @param httpServletResponse
	 *            Well-known identifier of an {@link HttpServletResponse} associated with the current HTTP request
	 * @param clone
	 *            flag specifying whether the URL document should be cloned immediately after creation
	 * @return
	 *         an instance of {@link CheckedEngineURL} with the current Portal URL document (clone)
	 * @throws StateNotInRequestException
	 * @throws CannotCloneDocumentModelException
	 * @throws UnknownAccessorTypeException
	 * @throws CannotInstantiateAccessorException
	 * @throws CannotCreateDocumentException
	 * @throws InvalidConstantException
	 */
	public CheckedEngineURL newURL(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse, Constants.Clone clone) throws StateNotInRequestException,
			CannotCloneDocumentModelException, UnknownAccessorTypeException, CannotInstantiateAccessorException, CannotCreateDocumentException,
			InvalidConstantException;

	/**
	 * Creates a new instance of {@link CheckedEngineURL} representing the state of the {@link StateHolder} instance associated with the current HTTP request
	 * 
	 * @param httpServletRequest
	 *            Well-known identifier of an {@link HttpServletRequest} associated with the current HTTP request
	 * @param httpServletResponse
	 *            Well-known identifier of an {@link HttpServletResponse} associated with the current HTTP request
	 * @param stateHolder
	 *            well-known identifier of a StateHolder instance in the current HttpServletRequest
	 * @param clone
	 *            flag specifying whether the URL document should be cloned immediately after creation
	 * @return
	 *         an instance of CheckedEngineURL with the specified {@link StateHolder} instance (clone)
	 * @throws CannotCloneDocumentModelException
	 * @throws UnknownAccessorTypeException
	 * @throws CannotInstantiateAccessorException
	 * @throws CannotCreateDocumentException
	 * @throws InvalidConstantException
	 */
	public CheckedEngineURL newURL(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse, StateHolder stateHolder, Constants.Clone clone)
			throws CannotCloneDocumentModelException, UnknownAccessorTypeException, CannotInstantiateAccessorException, CannotCreateDocumentException,
			InvalidConstantException;

	/**
	 * Creates a new instance of {@link CheckedEngineURL} representing the state of the {@link StateHolder} instance associated with the current HTTP request
	 * 
	 * @param httpServletRequest
	 *            Well-known identifier of an {@link HttpServletRequest} associated with the current HTTP request
	 * @param stateHolder
	 *            well-known identifier of a StateHolder instance in the current HttpServletRequest
	 * @param clone
	 *            flag specifying whether the URL document should be cloned immediately after creation
	 * @return
	 *         an instance of CheckedEngineURL with the specified {@link StateHolder} instance (clone)
	 * @throws CannotCloneDocumentModelException
	 * @throws UnknownAccessorTypeException
	 * @throws CannotInstantiateAccessorException
	 * @throws CannotCreateDocumentException
	 * @throws InvalidConstantException
	 */
	public CheckedEngineURL newURL(HttpServletRequest httpServletRequest, StateHolder stateHolder, Constants.Clone clone) throws CannotCloneDocumentModelException,
			UnknownAccessorTypeException, CannotInstantiateAccessorException, CannotCreateDocumentException, InvalidConstantException;

	/**
	 * Creates a new instance of {@link CheckedEngineURL} representing the state of the specified document
	 * 
	 * @param serverContext
	 *            representation of the server
	 * @param inServer
	 *            specify whether the URL should be server relative
	 * @param absolute
	 *            specify if the URL should be in absolute or relative URL format
	 * @param stateHolder
	 *            a {@link StateHolder} instance whose internal state is used to create the new URL
	 * @param clone
	 *            flag specifying whether the URL document should be cloned immediately after creation
	 * @return
	 *         an instance of {@link CheckedEngineURL} with the specified {@link StateHolder} instance (clone)
	 * @throws UnknownAccessorTypeException
	 * @throws CannotInstantiateAccessorException
	 * @throws CannotCloneDocumentModelException
	 * @throws CannotCreateDocumentException
	 * @throws InvalidConstantException
	 */
	public CheckedEngineURL newURL(ServerContext serverContext, boolean inServer, boolean absolute, StateHolder stateHolder, Constants.Clone clone)
			throws UnknownAccessorTypeException, CannotInstantiateAccessorException, CannotCloneDocumentModelException, CannotCreateDocumentException,
			InvalidConstantException;

}
