/*
 * Declares a vault record for a resource name and a user DN that holds a user ID, a password
 * string and a binary secret as a byte array.
 */
package com.ibm.wps.datastore;

public interface VaultData extends Resource
{

    public String getResourceName();

    public void setResourceName(String aName);

    public String getUserDN();

    public void setUserDN(String aDN);

    public String getUserID();

    public void setUserID(String aID);

    public String getPassword();

    public void setPassword(String aPassword);

    public byte[] getBinarySecret();

    public void setBinarySecret(byte[] aSecret);

}
