package com.ibm.wps.sso;

/**
 * Private credential of a javax.security.auth.Subject that carries the user's SSM information,
 * so that it can be retrieved from the Subject <code>Set</code>.
 */
public class SSMCredential extends AbstractPortalCredential {
    private static final String COPYRIGHT =
            "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
                    "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
                    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
                    "Schedule Contract with IBM Corp.";

    private static final com.ibm.wps.logging.Logger logger = com.ibm.wps.logging.LogManager.getLogManager().getLogger( SSMCredential.class);

    private String deviceID = null;
    private String gid = null;
    private String subNo = null;
    private String userName = null;
    private String authToken = null;


    /**
     * <p>Constructs a SSMCredential entry that contains the current user's
     * authentication information that can be represented in SSM protocol.</p>
     */
    public SSMCredential(String deviceID, String gid, String subNo, String userName, String authToken) {
        this.deviceID = deviceID;
        this.gid = gid;
        this.subNo = subNo;
        this.userName = userName;
        this.authToken = authToken;
    }

    /**
     * <p>Constructs a SSM Credential given the SSM Callback.
     *
     * @param credentialInfo the SSMCallback instance that contains the SSM Credential information.
     */
    public SSMCredential(SSMCallback credentialInfo) {
        this(credentialInfo.getDeviceID(), credentialInfo.getGID(), credentialInfo.getSubNo(), credentialInfo.getUserName(), credentialInfo.getAuthToken());
    }

    /**
     * <p>Gets the DeviceID for this SSM Credential</p>
     *
     * @return String the DeviceID
     */
    public String getDeviceID() {
        return this.deviceID;
    }

    /**
     * <p>Gets the GID for this SSM Credential</p>
     *
     * @return String the GID
     */
    public String getGID() {
        return this.gid;
    }

    /**
     * <p>Gets the Sub No. for this SSM Credential</p>
     *
     * @return String the Sub No.
     */
    public String getSubNo() {
        return this.subNo;
    }

    public String getUserName() {
        return this.userName;
    }

    /**
     * <p>Gets the Auth Token for this SSM Credential</p>
     *
     * @return String the Auth Token.
     */
    public String getAuthToken() {
        return this.authToken;
    }

    public String toString() {
        return "Device ID: " + this.deviceID + ", GID:  " + gid + ", Sub no: " + this.subNo + ", User Name: " + this.userName + ", Auth Token:  " + (this.authToken == null ? null : "****");
    }
}
