/*
 * Writes one JSON object for a single navigation node into the JSP output: its serialized ID,
 * locale, localized title, privacy flag, node type, an optional list of role names, an optional
 * layout URL, a children array and the requested metadata values. The container first calls
 * setPageContext, which resolves the request's navigation model and localized context and, for
 * client-side rendering, sets up the POC service, URL factory and URI builder; the attribute
 * setters then fill in the node and options. doStartTag looks up the node and streams the JSON
 * through writePriming, and doEndTag returns the attributes to their defaults. The JNDI homes, the
 * identification service, the JSON factory and the role types are cached in static fields on first
 * use and shared by every tag instance.
 */
package com.ibm.wps.engine.tags;

import com.ibm.portal.Identifiable;
import com.ibm.portal.MetaData;
import com.ibm.portal.MetaDataProvider;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.ac.AccessControlEnvironment;
import com.ibm.portal.ac.AccessControlHome;
import com.ibm.portal.ac.AccessControlRuntimeModel;
import com.ibm.portal.ac.data.RoleType;
import com.ibm.portal.ac.exception.AccessControlException;
import com.ibm.portal.ac.exception.SystemException;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.model.ContentMetaDataModelHome;
import com.ibm.portal.model.LocalizedContext;
import com.ibm.portal.model.NavigationModelHome;
import com.ibm.portal.model.NavigationSelectionModelHome;
import com.ibm.portal.model.PortalLocalizedContextHome;
import com.ibm.portal.model.PrivacyInformationProvider;
import com.ibm.portal.navigation.NavigationModel;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.resolver.PocURL;
import com.ibm.portal.resolver.accessors.url.PocURLFactory;
import com.ibm.portal.resolver.helper.eclipse.Platform;
import com.ibm.portal.resolver.service.CorPocServiceHome;
import com.ibm.portal.resolver.service.PocService;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.streaming.json.DefaultJsonContentHandler;
import com.ibm.portal.streaming.json.JSONHandlerFactory;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.model.impl.MetaDataHelper;
import com.ibm.wps.services.identification.Identification;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.state.utils.URIBuilder;
import com.ibm.wps.util.LocaleUtils;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.Writer;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Locale;
import java.util.Map;
import java.util.SortedSet;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * JSP tag that writes JSON priming information for a navigation node.
 */
public class NavigationNodePrimingTag extends TagSupport
{
    private static final String COPYRIGHT = 
        "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " + 
        "(C) Copyright Example Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, " + 
        "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp." ;

    private static final long serialVersionUID = 700L;

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(NavigationNodePrimingTag.class);

    /**
     * Cached metadata model home, filled on first call of getContentMetaDataModelHome and then
     * reused by all tag instances.
     */
    public static ContentMetaDataModelHome cmdmHome;
    private static NavigationModelHome nmHome;
    private static NavigationSelectionModelHome nsmHome;
    /**
     * Navigation model of the current request, set in setPageContext; doStartTag relies on it
     * being set before it runs.
     */
    private NavigationModel<NavigationNode> nm;
    private static JSONHandlerFactory jsonHandlerFct;
    private static Identification idSvc;
    private static PortalLocalizedContextHome locCtxHome;
    /**
     * Localized context of the current page context, set in setPageContext and used to pick the
     * node's title and its locale.
     */
    private LocalizedContext locCtx;
    private static CorPocServiceHome pocServiceHome;
    private static AccessControlHome accessControlHome;
    /**
     * Every role type known to access control, cached once a non-null set has been read; while it
     * stays null, each role lookup tries again.
     */
    private static SortedSet<RoleType> allRoleTypes;

    /**
     * IWidget/ClientSideRendering
     */
    private PocService pocService;
    /**
     * URL factory and URI builder are only set by initClientSideRendering, so getLayoutURL can
     * only run when the page is client-side rendered.
     */
    private PocURLFactory urlFct;
    private URIBuilder uriBuilder;
    /**
     * Parameters
     */
    private ObjectID navigationNodeID;
    /**
     * Kept in serialized form as well, so it can be written as the JSON "id" without serializing
     * the ObjectID again.
     */
    private String sNavigationNodeID;
 
