package com.ibm.wps.model.admin.language;

import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.Language;
import com.ibm.portal.model.CountableIterableListModel;
import com.ibm.wps.datastore.LanguageDescriptor;
import com.ibm.wps.datastore.Resource;
import com.ibm.wps.model.admin.LanguageDescriptorProvider;
import com.ibm.wps.model.impl.ListModelHelper;

import java.util.Date;
import java.util.Locale;

/**
 * A language in the portal.
 */
public class LanguageImpl implements Language, LanguageDescriptorProvider {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    /** The descriptor for this node. */
    private final LanguageDescriptor descriptor;

    /** A list of the locales which are supported by this language. */
    private final CountableIterableListModel<Locale> locales;

    /**
     * Creates a new <code>LanguageImpl</code> based on a <code>LanguageDescriptor</code>.
     * 
     * @param descriptor the descriptor upon which to base this <code>LanguageImpl</code>.
     */
    public LanguageImpl(final LanguageDescriptor descriptor) {
        // The descriptor must be non-null, since its locales are read on the next line.
        this.descriptor = descriptor;
        // The locale list is built once here, so getLocales returns the same model on every call.
        this.locales = ListModelHelper.normalize(descriptor.getLocales());
    }

    /**
     * returns the ObjectID for the language
     *
     * @return id
     */
    @Override
    public ObjectID getObjectID() {
        return descriptor.getObjectID();
    }

    /**
     * returns the Date when the language was created
     *
     * @return the date
     */
    public Date getCreated() {
        return descriptor.getCreated();
    }

    /**
     * returns the Date when the language was last modified
     *
     * @return the date
     */
    @Override
    public Date getLastModified() {
        return descriptor.getLastModified();
    }

    /**
     * Get the title of this language from its descriptor.
     *
     * @param locale the locale for which to obtain the title.
     *
     * @return the title for this model element.
     */
    public String getTitle(final Locale locale) {
        return descriptor.getTitle(locale);
    }

    public String getDescription(final Locale locale) {
        return null;
    }
    
    /**
     * Get the locales which are supported by this language.
     * 
     * @return a <code>ListModel</code> of the locales which are supported by this language.
     */
    public ListModel<Locale> getLocales() {
        return locales;
    }

	@Override
    public Locale getLocale() throws ModelException {
        return descriptor.getLocale();
    }

    public boolean isActive() throws ModelException {
        return descriptor.isActive();
    }

	@Override
    public boolean equals(final Object other) {
        if (this == other) {
            // Check for reference equality.
            return true;
        }
        if (other == null) {
            // Check to see if the other object is null.
            return false;
        }
        // Equality rests only on the ObjectID, so any Language implementation with the same id
        // counts as equal, not just a LanguageImpl.
        if (other instanceof Language) {
            // Does the other object implement the Language interface.
            final Language otherRole = ((Language) other);
            return otherRole.getObjectID().equals(getObjectID());
        } else {
            return false;
        }
    }

	@Override
    public int hashCode() {
        // This must stay in step with equals; both use the ObjectID alone.
        return getObjectID().hashCode();
    }

    // LanguageDescriptorProvider

	@Override
    public Resource getResource() {
        // The descriptor itself serves as the Resource, so getResource and getLanguageDescriptor
        // return the same object.
        return descriptor;
    }

	@Override
    public LanguageDescriptor getLanguageDescriptor() {
        return descriptor;
    }

    /**
     * Returns a <code>String</code> representing this <code>LanguageImpl</code>.
     * 
     * @return a <code>String</code> representing this <code>LanguageImpl</code>.
     */
    @Override
    public String toString() {
        return "LanguageImpl [descriptor=" + descriptor + "]";
    }

    public boolean isBidi() {
		return descriptor.isBidi();
	}

}
