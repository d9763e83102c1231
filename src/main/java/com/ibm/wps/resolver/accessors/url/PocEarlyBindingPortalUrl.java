/*
 * Writes a portal engine URL for this URL's URI, mode and parameters after the resolution service
 * has had a chance to adjust it. reset stores the state holder, URL context, clone type, factory,
 * digest and request context. writeURL asks the factory for an engine URL, using the state holder
 * when one is set. If isValid holds, it resolves into a bean seeded with that URL's state and
 * flags, then copies the resolved protected and secure flags back onto the URL. The URL is then
 * written and disposed, and state, URI-syntax and resolution exceptions are rethrown as
 * IOException subclasses.
 */
package com.ibm.wps.resolver.accessors.url;

import com.ibm.portal.resolver.Binding;
import com.ibm.portal.resolver.PocURL;
import com.ibm.portal.resolver.ResolutionService;
import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.URLFactory;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.accessors.url.URLContext;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.exceptions.CannotCloneDocumentModelException;
import com.ibm.portal.state.exceptions.CannotCreateDocumentException;
import com.ibm.portal.state.exceptions.InvalidConstantException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.utilities.streams.Writable;
import com.ibm.wps.resolver.helper.MapHelper;
import com.ibm.wps.resolver.helper.ResolvedBean;
import com.ibm.wps.resolver.servlet.exceptions.ResolutionIOException;
import com.ibm.wps.resolver.servlet.exceptions.URISyntaxIOException;
import com.ibm.wps.state.nls.exceptions.NlsStateIOException;

import java.io.IOException;
import java.io.Writer;
import java.net.URISyntaxException;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A URL based on WebSphere Portal packages that also includes early binding.
 */
