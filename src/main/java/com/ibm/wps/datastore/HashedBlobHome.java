package com.ibm.wps.datastore;

import com.ibm.wps.util.DataBackendException;

/**
 * HashedBlobHome provides access to HashedBlob objects
 * 
 * @embeddable.supported
 */
public interface HashedBlobHome extends ResourceHome<HashedBlob>
{
    /**
     * factory method for creating a new hashed blob with to set data and hash code
     * @param hash hash code of the new hashed blob
     * @param data data the new hashed blob holds
     * @return newly created HashedBlob, which then can be persisted, if the external calculated
     * hash matches with the internal calculated hash of the data.
     * @embeddable.supported
     */
    public HashedBlob create(String hash, String data);

    /**
     * query method to find a hashed blob by its hash.
     * @param hash hash code to search for.
     * @return hashed blob with given hash or null, if no corresponding blob was found
     * @throws DataBackendException in case of db errors
     * @embeddable.supported
     */
    public HashedBlob findByHash(String hash) throws DataBackendException;
}
