package com.ibm.wps.pdm.util;

import com.ibm.dm.ContentAPIEnvironment;
import com.ibm.dm.base.Base;
import com.ibm.dm.constants.ACLConstants;
import com.ibm.dm.content.ContentLibrary;
import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.dm.services.DMContentItemService;
import com.ibm.dm.services.DMServiceException;
import com.ibm.dm.services.DMServiceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Utility to test the authority that library was created with<br>
 * Utility to test the authority to create a library
 */
public final class LibraryUtility
{
    private final static String COPYRIGHT = 
        "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77," +
        " (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or" + 
        " disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
    /**
     * One logger is shared by all the static methods; each trace call is guarded by an enabled
     * check so its message string is only built when that level is on.
     */
    private static final Log log = LogFactory.getLog(LibraryUtility.class);
	
    /**
     * Checks the user to see if they can create libraries.
     * 
     * @param cEnv the {@link ContentAPIEnvironment} environment.
     * @param libraryType the Library type.
     * @return boolean true if user can create libraries, false otherwise.
     */
    public static boolean canCreateLibraries(ContentAPIEnvironment cEnv, String libraryType)
    {
        if (log.isEntryExitEnabled())
        {
            log.trace("canCreateLibrary(cEnv, libraryType)",
                      com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY,
                      "Entry library type: " + libraryType);
        }

        // set the returned authority to false
        boolean bRet = false;

        // A null environment gives false without reaching the item service.
        if (cEnv == null)
            return bRet;

        // The library path is set on the caller's environment and stays set after this method
        // returns. It must be set before the "/" lookup so that the lookup reads the root of that
        // library; for libraryType "x" the path becomes "/x".
        try
        {
            // Library Authority is set at the top"/" library
            DMContentItemService ciService = (DMContentItemService)DMServiceManager.getService(DMContentItemService.class);
            //set to the the item root path to be the library
            cEnv.setLibraryPath("/" + libraryType);
            Base libraryBase = ciService.getItem(cEnv, "/");

            // check authority at the root library
            bRet = canCreateLibraries(libraryBase);
        }
        catch (DMServiceException e)
        {
            if (log.isDebugEnabled())
            {
                log.trace("canCreateLibrary(cEnv)",
                          com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
                          "DMServiceException occurred");
            }
            // A service failure is swallowed here, so the caller sees false, the same answer as a
            // denied permission.
            e.printStackTrace();
        }
        if (log.isDebugEnabled())
        {
            log.trace("canCreateLibrary(cEnv)",
                      com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
                      "Exit authority = " + bRet);
        }

        return bRet;
    }

    /**
     * Checks the user to see if they can create libraries.
     * 
     * @param root the root library.
     * @return boolean true if user can create libraries, false otherwise.
     */
    public static boolean canCreateLibraries(Base root)
    {
        // set the returned authority to false
        boolean bRet = false;
        // Both permission 1 and permission 16 must be present on the root; either one alone gives
        // false.
        if (root == null)
            return false;

        /* Check the root for the required permissions */
        if (ACLConstants.hasPermission(root, 1) 
        	&& ACLConstants.hasPermission(root, 16))
        {
            // Check to see if user can create libraries
            bRet = true;
        }
        if (log.isDebugEnabled())
        {
            log.trace("canCreateLibrary(root)",
                      com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
                      "Exit authority = " + bRet);
        }

        return bRet;
    }

    /**
     * Can Delete a Library from ACL update item. This method checks for the authority
     * to execute onDelete
     * 
     * @param cl the {@link ContentLibrary}.
     * @return boolean for ACL update Delete execution
     */
    public static boolean canDeleteLibrary(ContentLibrary cl)
    {
        // set the returned authority to false
        boolean bRet = false;

        // Needs permission 2, and the name must be non-null and not exactly "Document Manager"
        // (case-sensitive), so that library is never deletable here whatever its permissions.
        if (cl == null)
            bRet = false;
        else if (ACLConstants.hasPermission(cl, 2) 
        		&& cl.getName() != null && !cl.getName().equals("Document Manager"))
        {
            bRet = true;
        }

        if (log.isDebugEnabled())
        {
            log.trace("canDeleteLibrary",
                      com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
                      "Exit Delete authorization = " + bRet +
                      " for library path = " + (cl == null ? null : cl.getLibraryPath()));
        }

        return bRet;
    }
    
