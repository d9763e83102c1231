/*
 * Provides the shared lookups for theme models: the default theme is found by handing a visitor to
 * the inherited apply, and a theme is fetched by object ID from the inherited findByID, throwing
 * when it is absent. Subclasses supply iterator and reload. The theme descriptor home is resolved
 * lazily into a static field shared by all instances.
 */
package com.ibm.wps.model.impl;

import com.ibm.portal.DataException;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.admin.Theme;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ThemeDescriptorHome;
import com.ibm.wps.datastore.internal.ThemeDescriptorInternalHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.exceptions.NlsObjectNotFoundException;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.model.factory.ModelContext;
import com.ibm.wps.util.ObjectIDUtils;

import java.util.Iterator;

abstract class AbstractThemeMap extends AdministrableModel{
    private static final Logger cLogger = LogManager.getLogManager().getLogger(AbstractThemeMap.class);
    
    /**
     * Filled on the first call to getThemeDescriptorHome; although the getter is an instance
     * method, the field is static, so every instance reuses one home.
     */
    private static ThemeDescriptorInternalHome iThemeDescriptorHome = null;

    protected ThemeDescriptorInternalHome getThemeDescriptorHome() {
        if (iThemeDescriptorHome == null) {
            iThemeDescriptorHome = (ThemeDescriptorInternalHome) ResourceHomeFactory.getResourceHome(ThemeDescriptorHome.class, null);
        }
        return iThemeDescriptorHome;
    }
    
    protected AbstractThemeMap(IsolationMode isolation, ModelContext context) throws DataException {
        super(isolation, context);
        if (cLogger.isLogging(112)) {
            cLogger.entry(112, "AbstractThemeMap", isolation, context);
            cLogger.exit(112, "AbstractThemeMap");
        }
    }
    
    public abstract void reload() throws DataException;

    public abstract Iterator iterator() throws DataException;

    public Theme getDefault() throws ModelException, DataException {
        boolean debugEnabled = cLogger.isLogging(112);
        if (debugEnabled) {
            cLogger.entry(112, "getDefault");
        }
        // The visitor answers true only for a theme flagged as default, and apply's result is cast
        // to Theme.
        Theme result = (Theme) apply(new ListVisitor() {
            public boolean visit(Object theme) throws ModelException, DataException {
                return ((Theme) theme).isDefault();
            }
        });
        if (debugEnabled) {
            cLogger.exit(112, "getDefault", result);
        }
        return result;
    }

    public Theme getTheme(ObjectID oid) throws ModelException, ObjectNotFoundException, DataException {
        boolean debugEnabled = cLogger.isLogging(112);
        if (debugEnabled) {
            cLogger.entry(112, "getTheme", ObjectIDUtils.dump(oid));
        }
        // No reload is attempted on a miss; a null from findByID becomes
        // NlsObjectNotFoundException with the dumped ID.
        Theme th = (Theme) super.findByID(oid);
        if (th == null) {
            throw new NlsObjectNotFoundException(ModelMessages.NOTFOUND_1, ObjectIDUtils.dump(oid));
        }
        if (debugEnabled) {
            cLogger.exit(112, "getTheme", th);
        }
        return th;
    }
    
}
