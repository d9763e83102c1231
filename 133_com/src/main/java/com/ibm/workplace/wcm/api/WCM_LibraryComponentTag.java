/*
 * Renders one library component into a JSP page. The tag reads the workspace from the
 * "wcmWorkspace" page attribute and the rendering context from the "wcmRenderingContext" request
 * attribute. It picks a library: the current page's library, then the workspace's current document
 * library, or the library named through setLibrary, falling back to the first segment of the
 * component's item path. It then loads the component named through setName and streams its
 * rendered output into the page, replacing the prefix token with the real prefix. Every failure
 * puts a message in the "error" page attribute and returns EVAL_BODY_INCLUDE, so the body can show
 * it; success returns SKIP_BODY.
 */
package com.ibm.workplace.wcm.api;

import com.aptrix.identity.Identity;
import com.aptrix.identity.IdentityReference;
import com.aptrix.pluto.control.Controllable;
import com.aptrix.pluto.renderer.DefaultWorkspaceRetriever;
import com.aptrix.pluto.renderer.RenderContext;
import com.aptrix.pluto.security.AuthorisationException;
import com.aptrix.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.exceptions.IllegalTypeChangeException;
import com.ibm.workplace.wcm.api.exceptions.ServiceNotAvailableException;
import com.ibm.workplace.wcm.domain.transformers.TransformerUtils;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.library.LocalizedLibrary;
import com.ibm.workplace.wcm.services.query.ItemPath;
import com.ibm.workplace.wcm.services.query.ItemPathUtil;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.LocalDataManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.TagSupport;
import javax.servlet.jsp.tagext.VariableInfo;

public class WCM_LibraryComponentTag extends TagSupport
{
	/**
	 * Component name looked up in the resolved library by
	 * WCM_APICoreQueries.getCmpntIdentityReference.
	 */
	private String m_name;
	
	/**
	 * Library name, taken from the part of the library attribute before the first ":". When null,
	 * the library comes from the current page or the workspace instead of a name lookup.
	 */
	private String m_library;
	/**
	 * Text after the first ":" of the library attribute, or null when there is none. It is read
	 * only when the named library does not exist, to find the library through the item path of
	 * this identity.
	 */
	private String m_componentUUID;
	
	private static Logger s_log = WCMLogger.getLogger(WCM_LibraryComponentTag.class);
	
