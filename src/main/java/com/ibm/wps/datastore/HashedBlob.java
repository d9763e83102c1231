package com.ibm.wps.datastore;

/**
 * No setters exist, so hash and data are fixed when HashedBlobHome.create builds the record.
 */
public interface HashedBlob extends Resource {

    /**
     * Get the value of the hash column for this hashed blob.
     *
     * @return the hash column
     */
    public java.lang.String getHash();

    /**
     * Get the value of the data column for this hashed blob.
     *
     * @return the data column
     */
    public java.lang.String getData();

}
