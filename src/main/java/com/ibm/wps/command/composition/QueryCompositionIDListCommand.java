package com.ibm.wps.command.composition;

import com.ibm.portal.ResourceType;
import com.ibm.portal.admin.Markup;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.command.SearchType;
import com.ibm.wps.command.util.DatastoreUtil;
import com.ibm.wps.datastore.UniqueNameDescriptor;
import com.ibm.wps.model.factory.ModelContext;
import com.ibm.wps.services.ac.AccessControl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

/** command for composition customizer
 */
public class QueryCompositionIDListCommand extends com.ibm.wps.command.composition.AbstractCustomizerCommand {

    private static final String COPYRIGHT =
            "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
            + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights "
            + "- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private ActionSet iActionSet;
    private Collection iResult;
    private String iPattern; // holds the string to search for
    private Locale iLocale;  // locale for title and description search
    private Date iModifiedDate; // may be specified for querying pages modified only after a given date
    private String iMarkup;     // holds markup for page search

    // since this implementation only allows one search type at a time, we can use 
    // iPattern, iModifiedDate and iMarkup for all requests.

    private ACPrincipal iPrincipal;

    // title and description match as contains (LIKE) or starts with
    private SearchType iSearchType = SearchType.LIKE;

    private ModelContext iModelContext;

    /**
     * Only one search runs per execution. Each setter overwrites searchType and the shared fields,
     * so the last setter called wins. For example, a title pattern followed by
     * setUniqueNamePattern runs a unique-name search with the second pattern.
     */
    private static final int NOT_SET = 0;
    private static final int SEARCH_TITLE = 1;
    private static final int SEARCH_DESCRIPTION = 2;
    private static final int SEARCH_UNIQUENAME = 3;
    private static final int SEARCH_LASTMODIFIED = 4;
    private static final int SEARCH_MARKUP = 5;

    private int searchType = NOT_SET;


    /**
     * reset clears only the result. Search type, pattern, date, markup, locale, principal and
     * action set persist across reset and apply again on the next execute.
     */
    public QueryCompositionIDListCommand() {
        reset();
    }


    public void setSearchType(SearchType aSearchType) {
        iSearchType = aSearchType;
    }


    /** the model context of the request the search is made in */
    public void setModelContext(ModelContext aModelContext) {
        iModelContext = aModelContext;
    }


    /**  set access check modus
     * @param anActionSet  the actionset to be checked
     */
    public void setActionSet(ActionSet anActionSet) {
        iActionSet = anActionSet;
    }


    /** sets the principal whose access rights are checked.
     */
    public void setActionSet(ACPrincipal aPrincipal) {
        iPrincipal = aPrincipal;
    }


 
    /**
     * search all compositions with title containing the given pattern. pattern must be
     * not null.
     */
    public void setCompositionTitlePattern(String aTitlePattern) {
        if (aTitlePattern == null) {
            throw new IllegalArgumentException("The parameter \"aTitlePattern\" must not be null.");
        }
        searchType = SEARCH_TITLE;
        iPattern = aTitlePattern;
    }


    /** search all compositions with description containing the given pattern. pattern must be not null.
     */
    public void setDescriptionPattern(String aDescriptionPattern) {
        if (aDescriptionPattern == null) {
            throw new IllegalArgumentException("The parameter \"aDescriptionPattern\" must not be null.");
        }
        searchType = SEARCH_DESCRIPTION;
        iPattern = aDescriptionPattern;
    }


    /**
     *  search for unique names of compositions containing the given pattern. pattern must
     *  not be null.
     */
    public void setUniqueNamePattern(String aUniqueNamePattern) {
        if (aUniqueNamePattern == null) {
            throw new IllegalArgumentException("The parameter \"aUniqueNamePattern\" must not be null.");
        }
        searchType = SEARCH_UNIQUENAME;
        iPattern = aUniqueNamePattern;
    }


