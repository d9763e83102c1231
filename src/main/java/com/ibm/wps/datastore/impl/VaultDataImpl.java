/*
 * Holds one vault entry keyed by resource name and user DN, carrying a user ID, a password and a
 * binary secret. The persister's mapping builds empty instances through the one-argument
 * constructor and fills them with the setters; new entries go through the checked constructor.
 * toStringBuffer prints secrets only as a mask, and equals compares all five stored values.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.wps.datastore.VaultData;

public class VaultDataImpl extends ResourceImpl implements VaultData
{
    private String resourceName;
    private String userDN;
    private String userID;
    private String password;
    private byte[] binarySecret;

    // called by mapping to create an uninitialized instance
    VaultDataImpl (VaultDataPersister persister)
    {
        super(persister);
    }

    VaultDataImpl (VaultDataPersister persister, String resourceName, String userDN)
    {
        super(persister);
        // Null is rejected only here; the setters accept any value.
        if (resourceName == null)
            throw new IllegalArgumentException("resource name must not be null");
        if (userDN == null)
            throw new IllegalArgumentException("userDN must not be null");
        this.resourceName = resourceName;
        this.userDN = userDN;
    }

    public String getResourceName ()
    {
        return resourceName;
    }

    public void setResourceName (String resourceName)
    {
        this.resourceName = resourceName;
    }

    public String getUserDN ()
    {
        return userDN;
    }

    public void setUserDN (String userDN)
    {
        this.userDN = userDN;
    }

    public String getUserID ()
    {
        return userID;
    }

    public void setUserID (String userID)
    {
        this.userID = userID;
    }

    public String getPassword ()
    {
        return password;
    }

    public void setPassword (String password)
    {
        this.password = password;
    }

    public byte[] getBinarySecret ()
    {
        return binarySecret;
    }

    public void setBinarySecret (byte[] binarySecret)
    {
        this.binarySecret = binarySecret;
    }

    public void toStringBuffer (StringBuffer buffer)
    {
        // common attributes
        super.toStringBuffer(buffer);

        // VaultData
        buffer.append("\tresourceName: ").append(resourceName);
        newLine(buffer);
        buffer.append("\tuserDN: ").append(userDN);
        newLine(buffer);
        buffer.append("\tuserID: ").append(userID);
        newLine(buffer);
        // A non-null password is shown as the fixed mask, never its text, and a null one prints as
        // null, so the output only shows whether it is present.
        buffer.append("\tpassword: ").append(password == null ? null : "********");
        newLine(buffer);
        buffer.append("\tbinarySecret: ").append(binarySecret == null ? null : "********");
        newLine(buffer);
    }

    public boolean equals (Object obj)
    {
        // Inherited state is not compared, so two instances with equal fields but different object
        // IDs count as equal.
        if (!(obj instanceof VaultDataImpl))
            return false;

        VaultDataImpl other = (VaultDataImpl) obj;
        
        // Arrays.equals compares the secrets byte by byte, and two null secrets count as equal.
        return equal(resourceName, other.resourceName)
            && equal(userDN, other.userDN)
            && equal(userID, other.userID)
            && equal(password, other.password)
            && java.util.Arrays.equals(binarySecret, other.binarySecret);
    }

    private String byte2String(byte[] bytes)
    {
        if (bytes == null)
            return null;
        
        StringBuffer sb = new StringBuffer();
        for(int i=0; i< bytes.length; i++)
            sb.append(Byte.valueOf(bytes[i]).toString());
        return sb.toString();
    }
}
