package com.ibm.wcp.runtime.feedback.sa.external.sessionizer;

/**
 * Finds the session a hit belongs to (WsaSessionSearchDefaultImpl searches the feedback
 * database's sessions).
 */
public interface WsaSessionSearchInterface
{
    boolean findExistingSession(int iSessionInterval, byte[] sessionIdentifierParm, byte[] parmUserID,
        byte[] parmUserAgent, byte[] parmIPAddress, DBInformation dbInformation, long lHitID,
        boolean bExternalReferrer, int iHitType) throws Exception;

    long getSessionID() throws Exception;

    byte[] getSessionIdentifier() throws Exception;

    void reset() throws Exception;
}
