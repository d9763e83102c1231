/*
 * Turns one parsed log record into database token records and then into a stored hit and its
 * session. mapIDs sends each WsaParsedField through mapID, which picks a token holder and an
 * object data type and looks the value up through the token locator, finding or adding it. It
 * records which required fields were seen in a bit mask and keeps the raw bytes that feed an MD5
 * correlation ID. addHit then stores the mapped token vector through the hit locator, and
 * sessionizeHit gives the hit and its identifying values to the session locator. All three
 * locators share one lazily opened Connection with auto-commit off, and the per-record fields are
 * cleared only in init, so a record's fields should pass through init, mapIDs, addHit and then
 * sessionizeHit in that order.
 */
package com.ibm.wcp.runtime.feedback.sa.datacollection.idmapper;

import com.ibm.wcm.utils.Logger;
import com.ibm.wcp.runtime.feedback.sa.datacollection.logprocessor.AsciiInteger;
import com.ibm.wcp.runtime.feedback.sa.datacollection.logprocessor.AsciiString;
import com.ibm.wcp.runtime.feedback.sa.datacollection.logprocessor.FieldTypeId;
import com.ibm.wcp.runtime.feedback.sa.external.parser.WsaKeyValue;
import com.ibm.wcp.runtime.feedback.sa.external.parser.WsaKeyValuePair;
import com.ibm.wcp.runtime.feedback.sa.external.parser.WsaParsedField;
import com.ibm.wcp.runtime.feedback.sa.util.MillisCalendar;
import com.ibm.wcp.runtime.feedback.sa.util.TokenCache;
import com.ibm.wcp.runtime.feedback.sa.webmart.DBDataSource;
import com.ibm.wcp.runtime.feedback.sa.webmart.DBHitLocator;
import com.ibm.wcp.runtime.feedback.sa.webmart.DBSQLCmdFactory;
import com.ibm.wcp.runtime.feedback.sa.webmart.DBSessionLocator;
import com.ibm.wcp.runtime.feedback.sa.webmart.DBToken;
import com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenAgent;
import com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenCookie;
import com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenGeneric;
import com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenHTTP;
import com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenIP;
import com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenKVString;
import com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocator;
import com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelper;
import com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenProtocol;
import com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenRC;
import com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenRefHost;
import com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenRefURL;
import com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenReferrer;
import com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenResource;
import com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenUserid;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Vector;

import javax.sql.DataSource;

public class NewIDMapper {

    static final private String COPYRIGHT = "Licensed Materials - Property of Northwind Systems, 5724-E76 and 5724-E77, (C) Copyright Northwind Systems Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems Corp.";
    /**
     * Shared by all instances and created by whichever public constructor runs first; methods that
     * log through it rely on one of those constructors having run.
     */
    private static com.ibm.wcp.runtime.feedback.sa.logging.Logger logger = null;
    /**
     * Put in place of a null IP field value, so the IP token and the correlation input always get
     * some bytes.
     */
    final private static String NULL_IP = "000.00.000.00";

    /**
     * Each required field kind sets one bit in fieldsExist: resource stem 1, IP address 2,
     * date/time 4. The full set is 1 | 2 | 4 = 7.
     */
    final private static int REQ_RESOURCE_STEM_RESOURCE_EXISTS = 1;
    final private static int REQ_IPADDRESS_EXISTS = 2;
    final private static int REQ_FID_DATETIME_EXISTS = 4;
    final private static int REQ_ALL_REQUIRED_FIELDS_EXIST = 7;

    /**
     * Set when the field handled as FID_RID is seen. It is not part of the value 7, so a record
     * without it still passes the required-field check.
     */
    final private static int REQ_RID_EXISTS = 8;

    /**
     * Bit mask of the REQ_* bits seen so far. It is cleared only in init, so bits set during one
     * mapIDs call stay set for later calls until init runs again.
     */
    private int fieldsExist = 0;

    /**
     * Values for iIncludeParms, iIncludeCookies and iIncludeRefParms. In mapID, only INCLUDE_NONE
     * drops a token; INCLUDE_ALL and INCLUDE_SPECIFIC both leave it returned and mapped.
     */
    final private static int INCLUDE_NONE = 0;
    final private static int INCLUDE_ALL = 1;
    final private static int INCLUDE_SPECIFIC = 2;

    /**
     * Hold the IDs of the referral host and referral resource tokens until both are nonzero. mapID
     * then combines them into a referrer token and sets both back to 0.
     */
    private long idMappedReferralHost = 0L;
    private long idMappedReferralResource = 0L;
    /**
     * Helpers taken from the mapped referral host and URL tokens, passed along with the IDs in the
     * combined referrer object.
     */
    private DBTokenLocatorHelper mappedTokenLocatorHelperRefHost = null;
    private DBTokenLocatorHelper mappedTokenLocatorHelperRefURL = null;

    private int iIncludeParms = INCLUDE_NONE;
    private ArrayList arrayListWebAppPatterns = new ArrayList();

    private int iIncludeCookies = INCLUDE_NONE;

    private int iIncludeRefParms = INCLUDE_NONE;
    private ArrayList arrayListRefPatterns = new ArrayList();

    /**
     * Copies of the cookie and query-string key/value arrays from the last record that had them,
     * and the resource stem bytes; init clears them to null.
     */
    private WsaKeyValue[] allCookieKeyValues;
    private WsaKeyValue[] allQueryStringKeyValues;
    private byte[] allURLStem;
    private byte[] token_corrID;

    private ArrayList browsers;
    private ArrayList platforms;

    /**
     * Raw user-agent bytes from the agent field. Unlike the other token_* fields, init does not
     * clear this one.
     */
    private byte[] token_userAgent;

    /**
     * Raw field bytes kept by mapID for generateCorrelationId. They are cleared in init, and a
     * field missing from a record leaves its value null, so that part is left out of the hash.
     */
    private byte[] token_ipAddress;
    private byte[] token_referral_protocol;
    private byte[] token_referral_host;
    private byte[] token_referral_resource;
    private byte[] token_referral_parms;
    private byte[] token_parms;
    /**
     * Date of the record; generateCorrelationId reads its year, month and day. init does not clear
     * it.
     */
    private MillisCalendar token_date;

    //object that wraps values to be returned to caller
    private IDMapperReturnObject idMapperReturnObject = new IDMapperReturnObject();
    /**
     * The same two result objects are filled and returned on every call, so a later call
     * overwrites what an earlier caller received.
     */
    private HitReturnObject hitReturnObject = new HitReturnObject();

    /**
     * Reused buffer for the correlation input. It is reset at the start of each
     * generateCorrelationId call, and its 300-byte starting capacity grows when needed.
     */
    private ByteArrayOutputStream bosForCorrelation = new ByteArrayOutputStream(
            300);

    //sequence number for Key Value String token types
    private int iSequenceNumber;

    private com.ibm.wcp.runtime.feedback.sa.webmart.DBSQLCmdFactory dbSQLCmdFactory;
    private com.ibm.wcp.runtime.feedback.sa.webmart.DBDataSource dataSource;
    private javax.sql.DataSource fbkDataSource;
    /**
     * The token, hit and session locators all come from dbSQLCmdFactory and are rebuilt together
     * whenever init receives a different data source.
     */
    private com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocator dbTokenLocator;
    private com.ibm.wcp.runtime.feedback.sa.webmart.DBHitLocator dbHitLocator;
    private com.ibm.wcp.runtime.feedback.sa.webmart.DBSessionLocator dbSessionLocator;
    /**
     * One connection shared by the three locators. mapIDs, addHit and sessionizeHit each open it
     * if it is null, turn auto-commit off and hand it to their locator, and init closes it when
     * the data source changes.
     */
    private Connection conn = null;
    private TokenCache tokenCache = null;

