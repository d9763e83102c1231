package com.ibm.wps.model.layout.rendering;

import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Skin;
import com.ibm.portal.admin.SkinList;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.admin.ThemeList;
import com.ibm.portal.layout.rendering.LayoutModelRenderService;
import com.ibm.portal.layout.rendering.PortalLayoutModelRenderServiceHome;
import com.ibm.portal.model.SkinListHome;
import com.ibm.portal.model.SkinListProvider;
import com.ibm.portal.model.ThemeListHome;
import com.ibm.portal.model.ThemeListProvider;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Default implementation for the {@link PortalLayoutModelRenderServiceHome} interface.
 * 
 * @see PortalLayoutModelRenderServiceHome
 * @see LayoutModelRenderServiceImpl
 */
public class PortalLayoutModelRenderServiceHomeImpl implements PortalLayoutModelRenderServiceHome {

    /**
     * The logger of this class.
     */
    private final static Logger LOGGER = LogManager.getLogManager().getLogger(PortalLayoutModelRenderServiceHomeImpl.class);

    /** The singleton instance of this home */
    private static final PortalLayoutModelRenderServiceHome INSTANCE;

    static {
        // Built during class initialization. A failed lookup in the constructor becomes an
        // ExceptionInInitializerError, and later use of the class fails with NoClassDefFoundError.
        PortalLayoutModelRenderServiceHomeImpl instance = new PortalLayoutModelRenderServiceHomeImpl();
        INSTANCE = instance;
    }
    
    private final ThemeListProvider themeListProvider;
    private final SkinListProvider skinListProvider;
    /**
     * Default constructor.
     * <p>
     * Since this is a singleton, this constructor is only available to the static code within this
     * class or its inner-classes.
     * </p>
     */
    private PortalLayoutModelRenderServiceHomeImpl() {
        // Both lookups must succeed, otherwise no instance exists and the singleton field cannot
        // be set.
        try {
            Context ctx = new InitialContext();
            ThemeListHome themeListHome = (ThemeListHome) ctx.lookup("portal:service/model/ThemeList");
            themeListProvider = themeListHome.getThemeListProvider();
            SkinListHome skinListHome = (SkinListHome) ctx.lookup("portal:service/model/SkinList");
            skinListProvider = skinListHome.getSkinListProvider();
        } catch(NamingException ne) {
            // Rethrown unchecked, because a static initializer cannot throw the checked
            // NamingException.
            throw new IllegalStateException((Throwable)ne);
        }
        
    }

    /**
     * Gets the singleton instance of the {@link PortalLayoutModelRenderServiceHomeImpl}.
     * <p>
     * The returned home creates instances of the {@link LayoutModelRenderServiceImpl}.
     * </p>
     * @return The singleton {@link PortalLayoutModelRenderServiceHome} instance.
     */
    /* package */ static PortalLayoutModelRenderServiceHome getInstance() {
        return INSTANCE;
    }

    public LayoutModelRenderService getLayoutModelRenderService(HttpServletRequest request, HttpServletResponse response) throws ModelException {
        
        boolean isTraceEnabled = LOGGER.isLogging(112);
        if (isTraceEnabled) {
            LOGGER.entry(112, "getLayoutModelRenderService");
        }

        // The lists are fetched for this request each time, and a new service is built around
        // them, so nothing request-specific is kept in the singleton.
        ThemeList<Theme> themeList = themeListProvider.getThemeList(request);
        SkinList<Skin> skinList = skinListProvider.getSkinList(request);
        LayoutModelRenderService instance = new LayoutModelRenderServiceImpl(themeList, skinList);
        if (isTraceEnabled) {
            LOGGER.exit(112, "getLayoutModelRenderService", instance);
        }
        return instance;
    }

}
