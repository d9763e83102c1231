package com.ibm.wps.command.composition;

import com.ibm.portal.ObjectID;
import com.ibm.portal.events.PageAdministrationEventListener;
import com.ibm.portal.puma.User;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.datastore.ComponentInstanceHome;
import com.ibm.wps.datastore.LinkPageInstanceToPortletDescriptorHome;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.datastore.PageInstanceHome;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletDescriptorHome;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.PortletInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.SkinDescriptor;
import com.ibm.wps.datastore.SkinDescriptorHome;
import com.ibm.wps.datastore.ThemeDescriptor;
import com.ibm.wps.datastore.ThemeDescriptorHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.definition.ServletDefinition;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.registry.ServletRegistry;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ListenerConverter;
import com.ibm.wps.util.ObjectIDUtils;
import com.ibm.wps.util.StringUtils;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * <p>This class provides functions used by command objects which
 * modify or retrieve the composition of pages and portlets.</p>
 *
 * <p>This abstract command implements common functions such as
 * user and access control handling and data store lookups.</p>
 *
 * <p>The methods in this class wrap the data store access and report
 * missing objects and backend errors as command exceptions.</p>
 */
public abstract class AbstractCustomizerCommand extends AbstractCommand {

    private static final String COPYRIGHT="Licensed Materials - Property of IBM, "
    +"5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All "
    +"Rights reserved. US Government Users Restricted Rights - Use, duplication or "
    +"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * The logger is keyed on the runtime class, so subclasses log under their own name.
     */
    private final Logger logger = LogManager.getLogManager().getLogger(this.getClass());
    
    
    /**
     * The new ID of the new page. The value is valid just after a successful
     * execution of the command. Otherwise the value is null.
     */
    protected ObjectID iNewLayerID = null;

    /**
     * The user requesting this command. It is required by
     * <code>execute</code>.
     */
    private User iUser = null;

    /**
     * The ACPrincipal requesting this command. It is initialized on-first-call
     * fashion from the User above.
     */
    private ACPrincipal iACUser = null;

    /**
     * The page administration event listener which we use to trigger
     * our event.
     */
    protected PageAdministrationEventListener listener = (PageAdministrationEventListener) 
        EventBroker.getTrigger( PageAdministrationEventListener.class   );

    /**
     * The access control for this application, reference to the working unit.
     */
    private static AccessControl iAC = null;

    /**
     * The PageInstanceHome. It is initialized on-demand by its getter.
     */
    private PageInstanceHome iPageInstanceHome;

    /**
     * The PortletInstanceHome. It is initialized on-demand by its getter.
     */
    private PortletInstanceHome iPortletInstanceHome;

    /**
     * The ComponentInstanceHome. It is initialized on-demand by its getter.
     */
    private ComponentInstanceHome iComponentInstanceHome;

    /**
     * The LinkPageInstanceToPortletDescriptorHome. It is
     * initialized on-demand by its getter.
     */
    private LinkPageInstanceToPortletDescriptorHome iLinkPageInstanceToPortletDescriptorHome;

    // constants

    private static final int ORDINAL_SKIPVAL = 100;

    // marks that no ordinal has been found yet
    private static final int NOT_SET = -9;

    // constructor

    /**
     * The default constructor. It creates an empty instance of the command.
     * The user could use setters for initialization.
     */
    protected AbstractCustomizerCommand() {
        super();
        ACManager.getAccessControl();
    }

    // overriden methods

    /**
     * This method executes this command. It is overriden base class methods.
     * It validates the common parameter.
     *
     * @throws CommandException The user parameter is missing.
     */
    public void execute()
    throws CommandException {
        // This is the only check made here. Subclasses are expected to call super.execute() to get
        // the user validation.
        if (getUser() == null) {
            throwMissingParameterException(FrameworkCommandMessages.MISSING_INPUT_PARAMETER_2,
                                           new Object[] {"AbstractCustomizerCommand", "User"});
        }
    }

    /**
     * This method resets the protected instance data.
     * It is overriden base class methods.
     */
    public void reset() {
        super.reset();
        // Only the result ID is cleared. The user and the cached AC principal survive a reset.
        iNewLayerID = null;

    }