	/**
	 * Renders the named library component into the page. On failure the error
	 * message is stored in the "error" page attribute and the body is evaluated.
	 */
	public int doStartTag()
	{
		// Try and get the workspace from the page context
		Workspace workspace = (Workspace)this.pageContext.getAttribute( "wcmWorkspace" );
		
		// If no workspace, return an error
		if ( workspace == null )
		{
			// Without a workspace nothing can be looked up, so the body is evaluated and can read
			// the message through the "error" variable that TEI declares.
			String message = ResourceBundleUtils.getString( "com.ibm.workplace.wcm.api.api", "ERROR_JSP_TAG_NO_WORKSPACE" );
			this.pageContext.setAttribute( "error", message );
			return EVAL_BODY_INCLUDE;
		}
		
		// Try and get the rendering context
		RenderingContext renderingContext = (RenderingContext)this.pageContext.getRequest().getAttribute( "wcmRenderingContext" );
		// The rendering context is needed later both for rendering and for reading the URL prefix,
		// so its absence is reported before any lookup starts.
		if ( renderingContext == null )
		{
			String message = ResourceBundleUtils.getString( "com.ibm.workplace.wcm.api.api", "ERROR_JSP_TAG_NO_RENDERING_CONTEXT" );
			this.pageContext.setAttribute( "error", message );
			return EVAL_BODY_INCLUDE;
		}
		
		// AuthorisationException, RepositoryException, ItemNotFoundException, NullPointerException
		// and IllegalTypeChangeException from the library and component lookups are turned into
		// "error" messages by the catch blocks at the end.
		try
		{
			// Get the content
			WCM_Workspace wcmWorkspace = (WCM_Workspace)workspace;
			LocalizedLibrary localizedLibrary = null;
			// Set only on the branch without a library name; the prefix and draft steps below
			// fetch it from the rendering context if it is still null.
			RenderContext renderContext = null;
			if ( this.m_library == null )
			{
				// Get the library item for the current page
				WCM_RenderingContext wcmRenderingContext = (WCM_RenderingContext)renderingContext;
				renderContext = wcmRenderingContext.getRenderContext();
				localizedLibrary = renderContext.getLibrary();		
				// The render context had no library, so the current document library of the
				// workspace is used.
				if ( localizedLibrary == null )
				{
					// We couldnt find the library from the currentPage
					// Get the library from the workspace
					localizedLibrary = ((WCM_DocumentLibrary)wcmWorkspace.getCurrentDocumentLibrary()).getLocalizedLibrary();
				}
			}
			else 
			{
				// Get the library item from the library name specified
				localizedLibrary = WCM_APILibraryService.getLocalizedLibrary( m_library, wcmWorkspace );
				// A null result has two causes: the library exists but this user cannot reach it,
				// or there is no such library. Only the second case falls back to the item path.
				if ( localizedLibrary == null )
				{
					// The library exists but is not accessible
					if (WCM_APILibraryService.libraryExists( wcmWorkspace, m_library ) )
					{
						// Thrown on purpose so the outer AuthorisationException handler reports
						// the access error instead of "library not found".
						throw new AuthorisationException( wcmWorkspace.getExecuteAccessContext(), "" );
					}
					else
					{
						// No library with that name, so try the library from the component's item path
						IdentityReference identityReference = TransformerUtils.implodeIdentityReference( m_componentUUID );
						// ItemNotFoundException and RepositoryException from the item path lookup
						// are only logged here. localizedLibrary then stays null, and the
						// not-found message below is produced.
						try
						{
							// Now we can query the item path service
							
							ItemPath itemPath = ItemPathUtil.getItemPath(com.aptrix.pluto.renderer.DefaultWorkspaceRetriever.get(), identityReference);
						  
							// Now pull out the first item
							String libraryFromPath = itemPath.get(0);
							
							// The path library is tried only if it differs from the name that
							// already failed, ignoring case. For example, with m_library "Lib" and
							// a path starting "lib", nothing is retried and the library stays
							// null.
							if ( libraryFromPath != null && !libraryFromPath.equalsIgnoreCase(m_library))
							{
								localizedLibrary = WCM_APILibraryService.getLocalizedLibrary( libraryFromPath, wcmWorkspace );
								// The library exists but is not accessible
								if ( (localizedLibrary == null) && (WCM_APILibraryService.libraryExists( wcmWorkspace, libraryFromPath ) ))
								{
									throw new AuthorisationException( wcmWorkspace.getExecuteAccessContext(), "" );
								}
							}
							
						}
						catch ( ItemNotFoundException e )
						{
							if ( s_log.isLoggable( Level.SEVERE ) )
							{
								s_log.log( Level.SEVERE, "Library cant be found at the path", e );
							}
						}
						catch ( RepositoryException re )
						{
							if ( s_log.isLoggable( Level.SEVERE ) )
							{
								s_log.log( Level.SEVERE, "An error occured while retrieving the library", re );
							}
						}
					}
				}
			}
			// Reached when every lookup above has left the library null. The message is formatted
			// with the requested library name and the default locale.
			if ( localizedLibrary == null )
			{
				// Build up our get string
				String message = ResourceBundleUtils.getFormattedString( "com.ibm.workplace.wcm.services.library.library", "LIBRARY_NOT_FOUND_1", 
						new Object[] { m_library, Locale.getDefault() } );
				this.pageContext.setAttribute( "error", message );
				return EVAL_BODY_INCLUDE;
			}
			
			// Now find out if we have a component called m_name
			Controllable controllable = null;
					
			// A null identity means the library has no component with this name. controllable then
			// stays null, and the component is built and rendered without one.
			Identity identity = WCM_APICoreQueries.getCmpntIdentityReference( localizedLibrary, m_name, wcmWorkspace );

			if (identity != null)
			{
				try 
				{
					// The flag is set only for the duration of the content service call. The
					// finally block removes it even when the call throws, so the flag is not left
					// behind for later work.
					LocalDataManager.put( "WCM_RENDERING_REQUEST",Boolean.TRUE);

					controllable = WCM_APIContentService
					.get(
							wcmWorkspace.getExecuteAccessContext(),    	  
							identity,
							wcmWorkspace );
				}
				finally
				{
					LocalDataManager.remove("WCM_RENDERING_REQUEST");
				}
			}
			
			// Build the library component
			WCM_LibraryComponent component = new WCM_LibraryComponent();
			component.setWorkspace( wcmWorkspace );
			component.setControllable( controllable );
			
			// Any Throwable from this block that is not an IOException or
			// ServiceNotAvailableException goes to handleThrowable. So the outer catch blocks see
			// only failures from the library and component lookups.
			try
			{
				String prefix = renderingContext.getPrefix();
				// When there is a prefix, the web app URL gets the prefix token, so rendered links
				// carry the token. The token is swapped for the real prefix while streaming below.
				// A null or empty prefix becomes "", so the token is then replaced with nothing.
				if ((prefix!=null) && !prefix.equals("")  )
				{
					// renderContext is still null when the library was given by name, because only
					// the other branch fetched it.
					if (renderContext == null )
					{
						WCM_RenderingContext wcmRenderingContext = (WCM_RenderingContext)renderingContext;
						renderContext = wcmRenderingContext.getRenderContext();
					}
					if (renderContext != null )
					{
						renderContext.getWebAppUrl().setPrefix(WCM_Utils.getPrefixToken());
					}
				}
				else
				{
					prefix = "";
				}
				
				// For a component that is not a draft, "isdraft" is removed from the render
				// request before rendering.
				if ((controllable != null) && !controllable.isDraft())
				{
					if (renderContext == null )
					{
						WCM_RenderingContext wcmRenderingContext = (WCM_RenderingContext)renderingContext;
						renderContext = wcmRenderingContext.getRenderContext();
					}
					if ( renderContext != null)
					{
						renderContext.getRequest().remove("isdraft");
					}								
				}
				
				// Now render our component
				String output = workspace.render( renderingContext, component);
				Reader reader = new StringReader(output);
				// The rendered string is streamed to the page writer with the prefix token
				// replaced by the prefix chosen above. For example, with an empty prefix the token
				// is dropped.
				WCM_Utils.replaceTokenInStreamingContent( reader, WCM_Utils.getPrefixToken(), prefix, pageContext.getOut());
				return SKIP_BODY;
			} 
			catch (IOException exc)
			{
				// Raised while writing the output to the page; the exception message is put into
				// the formatted text.
				String message = ResourceBundleUtils.getFormattedString( "com.ibm.workplace.wcm.api.api", "ERROR_JSP_TAG_WRITE_TO_PAGE_1", new Object[] { exc.getMessage() });
				this.pageContext.setAttribute( "error", message );
				return EVAL_BODY_INCLUDE;
			} 
			catch (ServiceNotAvailableException snae)
			{
				String message = snae.getMessage();
				this.pageContext.setAttribute( "error", message );
				return EVAL_BODY_INCLUDE;
			}
			catch ( Throwable t )
			{
				this.handleThrowable( t );
				return EVAL_BODY_INCLUDE;
			}
		}
		catch ( AuthorisationException ae )
		{
			// This handler also catches the AuthorisationException thrown on purpose above for an
			// inaccessible library.
			String errorMessage = ResourceBundleUtils.getString( "com.ibm.workplace.wcm.api.api", "AUTH_EXCEPTION_ACCESSING_OBJECT" );
			this.pageContext.setAttribute( "error", errorMessage );
			if ( s_log.isLoggable( Level.WARNING ) )
			{
				s_log.log( Level.WARNING, errorMessage, ae );
			}
			return EVAL_BODY_INCLUDE;
		}
		catch ( RepositoryException rre )
		{
			// Repository failures, missing items and null pointers all share the same message and
			// are all logged at WARNING.
			String errorMessage = ResourceBundleUtils.getString( "com.ibm.workplace.wcm.api.api", "IO_EXCEPTION_RETRIEVING" );
			this.pageContext.setAttribute( "error", errorMessage );
			if ( s_log.isLoggable( Level.WARNING ) )
			{
				s_log.log( Level.WARNING, errorMessage, rre );
			}
			return EVAL_BODY_INCLUDE;
		}
		catch ( ItemNotFoundException infe )
		{
			String errorMessage = ResourceBundleUtils.getString( "com.ibm.workplace.wcm.api.api", "IO_EXCEPTION_RETRIEVING" );
			this.pageContext.setAttribute( "error", errorMessage );
			if ( s_log.isLoggable( Level.WARNING ) )
			{
				s_log.log( Level.WARNING, errorMessage, infe );
			}
			return EVAL_BODY_INCLUDE;
		}
		catch ( NullPointerException npe )
		{
			String errorMessage = ResourceBundleUtils.getString( "com.ibm.workplace.wcm.api.api", "IO_EXCEPTION_RETRIEVING" );
			this.pageContext.setAttribute( "error", errorMessage );
			if ( s_log.isLoggable( Level.WARNING ) )
			{
				s_log.log( Level.WARNING, errorMessage, npe );
			}
			return EVAL_BODY_INCLUDE;
		}
		catch (IllegalTypeChangeException itce)
		{
			// The exception's own message is shown, and nothing is logged.
			String errorMessage = itce.getMessage();
			this.pageContext.setAttribute( "error", errorMessage );
			return EVAL_BODY_INCLUDE;		
		}
	}
	
