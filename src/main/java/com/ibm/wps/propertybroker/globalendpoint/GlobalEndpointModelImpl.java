/*
 * Holds the page communication associations (global endpoints) that the current user may view, and
 * answers queries for associations that accept a given datatype or sit on given pages. The
 * constructors build the held list right away, either for all pages or for one scoping page, and
 * both invalidate methods clear and rebuild it; iterator exposes only that list. The query methods
 * do not use the held list: each call reads the datastore again, keeps only associations whose
 * page the content model's runtime locator finds, and applies datatype or class-name filters. A
 * scoped instance refuses queries that reach beyond its page. The datastore homes, the Puma home
 * and access control are resolved once at class load.
 */
package com.ibm.wps.propertybroker.globalendpoint;

import com.ibm.portal.DataException;
import com.ibm.portal.InvalidationType;
import com.ibm.portal.IterableListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.portletmodel.CommunicationDatatype;
import com.ibm.portal.portletmodel.propertybroker.PageCommunicationAssociation;
import com.ibm.portal.portletmodel.propertybroker.runtime.RuntimeGlobalEndpointLocator;
import com.ibm.portal.portletmodel.propertybroker.runtime.RuntimeGlobalEndpointModel;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeLocator;
import com.ibm.portal.um.PumaHome;
import com.ibm.portal.um.User;
import com.ibm.portal.um.exceptions.PumaException;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.ac.factories.NodePermissionFactory;
import com.ibm.wps.datastore.PBPageActionAssociation;
import com.ibm.wps.datastore.PBPageActionAssociationHome;
import com.ibm.wps.datastore.PBPortletActionHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.datastore.internal.PBPageActionAssociationInternalHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.content.impl.ContentModelImpl;
import com.ibm.wps.model.exceptions.NlsObjectNotFoundException;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.puma.Puma;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.naming.InitialContext;
import javax.xml.namespace.QName;

/**
 * Model of the global communication endpoints (page action associations),
 * optionally scoped to a single page.
 */
public class GlobalEndpointModelImpl implements RuntimeGlobalEndpointModel, RuntimeGlobalEndpointLocator {

    /**
     * Copyright block for source retrieval
     */
    private static final String COPYRIGHT = 
        "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 "+
        "and 5655-Y16, (C) Copyright Example Corp. 2001, 2014 - All Rights reserved. "+
        "US Government Users Restricted Rights - Use, duplication or disclosure "+
        "restricted by GSA ADP Schedule Contract with Example Corp.";
    
    private static final Logger cLogger = LogManager.getLogManager().getLogger(
            GlobalEndpointModelImpl.class);

    /**
     * Always true, so getMatchingGlobalTargets always requires the target datatype's class name to
     * equal the input datatype's class name, on top of the alias match.
     */
    private static final boolean REGARD_CLASS_NAME = true;

    /**
     * Passed to the action alias lookup, so only actions stored with this direction value are
     * returned.
     */
    private static final String DIRECTION = "IN";

    private static final PBPortletActionHome cPBPortletActionHome;
    private static final PumaHome cPumaHome;
    private static final AccessControl cAccessControl;
    private static final PBPageActionAssociationInternalHome cPBPageActionAssociationHome;

