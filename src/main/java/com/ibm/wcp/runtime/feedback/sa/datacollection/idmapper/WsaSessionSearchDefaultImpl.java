package com.ibm.wcp.runtime.feedback.sa.datacollection.idmapper;

import com.ibm.wcp.runtime.feedback.sa.external.sessionizer.DBInformation;
import com.ibm.wcp.runtime.feedback.sa.external.sessionizer.WsaSessionSearchInterface;
import com.ibm.wcp.runtime.feedback.sa.logging.Logger;
import com.ibm.wcp.runtime.feedback.sa.webmart.DBSessionLocator;
import com.ibm.wcp.runtime.feedback.sa.webmart.DBSessionLocatorHelper;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;

/**
 * Each call leaves its results in instance fields, so read them through the accessors before the
 * next findExistingSession on the same instance. setSessionLocator must be called before a search
 * runs.
 */
public class WsaSessionSearchDefaultImpl implements WsaSessionSearchInterface
{
    /**
     * Shared by all instances and created by the first constructor call.
     */
    private static Logger           logger = null;
    private DBSessionLocator        sessionLocator = null;
    private byte[]                  sessionIdentifier = null;
    private long                    lSessionID = 0L;

    private static final String COPYRIGHT = "Licensed Materials - Property of " +
        "IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - " +
        "All Rights reserved. US Government Users Restricted Rights - Use, " +
        "duplication or disclosure restricted by GSA ADP Schedule Contract " +
        "with IBM Corp.";

    public WsaSessionSearchDefaultImpl()
    {
        if (logger == null)
            logger = new Logger("com.ibm.wcp.runtime.feedback.sa.datacollection.idmapper.WsaSessionSearchDefaultImpl", "NewIDMapper");
    }

