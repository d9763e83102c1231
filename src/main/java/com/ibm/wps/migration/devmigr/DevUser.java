/*
 * Holds one portal user being migrated. It is built from a portal DN and a clear-text password,
 * normalizes the DN, generates a salt and derives a salted, hashed and encrypted password for the
 * WMM user registry. PortalDevUsers creates instances keyed by the normalized DN. WMMDevUsers
 * later fills in the member ID, login ID and registry presence, then reads the password fields to
 * write rows.
 */
package com.ibm.wps.migration.devmigr;

import com.ibm.ws.wmm.common.PasswordEncryptionUtil;

public class DevUser{

    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005"+
        " - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA"+
        " ADP Schedule Contract with IBM Corp.";

    /**
     * Key for encrypting the password hash, computed once when the class loads by passing a
     * built-in value through PasswordEncryptionUtil.decrypt.
     */
    private static final String DB_ENCRYPTION_KEY = PasswordEncryptionUtil.decrypt("rZ19wi0rud8jVt2gMl1xOLe/ng8mA46a", null).trim();
    
    // True if the property is not set or is set to "true" - any other value
    // disables the DN conversion
    private static final boolean CONVERT_WMS_DN;
    
    static{
        // Read only once, in this static block, so setting the property after the class has loaded
        // has no effect.
        String prop = System.getProperty("convert.wms.dn.names");
        CONVERT_WMS_DN = (prop == null || prop.equals("true"));
    }
    
    private String dn;
    private String loginID;
    /**
     * Stays 0 unless WMMDevUsers finds a WMM member with the same DN; users left at 0 are skipped
     * when writing.
     */
    private long memberID = 0L;
    private String pw;
    private byte[] ePw;
    private String salt;
    /**
     * Chooses between updating an existing user-registry row and inserting a new one.
     */
    private boolean inUserReg = false;
    
    public DevUser(String dn, String password){
        setDN(modifyDN(dn));
        // Stored before the trim below, so getPassword returns the password as read, including any
        // surrounding spaces; a null password fails at the trim.
        setPassword(password);
        salt = PasswordEncryptionUtil.generateSalt().trim();
        
        String strPasswordHash = null;
        password = password.trim();
        // A non-empty salt is prepended before hashing: salt "ab" with password "pw" hashes
        // "abpw"; otherwise only the password is hashed.
        if((salt != null) && salt.trim().length()!=0 )
        {
            strPasswordHash = PasswordEncryptionUtil.hash(salt+password).trim();
        }
        else
        {
            strPasswordHash = PasswordEncryptionUtil.hash(password);
        }      
       
        // The hash is encrypted with the class key, trimmed, turned into bytes with the platform
        // charset, then formatted for storage.
        setEncryptedPassword(PasswordEncryptionUtil.formatPassword(PasswordEncryptionUtil.encrypt(strPasswordHash, DB_ENCRYPTION_KEY).trim().getBytes()));

    }
    
    public void setDN(String dn){
        this.dn = dn;
    }
    
    public void setPassword(String password){
        this.pw = password;
    }
    
    public String getDN(){
        return dn;
    }
    
    public long getMemberID(){
        return memberID;
    }
    
    public String getLoginID(){
        return loginID;
    }
    
    public String getPassword(){
        return pw;
    }
    
    public byte[] getEncryptedPassword(){
        return ePw;
    }
    
    public String getSalt(){
        return salt;
    }
    
    public boolean isInUserReg(){
        return inUserReg;
    }
    
    public void setMemberID(long id){
        this.memberID = id;
    }
    
    public void setLoginID(String id){
        this.loginID = id;
    }
    
    public void setEncryptedPassword(byte[] encryptedPassword){
        this.ePw = encryptedPassword;
    }
    
    public void setInUserReg(boolean inUserReg){
        this.inUserReg = inUserReg;
    }  
    
    /**
     * Only the part after the first comma is examined, case-insensitively. For example,
     * "uid=a,o=Root Organization" and "uid=a,o=default organization,c=us" both become
     * "uid=a,o=default organization". A DN without a comma comes back unchanged, and the part
     * before the comma keeps its case.
     */
    private String modifyDN(String origDN){
        if(!CONVERT_WMS_DN)
            return origDN;
        String newDN = origDN;
        int idx = origDN.indexOf( "," );
        if (idx != -1)
        {
            String suffix = origDN.substring(idx + 1).toLowerCase();
            if ((suffix.startsWith("o=default organization")) || 
                (suffix.startsWith("o=root organization"))) 
            {
                newDN = origDN.substring(0,idx) + "," + "o=default organization";
            }
        }
        return newDN;
    }


}