    /**
     * Tag state
     */
    private boolean isInFailState = false;
    /**
     * Metadata keys to print in the "metadata" object; null means the object is written empty.
     */
    private Iterable<String> metaDataKeys;
    /**
     * When false, nm.hasChildren is not called and the children array is always written empty.
     */
    private boolean considerChildren = true;
    /**
     * When true, a "roles" array is written for non-transient nodes.
     */
    private boolean includeRoles = false;

    /**
     * Resets the custom attributes and ends the tag.
     */
    public int doEndTag() throws JspException
    {
        final boolean isLoggingEnabled = LOGGER.isLogging(112);
        if (isLoggingEnabled)
            LOGGER.entry(112, "doEndTag");

        // Reset comes before super.doEndTag so that a reused handler starts the next use with
        // default options and no fail state left over from this one.
        resetCustomAttributes();

        final int result = super.doEndTag();

        if (isLoggingEnabled)
            LOGGER.exit(112, "doEndTag",result);

        return result;
    }

    /**
     * Starts writing of json.
     */
    public int doStartTag() throws JspException
    {
        final boolean isLoggingEnabled = LOGGER.isLogging(112);
        if (isLoggingEnabled)
            LOGGER.entry(112, "doStartTag");
        
        // The body is skipped in every case; all output comes from writePriming.
        final int result = SKIP_BODY;
        // The fail state is set by setNavigationNode when the ID could not be deserialized, so no
        // lookup is attempted and nothing is written.
        if (! isInFailState)
        {
            try
            {
                // Look up node by id
                final NavigationNode node = this.nm.getLocator().findByID(this.navigationNodeID);
                // An unknown ID writes nothing at all, and the page gets no JSON for this tag.
                if (node != null)
                {
                    // The content handler writes straight to the JSP writer, so anything streamed
                    // before a failure stays in the page output.
                    writePriming(this.getJSONHandlerFactory().createJsonContentHandler(this.pageContext.getOut()), this.nm, node, 
                                 this.sNavigationNodeID, this.locCtx, this.metaDataKeys, this.considerChildren, this.includeRoles, this.pageContext);
                }
                else if (isLoggingEnabled)
                {
                    LOGGER.text(112, "doStartTag", "The node with ID [{0}] was not found in the NavigationModel", new Object [] {this.navigationNodeID});
                }
            }
            catch (ModelException me)
            {
                // Model and other failures are logged and not passed on, so the page keeps
                // rendering without this node's JSON.
                LOGGER.message(100, "doStartTag", EngineMessages.ERROR_CREATE_URL_0, me);
            }
            catch (Throwable t)
            {
                LOGGER.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, t);
            }
        }
        if (isLoggingEnabled)
            LOGGER.exit(112, "doStartTag", result);