    static {
        List domains = Arrays.asList(new DatabaseDomain[] { DatabaseDomain.DOMAIN_RELEASE,
                DatabaseDomain.DOMAIN_COMMUNITY });
        cPBPortletActionHome = (PBPortletActionHome) ResourceHomeFactory.getResourceHome(
                PBPortletActionHome.class, null, domains);
        cPBPageActionAssociationHome = (PBPageActionAssociationInternalHome) ResourceHomeFactory
                .getResourceHome(PBPageActionAssociationHome.class, null, domains);
        
        try {
            // Any failure of the JNDI lookup is wrapped in a RuntimeException, which makes class
            // initialization fail, and the class then cannot be used at all.
            cPumaHome = (PumaHome) (new InitialContext()).lookup("portal:service/usermanagement/Puma");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        
        cAccessControl = ACManager.getAccessControl();
    }

    /**
     * Filled by initialize and emptied by both invalidate methods, and it is the only state that
     * iterator exposes.
     */
    private final List<PageCommunicationAssociation> iGlobalTargets = new ArrayList<PageCommunicationAssociation>();

    private final ContentModelImpl iModel;

    /**
     * Null means the instance is not scoped to any page.
     */
    private final ObjectID iScopingPageID;

    /**
     * Creates a model that is not scoped to a page.
     *
     * @param model the content model containing the pages
     */
    public GlobalEndpointModelImpl(ContentModelImpl model) {
        iModel = model;
        iScopingPageID = null;
        // The list is loaded during construction, so the held associations reflect the user and
        // the view permissions at the moment the model is created.
        initialize(null);
    }
    
    /**
     * Creates a model that is scoped to a single page.
     *
     * @param model the content model containing the pages
     * @param scopingPageID the page, on which communication endpoints are searched
     */
    public GlobalEndpointModelImpl(ContentModelImpl model, ObjectID scopingPageID) {
        iModel = model;
        iScopingPageID = scopingPageID;
        initialize(null);
    }

    private void initialize(RuntimeContext context) {
        final boolean tracing = cLogger.isLogging(112);

        if (tracing) { 
            cLogger.entry(112, "initialize", iScopingPageID);
        }

        try {
            
            Collection pageActionAssociations;
            // An unscoped model loads every stored association; a scoped one loads only those on
            // its page.
            if (iScopingPageID == null) {
                pageActionAssociations = cPBPageActionAssociationHome.findAll();    
            } else {
                pageActionAssociations = cPBPageActionAssociationHome
                    .findAllByPageInstanceObjectID(this.iScopingPageID);
            }
            
            // The principal comes from getCurrentUser, which falls back to the anonymous user when
            // no user is logged in.
            final ACPrincipal currentPrincipal = cAccessControl.createPrincipal(getCurrentUser());
            final NodePermissionFactory npf = cAccessControl.getNodePermissionFactory();
            
            for (PBPageActionAssociation instance : (Collection<PBPageActionAssociation>) pageActionAssociations) {
                final PageCommunicationAssociation attachedInstance = GlobalEndpointHelper
                        .getModelArtifact(instance);
                
                // Each association is checked against the view permission of its own page; entries
                // on pages the user may not view are left out and only traced.
                final PermissionCollection viewNodePermission = npf.getViewNodePermissions(attachedInstance.getPageId());
                    
                if(cAccessControl.hasPermission(currentPrincipal, viewNodePermission)){                    
                    iGlobalTargets.add(attachedInstance);
                } else {
                    cLogger.text(112, "initialize", "skipping entry for page: " + attachedInstance.getPageId());
                }            
                
            }
        } catch (DataBackendException ex) {
            // Any of these exceptions ends the loop early: entries added before it stay in the
            // list, the rest are missing, and the error is only logged, not rethrown.
            cLogger.message(100, "initialize", ModelMessages.LOGEXCP_0);
        } catch (ModelException ex) {
            cLogger.message(100, "initialize", ModelMessages.LOGEXCP_0);
        } catch (AuthorizationDataException ex) {
            cLogger.message(100, "initialize", ModelMessages.LOGEXCP_0);
        } catch (PumaException ex) {
            cLogger.message(100, "initialize", ModelMessages.LOGEXCP_0);
        }

        if (tracing) {
            cLogger.exit(112, "initialize");
        }
    }
    
    /**
     * Reads the associations for the given pages from the datastore, keeps those whose page the
     * content model knows in this context, and, when inputDatatypes is non-empty, keeps only
     * targets sharing an alias with one of them.
     */
    private IterableListModel<PageCommunicationAssociation> loadGlobalPageCommunicationAssociations(
            RuntimeContext context, final Collection<CommunicationDatatype> inputDatatypes,
            final Collection<ObjectID> targetPageIdList) throws ModelException,
            DataException {

        final boolean tracing = cLogger.isLogging(112);

        if (tracing) {
            cLogger.entry(112, "loadGlobalPageCommunicationAssociations()",
                    inputDatatypes, targetPageIdList);
        }

        IterableListModel targets = null;
        try {

            Collection<PBPageActionAssociation> pageActions;
            // A single page ID uses the single-page query; any other size, including an empty
            // collection, goes to the multi-ID query.
            if (targetPageIdList.size() == 1) {
                pageActions = cPBPageActionAssociationHome.findAllByPageInstanceObjectID(targetPageIdList
                                .iterator().next());
            } else {
                pageActions = cPBPageActionAssociationHome
                        .findAllByPageInstanceObjectIDs(targetPageIdList);
            }

            if (pageActions != null) {
                final List<PageCommunicationAssociation> matchingPageCommunicationAssociations = new ArrayList<PageCommunicationAssociation>();
                for (PBPageActionAssociation association : pageActions) {
                    // Associations on pages the content model's locator cannot find in this
                    // context are skipped, and no artifact is built for them.
                    if (iModel.getRuntimeLocator()
                            .findByID(context, association.getPageInstanceObjectID()) != null) {
                        //only use page action associations on pages contained within the content model
                        final PageCommunicationAssociation modelArtifact = GlobalEndpointHelper
                                .getModelArtifact(association);

                        // An empty inputDatatypes collection turns the datatype filter off, as
                        // getGlobalTargetsOnPage does by passing an empty set; otherwise the
                        // target's datatype must share at least one alias with one of the given
                        // datatypes.
                        if (inputDatatypes.size() > 0
                                && !doesContainMatchingDatatypes(inputDatatypes, modelArtifact
                                        .getTarget().getDatatype())) {
                            if (tracing) {
                                cLogger.text(112,
                                        "getGlobalPageCommunicationAssociations()",
                                        "PageCommunicationAssociation {0} was filtered out.",
                                        new Object[] { modelArtifact });
                            }
                            continue;
                        }
                        
                        matchingPageCommunicationAssociations
                                .add(modelArtifact);
                    }
                }
                targets = ListModelHelper.from(matchingPageCommunicationAssociations);
            } else {
                // A null query result is reported as an empty list rather than null.
                targets = ListModelHelper.EMPTY_LIST;
            }
        } catch (DataBackendException e) {
            cLogger.message(100, "loadGlobalPageCommunicationAssociations()",
                    ModelMessages.LOGEXCP_0, e);
            // A datastore failure yields an empty list; model exceptions thrown while building an
            // artifact are not caught and reach the caller.
            targets = ListModelHelper.EMPTY_LIST;
        }

        if (tracing) {
            cLogger.exit(112, "loadGlobalPageCommunicationAssociations()", targets);
        }

        return (IterableListModel<PageCommunicationAssociation>) targets;
    }


    public IterableListModel<PageCommunicationAssociation> getMatchingGlobalTargetsOnPages(
            RuntimeContext context, CommunicationDatatype inputCommunicationDatatype,
            final Collection targetPageIdList) throws ModelException, DataException {
        // Only an unscoped model answers this query, because it may span pages outside the scoping
        // page.
        if (iScopingPageID != null) {
            //this instance is scoped to a specific page, GlobalEndpointModel does not contain 
            //content model wide scoped information
            throw new NlsObjectNotFoundException(ModelMessages.INVEXC_0, new Object[] {});
        }
        // The single datatype is wrapped in a set, so this path uses alias matching but, unlike
        // getMatchingGlobalTargets, no class-name check.
        return loadGlobalPageCommunicationAssociations(context, Collections
                .singleton(inputCommunicationDatatype), targetPageIdList);
    }

    public IterableListModel getMatchingGlobalTargets(RuntimeContext context,
            CommunicationDatatype inputCommunicationDatatype) throws ModelException, DataException {

        final boolean tracing = cLogger.isLogging(112);

        if (tracing) {
            cLogger.entry(112, "getGlobalPageCommunicationAssociations()",
                    inputCommunicationDatatype);
        }

        IterableListModel targets = null;
        try {
            final List<QName> namespaceTypeAliases = new ArrayList<QName>(8);

            // Copies every alias of the input datatype; the initial capacity of the list only
            // sizes its first allocation.
            for (QName qName : inputCommunicationDatatype.getAliases()) {
                namespaceTypeAliases.add(qName);
            }

            //get all ObjectIDs of all registered actions that's input matches one of the given criteria
            final Collection<ObjectID> oids = cPBPortletActionHome
                    .getPortletActionOIDsByNamespaceTypeAliases(namespaceTypeAliases, DIRECTION);

            Collection pageActions = cPBPageActionAssociationHome.findByPortletActionOIDs(oids);

            if (pageActions != null) {
                List<PageCommunicationAssociation> matchingPageCommunicationAssociations = new ArrayList<PageCommunicationAssociation>();
                for (PBPageActionAssociation association : (Collection<PBPageActionAssociation>) pageActions) {
                    // The page scope is applied in memory here, since the query above is not
                    // limited to a page.
                    if (iScopingPageID == null || iScopingPageID.equals(association.getPageInstanceObjectID())) {
                        
                        if (iModel.getRuntimeLocator()
                                .findByID(context, association.getPageInstanceObjectID()) != null) {
                            //only use page action associations on pages contained within the content model
                            final PageCommunicationAssociation attachedInstance = GlobalEndpointHelper
                                    .getModelArtifact(association);

                            // Even when an alias matches, the association is dropped unless the
                            // class names are equal. For example, an input with class name
                            // java.lang.String and a target with any other class name is filtered
                            // out.
                            if (REGARD_CLASS_NAME
                                    && !inputCommunicationDatatype.getClassName().equals(
                                            attachedInstance.getTarget().getDatatype()
                                                    .getClassName())) {
                                if (tracing) {
                                    cLogger
                                            .text(
                                                    112,
                                                    "getGlobalPageCommunicationAssociations()",
                                                    "PageCommunicationAssociation {0} was filtered out due to unsuitable class names. ",
                                                    new Object[] { attachedInstance });
                                }
                                continue;
                            }
                            matchingPageCommunicationAssociations.add(attachedInstance);
                        }
                    }
                }
                targets = ListModelHelper.from(matchingPageCommunicationAssociations);
            } else {
                targets = ListModelHelper.EMPTY_LIST;
            }
        } catch (DataBackendException e) {
            cLogger.message(100, "findTargetPagesByCommunicationDatatype()",
                    ModelMessages.LOGEXCP_0, e);
            // A datastore failure yields an empty list instead of an exception.
            targets = ListModelHelper.EMPTY_LIST;
        }

        if (tracing) {
            cLogger.exit(112, "findTargetPagesByCommunicationDatatype()", targets);
        }

        return targets;
    }


    public IterableListModel getGlobalTargetsOnPage(RuntimeContext context,
            final ObjectID targetPageId) throws ModelException, DataException {

        // A scoped model throws for any page other than its own; for its own page, or for an
        // unscoped model, it loads all associations on that page without datatype filtering.
        if (iScopingPageID != null && !iScopingPageID.equals(targetPageId) && iScopingPageID != null) {
            //this instance is scoped to a specific page, GlobalEndpointModel does not contain 
            //content model wide scoped information
            throw new NlsObjectNotFoundException(ModelMessages.INVEXC_0, new Object[] {});
        }

        return loadGlobalPageCommunicationAssociations(context, Collections.EMPTY_SET,
                Collections.singleton(targetPageId));
    }

    /**
     * Discards the held list and rebuilds it with the current user's permissions.
     */
    public void invalidate() {
        iGlobalTargets.clear();
        initialize(null);
    }

    /**
     * Rebuilds the whole list, whatever identifier and invalidation type are given.
     */
    public void invalidate(ObjectID identifier, InvalidationType invalidationType) {
        iGlobalTargets.clear();
        initialize(null);
    }

    /**
     * @param datatypes the datatypes to check against the second one
     * @param inputCommunicationDatatype the datatype to check against all of the preceding
     * @return true, if any of the declared aliases of the items in datatypes equals
     *         any of the declared aliases of inputCommunicationDatatype
     */
    private boolean doesContainMatchingDatatypes(Collection<CommunicationDatatype> datatypes,
            CommunicationDatatype inputCommunicationDatatype) {
        // Returns true on the first alias shared by any listed datatype and the input datatype.
        // For example, aliases {a, b} and {c, b} match on b, while {a} and {c} return false. An
        // empty collection, or datatypes with no aliases, give false.
        for (Iterator iterator = datatypes.iterator(); iterator.hasNext();) {
            CommunicationDatatype datatype = (CommunicationDatatype) iterator.next();
            for (Iterator iteratorA = datatype.getAliases().iterator(); iteratorA.hasNext();) {
                QName qnameDatatype = (QName) iteratorA.next();
                
                for (Iterator iteratorB = inputCommunicationDatatype.getAliases().iterator(); iteratorB.hasNext();) {
                    QName qnameInputDatatype = (QName) iteratorB.next();
                    if(qnameDatatype.equals(qnameInputDatatype)) {
                        return true;
                    }                    
                }               
            }
        }
        return false;
    }


    /**
     * Uses the logged-in user from the Puma profile, or else the anonymous user. If loading the
     * anonymous user fails, the failure is only logged and null is returned to the caller.
     */
    private User getCurrentUser() throws PumaException {
        final boolean tracing = cLogger.isLogging(112);

        if (tracing) {
            cLogger.entry(112, "getCurrentUser()");
        }

        User user = cPumaHome.getProfile().getCurrentUser();

        if (user == null) {
            try {
                user = (User) Puma.getAnonymousUser();
            } catch (DataBackendException ex) {
                cLogger.text(100, "getCurrentUser",
                        "failed to retrieve anonymous puma user", ex);
            }
        }
        if (tracing) {
            cLogger.exit(112, "getCurrentUser()", user);
        }

        return user;
    }
    
    
    /**
     * Returns an iterator over the list built by initialize, not the result of a fresh query.
     */
    public Iterator<PageCommunicationAssociation> iterator(RuntimeContext context) throws ModelException {
        return iGlobalTargets.iterator();
    }


    /**
     * The model serves as its own locator, but both of its lookup methods throw
     * UnsupportedOperationException.
     */
    public RuntimeLocator getRuntimeLocator() {
        return this;
    }

    @Override
    public Object findByID(RuntimeContext context, ObjectID oid) {
        throw new UnsupportedOperationException("this method is not supported");
    }

    public Object findByUniqueName(RuntimeContext context, String uniqueName) {
        throw new UnsupportedOperationException("this method is not supported");
    }
}
