package com.ibm.wps.command.portlets;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.puma.User;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.ac.factories.NodePermissionFactory;
import com.ibm.wps.command.CommandConstants;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.PortletAndPortletApplicationCommandMessages;
import com.ibm.wps.composition.Composition;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.datastore.ServletDescriptorHome;
import com.ibm.wps.datastore.UniqueNameDescriptor;
import com.ibm.wps.datastore.UniqueNameDescriptorHome;
import com.ibm.wps.datastore.internal.PortletDescriptorInternalHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * This command queries an existing portlet descriptor collection.
 * 
 */
public class QueryPortletListCommand extends AbstractPortletsCommand {

    // Search patterns; only one may be set at a time
    private String markup = null;
    private String titlePattern = null;
    private String descriptionPattern = null;
    private String keywordPattern = null;
    private String uniqueName = null;

    /**
     * holds portlet descriptor convenience objects.
     * cleared by reset()
     */
    private ArrayList stubList = null;

    /**
     * Holds the modification date; portlets modified since then are returned.
     */
    private Date modDate = null;

    /**
     * user object must be set before calling execute
     */
    private User user = null;

    /**
     * Locale must be set before calling execute for
     * title, description and keyword queries.
     * Refers to the locale of the strings
     * to match the query strings.
     */
    private Locale iLocale = null;

    private Collection collection = null;

  
    /**
     * This optional parameter specifies a Composition
     * object in which the allowed portlets must be returned.
     */
    private LayoutModel iComposition = null;

    /**
     * constant for default search type
     */
    private final static CommandConstants.QueryConstants DEFAULT_SEARCH_MODE =
        CommandConstants.QUERY_TYPE_CONTAINS;

    private CommandConstants.QueryConstants searchMode = DEFAULT_SEARCH_MODE;

    /**
     * Trace handle
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(
                                    QueryPortletListCommand.class);

    // default command name to show in messages
    private String command = "QueryPortletList";

    /**
     * executes a find portlet collection command.
     * Validates some parameter values.
     * All error conditions are indicated by throwing a CommandException.
     * To use this command, setUser and at most one search pattern should be set
     * before the execute call. Without a search pattern all portlets are returned.
     * @exception CommandException indicates command failed
     */
    public void execute() throws CommandException {
        if (logger.isLogging(111)) {logger.entry(111, "execute", new Object[]{((user==null) ? "" : user.getId()), modDate, markup, titlePattern, descriptionPattern, keywordPattern, iLocale});}
        if (!isReadyToCallExecute()) {
            stubList = null; 
            throwMissingParameterException(
                PortletAndPortletApplicationCommandMessages.PPAC_MISSING_PARAMETER_ERROR_1,
                new Object[]{command}
            );
        }
        PortletStub stub = null;
        ObjectID oid = null;

        Collection oidList = null;
        stubList = new ArrayList(100);

        PortletDescriptorInternalHome pdInternalHome = (PortletDescriptorInternalHome)
            ResourceHomeFactory.getResourceHome(
                PortletDescriptorHome.class, null);

        // case get all (no patterns set)
        if (getNumSearchPatterns() == 0) {
            try {
                List pds = pdInternalHome.findAll();
                if (pds != null) {
                    PortletDescriptor pd2 = null;

                    for (int i = 0; i < pds.size(); i++) {
                        pd2 = (PortletDescriptor) pds.get(i);
                        stubList.add(new PortletStub(pd2));
                    }
                }
            } catch (DataBackendException dbe) {
                stubList = null;
                throwCommandFailedException(
                    PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_2,
                    new Object[]{((user==null) ? "" : user.getId()), command},
                    dbe
                );
            }
        // case time stamp
        } else if (modDate != null) {
            Iterator iter=null;
            try {
                oidList = pdInternalHome.findModifiedSince(modDate);
            } catch (DataBackendException dbe) {
                stubList = null;
                throwCommandFailedException(
                    PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_2,
                    new Object[]{((user==null) ? "" : user.getId()), command}
                );
            }

            iter = oidList.iterator();
            while (iter.hasNext()) {
                stub = new PortletStub(ObjectKey.getObjectKey((ObjectID) iter.next()));
                stubList.add(stub);
            }

        // case title pattern
        } else if (titlePattern != null) {
            Iterator iter=null;
            // case default: contains
            try {
                if (searchMode == CommandConstants.QUERY_TYPE_STARTS_WITH)
                    oidList = pdInternalHome.findByTitleStartsWith(iLocale, titlePattern);
                else
                    oidList = pdInternalHome.findByTitleContains(iLocale, titlePattern);
            } catch (DataBackendException dbe) {
                stubList = null;
                throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_2,
                    new Object[]{((user==null) ? "" : user.getId()), command});
            }

            iter = oidList.iterator();
            while (iter.hasNext()) {
                stub = new PortletStub(ObjectKey.getObjectKey((ObjectID) iter.next()));
                stubList.add(stub);
            }

        // case description pattern
        } else if (descriptionPattern != null) {
            Iterator iter = null;
            try {
                if (searchMode == CommandConstants.QUERY_TYPE_STARTS_WITH)
                    oidList = pdInternalHome.findByDescriptionStartsWith(iLocale, descriptionPattern);
                else
                    oidList = pdInternalHome.findByDescriptionContains(iLocale, descriptionPattern);
            } catch (DataBackendException dbe) {
                stubList = null;
                throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_2,
                    new Object[]{((user==null) ? "" : user.getId()), command});
            }

