package com.ibm.mm.proxy.connection.filter.endpoint.ssl;

import java.math.BigInteger;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * <p>
 * Custom implementation of X509TrustManager which accepts self-signed server certificates
 * and reports any other certificate problems into the log.
 * 
 */
public class SelfSignedCertificateX509TrustManager implements X509TrustManager {

    // copyright output in JAR
    @SuppressWarnings("unused")
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, , (C) 5724-U69 Copyright Example Vendor 2008, 2010, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; 
    
    // Logging
    private static final String LOG_CLASS = SelfSignedCertificateX509TrustManager.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    
    // maximum number of certificates to be stored in the list
    private static final int MAX_CERT_CACHE_SIZE = 100;

    // default X509TrustManager to be called
    private X509TrustManager defaultTrustManager = null;
    
    // list of seen certificates
    private Set<BigInteger> seenCertificates = Collections.synchronizedSet(new LinkedHashSet<BigInteger>());

    /**
     * Construct a new SelfSignedCertificateX509TrustManager instance.
     * 
     * @param keystore the trusted certificate store
     * @throws NoSuchAlgorithmException the requested algorithm is not available
     * @throws KeyStoreException a KeyStore related exception occurred
     */
    public SelfSignedCertificateX509TrustManager(KeyStore keystore) throws NoSuchAlgorithmException, KeyStoreException {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keystore);
        
        // acquire the first trust manager from factory
        TrustManager tms[] = tmf.getTrustManagers();
        if (tms.length == 0) {
            throw new NoSuchAlgorithmException("no trust manager found");
        }
        this.defaultTrustManager = (X509TrustManager)tms[0];
    }

    /* 
     * @see javax.net.ssl.X509TrustManager#checkClientTrusted(java.security.cert.X509Certificate[], java.lang.String)
     */
    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // forward directly to the default trust manager
        defaultTrustManager.checkClientTrusted(chain, authType);
    }

    /* 
     * @see javax.net.ssl.X509TrustManager#checkServerTrusted(java.security.cert.X509Certificate[], java.lang.String)
     */
    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType)                 
        throws CertificateException {
        
        if (LOGGER.isLoggable(LOG_LEVEL)) { LOGGER.entering(LOG_CLASS, "checkServerTrusted(chain, authType)", new Object[] { chain,authType }); }
        
        // certificate chains with the length of 1 are self signed certificates
        if (chain != null && chain.length == 1) {

            // check the certificate validity
            chain[0].checkValidity();            

        } else {

            // for all other certificate chains forward to the default trust manager (standard behavior)
            try {
                defaultTrustManager.checkServerTrusted(chain, authType); 
                // successfully checked
                            
            } catch (CertificateExpiredException e) {
                throw e;
                
            } catch (CertificateNotYetValidException e) {
                throw e;
                
            } catch (CertificateException e) {
                // ignore all other certificate exceptions
                
                if (chain != null && chain.length > 0) {

                    // get serial number            
                    BigInteger serial = chain[0].getSerialNumber();
        
                    // log the ignored exception only if the certificate hasn't been seen before
                    if (serial == null || !seenCertificates.contains(serial)) {
                        
                        if (LOGGER.isLoggable(Level.WARNING)) { 
                            LOGGER.warning("Since the unsigned_ssl_certificate_support flag is enabled, the following exception is IGNORED: " + e.getMessage());
                        }
                        
                        // remember this certificate serial number                        
                        if (serial != null) {
                            
                            if (seenCertificates.size() > MAX_CERT_CACHE_SIZE) {
                                // drop the oldest entry
                                synchronized (seenCertificates) {
                                    Iterator<BigInteger> it = seenCertificates.iterator();
                                    if (it.hasNext()) {
                                        it.next();
                                        it.remove();
                                    }
                                }
                            } 
                            
                            seenCertificates.add(serial);
                        }
                    }
                }
            }
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return defaultTrustManager.getAcceptedIssuers();
    }

}
