package com.ibm.wps.model.impl;

import com.ibm.portal.DataException;
import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.Language;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.admin.Theme;
import com.ibm.wps.datastore.ThemeDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.factory.ModelType;
import com.ibm.wps.util.ObjectIDUtils;

import java.util.Date;
import java.util.Locale;

/**
 * This is a class representing a Theme object from an administrative viewpoint.
 * <p>
 * This class exposes all the functionality for an adminstrative theme object.
 * <p>Language operations are redirected to the descriptor of this theme</p>
 */
public class ThemeElement extends AbstractNode implements Theme, Reloadable {

    /**
     * The registered logger instance for use with this class.
     */
    private static final Logger logger =
        LogManager.getLogManager().getLogger(ThemeElement.class);

    /**
     * The ThemeDescriptor for this ThemeElement.
     */
    private ThemeDescriptor iInstance;

    /**
     * The descriptor is stored as given. Most accessors delegate to it, so they fail once
     * removeObject() has cleared it.
     */
    public ThemeElement(AdministrableModel aModel, ThemeDescriptor desc) throws DataException {
        super(aModel);
        this.iInstance = desc;
    }

    /**
     * Hands out the live descriptor rather than a copy. It is null after removeObject().
     */
    public ThemeDescriptor getInstance() {
        return this.iInstance;
    }

    @Override
    public ObjectID getObjectID() {
        return this.iInstance.getObjectID();
    }

    public String getName() {
        // Themes carry no name, so this always returns null.
        return null;
    }

    public String getResourceRoot() {
        return this.iInstance.getResourceRoot();
    }

    public boolean isActive() {
        return this.iInstance.isActive();
    }

    public boolean isSystem() {
        return this.iInstance.isSystem();
    }

    public boolean isDefault() {
        return this.iInstance.isDefault();
    }

    public Locale getDefaultLocale() {
        return this.iInstance.getDefaultLocale();
    }

    public ObjectID getDefaultSkinObjectID() throws ModelException {
        return this.iInstance.getDefaultSkinObjectID();
    }

    public Date getLastModified() {
        return this.iInstance.getLastModified();
    }

    public Date getCreated() {
        return this.iInstance.getCreated();
    }

    public String getTitle(Language aLanguage) {
        try {
            // A ModelException from the language is logged at level 110, and the title then comes
            // back as null.
            return getTitle(aLanguage.getLocale());
        } catch (ModelException e) {
            if (logger.isLogging(110)) {
                logger.message(110, "ThemeElement.getTitle", ModelMessages.LOGEXCP_0, e);
            }
            return null;
        }
    }

    public String getTitle(Locale aLocale) {
        return this.iInstance.getTitle(aLocale);
    }

    public String getDescription(Language aLanguage) {
        try {
            // Same handling as getTitle(Language): the failure is logged and null is returned.
            return getDescription(aLanguage.getLocale());
        } catch (ModelException e) {
            if (logger.isLogging(110)) {
                logger.message(110, "ThemeElement.getDescription", ModelMessages.LOGEXCP_0, e);
            }
            return null;
        }
    }

    public String getDescription(Locale aLocale) {
        return this.iInstance.getDescription(aLocale);
    }

    /**
     * Returns a ListModel containing a list of available locales for a theme.
     */
    public ListModel getLocales() {
        try {
            // Get the collector
            LanguageCollector coll = new LanguageCollector(this.iInstance.getLocales());
            // get a language list
            AdministrableModel languageList = (AdministrableModel) super.getListModel(ModelType.LANGUAGE);
            // Each language in the model is offered to the collector, which keeps the supported
            // ones and serves as the returned list.
            languageList.apply(coll);
            // get a filtered language list
            return coll;
        } catch (ModelException e) {
            if (logger.isLogging(110)) {
                logger.message(110, "ThemeElement.getLocales", ModelMessages.LOGEXCP_0, e);
            }
        }
        // Reached only after a logged ModelException, so callers get null rather than an empty
        // list.
        return null;
    }

    /**
     * Returns a markup list containing all the markups that are currently supported
     * by this theme.
     */
    public ListModel getMarkups() throws ModelException, DataException {
        // Failures propagate here, unlike getLocales(), which swallows them and returns null.
        MarkupCollector coll = new MarkupCollector(this.iInstance.getMarkups());
        // get a markup list
        AdministrableModel markupList = (AdministrableModel) super.getListModel(ModelType.MARKUP);
        markupList.apply(coll);
        // get a filtered markup list
        return coll;
    }

    /**
     * Determines if this theme supports a given markup.
     */
    public boolean supportsMarkup(String aMarkup) {
        return this.iInstance.supportsMarkup(aMarkup);
    }

    /**
     * This method checks to see if the Theme supports the given markup.
     */
    public boolean supportsMarkup(Markup aMarkup) throws ModelException {
        // Any ModelException while resolving the markup name is logged with the markup and
        // theme ID, and the markup is then reported as unsupported.
        try {
            // get resource name
            return supportsMarkup(aMarkup.getName());
        } catch (ModelException e) {
            if (logger.isLogging(110)) {
                logger.message(
                    110,
                    "ThemeElement.supportsMarkup",
                    ModelMessages.MARKUPXCP_2,
                    new Object[] { aMarkup, ObjectIDUtils.dump(getObjectID())},
                    e);
            }
            return false;
        }
    } // supportsMarkup

    /**
     * Sets the theme data to the given object.
     */
    public void setObject(Object desc) {
        // Swaps in reloaded data. The argument must be a ThemeDescriptor or a ClassCastException
        // follows, and null marks the theme as removed.
        this.iInstance = ((ThemeDescriptor) desc);
    }

    /**
     * Returns true if this object was reset with a null.
     */
    public boolean hasRemoved() {
        return this.iInstance == null;
    }

    /**
     * Resets this object to null.
     */
    public void removeObject() {
        this.iInstance = null;
    }

    /**
     * Compares this theme to another theme.
     */
    public boolean compare(Object desc) {
        // Matches on object ID alone. It throws a NullPointerException if this theme was removed.
        return this.iInstance.getObjectID().equals(((ThemeDescriptor) desc).getObjectID());
    }

    /**
     * Customized toString method.
     */
    public String toString() {
        // Handles the removed state, printing "Theme(null)" without dereferencing the descriptor.
        return this.iInstance == null
            ? "Theme(null)"
            : new StringBuffer()
                .append("Theme,id=")
                .append(ObjectIDUtils.dump(this.iInstance.getObjectID()))
                .append(",root=")
                .append(this.iInstance.getResourceRoot())
                .toString();
    }

}