    /**
     * The setter of the input parameter 'User'.
     * The <code>null</code> should not be used as a parameter
     * value.
     *
     * @param aUser The user requesting this command.
     */
    public void setUser(User aUser) {
        iUser = aUser;
        // Changing the user must drop the cached principal. Otherwise getACUser would keep
        // answering for the previous user.
        resetACUser();
    }

    /**
     * The getter of the input parameter 'User'.
     * If the parameter has not been set to a nonnull value,
     * the method may return <code>null</code>.
     *
     * @return The Portal user.
     */
    public User getUser() {
        return iUser;
    }

    /**
     * This getter provides an ACPrincipal representation of the user requesting
     * this command. Naturally, the primary instance datum remains the Portal
     * user (<code>getUser</code> method). The ACPrincipal is initialized
     * on-first-call fashion. If the user attached is <code>null</code>,
     * this AC principal represents anonymous user.
     *
     * @return The Access Control principal representing the user for the Access
     * Control services. If the user attached is <code>null</code>,
     * this AC principal represents anonymous user.
     */
    public ACPrincipal getACUser() {
        // The principal is built once and reused until setUser or resetACUser clears it. With no
        // user set, it is the anonymous principal, and that choice stays cached even if a user is
        // set later by other means than setUser.
        if (iACUser == null) {
            if (getUser() == null) {
                iACUser = getAC().getAnonymousUser();
            }
            else {
                iACUser = getAC().createPrincipal(getUser());
            }
        }
        return iACUser;
    }

    /**
     * This method resets AC user representation when the Portal User is
     * changed. It is called from the method <code>setUser</code>.
     */
    public void resetACUser() {
        iACUser = null;
    }

    /**
     * The static getter of the singleton AC component. It can be used
     * by any command.
     *
     * @return The automatically initialized acces control.
     */
    public static AccessControl getAC() {
        // The access control is held in a static field, so it is shared by all commands. It is not
        // synchronized; concurrent first calls may each fetch it, and the last write wins.
        if (iAC == null) {
            iAC = ACManager.getAccessControl();
        }
        return iAC;
    }

    /**
     * The static setter of the singleton AC component.
     *
     * @param aAC The access control to be set.
     */
    protected static void setAC(AccessControl aAC) {
        // This replaces the access control for every command instance, not only this one. Setting
        // null makes the next getAC fetch it again from ACManager.
        iAC = aAC;
    }

    /**
     * This method checks if this command possesses the requested permission
     * over the requested object.
     *
     * @param aPerCol The permission collection consisting of requested
     *                permissions.
     */
    public boolean hasPermission(PermissionCollection aPerCol)
    throws CommandException {
        try {
            return getAC().hasPermission(getACUser(), aPerCol);
        }
        catch (AuthorizationDataException e) {
            // Authorization backend errors become command failures. The false below is what
            // callers see only if the helper returns.
            throwCommandFailedException(CommandMessages.EXCEPTION_1,
                                        new Object[] {"AbstractCustomizerCommand"}, e);
            return false;
        }
    }

    /**
     * This method checks if the given user has got a modify permission
     * over the given object (Portal node).
     *
     * @param oid The node whose permissions are queried.
     * @return True if the node has associated the modify permissions.
     */
    protected boolean hasModifyPermission(ObjectID oid)
    throws CommandException {
        return hasPermission(getAC().getNodePermissionFactory().getModifyNodePermissions(oid));
    }

    /**
     * This method checks if the given user has got a personalize permission
     * for the given object (Portal node).
     *
     * @param oid The node whose permissions are queried.
     * @return True if the node has associated the personalize permissions.
     */
    protected boolean hasPersonalizePermission(ObjectID oid)
    throws CommandException {
        // A null node gives false without asking access control. hasModifyPermission has no such
        // guard and passes the OID on as is.
        if (oid == null) {
            // no node given, so there is nothing to personalize
            return false;
        }

        return hasPermission(getAC().getNodePermissionFactory()
                             .getCreateImplicitlyDerivedNodePermissions(oid));
    }

