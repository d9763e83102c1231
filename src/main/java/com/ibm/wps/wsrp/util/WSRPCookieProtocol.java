/*
 * Translates the integer cookie-protocol codes 0, 1 and 2 into two forms: the WSRP CookieProtocol
 * enumeration object, and an underscore-spelled policy string that can also be mapped back to the
 * code. All methods are static and keep no state. The iNone, iPerUser and iPerGroup constants name
 * the same codes that the switches test as literals.
 */
package com.ibm.wps.wsrp.util;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.wsrp.exception.WSRPException;
import com.ibm.wps.wsrp.producer.provider.ProviderMessages;

import oasis.names.tc.wsrp.v1.types.CookieProtocol;

public class  WSRPCookieProtocol

{
    /**
     * The copyright statement to be included into deliverables.
     */
    private final static String COPYRIGHT =
        "Licensed Materials - Property of Acme Vendor, 5724-E76 and 5724-E77, (C) Copyright Acme Vendor 2001, 2003" +
        " - All Rights reserved. US Government Users Restricted Rights" +
        " - Use, duplication or disclosure restricted by GSA ADP Schedule" +
        " Contract with Acme Vendor.";
        
    /**
     * These values match the literal case labels below by hand, so changing a constant here does
     * not change any mapping.
     */
    public static final int iNone = 0;
    public static final int iPerUser = 1;
    public static final int iPerGroup = 2;   
    
    private int value;
    
    /**
     * The logger is used only on the rejected-value path of getCookieProtocol.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(com.ibm.wps.wsrp.util.WSRPCookieProtocol.class);
    private static final String GET_COOKIEPROTOCOL = "getCookieProtocol";
    
    /**
    * The class constructor
    * @param value
    */
    protected WSRPCookieProtocol(int value) {
        this.value = value;
    }
    
    /**
     * The factory method that creates a specific instance for the specified value.
     * @param value the integer cookie protocol value (iNone, iPerUser or iPerGroup)
     */

    public static CookieProtocol getCookieProtocol(int value) throws WSRPException
    {
        CookieProtocol cookieProtocol = null;
        // The method never returns null. For example, 1 becomes the protocol named "perUser",
        // camel case unlike the "per_user" string used by getInitCookiePolicy. A value outside
        // 0..2, such as 3 or -1, is logged and then rejected with a WSRPException whose argument
        // is the value as text.
        switch (value) {
            case 0:
                cookieProtocol = CookieProtocol.fromValue("none");
                break;
            case 1:
                cookieProtocol = CookieProtocol.fromValue("perUser");
                break;
            case 2:
                cookieProtocol = CookieProtocol.fromValue("perGroup");
                break;
            default:
                logger.message(100,
                               GET_COOKIEPROTOCOL,
                               ProviderMessages.UNSUPPORTED_REGISTRATION_ID_1,
                               new Object[] { String.valueOf(value)});
                throw new WSRPException(ProviderMessages.UNSUPPORTED_REGISTRATION_ID_1,
                               new Object[] { String.valueOf(value)});
        }
        return cookieProtocol;
    }

    
    /**
     * For codes 0..2 this is the inverse of getInitCookiePolicy(String). For example, 2 gives
     * "per_group", while 5 gives "undefined".
     */
    public static String getInitCookiePolicy(int policy_int)
    {
         String policy_string = "undefined";
         switch (policy_int) {
            case 0:
                policy_string = "none";
                break;
            case 1:
                policy_string = "per_user";
                break;
            case 2:
                policy_string = "per_group";
                break;
            default:
                policy_string = "undefined";
                break;
         }
         return policy_string;
    }
    
    /**
     * The match is exact and case-sensitive, so "PER_USER" or "undefined" returns -1. A null
     * argument throws NullPointerException because equals is called on it.
     */
    public static int getInitCookiePolicy(String policy_string)
    {
        if (policy_string.equals("none")) {
            return 0;
        } else if (policy_string.equals("per_user")) {
            return 1;
        } else if (policy_string.equals("per_group")) {
            return 2;
        } else {
            return -1;
        }
    }
}
