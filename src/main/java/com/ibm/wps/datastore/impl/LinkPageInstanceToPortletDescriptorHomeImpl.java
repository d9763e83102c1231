/*
 * Home for links between a page instance (content node) and a portlet descriptor (portlet
 * definition), kept in table LNK_PAGE_PORT with columns PAGE_INST_OID and PORT_DESC_OID. Each
 * operation checks its inputs first, with checkIsStored for objects or checkResourceType for raw
 * IDs, and then delegates to the LinkPersister set up in the constructor. The single-object
 * finders wrap their argument in a one-element list and reuse the collection finders. create only
 * builds an unsaved LinkImpl, and delete by objects forwards to delete by IDs.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.LinkPageInstanceToPortletDescriptor;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.datastore.internal.LinkPageInstanceToPortletDescriptorInternalHome;
import com.ibm.wps.services.datastore.DomainDataStore;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * IMPLEMENTATION CLASS for {@link
 * LinkPageInstanceToPortletDescriptorInternalHome}.
 */
public class LinkPageInstanceToPortletDescriptorHomeImpl extends ResourceHomeImpl<LinkPageInstanceToPortletDescriptor> implements LinkPageInstanceToPortletDescriptorInternalHome {

	/**
	 * Constructor
	 */
	public LinkPageInstanceToPortletDescriptorHomeImpl(DomainDataStore dataStore) {
		// The persister is built only when none is set yet, so one already present is kept.
		if (persister==null) {
			// The first reference is the page instance (CONTENT_NODE in PAGE_INST_OID) and the
			// second is the portlet descriptor (PORTLET_DEFINITION in PORT_DESC_OID); the finders
			// and create below rely on this order.
			persister = LinkPersister.getPersister("LNK_PAGE_PORT",
				ResourceType.CONTENT_NODE, "PAGE_INST_OID",
				ResourceType.PORTLET_DEFINITION, "PORT_DESC_OID");
		}
	}


	/**
	 * @see
	 * com.ibm.wps.datastore.LinkPageInstanceToPortletDescriptorHome#find(com.ibm.wps.datastore.PageInstance,
	 * com.ibm.wps.datastore.PortletDescriptor)
	 */
	public LinkPageInstanceToPortletDescriptor find(PageInstance aPageInstance, PortletDescriptor aPortletDescriptor) throws DataBackendException {
        checkIsStored(aPageInstance);
        checkIsStored(aPortletDescriptor);
		// Both IDs are cast to ObjectIDImpl, so an ID of another ObjectID implementation fails
		// with ClassCastException.
		return ((LinkPersister)persister).find((ObjectIDImpl)aPageInstance.getObjectID(), (ObjectIDImpl)aPortletDescriptor.getObjectID());
	}


	/**
	 * @see com.ibm.wps.datastore.LinkPageInstanceToPortletDescriptorHome#findByPageInstances(java.util.Collection)
	 */
	public List findByPageInstances(Collection pageInstances) throws DataBackendException {
		if (pageInstances == null) {
			throw new IllegalArgumentException("PageInstances must not be null!");
		}
		// Sized to the input; an empty collection yields an empty ID list, which is still passed
		// to the persister.
		List oIDs = new ArrayList(pageInstances.size());
		Iterator iter = pageInstances.iterator();
		// The counter bounds the loop and the iterator supplies the elements; an element that is
		// not a PageInstance makes the cast throw ClassCastException.
		for (int i=0; i < pageInstances.size(); i++) {
			PageInstance pageInstance = (PageInstance) iter.next();
			checkIsStored(pageInstance);
			oIDs.add(pageInstance.getObjectID());
		}
		// Searches the first reference column, so it finds links whose page instance is one of the
		// collected IDs.
		return ((LinkPersister) persister).findByFirstReference(oIDs);
	}


	/**
	 * @see com.ibm.wps.datastore.LinkPageInstanceToPortletDescriptorHome#findByPageInstance(com.ibm.wps.datastore.PageInstance)
	 */
	public List findByPageInstance(PageInstance aPageInstance) throws DataBackendException {
		// Wraps the single page instance so it gets the same stored check and lookup as the
		// collection form.
		List list = new ArrayList(1);
		list.add(aPageInstance);
		return findByPageInstances(list);
	}