    //the following are little DS to put the data for the token prior to performing the DB insert/find
    private com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenAgent dbTokenAgent = new com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenAgent();
    private com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenCookie dbTokenCookie = new com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenCookie();
    private com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenHTTP dbTokenHTTP = new com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenHTTP();
    private com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenIP dbTokenIP = new com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenIP();
    private com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenKVString dbTokenKVString = new com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenKVString();
    private com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenProtocol dbTokenProtocol = new com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenProtocol();
    private DBTokenReferrer dbTokenReferrer = new DBTokenReferrer();
    private com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenRefHost dbTokenRefHost = new com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenRefHost();
    private com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenRefURL dbTokenRefURL = new com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenRefURL();
    private com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenResource dbTokenResource = new com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenResource();
    private com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenUserid dbTokenUserid = new com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenUserid();

    /**
     * mapID uses each preallocated holder unless its isReset reports false, in which case it
     * creates a new instance of the same kind. resetTokens puts these holders back into their
     * reset state.
     */
    private com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenRC dbTokenRC = new com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenRC();
    /**
     * Declared as DBToken but holds a DBTokenKVString, matching the key/value type that mapID uses
     * for referral query fields.
     */
    private com.ibm.wcp.runtime.feedback.sa.webmart.DBToken dbTokenResourceQuery = new com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenKVString();
    private com.ibm.wcp.runtime.feedback.sa.webmart.DBToken dbTokenCookieAvail = new com.ibm.wcp.runtime.feedback.sa.webmart.DBToken();
    private com.ibm.wcp.runtime.feedback.sa.webmart.DBToken dbTokenJSP = new com.ibm.wcp.runtime.feedback.sa.webmart.DBToken();
    private com.ibm.wcp.runtime.feedback.sa.webmart.DBToken dbTokenConnReset = new com.ibm.wcp.runtime.feedback.sa.webmart.DBToken();
    private com.ibm.wcp.runtime.feedback.sa.webmart.DBToken dbTokenDateTime = new com.ibm.wcp.runtime.feedback.sa.webmart.DBToken();
    private com.ibm.wcp.runtime.feedback.sa.webmart.DBToken dbTokenByteCount = new com.ibm.wcp.runtime.feedback.sa.webmart.DBToken();
    private com.ibm.wcp.runtime.feedback.sa.webmart.DBToken dbTokenTimeTaken = new com.ibm.wcp.runtime.feedback.sa.webmart.DBToken();
    private com.ibm.wcp.runtime.feedback.sa.webmart.DBToken dbTokenNestedObjCount = new com.ibm.wcp.runtime.feedback.sa.webmart.DBToken();
    private com.ibm.wcp.runtime.feedback.sa.webmart.DBToken dbTokenAppData = new com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenKVString();
    private com.ibm.wcp.runtime.feedback.sa.webmart.DBToken dbTokenCorrelation = new com.ibm.wcp.runtime.feedback.sa.webmart.DBToken();
    private com.ibm.wcp.runtime.feedback.sa.webmart.DBToken dbTokenSession = new com.ibm.wcp.runtime.feedback.sa.webmart.DBToken();

    //is the hit being batched or immediately added?
    private boolean batched = false;

    /**
     * Filled in by the first constructor that runs and used as the class name in trace calls.
     */
    private static String CLASSNAME = null;
    final private static String METHOD_CTOR = "NewIDMapper";
    final private static String METHOD_INIT = "init";
    final private static String METHOD_MAPIDS = "mapIDs";
    final private static String METHOD_MAPID = "mapID";
    final private static String METHOD_ADDHIT = "addHit";
    final private static String METHOD_GENERATECORID = "generateCorrelationID";
    final private static String METHOD_SESSIONIZEHIT = "sessionizeHit";
    final private static String METHOD_SETBROWSERS = "setBrowsers";
    final private static String METHOD_SETPLATFORMS = "setPlatforms";
    final private static String METHOD_RESETHELPERS = "resetHelpers";
    final private static String METHOD_RESETTOKENS = "resetTokens";
    final private static String METHOD_REMOVEHELPERS = "removeHelpers";
    final private static String METHOD_TRACE_WSAPF = "traceWsaParsedFields";
    /**
     * Trace level that gates traceWsaParsedFields, mapidDebug and idmapperDebug output.
     */
    final private static long DEBUG = Logger.L3;

    /**
     * Only sets CLASSNAME and writes entry and exit traces. It creates no logger, data source or
     * locators.
     */
    private NewIDMapper() {
        if (CLASSNAME == null)
            CLASSNAME = this.getClass().getName();
        if (Logger.isTraceEnabled(Logger.ENTRY))
            Logger.traceEntry(CLASSNAME, METHOD_CTOR);
        if (Logger.isTraceEnabled(Logger.EXIT))
            Logger.traceExit(CLASSNAME, METHOD_CTOR);
    }

    /**
     * Wraps the plain DataSource in a DBDataSource with the given schema, builds the factory and
     * the three locators, resets the token helpers, and then calls init with that same wrapped
     * source.
     */
    public NewIDMapper(final DataSource aDataSource, final String schemaName) {
        if (logger == null)
            logger = new com.ibm.wcp.runtime.feedback.sa.logging.Logger(
                    "com.ibm.wcp.runtime.feedback.sa.datacollection.idmapper.NewIDMapper",
                    "NewIDMapper");

        if (CLASSNAME == null)
            CLASSNAME = this.getClass().getName();

        if (Logger.isTraceEnabled(Logger.ENTRY))
            Logger.traceEntry(CLASSNAME, METHOD_CTOR, aDataSource);

        //save off the data source just in case someone asks
        this.fbkDataSource = aDataSource;

        // The wrapper carries the schema name, so SQL built through the factory below uses that
        // schema.
        dataSource = new DBDataSource(aDataSource);
        dataSource.setSchema(schemaName);

        //create our factory used to create our instances
        dbSQLCmdFactory = new DBSQLCmdFactory(dataSource);
        //create the SQLCmd string needed to find the tokens
        dbTokenLocator = (DBTokenLocator) dbSQLCmdFactory
                .newSQLCmd(1);
        // All three locators come from one factory on one DBDataSource, so they work against the
        // same schema.
        dbHitLocator = (DBHitLocator) dbSQLCmdFactory
                .newSQLCmd(2);
        dbSessionLocator = (DBSessionLocator) dbSQLCmdFactory
                .newSQLCmd(3);

        // Must come after the locators are built, because resetHelpers also calls resetHelper on
        // the session and hit locators.
        resetHelpers();

        // dataSource is the same object just built, so init takes its equal branch: it resets the
        // locators' needed fields, clears the per-record state and opens a connection.
        init(dataSource);
        if (Logger.isTraceEnabled(Logger.EXIT))
            Logger.traceExit(CLASSNAME, METHOD_CTOR);
    }

    /**
     * Uses the given DBDataSource as is, with no schema step. fbkDataSource is not set on this
     * path.
     */
    public NewIDMapper(final DBDataSource dbDataSource) {
        if (logger == null)
            logger = new com.ibm.wcp.runtime.feedback.sa.logging.Logger(
                    "com.ibm.wcp.runtime.feedback.sa.datacollection.idmapper.NewIDMapper",
                    "NewIDMapper");

        if (CLASSNAME == null)
            CLASSNAME = this.getClass().getName();
        if (Logger.isTraceEnabled(Logger.ENTRY))
            Logger.traceEntry(CLASSNAME, METHOD_CTOR, dbDataSource);

        dataSource = dbDataSource;

        //create our factory used to create our instances
        dbSQLCmdFactory = new DBSQLCmdFactory(dataSource);

        //create the SQLCmd string needed to find the tokens
        dbTokenLocator = (DBTokenLocator) dbSQLCmdFactory
                .newSQLCmd(1);
        dbHitLocator = (DBHitLocator) dbSQLCmdFactory
                .newSQLCmd(2);
        dbSessionLocator = (DBSessionLocator) dbSQLCmdFactory
                .newSQLCmd(3);

        resetHelpers();

        init(dbDataSource);
        if (Logger.isTraceEnabled(Logger.EXIT))
            Logger.traceExit(CLASSNAME, METHOD_CTOR);
    }
    
