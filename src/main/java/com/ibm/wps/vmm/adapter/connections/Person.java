package com.ibm.wps.vmm.adapter.connections;

import com.ibm.wps.vmm.adapter.generic.Identifier;
import com.ibm.wps.vmm.adapter.generic.RepositoryEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * A user account read from Connections. Its email drives both its hash and its default identifier.
 */
public class Person implements RepositoryEntity {

	private final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
			+ "(C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted "
			+ "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with IBM Corp.";

	private String eMail;

	private String name;

	String rdnAttributeName;

	Identifier identifier;

	Map<String, Object> attributes;

	/**
	 * rdnAttributeName is the key under which the email is stored in the attribute map.
	 */
	Person(String rdnAttributeName) {
		this.rdnAttributeName = rdnAttributeName;

	}

	public String getEmail() {
		return eMail;
	}

	public void setEmail(String eMail) {
		this.eMail = eMail;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// The hash depends on email alone. A null email hashes to 0.
		int result = 0;
		if (eMail != null) {
			result += eMail.hashCode();
		}
		return result;
	}

	/** (non-Javadoc)
	 * @see com.ibm.wps.vmm.adapter.generic.RepositoryEntity#getAttributes()
	 */
	@Override
	public Map<String, Object> getAttributes() {
		// The map is built on first call, holding the rdn attribute mapped to the email at that
		// moment. A later setEmail does not update it.
		if (attributes == null) {
			attributes = new HashMap<String, Object>(2);
			attributes.put(rdnAttributeName, eMail);
		}
		return attributes;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.wps.vmm.adapter.generic.RepositoryEntity#getEntityType()
	 */
	@Override
	public String getEntityType() {

		return "PersonAccount";
	}

	/** (non-Javadoc)
	 * @see com.ibm.wps.vmm.adapter.generic.RepositoryEntity#getIdentifier()
	 */
	@Override
	public Identifier getIdentifier() {
		// Derived from the email on first call and then cached, so later email changes do not
		// affect it.
		if (identifier == null) {
			identifier = ConnectionsAdapter.getIdentifierFromMail(eMail);
		}
		return identifier;
	}

	/**
	 * Sets the identifier.
	 * 
	 * @param identifier The identifier to set
	 */
	public void setIdentifier(Identifier identifier) {
		this.identifier = identifier;
	}

	/**
	 * Returns the name.
	 * 
	 * @return String
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the name.
	 * 
	 * @param name The name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	//this method returns the identifier without creating one - 
	//if it wasn't created yet it returns null
	Identifier getIdentifierAsIs() {
		return identifier;
	}

}
