/*
 * Looks up virtual portals by one criterion (localized title, localized description, realm or
 * unique-name pattern) and keeps only those the current user may act on with the given action set.
 * Each criterion setter records both the pattern and the search mode, so the last one called
 * decides the query. execute checks readiness, runs the matching finder on the virtual portal or
 * unique-name home, then passes the hits through the access control filter, and getResult hands
 * back that filtered collection.
 */
package com.ibm.wps.command.vp;

import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.command.SearchType;
import com.ibm.wps.datastore.UniqueNameDescriptor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

public class QueryVPListCommand extends AbstractVPCommand
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, " + "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private String iPattern;

    private Locale iLocale;

    /**
     * Search mode codes held in iSearchMode; NOT_SET means no criterion setter has been called
     * yet, which keeps isReadyToCallExecute false.
     */
    private static final int NOT_SET = 0;

    private static final int SEARCH_TITLE = 1;

    private static final int SEARCH_DESCRIPTION = 2;

    private static final int SEARCH_REALM = 3;

    private static final int SEARCH_UNIQUENAME = 4;

    private int iSearchMode = NOT_SET;

    /**
     * Filtered result of the last execute; null before execute, after reset, or after a failed
     * query.
     */
    private Collection iResult;

    /**
     * Read only by title and description searches: LIKE selects the contains finder and STARTSWITH
     * the starts-with finder, while realm and unique-name searches ignore it.
     */
    private SearchType iSearchType = SearchType.LIKE;

    /**
     * Actions the user must hold on a portal for it to stay in the result; execute refuses to run
     * without it.
     */
    private ActionSet iActionSet;


    public QueryVPListCommand()
    {
        reset();
    }


    public void setSearchType(SearchType aSearchType)
    {
        iSearchType = aSearchType;
    }


    public void setActionSet(ActionSet anActionSet)
    {
        iActionSet = anActionSet;
    }


    /**
     * Every criterion setter overwrites both iPattern and iSearchMode. For example,
     * setTitlePattern("a") followed by setRealm("r") runs a realm search for "r", and the title
     * pattern is lost.
     */
    public void setTitlePattern(String aTitlePattern)
    {
        // Check for illegal argument
        if (aTitlePattern == null)
        {
            throw new IllegalArgumentException("The parameter \"aTitlePattern\" must not be null.");
        }
        iSearchMode = SEARCH_TITLE;
        iPattern = aTitlePattern;
    }


    public void setDescriptionPattern(String aDescriptionPattern)
    {
        // Check for illegal argument
        if (aDescriptionPattern == null)
        {
            throw new IllegalArgumentException("The parameter \"aDescriptionPattern\" must not be null.");
        }
        iSearchMode = SEARCH_DESCRIPTION;
        iPattern = aDescriptionPattern;
    }


    public void setUniqueNamePattern(String aUniqueNamePattern)
    {
        // Check for illegal argument
        if (aUniqueNamePattern == null)
        {
            throw new IllegalArgumentException("The parameter \"aUniqueNamePattern\" must not be null.");
        }
        iSearchMode = SEARCH_UNIQUENAME;
        iPattern = aUniqueNamePattern;
    }


    public void setRealm(String aRealm)
    {
        // Check for illegal argument
        if (aRealm == null)
        {
            throw new IllegalArgumentException("The parameter \"aRealm\" must not be null.");
        }
        iSearchMode = SEARCH_REALM;
        iPattern = aRealm;
    }


    public void setLocale(Locale aLocale)
    {
        // Check for illegal argument
        if (aLocale == null)
        {
            throw new IllegalArgumentException("The parameter \"aLocale\" must not be null.");
        }
        iLocale = aLocale;
    }


    public boolean isReadyToCallExecute()
    {
        // A locale is demanded only in title and description modes; realm and unique-name modes
        // pass with iLocale still null.
        return iSearchMode != NOT_SET && iActionSet != null && ((iSearchMode != SEARCH_TITLE && iSearchMode != SEARCH_DESCRIPTION) || (iLocale != null))
                && super.isReadyToCallExecute();
    }


    /**
     * Reports the first gap in this order: the superclass check, then the missing criterion
     * (naming all four setters as alternatives), then the locale, then the action set. Returns
     * null when nothing is missing.
     */
    protected String getMissingParameter()
    {
        String rval = super.getMissingParameter();

        if (rval == null)
        {
            if (iSearchMode == NOT_SET)
            {
                rval = "TitlePattern,DescriptionPattern,UniqueNamePattern,Realm";
            } else if ((iSearchMode == SEARCH_TITLE || iSearchMode == SEARCH_DESCRIPTION) && iLocale == null)
            {
                rval = "Locale";
            } else if (iActionSet == null)
            {
                rval = "ActionSet";
            }
        }

        return rval;
    }


    public void execute() throws CommandException
    {
        if (!isReadyToCallExecute())
        {
            throwMissingParameterException(FrameworkCommandMessages.MISSING_INPUT_PARAMETER_2, new Object[] { "QueryVPListCommand", getMissingParameter() });
        } else if (iPattern != null && iPattern.equals(""))
        {
            // A zero-length pattern is rejected even when every required parameter is present.
            throwParameterException(FrameworkCommandMessages.INVALID_INPUT_PARAMETER_3, new Object[] { "QueryVPListCommand", "Pattern", "" });
        }

        try
        {
            // An unsupported search type throws IllegalArgumentException inside this try, so the
            // catch below turns it into a backend CommandException.
            switch (iSearchMode)
            {
                case SEARCH_TITLE:
                {
                    if (iLocale != null)
                    {
                        if (iSearchType == SearchType.LIKE)
                        {
                            iResult = getVirtualPortalDescriptorHome().findByTitleContains(iLocale, iPattern);
                        } else if (iSearchType == SearchType.STARTSWITH)
                        {
                            iResult = getVirtualPortalDescriptorHome().findByTitleStartsWith(iLocale, iPattern);
                        } else
                        {
                            throw new IllegalArgumentException("QueryVPListCommand.execute: Command invoked with unsupported search type " + iSearchType);
                        }
                    }
                    break;
                }
                case SEARCH_DESCRIPTION:
                {
                    if (iLocale != null)
                    {
                        if (iSearchType == SearchType.LIKE)
                        {
                            iResult = getVirtualPortalDescriptorHome().findByDescriptionContains(iLocale, iPattern);
                        } else if (iSearchType == SearchType.STARTSWITH)
                        {
                            iResult = getVirtualPortalDescriptorHome().findByDescriptionStartsWith(iLocale, iPattern);
                        } else
                        {
                            throw new IllegalArgumentException("QueryVPListCommand.execute: Command invoked with unsupported search type " + iSearchType);
                        }
                    }
                    break;
                }
                case SEARCH_REALM:
                {
                    iResult = getVirtualPortalDescriptorHome().findAllByRealm(iPattern);
                    break;
                }
                case SEARCH_UNIQUENAME:
                {
                    // A unique-name search yields the object IDs of matching virtual portal
                    // definition names, so the collection is built here instead of being taken
                    // straight from a finder.
                    iResult = new ArrayList();
                    Iterator iter = getUniqueNameDescriptorHome().findByObjectTypeAndPattern(ResourceType.VIRTUAL_PORTAL_DEFINITION, iPattern).iterator();
                    while (iter.hasNext())
                    {
                        iResult.add(((UniqueNameDescriptor) iter.next()).getObjectID());
                    }
                    break;
                }
            }
            if (iResult != null)
            {
                // The filtered collection replaces the raw hits, dropping portals the current user
                // may not act on with iActionSet.
                iResult = getAC().filterResources(getACUser(), ResourceType.VIRTUAL_PORTAL_DEFINITION, iResult, iActionSet);
            }
        } catch (Exception ex)
        {
            // The result is cleared before rethrowing, so getResult returns null after any
            // failure, including one raised by the access filter.
            iResult = null;
            throwCommandException(FrameworkCommandMessages.BACKEND_1, new String[] { "QueryVPListCommand" }, ex);
        }
    }


    public Collection getResult()
    {
        return iResult;
    }


    /**
     * Only iResult is cleared after the superclass reset; pattern, mode, locale, search type and
     * action set keep their values, so a reused command runs the same query again unless the
     * setters are called anew.
     */
    public void reset()
    {
        super.reset();
        iResult = null;
    }
}