public class PocEarlyBindingPortalUrl extends PocURLBase 
        implements Writable, StateHolder, PocURL, Constants
{

	/** The COPYRIGHT field */
	protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
    "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - " +
    "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/** The LOG_CLASS field */
	private static final String LOG_CLASS = PocEarlyBindingPortalUrl.class.getName();

	/** The LOGGER field */
	private static final Logger LOGGER = Logger.getLogger( LOG_CLASS );

	/** The LOG_LEVEL field */
	private static final Level LOG_LEVEL = Level.FINER;

	/** The BINDINGS field */
	protected static final Set<Binding> BINDINGS = ALL_BINDING_SET;

	/** The bean field */
	private final ResolvedBean bean = new ResolvedBean();

	/** The bIsLogging field */
	private boolean bIsLogging = LOGGER.isLoggable( LOG_LEVEL );

	/** The cloneType field */
	private com.ibm.portal.state.Constants.Clone cloneType;

	/** The corCtx field */
	private com.ibm.content.operations.registry.api.Context corCtx;

	/** The resSvc field */
	private final ResolutionService resSvc;

	/** The stateHolder field */
	private StateHolder stateHolder;

	/** The urlCtx field */
	private URLContext urlCtx;

	/** The urlFct field */
	private URLFactory urlFct;

	public PocEarlyBindingPortalUrl( Context ctx )
	{
		if ( bIsLogging ) LOGGER.entering( LOG_CLASS, "PocEarlyBindingPortalUrl(ctx)" );
		// The resolution service is fetched once and kept across every reset and dispose.
		resSvc = ctx.getResolutionService( );
		if ( bIsLogging ) LOGGER.exiting( LOG_CLASS, "PocEarlyBindingPortalUrl(ctx)" );
	}

	/**
	 * Provides the services this URL needs.
	 */
	public interface Context
	{
		/**
		 * @return The resolution service.
		 */
		ResolutionService getResolutionService( );
	};

	/**
	 * Releases the references held by this URL.
	 */
	public void dispose( )
	{
		if ( bIsLogging ) LOGGER.entering( LOG_CLASS, "dispose()" );

		this.corCtx = null;
		this.urlFct = null;
		this.urlCtx = null;
		this.cloneType = null;
		this.stateHolder = null;

		// Clears the bean so it keeps nothing from the previous URL's state.
		bean.dispose( );

		super.dispose( );

		if ( bIsLogging ) LOGGER.exiting( LOG_CLASS, "dispose()" );
	}

	/**
	 * @see com.ibm.portal.state.StateHolder#getModel()
	 */
	public DocumentModel getModel( )
	{
		// Delegates to the holder from reset. newEngineURL accepts a null holder, but this method
		// needs a non-null one.
		assert this.stateHolder != null;
		return this.stateHolder.getModel( );
	}

	/**
	 * Creates the engine URL, based on the state holder if one is set.
	 * @throws InvalidConstantException
	 * @throws CannotCloneDocumentModelException
	 * @throws CannotCreateDocumentException
	 * @throws StateNotInRequestException
	 */
	protected EngineURL newEngineURL( ) throws InvalidConstantException,
	        CannotCloneDocumentModelException, CannotCreateDocumentException,
	        StateNotInRequestException
	{
		assert this.urlFct != null;
		// With no holder, the factory overload that takes only the URL context and clone type is
		// used.
		if ( this.stateHolder != null )
		    return this.urlFct.newURL( this.stateHolder, this.urlCtx, this.cloneType );
		else
		    return this.urlFct.newURL( this.urlCtx, this.cloneType );
	}

	/**
	 * @see com.ibm.portal.state.StateHolder#newState(com.ibm.portal.state.Constants.Clone)
	 */
	public StateHolderController newState( com.ibm.portal.state.Constants.Clone aType )
	        throws InvalidConstantException,
	        CannotCloneDocumentModelException, CannotCreateDocumentException
	{
		assert this.stateHolder != null;
		return this.stateHolder.newState( aType );
	}

	/**
	 * Prepares this URL for use with the given state, factory, digest and context.
	 */
	public void reset( StateHolder aHolder, URLContext aURLCtx, com.ibm.portal.state.Constants.Clone aCloneType,
	        URLFactory aFct, String aDigest, com.ibm.content.operations.registry.api.Context aCtx )
	{
		assert aFct != null;
		assert aCtx != null;

		// Refreshed on each reset, so a reused instance notices a change in log level.
		this.bIsLogging = LOGGER.isLoggable( LOG_LEVEL );
		if ( this.bIsLogging ) LOGGER.entering( LOG_CLASS, "reset(aStateHolder, aURLCtx, aCloneType, aFct, aDigest, aCtx)", new Object[] { aHolder, aURLCtx, aCloneType, aFct, aDigest, aCtx.getClass( ) } );
		super.reset( aDigest );
		this.cloneType = aCloneType;
		this.corCtx = aCtx;
		this.stateHolder = aHolder;
		this.urlCtx = aURLCtx;
		this.urlFct = aFct;
		if ( this.bIsLogging ) LOGGER.exiting( LOG_CLASS, "reset(aStateHolder, aURLCtx, aCloneType, aFct, aDigest, aCtx)" );
	}

	/**
	 * Resolves the target if this URL is valid, then writes and disposes the engine URL.
	 * @throws URISyntaxException
	 * @throws ResolutionException
	 * @throws StateException
	 */
	protected Writer writeAndDisposeURL( Writer out, EngineURL url,
	        boolean bEscapeXML ) throws URISyntaxException,
	        ResolutionException, StateException,
	        IOException
	{
		if ( this.bIsLogging )
		{
			LOGGER.entering( LOG_CLASS, "writeAndDisposeURL(out, url, bEscapeXML)", new Object[] { out, url, bEscapeXML } );
			LOGGER.log( LOG_LEVEL, "uri = [{0}], mode = [{1}], params = [{2}].", new Object[] { this.getURI( ), this.getMode( ), MapHelper.toString( this.getParameters( ) ) } );
		}

		// An invalid URL skips resolution and is written with its protected and secure flags
		// unchanged.
		if ( this.isValid( ) )
		{
			try
			{
				// The bean starts from the engine URL's state and this URL's protected and secure
				// flags, so the resolver can read and change them.
				this.bean.reset( url.getState( ) );
				this.bean.setProtected( this.isProtected( ) );
				this.bean.setSecure( this.isSecure( ) );

				// Resolution is offered every binding in ALL_BINDING_SET.
				this.resSvc.resolve( this.bean, this.getURI( ), this.getMode( ), this.getParameters( ), BINDINGS, this.corCtx );

				// Copies back flags that the resolver may have changed in the bean.
				url.setProtected( this.bean.isProtected( ) );
				url.setSecure( this.bean.isSecure( ) );
			} catch ( ResolutionException e )
			{
				// writeDispose is never reached on these failures, so the engine URL is disposed
				// here before the exception is rethrown.
				url.dispose( );
				throw e;
			} catch ( StateException e )
			{
				url.dispose( );
				throw e;
			} catch ( RuntimeException e )
			{
				url.dispose( );
				throw e;
			}
		}
		// The writer returned by writeDispose is the one passed back to the caller.
		out = url.writeDispose( out );
		if ( bIsLogging )
			LOGGER.exiting( LOG_CLASS, "writeAndDisposeURL(out, url, bEscapeXML)" );
		return out;
	}

	protected Writer writeURL( Writer out, boolean bEscapeXML )
	        throws IOException
	{
		try
		{
			// Exceptions from building the engine URL and from resolving it are caught here and
			// rethrown as IOException subclasses, because this method may only throw IOException.
			return writeAndDisposeURL( out, newEngineURL( ), bEscapeXML );
		} catch ( StateException e )
		{
			throw new NlsStateIOException( e );
		} catch ( URISyntaxException e )
		{
			throw new URISyntaxIOException( e );
		} catch ( ResolutionException e )
		{
			throw new ResolutionIOException( e );
		}
	} // end writeURL()
} // end PocEarlyBindingPortalUrl