            iter = oidList.iterator();
            while (iter.hasNext()) {
                stub = new PortletStub(ObjectKey.getObjectKey((ObjectID) iter.next()));
                stubList.add(stub);
            }
        // case keyword pattern
        } else if (keywordPattern != null) {
            Iterator iter = null;
            try {
                if (searchMode == CommandConstants.QUERY_TYPE_STARTS_WITH)
                    oidList = pdInternalHome.findByKeywordsStartsWith(iLocale, keywordPattern);
                else
                    oidList = pdInternalHome.findByKeywordsContains(iLocale, keywordPattern);
            } catch (DataBackendException dbe) {
                stubList = null;
                throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_2,
                    new Object[]{((user==null) ? "" : user.getId()), command});
            }

            iter = oidList.iterator();
            while (iter.hasNext()) {
                stub = new PortletStub(ObjectKey.getObjectKey((ObjectID) iter.next()));
                stubList.add(stub);
            }
        // case unique name (real pattern)
        } else if (uniqueName != null) {
            List unds= null;
            try {
                UniqueNameDescriptorHome undHome = (UniqueNameDescriptorHome)
                    ResourceHomeFactory.getResourceHome(
                        UniqueNameDescriptorHome.class,
                        null
                    );
                unds = undHome.findByObjectTypeAndPattern(ResourceType.PORTLET_DEFINITION, uniqueName);

                for (int i=0; i< unds.size(); i++) {
                    UniqueNameDescriptor und = (UniqueNameDescriptor) unds.get(i);
                    oid = und.getObjectID();
                    stub = new PortletStub(ObjectKey.getObjectKey(oid));
                    stubList.add(stub);
                }
            } catch (DataBackendException dbe) {
                stubList = null;
                throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_2,
                    new Object[]{((user==null) ? "" : user.getId()), command}
                );
            }
        // case markup filter
        } else if (markup != null) {
            ServletDescriptor sd = null;
            PortletDescriptor pDesc = null;
            List pds = null;

            try {
                ServletDescriptorHome sdHome = (ServletDescriptorHome)
                    ResourceHomeFactory.getResourceHome(
                        ServletDescriptorHome.class,
                        null
                    );
                oidList = sdHome.findByMarkup(markup);
                Iterator iter = oidList.iterator();

                while (iter.hasNext()) {
                    sd = sdHome.find((ObjectID) iter.next());
                    pds = pdInternalHome.findByServletDescriptor(sd);

                    for (int i=0; i< pds.size(); i++) {
                        pDesc = (PortletDescriptor) pds.get(i);
                        stub = new PortletStub(pDesc);
                        stubList.add(stub);
                    }
                }
            } catch (DataBackendException dbe) {
                stubList = null;
                throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_2,
                    new Object[]{((user==null) ? "" : user.getId()), command});
            }
        }

        // call getAllowed Portlets
        if (iComposition != null) {
            try {
                getAllowedPortlets(stubList);
            } catch (DataBackendException dbe) {
                stubList = null;
                throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_2,
                    new Object[]{((user==null) ? "" : user.getId()), command});
            }
        }

        commandStatus = 1;
        if (logger.isLogging(111)) {logger.exit(111, "execute");}
    }

    /**
     * Returns the Collection of portlet descriptors matching the specified information
     */
    public List getPortletStubList()
    throws CommandException {
        return stubList;
    }

    /**
     * Tests if all parameters are satisfied.
     */
    public boolean isReadyToCallExecute() {
        // must refer to a valid user
        if (user == null)
            return false;
        // can only query by one thing at once
        if (getNumSearchPatterns() > 1)
            return false;

        // locale must be set for language dependent queries
        if ((iLocale == null) && (titlePattern != null || descriptionPattern != null || keywordPattern != null))
            return false;

        return true;
    }

    /**
     * resets state
     */
    public void reset() {
        super.reset();
        stubList = null;
        iLocale = null;
        modDate = null;
        titlePattern = null;
        descriptionPattern = null;
        keywordPattern = null;
        uniqueName = null;
        markup = null;
        iComposition = null;
        searchMode = DEFAULT_SEARCH_MODE;
    }

    /**
     * Defines the search mode, e.g. "starts with", "contains", etc.
     * @param mode Query mode, e.g. CommandConstants.QUERY_TYPE_STARTS_WITH
     */
    public void setSearchMode(CommandConstants.QueryConstants mode) {
        searchMode = mode;
    }

    /**
     * gets the number of search patterns defined for this instance
     * returns the number of set search patterns.
     * The query command can only support one search type at a time.
     */
    private int getNumSearchPatterns() {
        int num = 0;

        if (modDate != null)
            num+=1;

        if (titlePattern != null)
            num += 1;

        if (descriptionPattern != null)
            num += 1;

        if (keywordPattern != null)
            num += 1;

        if (uniqueName != null)
            num += 1;

        if (markup != null)
            num += 1;

        return num;
    }

    /**
     * sets all search patterns to null so that a new pattern
     * can be set. The query command can only support one
     * search pattern at a time.
     */
    private void resetPatterns() {
        modDate = null;
        titlePattern = null;
        descriptionPattern = null;
        keywordPattern = null;
        uniqueName = null;
        markup = null;
    }

    /**
     * Defines the pattern to be matched with the unique names.
     * @param newUniqueName Pattern to be matched with the unique names.
     */
    public void setUniqueName(String newUniqueName) {
        resetPatterns();
        uniqueName = newUniqueName;
    }

    /**
     * Defines the pattern to be matched with the titles.
     * @param newTitlePattern Pattern to be matched with the titles.
     */
    public void setTitlePattern(String newTitlePattern) {
        setTitlePattern(null, newTitlePattern);
    }

    /**
     * Defines the pattern to be matched with the titles.
     * @param locale Locale.
     * @param newTitlePattern Pattern to be matched with the titles.
     */
    public void setTitlePattern(Locale locale, String newTitlePattern) {
        resetPatterns();
        setLocale(locale);
        titlePattern = newTitlePattern;
    }

    /**
     * Defines the pattern to be matched with the descriptions.
     * @param newDescriptionPattern Pattern to be matched with the descriptions.
     */
    public void setDescriptionPattern(String newDescriptionPattern) {
        setDescriptionPattern(null, newDescriptionPattern);
    }

    /**
     * Defines the pattern to be matched with the descriptions.
     * @param locale Locale.
     * @param newDescriptionPattern Pattern to be matched with the descriptions.
     */
    public void setDescriptionPattern(Locale locale, String newDescriptionPattern) {
        resetPatterns();
        setLocale(locale);
        descriptionPattern = newDescriptionPattern;
    }

    /**
     * Defines the pattern to be matched with the keywords.
     * @param newKeywordPattern Pattern to be matched with the keywords.
     */
    public void setKeywordPattern(String newKeywordPattern) {
        setKeywordPattern(null, newKeywordPattern);
    }

    /**
     * Defines the pattern to be matched with the keywords.
     * @param locale Locale.
     * @param newKeywordPattern Pattern to be matched with the keywords.
     */
    public void setKeywordPattern(Locale locale, String newKeywordPattern) {
        resetPatterns();
        setLocale(locale);
        keywordPattern = newKeywordPattern;
    }

    /**
     * Selects all portlets modified since the given date.
     * @param newModificationDate Date.
     */
    public void setModificationDate(Date newModificationDate) {
        resetPatterns();
        modDate = newModificationDate;
    }

    public void setMarkup(String newMarkup) {
        resetPatterns();
        markup = newMarkup;
    }

    /**
     * Set the caller of the command
     * @param newUser The caller of the command
     */
    public void setUser(User newUser) {
        user = newUser;
    }

    /**
     * Sets the locale of the query strings.
     * @param newLocale Locale of the query strings.
     */
    public void setLocale(Locale newLocale) {
        iLocale = newLocale;
    }

    /**
     * Selects all portlets by clearing all search patterns.
     */
    public void setSearchTypeAll() {
        resetPatterns();
    }


    /**
    * This optional parameter specifies a Composition
    * object in which the allowed portlets must be returned.
    */
    public void setComposition(Composition composition) {
        setLayoutModel((LayoutModel) composition);
    }
    
   /**
    * This optional parameter specifies a LayoutModel
    * object in which the allowed portlets must be returned.
    */
    public void setLayoutModel(LayoutModel aLayoutModel) {
              iComposition = aLayoutModel;
    }

    /**
     * This method loads all the portlet object ids for a given page into
     * a collection.
     * @param aComposition page layout model
     */
    private Collection getPortletsForPage(LayoutModel aComposition) throws CommandException {
        Collection coll = Collections.EMPTY_LIST;
        // only collect the allowed portlets if not all portlets are allowed on the page
        if ( (aComposition!=null) && !aComposition.isAllPortletsAllowed()) {
                coll = new HashSet();

            try {
                for (Iterator i=aComposition.getAllAllowedPortlets().iterator(); i.hasNext();) {
                    coll.add(i.next());
                }
            } catch (ModelException me) {
                throwCommandFailedException(
                    PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_2,
                    new Object[]{((user==null) ? "" : user.getId()), command},
                    me
                );
            }
        }
        return coll;
    }
    private void getAllowedPortlets(List aList) throws CommandException, DataBackendException {
        try {
                if (iComposition.isAllPortletsAllowed()){
                        // Looks like we are allowed all so we will let all of them through
                        return;
                }

                AccessControl ac = ACManager.getAccessControl();

                ACPrincipal acPrincipal = ac.createPrincipal(user);

                // Unless restricted by configuration, users with delete and edit
                // rights on the page get access to all portlets
                boolean restrictResultToAllowedPortletOnPageOnly = Config.getParameters().getBoolean("restrict.portlet.query.list.to.allowed.on.page.only", false);
                if (!restrictResultToAllowedPortletOnPageOnly){
                        PermissionCollection pc = ac.createPermissionCollection();
                        pc.add(ac.createPermission(Action.DELETE, iComposition.getObjectID()));
                        pc.add(ac.createPermission(Action.EDIT, iComposition.getObjectID()));
                        if (ac.hasPermission( acPrincipal, pc)){
                                return;
                        }
                }
                // the check the user has a modify node permission or a created implicit node permission
                // if there are not then we clear all the items of the stub list and therefore
                // return an empty list
                NodePermissionFactory nodePermFac = ac.getNodePermissionFactory();
                PermissionCollection modifyPerms=nodePermFac.getModifyNodePermissions(iComposition.getObjectID());
                PermissionCollection personalizePerms=nodePermFac.getCreateImplicitlyDerivedNodePermissions(iComposition.getObjectID());
                if (!ACManager.getAccessControl().hasPermission(acPrincipal, modifyPerms) &&
                        !ACManager.getAccessControl().hasPermission(acPrincipal, personalizePerms)){
                        aList.clear();
                        return;
                } else{
                        // the user has the modify rights or the personalize rights,
                        // so filter out the portlets which aren't allowed on the page
                        Collection portletsAllowed=getPortletsForPage(iComposition);
    
                        Iterator it = aList.iterator();
                        while (it.hasNext()){
                                PortletStub stub = (PortletStub)it.next();
                                if (!portletsAllowed.contains(stub.getObjectID())){
                                        // As this portlet id isn't in the allowed portlets for the node so we remove it
                                        // from the list
                                        it.remove();
                                }
                        }
                }
        } catch (AuthorizationDataException ad) {
            throw new CommandException(
                PortletAndPortletApplicationCommandMessages.PPAC_AUTHORIZATION_ERROR_2,
                new Object[]{user},
                ad
            );     
        }
    }

}
