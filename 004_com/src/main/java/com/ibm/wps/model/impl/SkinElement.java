package com.ibm.wps.model.impl;

import com.ibm.portal.DataException;
import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.Language;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.admin.Skin;
import com.ibm.portal.admin.SkinType;
import com.ibm.wps.datastore.SkinDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.factory.ModelType;
import com.ibm.wps.util.ObjectIDUtils;

import java.util.Date;
import java.util.Locale;

/**
 * This is a class representing a Skin object from an administrative viewpoint.
 * <p>
 * This class exposes all the functionality for an adminstrative skin object.
 * <p>Language operations are redirected to the descriptor of this skin</p>
 */
public class SkinElement extends AbstractNode implements Skin, SkinType, Reloadable {

    /**
     * The registered logger instance for use with this class.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(SkinElement.class);

    /**
     * The SkinDescriptor for this SkinElement.
     */
    private SkinDescriptor iInstance;

    /**
     * Creates a new skin element based on the given descriptor and parented by the AdministrableModel.
     * @param aModel The AdministrableModel that acts as a parent.
     * @param desc The skin descriptor to use for skin element data.
     */
    public SkinElement(AdministrableModel aModel, SkinDescriptor desc) {
        super(aModel);
        // The descriptor is stored as given and nearly every getter delegates to it, so after
        // removeObject() those getters fail with a NullPointerException. Only hasRemoved() and
        // toString() check for the removed state.
        this.iInstance = desc;
    }

    /**
     * Returns null - skins do not have names.
     */
    @Override
    public String getName() {
        // Skins carry no name, so callers always get null here and must identify a skin by its
        // object ID or title instead.
        return null;
    }

    /**
     * Returns the resource root for this skin.
     */
    @Override
    public String getResourceRoot() {
        return this.iInstance.getResourceRoot();
    }

    /**
     * Returns true if the skin element is currently active.
     */
    @Override
    public boolean isActive() {
        return this.iInstance.isActive();
    }

    /**
     * Returns true if this skin element is a system skin element.
     */
    @Override
    public boolean isSystem() {
        return this.iInstance.isSystem();
    }

    /**
     * Returns true if this skin element is a default skin element.
     */
    @Override
    public boolean isDefault() {
        return this.iInstance.isDefault();
    }

    @Override
    public Locale getDefaultLocale() {
        return this.iInstance.getDefaultLocale();
    }

    /**
     * Returns the last modification date of this skin element.
     */
    @Override
    public Date getLastModified() {
        return this.iInstance.getLastModified();
    }

    /**
     * Returns the creation date of this skin element.
     */
    @Override
    public Date getCreated() {
        return this.iInstance.getCreated();
    }

    /**
     * Returns the title for the given locale for this skin element.
     */
    @Override
    public String getTitle(Locale aLocale) {
        return this.iInstance.getTitle(aLocale);
    }

    /**
     * Returns the description for the given locale for this skin element.
     */
    @Override
    public String getDescription(Locale aLocale) {
        return this.iInstance.getDescription(aLocale);
    }

    /**
     * Returns the title for the given language.
     */
    public String getTitle(Language aLanguage) {
        try {
            // A ModelException from the language lookup is logged at level 110 and turned into a
            // null title rather than propagated.
            return getTitle(aLanguage.getLocale());
        } catch (ModelException e) {
            if (logger.isLogging(110)) {logger.message(110, "SkinElement.getTitle", ModelMessages.LOGEXCP_0, e);}
            return null;
        }
    }

    /**
     * Returns the description for the given language.
     */
    public String getDescription(Language aLanguage) {
        try {
            // Same handling as getTitle(Language): the failure is logged and the description comes
            // back as null.
            return getDescription(aLanguage.getLocale());
        } catch (ModelException e) {
            if (logger.isLogging(110)) {logger.message(110, "SkinElement.getDescription", ModelMessages.LOGEXCP_0, e);}
            return null;
        }
    }

    /**
     * Returns true if the skin element supports the given markup.
     */
    @Override
    public boolean supportsMarkup(String aMarkup) {
        return this.iInstance.supportsMarkup(aMarkup);
    }

