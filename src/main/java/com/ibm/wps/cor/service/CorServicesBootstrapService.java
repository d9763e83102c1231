/*
 * Creates one instance of each of the eleven home classes when the service starts and binds each
 * under a fixed name in the root portal JNDI context. When the service is destroyed, it unbinds
 * the same eleven names. The shown home classes build their provider in their constructor, so each
 * bound home carries one provider that every caller using that home shares.
 */
package com.ibm.wps.cor.service;

import com.ibm.portal.cor.service.ClientListHome;
import com.ibm.portal.cor.service.ContentModelHome;
import com.ibm.portal.cor.service.LanguageListHome;
import com.ibm.portal.cor.service.MarkupListHome;
import com.ibm.portal.cor.service.NavigationModelHome;
import com.ibm.portal.cor.service.NavigationSelectionModelHome;
import com.ibm.portal.cor.service.PortletModelHome;
import com.ibm.portal.cor.service.SkinListHome;
import com.ibm.portal.cor.service.StateManagerServiceHome;
import com.ibm.portal.cor.service.ThemeListHome;
import com.ibm.portal.cor.service.VirtualPortalListHome;
import com.ibm.wps.jndi.portal.RootPortalJNDIContext;
import com.ibm.wps.services.Service;
import com.ibm.wps.util.Properties;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Service that creates the embedded home implementations and binds them into the JNDI tree
 */
public class CorServicesBootstrapService extends Service {

    protected static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. "+
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final String LOG_CLASS = CorServicesBootstrapService.class.getCanonicalName();
    private static final Level  LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER    = Logger.getLogger(LOG_CLASS);

    /**
     * Hold the homes created in init, which is the only place these fields are assigned; each home
     * is also bound under its own JNDI name.
     */
    private ContentModelHome       contentModelHome;
    private NavigationModelHome    navigationModelHome;
    private NavigationSelectionModelHome	navigationSelectionModelHome;
    private StateManagerServiceHome	stateManagerServiceHome;
    private MarkupListHome         markupListHome;
    private SkinListHome           skinListHome;
    private ThemeListHome          themeListHome;
    private PortletModelHome       portletModelHome;
    private VirtualPortalListHome  vpListHome;
    private ClientListHome         clientListHome;
    private LanguageListHome       languageListHome;

    /**
     * Entry and exit are logged together because the constructor does no work.
     */
    public CorServicesBootstrapService() {
        if (LOGGER.isLoggable(LOG_LEVEL)) {
            LOGGER.entering(LOG_CLASS, "CorServicesBootstrapService()");
            LOGGER.exiting(LOG_CLASS, "CorServicesBootstrapService()");
        }
    }

    @Override
    protected void destroy()
    throws Exception {
        // The names unbound here must match those bound in init one for one; a name added to init
        // but not here would stay bound after destroy.
        final boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);
        if (isLoggable) {
            LOGGER.entering(LOG_CLASS, "destroy()");
        }
        RootPortalJNDIContext.unbindObject("portal:service/model/cor/ContentModel");
        RootPortalJNDIContext.unbindObject("portal:service/model/cor/NavigationModel");
        RootPortalJNDIContext.unbindObject("portal:service/model/cor/NavigationSelectionModel");
        RootPortalJNDIContext.unbindObject("portal:service/state/cor/StateManagerServiceHome");
        RootPortalJNDIContext.unbindObject("portal:service/model/cor/MarkupList");
        RootPortalJNDIContext.unbindObject("portal:service/model/cor/ThemeList");
        RootPortalJNDIContext.unbindObject("portal:service/model/cor/SkinList");
        RootPortalJNDIContext.unbindObject("portal:service/model/cor/PortletModel");
        RootPortalJNDIContext.unbindObject("portal:service/model/cor/VirtualPortalList");
        RootPortalJNDIContext.unbindObject("portal:service/model/cor/ClientList");
        RootPortalJNDIContext.unbindObject("portal:service/model/cor/LanguageList");
        // The base class is torn down only after every name is unbound, so an exception from any
        // unbind call skips it.
        super.destroy();
        if (isLoggable) {
            LOGGER.exiting(LOG_CLASS, "destroy()");
        }
    }

    @Override
    protected void init(final Properties aProperties)
    throws Exception {
        final boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);
        if (isLoggable) {
            LOGGER.entering(LOG_CLASS, "init(aProperties)", new Object[]{aProperties});
        }
        // The base class is initialised before any home is created or bound, so an exception there
        // leaves nothing bound.
        super.init(aProperties);
        // initialize embedded services
        contentModelHome = new ContentModelHomeImpl();
        navigationModelHome = new NavigationModelHomeImpl();
        navigationSelectionModelHome = new NavigationSelectionModelHomeImpl();
        stateManagerServiceHome	= new StateManagerServiceHomeImpl();
        markupListHome = new MarkupListHomeImpl();
        skinListHome = new SkinListHomeImpl();
        themeListHome = new ThemeListHomeImpl();
        portletModelHome = new PortletModelHomeImpl();
        vpListHome = new VirtualPortalListHomeImpl();
        clientListHome = new ClientListHomeImpl();
        languageListHome = new LanguageListHomeImpl();

        // Binding starts only after all homes are created, so an exception from any constructor
        // above leaves every name unbound. The cor segment keeps these names apart from the ones
        // the providers look up, such as portal:service/model/ContentModel.
        RootPortalJNDIContext.bindObject("portal:service/model/cor/ContentModel", contentModelHome);
        RootPortalJNDIContext.bindObject("portal:service/model/cor/NavigationModel", navigationModelHome);
        RootPortalJNDIContext.bindObject("portal:service/model/cor/NavigationSelectionModel", navigationSelectionModelHome);
        // The state manager home is the only one bound under the state branch instead of the model
        // branch.
        RootPortalJNDIContext.bindObject("portal:service/state/cor/StateManagerServiceHome", stateManagerServiceHome);
        RootPortalJNDIContext.bindObject("portal:service/model/cor/MarkupList", markupListHome);
        RootPortalJNDIContext.bindObject("portal:service/model/cor/ThemeList", themeListHome);
        RootPortalJNDIContext.bindObject("portal:service/model/cor/SkinList", skinListHome);
        RootPortalJNDIContext.bindObject("portal:service/model/cor/PortletModel", portletModelHome);
        RootPortalJNDIContext.bindObject("portal:service/model/cor/VirtualPortalList", vpListHome);
        RootPortalJNDIContext.bindObject("portal:service/model/cor/ClientList", clientListHome);
        RootPortalJNDIContext.bindObject("portal:service/model/cor/LanguageList", languageListHome);
        if (isLoggable) {
            LOGGER.exiting(LOG_CLASS, "init(aProperties)");
        }
    }
}