    /**
     * This method checks the preconditions for calling execute method.
     *
     * @return True if the initialization is valid and execute may be called.
     */
    public boolean isReadyToCallExecute() {
        // This class adds only the user requirement. The base class part is fixed to true here.
        boolean superValue = true;
        boolean thisClassValue = getUser() != null;

        return superValue && thisClassValue;
    }

    /**
     * Provides one missing parameter.
     *
     * @return The one missing parameter as a String or
     *         <code>null</code>, if all the parameters are set properly.
     */
    protected String getMissingParameter() {
        // Only the user is checked, so null means the user is set.
        if (getUser() == null) {
            return "User";
        }
        return null;
    }

    /**
     * This method tells whether a new layer ID has been set.
     *
     * @return <code>true</code> if a new layer ID is set,
     *         <code>false</code> otherwise.
     */
    public boolean getNewCompositionCreated() {
        // Reports only whether a subclass has stored a new layer ID since the last reset.
        if (iNewLayerID == null) {
            return false;
        }
        else {
            return true;
        }
    }

    /**
     * This method returns the ObjectKey of the newly created composition.
     *
     * @return The newly created composition node Object key.
     */
    public ObjectKey getCurrentCompositionKey() {
        return ObjectKey.getObjectKey(iNewLayerID);
    }

    /**
     * This method writes an informative message that the command has been used
     * to the logging facility.
     *
     * @param aString Any additional message describing the command
     *                parameters. It is appended after the user ID.
     */
    protected void traceCommandUsage(String aString) {
        // When level 111 is enabled, the message reads the user's ID, so a user must be set before
        // this is called.
        if (logger.isLogging(111)) {
            logger.text(111,
                        "traceCommandUsage", "Given Parameters for " +
                        StringUtils.nameOf(this.getClass()) +
                        ": User='" + getUser().getId() + "'; " + aString);
        }
    }

    // protected methods (used by subclasses)

    /**
     * This method retrieves the ComponentInstanceHome instance on-demand manner.
     *
     * @return The home of component instances.
     *
     * @exception DataBackendException Any low-level error.
     */
    protected ComponentInstanceHome getComponentInstanceHome()
    throws DataBackendException {
        // The home is looked up once per command instance and kept for later calls. Its Class
        // object is shared through the static cache.
        if (iComponentInstanceHome == null) {
            iComponentInstanceHome = (ComponentInstanceHome) ResourceHomeFactory
                                     .getResourceHome(ComponentInstanceHome.class, null);
        }
        return iComponentInstanceHome;
    }

    /**
     * The setter of the ComponentInstanceHome instance.
     *
     * @param aNewHome The component home.
     */
    private void setComponentInstanceHome(ComponentInstanceHome aNewHome) {
        iComponentInstanceHome = aNewHome;
    }

    /**
     * This method retrieves the PortletInstanceHome instance on-demand manner.
     *
     * @return The home of portlet instances.
     *
     * @exception DataBackendException Any low-level error.
     */
    protected PortletInstanceHome getPortletInstanceHome()
    throws DataBackendException {
        if (iPortletInstanceHome == null) {
            iPortletInstanceHome = (PortletInstanceHome) ResourceHomeFactory
                                   .getResourceHome(PortletInstanceHome.class, null);
        }
        return iPortletInstanceHome;
    }

    /**
     * The setter of the PortletInstanceHome instance.
     *
     * @param aNewHome The portlet home.
     */
    private void setPortletInstanceHome(PortletInstanceHome aNewHome) {
        iPortletInstanceHome = aNewHome;
    }

    /**
     * This method retrieves the PageInstanceHome instance on-demand manner.
     *
     * @return The home of page instances.
     *
     * @exception DataBackendException Any low-level error.
     */
    protected PageInstanceHome getPageInstanceHome()
    throws DataBackendException {
        if (iPageInstanceHome == null) {
            iPageInstanceHome = (PageInstanceHome) ResourceHomeFactory.getResourceHome(
            		PageInstanceHome.class, null);
        }
        return iPageInstanceHome;
    }