    /**
     * Method findExistingSession.
     * Determines whether the hit described by the parameters belongs to an
     * existing session. If no session identifier is supplied, one is generated
     * from an MD5 hash of the IP address, the user ID and the user agent.
     *
     * @param iSessionInterval
     * @param sessionIdentifierParm
     * @param parmUserID
     * @param parmUserAgent
     * @param parmIPAddress
     * @param dbInformation
     * @param lHitID
     * @param bExternalReferrer
     * @param iHitType
     * @return true if an existing session was found
     */
    public boolean findExistingSession(int iSessionInterval, byte[] sessionIdentifierParm,  byte[] parmUserID, byte[] parmUserAgent,  byte[] parmIPAddress, DBInformation dbInformation, long lHitID,  boolean bExternalReferrer, int iHitType)
    throws Exception
    {
        if (logger.isEntryEnabled())
        {
            String tmp = new String("findExistingSession(): ");

            tmp += "iSessionInterval = " + String.valueOf(iSessionInterval);           

            if (sessionIdentifierParm != null)
                tmp += ";  sessionIdentifierParm = " + new String(sessionIdentifierParm);
            else 
                tmp += ";  sessionIdentifierParm is null";

            if (parmUserID != null)
                tmp += ";  parmUserID = " + new String(parmUserID);
            else 
                tmp += ";  parmUserID is null";        
        
            if (parmUserAgent != null)
                tmp += ";  parmUserAgent = " + new String(parmUserAgent);
            else 
                tmp += ";  parmUserAgent is null";        
        
            if (parmIPAddress != null)
                tmp += ";  parmIPAddress = " + new String(parmIPAddress);
            else 
                tmp += ";  parmIPAddress is null";        
        
            if (dbInformation != null)
            {
                if (dbInformation.url != null)
                    tmp += ";  dbInformation.url = " + new String(dbInformation.url);
                if (dbInformation.driver != null)
                    tmp += ";  dbInformation.driver = " + new String(dbInformation.driver);
                if (dbInformation.schema != null)
                    tmp += ";  dbInformation.schema = " + new String(dbInformation.schema);
                if (dbInformation.userID != null)
                    tmp += ";  dbInformation.userID = " + new String(dbInformation.userID);
                    // skip passwords info
                    
            }
            else
                tmp += ";  dbInformation is null";

            tmp += ("lHitID = " + String.valueOf(lHitID));        
            tmp += ("bExternalReferrer = " + String.valueOf(bExternalReferrer));
            tmp += ("iHitType = " + String.valueOf(iHitType));

            logger.entry(tmp);
        }

        boolean                                     bStartNewSession = false;
        DBSessionLocator                            sessionLocCmd = null;
        DBSessionLocatorHelper                      sessionHelper = null;
        boolean                                     bFoundSession = false;
        boolean                                     bRealSessionIdentifier = false;
        
        sessionIdentifier = sessionIdentifierParm;
        // A null or empty identifier counts as not supplied. One is then generated below, and the
        // search is told the identifier is not real.
        if (sessionIdentifier == null || sessionIdentifier.length == 0)
            bRealSessionIdentifier = false;
        else
            bRealSessionIdentifier = true;

        // The external referrer flag and the hit type force a new session only in this branch.
        // When the caller supplies an identifier, the search for an existing session always runs.
        if (!bRealSessionIdentifier)
        {
            if ((sessionLocator == null) && logger.isDebugEnabled())
                    logger.debug("findExistingSession(): Internal error.  Forgot to set session locator object.");

            // An external referrer starts a new session.

            bStartNewSession = bExternalReferrer;

            // These hit types always start a new session.

            if (iHitType == 4 ||
                iHitType == 16 ||
                iHitType == 2)
            {
                bStartNewSession = true;
            }

            // Create the session identifier from a hash of the IP address,
            // the user ID, and the user agent.

            try
            {
                if (logger.isDebugEnabled())
                    logger.debug("findExistingSession():  About to manufacture session identifier.");

                // If MD5 is not available, getInstance throws NoSuchAlgorithmException, which is
                // rethrown below.
                MessageDigest      msgDigest = MessageDigest.getInstance("MD5");
                ByteArrayOutputStream   bos = new ByteArrayOutputStream();

                // parmIPAddress must not be null, since ByteArrayOutputStream.write(byte[]) throws
                // NullPointerException for it. A null user ID or user agent is simply left out.
                // The values are joined without separators.
                bos.write(parmIPAddress);
                if (parmUserID != null)
                    bos.write(parmUserID);
                if (parmUserAgent != null)
                    bos.write(parmUserAgent);

                sessionIdentifier = bos.toByteArray();
                byte[] sessionIdentifierHash = msgDigest.digest(sessionIdentifier);

                // The first byte is set to 1 to mark a generated identifier;
                // the hash bytes follow, each shifted left by one bit.

                sessionIdentifier = new byte[sessionIdentifierHash.length + 1];
                // MD5 gives 16 bytes, so the identifier is 17 bytes long. The shift drops each
                // byte's top bit and clears its low bit, so 0x81 becomes 0x02 and 0x7F becomes
                // 0xFE. Every byte after the first is therefore even.
                sessionIdentifier[0] = 1;
               
                for (int i=0; i < sessionIdentifierHash.length; i++)
                {
                    sessionIdentifier[i + 1] = (byte) (sessionIdentifierHash[i] << 1);
                }

                if (logger.isDebugEnabled())
                    logger.debug("findExistingSession(): Session Identifier generated:  " + new String(sessionIdentifier));
            }
            catch (Exception e)
            {            		
                if (logger.isDebugEnabled())
                    logger.debug("findExistingSession(): Session Identifier generation error:", e);
                throw e;
            }
        }

        if (logger.isDebugEnabled())
            logger.debug("findExistingSession(): Session Identifier:  " + new String(sessionIdentifier));

        // When a new session is forced, no search is made and false is returned, while lSessionID
        // keeps its previous value.
        if (!bStartNewSession)
        {
            // Search for an existing session with this identifier.
            
            try
            {
                sessionLocCmd = getSessionLocator();
                // Only a generated identifier is pushed into the locator; a supplied one is not
                // set here.
                if (!bRealSessionIdentifier)
                    sessionLocCmd.setSessionIdentifier(getSessionIdentifier());
                
                sessionHelper = sessionLocCmd.getCurrentHelper();
                sessionHelper.doSearch(bRealSessionIdentifier);
                
                // If the session was not found and the queries are not batched,
                // take the locks and search again.
            	
                if ( !sessionHelper.foundSession() )
                {
                	if (logger.isDebugEnabled())
                		logger.debug("findExistingSession() - didn't find session locking and trying search again");
						
					// The first search passes whether the identifier was supplied, but the retry
					// always passes true. The lock and retry happen only for unbatched queries; a
					// batched miss is reported after a single search.
					if ( !sessionHelper.isBatched() )
					{
						sessionHelper.doLocks();
						sessionHelper.doSearch(true);
                	}
                }
                
                bFoundSession = sessionHelper.foundSession();
                
				if (sessionLocCmd == null) System.out.println("sessionLocCmd = null" );
                // lSessionID changes only when a session is found, so after a miss getSessionID
                // returns the ID from an earlier call, or 0 if there was none.
                if (bFoundSession)
                    lSessionID = sessionLocCmd.getSessionID();
            }
            catch (Exception e)
            {
                if (logger.isDebugEnabled())
                    logger.debug("findExistingSession() - !bStartNewSession exception "  +e.toString(), e);
                throw e;
            }
        }

        if (logger.isEntryEnabled())
            logger.exit("findExistingSession()");       
        return bFoundSession;
    }

    /**
     * Method getSessionID. This is an accessor for the session id that was
     * found in the hit
     * 
     * @return long
     */
    public long getSessionID() throws Exception
    {
        if (logger.isEntryEnabled())
            logger.entry("getSessionID()");
        if (logger.isEntryEnabled())
            logger.exit("getSessionID()");        

        return lSessionID;
    }

    /**
     * Method getSessionIdentifier.  This accessor returns the
     * session identifier that has been found or generated based on the
     * hit parameters.
     * @return byte[]
     */
    public byte[] getSessionIdentifier() throws Exception
    {
        if (logger.isEntryEnabled())
            logger.entry("getSessionIdentifier()");
        if (logger.isEntryEnabled())
            logger.exit("getSessionIdentifier()");           
        // Returns the field itself: either the array the caller supplied or the 17-byte generated
        // one.
        return sessionIdentifier;
    }

    /**
     * Method setSessionLocator.  This mutator sets the value of the session
     * finder object that is used to search the session table.
     * @param sessionLocatorParm
     */
    public void setSessionLocator(DBSessionLocator sessionLocatorParm)
    {
        sessionLocator = sessionLocatorParm;
    }

	public DBSessionLocator getSessionLocator()
	{
		return this.sessionLocator;
	}

    /**
     * Method reset.  Only traces entry and exit.
     */
    public void reset() throws Exception
    {
        // Leaves sessionIdentifier and lSessionID as they are.
        if (logger.isEntryEnabled())
            logger.entry("reset()");
        if (logger.isEntryEnabled())
            logger.exit("reset()");    
    }

}
