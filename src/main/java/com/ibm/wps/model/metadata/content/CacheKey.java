package com.ibm.wps.model.metadata.content;

import com.ibm.portal.ObjectID;

import java.io.Serializable;

/**
 * Represents a key in a cache of content metadata. This cache lives in the content metadata model that is
 * aggregated into wps basemodel.
 */
public final class CacheKey implements Serializable {

    private static final String COPYRIGHT = "Licensed Materials - "
            + "Property of Acme Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
            + "(C) Copyright Acme Vendor " + "2001, 2012 - All Rights "
            + "reserved. US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP "
            + "Schedule Contract with Acme Vendor";

    /**
     * The serialVersionUID.
     */
    private static final long serialVersionUID = 8000L;
    /** The id of the content node for which the metadata is cached. */
    private final ObjectID contentNodeID;

    /** The user id of the user for which the metadata is cached. */
    private final ObjectID userID;

    /**
     * Constructs a new <code>CacheKey</code>.
     * 
     * @param contentNodeID   the id of the content node for which the metadata is cached.
     * @param userID          the user id of the user for which the metadata is cached.
     */
    public CacheKey(final ObjectID contentNodeID, final ObjectID userID) {
        // The fields are final, so a key does not change while it sits in a map.
        this.contentNodeID = contentNodeID;
        this.userID = userID;
    }

    /**
     * @return the contentNodeID
     */
    public ObjectID getContentNodeID() {
        return this.contentNodeID;
    }

    /**
     * @return the userID
     */
    public ObjectID getUserID() {
        return this.userID;
    }

    /**
     * Both IDs may be null, and a null ID counts as 0. For example, a node hash of 7 and a user
     * hash of 3 give (31*1+7)*31+3 = 1181.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime
                * result
                + ((this.contentNodeID == null) ? 0 : this.contentNodeID
                        .hashCode());
        result = prime * result
                + ((this.userID == null) ? 0 : this.userID.hashCode());
        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // The class is final, so comparing exact classes accepts the same objects an instanceof
        // check would.
        if (this.getClass() != obj.getClass()) {
            return false;
        }
        final CacheKey other = (CacheKey) obj;
        // Two keys whose content node IDs are both null are equal. The user ID below is compared
        // the same way.
        if (this.contentNodeID == null) {
            if (other.contentNodeID != null) {
                return false;
            }
        } else if (!this.contentNodeID.equals(other.contentNodeID)) {
            return false;
        }
        if (this.userID == null) {
            if (other.userID != null) {
                return false;
            }
        } else if (!this.userID.equals(other.userID)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "CacheKey [contentNodeID=" + this.contentNodeID + ", userID="
                + this.userID + "]";
    }
}
