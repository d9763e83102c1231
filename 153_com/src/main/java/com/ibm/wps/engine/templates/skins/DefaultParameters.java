package com.ibm.wps.engine.templates.skins;

import com.ibm.portal.model.ContentModelHome;
import com.ibm.portal.model.NavigationSelectionModelHome;
import com.ibm.portal.model.SkinListHome;
import com.ibm.portal.model.ThemeListHome;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.config.ConfigService;

import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * DefaultParameters
 * 
 * This class encapsulates and resolves the parameters for the Default class.
 * This object simplifies the use of dependency injection on the Default class.
 */
@SuppressWarnings({ "deprecation", "unchecked", "rawtypes" })
public class DefaultParameters implements Default.Parameters
{
    /** Copyright */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
            + "(C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * The JNDI address of the ContentModelHome.
     */
    public static final String CONTENT_JNDI = "portal:service/model/ContentModel";

    /** 
     * The JNDI address of the NavigationSelectionModelHome.
     */
    public static final String NAVIGATION_SELECTION_JNDI = "portal:service/model/NavigationSelectionModel";

    /**
     * The JNDI address of the SkinList.
     */
    public static final String SKINLIST_JNDI = "portal:service/model/SkinList";
    
    /**
     * The JNDI address of the ThemeList. 
     */
    public static final String THEMELIST_JNDI = "portal:service/model/ThemeList";
    
    /** The contentModelHome obtained using the CONTENT_JNDI value */
    private final ContentModelHome contentModelHome;

    /** The NavigationSelectionModelHome obtained using the NAVIGATION_SELECTION_JNDI value */
    private final NavigationSelectionModelHome navigationSelectionModelHome;

    /** The SkinListHome obtained using the SKINLIST_JNDI value */
    private final SkinListHome skinListHome;

    /** The ThemeListHome obtained using the THEMELIST_JNDI value */
    private final ThemeListHome themeListHome;
    
    /** The config service looked up from the service manager */
    private final ConfigService configService;

    /**
     * Constructs a DefaultParameters object with the default InitialContext.
     * 
     * @throws NamingException
     * 
     * @see DefaultParameters#DefaultParameters(InitialContext)  
     */
    public DefaultParameters() throws NamingException
    {
        // A new InitialContext is created per instance. A name that cannot be looked up throws
        // NamingException and aborts construction.
        this(new InitialContext());
    }

    /**
     * Constructs a DefaultParameters object using the given InitialContext.
     * 
     * @param context The context to use for dependency lookup
     * 
     * @throws NamingException Some of the dependencies could not be retrieved
     */
    public DefaultParameters(InitialContext context) throws NamingException
    {
        // Fetch the content model home.
        contentModelHome = (com.ibm.portal.model.ContentModelHome)context.lookup(CONTENT_JNDI);

        // Fetch the navigation selection model home.
        navigationSelectionModelHome = (NavigationSelectionModelHome)context.lookup(NAVIGATION_SELECTION_JNDI);

        // Fetch the skin-list home.
        skinListHome = (SkinListHome)context.lookup(SKINLIST_JNDI);
        
        // Fetch the theme-list home.
        themeListHome = (ThemeListHome)context.lookup(THEMELIST_JNDI);

        // Fetch the configuration service from the service manager.
        configService = (ConfigService) ServiceManager.getService(ConfigService.class);
    }

    /**
     * Constructs a DefaultParameters object with manually provided dependencies.
     * 
     * @param contentModelHome The content model home object
     * @param navigationSelectionModelHome The navigation selection model home
     * @param skinListHome The skin list home
     * @param themeListHome The theme list home
     * @param configService The portal config-service
     */
    public DefaultParameters(
        ContentModelHome contentModelHome, NavigationSelectionModelHome navigationSelectionModelHome, SkinListHome skinListHome, ThemeListHome themeListHome, ConfigService configService)
    {    
        // Dependencies are stored as given, without checks. Default dereferences configService in
        // its constructor, so it must be non-null. The homes are dereferenced later, on each
        // render.
        this.contentModelHome = contentModelHome;
        this.navigationSelectionModelHome = navigationSelectionModelHome;
        this.skinListHome = skinListHome;
        this.themeListHome = themeListHome;
        this.configService = configService;
    }

    /** (non-Javadoc)
     * @see com.ibm.wps.engine.templates.skins.Default.Parameters#getContentModelHome()
     */
    @Override
    public ContentModelHome getContentModelHome()
    {
        // The getters return the stored references unchanged. The skin Default constructor calls
        // each of them once and keeps the result.
        return contentModelHome;
    }

    /** (non-Javadoc)
     * @see com.ibm.wps.engine.templates.skins.Default.Parameters#getNavigationSelectionModelHome()
     */
    @Override
    public NavigationSelectionModelHome getNavigationSelectionModelHome()
    {
        return navigationSelectionModelHome;
    }

    /** (non-Javadoc)
     * @see com.ibm.wps.engine.templates.skins.Default.Parameters#getSkinListHome()
     */
    @Override
    public SkinListHome getSkinListHome()
    {
        return skinListHome;
    }

    /** (non-Javadoc)
     * @see com.ibm.wps.engine.templates.skins.Default.Parameters#getThemeListHome()
     */
    @Override
    public ThemeListHome getThemeListHome()
    {
        return themeListHome;
    }

    /** (non-Javadoc)
     * @see com.ibm.wps.engine.templates.skins.Default.Parameters#getConfigService()
     */
    @Override
    public ConfigService getConfigService() 
    {
        // Default reads the skin-in-theme check flag from this service once, at construction.
        return configService;
    }
}
