package com.ibm.portal.state.accessors.url;

import com.ibm.portal.state.Constants;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.accessors.AccessorFactory;
import com.ibm.portal.state.accessors.exceptions.ResourceUrlException;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.exceptions.CannotCloneDocumentModelException;
import com.ibm.portal.state.exceptions.CannotCreateDocumentException;
import com.ibm.portal.state.exceptions.InvalidConstantException;
import com.ibm.portal.state.exceptions.StateException;

import java.util.Locale;

import javax.ccpp.Profile;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface URLAccessorFactory extends AccessorFactory {

	/**
	 * @deprecated use {@link #newResourceURL(HttpServletRequest, HttpServletResponse)}
	 * 
	 * Creates an new {@link ResourceURLAccessor} instance to access resource URLs.
	 * 
	 * @param httpServletRequest
	 *            the current {@link HttpServletRequest} instance.
	 * @return an {@link ResourceURLAccessor} instance
	 * @throws StateNotInRequestException
	 * @throws ResourceUrlException
	 */
	@Deprecated
	public ResourceURLAccessor newResourceURL(HttpServletRequest httpServletRequest) throws StateNotInRequestException, ResourceUrlException;

	/**
	 * Creates an new {@link ResourceURLAccessor} instance to access resource URLs.
	 * 
	 * @param httpServletRequest
	 *            the current {@link HttpServletRequest} instance.
	 * @param httpServletResponse
	 *            the current {@link HttpServletResponse} instance.
	 * @return an {@link ResourceURLAccessor} instance
	 * @throws ResourceUrlException
	 */
	public ResourceURLAccessor newResourceURL(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) throws ResourceUrlException;

	/**
	 * @deprecated use {@link #newResourceURL(HttpServletRequest, HttpServletResponse)}
	 * 
	 * Creates an new {@link ResourceURLAccessor} instance to access resource URLs.
	 * 
	 * @param httpServletRequest
	 *            the current {@link HttpServletRequest} instance.
	 * @param stateHolder
	 *            the source state holder instance if not the current one.
	 * @param httpServletResponse
	 *            the current {@link HttpServletResponse} instance.
	 * @return an {@link ResourceURLAccessor} instance
	 * @throws ResourceUrlException
	 */
	@Deprecated
	public ResourceURLAccessor newResourceURL(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse, StateHolder stateHolder) throws ResourceUrlException;

	/**
	 * @deprecated use {@link #newResourceURL(HttpServletRequest, HttpServletResponse)}
	 * 
	 * Creates an new {@link ResourceURLAccessor} instance to access resource URLs.
	 * 
	 * @param httpServletRequest
	 *            the current {@link HttpServletRequest} instance.
	 * @param stateHolder
	 *            the source state holder instance if not the current one.
	 * @return an {@link ResourceURLAccessor} instance
	 * @throws ResourceUrlException
	 */
	@Deprecated
	public ResourceURLAccessor newResourceURL(HttpServletRequest httpServletRequest, StateHolder stateHolder) throws ResourceUrlException;

	/**
	 * Creates an new {@link ResourceURLAccessor} instance to access resource URLs. This method creates an accessor independent of any {@link HttpServletRequest} instance. In order to create the {@link ResourceURLAccessor}
	 * independent from an {@link HttpServletRequest}, all the preferences hint about the target URL should be provided as parameters to this method (i.e. preferred client locale, the ccpp profile, use of ssl)
	 * 
	 * @param serverContext
	 *            the server context used to create the URLs
	 * @param locale
	 *            the locale of the resources to return
	 * @param profile
	 *            the ccpp profile of the target client. WPS will try to select the most appropriate resources based on this profiles
	 * @param secure
	 *            must return secure (ssl) URLs or not ?
	 * @return a {@link ResourceURLAccessor} instance to access URLs for the specified preference hints
	 * @throws ResourceUrlException
	 */
	public ResourceURLAccessor newResourceURL(ServerContext serverContext, Locale locale, Profile profile, boolean secure) throws ResourceUrlException;

	/**
	 * @deprecated use {@link #newURL(HttpServletRequest, HttpServletResponse, Constants.Clone)}
	 * 
	 * Creates a new instance of {@link EngineURL} representing the current Portal URL document
	 * 
	 * @param httpServletRequest
	 *            well-known identifier of an HttpServletRequest instance
	 * @param clone
	 *            flag specifying whether the URL document should be cloned immediately after creation
	 * @return an instance of EngineURL with the current Portal URL document (clone)
	 * @throws CannotCloneDocumentModelException
	 * @throws CannotCreateDocumentException
	 * @throws StateNotInRequestException
	 * @throws InvalidConstantException
	 */
	@Deprecated
	public EngineURL newURL(HttpServletRequest httpServletRequest, Constants.Clone clone) throws CannotCloneDocumentModelException, CannotCreateDocumentException,
			StateNotInRequestException, InvalidConstantException;

	/**
	 * Creates a new instance of {@link EngineURL} representing the current Portal URL document
	 * 
	 * @param httpServletRequest
	 *            well-known identifier of an HttpServletRequest instance
	 * @param httpServletResponse
	 *            well-known identifier of an HttpServletResponse instance
	 * @param clone
	 *            flag specifying whether the URL document should be cloned immediately after creation
	 * @return an instance of EngineURL with the current Portal URL document (clone)
	 * @throws CannotCloneDocumentModelException
	 * @throws CannotCreateDocumentException
	 * @throws StateNotInRequestException
	 * @throws InvalidConstantException
	 */
	public EngineURL newURL(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse, Constants.Clone clone) throws CannotCloneDocumentModelException, CannotCreateDocumentException,
			StateNotInRequestException, InvalidConstantException;

	/**
	 * Creates a new instance of {@link EngineURL} representing the state of the specified {@link StateHolder} instance within the specified server and URL context
	 * 
	 * @param httpServletRequest
	 *            well-known identifier of an HttpServletRequest instance
	 * @param httpServletResponse
	 *            well-known identifier of an HttpServletResponse instance
	 * @param serverContext
	 *            representation of the server
	 * @param context
	 *            an instance of URLContext
	 * @param inServer
	 *            specify whether the URL should be server relative
	 * @param absolute
	 *            specify if the URL should be in absolute or relative URL format
	 * @param stateHolder
	 *            a {@link StateHolder} instance whose internal state is used to create the new URL
	 * @param clone
	 *            flag specifying whether the URL document should be cloned immediately after creation
	 * @return an instance of EngineURL with the specified {@link StateHolder} instance (clone)
	 * @throws CannotCloneDocumentModelException
	 * @throws CannotCreateDocumentException
	 * @throws InvalidConstantException
	 */
	public EngineURL newURL(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse, ServerContext serverContext, URLContext context, boolean inServer,
			boolean absolute, StateHolder stateHolder, Constants.Clone clone) throws CannotCloneDocumentModelException, CannotCreateDocumentException,
			InvalidConstantException;

	/**
	 * Creates a new instance of {@link EngineURL} representing the state of the {@link StateHolder} instance associated with the current HTTP request
	 * 
	 * @param httpServletRequest
	 *            well-known identifier of an HttpServletRequest instance in the current HttpServletRequest
	 * @param httpServletResponse
	 *            well-known identifier of an HttpServletResponse instance
	 * @param stateHolder
	 *            well-known identifier of a StateHolder instance in the current HttpServletRequest
	 * @param clone
	 *            flag specifying whether the URL document should be cloned immediately after creation
	 * @return an instance of EngineURL with the specified {@link StateHolder} instance (clone)
	 * @throws CannotCloneDocumentModelException
	 * @throws CannotCreateDocumentException
	 * @throws InvalidConstantException
	 */
	public EngineURL newURL(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse, StateHolder stateHolder, Constants.Clone clone) throws CannotCloneDocumentModelException,
			CannotCreateDocumentException, InvalidConstantException;

	/**
	 * Creates a new instance of {@link EngineURL} representing the state of the {@link StateHolder} instance associated with the current HTTP request
	 * 
	 * @param httpServletRequest
	 *            well-known identifier of an HttpServletRequest instance in the current HttpServletRequest
	 * @param httpServletResponse
	 *            well-known identifier of an HttpServletResponse instance
	 * @param stateHolder
	 *            well-known identifier of a StateHolder instance in the current HttpServletRequest
	 * @param context
	 *            an instance of URLContext
	 * @param clone
	 *            flag specifying whether the URL document should be cloned immediately after creation
	 * @return an instance of EngineURL with the specified {@link StateHolder} instance (clone)
	 * @throws CannotCloneDocumentModelException
	 * @throws CannotCreateDocumentException
	 * @throws InvalidConstantException
	 */
	public EngineURL newURL(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse, StateHolder stateHolder, URLContext context, Constants.Clone clone) throws CannotCloneDocumentModelException,
			CannotCreateDocumentException, InvalidConstantException;

	/**
	 * Creates a new instance of {@link EngineURL} representing the current Portal URL document
	 * 
	 * @param httpServletRequest
	 *            well-known identifier of an HttpServletRequest instance
	 * @param httpServletResponse
	 *            well-known identifier of an HttpServletResponse instance
	 * @param context
	 *            an instance of URLContext
	 * @param clone
	 *            flag specifying whether the URL document should be cloned immediately after creation
	 * @return an instance of EngineURL with the current Portal URL document (clone)
	 * @throws CannotCloneDocumentModelException
	 * @throws CannotCreateDocumentException
	 * @throws StateNotInRequestException
	 * @throws InvalidConstantException
	 */
	public EngineURL newURL(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse, URLContext context, Constants.Clone clone) throws CannotCloneDocumentModelException, CannotCreateDocumentException,
			StateNotInRequestException, InvalidConstantException;

	/**
	 * @deprecated use {@link #newURL(HttpServletRequest, HttpServletResponse, StateHolder, Constants.Clone)}
	 * 
	 * Creates a new instance of {@link EngineURL} representing the state of the {@link StateHolder} instance associated with the current HTTP request
	 * 
	 * @param httpServletRequest
	 *            well-known identifier of an HttpServletRequest instance in the current HttpServletRequest
	 * @param stateHolder
	 *            well-known identifier of a StateHolder instance in the current HttpServletRequest
	 * @param clone
	 *            flag specifying whether the URL document should be cloned immediately after creation
	 * @return an instance of EngineURL with the specified {@link StateHolder} instance (clone)
	 * @throws CannotCloneDocumentModelException
	 * @throws CannotCreateDocumentException
	 * @throws InvalidConstantException
	 */
	@Deprecated
	public EngineURL newURL(HttpServletRequest httpServletRequest, StateHolder stateHolder, Constants.Clone clone) throws CannotCloneDocumentModelException, CannotCreateDocumentException,
			InvalidConstantException;

	/**
	 * @deprecated use {@link #newURL(HttpServletRequest, HttpServletResponse, StateHolder, URLContext, Constants.Clone)}
	 * 
	 * Creates a new instance of {@link EngineURL} representing the state of the {@link StateHolder} instance associated with the current HTTP request
	 * 
	 * @param httpServletRequest
	 *            well-known identifier of an HttpServletRequest instance in the current HttpServletRequest
	 * @param stateHolder
	 *            well-known identifier of a StateHolder instance in the current HttpServletRequest
	 * @param context
	 *            an instance of URLContext
	 * @param clone
	 *            flag specifying whether the URL document should be cloned immediately after creation
	 * @return an instance of EngineURL with the specified {@link StateHolder} instance (clone)
	 * @throws CannotCloneDocumentModelException
	 * @throws CannotCreateDocumentException
	 * @throws InvalidConstantException
	 */
	@Deprecated
	public EngineURL newURL(HttpServletRequest httpServletRequest, StateHolder stateHolder, URLContext context, Constants.Clone clone) throws CannotCloneDocumentModelException,
			CannotCreateDocumentException, InvalidConstantException;

	/**
	 * @deprecated use {@link #newURL(HttpServletRequest, HttpServletResponse, URLContext, Constants.Clone)}
	 * 
	 * Creates a new instance of {@link EngineURL} representing the current Portal URL document
	 * 
	 * @param httpServletRequest
	 *            well-known identifier of an HttpServletRequest instance
	 * @param context
	 *            an instance of URLContext
	 * @param clone
	 *            flag specifying whether the URL document should be cloned immediately after creation
	 * @return an instance of EngineURL with the current Portal URL document (clone)
	 * @throws CannotCloneDocumentModelException
	 * @throws CannotCreateDocumentException
	 * @throws StateNotInRequestException
	 * @throws InvalidConstantException
	 */
	@Deprecated
	public EngineURL newURL(HttpServletRequest httpServletRequest, URLContext context, Constants.Clone clone) throws CannotCloneDocumentModelException, CannotCreateDocumentException,
			StateNotInRequestException, InvalidConstantException;

	/**
	 * Creates a new instance of {@link EngineURL} representing the state of the specified document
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
	 * @return an instance of EngineURL with the specified {@link StateHolder} instance (clone)
	 * @throws CannotCloneDocumentModelException
	 * @throws CannotCreateDocumentException
	 * @throws InvalidConstantException
	 */
	public EngineURL newURL(ServerContext serverContext, boolean inServer, boolean absolute, StateHolder stateHolder, Constants.Clone clone) throws CannotCloneDocumentModelException,
			CannotCreateDocumentException, InvalidConstantException;

	/**
	 * Creates a new instance of {@link ServerContext} representing this WPS server context and thus allow to generate URLs immediately without any HttpServletRequest instance.
	 * 
	 * @param httpServletRequest
	 *            httpServletRequest used to extract default values for the server context
	 * @return an instance of {@link ServerContext}
	 * @throws StateException
	 */
	public ServerContext newServerContext(HttpServletRequest httpServletRequest) throws StateException;


	/**
	 * Creates a new instance of {@link EngineURL} representing the state of the specified document within the specified URL context
	 * 
	 * @param serverContext
	 *            representation of the server
	 * @param context
	 *            an instance of URLContext
	 * @param inServer
	 *            specify whether the URL should be server relative
	 * @param absolute
	 *            specify if the URL should be in absolute or relative URL format
	 * @param stateHolder
	 *            a {@link StateHolder} instance whose internal state is used to create the new URL
	 * @param clone
	 *            flag specifying whether the URL document should be cloned immediately after creation
	 * @return an instance of EngineURL with the specified {@link StateHolder} instance (clone)
	 * @throws CannotCloneDocumentModelException
	 * @throws CannotCreateDocumentException
	 * @throws InvalidConstantException
	 */
	public EngineURL newURL(ServerContext serverContext, URLContext context, boolean inServer, boolean absolute, StateHolder stateHolder, Constants.Clone clone) throws CannotCloneDocumentModelException, CannotCreateDocumentException,
			InvalidConstantException;

}
