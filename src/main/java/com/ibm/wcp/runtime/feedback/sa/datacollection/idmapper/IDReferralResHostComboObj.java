package com.ibm.wcp.runtime.feedback.sa.datacollection.idmapper;

import com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelper;

/**
 * A referrer: the ids of its mapped host and resource tokens, and the helpers that mapped them.
 */
public class IDReferralResHostComboObj
{
    public long idMappedReferralHost;
    public long idMappedReferralResource;
    public DBTokenLocatorHelper refHostLocatorHelper;
    public DBTokenLocatorHelper refURLLocatorHelper;
}
