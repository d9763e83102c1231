/*
 * Builds and maintains the registry of component views: init collects the "skinprovider…" and
 * "component…" property names, then reload creates each configured provider plus the JSP provider
 * and lets each register its views into a fresh registry. The registry and a new locator provider
 * are then swapped in together under one mutex. Skin, client and markup administration events only
 * discard the locator provider, and the next getComponentViewLocatorProvider call rebuilds
 * everything through reload. Providers can call buildComponentViewKey to turn a slash-separated
 * path into a key, matching its inner segments against live markup, skin and client lists and
 * reading the last segment as the template name.
 */
package com.ibm.wps.services.view;

import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.portal.admin.Client;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.admin.MarkupList;
import com.ibm.portal.admin.Skin;
import com.ibm.portal.content.RenderAspect;
import com.ibm.portal.content.runtime.RuntimeLayoutModel;
import com.ibm.portal.engine.ComponentView;
import com.ibm.portal.engine.ComponentViewLocatorProvider;
import com.ibm.portal.engine.ViewContext;
import com.ibm.portal.engine.finder.ComponentViewProvider;
import com.ibm.portal.engine.finder.ComponentViewRegistry;
import com.ibm.portal.events.ClientAdministrationEventListener;
import com.ibm.portal.events.MarkupAdministrationEventListener;
import com.ibm.portal.events.SkinAdministrationEventListener;
import com.ibm.portal.puma.User;
import com.ibm.wps.diagnosis.Formatter;
import com.ibm.wps.emitters.JspProviderRegistration;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.model.factory.ModelContext;
import com.ibm.wps.model.factory.ModelFactory;
import com.ibm.wps.model.factory.ModelFactoryException;
import com.ibm.wps.model.factory.ModelType;
import com.ibm.wps.model.impl.ModelContextImpl;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.modelfactory.ModelFactoryService;
import com.ibm.wps.util.LocaleUtils;
import com.ibm.wps.util.Properties;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.ccpp.Profile;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

public class ViewServiceImpl extends ViewService implements SkinAdministrationEventListener, ClientAdministrationEventListener, MarkupAdministrationEventListener {

	private static final String COPYRIGHT =
			"Licensed Materials - Property of Example Corp., (C) Copyright Example Corp. - All Rights reserved.";

	public final static String PROP_PROVIDER = "skinprovider";
	public final static String PROP_JSPCOMPONENTNAME = "component";

	/**
	 * Names of the providers whose registration finished in the latest reload, as shown by
	 * inspect; each reload replaces the whole list.
	 */
	protected ArrayList providerList = null;

	/**
	 * The registry published by the latest reload; getComponentViewRegistry reads it without
	 * taking the mutex.
	 */
	protected ComponentViewRegistryImpl viewRegistry = null;

	protected ModelFactory modelFactory = null;
	
	/**
	 * Holds property names, not class names; reload looks up each name's value again every time it
	 * runs.
	 */
	protected ArrayList providerConfigList = new ArrayList();

	protected Properties myProperties;
	
	protected ServletContext servletContext = null;
	
	/**
	 * Component names from "component…" properties; every provider receives this same set in
	 * registerViews.
	 */
	protected HashSet desiredComponentNames = new HashSet();

	/**
	 * Null means discarded by an administration event; getComponentViewLocatorProvider rebuilds it
	 * lazily.
	 */
	protected ComponentViewLocatorProviderImpl componentViewLocatorProviderInstance = null;

	/**
	 * Guards the locator provider instance, and also the registry swap and cache clear at the end
	 * of reload.
	 */
	protected Object componentViewLocatorProviderMutex = new Object();