    /**
     * Prepares this instance for a new record. It clears the required-field mask, referral state,
     * include flags, stored field bytes, sequence number and both result objects, opens a
     * connection if none is held, and resets the token holders.
     */
    public void init(final DBDataSource dbDataSource) {
        if (Logger.isTraceEnabled(Logger.ENTRY))
            Logger.traceEntry(CLASSNAME, METHOD_INIT);

        // A different data source rebuilds the factory, the token, hit and session locators, and
        // the helpers, and drops the old connection. The same source only clears the locators'
        // needed fields.
        if (!dataSource.equals(dbDataSource)) {
            boolean switchedDB = false;

            // A failure while closing is only traced. conn is still set to null, so the new
            // source's connection is fetched further down.
            if (conn != null) {
                try {
                    conn.close();
                } catch (Exception e) {
                    idmapperDebug(METHOD_INIT, "Error closing connection: " + e.getMessage());
                }
                conn = null;
            }
            dataSource = dbDataSource;
            //create our factory used to create our instances
            dbSQLCmdFactory = new DBSQLCmdFactory(dataSource);

            //create the SQLCmd string needed to find the tokens
            dbTokenLocator = (DBTokenLocator) dbSQLCmdFactory
                    .newSQLCmd(1);
            dbHitLocator = (DBHitLocator) dbSQLCmdFactory
                    .newSQLCmd(2);
            dbSessionLocator = (DBSessionLocator) dbSQLCmdFactory
                    .newSQLCmd(3);

            // The locators are new, so the token and locator helpers are reset to match them.
            resetHelpers();
        } else {
            // Same source: the existing locators are kept and only their needed-field state is
            // cleared.
            dbTokenLocator.resetNeededFields();
            dbHitLocator.resetNeededFields();
        }

        // Clearing the mask here is what lets mapIDs check the next record's required fields on
        // their own.
        fieldsExist = 0;

        idMappedReferralHost = 0L;
        idMappedReferralResource = 0L;
        mappedTokenLocatorHelperRefHost = null;
        mappedTokenLocatorHelperRefURL = null;

        allCookieKeyValues = null;
        allQueryStringKeyValues = null;
        allURLStem = null;
        // All three include flags go to INCLUDE_ALL, so after init, cookies, query parameters and
        // referral parameters are all returned and mapped.
        iIncludeParms = INCLUDE_ALL;
        iIncludeRefParms = INCLUDE_ALL;
        iIncludeCookies = INCLUDE_ALL;
        arrayListWebAppPatterns.clear();

        arrayListRefPatterns.clear();

        token_corrID = null;
        token_ipAddress = null;
        token_referral_protocol = null;
        token_referral_host = null;
        token_referral_resource = null;
        token_referral_parms = null;
        token_parms = null;

        // Restarts the key/value sequence numbering. mapIDs also resets it, and a sequence-number
        // field can override it.
        iSequenceNumber = 0;

        // lSessionID and bHitCorrelated on these result objects are not reset here.
        idMapperReturnObject.returnCode = 0;
        idMapperReturnObject.lHitID = 0L;
        idMapperReturnObject.byteRealIP = null;
        idMapperReturnObject.byteRealUserID = null;
        idMapperReturnObject.byteRealUserAgent = null;
        idMapperReturnObject.byteSessionIdentifier = null;
        idMapperReturnObject.vecOfMappedTokens = null;
        idMapperReturnObject.hitTimestampObj = null;

        hitReturnObject.returnCode = 0;
        hitReturnObject.lHitID = 0L;
        hitReturnObject.iHitType = 0;
        hitReturnObject.bHitCorrelated = false;
        hitReturnObject.hitTimestampObj = null;
        //reset the token fields
        try {
            //get a connection if we don't have one yet
            if (conn == null && dbDataSource != null) {

                // Runs only when no connection is held, for example right after a data-source
                // switch set conn to null above.
                DataSource ads = dbDataSource.getDataSource();
                conn = ads.getConnection();

            }
            // If getting the connection throws, control jumps to the catch and this reset is
            // skipped. The exception is traced and logged but not passed on to the caller.
            resetTokens();
        } catch (Exception e) {
            idmapperDebug(
                    METHOD_INIT,
                    "Error getting connection.  Exception from DB layer code caught here.  Exception getMessage is: "
                            + e.getMessage());
            if (logger.isDebugEnabled())
                logger
                        .debug(
                                "Error getting connection.  Exception from DB layer code caught here.  Exception getMessage is: "
                                        + e.getMessage(), e);
        }
        if (Logger.isTraceEnabled(Logger.EXIT))
            Logger.traceExit(CLASSNAME, METHOD_INIT);
    }

