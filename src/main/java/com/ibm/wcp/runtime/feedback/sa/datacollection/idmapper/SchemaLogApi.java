/*
 * Records web hits in a log schema by handing them to a NewIDMapper, and builds the browser and
 * platform lookup lists that the mapper matches against. A public constructor creates the mapper
 * and then calls init, which rebuilds the static lists and passes them to the mapper. logInfo then
 * runs three stages in order: map the tokens to IDs, add the hit, and sessionize it. Any failure
 * in a stage is traced and stops the later stages rather than being thrown to the caller.
 */
package com.ibm.wcp.runtime.feedback.sa.datacollection.idmapper;

import com.ibm.wcm.utils.Logger;
import com.ibm.wcp.runtime.feedback.sa.admin.share.IDNamePatternCombo;
import com.ibm.wcp.runtime.feedback.sa.webmart.DBDataSource;

import java.util.ArrayList;
import java.util.Vector;

import javax.sql.DataSource;

/**
 * Implementation of ISchemaLogApi that logs hits through a NewIDMapper.
 */


public class SchemaLogApi implements ISchemaLogApi {
    
    private static final String COPYRIGHT = "Licensed Materials - Property of " +
        "IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - " +
        "All Rights reserved. US Government Users Restricted Rights - Use, " +
        "duplication or disclosure restricted by GSA ADP Schedule Contract " + 
        "with IBM Corp.";

    private static final String copyright = 
        "Licensed Materials - Property of IBM\n\n" +
        "5724-B88\n\n" +
        "\u00a9 Copyright IBM Corp.  2001, 2002";
    
    /**
     * Static, so every instance shares the same browser and platform lists. Each init call
     * replaces them with freshly built lists.
     */
    private static ArrayList    browsers; // types of browser supported
    private static ArrayList    platforms; // types of platform supported
    /**
     * Stays null only when the private constructor is used. Every method checks it for null before
     * calling it.
     */
    private NewIDMapper   idmapper; // ID mapper used for logging

    // Error message
    private static final String MAPIDS_ERROR = "Error mapping IDs.  " +
                                 "mapIDs() exception. Exeception getMessage is: ";
    private static final String ADDHIT_ERROR = "Error adding hits.  " +
                                 "addHit() exception. Exeception getMessage is: ";
    
    // Number of browser and platform entries, including the trailing Unknown entry.
    private static final int NUMBROWSERS = 18;
    /**
     * The init loops copy NUMBROWSERS-1 = 17 browser rows and NUMPLATFORMS-1 = 34 platform rows
     * from the ISchemaLogApi tables. Each table must therefore hold at least that many rows, or
     * the loop throws ArrayIndexOutOfBoundsException.
     */
    private static final int NUMPLATFORMS = 35;
    
    /**
     * Pattern given to the trailing Unknown entry of both lists.
     */
    private static final String UNKNOWN_MATCH = "*";
    private static final String   DEFAULT_UNKNOWN = "Unknown";
    
    /**
     * Set by the lookup methods during init. Both fields always end up as DEFAULT_UNKNOWN.
     */
    private String unknownBrowser;
    private String unknownPlatform;
    
    /**
     * Filled by the first constructor to run, using getClass(). If a subclass is constructed
     * first, traces for all instances carry the subclass name.
     */
    private static       String CLASSNAME = null; 
    
    // Method name constants
    private static final String METHOD_CTOR              = "SchemaLogApi";
    private static final String METHOD_INIT              = "init";
    private static final String METHOD_LOGINFO           = "logInfo";
    private static final String METHOD_GENERATECORID     = "generateCorrelationId";        
    private static final String METHOD_INITBROWSERS      = "initBrowsers";
    private static final String METHOD_INITPLATFORMS     = "initPlatforms";        
    private static final String METHOD_LOOKUPBROWSER     = "lookupUnknownBrowser";
    private static final String METHOD_LOOKUPPLATFORM    = "lookupUnknownPlatform";        
    
    private static final long DEBUG = Logger.L3;

    /**
     * Any failure to load the class is caught and ignored, so construction goes ahead either way.
     */
    static
    {
        // Load WebMartConstants so that its static initialization runs.

        try
        {
            Class.forName("com.ibm.wcp.runtime.feedback.sa.webmart.WebMartConstants");
        }
        catch (Exception e)
        {
        }
    }

    /*
     * Do not allow construction without a data source
     */
    private SchemaLogApi()
    {
        // This constructor neither creates the ID mapper nor calls init.
        if (CLASSNAME == null)
            CLASSNAME=getClass().getName();

        if (Logger.isTraceEnabled(Logger.ENTRY)) Logger.traceEntry(CLASSNAME,METHOD_CTOR);
        
        if (Logger.isTraceEnabled(Logger.EXIT)) Logger.traceExit(CLASSNAME,METHOD_CTOR);
    }
    
