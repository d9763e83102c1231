package com.ibm.wps.vmm.adapter.connections;

import com.ibm.wps.vmm.adapter.generic.Identifier;
import com.ibm.wps.vmm.adapter.generic.RepositoryEntity;
import com.ibm.wps.vmm.adapter.util.IdentifierImpl;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;

/**
 * Represents a community within the connections/blue box.
 * 
 */
public class Community implements RepositoryEntity {

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
			+ "(C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted "
			+ "by GSA ADP Schedule Contract with IBM Corp.";

	private String title;

	private String uuid;

	/**
	 * The mail addresses of the community owner
	 */
	private Collection<String> authorMails = new HashSet<String>();
	/**
	 * The mail adresses of the community co owner
	 */
	private Collection<String> contributorMails = new HashSet<String>();
	private Collection<String> categories = new HashSet<String>();
	/**
	 * The total number of members in the community
	 */
	private int memberCount;
	/**
	 * The mail addresses of the community members
	 */
	private Collection<String> memberMails = new HashSet<String>();
	private String rdnAtt;
	private String repositoryId;
	IdentifierImpl identifier;

	/**
	 * Created by CommunityParser, once for each feed entry.
	 */
	Community(String rdnAttribute, String repositoryId) {
		this.rdnAtt = rdnAttribute;
		this.repositoryId = repositoryId;
	}

	/**
	 * Returns all known author mail addresses for the community.
	 * @return the author mail addresses
	 */
	public Collection<String> getAuthorMails() {
		// Returns the live set, so changes by the caller change this community.
		return this.authorMails;
	}

	/**
	 * Replaces the set; addAuthor afterwards adds to the collection passed in.
	 */
	public void setAuthorMails(Collection<String> authorMails) {
		this.authorMails = authorMails;
	}

	/**
	 * Returns the count of all members in the community.
	 * @return the count of members
	 */
	public int getMemberCount() {
		return this.memberCount;
	}

	public void setMemberCount(int memberCount) {
		this.memberCount = memberCount;
	}

	public String getTitle() {
		return this.title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUuid() {
		return this.uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public Collection<String> getCategories() {
		return this.categories;
	}

	public Collection<String> getContributorMails() {
		return this.contributorMails;
	}

	/**
	 * The mail addresses of the community members.
	 * @return the member mail addresses
	 */
	public Collection<String> getMemberMails() {
		return this.memberMails;
	}

	public void addAuthor(final String mail) {
		this.authorMails.add(mail);
	}

	public void addContributor(final String mail) {
		this.contributorMails.add(mail);
	}

	public void addMember(final String mail) {
		this.memberMails.add(mail);
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Based on the uuid alone, so the uuid must be set before the community is put into a hash
		// set. A null uuid throws NullPointerException.
		return this.uuid.hashCode();
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof Community)) {
			return false;
		}
		String otherUuid = ((Community) obj).uuid;
		return this.uuid == null ? otherUuid == null : this.uuid.equals(otherUuid);
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.wps.vmm.adapter.generic.RepositoryEntity#getAttributes()
	 */
	@Override
	public Map<String, ? extends Object> getAttributes() {
		// Exposes a single attribute: the RDN attribute name mapped to the title.
		return Collections.singletonMap(this.rdnAtt, this.title);
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.wps.vmm.adapter.generic.RepositoryEntity#getEntityType()
	 */
	@Override
	public String getEntityType() {
		// Communities are presented as groups.
		return "Group";
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.wps.vmm.adapter.generic.RepositoryEntity#getIdentifier()
	 */
	@Override
	public Identifier getIdentifier() {
		if (this.identifier == null) {
			// Built once and cached, so later title or uuid changes are not reflected. Example:
			// rdnAtt "cn" and title "Sales" give "cn=Sales", with the uuid as unique ID.
			this.identifier = new IdentifierImpl(this.rdnAtt + "=" + this.title, getUuid());
			this.identifier.setRepositoryID(this.repositoryId);
		}
		return this.identifier;
	}

}
