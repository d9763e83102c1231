package com.ibm.wps.vmm.adapter.softgroups;

import com.ibm.wps.vmm.adapter.generic.Identifier;
import com.ibm.wps.vmm.adapter.generic.RepositoryEntity;

import java.util.Map;

/**
 * This class represents a Group entity created for a Soft Group. Its
 * {@link Group#getIdentifier()} DN is constructed as "cn=groupName,"+
 * "Softgroup Base Entry DN".
 * 
 */
public class Group implements RepositoryEntity {

	/**
	 * Class COPYRIGHT statement
	 */
	protected static final String COPYRIGHT =
			"Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and " +
			"5655-M44, (C) Copyright Examplesoft 2001, 2011 - All Rights " +
			"reserved. US Government Users Restricted Rights - Use, " +
			"duplication or disclosure restricted by GSA ADP Schedule " +
			"Contract with Examplesoft.";
	
	/**
	 * Set by the constructor and replaceable only through the protected setter; getIdentifier
	 * returns this same reference.
	 */
	private Identifier identifier;
	
	/**
	 * This stays null until setAttributes is called, and getAttributes returns null until then.
	 */
	private Map<String, Object> attributes;
	/**
	 * New instance constructor.
	 * 
	 * @param identifier the identifier
	 */
	public Group(Identifier identifier) {
		this.identifier = identifier;
	}
	
	protected void setIdentifier(final Identifier identifier){
		this.identifier = identifier;
	}
	
	public void setAttributes(Map<String, Object> attributes){
		// The caller's map itself is stored, not copied, so later changes to it show through
		// getAttributes.
		this.attributes = attributes;
	}
	
	// (non-Javadoc)
	// @see com.ibm.wps.vmm.adapter.generic.RepositoryEntity#getAttributes()
	@Override
	public Map<String, ? extends Object> getAttributes() {
	    return attributes;
	}

	// (non-Javadoc)
	// @see com.ibm.wps.vmm.adapter.generic.RepositoryEntity#getEntityType()
	@Override
	public String getEntityType() {
		return "Group";
	}

	// (non-Javadoc)
	// @see com.ibm.wps.vmm.adapter.generic.RepositoryEntity#getIdentifier()
	@Override
	public Identifier getIdentifier() {
		return identifier;
	}
}
