/*
 * Holds the user, markup list, context object ID, context parameters and an optional client that
 * describe a model request, and serves as a cache key. Equality compares the user's object ID, the
 * markup list and the context object ID. The hash is computed once in the constructor from the
 * user's object ID and the context object ID only, so those must not change afterwards. The markup
 * ListModel is built on the first getMarkups call and then reused.
 */
package com.ibm.wps.model.impl;

import com.ibm.portal.ListModel;
import com.ibm.portal.MetaData;
import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.Client;
import com.ibm.portal.puma.User;
import com.ibm.wps.model.factory.CacheKey;
import com.ibm.wps.model.factory.ModelContext;

import java.util.List;

/**
 * ModelContext implementation
 */
public class ModelContextImpl implements ModelContext, CacheKey {

	private static final String copyright = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users "
			+ "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
			+ "Schedule Contract with IBM Corp.";

	/**
	 * Compared in equals only through its object ID, never by the User object itself.
	 */
	private final User iUser;

	/**
	 * Raw markup list; it takes part in equality but not in the hash, so contexts that differ only
	 * by markups share a hash bucket.
	 */
	private final List iMarkups;

	/**
	 * Lazily built wrapper of iMarkups; stays null until getMarkups is first called.
	 */
	private ListModel iMarkupsListModel;

	private final ObjectID iContextObjectID;

	private final MetaData iMetaData;

	/**
	 * Not final because only the five-argument constructor sets it; it takes no part in equals,
	 * hashCode or toString.
	 */
	private Client iClient;

	/**
	 * Cached hash, fixed at construction; hashCode never recomputes it.
	 */
	private int hashCode;

	/**
	 * All-null context whose hash is 0; toString recognises it by identity, so an equal but
	 * distinct all-null context prints its fields instead.
	 */
	public static final ModelContext EMPTY = new ModelContextImpl(null, null, null, null, null);

	/**
	 * @see Object#toString()
	 */
	public String toString() {
		if (this == EMPTY)
			return "ModelContext:EMPTY";
		StringBuffer b = new StringBuffer(64);
		b.append("ModelContext:").append(iUser).append(',').append(iMarkups).append(',');
		b.append(iContextObjectID).append(',');
		// Only the presence of context parameters is shown, not their content.
		if (iMetaData != null)
			b.append("hasMetaData");
		else
			b.append("noMetaData");
		return b.toString();
	}

	/**
	 * Constructor that additionally records the client.
	 */
	public ModelContextImpl(User user, Client client, List markups, ObjectID contextObjectID, MetaData ibmMetaData) {
		// The delegated constructor computes the hash before the client is stored, which is fine
		// because the client never enters the hash.
		this(user, markups, contextObjectID, ibmMetaData);
		iClient = client;
	}

	/**
	 * The ModelContextImpl hashcode is calculated during construction, net effect is that
	 * iContextObjectID & iUser must be effectively immutable
	 */
	public ModelContextImpl(User user, List markups, ObjectID contextObjectID, MetaData ibmMetaData) {
		// Only the user's object ID and the context object ID feed the hash. A null part adds 0, and markups,
		// metadata and client are left out.
		hashCode = 0;
		if (user != null) {
			hashCode += user.getObjectID() == null ? 0 : user.getObjectID().hashCode();
		}
		iUser = user;
		iMarkups = markups;
		if (contextObjectID != null) {
			hashCode += contextObjectID.hashCode();
		}
		iContextObjectID = contextObjectID;
		iMetaData = ibmMetaData;
	}

	public int hashCode() {
		return hashCode;
	}

	public boolean equals(Object other) {
		if (other == null)
			return false;
		else if (other instanceof ModelContextImpl) {
			ModelContextImpl that = (ModelContextImpl) other;
			// Markups use List.equals, so the same markups in a different order make two contexts
			// unequal.
			if (this.iMarkups == null ? that.iMarkups != null : !this.iMarkups.equals(that.iMarkups))
				return false;
			// Two null users are equal; a null and a non-null user are not; otherwise only the
			// users' object IDs are compared.
			if (this.iUser == null ? that.iUser != null : that.iUser == null || !this.iUser.getObjectID().equals(that.iUser.getObjectID()))
				return false;
			// Equal contexts always share user and context object IDs, so they also share the
			// stored hash.
			return this.iContextObjectID == null ? that.iContextObjectID == null : this.iContextObjectID
					.equals(that.iContextObjectID);
		} else
			return false;
	}

	/**
	 * @see com.ibm.wps.model.factory.ModelContext#getUser()
	 */
	public User getUser() {
		return iUser;
	}

	public Client getClient() {
		return iClient;
	}

	/**
	 * @see com.ibm.wps.model.factory.ModelContext#getMarkups()
	 */
	public ListModel getMarkups() {
		// Built on first use and cached in the field, so later calls return the same ListModel
		// instance.
		if (iMarkupsListModel == null) {
			iMarkupsListModel = ListModelHelper.from(iMarkups);
		}
		return iMarkupsListModel;
	}

	/**
	 * @see com.ibm.wps.model.factory.ModelContext#getContextObjectID()
	 */
	public ObjectID getContextObjectID() {
		return iContextObjectID;
	}

	/**
	 * @see com.ibm.wps.model.factory.ModelContext#getContextParameters()
	 */
	public MetaData getContextParameters() {
		return iMetaData;
	}

}