    /**
     * Can Edit a Library from ACL update item. This method checks for the authority
     * to execute onEdit.
     * @param cl the {@link ContentLibrary}.
     * @return boolean for ACL update Edit execution
     */
    public static boolean canEditLibrary(ContentLibrary cl)
    {
        // set the returned authority to false
        boolean bRet = false;

        // Edit needs only permission 4; unlike rename, the "Document Manager" name is not
        // excluded.
        if (cl == null)
            bRet = false;
        else if (ACLConstants.hasPermission(cl, 4))
        {
            bRet = true;
        }

        if (log.isDebugEnabled())
        {
            log.trace("canEditLibrary",
                      com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
                      "Exit edit authorization = " + bRet +
                      " for library path = " + (cl == null ? null : cl.getLibraryPath()));
        }

        return bRet;
    }
    
    /**
     * Can Rename a Library from ACL update item. This method checks for the authority
     * to execute onEdit.
     * @param cl the {@link ContentLibrary}.
     * @return boolean for ACL update Edit execution
     */
    public static boolean canRenameLibrary(ContentLibrary cl)
    {
        if (log.isDebugEnabled())
        {
            log.trace("canRenameLibrary",
                      com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
                      "Entry");
        }
        // set the returned authority to false
        boolean bRet = false;

        if (cl == null)
            return bRet;

        // Same permission 4 as edit, plus the name rule used for delete: a null name or exactly
        // "Document Manager" gives false.
        if (ACLConstants.hasPermission(cl, 4) 
        	&& cl.getName() != null && !cl.getName().equals("Document Manager"))
        {
            bRet = true;
        }

        if (log.isDebugEnabled())
        {
            log.trace("canRenameLibrary",
                      com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
                      "Exit Rename authority = " + bRet);
        }

        return bRet;
    }

    /**
     * Can View a Library from ACL update item. This method checks for the authority
     * to execute onView
     * @param cl the {@link ContentLibrary}.
     * @return boolean for ACL update View execution
     */
    public static boolean canViewLibrary(ContentLibrary cl)
    {
        // set the returned authority to false
        boolean bRet = false;

        // Needs permission 8 only; a null library gives false.
        if (cl == null)
            bRet = false;
        else if (ACLConstants.hasPermission(cl, 8))
        {
            // Check to see if user has given view permission
            bRet = true;
        }

        if (log.isDebugEnabled())
        {
            log.trace("canViewLibrary",
                      com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
                      "Exit View authorization = " + bRet +
                      " for library path = " + (cl == null ? null : cl.getLibraryPath()));
        }

        return bRet;
    }
    
    /**
     * Gets the boolean value for the item in the capability list<br>
     * Item in capability of form : "key=ON" or "key=OFF"
     * @param cl the {@link ContentLibrary}.
     * @param lookupKey
     * @return boolean
     */
    public static boolean getCapabilityItemBoolean(ContentLibrary cl, String lookupKey)
    {
        if (log.isEntryExitEnabled())
        {
            log.trace("getCapabilityItemBoolean",
                      com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY,
                      "lookupKey= " + lookupKey);
        }
        // set the returned authority to false
        boolean bRet = false;
        
        if (cl == null)
        {
            if(log.isDebugEnabled())
            {
                log.trace("getCapabilityItemBoolean",
                          com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
                          "ERROR content library is null");
            }
            return false;
        }
        // An empty key is rejected before any lookup; a null library, a bad key and a missing
        // entry all give false.
        if (lookupKey == null || lookupKey.length() < 1)
        {
            if(log.isDebugEnabled())
            {
                log.trace("getCapabilityItemBoolean",
                          com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
                          "Invalid lookupKey");
            }
            return false;
        }
        String itemValue;
        itemValue = getCapabilityItemString( cl, lookupKey);
        if (itemValue!= null && itemValue.length() > 0)
        {
            // Only an exact, case-sensitive "ON" gives true; "on", "OFF" and any other value give
            // false, although the key itself was matched ignoring case.
            if ("ON".equals(itemValue))
            {
                bRet = true;
            }
            if ("OFF".equals(itemValue))
            {
                bRet = false;
            }
        }
        else
        {
            if(log.isDebugEnabled())
            {
                log.trace("getCapabilityItemBoolean",
                          com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
                          "item was not found");
            }
        }
        if(log.isEntryExitEnabled())
        {
            log.trace("getCapabilityItemBoolean",
                      com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT,
                      "Exit capability boolean : " + bRet);
        }
        return bRet;
    }
    
