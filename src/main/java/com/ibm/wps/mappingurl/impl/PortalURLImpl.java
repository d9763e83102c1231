package com.ibm.wps.mappingurl.impl;

import com.ibm.portal.ListModel;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.mappingurl.PortalURL;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.services.identification.Identification;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Model implementation for a Portal URL.
 */
public class PortalURLImpl implements PortalURL {
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Sample Vendor Inc., " +
    "5724-E76, 5655-R17, and 5655-M44, " +
    "(C) Copyright Sample Vendor Inc. 2001, 2008 - " +
    "All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Sample Vendor Inc.";

  /** ID of this object. */
  protected final ObjectID iID;

  /** Locale . */
  protected final List locales = new ArrayList();
  /**
   * Built once from the locales list. setLocale clears and refills that same list instead of
   * replacing it.
   */
  protected final ListModel localesModel = ListModelHelper.from(locales);

  /** Parameters. */
  protected final Map iParams = new HashMap();

  /** ID of the referenced resource. */
  protected final ObjectID iResourceID;
  /**
   * Looked up once per instance, at construction.
   */
  protected final Identification identification =
      IdentificationMgr.getIdentification();

  /**
   * Constructor for PortalURLImpl.
   *
   * @param portalURL URL for the new model.
   */
  public PortalURLImpl(com.ibm.wps.datastore.PortalURL portalURL) {
    // One locale is taken from the stored URL. Parameters are copied through setParameter, and a
    // null name collection or iterator leaves no parameters.
    this.iResourceID = portalURL.getResourceObjectID();
    this.locales.add(portalURL.getLocale());
    this.iID = portalURL.getObjectID();
    Collection collection = portalURL.getParameterNames();
    if (collection != null) {
      Iterator iterator = collection.iterator();
      if (iterator != null) {
        while (iterator.hasNext()) {
          String name = (String) iterator.next();
          this.setParameter(name, (String) portalURL.getParameterValue(name));
        }
      }
    }
  }

  /**
   * Constructor for PortalURLImpl.
   *
   * @param resourceID The resourceID for which this is a PortalURL.
   * @param locale The language in which this URL should be valid.
   * @throws DataBackendException when anything is wrong with the database.
   */
  public PortalURLImpl(ObjectID resourceID, Locale locale)
      throws DataBackendException {
    this.iResourceID = resourceID;
    // A new ID is created for the new URL, so this constructor can fail with DataBackendException.
    this.iID = this.identification.createObjectID(ResourceType.PORTAL_URL, DatabaseDomain.DOMAIN_RELEASE);
    this.locales.add(locale);
  }

  /**
   * Equality uses the referenced resource, locales and parameters but not iID. Two URLs with
   * different IDs are equal if they point to the same resource with the same locale and
   * parameters.
   */
  public boolean equals(Object obj) {
    if (obj instanceof PortalURLImpl) {
      PortalURLImpl url = (PortalURLImpl) obj;
      boolean equalLocales = this.locales.equals(url.locales);
      boolean equalIParams;
      if (this.iParams == null) {
        equalIParams = (url.iParams == null);
      } else {
        equalIParams = this.iParams.equals(url.iParams);
      }
      return this.iResourceID.equals(url.iResourceID) && equalLocales &&
          equalIParams;
    } else {
      return false;
    }
  }

  /**
   * Hash code consistent with equals: uses the referenced resource, locales and parameters.
   */
  public int hashCode() {
    int h = (this.iResourceID == null) ? 0 : this.iResourceID.hashCode();
    h = 31 * h + this.locales.hashCode();
    return 31 * h + this.iParams.hashCode();
  }

  /**
   * Return description of this object.
   * @param locale to search for.
   * @return String the description.
   */
  public String getDescription(Locale locale) {
    throw new UnsupportedOperationException();
  }

  /**
   * Return the ObjectID which uniquely identifies this object.
   *
   * @return Return the ObjectID of this object.
   */
  public ObjectID getID() {
    return this.iID;
  }

  /**
   * 
   * Get the locale of this object.
   *
   * @return the locale.
   */
  public Locale getLocale() {
    // Both constructors add exactly one locale and setLocale keeps it at one, so index 0 always
    // exists. It may hold null if null was passed in.
    return (Locale) this.locales.get(0);
  }

  /** 
   * Get the locales of this URL.
   * @return the locales.
   */
  public ListModel getLocales() {
    return this.localesModel;
  };

  /**
   * obtain the objectID of this object.
   *
   * @return The objectID of this object.
   */
  public ObjectID getObjectID() {
    return this.getID();
  }

  /**
   * obtain the value of parameter <code>name</code>.
   *
   * @param name The name of the parameter whose value is wanted.
   * @return  The value of parameter <code>name</code>.
   */
  public String getParameter(String name) {
    return (String) this.iParams.get(name);
  }

  /**
   * Obtain all parameter names as an <code>Iterator</code>.
   *
   * @return All parameter names as an <code>Iterator</code>.
   * There is no implied order, the order in the <code>Iterator</code> is
   * arbitrary.
   */
  public Iterator getParameterNames() {
    // This is a live view of the map's keys. Calling setParameter while iterating makes the
    // HashMap iterator fail.
    Collection coll = this.iParams.keySet();
    if (coll != null) {
      return coll.iterator();
    } else {
      return null;
    }
  }

  /**
   * Return the ID of the referenced resource.
   * @return The ID of the referenced resource.
   */
  public ObjectID getReferencedResourceID() {
    return this.iResourceID;
  }

  /**
   * obtain the title of this object.
   * @param locale The locale of the title.
   * @return The title of this object.
   */
  public String getTitle(Locale locale) {
    throw new UnsupportedOperationException();
  }

  /* (non-Javadoc)
   * @see com.ibm.portal.mappingurl.PortalURL#getVirtualPortalObjectID()
   */
  public ObjectID getVirtualPortalObjectID() {
    try {
      // Returns null when there is no referenced resource and also when the backend fails, so
      // callers cannot tell the two apart.
      ObjectID referencedResourceID = this.getReferencedResourceID();
      if (referencedResourceID == null) {
        return null;
      } else {
        return identification.getVirtualPortalObjectID(referencedResourceID);
      }
    } catch (DataBackendException e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * Set the locale of this object, replacing any previous locale.
   * @param locale - The locale.
   */
  public void setLocale(Locale locale) {
    // Clearing first keeps exactly one locale in the list, which getLocale relies on.
    this.locales.clear();
    this.locales.add(locale);
  }

  /**
   * Set the value of parameter <code>name</code>.
   *
   * @param name The name of the parameter whose value is set.
   * @param value The new value of parameter <code>name</code>.
   */
  public void setParameter(String name, String value) {
    // An existing value for the name is overwritten, and null values are stored.
    this.iParams.put(name, value);
  }
}