	/**
	 * The model factory must be set before reload, because buildComponentViewKey reads it during
	 * provider registration.
	 */
	public final void init( ServletContext aContext, Properties aProperties ) throws Exception {
		servletContext = aContext;
		myProperties = aProperties;

		// Get model factory
		ModelFactoryService mservice = (ModelFactoryService)ServiceManager.getService(ModelFactoryService.class, true);
		modelFactory = mservice.getModelFactory();
		
		ComponentViewLocatorImpl.init();
		
        // walk through initialization parameters and find the providers and components
		for (Iterator iter = aProperties.names(); iter.hasNext();) {
			String name = (String) iter.next();
			// Matching is by prefix, so a property named "skinprovider.a" is added under that full
			// name and its value is read later as a class name.
			if (name.startsWith(PROP_PROVIDER)) {
				providerConfigList.add(name);
			} else if (name.startsWith(PROP_JSPCOMPONENTNAME)) {
				String jspName = aProperties.getString(name);
				desiredComponentNames.add(jspName);
			}
		}
		
		// The first registry is built before the service listens for administration events.
		reload();
		
		EventBroker.addListener( this );		// register interest in skin, client, markup create/update/delete.
	}
	
	/**
	 * Overrides superclass. Realises the hook to reload caches here.
	 * 
	 * @see com.ibm.wps.services.view.ViewService#reload()
	 */
	public void reload() {
		logger.text( 110, "reload", "Reloading view service configuration."); //$NON-NLS-1$

		// instantiate the designated providers and have them tell us about their views
		providerList = new ArrayList();

		// The new registry is filled completely outside the lock and published only at the end, so
		// readers keep seeing the previous registry while loading runs.
		ComponentViewRegistryImpl newViewRegistry = new ComponentViewRegistryImpl( this, servletContext );
		
		int numLoaded = 0;	
		for (Iterator iter = providerConfigList.iterator(); iter.hasNext();) {
			String name = (String) iter.next();					
			String value = myProperties.getString( name );
			// A configured name whose value is null is skipped without logging.
			if ( value != null ) {
				if ( logger.isLogging( 111 ) ) {
					logger.text( 111, "init", "Loading view provider \"" + value + "\"." );
				}
				try {
					// The class is created through its no-argument constructor; any Throwable from
					// loading, casting or registering is logged and the remaining providers still
					// load, and the name reaches providerList only when registerViews returns.
					Class implementation = Class.forName( value );					
					ComponentViewProvider provider = (ComponentViewProvider) implementation.newInstance();
					numLoaded++;
					provider.registerViews( newViewRegistry, desiredComponentNames );
					providerList.add( value );
				} catch ( Throwable t ) {
					logger.message( 100, "init", ViewServiceMessages.EXCEPTION_DURING_VIEW_REGISTER, new Object[] { value }, t);					
				}
			}
		}

		// The JSP provider is always registered in addition to the configured providers.
		
		try {
			logger.text( 111, "init", "Loading JSP skin view provider." );
			// Registered after all configured providers into the same registry, with failures
			// logged the same way.
			ComponentViewProvider provider = new com.ibm.wps.emitters.JspProviderRegistration();
			numLoaded++;
			provider.registerViews( newViewRegistry, desiredComponentNames );
			providerList.add( "JspProviderRegistration" );
		} catch ( Throwable t ) {
			logger.message( 100, "init", ViewServiceMessages.EXCEPTION_DURING_VIEW_REGISTER, new Object[] { "JspProviderRegistration" }, t);
		}	

		// Commit the changes this registry has brought us.

		synchronized( componentViewLocatorProviderMutex ) {
			viewRegistry = newViewRegistry;
			componentViewLocatorProviderInstance = new ComponentViewLocatorProviderImpl( newViewRegistry );
			ComponentViewLocatorImpl.clearCache();
		}
	}

	public void destroy() {
		EventBroker.removeListener( this );
	}

	public void inspect(Formatter aFormatter) {
		aFormatter.beginItems();
		
		// ArrayList.toString gives, for example, "[com.x.P, JspProviderRegistration]".
		aFormatter.addItem("Skin providers", providerList.toString() );

		aFormatter.endItems();		
	}