    /**
     * The setter of the PageInstanceHome instance.
     *
     * @param aNewHome The page home.
     */
    private void setPageInstanceHome(PageInstanceHome aNewHome) {
        iPageInstanceHome = aNewHome;
    }

    /**
     * This method retrieves the LinkPageInstanceToPortletDescriptorHome
     * instance on-demand manner.
     *
     * @return The home of page instance to portlet descriptor links.
     *
     * @exception DataBackendException Any low-level error.
     */
    protected LinkPageInstanceToPortletDescriptorHome getLinkPageInstanceToPortletDescriptorHome()
    throws DataBackendException {
        if (iLinkPageInstanceToPortletDescriptorHome == null) {
            iLinkPageInstanceToPortletDescriptorHome = (LinkPageInstanceToPortletDescriptorHome)
                                                       ResourceHomeFactory
                                                       .getResourceHome(LinkPageInstanceToPortletDescriptorHome.class, null);
        }
        return iLinkPageInstanceToPortletDescriptorHome;
    }

    /**
     * The setter of the LinkPageInstanceToPortletDescriptorHome
     * instance.
     *
     * @param aNewHome The link home.
     */
    private void setLinkPageInstanceToPortletDepscriptorHome(LinkPageInstanceToPortletDescriptorHome aNewHome) {
        iLinkPageInstanceToPortletDescriptorHome = aNewHome;
    }

    /**
     * This method retrieves PageInstance from its OID from DB.
     *
     * @param aOid The OID of the page instance (layer).
     * @return The page instance corresponding to the input OID.
     */
    protected PageInstance getPageInstance(ObjectID aOid)
    throws CommandException {
        try {
            PageInstance pi = (PageInstance) getPageInstanceHome().find(aOid);
            // A missing page becomes a descriptor-not-found exception that carries the dumped OID,
            // not a null return.
            if (pi == null) {
                throwDescriptorNotFoundException(FrameworkCommandMessages.OBJECT_NOT_FOUND_3,
                                                 new Object[] {"AbstractCustomizerCommand",
                                                               ObjectIDUtils.dump(aOid),
                                                               "PageInstance"});
            }
            return pi;
        }
        catch (DataBackendException e) {
            // Backend errors are wrapped as command failures with the original exception as cause.
            // The null below is returned only if the helper returns.
            throwCommandFailedException(FrameworkCommandMessages.BACKEND_1,
                                        new Object[] {"AbstractCustomizerCommand"}, e);
            return null;
        }
    }

    /**
     * This method retrieves the top-layer page for a give layer OID.
     *
     * @param aObjectID The object ID someone wants to find the root for.
     * @return The top-level node's object ID.
     *
     * @throws CommandException Unspecified data access error.
     */
    protected ObjectID getRootPageID(ObjectID aObjectID)
    throws CommandException {
        // One lookup is made per ancestor until a page with no parent is reached. That page's ID
        // is returned. A missing ancestor ends the walk with getPageInstance's not-found
        // exception.
        PageInstance pi = getPageInstance(aObjectID);
        if (pi.getParentObjectID() == null) {
            return aObjectID;
        }
        else {
            return getRootPageID(pi.getParentObjectID());
        }
    }

    /**
     * This method retrieves ComponentInstance from its OID from DB.
     *
     * @param aOid The OID of the component instance.
     * @return The component instance corresponding to the input OID.
     */
    protected ComponentInstance getComponentInstance(ObjectID aOid)
    throws CommandException {
        try {
            ComponentInstance ci =
                                   getComponentInstanceHome().find(aOid);
            if (ci == null) {
                throwDescriptorNotFoundException(FrameworkCommandMessages.OBJECT_NOT_FOUND_3,
                                                 new Object[] {"AbstractCustomizerCommand",
                                                               ObjectIDUtils.dump(aOid),
                                                               "ComponentInstance"});
            }
            return ci;
        }
        catch (DataBackendException e) {
            throwCommandFailedException(FrameworkCommandMessages.BACKEND_1,
                                        new Object[] {"AbstractCustomizerCommand"}, e);
            return null;
        }
    }

