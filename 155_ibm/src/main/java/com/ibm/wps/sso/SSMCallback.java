package com.ibm.wps.sso;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

/**
 * This Callback carries the SSM request information. It helps define semantics and
 * allows different <code>javax.security.auth.callback.CallbackHandler</code>
 * implementations to function with specific LoginModules very easily.
 */
public class SSMCallback extends AbstractPortalCallback
{
    private final static String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
    private final static Logger logger = LogManager.getLogManager().getLogger(SSMCallback.class);
    
	/**
	 * Cookie names holding the SSM user id and auth token.
	 */
	public final static String MID = "mID";
	public final static String MAT = "mAT";
	
	protected static final String X_UP_TDP_MSP_DEVICE_ID = "x-up-tpd-MSP-device-id";
	protected static final String X_UP_TPD_MSP_USER_GID  = "x-up-tpd-MSP-user-gid";
	protected static final String X_UP_TPD_SUB_NO =  "x-up-tpd-sub-no";
	protected static final String X_UP_TPD_MSP_USERNAME =  "x-up-tpd-MSP-username";
	protected static final String X_UP_TPD_MSP_AUTHTOKEN =  "x-up-tpd-MSP-authtoken";
	
	private String deviceID = null; 
	private String gid = null; 
	private String subNo = null; 
	private String userName = null; 
	private String authToken = null;
	
	/**
	 * This constructor takes no arguments, and requires the caller to call the 
	 * setters to provide the data.
	 */
	public SSMCallback()
	{
	}
	
	/**
	 * This constructor takes a HttpServletRequest and constructs the Callback
	 * from it.
	 * @param req the request containing the SSM headers.
	 */
	public SSMCallback(HttpServletRequest req)
	{
		setSSMInfo(req);
	}
	
	public void setDeviceID(String deviceID)
	{
		this.deviceID = deviceID;
		if (logger.isLogging(111))
		{
			logger.text(111, "setDeviceID", "Setting the x-up-tpd-sub-no to \"" + this.deviceID + "\".");
		}		
	}
	
	public String getDeviceID()
	{
		return deviceID;
	}
	
	public void setGID(String gid)
	{
		this.gid = gid;
		if (logger.isLogging(111))
		{
			logger.text(111, "setGID", "Setting the x-up-tpd-sub-no to \"" + this.gid + "\".");
		}		
	}
	
	public String getGID()
	{
		return gid;
	}
	
	public void setSubNo(String subNo)
	{
		this.subNo = subNo;
		if (logger.isLogging(111))
		{
			logger.text(111, "setSubNo", "Setting the x-up-tpd-sub-no to \"" + this.subNo + "\".");
		}		
	}
	
	public String getSubNo()
	{
		return subNo;
	}
	
	public void setUserName(String userName)
	{
		this.userName = userName;
		if (logger.isLogging(111))
		{
			logger.text(111, "setUserName", "Setting the x-up-tpd-MSP-username to\"" + this.userName + "\".");
		}		
	}	
	
	public String getUserName()
	{
		return userName;
	}
	
	public void setAuthToken(String authToken)
	{
		this.authToken = authToken;
		if (logger.isLogging(111))
		{
			// the token itself is a secret and is not written to the log
			logger.text(111, "setAuthToken", "Setting the x-up-tpd-MSP-username to\"" + (this.authToken == null ? null : "****") + "\".");
		}		
	}
	
	public String getAuthToken()
	{
		return authToken;
	}
	
	public void setSSMInfo(HttpServletRequest req)
	{
		
		setDeviceID(req.getHeader(X_UP_TDP_MSP_DEVICE_ID));
		setGID(req.getHeader(X_UP_TPD_MSP_USER_GID));
		setSubNo(req.getHeader(X_UP_TPD_SUB_NO));
		setUserName(req.getHeader(X_UP_TPD_MSP_USERNAME));
		setAuthToken(req.getHeader(X_UP_TPD_MSP_AUTHTOKEN));
		if (null == authToken)
		{
		    // try getting the MAT/MID from the cookies
		    Cookie[] cookies = req.getCookies();
		    for (int i = 0; cookies != null && i < cookies.length; i++ )
		    {
		        if (cookies[i].getName().equals(SSMCallback.MAT))
		        {
		            setAuthToken( cookies[i].getValue() );
		        }
		        else
		        {
		            if (cookies[i].getName().equals(SSMCallback.MID) )
		            {
		                setGID( cookies[i].getValue() );
		            }
		        }
		    }
		}
	}
	
	@Override
	public String toString()
	{
		StringBuffer sbuf = new StringBuffer();
		sbuf.append(X_UP_TDP_MSP_DEVICE_ID + ":  ");
		sbuf.append(deviceID);
		sbuf.append(", ");
		sbuf.append(X_UP_TPD_MSP_USER_GID + ":  ");
		sbuf.append(gid);
		sbuf.append(", ");
		sbuf.append(X_UP_TPD_SUB_NO + ":  ");
		sbuf.append(subNo);		
		sbuf.append(", ");		
		sbuf.append(X_UP_TPD_MSP_USERNAME + ":  ");
		sbuf.append(userName);		
		sbuf.append(", ");
		sbuf.append(X_UP_TPD_MSP_AUTHTOKEN + ":  ");
		// the token is masked because this text is written to the log
		sbuf.append(authToken == null ? null : "****");
		return sbuf.toString();
	}
	
}