    /**
     * Turns one parsed field into a DB token, or returns null when the field is not returned as a
     * token. The switch picks the holder, the object data type, any replacement object and whether
     * to look the value up. It also stores raw bytes for correlation and sets mask bits, then the
     * common code fills the token and asks dbTokenLocator to find or add it. Exceptions are logged
     * and rethrown.
     */
    private DBToken mapID(final WsaParsedField parsedField) throws Exception {
        if (Logger.isTraceEnabled(Logger.ENTRY))
            Logger.traceEntry(CLASSNAME, METHOD_MAPID);
        try {
            // ID for tokens that are not looked up. It stays 0 except for the flag fields, which
            // take it from their Integer data.
            long id = 0L;
            // 0 means no data type was chosen in the switch. It is then taken from FieldTypeId's
            // lookup table, or set to 4 if the table has no entry.
            int objType = 0;
            //should we attempt to map the id?
            boolean bMapID = true;
            //should we return a token (subset of tokens sent to mapIDs)
            boolean bReturnToken = true;
            Object obj = null;
            DBToken dbToken = null;
            
            // Field type numbers are matched as plain ints; the trace text for each case gives the
            // field name.
            switch (parsedField.type) {
            case 0:
                idmapperDebug(
                        METHOD_MAPID,
                        "Token type = " + parsedField.type
                                + " = FID_IPADDRESS");
                //special get for null IP address
                if ((byte[]) parsedField.data == null)
                    parsedField.data = NULL_IP.getBytes();

                // If the shared IP holder already holds a token for this record (isReset false), a
                // new DBTokenIP is used so the token already in the result vector is not
                // overwritten. Every case below follows the same pattern.
                dbToken = dbTokenIP;
                if (!dbToken.isReset())
                    dbToken = new DBTokenIP();

                objType = 1;

                // Stored after the null check, so generateCorrelationId sees NULL_IP's bytes
                // rather than null.
                token_ipAddress = (byte[]) parsedField.data;

                //update mask
                fieldsExist |= REQ_IPADDRESS_EXISTS;
                break;
            // These types produce no token and no lookup; they are only traced.
            case 1:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 25:
            case 26:
            case 27:
            case 33:
            case 99:
                idmapperDebug(
                        METHOD_MAPID,
                        "Token type = " + parsedField.type
                                + ";  IGNORE this type");
                bReturnToken = false;
                bMapID = false;
                break;
            case 8:
                dbToken = dbTokenUserid;
                if (!dbToken.isReset())
                    dbToken = new DBTokenUserid();
                idmapperDebug(
                        METHOD_MAPID,
                        "Token type = " + parsedField.type
                                + " = FID_USERID");
                objType = 1;
                break;
            // Cookie field: the data must be a WsaKeyValuePair, and its key/value entries are
            // copied into allCookieKeyValues before the include check.
            case 6:
                dbToken = dbTokenCookie;
                if (!dbToken.isReset())
                    dbToken = new DBTokenCookie();
                objType = 4;
                allCookieKeyValues = new WsaKeyValue[((WsaKeyValuePair) parsedField.data).keyValue.length];
                for (int i = 0; i < ((WsaKeyValuePair) parsedField.data).keyValue.length; i++) {
                    allCookieKeyValues[i] = ((WsaKeyValuePair) parsedField.data).keyValue[i];
                }
                // With INCLUDE_ALL or INCLUDE_SPECIFIC the cookie token is returned and looked up;
                // only INCLUDE_NONE drops it.
                if (iIncludeCookies == INCLUDE_ALL) {
                } else if (iIncludeCookies == INCLUDE_NONE) {
                    bReturnToken = false;
                    bMapID = false;
                } else { // INCLUDE_SPECIFIC

                    idmapperDebug(METHOD_MAPID, "Token type = "
                            + parsedField.type + " = FID_COOKIE");
                }
                break;
            // User-agent field: the token object becomes an IDAgentTokenObj rather than the raw
            // bytes.
            case 5:
                dbToken = dbTokenAgent;
                if (!dbToken.isReset())
                    dbToken = new DBTokenAgent();
                token_userAgent = (byte[]) parsedField.data;
                // Uses the lists given to setBrowsers and setPlatforms; until those setters are
                // called, both fields are null.
                IDAgentTokenObj agentTokenObj = IDMapperUtils
                        .findBrowsersPlatforms(new AsciiString(
                                (byte[]) parsedField.data), browsers,
                                platforms, null, null);
                obj = agentTokenObj;
                objType = 8;
                break;
            // Only marks the RID bit and keeps the bytes in token_corrID; no token is returned.
            case 22:

                fieldsExist |= REQ_RID_EXISTS;

                token_corrID = (byte[]) parsedField.data;
                idmapperDebug(METHOD_MAPID, "Token type = " + parsedField.type
                        + " = FID_RID");
                bReturnToken = false;
                bMapID = false;
                break;
            // The data must be an Integer, or the cast throws and mapIDs rejects the record. The
            // value becomes the starting sequence number for the key/value tokens handled after it
            // in this record.
            case 23:
                //sequence number to be attached to each key value string
                idmapperDebug(METHOD_MAPID, "Token type = " + parsedField.type
                        + " = FID_RID_SERIAL_NUMBER");
                iSequenceNumber = ((Integer) (parsedField.data)).intValue();
                bMapID = false;
                bReturnToken = false;
                break;
            // The session identifier goes straight into the shared return object, where
            // sessionizeHit later reads it.
            case 24:
                idmapperDebug(METHOD_MAPID, "Token type = " + parsedField.type
                        + " = FID_SESSION_ID");
                idMapperReturnObject.byteSessionIdentifier = (byte[]) parsedField.data;
                bReturnToken = false;
                bMapID = false;
                break;
            // The date token keeps the MillisCalendar as its object with ID 0 and is not looked
            // up, but it sets the date/time bit of the mask.
            case 31:
                //get string token id
                dbToken = dbTokenDateTime;
                if (!dbToken.isReset())
                    dbToken = new DBToken();
                token_date = (MillisCalendar) parsedField.data;
                objType = 2;
		 idmapperDebug(METHOD_MAPID, "Token type = " + parsedField.type+ " = FID_DATETIME");
                id = 0L;
                bMapID = false;

                //update mask
                fieldsExist |= REQ_FID_DATETIME_EXISTS;
                break;
            // Type 39 is rewritten to 35 and falls through, so it is stored and looked up as type
            // 35.
            case 39:
                parsedField.type = 35;
            // Keeps the protocol bytes for the correlation ID, then falls into the common protocol
            // handling below.
            case 35:
                token_referral_protocol = (byte[]) parsedField.data;
            // Type 32 reaches here without setting token_referral_protocol. The trace line builds
            // a String from the data, so null data throws here.
            case 32:
                //get string token id
                idmapperDebug(
                        METHOD_MAPID,
                        "Token type = "
                                + parsedField.type
                                + " = one of the protocols;  No special processing for Protocols, send to DB layer; Value="
                                + new String((byte[]) parsedField.data));
                dbToken = dbTokenProtocol;
                if (!dbToken.isReset())
                    dbToken = new DBTokenProtocol();
                objType = 1;
                break;
            // Resource stem: it sets the resource-stem bit, keeps the bytes as allURLStem for the
            // correlation ID, and sends an IDResourceTokenObj in place of the raw bytes.
            case 34:
                idmapperDebug(
                        METHOD_MAPID,
                        "Token type = " + parsedField.type
                                + " = FID_RESOURCE_STEM_RESOURCE");
                dbToken = dbTokenResource;
                if (!dbToken.isReset())
                    dbToken = new DBTokenResource();
                objType = 1;

                allURLStem = (byte[]) parsedField.data;

                //update mask
                fieldsExist |= REQ_RESOURCE_STEM_RESOURCE_EXISTS;

                // The later objType 6 replaces the 1 set above, and resourceType 2 marks the
                // object as a base resource.
                IDResourceTokenObj resourceTokenObj = new IDResourceTokenObj();
                resourceTokenObj.resource = (byte[]) parsedField.data;
                // need a 2 (base resource) if we got to this point
                resourceTokenObj.resourceType = 2;
                obj = resourceTokenObj;
                objType = 6;
                break;
            // Referral host. After a successful lookup it is held back and joined with the
            // referral resource into one referrer token.
            case 36:
                idmapperDebug(
                        METHOD_MAPID,
                        "Token type = " + parsedField.type
                                + " = FID_REFERRAL_STEM_HOST");
                dbToken = dbTokenRefHost;
                if (!dbToken.isReset())
                    dbToken = new DBTokenRefHost();
                token_referral_host = (byte[]) parsedField.data;
                objType = 1;
                break;
            // Type 41 is rewritten to 37 and falls through, so the referral-resource check after
            // the lookup also applies to it.
            case 41:
                parsedField.type = 37;
            case 37:
                token_referral_resource = (byte[]) parsedField.data;
                idmapperDebug(METHOD_MAPID, "Token type = " + parsedField.type
                        + " = FID_REFERRAL_STEM_RESOURCE");
                dbToken = dbTokenRefURL;
                if (!dbToken.isReset())
                    dbToken = new DBTokenRefURL();
                objType = 1;
                break;
            // Type 42 is rewritten to 38 and falls through into the referral query handling.
            case 42:
                parsedField.type = 38;
            case 38:
                dbToken = dbTokenResourceQuery;
                if (!dbToken.isReset())
                    dbToken = new DBTokenKVString();

                objType = 4;

                //if there are no parms then they are set to null
                if (parsedField.data != null)
                    token_referral_parms = ((WsaKeyValuePair) parsedField.data).keyValuePairString;
                // With INCLUDE_ALL or INCLUDE_SPECIFIC the referral query token is returned and
                // looked up; only INCLUDE_NONE drops it.
                if (iIncludeRefParms == INCLUDE_ALL) {
                } else if (iIncludeRefParms == INCLUDE_NONE) {
                    bReturnToken = false;
                    bMapID = false;
                } else { // INCLUDE_SPECIFIC
                    
                }
                break;
            // Query-string field: copies the key/value entries into allQueryStringKeyValues and
            // keeps the raw pair string for the correlation ID.
            case 2:
                objType = 4;
                // Set just before the include check, so query-string tokens from this case are
                // always returned and looked up.
                iIncludeParms = INCLUDE_ALL;
                allQueryStringKeyValues = new WsaKeyValue[((WsaKeyValuePair) parsedField.data).keyValue.length];
                for (int i = 0; i < ((WsaKeyValuePair) parsedField.data).keyValue.length; i++) {
                    allQueryStringKeyValues[i] = ((WsaKeyValuePair) parsedField.data).keyValue[i];
                }
                token_parms = ((WsaKeyValuePair) parsedField.data).keyValuePairString;
                dbToken = dbTokenKVString;
                if (!dbToken.isReset())
                    dbToken = new DBTokenKVString();
                if (iIncludeParms == INCLUDE_ALL) {

                } else if (iIncludeParms == INCLUDE_NONE) {
                    bReturnToken = false;
                    bMapID = false;
                } else { // INCLUDE_SPECIFIC
                    idmapperDebug(METHOD_MAPID, "Token type = "
                            + parsedField.type + " = FID_RESOURCE_QUERY");
                    
                }
                break;
            // Internal referral host: handled like type 36, including being held back for the
            // combined referrer token after lookup.
            case 40:
                dbToken = dbTokenRefHost;
                if (!dbToken.isReset())
                    dbToken = new DBTokenRefHost();
                token_referral_host = (byte[]) parsedField.data;
                idmapperDebug(
                        METHOD_MAPID,
                        "Token type = " + parsedField.type
                                + " = FID_INTERNAL_REFERRAL_STEM_HOST");
                objType = 1;
                break;
            // HTTP method field, sent to the DB layer as a string token. The trace builds a String
            // from the data, so the data must be a byte array and not null.
            case 14:
                idmapperDebug(
                        METHOD_MAPID,
                        "Token type = "
                                + parsedField.type
                                + "; No special processing for FID_RESOURCE_FUNCTION_TYPE, send to DB layer; Value = "
                                + new String((byte[]) parsedField.data));
                dbToken = dbTokenHTTP;
                if (!dbToken.isReset())
                    dbToken = new DBTokenHTTP();
                objType = 1;
                break;
            // The ASCII return code is parsed to an int and boxed, so the token object is an
            // Integer with data type 5 rather than the raw bytes.
            case 3:
                idmapperDebug(METHOD_MAPID, "Token type = " + parsedField.type
                        + " = FID_RETURN_CODE");
                dbToken = dbTokenRC;
                if (!dbToken.isReset())
                    dbToken = new DBTokenRC();
                int iRC = AsciiInteger
                        .parseInt(new AsciiString(
                                (byte[]) parsedField.data));
                obj = Integer.valueOf(iRC);
                objType = 5;
                break;
            // Counts and times are stored as values with ID 0 and are never looked up; each type
            // has its own holder, so a record can carry all three.
            case 15:
            case 17:
            case 19:

                idmapperDebug(
                        METHOD_MAPID,
                        "Token type = " + parsedField.type
                                + " = one of the non-mapped tokens");

                //don't attempt to find a token id or create a token id for it, use it if it's there
                objType = 3;

                //put in the approriate DBToken holder
                if (parsedField.type == 15) {
                    dbToken = dbTokenByteCount;
                    if (!dbToken.isReset())
                        dbToken = new DBToken();
                } else if (parsedField.type == 17) {
                    dbToken = dbTokenTimeTaken;
                    if (!dbToken.isReset())
                        dbToken = new DBToken();
                } else if (parsedField.type == 19) {
                    dbToken = dbTokenNestedObjCount;
                    if (!dbToken.isReset())
                        dbToken = new DBToken();
                }

                id = 0L;
                bMapID = false;
                break;
            // Key/value fields: the token is returned only when every value is non-null. The loop
            // stops at the first null value, and a dropped token is not looked up either.
            case 16:
            case 28:
            case 81:
            case 82:
            case 83:
            case 84:
            case 85:
                objType = 4;

                //a token with a missing value is not returned
                WsaKeyValue[] wkv = ((WsaKeyValuePair) parsedField.data).keyValue;
                for (int i = 0; ((i < wkv.length) && bReturnToken); i++)
                    if (wkv[i].value == null)
                        bReturnToken = false;

                // Type 16 shares dbTokenKVString with the query-string case, and the isReset check
                // keeps the two from sharing one instance in a record. The other types here share
                // dbTokenAppData.
                if (parsedField.type == 16) {
                    dbToken = dbTokenKVString;
                    if (!dbToken.isReset())
                        dbToken = new DBTokenKVString();
                } else {
                    dbToken = dbTokenAppData;
                    if (!dbToken.isReset())
                        dbToken = new DBTokenKVString();
                }
                break;
            // Flag fields: the Integer data becomes the token ID directly, with no lookup.
            case 18:
            case 20:
            case 21:
                if (parsedField.type == 18) {
                    dbToken = dbTokenConnReset;
                    if (!dbToken.isReset())
                        dbToken = new DBToken();
                } else if (parsedField.type == 20) {
                    dbToken = dbTokenJSP;
                    if (!dbToken.isReset())
                        dbToken = new DBToken();
                } else if (parsedField.type == 21) {
                    dbToken = dbTokenCookieAvail;
                    if (!dbToken.isReset())
                        dbToken = new DBToken();
                }

                idmapperDebug(
                        METHOD_MAPID,
                        "Token type = " + parsedField.type
                                + " = one of Web Tracker flags");
                objType = 5;
                id = ((Integer) (parsedField.data)).intValue();
                bMapID = false;
                break;
            // No holder or data type is set here, so the common code uses DBTokenGeneric and the
            // lookup table, the same as for types with no case.
            case 44:
                idmapperDebug(METHOD_MAPID, "Token type = " + parsedField.type
                        + " = FID_PRIVACY_ID");
                break;
            default:
                break;
            }

            // All filling and lookup below happens only for returned tokens; fields dropped in the
            // switch leave parsedField.id untouched.
            if (bReturnToken) {
                //if an object type was not defined, then find it in the map
                if (objType == 0) {
                    // Types missing from the table default to 4, the key/value type, so their data
                    // must then be a WsaKeyValuePair for the sequence numbering below.
                    Integer n = (Integer) (FieldTypeId.FID_OBJ_TYPE_LOOKUP_TABLE.get(new Integer(
                            parsedField.type)));
                    if (n == null) {
                        objType = 4;
                    } else {
                        objType = n.intValue();
                    }
                }
                // Types with no holder of their own get one from DBTokenGeneric for their type
                // number.
                if (dbToken == null) {
                    dbToken = DBTokenGeneric.getInstance(parsedField.type);
                }
                // The holder is reset before it is filled, so nothing from an earlier use stays in
                // it; obj, when set, replaces the raw field data as the token object.
                dbToken.reset();
                dbToken.setTokenType(parsedField.type);
                if (obj == null)
                    dbToken.setTokenObject(parsedField.data);
                else
                    dbToken.setTokenObject(obj);
                // Each key/value token takes the current sequence number, which then goes up by
                // one. For example, three key/value fields in one record are numbered 0, 1 and 2,
                // or 5, 6 and 7 if an earlier sequence-number field set 5.
                dbToken.setObjectDataType(objType);
                //set request sequence number for KVS tokens
                if (objType == 4) {
                    ((WsaKeyValuePair) parsedField.data).iSequenceNumber = iSequenceNumber;
                    iSequenceNumber++;
                }
                if (bMapID) {
                    // The locator finds the token's row or adds one, and afterwards holds the
                    // token with its ID.
                    dbTokenLocator.setValue(dbToken);
                    dbTokenLocator
                            .setExecutionAttributes(1L);

                    try {
                        dbTokenLocator.execute();
                        // dbToken is replaced by the locator's value, so the ID and helper are
                        // read from the token the locator returns.
                        dbToken = dbTokenLocator.getValue();
                        //get the id of the token that was either found, or added by dbTokenLocator.execute
                        id = dbToken.getID();
                        // A referral host is not returned by itself. Its ID and helper wait in the
                        // fields until the referral resource is mapped.
                        if (parsedField.type == 36
                                || parsedField.type == 40) {
                            idMappedReferralHost = dbToken.getID();
                            mappedTokenLocatorHelperRefHost = dbToken
                                    .getHelper();
                            bReturnToken = false;
                        }
                        // Covers type 41 as well, which the switch already rewrote to 37.
                        if (parsedField.type == 37) {
                            idMappedReferralResource = dbToken.getID();
                            mappedTokenLocatorHelperRefURL = dbToken
                                    .getHelper();
                            bReturnToken = false;
                        }
                        //if both referral host and referral url have been found/added
                        if (idMappedReferralHost != 0L
                                && idMappedReferralResource != 0L) {
                            //build object containing ids for Referral Stem Host and Resource
                            IDReferralResHostComboObj comboObj = new IDReferralResHostComboObj();
                            comboObj.idMappedReferralHost = idMappedReferralHost;
                            comboObj.idMappedReferralResource = idMappedReferralResource;
                            comboObj.refHostLocatorHelper = mappedTokenLocatorHelperRefHost;
                            comboObj.refURLLocatorHelper = mappedTokenLocatorHelperRefURL;

                            // When both halves are known, the combined object is looked up as a
                            // type-54 token with data type 7. That referrer token replaces the
                            // component as the return value, and the stored IDs are set back to 0
                            // for the next pair.
                            dbToken = dbTokenReferrer;
                            dbToken.setID(0L);
                            dbToken
                                    .setTokenType(54);
                            dbToken.setTokenObject(comboObj);
                            dbToken.setObjectDataType(7);
                            dbTokenLocator.setValue(dbToken);
                            dbTokenLocator
                                    .setExecutionAttributes(1L);
                            dbTokenLocator.execute();
                            // parsedField.id still receives the ID of the host or resource
                            // component, not the referrer token's ID.
                            idMappedReferralHost = 0L;
                            idMappedReferralResource = 0L;
                            bReturnToken = true;
                        }
                    } catch (Exception e) {
                        
                        if (logger.isDebugEnabled())
                            logger
                                    .debug(
                                            "Error adding token.  Exception from DBlayer caught here, re-throwing exception to caller.  Exeception getMessage is: "
                                                    + e.getMessage(), e);
                        // This rethrow passes through the enclosing catch below to mapIDs, which
                        // rejects the whole record.
                        throw e;
                    }
                } else {
                    //token is not looked up, use the id we already have
                    dbToken.setID(id);
                }
                //save the id for caller
                parsedField.id = id;
            }
            if (Logger.isTraceEnabled(Logger.EXIT))
                Logger.traceExit(CLASSNAME, METHOD_MAPID);
            // Fields dropped in the switch, held-back referral parts and key/value tokens with a
            // null value all come back as null, and mapIDs leaves them out of the vector.
            if (!bReturnToken)
                return null;

            return dbToken;
        } catch (Exception e) {
            if (logger.isDebugEnabled())
                logger
                        .debug(
                                "mapIDs(): exception = " + e.getMessage(),
                                e);
            // Any failure in this method is logged here and rethrown to mapIDs.
            throw e;
        }
    }
    