    /**
     * <p>This method retrieves ComponentInstance from its OID from DB.
     * If the componentOID is an implicit object, an attempt is made to find
     * a corresponding explicit object.
     * </p>
     * <p>If an explicit object instance of a given implicit object is found,
     * then it is returned. Otherwise the object instance corresponding to
     * <code>aComponentOID</code> is returned.
     * </p>
     * <p>If <code>aPage</code> is an implicit or explicit page, and a ComponentInstance
     * replacing <code>aComponentOid</code> exists on the
     * <code>aPage</code>, then that ComponentInstance is returned.
     * </p>
     * @param aPage The layer of which an explicit component instance is desired.
     *
     * @param aComponentOid The OID of the (implicit) component instance.
     *        This value <b>cannot</b> be null.
     *
     * @return The component instance corresponding to the input OID
     * with, if possible an explicit ComponentInstance in preference to an implicit one.
     */
    protected ComponentInstance findComponentInstance(PageInstance aPage, ObjectID aComponentOid)
    throws CommandException {
        try {
            ComponentInstance ci = null;

            // Only implicit or explicit pages are scanned for a component that replaces the given
            // one. Other pages go straight to a lookup by aComponentOid.
            if (aPage.isImplicit() || aPage.isExplicit()) {
                // explicit PageInstances may also have explicit ComponentInstances replacing implicit ones
                Iterator iter = getComponentInstanceHome().findByPageInstance(aPage)
                                .iterator();

                // search for a ComponentInstance replacing the one of the given aComponentOid
                while (iter.hasNext() && (ci == null)) {
                    ComponentInstance candidate = (ComponentInstance) iter.next();

                    // aComponentOid is dereferenced here and must not be null. A candidate with no
                    // replace ID never matches, because equals(null) is false.
                    if (aComponentOid.equals(candidate.getReplaceObjectID())) {
                        ci = candidate;
                    }
                }
            }

            // In the fallback, find may return null. Unlike getComponentInstance(ObjectID), this
            // method returns that null instead of reporting the object as not found.
            if (ci == null) {
                ci = getComponentInstanceHome().find(aComponentOid);
            }

            return ci;
        }
        catch (DataBackendException e) {
            throwCommandFailedException(FrameworkCommandMessages.BACKEND_1,
                                        new Object[] {"AbstractCustomizerCommand"}, e);
            return null;
        }
    }

    /**
     * This method retrieves the first of probably many ComponentInstances from
     * its contained PortletInstance from DB.
     *
     * @param pi The PortletInstance whose Component(s) are desired.
     *
     * @return The component instance corresponding to the input
     *         PortletInstance.
     */
    protected ComponentInstance getComponentInstance(PortletInstance pi)
    throws CommandException {
        try {
            Iterator iter = getComponentInstanceHome().findByPortletInstance(pi)
                            .iterator();

            // Only the first component returned by the home is used. Which one that is depends on
            // the order the home delivers them in.
            if (iter.hasNext()) {
                return (ComponentInstance) iter.next();
            }
            else {
                // An empty result is reported through the command-failed path with a not-found
                // message, not through the descriptor-not-found path used by the OID lookups.
                throwCommandFailedException(FrameworkCommandMessages.OBJECT_NOT_FOUND_3,
                                            new Object[] {
                                                "AbstractCustomizerCommand",
                                                ObjectIDUtils.dump(pi.getObjectID()),
                                                "ComponentInstance"});
                return null;
            }
        }
        catch (DataBackendException e) {
            throwCommandFailedException(FrameworkCommandMessages.BACKEND_1,
                                        new Object[] {"AbstractCustomizerCommand"}, e);
            return null;
        }
    }

    /**
     * This method retrieves all ComponentInstances whose parent is aParent.
     *
     * @param aParent The Parent ComponentInstance whose children are wanted.
     *
     * @return a List of the children of aParent, an empty List if none are found
     */
    protected List getChildren(ComponentInstance aParent) throws CommandException {
        List lst = null;

        try {
            lst = getComponentInstanceHome().findChildren(aParent);

            // A null result from the home is turned into Collections.EMPTY_LIST, so callers can
            // iterate without a null check. That list is immutable, so callers must not add to it.
            if (lst == null) {
                lst = Collections.EMPTY_LIST;
            }

            return lst;
        }
        catch (DataBackendException e) {
            throwCommandFailedException(FrameworkCommandMessages.BACKEND_1,
                                        new Object[] { "AbstractCustomizerCommand" }, e);
        }

        // Reached only if the failure helper returns instead of throwing. Callers then get null,
        // not an empty list.
        return null;
    }

