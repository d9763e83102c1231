/*
 * Adapts a MarkupDescriptor to the Markup interface by forwarding each accessor to the wrapped
 * descriptor. The same descriptor also serves as the Resource and as the value handed out through
 * MarkupDescriptorProvider. Equality and hashing go through the object ID, so this element equals
 * any Markup whose ID matches. Descriptions are not supported: getDescription logs and returns
 * null.
 */
package com.ibm.wps.model.markup;

import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.Language;
import com.ibm.portal.admin.Markup;
import com.ibm.wps.datastore.MarkupDescriptor;
import com.ibm.wps.datastore.Resource;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.admin.MarkupDescriptorProvider;
import com.ibm.wps.model.impl.ListModelHelper;

import java.util.Date;
import java.util.Locale;

/**
 * Exposes a markup descriptor as a <code>Markup</code>.
 */
public class MarkupElement implements Markup, MarkupDescriptorProvider {

    private static final Logger cLogger = LogManager.getLogManager().getLogger(MarkupElement.class);

    // the markup descriptor that this element wraps
    private MarkupDescriptor iInstance;

    /**
     * Creates an element that wraps the given markup descriptor.
     */
    public MarkupElement(MarkupDescriptor inInstance) {
        super();
        // The descriptor is stored without a null check; a null one makes every accessor except
        // getDescription fail with a NullPointerException.
        iInstance = inInstance;
    }

    /**
     * getMarkupDescriptor()
     *
     * @see com.ibm.wps.model.admin.MarkupDescriptorProvider#getMarkupDescriptor()
     */
    @Override
    public MarkupDescriptor getMarkupDescriptor() {
        return iInstance;
    }

    @Override
    public Resource getResource() {
        // The same descriptor object is returned here and by getMarkupDescriptor, because a
        // MarkupDescriptor is itself a Resource.
        return iInstance;
    }

    @Override
    public String getDescription(Locale inLocale) {
        // Logged at level 101 on every call; the caller's stack trace is added only when level 112
        // is enabled, so the origin of the call can be traced.
        cLogger.text(101, "getDescription", "Markups cannot have descriptions. "
                + "Enable logging for com.ibm.wps.model.impl.MarkupElement for further information.");
        if (cLogger.isLogging(112)) {
            // Log the stack trace
            cLogger.stackTrace(112, "getDescription", "Call came from:");
        }

        // Callers must handle null here, whatever locale they pass.
        return null;
    }

    @Override
    public ListModel<Locale> getLocales() {
        // The descriptor's locales are wrapped into a ListModel rather than returned as they are.
        return ListModelHelper.from(iInstance.getLocales());
    }

    @Override
    public String getTitle(Locale inLocale) {
        return iInstance.getTitle(inLocale);
    }

    /**
     * Returns the charset for the locale of the given language.
     */
    public String getCharset(Language inLanguage) throws ModelException {
        // Resolves the language to its locale, so both overloads give the same charset for the
        // same locale.
        return getCharset(inLanguage.getLocale());
    }

    /**
     * @see com.ibm.portal.admin.Markup#getCharset(Locale)
     */
    @Override
    public String getCharset(Locale inLocale) throws ModelException {
        return iInstance.getCharset(inLocale);
    }

    /**
     * @see com.ibm.portal.admin.Markup#getDefaultCharset()
     */
    @Override
    public String getDefaultCharset() throws ModelException {
        return iInstance.getDefaultCharset();
    }

    /**
     * @see com.ibm.portal.admin.Markup#getMimeType()
     */
    @Override
    public String getMimeType() throws ModelException {
        return iInstance.getMimeType();
    }

    /**
     * @see com.ibm.portal.admin.Markup#getName()
     */
    @Override
    public String getName() throws ModelException {
        return iInstance.getName();
    }

    /**
     * @see com.ibm.portal.admin.Markup#isActive()
     */
    @Override
    public boolean isActive() throws ModelException {
        return iInstance.isActive();
    }

    @Override
    public Date getCreated() {
        return iInstance.getCreated();
    }

    @Override
    public Date getLastModified() {
        return iInstance.getLastModified();
    }

    @Override
    public ObjectID getObjectID() {
        return iInstance.getObjectID();
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Shows only the descriptor name, not the object ID that equals and hashCode rely on.
        return iInstance.getName();
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object inObject) {
        if (inObject instanceof Markup) {
            Markup otherMarkup = (Markup) inObject;
            // Accepts any Markup implementation, not only MarkupElement, and compares object IDs;
            // this matches hashCode below, so equal elements hash alike.
            return otherMarkup.getObjectID().equals(getObjectID());
        } else {
            return false;
        }
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        return getObjectID().hashCode();
    }

}