	/**
	 * @see com.ibm.wps.datastore.LinkPageInstanceToPortletDescriptorHome#findByPortletDescriptors(java.util.Collection)
	 */
	public List findByPortletDescriptors(Collection portletDescriptors) throws DataBackendException {
		if (portletDescriptors == null) {
			throw new IllegalArgumentException("PortletDescriptors must not be null!");
		}
		List oIDs = new ArrayList(portletDescriptors.size());
		Iterator iter = portletDescriptors.iterator();
		for (int i=0; i < portletDescriptors.size(); i++) {
			PortletDescriptor portletDescriptor = (PortletDescriptor) iter.next();
			checkIsStored(portletDescriptor);
			oIDs.add(portletDescriptor.getObjectID());
		}
		// Portlet descriptors are the second reference, so the persister's second-reference finder
		// is used.
		return ((LinkPersister) persister).findBySecondReferenceAndVP(oIDs);
	}


	/**
	 * @see
	 * com.ibm.wps.datastore.LinkPageInstanceToPortletDescriptorHome#findByPortletDescriptor(com.ibm.wps.datastore.PortletDescriptor)
	 */
	public List findByPortletDescriptor(PortletDescriptor aPortletDescriptor) throws DataBackendException {
		List list = new ArrayList(1);
		list.add(aPortletDescriptor);
		return findByPortletDescriptors(list);
	}
    
	
	/**
	 * @see
	 * com.ibm.wps.datastore.LinkPageInstanceToPortletDescriptorHome#delete(com.ibm.wps.datastore.PageInstance,
	 * com.ibm.wps.datastore.PortletDescriptor)
	 */
	public void delete(PageInstance aPageInstance, PortletDescriptor aPortletDescriptor) throws DataBackendException {
        checkIsStored(aPageInstance);
        checkIsStored(aPortletDescriptor);
        // Both objects must be stored before their IDs are handed to the ID-based delete, which
        // also checks their resource types.
        delete(aPageInstance.getObjectID(), aPortletDescriptor.getObjectID());
	}

	
	/**
	 * Deletes the link between the page instance and the portlet descriptor
	 * identified by the given object IDs.
	 */
	public void delete(ObjectID aPageInstanceOID, ObjectID aPortletDescriptorOID) throws DataBackendException {
		// The type checks catch swapped arguments, such as a portlet definition ID passed as the
		// page ID.
		ResourceImpl.checkResourceType(aPageInstanceOID, ResourceType.CONTENT_NODE);
        ResourceImpl.checkResourceType(aPortletDescriptorOID, ResourceType.PORTLET_DEFINITION);			
		((LinkPersister)persister).delete(
			(ObjectIDImpl)aPageInstanceOID,
			(ObjectIDImpl)aPortletDescriptorOID);
	}


	/**
	 * @see
	 * com.ibm.wps.datastore.LinkPageInstanceToPortletDescriptorHome#create(com.ibm.wps.datastore.PageInstance,
	 * com.ibm.wps.datastore.PortletDescriptor)
	 */
	public LinkPageInstanceToPortletDescriptor create(PageInstance aPageInstance, PortletDescriptor aPortletDescriptor) {
		// The link is bound to this home's persister but is not stored; its IDs are set below, and
		// the setters throw IllegalArgumentException on null.
		LinkImpl link = new LinkImpl((LinkPersister)persister);
        checkIsStored(aPageInstance);
        checkIsStored(aPortletDescriptor);
		link.setFirstObjectID((ObjectIDImpl)aPageInstance.getObjectID());
		link.setSecondObjectID((ObjectIDImpl)aPortletDescriptor.getObjectID());
		return link;
	}


	/**
	 * The link of the page and portlet descriptor given by their IDs (not stored yet).
	 */
	public LinkPageInstanceToPortletDescriptor create(ObjectID aPageInstanceOID, ObjectID aPortletDescriptorOID) {
		// Unlike the object form, this form only type-checks the IDs and does not check that the
		// resources are stored.
		ResourceImpl.checkResourceType(aPageInstanceOID, ResourceType.CONTENT_NODE);
		ResourceImpl.checkResourceType(aPortletDescriptorOID, ResourceType.PORTLET_DEFINITION);
		LinkImpl link = new LinkImpl((LinkPersister)persister);
		link.setFirstObjectID(aPageInstanceOID);
		link.setSecondObjectID(aPortletDescriptorOID);
		return link;
	}
}
