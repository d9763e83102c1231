/*
 * Declares a draftable page component that sits in a tree of components: it names its page,
 * parent, replaced instance, skin and portlet instance by object ID, and holds its ordinal among
 * siblings, orientation, width, string parameters and a set of markup names. Several setters take
 * entity objects, while the matching getters return only object IDs.
 */
package com.ibm.wps.datastore;

import com.ibm.wps.datastore.drafts.ResourceDraft;

import java.util.Collection;
import java.util.Enumeration;

public interface ComponentInstance extends ResourceDraft, CacheHeaderProvider, Cloneable {

	
	
	public	String getComponentDescriptor();

	public	 void setComponentDescriptor(String componentDescriptor);

	
	public	com.ibm.portal.ObjectID getPageInstanceObjectID();


	public	com.ibm.portal.ObjectID getParentObjectID();

	public	 void setParent(ComponentInstance parent);


	public	int getOrdinal();

    public boolean isOrdinal_dirty();

	public	 void setOrdinal(int ordinal);



	public	com.ibm.portal.ObjectID getReplaceObjectID();

	public	 void setReplace(ComponentInstance replace);


	/**
	 * Deletable and modifiable are boxed Booleans, so null is a third possible value apart from
	 * true and false.
	 */
	public Boolean isDeletable();

	public	 void setDeletable(Boolean deletable);

	
	public Boolean isModifiable();

	public	 void setModifiable(Boolean modifiable);


	public boolean isActive();

	public	 void setActive(boolean active);



	public	String getWidth();

	public	 void setWidth(java.lang.String width);



	public	com.ibm.portal.ObjectID getSkinObjectID();


	/**
	 * The skin can be set from a descriptor or directly by object ID; getSkinObjectID reads it
	 * back as an ID.
	 */
	public	 void setSkin(SkinDescriptor skin);
	public	 void setSkinObjectID(final com.ibm.portal.ObjectID skinOID);


	
	public	com.ibm.portal.ObjectID getPortletInstanceObjectID();


	public	 void setPortletInstance(PortletInstance portletInstance);
	public void setPortletInstance(com.ibm.portal.ObjectID portletInstanceObjectID);



    public	com.ibm.portal.ObjectID getCompositionObjectID();



	/**
	 * ComponentInstanceHome defines HORIZONTAL ('H') and VERTICAL ('V') as the valid orientation
	 * values.
	 */
	public	Character getOrientation();

	public	 void setOrientation(java.lang.Character orientation);

	/**
	 * Parameters are string name/value pairs, and their names come back as an Enumeration rather
	 * than a collection.
	 */
	public Enumeration<String> getParameterNames();

	public void setParameter(String name, String value);

	public String getParameterValue(String name);

	public void removeParameter(String name);
	
	public void removeParameters();
	
	/*
	 * Markup related calls
	 */
	void addMarkup(String markup);

	Collection<String> getMarkups();

	boolean supportsMarkup(String markup);

	void removeMarkup(String markup);

	void removeMarkups();

}
