package com.ibm.wps.depcheck;

import com.ibm.able.Able;
import com.ibm.able.AbleException;
import com.ibm.able.AbleLogger;
import com.ibm.able.AbleTraceFormatter;
import com.ibm.able.AbleTraceLogger;
import com.ibm.able.data.AbleDataException;
import com.ibm.able.data.AbleDoubleLiteral;
import com.ibm.able.data.AbleGenericVariable;
import com.ibm.able.data.AblePredicate;
import com.ibm.able.data.AbleStringLiteral;
import com.ibm.wps.config.logging.Level;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.MissingResourceException;
import java.util.Properties;

/**
 * The <code>PortalValidation</code> class is used to validate WebSphere
 * Portal prolog rules. It extends the <code>ValidationShell</code> class
 * with some specific Portal related methods.
 *
**/
public class PortalValidation extends ValidationShell
                              implements CaptureHandlerListener
{

    /**
     * Becomes true only when the constructor loads the rules; valid() reports it.
     */
    private boolean m_valid = false;
    static
    {
        try {
            // The native library is loaded only when os.name starts with "Win". On other systems,
            // or when os.name is absent, nothing is loaded and CPPWIN32_LOADED is not set.
            String sOS = System.getProperty("os.name");
            if(sOS != null && sOS.startsWith("Win")) {
                LibraryLoader libraryLoader = new LibraryLoader("CPPWIN32.dll");
                libraryLoader.load();
                // This is set only after load returns normally, so the property marks a successful
                // load.
                System.setProperty("CPPWIN32_LOADED", "Y");
            } //endif
        }
        catch(Exception e) {
            // The failure is printed and swallowed so the class still initializes. Only Exception
            // is caught, so an Error raised by the load propagates and fails class initialization.
            e.printStackTrace();
        } //endtry
    }  //end static

    /**
    * The CaptureHandler used to capture trace information.
    * Captured trace output is passed to the listener.
    */
    private CaptureHandler m_traceCaptureHandler;

    /**
    * The CaptureHandler used to capture message log information.
    * Captured output is passed to the listener.
    */
    private CaptureHandler m_messageCaptureHandler;

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    /**
     * Name of the fact that holds the product predicate built in the constructor.
     */
    public static final String PRODUCT_FACT_NAME = "product";

    public static final String PORTAL_MP_PRODUCT = "wpsmp";

    public static final String PORTAL_EXPRESS_PRODUCT = "wpsexp";

    public static final String PORTAL_TOOLKIT_PRODUCT = "wpstk";

    public static final String PORTAL_ISC_PRODUCT = "wpsisc";

    /**
     * These select the "_current" or "_previous" part of the fact name in getLocationsAndVersions.
     */
    private static final int VERSION_CURRENT = 0;
    private static final int VERSION_PREVIOUS = 1;


    public static final String COMPONENT_OPERATING_SYSTEM = "OS";
    public static final String COMPONENT_PORTAL_SERVER = "WPS";
    public static final String COMPONENT_WEBSPHERE_APPLICATION_SERVER = "WAS";
    public static final String COMPONENT_WEBSPHERE_PROCESS_SERVER = "WBI";
    public static final String COMPONENT_IBM_HTTP_SERVER = "IBMHTTP";

    public static final String COMPONENT_WAS_FIXPACKS = "WASFIXPACKS";

    public static final String COMPONENT_INSTALLER = "INSTALLER";
    public static final String COMPONENT_JVM = "JVM";
    public static final String COMPONENT_MQ = "MQ";
    public static final String COMPONENT_MESSAGING_DATA = "MESSAGING_DATA";

    /**
     * Answers from boolean rules are compared against this exact text.
     */
    private static final String STRING_TRUE = "true";

    private static final String PROPERTIES_FILE = "PortalValidation.properties";
    /**
     * Key looked up in PortalValidation.properties, whether read from disk or from the classpath.
     */
    private static final String RULES_FILE_LIST_PROPERTY = "RulesFilesList";


    /**
    * Constructs the <code>PortalValidation</code> using the path for
    * ABLE libraries to construct a VersionInfo.  Construction includes
    * determining the location of the rules to be used by the superclass
    * and the product fact for current product.
    * @param productVersionInfo VersionInfo for the product to be evaluated
    */
    public PortalValidation(VersionInfo productVersionInfo)
    {
       this(productVersionInfo, null);
    }
    /**
    * Constructs the <code>PortalValidation</code> using the path for
    * ABLE libraries to construct a VersionInfo.  Construction includes
    * determining the location of the rules to be used by the superclass
    * and the product fact for current product.
    * @param productVersionInfo VersionInfo for the product to be evaluated
    * @param location String containing extra info for FICAL Setup.
    *        Currently this is the path for
    *        ABLE libraries as given to the Portal Classpath Resolver.
    */
    public PortalValidation(VersionInfo productVersionInfo, String location)
    {
        super(location);
        // super receives the location exactly as passed. Only this local copy is normalized to
        // forward slashes with a trailing slash, and it is used solely to look up the properties
        // file.
        if (location != null)
        {
            location = location.replace('\\','/');
            // loadRulesFilesList joins directory and file name by plain concatenation, so the
            // separator must already be present; "C:\x" becomes "C:/x/".
            if (location.endsWith("/") == false)
                location += "/";
        }

        // see if the rules file list is available
        // in a PortalValidation.properties file
        String rulesFilesStringList = loadRulesFilesList(location, PROPERTIES_FILE);
        // The list must be set before loadRules runs so that the rules named in the properties
        // file are the ones loaded. When no list is found, the superclass keeps its own.
        if ( rulesFilesStringList != null )
            setRulesStringList(rulesFilesStringList);

        // Load and process ABLE rules from other files
        if ( loadRules() == true )
        {
            // Builds the product fact as the label followed by four comma-separated numbers in
            // parentheses; for example, label L with version 6,0,0,0 gives "L(6,0,0,0)".
            StringBuffer predicateBuffer = new StringBuffer();

            predicateBuffer.append(productVersionInfo.getLabel());

            predicateBuffer.append("(");
            predicateBuffer.append(productVersionInfo.getMajor());
            predicateBuffer.append(",");
            predicateBuffer.append(productVersionInfo.getMinor());
            predicateBuffer.append(",");
            predicateBuffer.append(productVersionInfo.getMaint());
            predicateBuffer.append(",");
            predicateBuffer.append(productVersionInfo.getUpdate());
            predicateBuffer.append(")");
            String predicate = predicateBuffer.toString();
            setFact(PRODUCT_FACT_NAME,predicate);


            String messageFile = "com.ibm.wps.config.logging.resources.InstallAndConfigMessages";
            PrologUtils.addMessageBundle(messageFile);

            // m_valid is set before the capture handlers are created. An exception from handler
            // setup still escapes the constructor, so no instance is returned in that case.
            m_valid = true;

             m_traceCaptureHandler = new CaptureHandler();

            m_traceCaptureHandler.setListener( this );
            // Add the trace formatter
            m_traceCaptureHandler.addFormatter(new AbleTraceFormatter());


            // Trace info to the handler
            setTraceLevel(2199023255552L);

            // Disable the message log
            AbleTraceLogger.stopLogger(Able.MessageLog);
            getRuleSet().setInferenceTraceHandler(
                 m_traceCaptureHandler,
                 2199023255552L);

            AbleLogger messageLogger = Able.MessageLog;
            // Able.MessageLog may be null; m_messageCaptureHandler then stays null.
            if ( messageLogger != null )
            {
                m_messageCaptureHandler = new CaptureHandler();
                m_messageCaptureHandler.setListener( this );
                // Add the trace formatter
                m_messageCaptureHandler.addFormatter(new AbleTraceFormatter());

                // Attach the CaptureHandler to the message logger
                messageLogger.addHandler(m_messageCaptureHandler,
                                         1L);
            } //endif
        }
    }

    /**
    * Return true if constructor completed as expected
    * @return the boolean value of the constuction status
    */
    public boolean valid()
    {
        return m_valid;
    }

    /**
    * Returns the current install location and versions of the specified
    * component. If the component does not have an installed version at 1
    * or more locations, the return value will be an empty list. Otherwise it
    * will be a list of LocationAndVersionInfo objects having at least one
    * element.  See LocationAndVersionInfo class for more details.
    * <pre>
    * Example discovered fct on LINUX WBI:
    *
    *  WBI_current_loc_and_versions(
    *        [   [ "/tmp/newWBIExp/ume",          wbi(6,0,0,0) ],
    *            [ "/tmp/newWBIExp/WBIServer",    wbi(6,0,0,0) ],
    *            [ "/tmp/newWBIMon/ume",          wbi(6,0,0,0) ],
    *            [ "/tmp/newWBIMon/WBIServer",    wbi(6,0,0,0) ] ]]
    * </pre>
    * @param component String identifying the component in question
    * @return ArrayList of LocationAndVersionInfo objects describing the
    *                   installed component.
    */
    public ArrayList getCurrentLocationsAndVersions(String component)
    {
        return getLocationsAndVersions(VERSION_CURRENT, component);
    }


    /**
    * Returns the previous install location and versions of the specified
    * component. If the component does not have a previous version at 1
    * or more locations, the return value will be an empty list. Otherwise it
    * will be a list of LocationAndVersionInfo objects having at least one
    * element.  See LocationAndVersionInfo class for more details.
    * <pre>
    * Example discovered fct on LINUX WBI:
    *  WBI_previous_loc_and_versions([[
    *                        [ "/tmp/newWBIServer/WBIServer",     wbi(5,1,1,0) ],
    *                        [ "/tmp/newWBIServer/ume",           wbi(5,1,1,0) ]]])
    * </pre>
    * @param component String identifying the component in question
    * @return ArrayList of LocationAndVersionInfo objects describing the
    *                   installed component.
    */
    public ArrayList getPreviousLocationsAndVersions(String component)
    {
        return getLocationsAndVersions(VERSION_PREVIOUS, component);
    }


    /**
    * Returns a list of locations and versions for this component.
    * @param type int specifying whether the current or previous versions are wanted
    * @param component String identifying the component.
    * @return ArrayList of LocationAndVersionInfo objects, empty if none were found
    *
    */
    protected ArrayList getLocationsAndVersions(int type, String component)
    {
        // Never returns null. A null component, a missing fact, an empty list or entries of the
        // wrong shape all give an empty list.
        ArrayList result = new ArrayList();
        if ( component != null )
        {
            StringBuffer buffer = new StringBuffer();
            buffer.append(component);
            // now append the location type for this query

            if ( type == VERSION_CURRENT )
            {
                buffer.append("_current");
            }
            else if ( type == VERSION_PREVIOUS )
            {
                buffer.append("_previous");
            }

            buffer.append("_loc_and_versions");
            String factName = buffer.toString();

            Object val = getValue(factName, "discover");
            if (   val != null
                && val instanceof AblePredicate )
            {
                AblePredicate predVal = (AblePredicate)val;
                if ( predVal.isList() )
                {
                    ArrayList outerList = PrologUtils.listFromListArguments(predVal.getArguments());
                    for (int index = 0; index < outerList.size(); index++)
                    {
                        Object anObject = outerList.get(index);
                        if ( anObject instanceof AblePredicate )
                        {
                            AblePredicate innerPredVal = (AblePredicate) anObject;
                            if ( innerPredVal.isList() )
                            {
                                ArrayList innerList = PrologUtils.listFromListArguments(innerPredVal.getArguments());
                                // Each entry must be a two-element list of location then version.
                                // Entries of any other length are skipped silently rather than
                                // rejected.
                                if ( innerList.size() == 2 )
                                {
                                    Object location = innerList.get(0);
                                    Object version = innerList.get(1);
                                    // A location may come back as a plain String; it is wrapped so
                                    // LocationAndVersionInfo always receives an AbleStringLiteral.
                                    if ( location instanceof String )
                                        location = new AbleStringLiteral( (String) location );
                                    // Entries whose version is not a predicate are dropped, so the
                                    // result can be shorter than the discovered list.
                                    if (version instanceof AblePredicate && location instanceof AbleStringLiteral )
                                    {
                                        LocationAndVersionInfo locationAndVersionInfo = new LocationAndVersionInfo( (AbleStringLiteral)location,
                                                                                                                    (AblePredicate)version );
                                        result.add(locationAndVersionInfo);
                                    } //endif
                                }
                            }
                        }
                    }
                }
                else if (  predVal.isEmptyList() )
                {
                    // empty list no versions installed
                } //endif
            }
        }
        return result;

    }

    /**
    * Retrieves a list of <code>LocationAndVersionInfo</code>s using the search_for_current_WAS_loc_and_versions rule
    * @param location String that is the pathname, or defaults from previous product installers
    * @return ArrayList of LocationAndVersionInfos contained in each AblePredicate.
    */
    public ArrayList getActualWasVersion(String location)
    {
        ArrayList result = new ArrayList();
        // A null or empty location gives an empty list without running a query.
        if (location != null && !location.equals(""))
        {
            StringBuffer buffer = new StringBuffer();
            // Query shape for a location C:\a: search_for_current_WAS_loc_and_versions("C:\\a",
            // AList_), with the backslash doubled by fixUpPath.
            buffer.append("search_for_current_WAS_loc_and_versions(\"");
            buffer.append(fixUpPath(location));
            buffer.append("\", AList_)");
            String rule = buffer.toString();
            try
            {
                Object solveResult = getValueA(rule);
                if ( solveResult != null && solveResult instanceof AblePredicate )
                {
                    AblePredicate predVal = (AblePredicate)solveResult;
                    if ( predVal.isList() )
                    {
                        ArrayList outerList = PrologUtils.listFromListArguments(predVal.getArguments());
                        for (int index = 0; index < outerList.size(); index++)
                        {
                            Object anObject = outerList.get(index);
                            if ( anObject instanceof AblePredicate )
                            {
                                AblePredicate innerPredVal = (AblePredicate) anObject;
                                if ( innerPredVal.isList() )
                                {
                                    ArrayList innerList = PrologUtils.listFromListArguments(innerPredVal.getArguments());
                                    // Same two-element location-then-version rule as
                                    // getLocationsAndVersions; other shapes are skipped.
                                    if ( innerList.size() == 2 )
                                    {
                                        Object wasLoc = innerList.get(0);
                                        Object version = innerList.get(1);
                                        if ( wasLoc instanceof String )
                                            wasLoc = new AbleStringLiteral( (String) wasLoc );
                                        if (version instanceof AblePredicate && wasLoc instanceof AbleStringLiteral )
                                        {
                                            LocationAndVersionInfo locationAndVersionInfo = new LocationAndVersionInfo( (AbleStringLiteral)wasLoc,
                                                                                                                        (AblePredicate)version );
                                            result.add(locationAndVersionInfo);
                                        } //endif
                                    }
                                }
                            }
                        }
                    }
                    else if (  predVal.isEmptyList() )
                    {
                        // empty list no versions installed
                    } //endif
                }
            }
            catch(Exception e)
            {
                // Any exception is logged, and the entries collected before it are still returned,
                // so the list may be partial.
                getLogger().logp(Level.SEVERE, "PortalValidation", "getActualWasVersion", "ABLE", e);
            } //endtry
        }
        return result;
    }

    /**
    * Returns a list of WAS Profiles
    * @param pathToWAS String that is the pathname to be checked.
    * @return ArrayList of String that are the profile names.
    */
    public ArrayList getWASProfiles(String pathToWAS)
    {
        return getWASListOf( pathToWAS, "profiles" );
    }

    /**
    * Returns a list of WAS Nodes
    * @param pathToWAS String that is the pathname to be checked.
    * @return ArrayList of String that are the node names.
    */
    public ArrayList getWASNodes(String pathToWAS)
    {
        return getWASListOf( pathToWAS, "nodes" );
    }

    /**
    * Returns a list of WAS Cells
    * @param pathToWAS String that is the pathname to be checked.
    * @return ArrayList of String that are the cell names.
    */
    public ArrayList getWASCells(String pathToWAS)
    {
        return getWASListOf( pathToWAS, "cells" );
    }

    /**
    * Returns a list of WAS virtual host names
    * @param pathToWAS String that is the pathname to be checked.
    * @return ArrayList of String that are the virtual host names.
    */
    public ArrayList getWASVirtualHostNames(String pathToWAS)
    {
        return getWASListOf( pathToWAS, "virtual_host_names" );
    }

   /**
    * Returns the proper variable from the ArrayList of variables returned from solve().  This method
    * assumes a binding.
    * @param solveResult Object, the contents returned from solve.
    * @param variableName String with name of desired bound variable to be returned.
    * @return AbleGenericVariable that is returned from solve
    */
    public AbleGenericVariable getSolvedVariable(Object solveResult, String variableName)
    {
        AbleGenericVariable result = null;
        try {
            if ( solveResult != null &&solveResult instanceof ArrayList)
            {
                ArrayList list = (ArrayList)solveResult;
                // Look through the list for the desired variable until found or exhausted.
                for (int index = 0; result == null && index < list.size(); index++)
                {
                    Object anObject = list.get(index);
                    if ( anObject instanceof AbleGenericVariable)
                    {
                        AbleGenericVariable aVariable = (AbleGenericVariable)anObject;

                        if ( aVariable.isBound() &&  aVariable.getName().equals(variableName))
                        {
                            result = aVariable;
                        }
                    }
                } //endfor

            }
        }
        catch(Exception e)
        {
            getLogger().logp(Level.SEVERE, "PortalValidation", "getSolvedVariable", "ABLE", e);
        } //endtry

        return result;
    }


    /**
    * Returns the variable from the ArrayList of variables returned from solve() as a String.
    * This method assumes that an AbleStringLiteral is returned, it will otherwise return null.
    * @param solveResult Object, the contents returned from solve.
    * @param variableName String with name of desired bound variable to be returned.
    * @return String that is returned from solve
    */
    public String getSolvedVariableAsString(Object solveResult, String variableName)
    {
        String result = null;
        try {
            AbleGenericVariable theVariable = getSolvedVariable(solveResult, variableName);
            if ( theVariable != null )
            {
                // Only the two string forms are converted; any other value type gives null, the
                // same as a missing or unbound variable.
                Object objectValue = theVariable.getGenericValue();
                if ( objectValue instanceof AbleStringLiteral )
                {
                    result = ((AbleStringLiteral)objectValue).getStringValue();
                }
                else if ( objectValue instanceof String )
                {
                    result = (String)objectValue;
                }
            }
        }
        catch(Exception e)
        {
            getLogger().logp(Level.SEVERE, "PortalValidation", "getSolvedVariableAsLists", "ABLE", e);
        } //endtry

        return result;
    }
   /**
    * Returns the variable from the ArrayList of variables returned from solve() as a String List.
    * This method assumes that an AblePredicate is returned with a list of strings as the value.
    * @param solveResult Object, the contents returned from solve.
    * @param variableName String with name of desired bound variable to be returned.
    * @return String ArrayList.
    */
    public ArrayList getSolvedVariableAsList(Object solveResult, String variableName)
    {
        ArrayList result = null;
        try {
            AbleGenericVariable theVariable = getSolvedVariable(solveResult, variableName);
            if ( theVariable != null )
            {
                Object objectValue = theVariable.getGenericValue();
                if ( objectValue instanceof AblePredicate )
                {
                    AblePredicate predVal = (AblePredicate)objectValue;
                    if ( predVal.isList() )
                    {
                        // The list is created only once the value is known to be a list. So null
                        // means no such list was bound, while an empty list means the list held no
                        // string elements. Non-string elements are skipped.
                        result = new ArrayList();
                        ArrayList innerList = PrologUtils.listFromListArguments(predVal.getArguments());
                        for ( int index = 0; index <innerList.size(); index++ )
                        {
                            Object elementObject = innerList.get(index);
                            if ( elementObject instanceof AbleStringLiteral )
                            {
                                result.add(((AbleStringLiteral)elementObject).getStringValue());
                            }
                            else if ( elementObject instanceof String )
                            {
                                result.add(elementObject);
                            }
                        }
                    }
                }
            }
        }
        catch(Exception e)
        {
            getLogger().logp(Level.SEVERE, "PortalValidation", "getSolvedVariableAsLists", "ABLE", e);
        } //endtry

        return result;
    }


    protected ArrayList getWASListOf(String pathToWAS, String type)
    {
        ArrayList result = new ArrayList();
        // A null path gives an empty list without querying; an empty string is still queried.
        if ( pathToWAS != null)
        {
            StringBuffer buffer = new StringBuffer();
            // Query shape for type "nodes" and path C:\a: get_disc_WAS_nodes("C:\\a", N).
            buffer.append("get_disc_WAS_");
            buffer.append(type);
            buffer.append("(\"");
            buffer.append( fixUpPath(pathToWAS) );
            buffer.append("\", N)");
            String rule = buffer.toString();
            try
            {
                Object solveResult = solve(rule);
                if ( solveResult != null && solveResult instanceof ArrayList )
                {
                    ArrayList list = (ArrayList)solveResult;

                    // Only a single returned binding is read; any other count leaves the result
                    // empty.
                    if ( list.size() == 1 )
                    {
                        Object anObject = list.get(0);
                        if ( anObject instanceof AbleGenericVariable )
                        {
                            AbleGenericVariable outerVal = (AbleGenericVariable) anObject;
                            if ( outerVal.isBound() )
                            {
                                Object objectValue = outerVal.getGenericValue();
                                if ( objectValue instanceof AblePredicate )
                                {
                                    AblePredicate predVal = (AblePredicate)objectValue;
                                    if ( predVal.isList() )
                                    {
                                        ArrayList innerList = PrologUtils.listFromListArguments(predVal.getArguments());
                                        for ( int index = 0; index <innerList.size(); index++ )
                                        {
                                            Object elementObject = innerList.get(index);
                                            if ( elementObject instanceof AbleStringLiteral )
                                            {
                                                result.add(((AbleStringLiteral)elementObject).getStringValue());
                                            }
                                            else if ( elementObject instanceof String )
                                            {
                                                result.add(elementObject);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                     }
                }
            } catch (AbleException ae ){
                // Only AbleException is caught here, so other runtime exceptions from solve reach
                // the caller. The logged method name is "getWAS" plus the type, e.g.
                // "getWASnodes".
                getLogger().logp(Level.SEVERE, "PortalValidation", "getWAS" + type, "ABLE", ae);
            } //endtry

        }
        return result;
    }

    /**
    * Return a VersionInfo describing the specified component if installed<p>
    * If the component specified doesn't exist on the system, this routine
    * will return null<p>
    * If the component is an operating system, it will report on the primary
    * OS of the system.<p>
    * If a valid component is specified, the VersionInfo will represent the
    * installed component found<p>
    * If more than one version of the component is available, one is
    * selected at random. At this time, the selection is not guaranteed<p>
    *
    * @param component String identifying the component in question
    * @return VersionInfo describing the specified component if installed&
    *                     return null otherwise
    */
    public VersionInfo getInstalledVersion(String component)
    {
        // Only an AblePredicate fact yields a VersionInfo; any other value or a missing fact gives
        // null.
        VersionInfo result = null;
        if ( component != null )
        {
           StringBuffer buffer = new StringBuffer();
           buffer.append(component);
           buffer.append("_installed_version");

           String factName = buffer.toString();

           Object val = getValue(factName, "discover");
           if (val != null && val instanceof AblePredicate )
           {
                AblePredicate version = (AblePredicate)val;
                result = new VersionInfo(version);
           }
        }

        return result;
    }


    /**
    * Returns the MAC address of the current system
    * @return String representation of mac address
    */
    public String getMACAddress()
    {
        String result = null;
        StringBuffer buffer = new StringBuffer();
        String factName = "MAC_address";
        // The fact may arrive as an AbleStringLiteral or a plain String. Any other type, a missing
        // fact or a read failure gives null.
        Object val = getValue(factName, "discover");
        if (val != null )
        {
            if ( val instanceof AbleStringLiteral )
            {
                try {
                    result = ((AbleStringLiteral)val).getStringValue();
                }
                catch(AbleException ae)
                {
                    getLogger().logp(Level.SEVERE, "PortalValidation", "getMACAddress", "ABLE", ae);
                } //endtry
            }
            else if ( val instanceof String )
            {
                result = (String)val;
            }
        }
        return result;
    }

    /**
    * Returns the current Portal's unique id
    * @return String representation of the Portal Unique ID.
    */
    public String getPortalUniqueID()
    {
        String result = null;
        StringBuffer buffer = new StringBuffer();
        String factName = "Portal_unique_id";
        // Same two accepted forms as getMACAddress; anything else, or a failed read, gives null.
        Object val = getValue(factName, "discover");
        if (val != null )
        {
            if ( val instanceof AbleStringLiteral )
            {
                try {
                    result = ((AbleStringLiteral)val).getStringValue();
                }
                catch(AbleException ae)
                {
                    getLogger().logp(Level.SEVERE, "PortalValidation", "getPortalUniqueId", "ABLE", ae);
                } //endtry
            }
            else if ( val instanceof String )
            {
                result = (String)val;
            }
        }
        return result;
    }

    /**
    * Return whether specified component is the current version
    * If the specified component is already the same as or a later update
    * or fixpack as the latest released version, this method will return true.
    * In other words if a portal version 6.0.0.2 is installed at its
    * latest revision level, this method will return true, as this is the
    * 'current' revision.<p>
    * If the version currently installed is below the latest available
    * update for that component, or if the specified component isn't
    * installed at all, this method will return false.
    *
    * @param component String identifying the component in question
    * @return boolean true if the specified component is defined to
    *                 be at the latest revision level available, and
    *                 false otherwise
    */
    public boolean getInstalledVersionIsCurrent(String component)
    {
        // Unlike the WAS checks, this defaults to false. It accepts only an AbleStringLiteral, so
        // a plain String is ignored, and a read failure also gives false.
        boolean result = false;
        if ( component != null )
        {
            StringBuffer buffer = new StringBuffer();
            buffer.append(component);
            buffer.append("_installed_is_current");
            String factName = buffer.toString();
            Object val = getValue(factName, "discover");
            if (val != null )
            {
                if ( val instanceof AbleStringLiteral )
                {
                    try
                    {
                        String answer =  ((AbleStringLiteral)val).getStringValue();
                        // Exact, case-sensitive match against "true".
                        result = answer.equals(STRING_TRUE);
                    } catch (AbleDataException ade)
                    {}
                }
            }
        }
        return result;
    }

    /**
    * Return whether WebSphere is security enabled.
    * This method will search the profiles directory of a WebSphere installation
    * and parse the properties files that describes a profile.
    * <PRE>
    * It will search the properties for the following
    * profileName.uninstall.userInstall.securityEnabled=false
    * profileName.uninstall.userInstall.ltpa.password=****
    * profileIsDefault=false
    * </PRE>
    * @param pathToWAS String identifying the path to WebSphere being interrogated
    * @return boolean true if WebSphere is security enabled, otherwise false
    */
    public boolean getWASSecurityEnabled(String pathToWAS)
    {
        // The result starts as true and stays true whenever no answer is read. That covers a null
        // path, a query failure, anything other than exactly one binding, an unbound variable, or
        // a value that is neither string form.
        boolean result = true;
        if ( pathToWAS != null )
        {
            StringBuffer buffer = new StringBuffer();
            buffer.append("get_disc_WAS_security_enabled(\"");
            buffer.append( fixUpPath(pathToWAS) );
            buffer.append("\", N)");
            String rule = buffer.toString();
            try
            {
                Object solveResult = solve(rule);
                if ((solveResult != null )&& (solveResult != null) && ( solveResult instanceof ArrayList ))
                {

                    ArrayList list = (ArrayList)solveResult;
                    if ( list.size() == 1 )
                    {
                        Object anObject = list.get(0);
                        if ( anObject instanceof AbleGenericVariable )
                        {
                            AbleGenericVariable outerVal = (AbleGenericVariable) anObject;
                            if ( outerVal.isBound() )
                            {
                                Object objectValue = outerVal.getGenericValue();
                                String answer = null;
                                if ( objectValue instanceof AbleStringLiteral )
                                {
                                    answer = ((AbleStringLiteral)objectValue).getStringValue();
                                }
                            else if ( objectValue instanceof String )
                            {
                                    answer = (String)objectValue;
                            }
                            if ( answer != null )
                            {
                                // The comparison is exact and case-sensitive: only "true" gives
                                // true, while "TRUE" or "yes" give false.
                                result = answer.equals(STRING_TRUE);
                            }

                            }
                        }
                    }
                }
            }
            catch(AbleException ae)
            {
                getLogger().logp(Level.SEVERE, "PortalValidation", "getWASSecurityEnabled", "ABLE", ae);
            } //endtry
        }
        return result;
    }

    /**
    * Return whether WebSphere is a managed node.
    * <PRE>
    * It will search the properties for the following
    * profileName.uninstall.userInstall.isNode=true
    * </PRE>
    * @param pathToWAS String identifying the path to WebSphere being interrogated
    * @return boolean true if WebSphere is a managed node, otherwise false
    */
    public boolean isManagedNode(String pathToWAS)
    {
        // Same default-true rule as getWASSecurityEnabled: any missing or unreadable answer
        // reports a managed node.
        boolean result = true;
        if ( pathToWAS != null )
        {
            StringBuffer buffer = new StringBuffer();
            buffer.append("get_disc_is_managed_node(\"");
            buffer.append( fixUpPath(pathToWAS) );
            buffer.append("\", N)");
            String rule = buffer.toString();
            try
            {
                Object solveResult = solve(rule);
                if ((solveResult != null )&& (solveResult != null) && ( solveResult instanceof ArrayList ))
                {

                    ArrayList list = (ArrayList)solveResult;
                    if ( list.size() == 1 )
                    {
                        Object anObject = list.get(0);
                        if ( anObject instanceof AbleGenericVariable )
                        {
                            AbleGenericVariable outerVal = (AbleGenericVariable) anObject;
                            if ( outerVal.isBound() )
                            {
                                Object objectValue = outerVal.getGenericValue();
                                String answer = null;
                                if ( objectValue instanceof AbleStringLiteral )
                                {
                                    answer = ((AbleStringLiteral)objectValue).getStringValue();
                                }
                            else if ( objectValue instanceof String )
                            {
                                    answer = (String)objectValue;
                            }
                            if ( answer != null )
                            {
                                // Only an answer that was actually read can turn the result false,
                                // and only when it is not exactly "true".
                                result = answer.equals(STRING_TRUE);
                            }

                            }
                        }
                    }
                }
            }
            catch(AbleException ae)
            {
                getLogger().logp(Level.SEVERE, "PortalValidation", "isManagedNode", "ABLE", ae);
            } //endtry
        }
        return result;
    }


    /**
    * Return whether WebSphere has required default virtual host defined.
    * <PRE>
    * It will search the virtualHosts.xml file for the default_host and it's port settings
    * </PRE>
    * @param pathToWAS String identifying the path to WebSphere being interrogated
    * @return boolean true if WebSphere has required default virtual host, otherwise false
    */
    public boolean getWPSDefaultVirtualHostDefined(String pathToWAS)
    {
        // This also defaults to true; only a read answer other than "true" makes it false.
        boolean result = true;
        if ( pathToWAS != null )
        {
            StringBuffer buffer = new StringBuffer();
            buffer.append("get_disc_WPS_default_virtual_host_defined(\"");
            buffer.append( fixUpPath(pathToWAS) );
            buffer.append("\", N)");
            String rule = buffer.toString();
            try
            {
                Object solveResult = solve(rule);
                if ((solveResult != null )&& (solveResult != null) && ( solveResult instanceof ArrayList ))
                {

                    ArrayList list = (ArrayList)solveResult;
                    if ( list.size() == 1 )
                    {
                        Object anObject = list.get(0);
                        if ( anObject instanceof AbleGenericVariable )
                        {
                            AbleGenericVariable outerVal = (AbleGenericVariable) anObject;
                            if ( outerVal.isBound() )
                            {
                                Object objectValue = outerVal.getGenericValue();
                                String answer = null;
                                if ( objectValue instanceof AbleStringLiteral )
                                {
                                    answer = ((AbleStringLiteral)objectValue).getStringValue();
                                }
                            else if ( objectValue instanceof String )
                            {
                                    answer = (String)objectValue;
                            }
                            if ( answer != null )
                            {
                                result = answer.equals(STRING_TRUE);
                            }

                            }
                        }
                    }
                }
            }
            catch(AbleException ae)
            {
                getLogger().logp(Level.SEVERE, "PortalValidation", "getWPSDefaultVirtualHostDefined", "ABLE", ae);
            } //endtry
        }
        return result;
    }

    /**
    * Returns the amount of disk space needed to install the specified component to a
    * specific drive or partition. This will be in terms of megabytes and
    * will be reported as an integer.<p>
    *
    * If the component is already installed, the space needed for that
    * component is reported as 0<p>
    * If insufficient information is available to make a determination, this
    * method will return -1
    *
    * @param component String identifying the component in question
    * @return int representing the maximum number of megabytes needed
    *                    to install this component
    */
    public int getDiskSpaceRequirement(String component)
    {
        // -1 marks unknown: a null component, a missing fact, a value that is not an
        // AbleDoubleLiteral, or a failed read.
        int result = -1;
        if ( component != null )
        {
            StringBuffer buffer = new StringBuffer();
            buffer.append(component);
            buffer.append("_disk_space_needed");
            String factName = buffer.toString();
            Object val = getValue(factName, "discover");
            if (val != null )
            {
                if ( val instanceof AbleDoubleLiteral )
                {
                    try
                    {
                        double answer =  ((AbleDoubleLiteral)val).getNumericValue();
                        // The cast truncates toward zero and saturates: 1234.9 gives 1234, -0.5
                        // gives 0, NaN gives 0, and anything above Integer.MAX_VALUE gives
                        // Integer.MAX_VALUE. A negative fact is returned as is, so -3.0 gives -3,
                        // which differs from the -1 that marks unknown.
                        result = (int)answer;
                    } catch (AbleDataException ade)
                    {}
                }
            }
        }
        return result;
    }


    /**
    * Returns the amount of disk space needed for the associated temporary directory
    * required for installation of the specified component to a specific drive or partition. This will be in terms of megabytes and
    * will be reported as an integer.<p>
    *
    * If the value is not available, -1 is reported<p>
    * If insufficient information is available to make a determination, this
    * method will return -1
    *
    * @param component String identifying the component in question
    * @return int representing the maximum number of megabytes needed
    *                    for the temporary directory associated with the installation of this component
    */
    public int getTempDiskSpaceRequirement(String component)
    {
        int result = -1;
        if ( component != null )
        {
            StringBuffer buffer = new StringBuffer();
            buffer.append(component);
            buffer.append("_temp_disk_space_needed");
            String factName = buffer.toString();
            Object val = getValue(factName, "discover");
            if (val != null )
            {
                if ( val instanceof AbleDoubleLiteral )
                {
                    try
                    {
                        double answer =  ((AbleDoubleLiteral)val).getNumericValue();
                        // Same truncation as getDiskSpaceRequirement; 512.7 gives 512.
                        result = (int)answer;
                    } catch (AbleDataException ade)
                    {}
                }
            }
        }
        return result;
    }



    /**
    * Uses the validation logic to see if the specified location is valid as
    * a location for the specified component. The specifications of a valid
    * location are stored in the rules file for this product, and thus an
    * attempt is made to evaluate this test against that spec with ABLE.<p>
    * If the component needs to be installed and the specified location isn't
    * an existing directory, any parent directories are checked for validity
    * to answer this question.<p>
    * If a matched pair of location and component aren't logical (such as a
    * plugin location and a websphere server) the method returns false.<p>
    *
    * @param location String representing a location to be tested
    * @param component String identifying the component in question
    * @return boolean true if the location is valid<p>
    *                 false if the location does not exist or is not writeable
    */
    public boolean isValidLocation(String location, String component)
    {
        boolean result = false;
        if ( location != null && component != null )
        {
            StringBuffer buffer = new StringBuffer();
            // Query shape for component WAS and location C:\a: validate_location_WAS("C:\\a"). A
            // failure caught below also yields false.
            buffer.append("validate_location_");
            buffer.append(component);
            buffer.append("(\"");
            buffer.append( fixUpPath(location) );
            buffer.append("\")");
            String rule = buffer.toString();
            try
            {
                Object solveResult = solve(rule);
                if ( solveResult != null )
                {
                    // Any non-null solve result counts as a valid location; its contents are not
                    // examined.
                    result = true;
                }
            }
            catch(AbleException ae)
            {
                getLogger().logp(Level.SEVERE, "PortalValidation", "isValidLocation", "ABLE", ae);
            } //endtry

        }
        return result;

    }

    /**
    * This method will check to see if the product path describes a supported operating system.
    * The product would mean something like WBI v 6 which would be of
    * the form: 'wbi(6,0,1,1)'.  If the OS supports this product then true is
    * returned, otherwise false.
    * <pre>
    * Example 1:
    * boolean ok = wbiSupportedOs("wbi(6,0,0,1)")
    * This example will return false if the current OS does not support v6 of WBI, but true otherwise.
    * </pre>
    * @param wbiProduct a String representing the version of WBi, e.g. "wbi(6,0,0,1)"
    * @return boolean true if this revision of WBI is supported on the current OS, false otherwise
    */
    public boolean wbiSupportedOs(String wbiProduct)
    {
        boolean result = false;
        if (wbiProduct != null )
        {
            StringBuffer buffer = new StringBuffer();
                buffer.append("wbi_supported_os" );
            buffer.append("(");
            // The product is inserted unquoted as a Prolog term, so it must already be in term
            // syntax such as wbi(6,0,1,1). The query then becomes wbi_supported_os(wbi(6,0,1,1)).
            buffer.append(wbiProduct );
            buffer.append(")");
            String rule = buffer.toString();
            try
            {
                Object solveResult = solve(rule);
                // A non-null result means the rule succeeded; a null result or an AbleException
                // gives false.
                if ( solveResult != null )
                {
                  result = true;
                }
            }
            catch(AbleException ae)
            {
                getLogger().logp(Level.SEVERE, "PortalValidation", "wbiSupportedOs", "ABLE", ae);
            } //endtry

        }

        return result;
    }

    /**
    * Identifies and loads ABLE rules from another properties file into the rules file list.
    * This allows ABLE rules from the product to be incorporated.
    * @param baseDir the directory path under which the file can be located
    * @param name String representing name of properties file with potentially additional rules
    * @return String List of rules files.
    */
    protected String loadRulesFilesList(String baseDir, String name)
    {
        String rulesFilesList = null;
        boolean fileFound = false;
        String path = null;

        // The file on disk is tried first, then a classpath resource of the same name at the root.
        // A null baseDir skips the file step entirely.
        if ( baseDir != null )
        {
           path = baseDir + name;
            // first look for the file on the local filesystem
            try
            {

                File mainFile = new File(path);
                if ( mainFile.exists() && mainFile.canRead() )
                {
                    Properties mainProps = new Properties();
                    FileInputStream mainStream = new FileInputStream(mainFile);
                    try
                    {
                        mainProps.load(mainStream);
                    }
                    finally
                    {
                        mainStream.close();
                    }

                    // fileFound is set only after the file loads, so a read failure falls through
                    // to the resource. A file that loads but lacks RulesFilesList still counts as
                    // found; the resource is then not tried and null is returned.
                    fileFound = true;
                    rulesFilesList = mainProps.getProperty(RULES_FILE_LIST_PROPERTY);

                }
            }
            catch(Throwable t)
            {
                t.printStackTrace();
            } //endtry
       }

        // now try to load it up as a resource
        if (fileFound == false)
        {
            try
            {
                // A missing resource gives a null stream. load then throws, the Throwable branch
                // prints it, and null is returned.
                InputStream rulesStream = getClass().getResourceAsStream("/" + name);
                Properties mainProps = new Properties();
                try
                {
                    mainProps.load(rulesStream);
                }
                finally
                {
                    if (rulesStream != null)
                        rulesStream.close();
                }
                fileFound = true;
                rulesFilesList = mainProps.getProperty(RULES_FILE_LIST_PROPERTY);
            }
            catch ( MissingResourceException mre)
            {
                // Just don't log as the lack of a file isn't exceptional
                // in this case
            }
            catch (Throwable t)
            {
                t.printStackTrace();
            } //endtry
        }

        // Null means no list was found in either place; the constructor then leaves the superclass
        // rules list unchanged.
        return rulesFilesList;
    }

    /*
    * Provides tracing to the value specified by the Fully Qualified Class Name.
    * @param fullyQualifiedClassName String representing the fully qualified name of class to trace.
    * @param methodName String representing the current method being traced
    * @param text String that is the message to be traced.
    */
    public void logTrace(String fullyQualifiedClassName, String methodName, String text)
    {
        if(fullyQualifiedClassName == null) {
            // A null class name falls back to this object's runtime class name, and a null method
            // name to "logMessage"; logMessage uses the same defaults.
            fullyQualifiedClassName = getClass().getName();
        } //endif
        if(methodName == null) {
            methodName = "logMessage";
        } //endif
        // The text is passed at fine level, so whether it appears depends on the logger's
        // configured level.
        getLogger().fine(fullyQualifiedClassName, methodName, text);
    }

    /*
    * Logs a message at SEVERE level for the given Fully Qualified Class Name.
    * @param fullyQualifiedClassName String representing the fully qualified name of the logging class.
    * @param methodName String representing the current method
    * @param text String that is the message to be logged.
    */
    public void logMessage(String fullyQualifiedClassName, String methodName, String text)
    {
        if(fullyQualifiedClassName == null) {
            fullyQualifiedClassName = getClass().getName();
        } //endif
        if(methodName == null) {
            methodName = "logMessage";
        } //endif
        // Logged at SEVERE with a null resource bundle name, after the same null defaults as
        // logTrace.
        getLogger().logrb(Level.SEVERE, fullyQualifiedClassName, methodName, null, text);
    }
    /**
    * Doubles windows backslashes to match parse form needed for
    * querying the model from the prolog layer.  If there are no
    * windows backslashes in the path, the original path string is
    * returned.  Typically this is used to ensure that windows
    * paths can be passed as Strings to prolog rules that construct
    * the model.
    * @param path String representing the path to fixup
    * @return String representing a fixed up path (windows backslashes
    *                           match Prolog parse form) if necessary
    */
    protected String fixUpPath(String path)
    {
        // Each backslash is written twice so a path survives being placed inside a double-quoted
        // string argument of a Prolog query; all other characters are copied unchanged. Example:
        // the six characters C:\a\b become the eight characters C:\\a\\b. A path without
        // backslashes is returned as the same object. A null path throws NullPointerException, so
        // every caller checks for null first.
        String result = path;
        int slashPos = path.indexOf('\\');
        if ( slashPos >= 0 )
        {
            int searchStart = 0;
            // The extra 5 is only the starting capacity; the buffer grows when a path has more
            // backslashes.
            StringBuffer pathBuffer = new StringBuffer(path.length() + 5);
            while ( slashPos >= 0 )
            {
                // This copies everything up to and including the found backslash, and the next
                // line adds its twin. For C:\a\b the first pass appends "C:\" plus "\" and moves
                // searchStart to 3.
                pathBuffer.append(path.substring(searchStart, slashPos + 1));
                pathBuffer.append('\\');
                searchStart = slashPos + 1;
                // A trailing backslash leaves searchStart equal to the length, so the loop ends
                // here and the tail append below is skipped; "C:\" becomes "C:\\".
                if ( searchStart < path.length() )
                    slashPos = path.indexOf('\\', searchStart);
                else
                    slashPos = -1;
            }
            if ( searchStart < path.length() )
                pathBuffer.append(path.substring(searchStart));

            result = pathBuffer.toString();
        }

        return result;

    }



    public static void main(String argv[])
    {
        boolean valid = true;

        VersionInfo productInfo = new VersionInfo(PORTAL_MP_PRODUCT,6,0,0,0);
        System.out.println("product info is " + productInfo);
        PortalValidation validation = new PortalValidation(productInfo);

        // Runs a fixed set of queries for product version 6,0,0,0 and prints each answer, but only
        // when construction succeeded.
        if ( validation.valid() == true)
        {
            ArrayList locAndVersions = validation.getCurrentLocationsAndVersions("WAS");
            System.out.println("current locAndVersions for WAS is " + locAndVersions);

            locAndVersions = validation.getPreviousLocationsAndVersions("WAS");
            System.out.println("previous locAndVersions for WAS is " + locAndVersions);

            locAndVersions = validation.getCurrentLocationsAndVersions("IBMHTTP");
            System.out.println("current locAndVersions for IBMHTTP is " + locAndVersions);

            boolean validLoc = validation.isValidLocation("C:\\WebSphere\\AppServer", "WAS");
            System.out.println("'C:\\WebSphere\\AppServer' is valid location for WAS: " + validLoc);
            // The trailing backslash is doubled as well, so the query receives C:\\WebSphere\\
            // with nothing after the last pair.
            validLoc = validation.isValidLocation("C:\\WebSphere\\", "WAS");
            System.out.println("'C:\\WebSphere\\' is valid location for WAS: " + validLoc);

            locAndVersions = validation.getCurrentLocationsAndVersions("WPS");

            System.out.println("current locAndVersions for WPS is " + locAndVersions);

            VersionInfo versionInfo = validation.getInstalledVersion(COMPONENT_OPERATING_SYSTEM);
            System.out.println("Version Info for OS is " + versionInfo);

            boolean osCurrent = validation.getInstalledVersionIsCurrent(COMPONENT_OPERATING_SYSTEM);
            System.out.println("OS is current is " + osCurrent);


            int size = validation.getDiskSpaceRequirement(COMPONENT_PORTAL_SERVER);
            System.out.println("Disk space needed for WPS is " + size);

            size = validation.getDiskSpaceRequirement(COMPONENT_IBM_HTTP_SERVER);
            System.out.println("Disk space needed for IHS is " + size);

            size = validation.getDiskSpaceRequirement(COMPONENT_WEBSPHERE_APPLICATION_SERVER);
            System.out.println("Disk space needed for WAS is " + size);

            size = validation.getDiskSpaceRequirement(COMPONENT_MQ);
            System.out.println("Disk space needed for MQ is " + size);

            size = validation.getDiskSpaceRequirement(COMPONENT_MESSAGING_DATA);
            System.out.println("Disk space needed for Messaging Data is " + size);

            size = validation.getTempDiskSpaceRequirement(COMPONENT_WAS_FIXPACKS);
            System.out.println("Temporary Disk space needed for WAS Fixpacks is " + size);

            size = validation.getTempDiskSpaceRequirement(COMPONENT_INSTALLER);
            System.out.println("Temporary Disk space needed for Installer is " + size);

            size = validation.getTempDiskSpaceRequirement(COMPONENT_JVM);
            System.out.println("Temporary Disk space needed for JVM is " + size);


            String uniqueId = validation.getPortalUniqueID();
            System.out.println("Portal Unique ID is " + uniqueId);

            String mac = validation.getMACAddress();
            System.out.println("MAC address is " + mac);

            boolean securityEnabled = validation.getWASSecurityEnabled("C:\\WebSphere\\AppServer");
            System.out.println("WAS at 'C:\\WebSphere\\AppServer' has security enabled is: " + securityEnabled);

            ArrayList nodes = validation.getWASNodes("C:\\WebSphere\\AppServer");
            System.out.println("WAS nodes are " + nodes);

            ArrayList cells = validation.getWASCells("C:\\WebSphere\\AppServer");
            System.out.println("WAS cells are " + cells);

            ArrayList virtualHostNames = validation.getWASVirtualHostNames("C:\\WebSphere\\AppServer");
            System.out.println("WAS virtual hosts are are " + virtualHostNames);

            boolean defaultVirtualHostDefined = validation.getWPSDefaultVirtualHostDefined("C:\\WebSphere\\AppServer");
            System.out.println("WAS at 'C:\\WebSphere\\AppServer' has required default virtual host is: " + defaultVirtualHostDefined);

            boolean managed = validation.isManagedNode("E:\\test\\newwas\\was");
            System.out.println("'E:\\test\\newwas\\was' is a managed node: " + managed);

            // The version is passed as a term, not a quoted string, as wbiSupportedOs requires.
            boolean isSupported = validation.wbiSupportedOs("wbi(6,0,1,1)");
            System.out.println("isSupported  wbi(6,0,1,1) " + isSupported);

            boolean notSupported = validation.wbiSupportedOs("wbi(6,0,0,1)");
            System.out.println("notSupported wbi(6,0,0,1) " + notSupported);

        } //endif
    }

}
