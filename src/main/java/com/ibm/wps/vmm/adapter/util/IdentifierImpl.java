package com.ibm.wps.vmm.adapter.util;

import com.ibm.wps.vmm.adapter.generic.Identifier;

import java.util.Comparator;

/**
 * an implementation of the identifier interface
 */
public class IdentifierImpl implements Identifier {
	private final static String COPYRIGHT = "Licensed Materials"
		+ " - Property of Examplesoft, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
		+ "(C) Copyright Examplesoft Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights"
		+ " - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.";

	/**
	 * The comparator keeps no state, so one shared instance serves every caller of getComparator.
	 */
	private static Comparator<Identifier> comparator = new IdentifierComparator();
	private String uniqueName;	
	private String externalName;
	private String uniqueID; 
	private String repositoryID; 
	private String externalID; 

	/**
	 * two identifiers are equal if their unique ids are equal, or else if
	 * their unique names are equal ignoring case
	 */
	public boolean equals(Object obj) {
		if (obj == null) return false;
		// Only IdentifierImpl instances can be equal, and any other Identifier gives false.
		if (obj instanceof IdentifierImpl) {
			IdentifierImpl _ident = (IdentifierImpl) obj;
			boolean found = false;
			// Ids decide only when both are set. A missing or differing id still leaves the unique
			// names to decide.
			if (_ident.uniqueID != null && this.uniqueID != null)
				found = _ident.uniqueID.equals(this.uniqueID);
			// With no id match, a null unique name on this side gives false.
			if (!found)
				found = (this.uniqueName != null &&
						this.uniqueName.equalsIgnoreCase(_ident.uniqueName));
			return found;
		} else {
			return false;
		}			
	}

	/**
	 * Identifiers may be equal by unique id alone or by unique name alone, so only a
	 * constant hash code is consistent with equals.
	 */
	public int hashCode() {
		return 0;
	}

	/**
	 * returns a Comparator interface to compare two identifiers
	 */
	public static Comparator<Identifier> getComparator() {
		return comparator;
	}

	/**
	 * The external name and id start out as the unique name and id given here.
	 */
	public IdentifierImpl(String uniqueName, String uniqueID) {
		this(uniqueName, uniqueID, uniqueName, uniqueID);
	}

	public IdentifierImpl(final String uniqueName, final String uniqueID,final String externalName, final String externalID)
	{
		this.uniqueName = uniqueName;
		this.uniqueID = uniqueID;
		this.externalName = externalName;
		this.externalID = externalID;
	    }
	 

	
	    public String getExternalID()
	    {
		return externalID;
	    }
	
	    public void setExternalID( String externalID )
	    {
		this.externalID = externalID;
	    }
	

	/**
	 * returns the external name, which is used outside of VMM
	 */
	public String getExternalName() {
		return this.externalName;
	}

	/**
	 * sets the external name
	 */
	public void setExternalName( final String externalName ) { this.externalName = externalName; }

	/**
	 * returns the unique id of the entity 
	 */
	public String getUniqueID() {
		return this.uniqueID;
	}

	/**
	 * sets the unique id
	 */
	public void setUniqueID( final String uniqueID ) { this.uniqueID = uniqueID; }

	/**
	 * returns the unique name, which is used internally by VMM
	 */
	public String getUniqueName() {
		return this.uniqueName;
	}

	/**
	 * sets the unique name
	 */
	public void setUniqueName( final String uniqueName ) { this.uniqueName = uniqueName; }

	/**
	 * Null fields appear as null between the quotes.
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer("uniqueID='");
		buf.append(uniqueID);
		buf.append("' uniqueName='");
		buf.append(uniqueName);
		buf.append("' externalID='");
		buf.append(externalID);
		buf.append("' externalName='");
		buf.append(externalName);
		buf.append("'");
		return buf.toString();
	}

	/**
	 * sets the repository id name 
	 */
	public void setRepositoryID( final String id ) { this.repositoryID = id; }

	/**
	 * returns the repository id name 
	 */
	public String getRepositoryID() { return repositoryID; }
}
