package com.ibm.wps.security;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.Properties;

/**
 * Keeps digests of protected resources: the authentication service creates the configured
 * provider, initializes it with the service's properties, and adds and validates resource digests
 * through it.
 */
public interface ResourceDigestProvider {

    void initDigestProvider(Properties properties) throws Exception;

    void addDigest(byte[] digestData, ObjectID resourceID) throws Exception;

    boolean validateDigest(byte[] digestData, ObjectID resourceID) throws Exception;
}
