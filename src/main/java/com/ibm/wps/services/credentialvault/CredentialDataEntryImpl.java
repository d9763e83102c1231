package com.ibm.wps.services.credentialvault;

import com.ibm.portal.ObjectID;
import com.ibm.portal.portlet.service.credentialvault.spi.CredentialDataEntry;
import com.ibm.portal.portlet.service.credentialvault.spi.secrets.CredentialSecret;

public class CredentialDataEntryImpl implements CredentialDataEntry
{
    /*-- data fields ---------------------------------------------------------------------------*/

    private final CredentialSecret secret;
    private final String userDN;
    private final String resource;
    private final ObjectID userOID;

    /*-- constructors --------------------------------------------------------------------------*/

    /**
     * Constructs a new {@link CredentialDataEntry} based on the specified data. Parameters
     * <code>secret</code>, <code>userDN</code> and <code>resource</code> must not be null.
     * @param secret The secret of the credential.
     * @param userDN The user's LDAP Distinguished Name.
     * @param resource The resource to which this credential entry should be added.
     * @param userOID The user's ObjectID.
     */
    public CredentialDataEntryImpl(CredentialSecret secret, String userDN, String resource,
            ObjectID userOID)
    {
        this.userOID = userOID;

        // parameter checking...
        if (secret == null)
        {
            throw new IllegalArgumentException("Parameter 'secret' must not be null.");
        }
        if (userDN == null)
        {
            throw new IllegalArgumentException("Parameter 'userDN' must not be null.");
        }
        if (resource == null)
        {
            throw new IllegalArgumentException("Parameter 'resource' must not be null.");
        }

        // initialization...
        this.secret = secret;
        this.userDN = userDN;
        this.resource = resource;
    }

    /*-- implemented interface methods ---------------------------------------------------------*/

    /**
     * @see com.ibm.portal.portlet.service.credentialvault.spi.CredentialDataEntry#getResource()
     */
    public String getResource()
    {
        return this.resource;
    }

    /**
     * @see com.ibm.portal.portlet.service.credentialvault.spi.CredentialDataEntry#getCredentialSecret()
     */
    public CredentialSecret getCredentialSecret()
    {
        return this.secret;
    }

    /**
     * @see com.ibm.portal.portlet.service.credentialvault.spi.CredentialDataEntry#getUserDN()
     */
    public String getUserDN()
    {
        return this.userDN;
    }
    
    /* user UOID */
    public ObjectID getUserObjectID()
    {
        return this.userOID;
    }

    /*-- overrides Object ----------------------------------------------------------------------*/

    /**
     * Returns whether this data entry equals the specified object.
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj)
    {
        return super.equals(obj);
    }

    /**
     * Returns the hash code value of this data entry.
     * @see java.lang.Object#hashCode()
     */
    public int hashCode()
    {
        return super.hashCode();
    }

   /**
     * Returns a string representation of this data entry.
     * @return A string representation of this data entry.
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer(100);
        sb.append("{");
        sb.append("CredentialDataEntry").append(": ");
        sb.append("UserDN=").append(this.userDN).append(";");
        sb.append("resource=").append(this.resource).append(";");
        sb.append("secrettype=").append(this.secret.getType()).append(";");
        sb.append("secret").append("=").append(this.secret.toString());
        sb.append("}");
        return sb.toString();
    }
}
