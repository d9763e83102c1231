/*
 * Adapts a theme descriptor to the Theme interface, forwarding nearly every accessor to the
 * descriptor given at construction. Identity rests on the object ID: equals compares it with any
 * Theme, hashCode uses it, and toString prints it together with the resource root. The descriptor
 * is also exposed directly as a ThemeDescriptor and as a Resource.
 */
package com.ibm.wps.model.theme;

import com.ibm.portal.DataException;
import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.admin.Theme;
import com.ibm.wps.datastore.Resource;
import com.ibm.wps.datastore.ThemeDescriptor;
import com.ibm.wps.model.admin.ThemeDescriptorProvider;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.util.ObjectIDUtils;

import java.util.Date;
import java.util.Locale;

/**
 * <p> Theme Element implementation.
 * </p>
 */
public class ThemeElement implements Theme, ThemeDescriptorProvider {
    /** Copyright Statement */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";


    private final ThemeDescriptor descriptor;

    public ThemeElement(ThemeDescriptor themeDescriptor) {
        descriptor = themeDescriptor;
    }

    public ObjectID getDefaultSkinObjectID() throws ModelException {
        return descriptor.getDefaultSkinObjectID();
    }

    public String getContextRoot() throws ModelException {
        return descriptor.getContextRoot();
    }

    public Locale getDefaultLocale() throws ModelException {
        return descriptor.getDefaultLocale();
    }

    public String getResourceRoot() throws ModelException {
        return descriptor.getResourceRoot();
    }

    public boolean isActive() throws ModelException {
        return descriptor.isActive();
    }

    public boolean isDefault() throws ModelException {
        return descriptor.isDefault();
    }

    public boolean isSystem() throws ModelException {
        // Always reports a non-system theme; the descriptor is not consulted here.
        return false;
    }

    public String getDescription(Locale locale) {
        return descriptor.getDescription(locale);
    }

    public ListModel<Locale> getLocales() {
        // The descriptor's locales are wrapped into a ListModel through ListModelHelper to fit the
        // interface.
        return ListModelHelper.from(descriptor.getLocales());
    }

    public String getTitle(Locale locale) {
        return descriptor.getTitle(locale);
    }

    @Override
	public Date getCreated() {
        return descriptor.getCreated();
    }

    @Override
	public Date getLastModified() {
        return descriptor.getLastModified();
    }

    @Override
	public ObjectID getObjectID() {
        return descriptor.getObjectID();
    }

    public ListModel<String> getMarkups() throws ModelException, DataException {
        // Markup names from the descriptor are wrapped the same way into a ListModel of strings.
        return ListModelHelper.from(descriptor.getMarkups());
    }

    public boolean supportsMarkup(String markupName) throws ModelException {
        return descriptor.supportsMarkup(markupName);
    }

    public boolean supportsMarkup(Markup markup) throws ModelException {
        // Only the markup's name is passed on, so two Markup objects with the same name give the
        // same answer; a null markup throws NullPointerException before the descriptor is reached.
        return descriptor.supportsMarkup(markup.getName());
    }

    /**
     * This method is not part of the Portal API.
     *
     *  @return the descriptor
     */
    public ThemeDescriptor getThemeDescriptor() {
        return descriptor;
    }

    //----------------------------------
    // --- Overrides java.lang.Object ---
    //----------------------------------

    @Override
	public boolean equals(Object o) {
        // Any Theme implementation qualifies, not only ThemeElement, so equality depends on object
        // IDs alone; instanceof also makes a null argument yield false.
        if (o instanceof Theme) {
            Theme theme = (Theme) o;
            return theme.getObjectID().equals(getObjectID());
        }
        return false;
    }

    @Override
	public int hashCode() {
        // Hashes the same object ID that equals compares, so equal themes get equal hash codes.
        return getObjectID().hashCode();
    }

    @Override
	public String toString() {
        // Reads the ID straight from the descriptor and renders it with ObjectIDUtils.dump, giving
        // text such as "Theme, id=...,ResourceRoot=..." for tracing.
        return "Theme, id=" + ObjectIDUtils.dump(descriptor.getObjectID()) + ",ResourceRoot=" + descriptor.getResourceRoot();
    }

    public Resource getResource() {
        // Goes through getThemeDescriptor, so it returns the same descriptor instance typed as
        // Resource.
        return getThemeDescriptor();
    }

}
