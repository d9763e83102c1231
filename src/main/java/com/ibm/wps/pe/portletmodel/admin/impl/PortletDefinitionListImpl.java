/*
 * Answers portlet-definition queries for one principal. Every lookup reads the portlet registry,
 * passes the result through access control, and wraps each definition that gets through as a
 * portlet-model definition using PortletModelFactory. Single lookups check a view permission on
 * the one definition. The lists, the iterator and the searches start from the set that the display
 * filter lets through. The principal and the access-control service are fixed at construction and
 * shared by all queries; nothing else is kept, so each call sees the registry as it is at that
 * moment.
 */
package com.ibm.wps.pe.portletmodel.admin.impl;

import com.ibm.portal.DataException;
import com.ibm.portal.IterableListModel;
import com.ibm.portal.ListModel;
import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.ResourceType;
import com.ibm.portal.TimeStampedResourceLocator;
import com.ibm.portal.content.LocalizedLocator;
import com.ibm.portal.portletmodel.Portlet;
import com.ibm.portal.portletmodel.admin.AdminPortletModel;
import com.ibm.portal.portletmodel.admin.IWidgetWrapperLocator;
import com.ibm.portal.portletmodel.admin.PortletDefinitionList;
import com.ibm.portal.portletmodel.admin.PortletDefinitionLocator;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.exceptions.NlsModelException;
import com.ibm.wps.model.exceptions.NlsObjectNotFoundException;
import com.ibm.wps.model.filters.runtime.LocalizedLocatorFinder;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.model.portlet.PortletDescriptorProvider;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.definition.ServletDefinition;
import com.ibm.wps.pe.om.definition.WsrpProxyServletDefinition;
import com.ibm.wps.pe.pc.PortletContainerMessages;
import com.ibm.wps.pe.portletmodel.impl.MappedListModel;
import com.ibm.wps.pe.portletmodel.impl.PortletModelFactory;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.registry.PortletRegistry;
import com.ibm.wps.services.registry.ServletRegistry;
import com.ibm.wps.util.EmptyListModel;

import java.net.URI;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The list is also its own locator, since getLocator returns this, so the finder and search
 * interfaces are implemented directly here.
 */
