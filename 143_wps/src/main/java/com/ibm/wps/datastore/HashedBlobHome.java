package com.ibm.wps.datastore;

import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * findByHash returns a single record, so each hash is expected to appear once. create takes both
 * values because HashedBlob offers no setters.
 */
public interface HashedBlobHome extends ResourceHome<HashedBlob> {

    /**
     * Find all records
     *
     * @return List a collection of HashedBlobs that are all the records
     *         in the table
     * @throws DataBackendException when the database call fails.
     */
    public List<HashedBlob> findAll() throws DataBackendException;

    /**
     *
     * @param hash the hash column
     * @param data the data column
     * @return HashedBlob instance
     */
    public HashedBlob create(String hash, String data);

    /**
     * Search for a specific record with a hash attribute that the programmer knows
     * will be unique.  Typically the table has a unique index on the should-be-unique
     * column.
     *
     * @param hash the hash column
     * @return HashedBlob that is the record that has the hash column specified.
     * @throws DataBackendException when the database call fails.
     */

    public HashedBlob findByHash(String hash) throws DataBackendException;

}
