package com.ibm.wps.state.services.resourceurl;

import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Decoration;
import com.ibm.portal.state.DisposableURL;
import com.ibm.portal.state.accessors.exceptions.IconNotFoundException;
import com.ibm.portal.state.accessors.exceptions.InvalidResourceTypeException;
import com.ibm.portal.state.accessors.exceptions.ResourceNotFoundException;
import com.ibm.portal.state.accessors.url.PortalIcons;
import com.ibm.portal.state.accessors.url.PortalResources;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.finder.FinderService;
import com.ibm.wps.state.accessors.url.DecorationUrlContext;
import com.ibm.wps.state.accessors.url.UrlContext;
import com.ibm.wps.state.nls.accessors.exceptions.NlsIconNotFoundException;
import com.ibm.wps.state.nls.accessors.exceptions.NlsResourceNotFoundException;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.utils.collections.Collections;
import com.ibm.wps.util.Properties;

import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

import javax.ccpp.Profile;
import javax.servlet.ServletContext;

/**
 * <p>
 * <font color="red"><b>Title:</b></font><br> ResourceURLServiceImpl </p> 
 * <p>
 * <b><font color="red">Description:</font></b><br>
 * Service for URL rewritting support for resources.</p>
 * 
 */
public class ResourceURLServiceImpl 
    extends ResourceURLService 
    implements Constants {

    /**
     * The map starts empty and is filled only by init. Until init has run, no accept-header
     * mapping applies.
     */
    public ResourceURLServiceImpl(final FinderService finderService) {
        super();
        this.finderService = finderService;        
        iMimeTypeExt = Collections.newHashMap();
    }

    /**
     * Initialization of the <code>ResourceURLService</code> instance.
     *
     * @param servletContext
     */
    public void init(final ServletContext servletContext, final Properties properties) throws Exception {

        iContext = servletContext;

        // A missing context fails init before any property is read.
        if (null == iContext) {
            throw new IllegalArgumentException( 
                            "ResourceURLService: The Servlet Context is not set");
        }
        
        // file.Base, icon.Base, sound.Base and grammar.Base are all required. The first missing
        // one stops init with IllegalArgumentException, and fields assigned before it stay set.
        iFilePath = properties.getString("file.Base");
        iIconPath = properties.getString("icon.Base");
        iSoundPath = properties.getString("sound.Base");
        iGrammarPath = properties.getString("grammar.Base");

        if (null == iFilePath) {
            throw new IllegalArgumentException("ResourceURLService: The file path is not set");
        }

        if (null == iIconPath) {
            throw new IllegalArgumentException("ResourceURLService: The icon path is not set");
        }

        if (null == iSoundPath) {
            throw new IllegalArgumentException("ResourceURLService: The sound path is not set");
        }

        if (null == iGrammarPath) {
            throw new IllegalArgumentException("ResourceURLService: The grammar path is not set");
        }
        
        // All four icon state prefixes are required as well. The icon-state lookup prepends them
        // to the resource name.
        iIconStateDisabled = properties.getString("icon.state.disabled");
        iIconStateEnabled = properties.getString("icon.state.enabled");
        iIconStateEnabledHover = properties.getString("icon.state.enabledHover");
        iIconStateNone = properties.getString("icon.state.none");

        if (null == iIconStateDisabled) {
            throw new IllegalArgumentException(
                            "ResourceURLService: The icon state Disabled is not set");
        }

        if (null == iIconStateEnabled) {
            throw new IllegalArgumentException(
                            "ResourceURLService: The icon state Enabled is not set");
        }

        if (null == iIconStateEnabledHover) {
            throw new IllegalArgumentException(
                            "ResourceURLService: The icon state Enabled Hover is not set");
        }

        if (null == iIconStateNone) {
            throw new IllegalArgumentException(
                            "ResourceURLService: The icon state none is not set");
        }

        // This key is optional. When it is absent the default extension stays null.
        iDefaultIconExtension = properties.getString("icon.extension.default");

        // Runs last, after every required key has passed, so a failed init adds no mappings. Pairs
        // are added to the existing map and never cleared, so calling init again keeps the earlier
        // pairs.
        createMimeTypeExtensionMap(properties);
    }

    /**
     * Create the mime type to extension file mapping for icons.
     * All defined mapping are extracted from the service properties.
     */
    private void createMimeTypeExtensionMap(final Properties properties) {
        final Iterator it = properties.names();
        while(it.hasNext()) {
            final String       key = (String)it.next();

            // The text after "icon.mime.type" links a mime key to its extension key. For example,
            // icon.mime.type.1=image/gif together with icon.extension.1=.gif maps image/gif to
            // .gif.
            if(key.startsWith("icon.mime.type")) {
                final String       mime = properties.getString(key);
                final String       def =
                    properties.getString("icon.extension" + key.substring("icon.mime.type".length()));
                // A mime key without a matching extension key is skipped. When two keys name the
                // same mime type, the one met later in iteration wins.
                if(def != null)
                    iMimeTypeExt.put(mime, def);
            }
        }
    }

    /**
     * Return the ServletContext that should be used to resolve the given theme. 
     * Might be different to the ServletContext provided for this ResourceURLService. 
     *
     * @param theme the theme 
     * @return the ServletConext to be used for resolving the given theme
     * @throws ModelException 
     */
    protected ServletContext getServletContext(Decoration theme) throws ModelException 
    {
        if(theme == null) {
            return iContext;
        } else {
            final String moduleName = theme.getContextRoot();
            // A theme with a context root is resolved in that web module. Under the servlet API,
            // getContext returns null when the root is unknown or the container restricts
            // cross-context access.
            return moduleName != null ? iContext.getContext(moduleName) : iContext; 
        }
    }

    /**
     * Retrieve the resource root. Might be different to the default (null) resource root.
     *
     * @param theme the theme to retrieve the resource root for
     * @return the resource root or null to refer to the default resource root. 
     * @throws ModelException 
     */
    protected String getResourceRoot(Decoration theme) throws ModelException {
       // Null tells the finder service to use its default resource root.
       return theme == null ? null : theme.getResourceRoot();
    }

    /**
     * Return the file extension to be used for icon files baed on the accept
     * header of the request.
     * <p>
     * For example, if the <code>acceptHeader</code> is <code>image/gif,image/jpeg</code>
     * and no mapping exists for these types, this method returns the default icon extension (icon.extension.default).
     * </p>
     * @param acceptHeader The HTTP accept header for the current request
     * @return The file extension.
     */
    protected String determineIconExtension(final String acceptHeader) {
        // 1 Extract mime types with "," separator
        final StringTokenizer	st = new StringTokenizer(acceptHeader, ",");

        // 2 iterate through the mime types
        while(st.hasMoreTokens()) {
            // Tokens are split on commas only and then trimmed. The first token in header order
            // that has a mapping wins, and quality values are not weighed.
            final String token = st.nextToken().trim();
            // Parameters after ';' are cut off, so "image/gif;q=0.8" is looked up as "image/gif".
            // A token that starts with ';' is looked up whole.
            final int    index = token.indexOf(";");
            String       mime;

            // Only grab the mime type of the accept string
            if(index > 0)
                mime = token.substring(0, index);
            else
                mime = token;
            
            // Check if we have any mapping for this mime type.
            final String ext = iMimeTypeExt.get(mime);
            
            if(null != ext) {
                
                if(LOGGER.isLogging(112)) {
                	
                    LOGGER.text(112, 
                            "ResourceURLServiceImpl.determineIconExtension()",
                            "Mime type icon file extension mapping found for mime type "
                            + mime + " - Icon file extension is: " + ext);
                }
                
                return ext;
            }
        }

        if(LOGGER.isLogging(112))
        {
            LOGGER.text(112, 
                "ResourceURLServiceImpl.determineIconExtension()",
                "No mime type icon file extension mapping found. " +
                                "Return default extension : " + iDefaultIconExtension);
        }

        // May be null when icon.extension.default was not configured.
        return iDefaultIconExtension;
    }

    /**
     * Return the URL context to use when constructing an URL to resource contained in the given theme. 
     * @param servletContext The servlet context of the theme.
     * @param theme The theme.
     * @param urlContext The default context to be used for the current module.
     * @return The context to use for URLs within the given theme.
     * @throws ModelException 
     */
    protected UrlContext getURLContext(final ServletContext servletContext, 
                                       final Decoration theme, 
                                       final UrlContext urlContext) throws ModelException
    {
        // The contexts are compared by identity. Any context other than this service's own, such
        // as one returned for a theme with a context root, gets a DecorationUrlContext reset to that
        // theme, and the caller's urlContext is ignored.
        if(servletContext != iContext) {
            DecorationUrlContext ctx = new DecorationUrlContext();
            ctx.reset(theme);
            return ctx;
        } else {
            return urlContext;
        }
    } 
    
    @Override
    public DisposableURL getResourceURL( final String resourceName,
                                         final PortalResources.Type resourceType,
                                         final Profile profile, 
                                         final Locale locale, 
                                         final Decoration theme,
                                         final String acceptHeader,
                                         final ResettableWriter writer,
                                         final UrlContext urlContext)
                 throws ResourceNotFoundException,
                        InvalidResourceTypeException, 
                        ModelException {
        String        name = resourceName;
        String        root;
        boolean       logging = LOGGER.isLogging(110);

        if(PortalResources.TYPE_ICONS.equals(resourceType)) {
            root = iIconPath;
            if(logging) {
                LOGGER.text(112,
                            "ResourceURLServiceImpl.getResourceURL()",
                            "The temporary file name is: " + resourceName
                            + " - The accept header is: " + acceptHeader);
            }

            // The extension comes from the accept header and is appended before the finder runs,
            // so callers pass icon names without an extension.
            name += determineIconExtension(acceptHeader);
            
        } else if(PortalResources.TYPE_FILES.equals(resourceType)) {
            root = iFilePath;            
        } else if(PortalResources.TYPE_SOUNDS.equals(resourceType)) {
            root = iSoundPath;
        } else if(PortalResources.TYPE_VOICE_GRAMMARS.equals(resourceType)) {
            root = iGrammarPath;
        } else {
            // Unknown resource types search from an empty root rather than failing.
            root = "";
        }

        if(logging) {
            LOGGER.text(112,
                        "ResourceURLServiceImpl.getResourceURL()",
                        "Determined root path is: " + root
                        + " - Determined path is: " + theme
                        + " - Determined filename is: " + name);
        }

        String        resourceURL;

        // Find the proper icon with the profile settings
        if(name == null) {
            // Ensures the finder is never given a null name.
            name = "";
        }
        
        final ServletContext  servletContext  = getServletContext(theme);
     
        resourceURL = finderService.find(servletContext,
                                         root,
                                         profile,
                                         locale,
                                         getResourceRoot(theme),
                                         name);

        if(logging) {
            LOGGER.text(112,
                        "ResourceURLServiceImpl.getResourceURL()",
                        "Result of finder service is: " + resourceURL);
        }
        final UrlContext ctx = getURLContext(servletContext, theme, urlContext);
        if(resourceURL != null && resourceURL.length() > 0) {
            // A leading slash is removed from the finder result before it is written after the
            // context prefix.
            return resourceURL.startsWith("/") ? 
                new URLtoResource(resourceURL.substring(1), writer, ctx) : 
                    new URLtoResource(resourceURL, writer, ctx);
        } else {
	        if(logging) {
	            LOGGER.text(110, "getResourceURL",
	                                    "The resource {0} could not be located for type {1}, profile {2}, locale {3}, path {4} and acceptheader {5}.",
	                                    new Object[] { resourceName, resourceType, profile, locale, theme, acceptHeader });                
	        }
            // A null or empty finder result means not found. The exception names the caller's
            // resourceName, not the name with the extension added.
            throw new NlsResourceNotFoundException(resourceName);
        }
    }

    @Override
    public DisposableURL getResourceURL( final String resourceName,
                                         final PortalResources.Type resourceType, 
                                         final PortalResources.State iconState, 
                                         final Profile profile, 
                                         final Locale locale,
                                         final Decoration theme,
                                         final String acceptHeader,
                                         final ResettableWriter writer,
                                         final UrlContext urlContext)
        throws IconNotFoundException, ModelException {
        String        name;

        // A recognized icon state selects its prefix whatever the resource type. The "none" prefix
        // applies only to the icon type when no state matched, and any other type keeps its name
        // unchanged.
        if(PortalIcons.STATE_DISABLED.equals(iconState)) {
            name = iIconStateDisabled + resourceName;
        } else if(PortalIcons.STATE_ENABLED.equals(iconState)) {
            name = iIconStateEnabled + resourceName;
        } else if(PortalIcons.STATE_ENABLED_HOVER.equals(iconState)) {
            name = iIconStateEnabledHover + resourceName;
        } else if(PortalResources.TYPE_ICONS.equals(resourceType)) {
            name = iIconStateNone + resourceName;
        } else
            name = resourceName;
        
        try {
            // The prefixed name goes through the plain lookup, so icons still get their extension
            // there. With a prefix "p_" and the name "edit", the finder is asked for "p_edit" plus
            // the extension.
            return getResourceURL( name, resourceType, profile, locale, theme, acceptHeader, writer, urlContext);
        } catch(final ResourceNotFoundException rne) {
            // Both not-found cases surface as NlsIconNotFoundException with the unprefixed name
            // and the requested state. ModelException passes through unchanged.
            throw new NlsIconNotFoundException(resourceName, iconState, rne);
        } catch(final InvalidResourceTypeException irte) {
            throw new NlsIconNotFoundException(resourceName, iconState, irte);
        }
    }

    private ServletContext   iContext;
    private String		     iFilePath;
    private String			 iIconPath;
    private String			 iSoundPath;
    private String			 iGrammarPath;
    private String			 iIconStateDisabled;
    private String			 iIconStateEnabled;
    private String			 iIconStateNone;
    private String			 iIconStateEnabledHover;
    private String			 iDefaultIconExtension;
    private final Map<String,String>		 iMimeTypeExt;
    protected final FinderService finderService;
    public static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Examplesoft 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";    
    protected static final int LOG_LEVEL = 111;

    /**
     * The Logger.
     */
    protected static final Logger LOGGER =
        LogManager.getLogManager().getLogger(ResourceURLServiceImpl.class);
}