        return result;
    }


    /**
     * Streams the node as one JSON document whose members come in a fixed order: id, locale,
     * title, isPrivate, roles (optional), type, layoutURL (optional), children and metadata. The
     * title and the locale are taken from the same localized-title entry, so the locale names the
     * language the title is actually in.
     */
    private void writePriming(DefaultJsonContentHandler bhd, NavigationModel<NavigationNode> nm, 
                              NavigationNode node, String sNodeID, LocalizedContext locCtx,
                              Iterable<String> metaDataKeys, boolean withChildren, 
                              boolean includeRoles, PageContext tagPageContext) 
    throws  IOException, ObjectNotFoundException, ModelException, URISyntaxException, 
            NamingException, SerializationException, StateException, SystemException, AccessControlException
    {
        final boolean isLoggingEnabled = LOGGER.isLogging(112);
        if (isLoggingEnabled)
            LOGGER.entry(112, "writePriming", new Object[] {bhd, nm, node, sNodeID, locCtx, metaDataKeys, withChildren, includeRoles});

        final Map.Entry<Locale, String> lt = locCtx.getLocalizedTitle(node);
        final Locale locale = lt.getKey();
        final String title = lt.getValue();
        // Nodes without privacy information count as not private.
        final boolean isPrivate = isPrivate(node);
        
        final ContentNode cNode = node.getContentNode();
        // The type comes from the content node behind the navigation node, not from the navigation
        // node itself.
        final String nodeType = cNode.getContentNodeType().toString();

        // If considerChildren is false, hasChildren is forced to true, so no placeholder child is
        // written below. Example: considerChildren=false gives "children":[];
        // considerChildren=true with a leaf node gives "children":[{}].
        final boolean hasChildren = withChildren ? nm.hasChildren(node) : true;

        MetaData metadata;
        // Nodes that do not provide metadata get an empty metadata object, so the key loop below
        // finds no values.
        if (node instanceof MetaDataProvider)
            metadata = ((MetaDataProvider) node).getMetaData();
        else
            metadata = MetaDataHelper.EMPTY;

        bhd.startDocument();

        bhd.startObject();
        
        bhd.jsonMember("id", sNodeID);
        bhd.jsonMember("locale", LocaleUtils.toStringForISO639(locale));
        bhd.jsonMember("title", title);
        bhd.jsonMember("isPrivate", isPrivate);
        // The roles member sits between isPrivate and type in the object.
        if(includeRoles)
        	writeACAllowedAccess(bhd, node);
        bhd.jsonMember("type", nodeType);

        // add layout URL
        String sContentNodeID;
        // When the navigation node and the content node have the same ObjectID, the serialized
        // string already in hand is reused; otherwise the content node's ID is serialized on its
        // own.
        if (node.getObjectID().equals(cNode.getObjectID()))
        {
            sContentNodeID = sNodeID;
        }
        else
        {
            // serialize the ObjectID of the content node
            sContentNodeID = getIdentification().serialize(cNode.getObjectID());
        }

	//If iwidget is the chosen render type, obtain the pre-built layout URL
	if(isClientSideRendered(tagPageContext))
        {
        	// The layout URL is written in pieces: the handler opens the string, getLayoutURL
        	// writes the URL text straight to the handler's writer, and then the string is closed.
        	// This check gets the same answer as the one in setPageContext because the render type
        	// is stored in the request the first time.
        	bhd.startMember("layoutURL");
        	bhd.startString();
        	getLayoutURL(sContentNodeID, tagPageContext, bhd.getWriter());
        	bhd.endString();
        	bhd.endMember();
        } 

        // The children array holds at most one empty placeholder object and never real child
        // nodes.
        bhd.startMember("children");
        bhd.startArray();

        // output a single dummy child element if hasChildren returns false
        if (! hasChildren)
        {
            bhd.startObject();
            bhd.endObject();
        }

        bhd.endArray();
        bhd.endMember();

        // metadata
        bhd.startMember("metadata");
        bhd.startObject();
        // Keys with no value are left out. Each value is cast to String, so a metadata value of
        // any other type throws a ClassCastException, which doStartTag logs.
        if (metaDataKeys != null)
        {
            for (String key : metaDataKeys)
            {
                final String value = (String) metadata.getValue(key);
                if (value != null)
                    bhd.jsonMember(key, value);
            }
        }        
        bhd.endObject();
        bhd.endMember();
        
        bhd.endObject();

        bhd.endDocument();
        if (isLoggingEnabled)
            LOGGER.exit(112, "writePriming");
    }

    /**
     * Writes the access control information
     *
     * @param bhd     Json Response Writer
     * @param identifiable the resource to check roles
     * @throws NamingException 
     * @throws IOException 
     * @throws AccessControlException 
     * @throws SystemException 
     */
    private void writeACAllowedAccess(DefaultJsonContentHandler bhd, Identifiable identifiable) throws SystemException, AccessControlException, IOException, NamingException
    {
        final boolean isLoggingEnabled = LOGGER.isLogging(112);
        if (isLoggingEnabled)
            LOGGER.entry(112, "writeACAllowedAccess", new Object[] {identifiable});

        // Transient resources get no "roles" member at all, not even an empty one.
        if(idSvc.isTransient(identifiable.getObjectID()))
        {
            if (isLoggingEnabled)
                LOGGER.text(112, "writeACAllowedAccess", "Resource is transient, ignore.");            
        }
        else
        {
            // The runtime model answers, for this resource, which role types the current user
            // holds.
            AccessControlRuntimeModel acModel = getAccessControlHome().getAccessControlRuntimeModel(identifiable);
    
            //compute AllRolesTypes
            SortedSet<RoleType> allRolesTypes = getAllRolesTypes();
    
            // If the role types cannot be read, the "roles" member is left out instead of being
            // written empty.
            if(allRolesTypes != null)
            {        
                bhd.startMember("roles");
                bhd.startArray();
    
                // Roles are written in the order of the sorted set, and only the role types the
                // user holds are listed. Example: of three role types where the user holds two,
                // the array holds those two names.
                for(RoleType roleType:allRolesTypes)
                {
                    if (acModel.hasPermission(roleType))
                    {
                        final String roleName = roleType.getName();
                        assert StringUtils.isStringNonEmpty(roleName);               
                        if (isLoggingEnabled)
                            LOGGER.text(112, "writeACAllowedAccess" ,"User has permission to : {0}", new Object[] {roleName});
                        bhd.jsonString(roleName);
                    }
                }
                bhd.endArray();
                bhd.endMember();
            }
            else if(isLoggingEnabled)
            {
                LOGGER.text(112, "writeACAllowedAccess", "AllRolesTypes not available., ignore.");
            }
        }

        if (isLoggingEnabled)
            LOGGER.exit(112, "writeACAllowedAccess");
    }

    private static boolean isPrivate(NavigationNode node)
    {
        Boolean privacyInfo = (node instanceof PrivacyInformationProvider) ? ((PrivacyInformationProvider) node).isPrivate() : null;
        // A missing or null privacy value yields false.
        return (privacyInfo != null) ? privacyInfo.booleanValue() : false;
    }

    /**
     * Releases resources.
     */
    public void release()
    {
        // The POC service is disposed here so that it does not outlive the handler; the URL
        // factory and builder are cleared with it because they came from it.
        super.release();
        
        // dispose PocService
        if (this.pocService != null)
        {
            this.pocService.dispose();
            this.pocService = null;
        }
        this.urlFct = null;
        this.uriBuilder = null;
    }

    /**
     * Resets all custom attributes.
     */
    public void resetCustomAttributes()
    {
        // Attributes go back to their defaults: no node, no fail state, no metadata keys, children
        // considered, roles left out.
        this.navigationNodeID = null;
        this.sNavigationNodeID = null;

        this.isInFailState = false;

        this.metaDataKeys = null;
        this.considerChildren = true;
        this.includeRoles = false;
    }

    /**
     * Set whether roles should be included in the priming.
     *
     * @param includeRoles boolean value.
     */
    public final void setIncludeRoles(boolean includeRoles)
    {
        final boolean isLoggingEnabled = LOGGER.isLogging(112);
        if (isLoggingEnabled)
            LOGGER.entry(112, "setIncludeRoles", includeRoles);
        
        this.includeRoles = includeRoles;
        
        if (isLoggingEnabled)
            LOGGER.exit(112, "setIncludeRoles");
        
    }

    /**
     * Sets the serialized form of the navigation nodes ID.
     *
     * @param sNavigationNodeID serialized form of the navigation nodes ID.
     */
    public final void setNavigationNode(String sNavigationNodeID)
    {
        final boolean isLoggingEnabled = LOGGER.isLogging(112);
        if (isLoggingEnabled)
            LOGGER.entry(112, "setNavigationNode", sNavigationNodeID);
        
        this.sNavigationNodeID = sNavigationNodeID;

        try
        {
            // A successful deserialize replaces the ID; on failure the field keeps whatever it
            // held before, which after doEndTag has reset it is null.
            this.navigationNodeID = getIdentification().deserialize(sNavigationNodeID);
        }
        catch (SerializationException se) // un-deserializable node ID
        {
            if (isLoggingEnabled)
                LOGGER.text(112, "setNavigationNode", "Could not deserialize [{0}]", new Object [] {sNavigationNodeID}, se);
        }
        // A null ID marks the tag as failed, so doStartTag writes nothing.
        if (this.navigationNodeID == null)
        {
            this.isInFailState = true; 
        }
        
        if (isLoggingEnabled)
            LOGGER.exit(112, "setNavigationNode");
        
    }

    /**
     * Sets the metadata that should be delivered with the node.
     *
     * Supported are either one single property of type String, a String array
     * or an Iterable of String. Each call replaces the previously set keys.
     *
     * @param keys The metadata keys that are expected in the priming response.
     */
    public final void setMetaData(Object keys)
    {
        final boolean isLoggingEnabled = LOGGER.isLogging(112);
        if (isLoggingEnabled)
            LOGGER.entry(112, "setMetaData", new Object[] {keys});

        // Checked in order Iterable, String[], String; a null argument or an unsupported type
        // leaves the keys set by an earlier call unchanged.
        if (keys instanceof Iterable<?>)
        {
            // The element type is not checked here; a non-String element fails only when the loop
            // in writePriming reads it.
            this.metaDataKeys = (Iterable<String>) keys;
        }
        else if(keys instanceof String[])
        {
            // Example: new String[]{"a","b"} becomes a two-element list, so writePriming looks up
            // "a" and then "b".
            this.metaDataKeys = ListModelHelper.from((String[]) keys);
        }
        else if (keys instanceof String)
        {
            this.metaDataKeys = ListModelHelper.singletonListModel((String) keys);
        }
        else if (keys != null)
        {
            // An unsupported type is only logged, and the previous keys stay in use.
            if (LOGGER.isLogging(101))
                LOGGER.text(101, "setMetaData", "The type [{0}] is not supported, use String[], Collection<String> or String", new Object[] {keys.getClass().getName()});
        }
        
        if (isLoggingEnabled)
            LOGGER.exit(112, "setMetaData", metaDataKeys);
        
    }

    /**
     * Sets the value whether priming information should be sent for the children, too.
     * Default value is true.
     *
     * @param considerChildren
     */
    public final void setConsiderChildren(boolean considerChildren)
    {
        final boolean isLoggingEnabled = LOGGER.isLogging(112);
        if (isLoggingEnabled)
            LOGGER.entry(112, "setConsiderChildren", considerChildren);
        
        this.considerChildren = considerChildren;
        
        if (isLoggingEnabled)
            LOGGER.exit(112, "setConsiderChildren");
        
    }

    /**
     * Reads the request and the response from this.pageContext, so super.setPageContext must have
     * run first.
     */
    private final NavigationModel<NavigationNode> getNavigationModel() throws ModelException, NamingException
    {
        HttpServletRequest r = (HttpServletRequest) this.pageContext.getRequest();
        HttpServletResponse s = (HttpServletResponse) this.pageContext.getResponse();

        NavigationModelHome home = getNavigationModelHome();
        // The model returned is bound to this request and response pair.
        return home.getNavigationModelProvider().getNavigationModel(r, s);
    }

    private NavigationModelHome getNavigationModelHome() throws NamingException
    {
        final boolean isLoggingEnabled = LOGGER.isLogging(112);
        if (isLoggingEnabled)
            LOGGER.entry(112, "getNavigationModelHome");

        // First call looks the home up in JNDI and caches it for all instances; later calls reuse
        // it.
        if (nmHome == null)
            nmHome = (NavigationModelHome) new InitialContext().lookup("portal:service/model/NavigationModel");

        if (isLoggingEnabled)
            LOGGER.exit(112, "getNavigationModelHome", nmHome);

        return nmHome;
    }

    /**
     * Looks up NavigationSelectionModelHome in the JNDI namespace and caches it.
     *
     * @return An instance of NavigationSelectionModelHome
     * @throws NamingException Thrown if an error occurs.
     */
    protected NavigationSelectionModelHome getNavigationSelectionModelHome() throws NamingException
    {
        final boolean isLoggingEnabled = LOGGER.isLogging(112);
        if (isLoggingEnabled)
            LOGGER.entry(112, "getNavigationSelectionModelHome");

        if (nsmHome == null)
            nsmHome = (NavigationSelectionModelHome) new InitialContext().lookup("portal:service/model/NavigationSelectionModel");

        if (isLoggingEnabled)
            LOGGER.exit(112, "getNavigationSelectionModelHome", nsmHome);

        return nsmHome;
    }    

    /**
     * Returns a ContentMetaDataModelHome instance
     */
    private final ContentMetaDataModelHome getContentMetaDataModelHome() throws NamingException
    {
        final boolean isLoggingEnabled = LOGGER.isLogging(112);
        if (isLoggingEnabled)
            LOGGER.entry(112, "getContentMetaDataModelHome");

        // Same lazy JNDI caching as the other homes; the field is public and static, so the cached
        // value is shared by every instance.
        if (cmdmHome == null)
            cmdmHome = (ContentMetaDataModelHome) new InitialContext().lookup("portal:service/model/ContentMetaDataModel");

        if (isLoggingEnabled)
            LOGGER.exit(112, "getContentMetaDataModelHome", cmdmHome);

        return cmdmHome;
    }

    /**
     * Lazy initialization of JSONHandlerFactory
     */
    private JSONHandlerFactory getJSONHandlerFactory() throws IOException
    {
        final boolean isLoggingEnabled = LOGGER.isLogging(112);
        if (isLoggingEnabled)
            LOGGER.entry(112, "getJSONHandlerFactory");
        
        // Created reflectively through Platform.createInstance the first time and then shared.
        if (jsonHandlerFct == null)
            jsonHandlerFct = (JSONHandlerFactory)Platform.createInstance("com.ibm.portal.streaming.json.JSONHandlerFactory", "com.ibm.wps.streaming.json.JSONHandlerFactory", "class");

        if (isLoggingEnabled)
            LOGGER.exit(112, "getJSONHandlerFactory", jsonHandlerFct);

        return jsonHandlerFct;
    }

    /**
     * Looked up once in JNDI and cached statically like the other homes.
     */
    private PortalLocalizedContextHome getLocalizedContextHome() throws NamingException
    {
        final boolean isLoggingEnabled = LOGGER.isLogging(112);
        if (isLoggingEnabled)
            LOGGER.entry(112, "getLocalizedContextHome");
        
        if (locCtxHome == null)
            locCtxHome = (PortalLocalizedContextHome)new InitialContext().lookup("portal:service/model/PortalLocalizedContextHome");

        if (isLoggingEnabled)
            LOGGER.exit(112, "getLocalizedContextHome", locCtxHome);

        return locCtxHome;
    }

    /**
     * Returns a handle to CORPocService Home
     *
     * @return handle to CORPocService Home
     * @throws NamingException 
     */
    private static CorPocServiceHome getCorPocServiceHome() throws NamingException
    {
        final boolean isLoggingEnabled = LOGGER.isLogging(112);
        if (isLoggingEnabled)
            LOGGER.entry(112, "getCorPocServiceHome");
        
        // Cached after the first JNDI lookup; initClientSideRendering gets a new POC service from
        // it for each page context.
        if(pocServiceHome == null)
        {
            pocServiceHome = (CorPocServiceHome)new InitialContext().lookup("portal:service/resolver/CorPocServiceHome");          
        }
        if (isLoggingEnabled)
            LOGGER.exit(112, "getCorPocServiceHome", pocServiceHome);

        return pocServiceHome;
    }

    /**
     * Looks up AccessControlHome in the JNDI namespace and caches it.
     *
     * @return An instance of AccessControlHome
     * @throws NamingException Thrown if an error occurs.
     */
    private static AccessControlHome getAccessControlHome() throws NamingException
    {
        final boolean isLoggingEnabled = LOGGER.isLogging(112);
        if (isLoggingEnabled)
            LOGGER.entry(112, "getAccessControlHome");
        
        if(accessControlHome == null)
        {
            accessControlHome = (AccessControlHome) new InitialContext().lookup("portal:service/accesscontrol/home");
        }

        if (isLoggingEnabled)
            LOGGER.exit(112, "getAccessControlHome", accessControlHome);
        return accessControlHome;
    }

    /**
     * Reads the role types through the access control environment. A null home or environment
     * leaves the cache empty and returns null, which writeACAllowedAccess handles by leaving out
     * the roles.
     */
    private static SortedSet<RoleType> getAllRolesTypes() throws SystemException, AccessControlException, NamingException
    {
        final boolean isLoggingEnabled = LOGGER.isLogging(112);
        if (isLoggingEnabled)
            LOGGER.entry(112, "getAllRolesTypes");
        
        // A non-null result is kept for all later calls; a null result is looked up again on the
        // next call.
        if(allRoleTypes == null)
        {
            AccessControlHome ach = getAccessControlHome();
            if(ach != null)
            {
                AccessControlEnvironment e = ach.getAccessControlEnvironment();

                if(e != null)
                {
                    allRoleTypes = e.getAllRoleTypes();
                }
                else if(isLoggingEnabled)
                {
                    LOGGER.text(112, "getAllRolesTypes", "AccessControlEnvironment not available.");
                }
            }
            else if(isLoggingEnabled)
            {
                LOGGER.text(112, "getAllRolesTypes", "AccessControlHome not available.");
            }
        }

        if (isLoggingEnabled)
            LOGGER.exit(112, "getAllRolesTypes", allRoleTypes);

        return allRoleTypes;
    }

    /**
     * Fetched from IdentificationMgr on first use; writeACAllowedAccess reads idSvc directly and
     * relies on an earlier call of this method, such as the one in setNavigationNode, having
     * filled it.
     */
    private static Identification getIdentification()
    {
        if (idSvc == null)
            idSvc = IdentificationMgr.getIdentification();

        return idSvc;
    }

    /**
     * Writes out a valid layout URL including the oID of the 
     * resource that needs to be rendered.
     *
     * @param serializedID the serialized oID
     * @param pageContext
     * @param w output writer
     */
    private void getLayoutURL(String serializedID, PageContext pageContext, Writer w)
    throws URISyntaxException, NamingException , IOException, StateException
    {
        final boolean isLoggingEnabled = LOGGER.isLogging(112);
        if (isLoggingEnabled)
            LOGGER.entry(112, "getLayoutURL", new Object[]{serializedID, pageContext, w});        

        // Builds a URI with scheme "lm" that carries the serialized ID as its "oid" parameter.
        String uri = uriBuilder.assembleURI("lm", "oid", serializedID);

        if (isLoggingEnabled)
            LOGGER.text(112, "getLayoutURL", "layoutURI:[{0}] ", new Object[]{uri});

        // The POC service turns the text into a URI, and the URL factory wraps it in a
        // late-binding URL.
        URI compUri = pocService.createURI(uri);
        PocURL outUrl = urlFct.newURL(PocURLFactory.LATE_BINDING);
        outUrl.setURI(compUri);
        String outUri = null;
        
        // The string form is built only for the exit log and is taken before writeDispose is
        // called.
        if (isLoggingEnabled)
            outUri = outUrl.toString();

        // Writes the URL text straight into the JSON string the caller has opened.
        outUrl.writeDispose(w);

        if (isLoggingEnabled)
            LOGGER.exit(112, "getLayoutURL", outUri);
    }

    /**
     * Get the currently selected navigation node's ContentNode
     *
     * @param pageContext the page context
     * @return the Content node
     * @throws ModelException
     * @throws NamingException 
     */
    protected ContentNode getCurrentContentNode(PageContext pageContext) throws ModelException, NamingException
    {
        NavigationSelectionModelHome nsmHome = getNavigationSelectionModelHome();
        // Uses the node selected in the request, not the node being primed, so the render type
        // depends on the current page.
        NavigationNode navigationNode = (NavigationNode) nsmHome.getNavigationSelectionModelProvider()
                    .getNavigationSelectionModel(pageContext.getRequest(), pageContext.getResponse()).getSelectedNode();

        return navigationNode.getContentNode();
    }

    /**
     * Returns true if the resource bound to the given page context is iwidget rendered.
     *
     * @param pageContext the pageContext that is bound to the resource rendered on the client.
     * @return true if the resource is iwidget rendered.
     * @throws ModelException 
     * @throws NamingException 
     */
    protected boolean isClientSideRendered(PageContext pageContext) throws ModelException, NamingException
    {
        final boolean isLoggingEnabled = LOGGER.isLogging(112);
        if (isLoggingEnabled)
            LOGGER.entry(112, "isClientSideRendered", new Object[]{pageContext});

        boolean isCSRender = false; 
        // The request attribute holds the render type, so only the first call in a request reads
        // the metadata model.
        String renderMode = (String) pageContext.getAttribute("com.ibm.portal.rendertype", PageContext.REQUEST_SCOPE);
        if(renderMode != null)
        {
            // Only the exact value "iwidget" means client-side rendering; any other stored value
            // gives false.
            if(renderMode.equals("iwidget"))
                isCSRender = true;

            if (isLoggingEnabled)
                LOGGER.text(112, "isClientSideRendered", "Found render mode in PageContext:[{0}] ", new Object[]{renderMode});
        }
        else
        {
            // The PageContext has not yet been set with the render mode
            // We use  ContentMetaDataModel to look this up
    
           ContentNode node = getCurrentContentNode(pageContext);
    
           ContentMetaDataModelHome cmdmHome = getContentMetaDataModelHome();
        
           final MetaData md = cmdmHome.getContentMetaDataModelProvider()
                              .getContentMetaDataModel(pageContext.getRequest(), pageContext.getResponse()).getMetaData(node);
           // Read from the selected content node's metadata under the same key as the request
           // attribute.
           renderMode = (String)md.getValue("com.ibm.portal.rendertype");
    
           if(renderMode != null && renderMode.equals("iwidget")) 
           {
               // Storing the result makes later calls in this request, such as the one in
               // writePriming, give the same answer without another lookup. Example: metadata
               // value "iwidget" stores "iwidget" and returns true.
               pageContext.setAttribute("com.ibm.portal.rendertype", "iwidget", PageContext.REQUEST_SCOPE);
               isCSRender = true;
               if (isLoggingEnabled)
                   LOGGER.text(112, "isClientSideRendered", "Setting render mode into PageContext:[{0}] ", new Object[]{"iwidget" });
           }
           else
           {
               // A missing or different metadata value stores "default", so the next call returns
               // false straight from the request.
               pageContext.setAttribute("com.ibm.portal.rendertype", "default", PageContext.REQUEST_SCOPE);
               if (isLoggingEnabled)
                   LOGGER.text(112, "isClientSideRendered", "Setting render mode into PageContext:[{0}] ", new Object[]{"default" });
           }
        }

        if (isLoggingEnabled)
            LOGGER.exit(112, "isClientSideRendered", isCSRender);
        return isCSRender;
      }

    /**
     * These package-level setters replace the statically cached services, so later getters return
     * the given instance without a JNDI lookup.
     */
    static void setJSONHandlerFactory(JSONHandlerFactory jsonHandlerFct)
    {
        NavigationNodePrimingTag.jsonHandlerFct = jsonHandlerFct;
    }

    static void setNavigationModelHome(NavigationModelHome nmHome)
    {
        NavigationNodePrimingTag.nmHome = nmHome;
    }

    static void setContentMetaDataModelHome(ContentMetaDataModelHome cmdmHome)
    {
        NavigationNodePrimingTag.cmdmHome = cmdmHome;
    }

    static void setNavigationSelectionModelHome(NavigationSelectionModelHome nsmHome)
    {
        NavigationNodePrimingTag.nsmHome = nsmHome;
    }

    static void setLocalizedContextHome(PortalLocalizedContextHome locCtxHome)
    {
        NavigationNodePrimingTag.locCtxHome = locCtxHome;
    }

    static void setIdentification(Identification idSvc)
    {
        NavigationNodePrimingTag.idSvc = idSvc;
    }

    /**
     * Needs this.pageContext to be set, because the POC service is obtained for it.
     */
    void initClientSideRendering() throws StateException, NamingException
    {
        // The PocService is bound to this tag's page context and is disposed in release or when
        // the tag is bound to another page context.
        if (this.pocService != null)
        {
            this.pocService.dispose();
            this.pocService = null;
        }
        pocService = getCorPocServiceHome().getCorPocService(this.pageContext);
        assert (pocService != null);

        // The URL factory comes from the service that was just obtained, so the two are disposed
        // of or replaced together.
        this.urlFct = this.pocService.getURLFactory();
        assert (this.urlFct != null);

        // A new builder is made for each page context, and getLayoutURL uses it to assemble the
        // layout URI.
        this.uriBuilder = new URIBuilder();
        assert(this.uriBuilder != null);
    }

    /**
     * The container calls this before the attribute setters and doStartTag, so the model, the
     * localized context and the client-side rendering objects are ready when the tag runs.
     */
    public void setPageContext(PageContext pageContext)
    {
        final boolean isLoggingEnabled = LOGGER.isLogging(112);
        if (isLoggingEnabled)
            LOGGER.entry(112, "setPageContext", new Object[] {pageContext, this});

        // Must run first: getNavigationModel and initClientSideRendering read this.pageContext.
        super.setPageContext(pageContext);

        // cache the URLFactory obtained from the PocService
        try
        {
            // The render type is decided here and stored in the request, and writePriming later
            // checks it again before it uses the client-side rendering objects.
            if(isClientSideRendered(pageContext))
            {
                initClientSideRendering();
            }
            this.nm = getNavigationModel();
            assert (this.nm != null);

            // get the LCH instance
            this.locCtx = getLocalizedContextHome().getLocalizedContext((pageContext));
            assert (this.locCtx != null);
        }
        catch (StateException se)
        {
            // setPageContext cannot throw checked exceptions, so each lookup failure is wrapped in
            // a RuntimeException and reaches the JSP container.
            throw new RuntimeException(se);
        }
        catch (NamingException ne)
        {
            throw new RuntimeException(ne);
        }
        catch (ModelException me)
        {
            throw new RuntimeException(me);
        }
        
        
        if (isLoggingEnabled)
            LOGGER.exit(112, "setPageContext");
        
    }
}
