/*
 * Holds an editable snapshot of one SSL configuration read from the configuration model. The
 * constructor copies the alias, key and trust file settings, client authentication, security
 * level, crypto hardware token values and custom properties out of the model. The getters and
 * setters then read and change only these fields, so nothing written through this object reaches
 * the model until other code copies it back. Properties are copied into new Property objects, so
 * editing them leaves the model's own Property objects unchanged.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor;

import com.ibm.websphere.models.config.ipc.ssl.CryptoHardwareToken;
import com.ibm.websphere.models.config.ipc.ssl.KeyFileFormatKind;
import com.ibm.websphere.models.config.ipc.ssl.SSLSecurityLevel;
import com.ibm.websphere.models.config.ipc.ssl.SecureSocketLayer;
import com.ibm.websphere.models.config.properties.PropertiesPackage;
import com.ibm.websphere.models.config.properties.Property;
import com.ibm.websphere.models.config.security.SSLConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class provides a container for the data necessary to
 * construct and cache SSL content info available in the configuration model.
 */
public class SSLConfigInfo
{
    /*
     * SSL data
     */
    protected String alias;
    /**
     * Key and trust file values mirror the model's SecureSocketLayer; they stay null when the
     * configuration has no setting.
     */
    protected String keyFileName;
    protected String keyFilePassword;
    protected KeyFileFormatKind keyFileFormat;
    protected String trustFileName;
    protected String trustFilePassword;
    protected KeyFileFormatKind trustFileFormat;
    protected boolean clientAuthentication;
    protected SSLSecurityLevel securityLevel;
    /**
     * Read separately from the crypto fields, so it can be true while cryptoToken, cryptoLibrary
     * and cryptoPassword are null when the model has no crypto hardware entry.
     */
    protected boolean enableHardware;
    protected String cryptoToken;
    protected String cryptoLibrary;
    protected String cryptoPassword;
    /**
     * Stays null when the model configuration has no setting, so callers must check before
     * iterating.
     */
    protected List   properties;    // List of SSL properties for this configuration
    
    /*
     * Creates an instance of the SSL configuration holder
     *
     * @param data  The configuration model
     */
    public SSLConfigInfo(SSLConfig data)
    {
        // data must not be null; the alias is copied even when the rest of the setting is absent.
        this.alias = data.getAlias();
        // Without a setting only the alias is filled; the booleans stay false and every other
        // field, properties included, stays null.
        if (data.getSetting() != null)
        {
            SecureSocketLayer setting = data.getSetting();
            this.keyFileName = setting.getKeyFileName();
            this.keyFileFormat = setting.getKeyFileFormat();
            this.keyFilePassword = setting.getKeyFilePassword();
            this.trustFileName = setting.getTrustFileName();
            this.trustFileFormat = setting.getTrustFileFormat();
            this.trustFilePassword = setting.getTrustFilePassword();
            this.clientAuthentication = setting.isClientAuthentication();
            this.securityLevel = setting.getSecurityLevel();
            this.enableHardware = setting.isEnableCryptoHardwareSupport();
            // The three crypto fields are only filled when a hardware token exists; otherwise they
            // keep their null defaults.
            if (setting.getCryptoHardware() != null)
            {
                CryptoHardwareToken cryptoTokenData = setting.getCryptoHardware();
                this.cryptoToken = cryptoTokenData.getTokenType();
                this.cryptoLibrary = cryptoTokenData.getLibraryFile();
                this.cryptoPassword = cryptoTokenData.getPassword();
            }
            
            // Copy properties into separate Property objects.
            properties = new ArrayList();
            // A setting with a null property list still yields an empty list, not null.
            if ( setting.getProperties() != null ) {
                for ( Iterator iter = setting.getProperties().iterator(); iter.hasNext(); ) {
                    Property p = (Property)iter.next();
                    // A fresh Property from the model factory keeps this list from sharing
                    // Property objects with the model; name, value, description, required flag and
                    // validation expression are copied.
                    Property newProperty = 
                        PropertiesPackage.eINSTANCE.getPropertiesFactory().createProperty();
                    newProperty.setName( p.getName() );
                    newProperty.setValue( p.getValue() );
                    newProperty.setDescription( p.getDescription() );
                    newProperty.setRequired( p.isRequired() );
                    newProperty.setValidationExpression( p.getValidationExpression() );
                    properties.add( newProperty );
                }    
            }
        }
    }
    
    public String getAlias()
    {
        return this.alias;
    }
    
    /**
     * Changes only this holder; the model value read by the constructor is left as it was, as with
     * every setter here.
     */
    public void setAlias(String alias)
    {
        this.alias = alias;
    }       

    /**
     * False when the model had no setting.
     */
    public boolean getClientAuthentication()
    {
        return this.clientAuthentication;
    }

    public String getCryptoLibrary()
    {
        return this.cryptoLibrary;
    }

    public String getCryptoPassword()
    {
        return this.cryptoPassword;
    }

    public String getCryptoToken()
    {
        return this.cryptoToken;
    }

    /**
     * Can be true even though the crypto token fields are null, because the flag and the token are
     * read separately.
     */
    public boolean getEnableHardware()
    {
        return this.enableHardware;
    }

    public KeyFileFormatKind getKeyFileFormat()
    {
        return this.keyFileFormat;
    }

    public String getKeyFileName()
    {
        return this.keyFileName;
    }

    public String getKeyFilePassword()
    {
        return this.keyFilePassword;
    }

    public KeyFileFormatKind getTrustFileFormat()
    {
        return this.trustFileFormat;
    }

    public String getTrustFileName()
    {
        return this.trustFileName;
    }

    public String getTrustFilePassword()
    {
        return this.trustFilePassword;
    }

    public void setClientAuthentication(boolean clientAuth)
    {
        this.clientAuthentication = clientAuth;
    }

    public void setCryptoLibrary(String cryptoLib)
    {
        this.cryptoLibrary = cryptoLib;
    }

    public void setCryptoPassword(String cryptoPwd)
    {
        this.cryptoPassword = cryptoPwd;
    }

    public void setCryptoToken(String cryptoToken)
    {
        this.cryptoToken = cryptoToken;
    }

    public void setEnableHardware(boolean enableHardware)
    {
        this.enableHardware = enableHardware;
    }

    public void setKeyFileFormat(KeyFileFormatKind keyFileFormat)
    {
        this.keyFileFormat = keyFileFormat;
    }

    public void setKeyFileName(String keyFileName)
    {
        this.keyFileName = keyFileName;
    }

    public void setKeyFilePassword(String keyFilePwd)
    {
        this.keyFilePassword = keyFilePwd;
    }

    public void setTrustFileFormat(KeyFileFormatKind trustFileFormat)
    {
        this.trustFileFormat = trustFileFormat;
    }

    public void setTrustFileName(String trustFileName)
    {
        this.trustFileName = trustFileName;
    }

    public void setTrustFilePassword(String trustFilePassword)
    {
        this.trustFilePassword = trustFilePassword;
    }

    /**
     * Null when the model had no setting.
     */
    public SSLSecurityLevel getSecurityLevel() {
        return securityLevel;
    }

    public void setSecurityLevel(SSLSecurityLevel securityLevel) {
        this.securityLevel = securityLevel;
    }

    /**
     * @return Returns the properties.
     */
    public List getProperties() {
        // Returns the held list itself, so adding or removing entries changes this holder
        // directly; null when the model had no setting.
        return properties;
    }
    /**
     * @param properties The properties to set.
     */
    public void setProperties(List properties) {
        // Keeps the given list reference as it is, including null.
        this.properties = properties;
    }
}