    /**
     * Maps every non-null field of one record in order and collects the returned tokens. It
     * returns null if any mapping throws or if the resource stem, IP or date bit is missing from
     * the mask; otherwise it computes the correlation ID and returns the shared return object
     * holding the token vector.
     */
    public IDMapperReturnObject mapIDs(final int parmServerType,
            final Vector vecOfWsaParsedField) throws Exception {
        if (Logger.isTraceEnabled(Logger.ENTRY))
            Logger.traceEntry(CLASSNAME, METHOD_MAPIDS);

        if (Logger.isTraceEnabled(DEBUG))
            traceWsaParsedFields(vecOfWsaParsedField);

        //return the vector of tokens to the caller
        Vector vecOfMappedTokens = new Vector(vecOfWsaParsedField.size() + 1);
        
        // Numbering starts again at 0 for each record, unless a sequence-number field sets another
        // start.
        iSequenceNumber = 0;

        boolean bSequenceSpecified = false;
        boolean bReturnCodeFound = false;

        try {

            // The connection is opened from the token locator's own data source when none is held,
            // and auto-commit is turned off each time before it is given to the locator.
            if (conn == null) {
                com.ibm.wcp.runtime.feedback.sa.webmart.DBDataSource dbSource = null;
                dbSource = dbTokenLocator.getDataSource();
                javax.sql.DataSource ads = dbSource.getDataSource();
                conn = ads.getConnection();
            }
            if (conn != null) {
                conn.setAutoCommit(false);
                dbTokenLocator.setConnection(conn);
            }

            //map each parsed field to a token
            for (int i = 0; i < vecOfWsaParsedField.size(); i++) {
                // Null entries in the vector are skipped rather than passed to mapID.
                if (vecOfWsaParsedField.elementAt(i) != null) {
                    DBToken mappedDBToken = mapID((WsaParsedField) vecOfWsaParsedField
                            .elementAt(i));
                    if (mappedDBToken != null)
                        vecOfMappedTokens.addElement(mappedDBToken);
                }
            }

            // All required fields?
            int requiredFields = REQ_ALL_REQUIRED_FIELDS_EXIST;
            requiredFields = REQ_ALL_REQUIRED_FIELDS_EXIST;

            // Example: a record with an IP and a date but no resource stem gives 2 | 4 = 6; 6 & 7
            // = 6, which is not 7, so the record is rejected with null before any correlation ID
            // is made.
            if ((fieldsExist & requiredFields) != requiredFields) {
                new IDMapperException(1);
                idmapperDebug(METHOD_MAPIDS,
                        "Required fields missing: Record type = "
                                + parmServerType);
                return null;// if not, we should bail
            }
            // Runs only after the check above, so the resource stem bit and the date bit are both
            // set by then.
            generateCorrelationId();

            idMapperReturnObject.vecOfMappedTokens = vecOfMappedTokens;
        } catch (Exception e) {
            if (logger.isDebugEnabled())
                logger
                        .debug(
                                "mapIDs(): exception = " + e.getMessage(),
                                e);
            // Any exception from mapID or the connection setup ends up here and rejects the whole
            // record as null.
            return null;
        }
        if (Logger.isTraceEnabled(Logger.EXIT))
            Logger.traceExit(CLASSNAME, METHOD_MAPIDS);

        // The same instance is returned on every successful call, so callers must read
        // vecOfMappedTokens before the next call.
        return idMapperReturnObject;

    }

