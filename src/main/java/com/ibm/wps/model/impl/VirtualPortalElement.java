/*
 * Read-only adapter from a VirtualPortalDescriptor to the admin VirtualPortal interface,
 * forwarding titles, descriptions, realm, dates and object ID to the descriptor. The locales are
 * wrapped in a minimal ListModel that iterates the descriptor's collection directly. getLPID is
 * fixed at 0, while the descriptor's LPID surfaces only through getShortID.
 */
package com.ibm.wps.model.impl;

import com.ibm.portal.ListModel;
import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.VirtualPortal;
import com.ibm.wps.datastore.VirtualPortalDescriptor;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

public class VirtualPortalElement implements VirtualPortal
{

    private VirtualPortalDescriptor iInstance;

    public VirtualPortalElement(VirtualPortalDescriptor instance)
    {
        iInstance = instance;
    }
    /**
     * Fixed at 0 regardless of the descriptor; the descriptor's value is only available narrowed
     * through getShortID.
     */
    public int getLPID()
    {
        return 0;
    }
    /**
     * The short ID is the descriptor's LPID, which the home creates from a short.
     */
    public short getShortID()
    {
        // The cast keeps the low 16 bits: an LPID of 5 gives 5, while 40000 would wrap to -25536.
        return (short) iInstance.getLPID();
    }
    public ListModel getLocales()
    {
            return new CollectionListModel(iInstance.getLocales());
    }

    /**
     * Wraps the collection as given, with no copy made here, so iteration reflects the
     * descriptor's collection; a null collection fails when iterator is called.
     */
    static class CollectionListModel implements ListModel
    {
        private Collection iColl;

        public CollectionListModel(Collection coll)
        {
            iColl = coll;
        }

        /* (non-Javadoc)
         * @see com.ibm.portal.ListModel#iterator()
         */
        public Iterator iterator()
        {
            return iColl.iterator();
        }

    }

    /* (non-Javadoc)
     * @see com.ibm.portal.admin.VirtualPortal#getTitle(java.util.Locale)
     */
    public String getTitle(Locale locale)
    {
        return iInstance.getTitle(locale);
    }
    /* (non-Javadoc)
     * @see com.ibm.portal.admin.VirtualPortal#getRealm()
     */
    public String getRealm()
    {
        return iInstance.getRealm();
    }
    /* (non-Javadoc)
     * @see com.ibm.portal.admin.VirtualPortal#getObjectID()
     */
    public ObjectID getObjectID()
    {
        return iInstance.getObjectID();
    }
    /* (non-Javadoc)
     * @see com.ibm.portal.admin.VirtualPortal#getDescription(java.util.Locale)
     */
    public String getDescription(Locale locale)
    {
        return iInstance.getDescription(locale);
    }
    /* (non-Javadoc)
     * @see com.ibm.portal.admin.VirtualPortal#getCreated()
     */
    public Date getCreated()
    {
        return iInstance.getCreated();
    }
    /* (non-Javadoc)
     * @see com.ibm.portal.admin.VirtualPortal#getLastModified()
     */
    public Date getLastModified()
    {
        return iInstance.getLastModified();
    }
    
    public String toString()
    {
      // Guards a null descriptor, which the constructor stores without checking.
      return iInstance == null ? "VirtualPortal (null)" : "VirtualPortal, id=" + iInstance.getObjectID();
    }
}
