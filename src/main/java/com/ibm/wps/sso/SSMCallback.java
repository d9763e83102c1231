package com.ibm.wps.sso;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

/**
 * <p>Callback that collects the SSM information (device ID, GID, sub number, user name and
 * auth token) from the request headers.</p>
 * <ul>
 * <li/><i>MID</i> - cookie that supplies the GID when the auth token header is missing.</li>
 * <li/><i>MAT</i> - cookie that supplies the auth token when the auth token header is missing.</li>
 * </ul>
 */
public class SSMCallback extends AbstractPortalCallback
{
    private static final String COPYRIGHT =
            "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
            "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
            "Schedule Contract with IBM Corp.";

    private static final com.ibm.wps.logging.Logger logger = com.ibm.wps.logging.LogManager.getLogManager().getLogger(SSMCallback.class);

    /**
     * <p/>
     * <p>The MID field.</p>
     */
    public static final String MID = "mID";
    /**
     * <p/>
     * <p>The MAT field.</p>
     */
    public static final String MAT = "mAT";

    protected static final String X_UP_TDP_MSP_DEVICE_ID = "x-up-tpd-MSP-device-id";
    protected static final String X_UP_TPD_MSP_USER_GID = "x-up-tpd-MSP-user-gid";
    protected static final String X_UP_TPD_SUB_NO = "x-up-tpd-sub-no";
    protected static final String X_UP_TPD_MSP_USERNAME = "x-up-tpd-MSP-username";
    protected static final String X_UP_TPD_MSP_AUTHTOKEN = "x-up-tpd-MSP-authtoken";

    private String deviceID = null;
    private String gid = null;
    private String subNo = null;
    private String userName = null;
    private String authToken = null;

    /**
     * <p>Creates an empty instance of the SSM Callback</p>
     */
    public SSMCallback()
    {
    }

    /**
     * <p>Creates an instance of the SSM Callback using the SSM Request information</p>
     */
    public SSMCallback(HttpServletRequest request)
    {
        setSSMInfo(request);
    }

    public void setDeviceID(String deviceID)
    {

        this.deviceID = deviceID;
        if (logger.isLogging(111))
            logger.text(111, "setDeviceID", "Setting the x-up-tpd-sub-no to \"" + this.deviceID + "\".");

    }

    public String getDeviceID()
    {
        return this.deviceID;
    }

    /**
     * <p>Sets the GID</p>
     *
     * @param gid The new user's GID.
     */
    public void setGID(String gid)
    {
        this.gid = gid;
        if (logger.isLogging(111))
            logger.text(111, "setGID", "Setting the x-up-tpd-sub-no to \"" + this.gid + "\".");

    }

    /**
     * <p>Returns the GID</p>
     *
     * @return The user's GID
     */
    public String getGID()
    {
        return this.gid;
    }

    /**
     * <p>Sets the Sub Number</p>
     *
     * @param subNo The new user's Sub No.
     */
    public void setSubNo(String subNo)
    {
        this.subNo = subNo;
        if (logger.isLogging(111))
            logger.text(111, "setSubNo", "Setting the x-up-tpd-sub-no to \"" + this.subNo + "\".");

    }

    /**
     * <p>Returns the Sub Number</p>
     *
     * @return The user's Sub Number
     */
    public String getSubNo()
    {
        return this.subNo;
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
        if (logger.isLogging(111))
            logger.text(111, "setUserName", "Setting the x-up-tpd-MSP-username to\"" + this.userName + "\".");

    }

    public String getUserName()
    {
        return this.userName;
    }


    /**
     * <p>Sets the Auth Token.</p>
     *
     * @param authToken The new user's Auth Token.
     */
    public void setAuthToken(String authToken)
    {
        this.authToken = authToken;
        if (logger.isLogging(111))
            logger.text(111, "setAuthToken", "Setting the x-up-tpd-MSP-authtoken.");

    }

    /**
     * <p>Returns the Auth Token</p>
     *
     * @return The user's Auth Token.
     */
    public String getAuthToken()
    {
        return this.authToken;
    }

    /**
     * <p>Retrieve the information contained in this request that the SSO mechanism needs.</p>
     */
    public void setSSMInfo(HttpServletRequest _request)
    {
        // read the values from the request headers
        this.setDeviceID(_request.getHeader(X_UP_TDP_MSP_DEVICE_ID));
        this.setGID(_request.getHeader(X_UP_TPD_MSP_USER_GID));
        this.setSubNo(_request.getHeader(X_UP_TPD_SUB_NO));
        this.setUserName(_request.getHeader(X_UP_TPD_MSP_USERNAME));
        this.setAuthToken(_request.getHeader(X_UP_TPD_MSP_AUTHTOKEN));
        if (null == this.authToken)  //	perhaps the token is in the cookies?
        {
            Cookie[] cookies = _request.getCookies();
            for (int i = 0; cookies != null && i < cookies.length; ++i)
            {
                if (cookies[i].getName().equals(MAT))
                    this.setAuthToken(cookies[i].getValue());
                else if (cookies[i].getName().equals(MID))
                    this.setGID(cookies[i].getValue());
            }
            return;


        }


    }

    public String toString()
    {
        return (X_UP_TDP_MSP_DEVICE_ID + ":  " + this.deviceID) +
                (", " + X_UP_TPD_MSP_USER_GID + ":  " + this.gid) +
                (", " + X_UP_TPD_SUB_NO + ":  " + this.subNo) +
                (", " + X_UP_TPD_MSP_USERNAME + ":  " + this.userName) +
                (", " + X_UP_TPD_MSP_AUTHTOKEN + ":  " + (this.authToken == null ? null : "****"));
    }
}