    /**
     * Builds the correlation bytes by joining, in a fixed order, the IP, URL stem, query
     * parameters, referral protocol, host, resource and parameters, and then the date's year,
     * month and day. It takes an MD5 digest of those bytes, shifts every digest byte left by one,
     * and returns the result, or null if the IP is missing or anything throws.
     */
    public byte[] generateCorrelationId() {
        if (Logger.isTraceEnabled(Logger.ENTRY))
            Logger.traceEntry(CLASSNAME, METHOD_GENERATECORID);
        byte[] byteCorrelationID;
        try {
            MessageDigest msgDigest = MessageDigest.getInstance("MD5");
            //concatenate IP | url | parms | referral parts | date and perform hash

            bosForCorrelation.reset();
            //the IP is required
            if (token_ipAddress == null || token_ipAddress.length == 0) {
                // Null or zero-length IP bytes end generation with null; the exception object only
                // supplies the message text.
                IDMapperException e = new IDMapperException(1);
                idmapperDebug(METHOD_GENERATECORID,
                        "Correlation ID generation error.  IP does not exist in record: "
                                + e.getMessage());
                return null;
            }

            // The order of the writes is part of the ID, so the same values written in another
            // order would hash differently. allURLStem and token_date are not null-checked; null
            // in either throws, and the catch below returns null.
            bosForCorrelation.write(token_ipAddress);
            // URL stem
            bosForCorrelation.write(allURLStem);
            // parms
            if (token_parms != null) {
                bosForCorrelation.write(token_parms);
            }
            // referral protocol
            if (token_referral_protocol != null) {
                bosForCorrelation.write(token_referral_protocol);
            }
            // referral host
            if (token_referral_host != null) {
                bosForCorrelation.write(token_referral_host);
            }
            // referral res
            if (token_referral_resource != null) {
                bosForCorrelation.write(token_referral_resource);
            }
            // referral parms
            if (token_referral_parms != null) {
                bosForCorrelation.write(token_referral_parms);
            }
            // date: year, month, day of month
            bosForCorrelation.write(token_date.getYear());
            // OutputStream.write(int) keeps only the low eight bits, so the year, month and day
            // add one byte each; a value of 2004, for example, adds the single byte 212.
            bosForCorrelation.write(token_date.getMonth());
            bosForCorrelation.write(token_date.getDayOfMonth());
            byteCorrelationID = bosForCorrelation.toByteArray();
            idmapperDebug(METHOD_GENERATECORID,
                    "About to generate Correlation ID from:  "
                            + new String(byteCorrelationID));
            // MD5 always gives a 16-byte digest, whatever the input length.
            byteCorrelationID = msgDigest.digest(byteCorrelationID);
            //left shift every byte of the digest by one
            for (int i = 0; i < byteCorrelationID.length; i++) {
                // Each shift is done as an int and cast back to a byte, so the top bit is lost and
                // the lowest bit becomes 0. For example, 0x81 becomes 0x02 and 0x40 becomes 0x80,
                // so every byte of the result is even.
                byteCorrelationID[i] <<= 1;
            }
            idmapperDebug(METHOD_GENERATECORID,
                    "Correlation ID generated:  "
                            + new String(byteCorrelationID));
        } catch (Exception e) {
            if (logger.isDebugEnabled())
                logger
                        .debug(
                                "mapIDs():  Correlation ID generation error: "
                                        + e.getMessage(), e);
            //final exit point for a bad record
            return null;
        }
        if (Logger.isTraceEnabled(Logger.EXIT))
            Logger.traceExit(CLASSNAME, METHOD_GENERATECORID);

        return byteCorrelationID;
    }