    /**
     * Gets the List for the item in the capability list<br>
     * Item in capability of form : "key=value1::value2"
     * @param cl the {@link ContentLibrary}.
     * @param lookupKey
     * @return List
     */
    public static List getCapabilityItemList(ContentLibrary cl, String lookupKey)
    {
        if(log.isEntryExitEnabled())
        {
            log.trace("getCapabilityItemList",
                      com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY,
                      "lookupKey = " + lookupKey);
        }
        List list = new ArrayList();
        // A null library or empty key returns null, while a key that is not found returns an empty
        // list; callers must handle both.
        if (cl == null)
        {
            if(log.isDebugEnabled())
            {
                log.trace("getCapabilityItemList",
                          com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
                          "ERROR content library is null");
            }
            return null;
        }
        if (lookupKey == null || lookupKey.length() < 1)
        {
            if(log.isDebugEnabled())
            {
                log.trace("getCapabilityItemList",
                          com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
                          "Invalid lookupKey");
            }
            return null;
        }
        String itemValue;
        itemValue = getCapabilityItemString(cl, lookupKey);
        if (itemValue!= null &&itemValue.length() > 0)
        {
            // StringTokenizer takes "::" as a set of single-character delimiters, so every ":"
            // splits and empty tokens are dropped: "a::b", "a:b" and "a:::b" all give [a, b].
            StringTokenizer st = new StringTokenizer(itemValue, "::");
            while (st.hasMoreTokens())
            {
                String token = st.nextToken();
                list.add(token);
            }
        }
        else
        {
            if(log.isDebugEnabled())
            {
                log.trace("getCapabilityItemList",
                          com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
                          "item was not found");
            }
        }
        if(log.isEntryExitEnabled())
        {
            log.trace("getCapabilityItemList",
                      com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT,
                      "Exit");
        }
        return list;
    }
    
    /**
     * Gets the String for the item in the capability key-value pair list
     * @param cl the {@link ContentLibrary}.
     * @param lookupKey
     * @return String
     */
    public static String getCapabilityItemString(ContentLibrary cl, String lookupKey)
    {
        if(log.isEntryExitEnabled())
        {
            log.trace("getCapabilityItemString",
                      com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY,
                      "lookupKey = " + lookupKey);
        }
        // The value stays null when the library or key is rejected, the capability list is empty
        // or no entry holds the key.
        String value = null;
        String key = null;
        String item = null;
        
        if (cl == null)
        {
            if(log.isDebugEnabled())
            {
                log.trace("getCapabilityItemString",
                          com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
                          "ERROR content library is null");
            }
            return value;
        }
        if (lookupKey == null || lookupKey.length() < 1)
        {
            if(log.isDebugEnabled())
            {
                log.trace("getCapabilityItemString",
                          com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
                          "Invalid lookupKey");
            }
            return value;
        }
        
        if(log.isDebugEnabled())
        {
            log.trace("getCapabilityItemString",
                      com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
                      "Capabilities = " + cl.getCapability());
        }
        // Entries are expected as "key=value" strings, and the key is matched ignoring case.
        for( int i=0; i < cl.getCapability().size(); i++)
        {
            item = (String)cl.getCapability().get(i);
            key = "";
            value = "";
            // Every "=" is a delimiter and empty tokens are skipped, so "k=v" gives key "k" and
            // value "v", "k=a=b" gives value "a", and "=k" gives key "k" with no value.
            StringTokenizer valueTokenizer = new StringTokenizer(item, "=");
            if( valueTokenizer != null)
            {
                if( valueTokenizer.hasMoreTokens())
                {
                    key = valueTokenizer.nextToken();
                    if( valueTokenizer.hasMoreTokens())
                    {
                        value = valueTokenizer.nextToken();
                        if( key.equalsIgnoreCase(lookupKey))
                        {
                            break;
                        }
                    }
                    else
                    {
                        // An entry with a key but no value, such as "k" or "k=", stops the scan
                        // with an empty value, whichever key it holds.
                        break;
                    }
                }
                else
                {
                    if(log.isDebugEnabled())
                    {
                        log.trace("getCapabilityItemString",
                                  com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
                                  "No token found for value"); 
                    }
                    // An entry that is empty or made only of "=" characters also stops the scan
                    // with an empty value.
                    break;
                }
                
            }
        }
        if (value != null && value.length() > 0 && !key.equalsIgnoreCase(lookupKey))
        {
            value = null;
        }
        if(log.isEntryExitEnabled())
        {
            log.trace("getCapabilityItemString",
                      com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT,
                      "Exit value = " + value);
        }
        return value;
    }

    /**
     * Return the relative URL prefix for file resources<br>
     * The URL is of the form:<br>
     * pdm/fr/<br>
     * @param cEnv the {@link ContentAPIEnvironment} environment.
     * @return String being the relative URL prefix
     */
    public static String getFileURL(ContentAPIEnvironment cEnv)
    {
        // The prefix is fixed and relative, with no leading slash: always "pdm/fr/".
        StringBuffer url = new StringBuffer();
        url.append("pdm/fr/");
        if (log.isEntryExitEnabled())
        {
            log.trace("getFileURL",
                      com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, "Exit ");
        }
        return url.toString();
    }
    
}
