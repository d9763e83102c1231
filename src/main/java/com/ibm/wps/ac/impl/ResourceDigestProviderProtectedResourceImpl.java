package com.ibm.wps.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ac.ProtectedResource;
import com.ibm.wps.datastore.ac.ProtectedResourceHome;
import com.ibm.wps.security.DigestResourceNotFoundException;
import com.ibm.wps.security.InvalidDigestException;
import com.ibm.wps.security.MissingDigestException;
import com.ibm.wps.security.ResourceDigestProvider;
import com.ibm.wps.services.authentication.AuthenticationMessages;
import com.ibm.wps.util.GeneralMessages;
import com.ibm.wps.util.Properties;

import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The authentication service's default resource digest provider: it keeps the digest of each
 * protected resource in its cache, keyed by the resource's protected resource, which it looks up
 * in the protected resource home by its own or its external object id.
 */
public class ResourceDigestProviderProtectedResourceImpl implements ResourceDigestProvider {

    private final Map<ObjectID, byte[]> digests = new ConcurrentHashMap<ObjectID, byte[]>();

    /** The provider reads no settings; the protected resource home is looked up when a digest is added or validated. */
    public void initDigestProvider(Properties properties) throws Exception {
    }

    public void addDigest(byte[] digestData, ObjectID resourceID) throws Exception {
        digests.put(findResource(resourceID), digestData.clone());
    }

    public boolean validateDigest(byte[] digestData, ObjectID resourceID) throws Exception {
        byte[] digest = digests.get(findResource(resourceID));
        if (digest == null) {
            throw new MissingDigestException(GeneralMessages.EXCEPTION_IN_1, new Object[] { resourceID }, null, resourceID);
        }
        if (!MessageDigest.isEqual(digest, digestData)) {
            throw new InvalidDigestException(GeneralMessages.EXCEPTION_IN_1, new Object[] { resourceID }, null, resourceID);
        }
        return true;
    }

    private ObjectID findResource(ObjectID resourceID) throws Exception {
        ProtectedResourceHome home = (ProtectedResourceHome) ResourceHomeFactory.getResourceHome(ProtectedResourceHome.class);
        ProtectedResource resource = home.find(resourceID);
        if (resource == null) {
            resource = home.findByExternalResource(resourceID);
        }
        if (resource == null) {
            throw new DigestResourceNotFoundException(AuthenticationMessages.RESOURCE_NOT_FOUND_ERROR_1,
                    new Object[] { resourceID }, null, resourceID);
        }
        return resource.getObjectID();
    }
}