	/**
	 * @param subject  User performing the operation
	 * @param objectID ObjectID of the newly created serializable object
	 */
	public void created(User subject, ObjectID objectID) {
		// Nothing is reloaded here; the rebuild waits for the next getComponentViewLocatorProvider
		// call.
		if ( logger.isLogging( 110 ) ) {
			logger.text( 110, "reload", "New skin created - need to reload view service configuration."); //$NON-NLS-1$
		}
		synchronized( componentViewLocatorProviderMutex ) {
			// the componentViewLocatorProvider needs to be discarded and rebuilt
			componentViewLocatorProviderInstance = null;
		}
	}

	/**
	 * @param subject  User performing the operation
	 * @param objectID ObjectID of the deleted serializable object
	 */
	public void deleted(User subject, ObjectID objectID) {
		// Invalidates the locator provider in the same way as created.
		if ( logger.isLogging( 110 ) ) {
			logger.text( 110, "reload", "Skin deleted - need to reload view service configuration."); //$NON-NLS-1$
		}
		synchronized( componentViewLocatorProviderMutex ) {
			// the componentViewLocatorProvider needs to be discarded and rebuilt
			componentViewLocatorProviderInstance = null;
		}
		
	}

	/**
	 * @param subject  User performing the operation
	 * @param objectID ObjectID of the modified serializable object
	 */
	public void modified(User subject, ObjectID objectID) {
		// Invalidates the locator provider in the same way as created.
		if ( logger.isLogging( 110 ) ) {
			logger.text( 110, "reload", "Skin modified - need to reload view service configuration."); //$NON-NLS-1$
		}
		synchronized( componentViewLocatorProviderMutex ) {
			// the componentViewLocatorProvider needs to be discarded and rebuilt
			componentViewLocatorProviderInstance = null;
		}		
	}
	
	/**
	 * @param subject   User performing the operation
	 * @param objectID  ObjectID of the serializable object
	 * @param exception exception that accompanies this second-order notification
	 */
	public void administrationFailed(User subject, ObjectID objectID, WpsException exception) {
	}