    /** search all compositions wich were modified since the given date
     */
    public void setModificationDate(Date aDate) {
        if (aDate == null) {
            throw new IllegalArgumentException("The parameter \"aDate\" must not be null.");
        }
        searchType = SEARCH_LASTMODIFIED;
        iModifiedDate = aDate;
    }


    /** find compositions using the markup specified by aMarkup.
     */
    public void setMarkup(Markup aMarkup) {
        if (aMarkup == null) {
            throw new IllegalArgumentException("The parameter \"aMarkup\" must not be null.");
        }
        // Markup is matched by its string form, through the String overload.
        setMarkup(aMarkup.toString());
    }


    /** find compositions using the markup specified by aMarkup.
     */
    public void setMarkup(String aMarkup) {
        if (aMarkup == null) {
            throw new IllegalArgumentException("The parameter \"aMarkup\" must not be null.");
        }
        searchType = SEARCH_MARKUP;
        iMarkup = aMarkup;
    }


    /** if the query mode defines a locale argument it can be specified using this method.
     */
    public void setLocale(Locale aLocale) {
        if (aLocale == null) {
            throw new IllegalArgumentException("The parameter \"aLocale\" must not be null.");
        }
        iLocale = aLocale;
    }


    /**
     * Requires at least one search setter to have been called.
     */
    public boolean isReadyToCallExecute() {
        return (this.searchType != NOT_SET) && super.isReadyToCallExecute();
    }


    public void execute() throws CommandException {
        if (!isReadyToCallExecute()) {
            throwMissingParameterException(CommandMessages.MISSING_PARAM_1,
                    new String[]{"QueryCompositionIDListCommand"});
        }
        super.execute();

        try {
            switch (searchType) {
            case SEARCH_TITLE:
                // Without a locale, iResult is not assigned and no error is raised. It stays null
                // after reset, or keeps the previous run's collection otherwise.
                if (iLocale != null) {
                    iResult = iSearchType == SearchType.STARTSWITH ? getPageInstanceHome().getOIDsTitleStartsWith(iLocale, iPattern)
                            : getPageInstanceHome().getOIDsTitleContains(iLocale, iPattern);
                }
                break;

            case SEARCH_DESCRIPTION:
                if (iLocale != null)
                    iResult = iSearchType == SearchType.STARTSWITH ? getPageInstanceHome().getOIDsDescriptionStartsWith(iLocale, iPattern)
                            : getPageInstanceHome().getOIDsDescriptionContains(iLocale, iPattern);
                break;

            case SEARCH_UNIQUENAME:
                // Unique names are mapped to object IDs. No match yields an empty list, which
                // still goes through the access filter below.
                Iterator results = DatastoreUtil.getUniqueNameDescriptorHome().findByObjectTypeAndPattern(ResourceType.CONTENT_NODE, iPattern).iterator();

                iResult = new ArrayList();

                while (results.hasNext()) {
                    iResult.add(((UniqueNameDescriptor) results.next()).getObjectID());
                }
                break;

            case SEARCH_LASTMODIFIED:
                iResult = getPageInstanceHome().getOIDsModifiedSince(iModifiedDate);
                break;

            case SEARCH_MARKUP:
                iResult = getPageInstanceHome().getOIDsByMarkup(iMarkup);
                break;

            default:
                break;
            }

            // Narrows the result to the content nodes that iPrincipal may use under iActionSet; a
            // null result skips filtering.
            if (iResult != null) {
                // let's have AccessControl check if principal is allowed to see these pages...
                AccessControl accessControl = ACManager.getAccessControl();
                iResult = accessControl.filterResources(iPrincipal, ResourceType.CONTENT_NODE, iResult, iActionSet);
            }
        } catch (Exception ex) {
            // Any failure, including one in the access filter, leaves no partial result and is
            // rethrown with the cause attached.
            iResult = null;
            throwCommandException(CommandMessages.NO_RESULT_1,
                    new String[]{"QueryCompositionIDListCommand"}, ex);
        }
    }


    public void reset() {
        super.reset();
        iResult = null;
    }


    public Collection getResult() {
        return iResult;
    }

} //class QueryCompositionIDListCommand