    /**
     * Stores the hit without the duplicate check by calling the three-argument form with false.
     */
    public HitReturnObject addHit(final int parmServerType,
            final Vector vecOfMappedTokens) throws Exception {
        if (Logger.isTraceEnabled(Logger.ENTRYEXIT))
            Logger.traceEntry(CLASSNAME, METHOD_ADDHIT, new Integer(
                    parmServerType), vecOfMappedTokens);

        return addHit(parmServerType, vecOfMappedTokens, false);
    }
    /**
     * Sends the hit type and mapped tokens to the hit locator, with execution attribute 1 when
     * checkDuplicate is set and 8 otherwise. It copies the hit ID, type, session ID and timestamp
     * into the shared result object, and resets the token holders only when the store succeeds.
     */
    public HitReturnObject addHit(final int parmServerType,
            final Vector vecOfMappedTokens, boolean checkDuplicate)
            throws Exception {
        if (Logger.isTraceEnabled(Logger.ENTRY))
            Logger.traceEntry(CLASSNAME, METHOD_ADDHIT);

        try {
            // Uses the same conn field as mapIDs, so after mapIDs the connection is normally
            // already open; otherwise one is taken from the hit locator's data source.
            if (conn == null) {
                com.ibm.wcp.runtime.feedback.sa.webmart.DBDataSource dbSource = null;
                dbSource = dbHitLocator.getDataSource();
                javax.sql.DataSource ads = dbSource.getDataSource();
                conn = ads.getConnection();
            }
            if (conn != null) {
                conn.setAutoCommit(false);
                dbHitLocator.setConnection(conn);
            }

            dbHitLocator.setHitType(parmServerType);
            dbHitLocator.setListofTokens(vecOfMappedTokens);
            if (checkDuplicate)
            {
                dbHitLocator.setExecutionAttributes(1L);
            }
            else
            {
                dbHitLocator.setExecutionAttributes(8L);
            }

            try {
                dbHitLocator.execute();
            } catch (Exception e) {
                if (logger.isDebugEnabled())
                    logger
                            .debug(
                                    "Error adding hit.  Exception from DB layer code caught here.  Exeception getMessage is: "
                                            + e.getMessage(), e);
                // A failed execute returns null before resetTokens, so the holders stay filled
                // from this record.
                return null;
            }

            // The locator's results are copied into hitReturnObject; bHitCorrelated is not set
            // here.
            hitReturnObject.lHitID = dbHitLocator.getHitID();
            hitReturnObject.iHitType = dbHitLocator.getHitType();
            hitReturnObject.lSessionID = dbHitLocator.getSessionID();
            hitReturnObject.hitTimestampObj = dbHitLocator.getHitTimeStamp();
        } catch (Exception e) {
            idmapperDebug(METHOD_ADDHIT, "Exception = " + e.getMessage());
            // Other failures, such as getting the connection, are written as errors and also
            // return null.
            logger.logERROR(e);
            return null;
        }
        //now that the hit is done, go ahead and reset the tokens
        resetTokens();

        if (Logger.isTraceEnabled(Logger.EXIT))
            Logger.traceExit(CLASSNAME, METHOD_ADDHIT);

        // The shared hitReturnObject is returned, overwritten on each call. A caught outer
        // exception returns null instead.
        return hitReturnObject;
    }

    /**
     * Gives the session locator the values from the passed return object: hit and session IDs,
     * correlation flag, session identifier, IP, user ID, user agent, tokens, timestamp and hit
     * type. It then runs the session locator with a new default session search object and the hit
     * locator, and returns false on any exception.
     */
    public boolean sessionizeHit(
            final IDMapperReturnObject idMapperReturnObjectParm) {
        if (Logger.isTraceEnabled(Logger.ENTRY))
            Logger.traceEntry(CLASSNAME, METHOD_SESSIONIZEHIT,
                    idMapperReturnObjectParm);
        long sessionID = 0;
        // The tokens come from the parameter, not from this instance's own return object.
        Vector vecOfMappedTokens = idMapperReturnObjectParm.vecOfMappedTokens;

        try {
            // Opens the shared connection from the session locator's data source if needed;
            // auto-commit is turned off either way.
            if (conn == null) {
                com.ibm.wcp.runtime.feedback.sa.webmart.DBDataSource dbSource = null;
                dbSource = dbSessionLocator.getDataSource();
                javax.sql.DataSource ads = dbSource.getDataSource();
                conn = ads.getConnection();
            } 
            if (conn != null) {
                conn.setAutoCommit(false);
                dbSessionLocator.setConnection(conn);
            }

            dbSessionLocator
                    .setHitCorrelated(idMapperReturnObjectParm.bHitCorrelated);
            dbSessionLocator.setSessionID(idMapperReturnObjectParm.lSessionID);

            //is there an actual value?
            if (idMapperReturnObjectParm.byteSessionIdentifier != null
                    && idMapperReturnObjectParm.byteSessionIdentifier.length != 0) {

                // A null or empty session identifier is passed as null, so an empty array is
                // treated as having no identifier.
                dbSessionLocator
                        .setSessionIdentifier(idMapperReturnObjectParm.byteSessionIdentifier);
            } else {
                dbSessionLocator.setSessionIdentifier(null);
            }
            dbSessionLocator.setIP(idMapperReturnObjectParm.byteRealIP);
            dbSessionLocator.setUserID(idMapperReturnObjectParm.byteRealUserID);
            dbSessionLocator
                    .setUserAgent(idMapperReturnObjectParm.byteRealUserAgent);
            dbSessionLocator.setHitID(idMapperReturnObjectParm.lHitID);
            dbSessionLocator.setListOfTokens(vecOfMappedTokens);
            dbSessionLocator
                    .setHitTimestamp(idMapperReturnObjectParm.hitTimestampObj);

            // A new search object is made for each call and linked both ways: the locator holds
            // the search object and the search object holds the locator.
            WsaSessionSearchDefaultImpl ourSearchInterface  = new WsaSessionSearchDefaultImpl();
            dbSessionLocator.setSessionLocatorObj(ourSearchInterface);
            //set the session object within this search object
            ourSearchInterface.setSessionLocator(dbSessionLocator);
            dbSessionLocator.setHitType(idMapperReturnObjectParm.iHitType);
            // The session locator is given the hit locator that addHit used, so it has that
            // locator's state from the last stored hit.
            dbSessionLocator.setHitLocator(dbHitLocator);

            try {
                dbSessionLocator.execute();

                if (batched && dbHitLocator.isCorrelated()) {
                }

            } catch (Exception e) {
                if (logger.isDebugEnabled())
                    logger
                            .debug(
                                    "Error adding session.  Exception from DB layer code caught here.  Exeception getMessage is: "
                                            + e.getMessage(), e);
                // false is returned when execute fails. Other exceptions are logged and also
                // return false.
                return false;
            }
        } catch (Exception e) {
            logger.logERROR(e);
            return false;
        }
        if (Logger.isTraceEnabled(Logger.EXIT))
            Logger.traceExit(CLASSNAME, METHOD_SESSIONIZEHIT);
        //if we are still here, then the below should return true
        return true;
    }