    /**
     * This method retrieves PortletDescriptor from its OID from DB.
     *
     * @param aObjectID The OID of the portlet descriptor.
     * @return The portlet descriptor corresponding to the input OID.
     */
    protected PortletDescriptor getPortletDescriptor(ObjectID aObjectID)
    throws CommandException {
        try {
            // This home is fetched on every call and not kept in an instance field, unlike the
            // page, portlet and component homes.
            PortletDescriptorHome home = (PortletDescriptorHome)
                                         ResourceHomeFactory.getResourceHome(PortletDescriptorHome.class,
                                                     null);
            PortletDescriptor pd = (PortletDescriptor) home.find(aObjectID);
            if (pd == null) {
                throwDescriptorNotFoundException(FrameworkCommandMessages.OBJECT_NOT_FOUND_3,
                                                 new Object[] {"AbstractCustomizerCommand",
                                                               ObjectIDUtils.dump(aObjectID),
                                                               "PortletDescriptor"});
            }
            return pd;
        }
        catch (DataBackendException e) {
            throwCommandFailedException(FrameworkCommandMessages.BACKEND_1,
                                        new Object[] {"AbstractCustomizerCommand"}, e);
            return null;
        }
    }

    /**
     * This method retrieves PortletInstance from its ComponentInstance from DB.
     *
     * @param aComponentInstance The component instance of interest
     *
     * @return The portlet instance corresponding to the input
     *         ComponentInstance.
     */
    protected PortletInstance getPortletInstance(ComponentInstance aComponentInstance)
    throws CommandException {
        try {
            // No null check is made here: whatever the home returns, including null, goes straight
            // to the caller.
            return getPortletInstanceHome()
                                 .findByComponentInstance(aComponentInstance);
        }
        catch (DataBackendException e) {
            throwCommandFailedException(FrameworkCommandMessages.BACKEND_1,
                                        new Object[] {"AbstractCustomizerCommand"}, e);
            return null;
        }
    }

    /**
     * This method retrieves PortletInstance from its OID from DB.
     *
     * @param aOid The OID of the portlet instance.
     * @return The portlet instance corresponding to the input OID.
     */
    protected PortletInstance getPortletInstance(ObjectID aOid)
    throws CommandException {
        try {
            PortletInstance pi = (PortletInstance) getPortletInstanceHome().find(aOid);
            if (pi == null) {
                throwDescriptorNotFoundException(FrameworkCommandMessages.OBJECT_NOT_FOUND_3,
                                                 new Object[] {"AbstractCustomizerCommand",
                                                               ObjectIDUtils.dump(aOid),
                                                               "PortletInstance"});
            }
            return pi;
        }
        catch (DataBackendException e) {
            throwCommandFailedException(FrameworkCommandMessages.BACKEND_1,
                                        new Object[] {"AbstractCustomizerCommand"}, e);
            return null;
        }
    }

    /**
     * This method retrieves SkinDescriptor from its OID from DB.
     *
     * @param aObjectID The OID of skin descriptor.
     * @return The skin descriptor corresponding to the input OID.
     */
    protected SkinDescriptor getSkinDescriptor(ObjectID aObjectID)
    throws CommandException {
        try {
            SkinDescriptorHome home = (SkinDescriptorHome)
                                      ResourceHomeFactory.getResourceHome(SkinDescriptorHome.class,
                                                  null);
            SkinDescriptor sd = home.find(aObjectID);
            if (sd == null) {
                throwDescriptorNotFoundException(FrameworkCommandMessages.OBJECT_NOT_FOUND_3,
                                                 new Object[] {"AbstractCustomizerCommand",
                                                               ObjectIDUtils.dump(aObjectID),
                                                               "SkinDescriptor"});
            }
            return sd;
        }
        catch (DataBackendException e) {
            throwCommandFailedException(FrameworkCommandMessages.BACKEND_1,
                                        new Object[] {"AbstractCustomizerCommand"}, e);
            return null;
        }
    }