    /**
     * Creates the log API on top of a DBDataSource.
     * 
     * @param ds 
     */
    public SchemaLogApi(DBDataSource ds)
    {
        if (CLASSNAME == null)
            CLASSNAME=getClass().getName();

        if (Logger.isTraceEnabled(Logger.ENTRY)) Logger.traceEntry(CLASSNAME,METHOD_CTOR,ds);

        // The mapper must exist before init, because init hands the new lists to it.
        idmapper = new NewIDMapper(ds);

        init();

        if (Logger.isTraceEnabled(Logger.EXIT)) Logger.traceExit(CLASSNAME,METHOD_CTOR);
    }
    
    /**
     * @param ds 
     * @param schemaName
     */
    public SchemaLogApi(DataSource ds,String schemaName)
    {
        if (CLASSNAME == null)
            CLASSNAME=getClass().getName();

        if (Logger.isTraceEnabled(Logger.ENTRY)) Logger.traceEntry(CLASSNAME,METHOD_CTOR,ds);

        // Same setup as the DBDataSource constructor, except that the mapper is built from a plain
        // DataSource plus a schema name.
        idmapper = new NewIDMapper(ds,schemaName);

        init();

        if (Logger.isTraceEnabled(Logger.EXIT)) Logger.traceExit(CLASSNAME,METHOD_CTOR);
    }
    
    /**
     * Builds the browser and platform lists and passes them to the ID mapper.
     */
    public void init()
    {
        if (Logger.isTraceEnabled(Logger.ENTRY)) Logger.traceEntry(CLASSNAME,METHOD_INIT);

        // The class lock stops two instances' init calls from interleaving, since both would
        // replace and fill the same static lists.
        synchronized (SchemaLogApi.class)
        {
            // Browsers are built before platforms. Both lists are complete before either is handed
            // to the mapper.
            initBrowsers();
            initPlatforms();

            if (idmapper != null)
            {
                idmapper.setBrowsers(browsers);
                idmapper.setPlatforms(platforms);
            }
        }
        
        if (Logger.isTraceEnabled(Logger.EXIT)) Logger.traceExit(CLASSNAME,METHOD_INIT);
    }
    
    /**
     * Method logInfo -
     * 
     * This is how we log information to the Log schema.
     * 
     * @param tokens
     */
    public void logInfo(Vector tokens)
    {
        if (Logger.isTraceEnabled(Logger.ENTRY)) Logger.traceEntry(CLASSNAME,METHOD_LOGINFO,tokens);
        	
        IDMapperReturnObject imro = null;
        HitReturnObject      hro = null;
        boolean              success = true;
        // The same server type value is passed to both mapIDs and addHit.
        int                  serverType = 32768;

        try
        {
            if (idmapper != null)
            {
            	// ----------------------------
                // Map the tokens to their IDs
                // ----------------------------
                imro =  idmapper.mapIDs(serverType,tokens);
            }
        }
        catch (Exception e)
        {
            if (Logger.isTraceEnabled(SchemaLogApi.DEBUG)) 
                Logger.trace(CLASSNAME, METHOD_LOGINFO, MAPIDS_ERROR + e.getMessage());
            success = false;
        }

        if (success)
        {
            try
            {
                // ------------------------
                //  Add the hit
                // ------------------------
                if (idmapper != null && imro != null)
                    hro =  idmapper.addHit(serverType, imro.vecOfMappedTokens);

                if (hro != null)
                {
                    // Copies the hit's timestamp, IDs, type and correlation flag into the mapping
                    // result, so that sessionizeHit receives them in one object.
                    imro.hitTimestampObj = hro.hitTimestampObj;
                    imro.lHitID = hro.lHitID;
                    imro.lSessionID = hro.lSessionID;
                    imro.iHitType = hro.iHitType;
                    imro.bHitCorrelated = hro.bHitCorrelated;
                }
            }
            catch (Exception e)
            {
                if (Logger.isTraceEnabled(SchemaLogApi.DEBUG)) 
                    Logger.trace(CLASSNAME, METHOD_LOGINFO, ADDHIT_ERROR + e.getMessage());
                success = false;
            }
        }
        
    	try
        {
            // ---------------------------------------------------------
            // Tell the idmapper to sessionize the hit that we just added
            // ---------------------------------------------------------
            if (success && (idmapper != null && imro != null && hro != null))
            {
            	// The sessionizeHit result is stored in success, but logInfo returns nothing.
            	// Callers cannot tell whether the hit was logged.
            	success = idmapper.sessionizeHit(imro);
            }
        }
        catch (Exception e)
        {
            // This traces with the add-hit message text, so a sessionize failure looks like an
            // addHit failure in the trace.
            if (Logger.isTraceEnabled(SchemaLogApi.DEBUG)) 
                Logger.trace(CLASSNAME, METHOD_LOGINFO, ADDHIT_ERROR + e.getMessage());
            success = false;
        }
        
        if (Logger.isTraceEnabled(Logger.EXIT)) Logger.traceExit(CLASSNAME,METHOD_LOGINFO);

    } // ** end method
    