public class PortletDefinitionListImpl implements PortletDefinitionList,
		PortletDefinitionLocator, LocalizedLocator, TimeStampedResourceLocator, IWidgetWrapperLocator
{
	public static final String COPYRIGHT =
			"Licensed Materials - Property of IBM, 5724-E76 and 5655-R17, " +
		    "(C) Copyright IBM Corp. 2001, 2006 - All Rights reserved. " +
		    "US Government Users Restricted Rights - Use, duplication or " +
		    "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final Logger logger = LogManager.getLogManager().getLogger(PortletDefinitionListImpl.class);

    /**
     * Principal whose rights decide every result; it is passed to each hasPermission and
     * filterResources call.
     */
    private final ACPrincipal acPrincipal;
    /**
     * Access-control service taken from ACManager once per instance; it supplies the permission
     * factories, the display actions and the resource filter.
     */
    private final AccessControl acControl;

    /**
     * Sets only the access-control service and leaves the principal null.
     */
    @SuppressWarnings("unused")
	private PortletDefinitionListImpl()
    {
        acControl = ACManager.getAccessControl();
        acPrincipal = null;
    }

    /**
     * @param portletModel the admin portlet model that hands out this list (the list answers from
     *        the portlet registry, filtered for the principal)
     */
    public PortletDefinitionListImpl(ACPrincipal acPrincipal, AdminPortletModel portletModel)
    {
        acControl = ACManager.getAccessControl();
        this.acPrincipal = acPrincipal;
        // The logging check is made once, so the entry and exit calls below test a local flag
        // instead of asking the logger again.
        final boolean isLogging = logger.isLogging(112);

        if (isLogging)
        	logger.entry(112, "<init>", new Object[] {acPrincipal, portletModel});

        if (isLogging)
        	logger.exit(112, "<init>");
    }

    /**
     * Lists the definitions of the servlet behind a portlet. The portlet's object ID resolves a
     * servlet definition, and the principal must be allowed to view that servlet's web module. The
     * module's definitions then pass the display filter. A null portlet, or one without a servlet
     * definition, throws IllegalArgumentException. A missing web-module permission returns the
     * shared empty list instead of an error.
     */
    public ListModel getAllForPortlet(final Portlet portlet)
        throws ModelException, DataException
    {
        final boolean isLogging = logger.isLogging(112);

        if (isLogging)
        	logger.entry(112, "getAllForPortlet()", portlet);
        if (portlet == null)
            throw new IllegalArgumentException();

        final ServletDefinition servletDefinition = ServletRegistry.getInstance().getServletDefinition(portlet.getObjectID());

        if (servletDefinition == null)
            throw new IllegalArgumentException();

        try
        {
            // The permission is checked on the web application that owns the servlet, and failing
            // it returns before the display filter runs, so no single definition of that module is
            // shown.
            if (!acControl.hasPermission(acPrincipal, acControl.getWebModulePermissionFactory().getViewWebModulePermissions(servletDefinition.getWebApplicationDefinition().getId())))
            {
            	if (isLogging)
            		logger.exit(112, "getAllForPortlet()", "no permission");
                return EmptyListModel.INSTANCE;
            }

            // The registry read and the display filter run here, once; the list maps what they
            // let through each time it is iterated.
            final List filtered = toList(acControl.filterResources(acPrincipal, ResourceType.PORTLET_DEFINITION, PortletRegistry.getInstance().getPortletDefinitionsOfServletDefinition(servletDefinition.getId()), acControl.getActionFactory().getDisplayResourceActions()));
            // The list keeps the stored registry definitions and calls mapObject on each one every
            // time it is iterated, so the list can be walked again and again without reading the
            // registry anew.
            return new MappedListModel()
            {
                protected Iterator getBaseIterator()
                {
                    return filtered.iterator();
                }

                protected Object mapObject(Object object)
                {
                    return PortletModelFactory.getPortletDefinition((PortletDefinition)object);
                }
            };
        }
        catch (AuthorizationDataException e)
        {
            // Carries the authorization failure's message code and arguments into a localized
            // model exception and keeps the cause.
            throw new NlsModelException(e.getMessageCode(), e.getMessageArguments(), e);
        }
    }

    /**
     * Returns the portlet-model definition for an ID, or null in any of these cases: the ID is not
     * of portlet-definition type, the registry has no such definition, the principal lacks the
     * view-information permission, or the permission check fails with an authorization error,
     * which is logged. It checks this single permission, not the display filter used by the lists.
     */
    public Object findByID(ObjectID oid)
    {
        final boolean isLogging = logger.isLogging(112);
        if (isLogging)
        	logger.entry(112, "findByID()", oid.toString());
        com.ibm.portal.portletmodel.PortletDefinition portletModelPortletDefinition = null;
        try
        {
            // IDs of any other resource type get null without a registry read.
            if (ResourceType.PORTLET_DEFINITION.equals(oid.getObjectType()))
            {
                PortletDefinition portletDefinition = PortletRegistry.getInstance().getPortletDefinition(oid);
                if (portletDefinition != null)
                {
                    boolean hasPermission = acControl.hasPermission(acPrincipal, acControl.getPortletDefinitionPermissionFactory().getViewPortletDefinitionInformationPermissions(oid));
                   
                   
                    if (isLogging)
                    	 logger.text(112, "findByID()", "hasPermission = " + hasPermission);
                    if (hasPermission)
                        portletModelPortletDefinition = PortletModelFactory.getPortletDefinition(portletDefinition);
                }
            }
        }
        catch (AuthorizationDataException e)
        {
            if (logger.isLogging(100))
            	logger.text(100, "findByID()", "Exception occurred", e);
        }

        if (isLogging)
        	logger.exit(112, "findByID()", portletModelPortletDefinition);
        return portletModelPortletDefinition;
    }

    /**
     * Deserializes the string into an ObjectID and delegates to findByID. A string that does not
     * deserialize is logged and gives null, the same result as a definition that is absent or not
     * visible.
     */
    public Object findByUniqueName(String uniqueName)
    {
        ObjectID oid = null;
        try
        {
            oid = IdentificationMgr.getIdentification().deserialize(uniqueName);
        }
        catch (SerializationException e)
        {
            if (logger.isLogging(100))
            	logger.text(100, "findByUniqueName()", "Exception occurred", e);
            return null;
        }
        return findByID(oid);
    }

    /**
     * Strict form of findByID: each of its null cases becomes an NlsObjectNotFoundException that
     * carries the requested type and ID. A caller therefore cannot tell a missing definition from
     * one it may not see.
     */
    public com.ibm.portal.portletmodel.PortletDefinition getPortletDefinition(ObjectID oid)
        throws ModelException, DataException, ObjectNotFoundException
    {
        com.ibm.portal.portletmodel.PortletDefinition ret = (com.ibm.portal.portletmodel.PortletDefinition)findByID(oid);
        if (ret == null)
            throw new NlsObjectNotFoundException(PortletContainerMessages.NOTFOUND_2, new Object[] {
                com.ibm.portal.portletmodel.PortletDefinition.class, oid
            });
        return ret;
    }

    /**
     * Iterates the definitions of the whole portal that pass the display filter. Each call to next
     * takes one element from the filtered iterator and converts it at that point.
     */
    public Iterator iterator()
        throws ModelException
    {
        try
        {
            final Iterator filtered = acControl.filterResources(acPrincipal, ResourceType.PORTLET_DEFINITION, PortletRegistry.getInstance().getPortletDefinitions(), acControl.getActionFactory().getDisplayResourceActions());
            return new Iterator()
            {
                

                public final boolean hasNext()
                {
                    return filtered.hasNext();
                }

                public final Object next()
                {
                    return PortletModelFactory.getPortletDefinition((PortletDefinition)filtered.next());
                }

                public final void remove()
                {
                    // The result is read-only; removing through it is refused instead of reaching
                    // the registry.
                    throw new UnsupportedOperationException();
                }

            };
        }
        catch (AuthorizationDataException e)
        {
            throw new NlsModelException(e.getMessageCode(), e.getMessageArguments(), e);
        }
    }

    /**
     * The portlet definitions of the portal that the principal may see (the display filter of
     * {@link #iterator()}), as the object model holds them.
     */
    private List<PortletDefinition> visibleDefinitions() throws ModelException
    {
        try
        {
            // Drains the filtered iterator into a list, so the searches below can loop over it
            // with for-each and cast each element to the object-model type.
            return toList(acControl.filterResources(acPrincipal, ResourceType.PORTLET_DEFINITION, PortletRegistry.getInstance().getPortletDefinitions(), acControl.getActionFactory().getDisplayResourceActions()));
        }
        catch (AuthorizationDataException e)
        {
            throw new NlsModelException(e.getMessageCode(), e.getMessageArguments(), e);
        }
    }

    /**
     * Copies an iterator's elements into a new ArrayList in iteration order; an exhausted iterator
     * gives an empty list. Used where the result must be walked more than once or with for-each.
     */
    private static List toList(Iterator it)
    {
        final List result = new ArrayList();
        while (it.hasNext())
            result.add(it.next());
        return result;
    }

    /** The visible definitions created or last modified before or after a date. */
    private ListModel findByDate(Date date, boolean created, boolean after)
    {
        // Backs all four time-stamp finders. The created flag picks the creation stamp over the
        // last-modified stamp, and the after flag picks Date.after over Date.before. Both tests
        // are strict: with a date of 10:00, stamps of 09:59, 10:00 and 10:01 put 10:01 in the
        // after list and 09:59 in the before list, and 10:00 in neither. A definition without the
        // chosen stamp is skipped.
        final List result = new ArrayList();
        try
        {
            for (PortletDefinition pd : visibleDefinitions())
            {
                final Date d = created ? pd.getCreated() : pd.getLastModified();
                if (d != null && (after ? d.after(date) : d.before(date)))
                    result.add(PortletModelFactory.getPortletDefinition(pd));
            }
        }
        catch (ModelException e)
        {
            // The time stamp finders declare no exception: as findByID, an authorization failure
            // is logged and nothing is found.
            if (logger.isLogging(100))
            	logger.text(100, "findByDate()", "Exception occurred", e);
        }
        // After a logged failure the list built so far is returned, which is empty when the set of
        // visible definitions could not be read.
        return ListModelHelper.from(result);
    }

    public ListModel findAllCreatedAfter(Date date)
    {
        // Creation stamp strictly after the date.
        return findByDate(date, true, true);
    }

    public ListModel findAllCreatedBefore(Date date)
    {
        // Creation stamp strictly before the date.
        return findByDate(date, true, false);
    }

    public ListModel findAllModifiedAfter(Date date)
    {
        // Last-modified stamp strictly after the date.
        return findByDate(date, false, true);
    }

    public ListModel findAllModifiedBefore(Date date)
    {
        // Last-modified stamp strictly before the date.
        return findByDate(date, false, false);
    }

    /**
     * The visible definitions that the portal provides to remote consumers (WSRP).
     */
    public ListModel findAllProvided() throws ModelException, DataException
    {
        final List result = new ArrayList();
        for (PortletDefinition pd : visibleDefinitions())
        {
            // A definition counts only if its object also provides a portlet descriptor and that
            // descriptor's WSP-provided flag is set; any other definition is left out.
            if (pd instanceof PortletDescriptorProvider && ((PortletDescriptorProvider) pd).getPortletDescriptor().isWspProvided())
                result.add(PortletModelFactory.getPortletDefinition(pd));
        }
        return ListModelHelper.from(result);
    }

    /**
     * The visible definitions of remote portlets (those whose portlet is a WSRP proxy).
     */
    public ListModel findAllRemote() throws ModelException, DataException
    {
        final List result = new ArrayList();
        for (PortletDefinition pd : visibleDefinitions())
        {
            // Whether a definition is remote is decided by the type of the servlet definition it
            // belongs to, not by the portlet definition itself.
            if (pd.getServletDefinition() instanceof WsrpProxyServletDefinition)
                result.add(PortletModelFactory.getPortletDefinition(pd));
        }
        return ListModelHelper.from(result);
    }

    /**
     * No definition of this portal wraps an iWidget (no portlet records an iWidget's URL), so
     * none is found.
     */
    public ListModel getAllForIWidgetURL(String iWidgetURL) throws ModelException, DataException
    {
        return ListModelHelper.emptyList();
    }

    /**
     * See {@link #getAllForIWidgetURL(String)}.
     */
    public ListModel getAllForIWidgetURL(String iWidgetURL, ObjectID oid) throws ModelException, DataException
    {
        return ListModelHelper.emptyList();
    }

    /**
     * See {@link #getAllForIWidgetURL(String)}.
     */
    public ListModel getAllForIWidgetURI(URI iWidgetURI) throws ModelException, DataException
    {
        return ListModelHelper.emptyList();
    }

    /** The visible definitions with their title or description matching the term, in the locales they match. */
    private Map findLocalized(SearchPattern pattern, String term, Iterable locales, boolean title) throws ModelException
    {
        // Shared by the title and description searches. The finder is built once from the pattern,
        // term, locales and field flag, then asked for the locales in which each visible
        // definition matches. A null answer means no match and leaves the definition out. The
        // LinkedHashMap keeps the order of the visible set.
        final LocalizedLocatorFinder<com.ibm.portal.portletmodel.PortletDefinition> finder =
            new LocalizedLocatorFinder<com.ibm.portal.portletmodel.PortletDefinition>(pattern, term, locales, title);
        final Map result = new LinkedHashMap();
        for (PortletDefinition pd : visibleDefinitions())
        {
            final com.ibm.portal.portletmodel.PortletDefinition def = PortletModelFactory.getPortletDefinition(pd);
            final Iterable<Locale> matching = finder.getMatchingLocales(def);
            if (matching != null)
                result.put(def, matching);
        }
        return result;
    }

    public Map findByTitle(SearchPattern pattern, String term, Iterable locales) throws ModelException
    {
        // Title search, with each matching definition mapped to the locales it matches in.
        return findLocalized(pattern, term, locales, true);
    }

    public Map findByDescription(SearchPattern pattern, String term, Iterable locales) throws ModelException
    {
        // Description search, with the same result shape as the title search.
        return findLocalized(pattern, term, locales, false);
    }

    /**
     * The visible definitions whose keywords match the term in one of the locales (compared in
     * lower case of each locale, as titles and descriptions), with the locales they match in.
     */
    public Map findByKeyword(SearchPattern pattern, String term, Iterable locales) throws ModelException
    {
        final Map result = new LinkedHashMap();
        for (PortletDefinition pd : visibleDefinitions())
        {
            final com.ibm.portal.portletmodel.PortletDefinition def = PortletModelFactory.getPortletDefinition(pd);
            List<Locale> matching = null;
            // Each element of locales is cast to Locale, so the iterable has to hold only Locale
            // objects.
            for (Object o : locales)
            {
                final Locale loc = (Locale) o;
                final String keywords = def.getKeywords(loc);
                // Both sides are lower-cased with the same locale, so case does not matter. For
                // example, keywords "News Feed" and term "feed" under CONTAINS become "news feed"
                // and "feed" and match. A locale without keywords is skipped.
                if (keywords != null && matches(pattern, keywords.toLowerCase(loc), term.toLowerCase(loc)))
                {
                    // The locale list is created only on the first match, so a definition that
                    // matches in no locale stays null and is left out of the map.
                    if (matching == null)
                        matching = new ArrayList<Locale>(3);
                    matching.add(loc);
                }
            }
            if (matching != null)
                result.put(def, matching);
        }
        return result;
    }

    /**
     * The visible definitions whose unique name matches the term.
     */
    public IterableListModel findByUniqueNamePattern(SearchPattern pattern, String term) throws ModelException
    {
        final List result = new ArrayList();
        for (PortletDefinition pd : visibleDefinitions())
        {
            // Unlike the keyword search, this comparison is case-sensitive, and a definition with
            // no unique name never matches.
            final String uniqueName = pd.getId().getUniqueName();
            if (uniqueName != null && matches(pattern, uniqueName, term))
                result.add(PortletModelFactory.getPortletDefinition(pd));
        }
        return ListModelHelper.from(result);
    }

    /**
     * STARTSWITH tests for a prefix and CONTAINS for a substring; any other pattern value matches
     * nothing.
     */
    private static boolean matches(SearchPattern pattern, String text, String term)
    {
        switch (pattern)
        {
        case STARTSWITH:
            return text.startsWith(term);
        case CONTAINS:
            return text.contains(term);
        }
        return false;
    }

    public Locator getLocator()
    {
        // Returning the instance itself means finder calls on the locator run the methods of this
        // class against the same principal.
        return this;
    }

}
