/* Stand-in for the application server's configuration model: the settings of an SSL configuration
 * (com.ibm.websphere.models.config.ipc.ssl.SecureSocketLayer): only the members the project calls. */
package com.ibm.websphere.models.config.ipc.ssl;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

/**
 * Setters here only store their value, and getProperties hands back a plain BasicEList, so no
 * change reaches any listener; the server's EMF-generated model objects send a change notification
 * to attached adapters on each set and on each list change.
 */
public class SecureSocketLayer {
    private String keyFileName;
    private String keyFilePassword;
    private KeyFileFormatKind keyFileFormat;
    private String trustFileName;
    private String trustFilePassword;
    private KeyFileFormatKind trustFileFormat;
    private boolean clientAuthentication;
    private SSLSecurityLevel securityLevel;
    private boolean enableCryptoHardwareSupport;
    private CryptoHardwareToken cryptoHardware;
    private EList properties = new BasicEList();

    public String getKeyFileName() {
        return keyFileName;
    }

    public void setKeyFileName(String keyFileName) {
        this.keyFileName = keyFileName;
    }

    public String getKeyFilePassword() {
        return keyFilePassword;
    }

    public void setKeyFilePassword(String keyFilePassword) {
        this.keyFilePassword = keyFilePassword;
    }

    public KeyFileFormatKind getKeyFileFormat() {
        return keyFileFormat;
    }

    public void setKeyFileFormat(KeyFileFormatKind keyFileFormat) {
        this.keyFileFormat = keyFileFormat;
    }

    public String getTrustFileName() {
        return trustFileName;
    }

    public void setTrustFileName(String trustFileName) {
        this.trustFileName = trustFileName;
    }

    public String getTrustFilePassword() {
        return trustFilePassword;
    }

    public void setTrustFilePassword(String trustFilePassword) {
        this.trustFilePassword = trustFilePassword;
    }

    public KeyFileFormatKind getTrustFileFormat() {
        return trustFileFormat;
    }

    public void setTrustFileFormat(KeyFileFormatKind trustFileFormat) {
        this.trustFileFormat = trustFileFormat;
    }

    public boolean isClientAuthentication() {
        return clientAuthentication;
    }

    public void setClientAuthentication(boolean clientAuthentication) {
        this.clientAuthentication = clientAuthentication;
    }

    public SSLSecurityLevel getSecurityLevel() {
        return securityLevel;
    }

    public void setSecurityLevel(SSLSecurityLevel securityLevel) {
        this.securityLevel = securityLevel;
    }

    public boolean isEnableCryptoHardwareSupport() {
        return enableCryptoHardwareSupport;
    }

    public void setEnableCryptoHardwareSupport(boolean enableCryptoHardwareSupport) {
        this.enableCryptoHardwareSupport = enableCryptoHardwareSupport;
    }

    public CryptoHardwareToken getCryptoHardware() {
        return cryptoHardware;
    }

    public void setCryptoHardware(CryptoHardwareToken cryptoHardware) {
        this.cryptoHardware = cryptoHardware;
    }

    public EList getProperties() {
        return properties;
    }
}
