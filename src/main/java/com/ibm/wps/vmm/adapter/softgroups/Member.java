package com.ibm.wps.vmm.adapter.softgroups;

import com.ibm.wps.vmm.adapter.generic.Identifier;
import com.ibm.wps.vmm.adapter.generic.RepositoryEntity;

import java.util.Map;

/**
 * This class represents a User (PersonAccount) entity.
 * 
 */
public class Member implements RepositoryEntity {

	/**
	 * Class COPYRIGHT statement
	 */
	protected static final String COPYRIGHT =
			"Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and " +
			"5655-M44, (C) Copyright Examplesoft 2001, 2011 - All Rights " +
			"reserved. US Government Users Restricted Rights - Use, " +
			"duplication or disclosure restricted by GSA ADP Schedule " +
			"Contract with Examplesoft.";

	private Identifier identifier;
	
	private Map<String, Object> attributes;
		
	/**
	 * New instance constructor.
	 * 
	 * @param identifier the identifier
	 * @param attributes the attributes
	 */
	public Member(Identifier identifier, Map<String,Object> attributes) {
		this.identifier = identifier;
		// The map is kept by reference; getAttributes returns this same instance, so the caller
		// and this entity share changes.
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
		// Members always report PersonAccount, the same type that XPathSearchFilterCallback puts
		// at the start of every filter.
		return "PersonAccount";
	}

	// (non-Javadoc)
	// @see com.ibm.wps.vmm.adapter.generic.RepositoryEntity#getIdentifier()
	@Override
	public Identifier getIdentifier() {
		return identifier;
	}
}