    /**
     * Method generateCorrelationId - obtains a correlation ID from the ID mapper.
     * 
     * @return correlationID.  May be null.
     */
    public byte[] generateCorrelationId()
    {
        if (Logger.isTraceEnabled(Logger.ENTRY)) Logger.traceEntry(CLASSNAME,METHOD_GENERATECORID);
        
        // Stays null when no ID mapper exists, for example after the private constructor.
        byte[]  corId = null;
        
        if (idmapper != null)
        {
            corId = idmapper.generateCorrelationId();
        }

        if (Logger.isTraceEnabled(Logger.EXIT)) Logger.traceExit(CLASSNAME,METHOD_GENERATECORID);
        
        return corId;
    }
    
    /**
     * Method initBrowsers - Instantiate the static browser list from constant data.
     * 
     */
    private void initBrowsers()
    {
        if (Logger.isTraceEnabled(Logger.ENTRY)) Logger.traceEntry(CLASSNAME,METHOD_INITBROWSERS);
        
        browsers = new ArrayList(NUMBROWSERS);

        // Now add static contents of browsers to the list.

        unknownBrowser = lookupUnknownBrowser();
        
        // With NUMBROWSERS = 18, rows 0 to 16 are added, 17 in all. The Unknown entry then makes
        // 18, which matches the initial capacity. Column 0 and column 1 of each row are passed in
        // the same order as the name and pattern of the Unknown entry.
        for (int i = 0; i < NUMBROWSERS-1; i++)
        {            
            browsers.add(new IDNamePatternCombo(     
                ISchemaLogApi.browserNamePatterns[i][0],
                ISchemaLogApi.browserNamePatterns[i][1]));
        }

        // Add Unknown to end.
        
        browsers.add(new IDNamePatternCombo(DEFAULT_UNKNOWN, UNKNOWN_MATCH));

        if (Logger.isTraceEnabled(Logger.EXIT)) Logger.traceExit(CLASSNAME,METHOD_INITBROWSERS);        
    }

    /**
     * Method initPlatforms - Instantiate the static platforms list from constant data.
     * 
     * @see initBrowsers()
     */
    private void initPlatforms()
    {
        if (Logger.isTraceEnabled(Logger.ENTRY)) Logger.traceEntry(CLASSNAME,METHOD_INITPLATFORMS);
        
        // A new list replaces the static one, so a mapper given the old list by an earlier init
        // keeps whatever that list was.
        platforms = new ArrayList(NUMPLATFORMS);

        // Now add static contents of platforms to the list.

        unknownPlatform = lookupUnknownPlatform();
        
        // With NUMPLATFORMS = 35, rows 0 to 33 are added, 34 in all, and the Unknown entry brings
        // the list to 35.
        for (int i = 0; i < NUMPLATFORMS-1; i++)
        {            
            platforms.add(
                new IDNamePatternCombo(
                    ISchemaLogApi.platformNamePatterns[i][0],
                    ISchemaLogApi.platformNamePatterns[i][1]));                
        }

        // Add Unknown to end.
        
        platforms.add(
            new IDNamePatternCombo(DEFAULT_UNKNOWN, UNKNOWN_MATCH));
        
        if (Logger.isTraceEnabled(Logger.EXIT)) Logger.traceExit(CLASSNAME,METHOD_INITPLATFORMS);
    }
    
    /**
     * Method lookupUnknownBrowser
     * 
     * @return Unknown
     */
    private String lookupUnknownBrowser()
    {
        if (Logger.isTraceEnabled(Logger.ENTRY)) Logger.traceEntry(CLASSNAME,METHOD_LOOKUPBROWSER);

        if (Logger.isTraceEnabled(Logger.EXIT)) Logger.traceExit(CLASSNAME,METHOD_LOOKUPBROWSER);
        // Always returns DEFAULT_UNKNOWN. No lookup takes place.
        return DEFAULT_UNKNOWN;
    }

    /**
     * Method lookupUnknownPlatform
     * 
     * @return Unknown
     */
    private String lookupUnknownPlatform()
    {
        if (Logger.isTraceEnabled(Logger.ENTRY)) Logger.traceEntry(CLASSNAME,METHOD_LOOKUPPLATFORM);

        if (Logger.isTraceEnabled(Logger.EXIT)) Logger.traceExit(CLASSNAME,METHOD_LOOKUPPLATFORM);
        // Always returns DEFAULT_UNKNOWN, like lookupUnknownBrowser.
        return DEFAULT_UNKNOWN;
    }
}