    /**
     * This method retrieves ThemeDescriptor from its OID from DB.
     *
     * @param aObjectID The OID of theme descriptor.
     * @return The theme descriptor corresponding to the input OID.
     */
    protected ThemeDescriptor getThemeDescriptor(ObjectID aObjectID)
    throws CommandException {
        try {
            ThemeDescriptorHome home = (ThemeDescriptorHome)
                                       ResourceHomeFactory.getResourceHome(ThemeDescriptorHome.class,
                                                   null);
            ThemeDescriptor td = home.find(aObjectID);
            if (td == null) {
                throwDescriptorNotFoundException(FrameworkCommandMessages.OBJECT_NOT_FOUND_3,
                                                 new Object[] {"AbstractCustomizerCommand",
                                                               ObjectIDUtils.dump(aObjectID),
                                                               "ThemeDescriptor"});
            }
            return td;
        }
        catch (DataBackendException e) {
            throwCommandFailedException(FrameworkCommandMessages.BACKEND_1,
                                        new Object[] {"AbstractCustomizerCommand"}, e);
            return null;
        }
    }

    /**
     * This method calculates the ordinal for adding a child page
     * under a parent. The ordinal will be calculated to follow
     * the children of the parent such that this new page would appear
     * to follow its last sibling within an aggregation of children.
     *
     * @param aPage The parent page to which to add child.
     * @return The ordinal number of the page.
     */
    protected int calculateOrdinal(PageInstance aPage)
    throws CommandException {
        int maxOrdinal = NOT_SET;

        try {
            aPage.getObjectID();

            Iterator iter =
                getPageInstanceHome().findContentChildren(aPage).iterator();

            while (iter.hasNext()) {
                PageInstance elem = (PageInstance) iter.next();
                int ordinal = elem.getOrdinal();
                // An ordinal of Integer.MAX_VALUE counts as 0 here, so it neither places the new
                // node after it nor overflows the addition below. For example, children with
                // ordinals 100, 200 and MAX_VALUE give 200 + 100 = 300. A single child with
                // MAX_VALUE gives 0 + 100 = 100.
                if (ordinal == Integer.MAX_VALUE) {
                    // the MAX value is treated as 0
                    ordinal = 0;
                }
                if (ordinal > maxOrdinal) {
                    maxOrdinal = ordinal;
                }
            }

            // No children means the new page gets ordinal 0. The same happens if every child's
            // ordinal is -9 or lower, because maxOrdinal then never rises above NOT_SET.
            if (maxOrdinal == NOT_SET) {
                return 0;
            }
        }
        catch (DataBackendException e) {
            throwCommandFailedException(FrameworkCommandMessages.BACKEND_1,
                                        new Object[] {"AbstractCustomizerCommand"}, e);
            return 0;
        }

        // The new page is placed ORDINAL_SKIPVAL after its highest sibling, which leaves room for
        // later inserts between them. For example, a maximum of 200 gives 300.
        return maxOrdinal + ORDINAL_SKIPVAL;
    }

