package com.ibm.wps.datastore.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.LinkPageInstanceToPortletDescriptor;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * A link of two resources that a LinkPersister stores: a page and a portlet that is allowed on it.
 */
public class LinkImpl extends ResourceImpl implements LinkPageInstanceToPortletDescriptor
{
    ObjectIDImpl firstOID = null;
    ObjectIDImpl secondOID = null;

    LinkImpl(LinkPersister persister)
    {
        super(persister);
    }

    void setFirstObjectID(ObjectIDImpl oid)
    {
        firstOID = oid;
    }

    void setSecondObjectID(ObjectIDImpl oid)
    {
        secondOID = oid;
    }

    public ObjectID getPageInstanceObjectID()
    {
        return firstOID;
    }

    public ObjectID getPortletDescriptorObjectID()
    {
        return secondOID;
    }

    /** Links are not kept in drafts: each one is the published version, of no project. */
    public ObjectID getProjectID()
    {
        return null;
    }

    public boolean isPublishedVersion()
    {
        return true;
    }

    public void delete() throws DataBackendException, ConcurrentModificationException
    {
        ((LinkPersister) persister).delete(firstOID, secondOID);
    }
}
