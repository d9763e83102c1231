package com.ibm.wps.portlets.vault;

import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.credentialvault.GetAllSegmentsCommand;
import com.ibm.wps.command.credentialvault.GetAllVaultAdaptersCommand;
import com.ibm.wps.command.credentialvault.GetSegmentResourcesCommand;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.portletservice.credentialvault.VaultSegmentConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;

/**
 * This class handles 
 * the initialization and maintenance of the list of resources and the list of
 * adapters that are stored in the VaultBean.
 * <p>
 * Helper functions include containsChar(String s) and containsPipe(String s), which 
 * both check a string to see if has certain characters.
 * <p>
 * The log function allows strings to be written to the log.
 */
public class VaultManager
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * The logger is fetched once, when the class is initialized.
     */
    private static Logger logger = LogManager.getLogManager().getLogger(VaultManager.class);

    private PortletRequest request;
    private PortletSession session;


    /**
     * Initialize Vault Manager
     * 
     * @param request          The portlet request.
     * @param session          The portlet session.
     */
    public VaultManager(PortletRequest request, PortletSession session)
    {
        this.request = request;
        this.session = session;
    }


    // ********
    // resources
    // ********

    /**
     * The setResources function updates the list of resources in the VaultBean.
     */
    public void setResources()
    {
        // The bean must already be in the session. If it is absent, the call on it on the next
        // line throws a NullPointerException.
        VaultBean vBean = (VaultBean)session.getAttribute("vaultBean");
        String vault = vBean.getRequestParamAttribute("vault_name");
        if (vault == null || vault.equalsIgnoreCase(""))   //if the vault parameter has not been set by the portlet request
        {
            vault = request.getParameter("vault_name");  //get the vault parameter from the portlet request
        }
        // A value of only whitespace counts as unset, so a blank parameter falls back to the first
        // stored vault name instead of matching nothing.
        if (vault == null || vault.equals("") || !containsChar(vault)) //if the vault parameter is still not set in any way or contains no real characters
        {
            Map vaultMap = vBean.getVaultNames();
            Iterator vaultIter = vaultMap.entrySet().iterator();
            // This throws NoSuchElementException when the bean holds no vault names, so a
            // non-empty name map must be stored first. When the names come from setVaults, which
            // stores a TreeMap, this is the alphabetically smallest adapter name.
            Map.Entry first = (Map.Entry) vaultIter.next();             //get the name of the first vault
            vault = (String)first.getKey();                             //set the internal vault variable to this name
        }

        // List the registered Vault Adapters
        GetAllVaultAdaptersCommand lister = new GetAllVaultAdaptersCommand();      //create the lister for the adapters
        // This stays empty if the command is not ready or fails. The lookup below then misses, and
        // the bean receives an empty resource list.
        Map map = new Hashtable();
        if (lister.isReadyToCallExecute())
        {
            try
            {
                // Execute the command and obtain the collection of 
                // Credential Vault Adapters from the Command. 
                lister.execute();
                map = lister.getVaultAdapters();
            }
            catch (Exception e)
            {
                System.out.println(e);
            }
        }

        // List the segments, collect their resources and add them to the bean
        Map segMap = (new SegmentManager(request, session)).nameMapSegments();  //get the maps with segments
        Iterator segIter = segMap.values().iterator();
        // The adapter key must match exactly, but segments below are matched to it ignoring case.
        if (map.containsKey(vault)) //if the adapters contain the one needed
        {
            ArrayList newList = new ArrayList();
            Iterator iterator = newList.iterator();
            while (segIter.hasNext()) //while we still have a segment in the vault
            {
                VaultSegmentConfig vSegConf = (VaultSegmentConfig) segIter.next();  //grab a config from the list
                if (vault.equalsIgnoreCase(vSegConf.getVaultAdapterType()))
                {
                    // Begin by getting the resources for this slot
                    try
                    {
                        // A segment whose resources cannot be read adds nothing. Resources already
                        // gathered from other segments are kept, and the loop goes on.
                        GetSegmentResourcesCommand rlister = new GetSegmentResourcesCommand();
                        rlister.setSegmentObjectKey(ObjectKey.getObjectKey(vSegConf.getObjectID()));
                        rlister.execute();
                        Iterator resIter = rlister.getResources();

                        while (resIter.hasNext()) //while there are more resources
                        {
                            String nextResource = (String) resIter.next();
                            // This drops a resource already listed by an earlier segment and any
                            // name containing a pipe, so each kept name appears once.
                            if (!newList.contains(nextResource) && !containsPipe(nextResource))
                            {
                                newList.add(nextResource);
                            }
                        } //end while
                    } //end try
                    catch (Exception e)
                    {
                        System.out.println(e.toString());
                    }
                } //end if vault=vSegConf.getVaultAdapterType
            } //end while

            // String.compareTo is case-sensitive, so "Zeta" sorts before "alpha" because uppercase
            // letters have lower char values.
            Collections.sort(newList, 
                             new Comparator()
                             {
                                 public int compare(Object o1, Object o2)
                                 {
                                     String s1 = o1.toString();
                                     String s2 = o2.toString();
                                     return s1.compareTo(s2);
                                 }
                             }
            );

            iterator = newList.iterator();

            // The bean receives an iterator over the sorted list, not the list itself.
            vBean.setResources(iterator);

        } //end if map.containsKey(vault)
        else
        {
            // An adapter name with no registered adapter clears the resources rather than keeping
            // the previous ones.
            vBean.setResources(new ArrayList().iterator());
        }

        session.setAttribute("vaultBean", vBean);

    } // end setResources()     


    // ********
    // Vaults
    // ********

    /**
     * This function sets the vault names, each with the number of its segments
     * that are not user mapped.
     */
    public void setVaults()
    {
        // create a new command to get the vaults
        GetAllVaultAdaptersCommand lister = new GetAllVaultAdaptersCommand();
        // This stays empty if the command is not ready or fails. The bean then gets an empty name
        // map, and a later setResources call finds no first vault.
        Map map = new Hashtable();
        if (lister.isReadyToCallExecute())  //fill the map with vaults if possible
        {
            try
            {
                lister.execute();
                map = lister.getVaultAdapters();
            }
            catch (Exception e)
            {
                System.out.println(e.toString());
            }
        }
        // get all of the adapter names
        Collection set = map.keySet();
        // Twice the adapter count keeps all names under Hashtable's default load factor of 0.75,
        // e.g. 3 adapters give capacity 6 and no rehash. Zero adapters give 0, which Hashtable
        // accepts.
        int size = set.size()*2 ;
        Iterator iterator = set.iterator();

        // create a list for the segments and fill it with segments
        GetAllSegmentsCommand segList = new GetAllSegmentsCommand();
        List segMap = new LinkedList();
        if (segList.isReadyToCallExecute())
        {
            try
            {
                segList.execute();
                segMap = segList.getSegments();
            }
            catch (Exception e)
            {
                System.out.println(e.toString());
            }
        }

        Collection segs = segMap;

        String name = null;
        Map newMap = new Hashtable(size);
        while (iterator.hasNext())  //for each type of vaultadapter we still have
        {
            // Each pass consumes the remaining segments and carries forward only those it did not
            // count. A segment is therefore counted for at most one adapter, and later names scan
            // a shorter list.
            Iterator segIter = segs.iterator();
            segs = new ArrayList();

            name = (String)iterator.next();
            int count = 0;
            int i = 0;
            while (segIter.hasNext())
            {
                VaultSegmentConfig nextVConf = (VaultSegmentConfig) segIter.next();
                if(name.equals(nextVConf.getVaultAdapterType()) && !nextVConf.isUserMapped()) //if it is of the correct type and not user mapped
                {
                    count++;
                }
                else
                {
                    segs.add(nextVConf);
                }
                i++;
            }
            // The count is stored as a string, e.g. 2 becomes "2". An adapter with no matching
            // segments still gets "0".
            String number = "" + count;

            newMap.put(name, number);

        }

        VaultBean vBean = (VaultBean)session.getAttribute("vaultBean");
        // Sorting the names here is what makes setResources default to the alphabetically first
        // vault.
        TreeMap treeMap =  new TreeMap(newMap);
        vBean.setVaultNames(treeMap);
        session.setAttribute("vaultBean", vBean);

    } // end setVaults()


    // ********
    // General Functions
    // ********

    /**
     * This function is a quick and dirty check to see if a
     * field has any real characters in it.
     * @param name the name String to check
     * @return returns true if there are any non-whitespace characters in name
     */
    private boolean containsChar(String name)
    {
        // This throws NullPointerException on null. trim strips every character up to and
        // including the space, so " \t" counts as having no real characters.
        return !name.trim().equals("");
    }

    /**
     * This is a quick and dirty check to see if a
     * field has any pipe characters in it.
     * 
     * @param name the name String to check
     * @return returns true if there are pipe characters in name
     */
    public static boolean containsPipe(String name)
    {
        // This throws NullPointerException on null. A pipe anywhere counts, e.g. "a|b" and "|"
        // both return true.
        int location = name.indexOf("|");
        if (-1 == location)
        {
            return false;
        }
        else
        {
            return true;
        }

    }

    // **
    // Log helper functions
    // **

    /**
     * This function writes a string to the log
     * 
     * @param s          The string to write to the log.
     */
    private void logString(String s)
    {
        // A null logger makes this a no-op. Otherwise the text is written only when the logger
        // reports the level used here as enabled.
        if (logger != null)
        {
            if (logger.isLogging(111))
            {
                logger.text(111, "VAULT", s);
            }
        }
    }

}