    /**
     * The list is stored as given, not copied; mapID reads it for every user-agent field.
     */
    public void setBrowsers(final ArrayList browserList) {
        if (Logger.isTraceEnabled(Logger.ENTRY))
            Logger.traceEntry(CLASSNAME, METHOD_SETBROWSERS, browserList);
        browsers = browserList;
    }

    /**
     * Stored as given; mapID reads it along with the browser list for user-agent fields.
     */
    public void setPlatforms(final ArrayList platformList) {
        if (Logger.isTraceEnabled(Logger.ENTRY))
            Logger.traceEntry(CLASSNAME, METHOD_SETPLATFORMS, platformList);
        platforms = platformList;
    }

    /**
     * Puts every preallocated holder back into its reset state, so that mapID's isReset checks
     * pick these instances again for the next record. It is called from init and after a
     * successful addHit.
     */
    private void resetTokens() {
        if (Logger.isTraceEnabled(Logger.ENTRY))
            Logger.traceEntry(CLASSNAME, METHOD_RESETTOKENS);
        dbTokenAgent.reset();
        dbTokenCookie.reset();
        dbTokenHTTP.reset();
        dbTokenIP.reset();
        dbTokenKVString.reset();
        dbTokenProtocol.reset();
        dbTokenReferrer.reset();
        dbTokenRefHost.reset();
        dbTokenRefURL.reset();
        dbTokenResource.reset();
        dbTokenUserid.reset();

        dbTokenRC.reset();
        dbTokenResourceQuery.reset();
        dbTokenCookieAvail.reset();
        dbTokenJSP.reset();
        dbTokenConnReset.reset();
        dbTokenDateTime.reset();
        dbTokenByteCount.reset();
        dbTokenTimeTaken.reset();
        dbTokenNestedObjCount.reset();
        dbTokenAppData.reset();
        dbTokenCorrelation.reset();

        if (Logger.isTraceEnabled(Logger.EXIT))
            Logger.traceExit(CLASSNAME, METHOD_RESETTOKENS);
    }

    /**
     * Resets the helpers of the preallocated holders and of the session and hit locators. The
     * constructors and init call it after building new locators.
     */
    private void resetHelpers() {
        if (Logger.isTraceEnabled(Logger.ENTRY))
            Logger.traceEntry(CLASSNAME, METHOD_RESETHELPERS);
        dbTokenAgent.resetHelper();
        dbTokenCookie.resetHelper();
        dbTokenHTTP.resetHelper();
        dbTokenIP.resetHelper();
        dbTokenKVString.resetHelper();
        dbTokenProtocol.resetHelper();
        dbTokenReferrer.resetHelper();
        dbTokenRefHost.resetHelper();
        dbTokenRefURL.resetHelper();
        dbTokenResource.resetHelper();
        dbTokenUserid.resetHelper();

        dbTokenRC.resetHelper();
        dbTokenResourceQuery.resetHelper();
        dbTokenCookieAvail.resetHelper();
        dbTokenJSP.resetHelper();
        dbTokenConnReset.resetHelper();
        dbTokenDateTime.resetHelper();
        dbTokenByteCount.resetHelper();
        dbTokenTimeTaken.resetHelper();
        dbTokenNestedObjCount.resetHelper();
        dbTokenAppData.resetHelper();
        dbTokenCorrelation.resetHelper();
        // Both locators also get the batched flag.
        dbSessionLocator.resetHelper(batched);
        dbHitLocator.resetHelper(batched);

        if (Logger.isTraceEnabled(Logger.EXIT))
            Logger.traceExit(CLASSNAME, METHOD_RESETHELPERS);
    }

    /**
     * Calls removeHelper on each preallocated holder; unlike resetHelpers, it does not touch the
     * locators.
     */
    private void removeHelpers() {
        if (Logger.isTraceEnabled(Logger.ENTRY))
            Logger.traceEntry(CLASSNAME, METHOD_REMOVEHELPERS);
        dbTokenAgent.removeHelper();
        dbTokenCookie.removeHelper();
        dbTokenHTTP.removeHelper();
        dbTokenIP.removeHelper();
        dbTokenKVString.removeHelper();
        dbTokenProtocol.removeHelper();
        dbTokenReferrer.removeHelper();
        dbTokenRefHost.removeHelper();
        dbTokenRefURL.removeHelper();
        dbTokenResource.removeHelper();
        dbTokenUserid.removeHelper();

        dbTokenRC.removeHelper();
        dbTokenResourceQuery.removeHelper();
        dbTokenCookieAvail.removeHelper();
        dbTokenJSP.removeHelper();
        dbTokenConnReset.removeHelper();
        dbTokenDateTime.removeHelper();
        dbTokenByteCount.removeHelper();
        dbTokenTimeTaken.removeHelper();
        dbTokenNestedObjCount.removeHelper();
        dbTokenAppData.removeHelper();
        dbTokenCorrelation.removeHelper();

        if (Logger.isTraceEnabled(Logger.EXIT))
            Logger.traceExit(CLASSNAME, METHOD_REMOVEHELPERS);
    }

    /**
     * Writes each parsed field's toString between start and end markers; all output is gated by
     * the DEBUG level.
     */
    public void traceWsaParsedFields(final Vector wpf) {
        if (Logger.isTraceEnabled(DEBUG)) {
            Logger.trace(CLASSNAME, METHOD_TRACE_WSAPF,
                    "=====>  start tracing WsaParsedFields <=====");
            int count = wpf.size();
            WsaParsedField info = null;
    
            for (int i = 0; i < count; i++) {
                info = (WsaParsedField) wpf.elementAt(i);
                Logger.trace(CLASSNAME, METHOD_TRACE_WSAPF, info.toString()); 
            }
            Logger.trace(CLASSNAME, METHOD_TRACE_WSAPF,
                    "=====>  end tracing WsaParsedFields <=====");
        }
    }
    /**
     * Traces the text under the mapID method name when DEBUG tracing is on.
     */
    public void mapidDebug(final String debugOutput) {
        if (Logger.isTraceEnabled(DEBUG))
        {
            Logger.trace(CLASSNAME, METHOD_MAPID, debugOutput);
        }
    }
    /**
     * Only debugOutput reaches the trace call; methodName is not used in the output.
     */
    public void idmapperDebug(final String methodName, final String debugOutput) {
        if (Logger.isTraceEnabled(DEBUG))
        {
            Logger.trace(debugOutput);
        }
    }
}