	/**
	 * Returns the current locator provider, rebuilding it first if it was discarded.
	 */
	public ComponentViewLocatorProvider getComponentViewLocatorProvider() {
		ComponentViewLocatorProvider result = null;
		// Because reload runs inside the lock, concurrent callers wait; only the first caller
		// after an invalidation rebuilds, and the others receive that new instance.
		synchronized( componentViewLocatorProviderMutex ) {
			if ( componentViewLocatorProviderInstance == null ) {
				reload();
			}
			result = componentViewLocatorProviderInstance;
			
		}
		return result;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.services.view.ViewService#getComponentViewRegistry()
	 */
	public ComponentViewRegistry getComponentViewRegistry() {
		return viewRegistry;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.services.view.ViewService#buildComponentViewKey(javax.ccpp.Profile, java.util.Locale, java.lang.String, com.ibm.portal.admin.Skin)
	 */
	public ComponentViewKey buildComponentViewKey(Profile profile, Locale locale, String template, Skin skin) throws ModelException {
		return new ComponentViewKey(profile, locale, template, skin);
	}
	
	
/* (non-Javadoc)
 * @see com.ibm.wps.services.view.ViewService#buildViewContext(javax.ccpp.Profile, java.util.Locale, com.ibm.portal.content.runtime.RuntimeLayoutModel, javax.servlet.ServletContext)
 */
public ViewContext buildViewContext(Profile profile, Locale locale, RuntimeLayoutModel compositionModel, ServletContext servletContext) {
    try {
        return new ViewContextImpl( profile, locale, compositionModel, servletContext );
    } catch (ModelException me) {
        logger.message(100, "buildViewContext", ViewServiceMessages.MODEL_EXCEPTION_IN_VIEW_SERVICE, me);
        // Callers get null instead of an exception when the layout model fails.
        return null;
    }
    
}


	/**
	 * Example: for "skins/html/Default/en/My_2D_Page.jsp", the first segment is skipped, "html"
	 * becomes the markup if a markup has that name, "Default" becomes the skin if a skin has that
	 * resource root, "en" becomes the locale, and the template is "My-Page".
	 */
	public ComponentViewKey buildComponentViewKey(String path, ComponentViewProvider provider) throws ViewRegistrationException {
		ComponentViewKey result = null;
		
		boolean found = true;
		boolean logging = logger.isLogging( 112 );
		try {		

			if ( logging ) {
				logger.text( 112, "buildComponentViewKey", "Building component view key for path \"" + path + "\"."); //$NON-NLS-1$
			}
			// All three lists are live, fetched once per call with an empty model context, and
			// scanned for every inner segment.
			ModelContext modelContext = ModelContextImpl.EMPTY;
			ListModel clientList = modelFactory.getListModel(ModelType.CLIENT, IsolationMode.LIVE, modelContext);
			MarkupList markupList = (MarkupList) modelFactory.getListModel(ModelType.MARKUP, IsolationMode.LIVE, modelContext);
			ListModel skinList = modelFactory.getListModel(ModelType.SKIN, IsolationMode.LIVE, modelContext);
			
			String localeName = null;
			result = new ComponentViewKey();
			// One-based segment counter; StringTokenizer yields no empty tokens, so "a//b" counts
			// as two segments.
			int tokenIndex = 1;
				
			for ( StringTokenizer tk = new StringTokenizer( path, "/" ); tk.hasMoreTokens();  ) {
				String token = tk.nextToken();
				
				switch ( tokenIndex ) {
					// The first segment is consumed whatever its value; a one-segment path
					// therefore sets no template even though that segment is also the last.
					case 1: {
						if ( token.equals("skins") ) {
							// do nothing.
							if (logging)logger.text( 112, "buildComponentViewKey", "Component \"" + token + "\" is the component name." );
						}
						break;
					}
					default: {
						// if this is the last token, it's the filename. Otherwise, it should be the markup, skin, client or locale.
						if ( tk.hasMoreTokens() ) {
							// not the last token on the line.
							// first, try markup
							if ( extractMarkupName( token, markupList, result ) ) {
								if ( logging ) logger.text( 112, "buildComponentViewKey", "Component \"" + token + "\" is the markup name.");
							} else
							// then, try skin
							if ( extractSkinResourceRoot( token, skinList, result ) ) {
								if ( logging ) logger.text( 112, "buildComponentViewKey", "Component \"" + token + "\" is the skin name.");
							} else
							// then try client
							if ( extractClientName( token, clientList, result ) ) {
								if ( logging ) logger.text( 112, "buildComponentViewKey", "Component \"" + token + "\" is the client name.");
							} else
							if ( localeName == null ) {
								// assume as a final resort that what's left over now is the locale
								localeName = token;
								Locale locale = LocaleUtils.parseLocale( localeName );
								result.setLocale( locale );
								if ( logging ) logger.text( 112, "buildComponentViewKey", "Component \"" + token + "\" is the locale.");
							} else {
								// we got nothing else where expecting markup, skin, client or locale
								if ( logging ) logger.text( 112, "buildComponentViewKey", "Token \"" + token + "\" is not recognized." );
							}
						} else {
							// fallen off the cliff. this should be the filename.
							String filename = demangleTemplateName( token );
							result.setTemplate( filename );
							if ( logging ) {
								logger.text( 112, "buildComponentViewKey", "Component \"" + token + "\" is the filename.");
							}
						}
						break;
					}
				}
				
				tokenIndex++;
			}
			
		} catch ( ModelFactoryException mfe ) {
			// Model failures are rethrown as ViewRegistrationException naming the provider that
			// asked for the key.
			throw new ViewRegistrationException( ViewServiceMessages.MODEL_EXCEPTION_IN_VIEW_SERVICE, new Object[] { provider.toString() }, mfe );
		} catch ( ModelException me ) {
			throw new ViewRegistrationException( ViewServiceMessages.MODEL_EXCEPTION_IN_VIEW_SERVICE, new Object[] { provider.toString() }, me );
		}


		if (logging) logger.text(112, "buildComponentViewKey", "Build [" + result.toString() + "] from path \"" + path + "\". Skin? " + found );
		return result;
	}

	public void renderComponentView(ComponentView componentView, ServletRequest request, 
	        ServletResponse response, RenderAspect renderAspect, ViewContext pageViewContext) throws IOException, ServletException {
	    
		if (logger.isLogging( 112 )) {
			logger.entry( 112, "renderComponentView()", new Object[] { componentView, request, response, renderAspect, pageViewContext } );
		}
        // A null view is rejected before rendering instead of being skipped silently.
        if (null == componentView) {
            throw new IllegalArgumentException("Cannot render a component without any renderers."); //$NON-NLS-1$
        }
        componentView.render(request, response, renderAspect, pageViewContext );

		if (logger.isLogging( 112 )) {
			logger.exit( 112, "renderComponentView()" );
		}
	}




	/**
	 * Clients are matched on their markup version, not their name; the first match in list order
	 * wins, and clients without a version are skipped.
	 */
	private boolean extractClientName(	String aToken, 
										ListModel aClients, 
										ComponentViewKey aKey) throws ModelException {
		for (Iterator iter = aClients.iterator(); iter.hasNext();) {
			Client c = (Client) iter.next();
			String markupVersion = c.getMarkupVersion();
			if ( markupVersion != null ) {
				if ( aToken.equals( markupVersion ) ) {
					aKey.setClient( c );
					return true;
				}
			}			
		}
		return false;
	}


	/**
	 * Matches skins on their resource root with a case-sensitive comparison; the first match wins.
	 */
	private boolean extractSkinResourceRoot(String aToken, ListModel aSkins, ComponentViewKey aKey) throws ModelException {
		for (Iterator iter = aSkins.iterator(); iter.hasNext();) {
			Skin s = (Skin) iter.next();
			String root = s.getResourceRoot();
			if ( root != null ) {
				if ( aToken.equals( root ) ) {
					aKey.setSkin( s );
					return true;
				}
			}
		}
		return false;
	}
	

	/**
	 * Matches markups on their name with a case-sensitive comparison; the first match wins.
	 */
	private boolean extractMarkupName(String aToken, MarkupList aMarkups, ComponentViewKey aKey) throws ModelException {
		for (Iterator iter = aMarkups.iterator(); iter.hasNext();) {
			Markup m = (Markup) iter.next();
			String markupName = m.getName();
			if ( markupName != null ) {
				if ( aToken.equals( markupName ) ) {
					aKey.setMarkup( m );
					return true;
				}
			}
		}
		return false;
	}
	

	/**
	 * Example: "a_2D_b_2D_c.jsp" becomes "a-b-c.jsp" and then "a-b-c"; each pass replaces the
	 * first "_2D_" and shortens the string by three characters, so the loop ends.
	 */
	private String demangleTemplateName(String aJspName) {
		String result = aJspName;
		// rip through the name and reconstruct it 
		// less all the mangling
		int index;
		while ( (index = result.indexOf("_2D_")) != -1 ) {
			String pre = "";
			if ( index > 0 ) {
				pre = result.substring(0, index);
			}
			String post = "";
			// When "_2D_" ends the string, post stays empty, so "x_2D_" becomes "x-".
			if ( index < result.length() - 4 ) {
				post = result.substring(index + 4, result.length() );
			}
			result = pre + '-' + post;
		}

		// Chop off the .jsp at the end.
		if ( result.endsWith(".jsp") ) {
			result = result.substring(0, result.length() - 4);
		}
		
		return result;
	}

	protected final static Logger logger = LogManager.getLogManager().getLogger( ViewServiceImpl.class );

}