    /**
     * This method calculates the ordinal for adding a child component
     * under a parent component. The ordinal will be calculated to follow
     * the children of the parent such that this new component would appear
     * to follow its last sibling within an aggregation of children.
     *
     * @param aParentComponent The parent component to which to add child.
     * @param aPage The page of the parent component.
     * @return The ordinal number of the component.
     */
    protected int calculateOrdinal(ComponentInstance aParentComponent, PageInstance aPage)
    throws CommandException {
        int maxOrdinal = NOT_SET;

        try {
            aParentComponent.getObjectID();

            Iterator iter =
                getComponentInstanceHome().findChildren(aParentComponent).iterator();

            while (iter.hasNext()) {
                ComponentInstance elem = (ComponentInstance) iter.next();
                int ordinal = elem.getOrdinal();
                // Same rule as for pages: MAX_VALUE counts as 0 when looking for the highest
                // sibling ordinal.
                if (ordinal == Integer.MAX_VALUE) {
                    // the MAX value is treated as 0
                    ordinal = 0;
                }
                if (ordinal > maxOrdinal) {
                    maxOrdinal = ordinal;
                }
            }

            // A parent with no children, or only children with ordinals of -9 or lower, yields 0
            // instead of NOT_SET + 100.
            if (maxOrdinal == NOT_SET) {
                return 0;
            }
        }
        catch (DataBackendException e) {
            throwCommandFailedException(FrameworkCommandMessages.BACKEND_1,
                                        new Object[] {"AbstractCustomizerCommand"}, e);
            return 0;
        }

        // Siblings 0 and 100 give 200. The page argument does not affect the result.
        return maxOrdinal + ORDINAL_SKIPVAL;
    }

    /**
     * This method tests whether a portlet of a shared application
     * can reuse an existing portlet instance on the given page.
     *
     * @param aPageInstance The page whose portlet instances are searched.
     * @param aPortletDescriptor The descriptor of the portlet for which the check is performed.
     * @return A portlet instance on the given page that belongs to the same
     *               application as the given PortletDescriptor and has a
     *               portlet descriptor set, or null if the application is not
     *               shared or no such instance exists.
     * @throws CommandException A portlet instance of the given PortletDescriptor
     *               already is on the page, or a data access error occurred.
     */
    protected PortletInstance searchSessionScopeID(PageInstance aPageInstance,
            PortletDescriptor aPortletDescriptor)
    throws CommandException {
        try {
            ServletDefinition servletDefinition = ServletRegistry.getInstance()
                                                  .getServletDefinition(aPortletDescriptor.getServletDescriptorObjectID());
            // Without a servlet definition the shared-application setting cannot be read, so this
            // case is treated like a non-shared application.
            if (servletDefinition == null) {
                return null;
            }
            // Non-shared applications never reuse an instance, so null means the caller must
            // create a new one.
            if (ListenerConverter.isSharedApplicationInstance(servletDefinition.getListeners()) == false) {
                return null;
            }
            else {
                ObjectID aPortletOid = aPortletDescriptor.getObjectID();
                ObjectID aAppOid = aPortletDescriptor.getApplicationDescriptorObjectID();

                PortletDescriptorHome pdHome = (PortletDescriptorHome)
                                               ResourceHomeFactory.getResourceHome(PortletDescriptorHome.class,
                                                           null);

                // Only portlet instances on the given page are searched. The same application on
                // other pages never causes a rejection or a reuse.
                Iterator iter = getPortletInstanceHome().findByPageInstances(Collections.singleton(aPageInstance)).iterator();
                while (iter.hasNext()) {
                    PortletInstance pi = (PortletInstance)iter.next();
                    PortletDescriptor pd = pdHome.findByPortletInstance(pi);
                    // The duplicate check runs before the application match, so a page that
                    // already holds this exact portlet is always rejected, even if a reusable
                    // instance of the same application would come first.
                    if (aPortletOid.equals(pd.getObjectID())) {
                        // the same portlet is already on the page
                        throwSharedApplicationException(FrameworkCommandMessages.CXSHAPP_2,
                                                        new Object[] {"AddPortletCommand.execute",
                                                                      aPortletOid});
                    }

                    // Only instances that belong to the same application and have a portlet
                    // descriptor ID set are reused. The first such instance in iteration order is
                    // returned, and any later ones are ignored.
                    if (aAppOid.equals(pd.getApplicationDescriptorObjectID())) {
                        if (pi.getPortletDescriptorObjectID() != null) {
                            // an existing PortletInstance of the same application can be re-used
                            return pi;
                        }
                    }
                }
            }
        }
        catch (DataBackendException e) {
            throwCommandFailedException(FrameworkCommandMessages.BACKEND_1,
                                        new Object[] {"AbstractCustomizerCommand"}, e);
        }
        // Reached when the page has no reusable instance of the application, or when the failure
        // helper returns instead of throwing.
        return null;
    }
    
}