    /**
     * Returns a list model containing the list of all locales that are supported
     * by this skin element; this is a ListModel of Language elements.
     */
    @Override
    public ListModel getLocales() {
        try {
            // Get the collector
            LanguageCollector coll = new LanguageCollector(this.iInstance.getLocales());
            // get a language list
            AdministrableModel languageList = (AdministrableModel) super.getListModel(ModelType.LANGUAGE);
            // apply() walks every language in the model and the collector keeps the matches. The
            // collector itself is then returned as the filtered ListModel.
            languageList.apply(coll);
            // get a filtered language list
            return coll;
        } catch (ModelException e) {
            // This local logger shadows the static field but is obtained for the same class.
            Logger logger = LogManager.getLogManager().getLogger(SkinElement.class);
            if (logger.isLogging(110)) {
                logger.message(110, "SkinElement.getLocales", ModelMessages.LOGEXCP_0, e);
            }
        }
        // Reached only after a logged ModelException, so callers must expect null instead of an
        // empty list.
        return null;
    } // getLocales

    /**
     * Returns a ListModel, containing the list of all markups that are supported by this skin element.
     */
    @Override
    public ListModel getMarkups() throws DataException, ModelException {
        // Unlike getLocales(), failures here propagate to the caller rather than being logged and
        // turned into null.
        MarkupCollector coll = new MarkupCollector(this.iInstance.getMarkups());
        // get a markup list
        AdministrableModel markupList = (AdministrableModel) super.getListModel(ModelType.MARKUP);
        markupList.apply(coll);
        // get a filtered markup list
        return coll;
    }

    /**
     * This method checks to see if the Skin supports the given markup.
     */
    public boolean supportsMarkup(Markup aMarkup) throws ModelException {
        // Any ModelException while reading the markup name is logged with the markup and skin
        // ID, and the markup is then reported as unsupported.
        try {
            // get resource name
            return supportsMarkup(aMarkup.getName());
        } catch (ModelException e) {
            if (logger.isLogging(110)) {
                logger.message(
                    110,
                    "SkinElement.supportsMarkup",
                    ModelMessages.MARKUPXCP_2,
                    new Object[] { aMarkup, ObjectIDUtils.dump(getObjectID())},
                    e);
            }
            return false;
        }
    } // supportsMarkup

    /**
     * Returns the object ID for this skin element.
     */
    public ObjectID getObjectID() {
        return this.iInstance.getObjectID();
    }

    /**
     * Returns the SkinType for this skin element.
     */
    public SkinType getSkinType() throws ModelException {
        // This element implements SkinType itself, so it is its own skin type, and getType() reads
        // the descriptor.
        return this; // this is a skin type
    }

    /**
     * Returns the type of this skin element.
     */
    @Override
    public int getType() throws ModelException {
        return this.iInstance.getType();
    }

    /**
     * Sets the info for this skin element object to new data.
     */
    public void setObject(Object desc) {
        // Replaces the backing descriptor on reload. Anything other than a SkinDescriptor fails
        // with a ClassCastException, and a null here marks the element as removed.
        this.iInstance = ((SkinDescriptor) desc);
    }

    /**
     * Checks to see if this skin element is marked as removed.
     */
    public boolean hasRemoved() {
        return this.iInstance == null;
    }

    /**
     * Marks this skin element as removed.
     */
    public void removeObject() {
        this.iInstance = null;
    }

    /**
     * Returns true if this skin element matches the given data by comparing the two object IDs.
     */
    public boolean compare(Object desc) {
        // Identity is by object ID only. Calling this after removeObject() throws a
        // NullPointerException, and a non-SkinDescriptor argument throws a ClassCastException.
        return this.iInstance.getObjectID().equals(((SkinDescriptor) desc).getObjectID());
    }

    /**
     * Returns the string representation of this skin element.
     */
    public String toString() {
        // Safe to call after removal; it prints "Skin (null)" instead of touching the descriptor.
        return this.iInstance == null ? "Skin (null)" : new StringBuffer().append("Skin,id=").append(ObjectIDUtils.dump(this.iInstance.getObjectID())).append(",root=").append(this.iInstance.getResourceRoot()).toString();
    }

}