	/**
	 * Set the name of the library component to render
	 */
	public void setName(String name)
	{	
		m_name = name;
	}

	/**
	 * Set the library name, optionally followed by ":" and the component UUID
	 */
	public void setLibrary(String library)
	{
		// For example, "Lib:abc" gives m_library "Lib" and m_componentUUID "abc". "Lib" gives a
		// null UUID, and "Lib:a:b" gives "a", dropping the later segments. The else branch clears
		// any UUID left by an earlier call on the same handler.
		String[] properties = library.split(":");
		m_library=properties[0];
		
		if (properties.length > 1)
		{
			m_componentUUID=properties[1];
		}
		else
		{
			m_componentUUID=null;
		}

	}

	/**
	 * Handle generic errors
	 */
	private void handleThrowable(Throwable p_throwable)
	{
		// The formatted log message is built only when WARNING logging is on. The text put into
		// the page comes from toString, so it includes the exception class name.
		if ( s_log.isLoggable( Level.WARNING ) )
		{
			String message = ResourceBundleUtils.getFormattedString( "com.ibm.workplace.wcm.api.api", "ERROR_PROCESSING_REQUEST_1", new Object[] { p_throwable.getMessage() });					
			s_log.log( Level.WARNING, message, p_throwable );
		}
		String message = p_throwable.toString();
		if ( message == null )
		{
			message = "null";
		}
		this.pageContext.setAttribute( "error", message );
	}
	
	/**
	 * Declares "error" as a String scripting variable with NESTED scope, so it is visible only
	 * inside the tag body, which is evaluated exactly on the failure paths.
	 */
	public static class TEI extends TagExtraInfo
	{
		public VariableInfo[] getVariableInfo( TagData p_data )
		{
			VariableInfo[] infos = new VariableInfo [] 
			{
				new VariableInfo( "error", String.class.getName(), true, VariableInfo.NESTED )
			};
	
			return infos;
		}
	}
}
