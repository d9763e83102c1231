/*
 * Adds a batch of portlets to one container control on a page. Callers feed portlet definition IDs
 * through the setters, call execute, then read the new portlet instance and control IDs from the
 * two getter lists. execute first validates the container and the user's permissions, may create a
 * layer, and checks the definitions against the allowed-portlet links of the page and its
 * ancestors. Only then does it call createPortlet for each definition. That method builds and
 * stores a portlet instance, has createNewComponent attach a control under the container, fires
 * events and registers a protected resource under the page.
 */
package com.ibm.wps.command.composition;

import com.ibm.portal.ObjectID;
import com.ibm.portal.events.ComponentAdministrationEventListener;
import com.ibm.portal.events.PageAdministrationEventListener;
import com.ibm.portal.events.PortletAdministrationEventListener;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.ac.CreateProtectedResourceCommand;
import com.ibm.wps.command.ac.QueryProtectedResourceCommand;
import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.datastore.LinkPageInstanceToPortletDescriptor;
import com.ibm.wps.datastore.LinkPageInstanceToPortletDescriptorHome;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.definition.PortletApplicationDefinition;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.registry.PortletRegistry;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectIDUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Creates portlet instance and control for each portlet definition oid
 * and inserts the control in a MultiEntryContainer control.
 */
public class AddPortletListCommand extends AbstractComponentCommand
{
    private final static String COPYRIGHT =
    "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, " +
    "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication " +
    "or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    /**
     * Every trace call in this class is guarded by isLogging, so trace strings and buffers are
     * only built when tracing is on.
     */
    private static final Logger trcLog = LogManager.getLogManager().getLogger(AddPortletListCommand.class);
    
    /** Class name of the PHB entity for portlet controls. */    
    public static final String CLASS_CONTROL_DESCRIPTOR = "com.ibm.wps.composition.elements.Control";
    
    /**
     * Input list of portlet definition ObjectIDs in insertion order; duplicates are kept, so a
     * definition added twice yields two portlet instances and two controls.
     */
    private List iPortletDescOIDList = new ArrayList(10);                                     
    /**
     * Filled by execute in the same order as the definition list, so entry i here belongs to the
     * control at entry i of iCompInstOIDList.
     */
    private List iPortletInstOIDList = new ArrayList(10);   
    private List iCompInstOIDList = new ArrayList(10);                                     

    /**
     * Fetched once per command object at construction; createPortlet fires its created event for
     * each new portlet instance.
     */
    PortletAdministrationEventListener portletAdminEventTrigger = (PortletAdministrationEventListener) EventBroker.getTrigger(PortletAdministrationEventListener.class);

    PageAdministrationEventListener pageAdminEventTrigger = (PageAdministrationEventListener) EventBroker.getTrigger(PageAdministrationEventListener.class);

    /**
     * @see com.ibm.wps.command.Command#isReadyToCallExecute()
     */
    public boolean isReadyToCallExecute()
    {
        // Adds no checks of its own; execute calls it before super.execute and fails with the
        // missing parameter name when it returns false.
        return super.isReadyToCallExecute();
    }
    
    /**
     * @see com.ibm.wps.command.Command#getMissingParameter()
     */
    protected String getMissingParameter()
    {
        return super.getMissingParameter();
    }    

    /**
     * Reset the result lists. 
     * @see com.ibm.wps.command.Command#reset()
     */    
    public void reset()
    {
        // Only the two result lists are replaced with fresh ones; lists handed out earlier by the
        // getters keep their old contents, and the private definition list is left as it is.
        super.reset();
        iPortletInstOIDList = new ArrayList(10);
        iCompInstOIDList = new ArrayList(10);         
    }
    
    /** 
     * Set the command's portlet definition OID to add the portlet definition 
     * after execution.
     * @param aOID The portlet definition's ObjectID to use for the command.  
     */    
    public void setPortletDefinitionOID(ObjectID aOID)
    {
        // A null ID is ignored without error; no duplicate check is made.
        if (aOID != null) {
            iPortletDescOIDList.add(aOID);
        }        
    }

    /** 
     * Set the command's portlet definition OIDs to add the portlet definitions 
     * after execution.
     * @param aOIDList The portlet definitions' ObjectIDs or ObjectKeys to use for the command.  
     */    
    public void setPortletDefinitionOIDList(List aOIDList)
    {
        // Accepts a mix of element types: an ObjectKey is unwrapped to its ObjectID, an ObjectID
        // is added as is, and nulls or any other type are skipped silently, so [key, null, "x",
        // oid] adds two IDs.
        if(aOIDList != null) {
            Iterator it = aOIDList.iterator();
            while(it.hasNext()) {
                Object obj = it.next();
                if(obj != null) {
                    if(obj instanceof ObjectKey) {
                        iPortletDescOIDList.add(((ObjectKey)obj).getObjectID());
                    }
                    else if(obj instanceof ObjectID) {
                        iPortletDescOIDList.add(obj);
                    }
                }
            }
        }        
    }
    /** 
     * Returns a List of OIDs of the newly created portlet instances.
     * @return List with new portlet instance OIDs.  
     */    
    public List getNewPortletInstOIDList()
    {
        // Returns the internal list itself, not a copy; it is empty before execute, and if a later
        // portlet fails it still holds the entries for the portlets created before that failure.
        return iPortletInstOIDList;
    }

    /** 
     * Returns a List of OIDs of the newly created component instances.
     * @return List with new component instance OIDs.  
     */    
    public List getNewCompInstOIDList()
    {
        return iCompInstOIDList;
    }

    /**
     * @see com.ibm.wps.command.Command#execute()
     */
    public void execute() throws CommandException
    {
        // The cast to ObjectID holds because both setters only ever add ObjectID values to the
        // definition list.
        if (trcLog.isLogging(111)) {
            trcLog.entry(111, "AddPortletListCommand.execute");
            StringBuffer buffer = new StringBuffer(1000);
            buffer.append("PortletDescOIDs: [");
            Iterator it = iPortletDescOIDList.iterator();
            while(it.hasNext()) {
                ObjectID oid = (ObjectID) it.next();
                buffer.append(ObjectIDUtils.dump(oid)).append(", ");
            }
            buffer.append("]");
            super.traceCommandUsage(buffer.toString());
        }
        if( isReadyToCallExecute() == false )
        {
            throwMissingParameterException(FrameworkCommandMessages.MISSING_INPUT_PARAMETER_2, new Object[] {"AddPortletListCommand", getMissingParameter()}); 
        }
        super.execute(); // Checks the parameters
        // Only containers whose descriptor is UnlayeredContainer or LayoutContainer are accepted;
        // anything else, such as a Control, fails with a message naming MultiEntryContainer as the
        // expected type.
        if ( !( ("UnlayeredContainer".equals(iComponentInstance.getComponentDescriptor())) || ("LayoutContainer".equals(iComponentInstance.getComponentDescriptor())) ))
        {
            throwCommandFailedException(FrameworkCommandMessages.INVALID_INPUT_PARAMETER_TYPE_3, new Object[] {"AddPortletListCommand","Component","MultiEntryContainer"});
        }
        // A container that has another container as a direct child is rejected, so portlets only
        // go into containers without nested containers.
        if ( hasContainerChild(iComponentInstance) )  {
            throwParameterException(FrameworkCommandMessages.CPNOMX_2, new Object[] {"AddPortletListCommand.execute", ObjectIDUtils.dump(iComponentInstance.getObjectID())});
        }
        try {
            // Starts false, takes the page resource's private flag if that resource exists, and
            // becomes true whenever a layer is created; every createPortlet call passes it on as
            // the private flag of the new protected resource.
            boolean isPagePrivate = false;            

            QueryProtectedResourceCommand queryCmd = new QueryProtectedResourceCommand();
            queryCmd.setResource(getACID(iPageInstance));
            queryCmd.setUser(getACUser());
            queryCmd.execute();
            if(queryCmd.exists())
            {
                isPagePrivate = queryCmd.isPrivate();
            }                


            // check if current user has MODIFY access to the multi-entry container
            ObjectID acOid = getACID(iComponentInstance);
            // Each definition is checked on its own against the container: either modify
            // permission or create-implicitly-derived permission suffices, and the first
            // definition lacking both aborts the command, with the message naming the container
            // but not the definition.
            Iterator it = iPortletDescOIDList.iterator();
            while ( it.hasNext() )
            {
                ObjectID pOid = (ObjectID)it.next();
                if ( (!hasPermission(getAC().getNodePermissionFactory().getModifyNodePermissions(acOid, pOid))) &&
                     (!hasPermission(getAC().getNodePermissionFactory().getCreateImplicitlyDerivedNodePermissions(acOid, pOid))) )
                {
                    throwMissingAccessRightsException(FrameworkCommandMessages.NO_PERMISSION_4, new Object[] {"AddPortletListCommand", getUser().getID(), ObjectIDUtils.dump(iComponentInstance.getObjectID()), ""});
                }
            }
            
            // we always require modify permissions on the top level resource
            if ( !hasModifyPermission(getInstanceRootACID(iComponentInstance)) )  {
                // maybe it is not really a protected resource?
                if(!isComponentModifiable(iComponentInstance.getObjectID())) {
                    // Reached only when the user lacks modify rights on the instance root and
                    // isComponentModifiable is false; the last message field calls
                    // isComponentModifiable again to choose between an empty string and
                    // NOT_MODIFIABLE.
                    throwMissingAccessRightsException(FrameworkCommandMessages.NO_PERMISSION_4,
                        new Object[] {"AddPortletListCommand", getUser().getID(), ObjectIDUtils.dump(iComponentInstance.getObjectID()), isComponentModifiable(iComponentInstance.getObjectID()) ? "" : "NOT_MODIFIABLE"});
                }
            }
            
            // without modify permission on the control a layer may be needed
            if ( !hasModifyPermission(getACID(iComponentInstance)) )  {
                // if the current composition is the instance's composition user may add stuff
                if ( iPageInstance.getObjectID().equals(iComponentInstance.getCompositionObjectID())  ) {
                    // create layer!
                    createLayer();
                    // Three outcomes without modify rights on the control: on the instance's own
                    // composition a layer is created; with modify rights on the page nothing
                    // changes and isPagePrivate keeps the queried value; otherwise a layer is
                    // created as well.
                    isPagePrivate = true;
                }
                else if ( hasModifyPermission(getACID(iPageInstance)) )  {
                    // user has on the current composition the right to modify stuff
                }
                else {
                    // to do this we have to create a copy:
                    createLayer();
                    isPagePrivate = true;
                }
            }

            // check if user is allowed to pick new portlet
            boolean allowed = false;
            // Holds the first definition that failed the check; it is used only in the error
            // message below.
            ObjectID portletNotAllowed = null;
            // A page with no parent skips all allowed-portlet checks; for any other page, a page
            // that itself allows all portlets also passes at once, even when an ancestor
            // restricts.
            if(iPageInstance.getParentObjectID() != null) {
                allowed = iPageInstance.allPortletsAllowed();
                if(!allowed) {
                    // Union of the linked definitions of this page and of each ancestor that
                    // restricts its portlets, built by collectAllAllowedPortlets.
                    Set allAllowedPortlets = new HashSet(100);
                    collectAllAllowedPortlets(iPageInstance, allAllowedPortlets);

                    Iterator it1 = iPortletDescOIDList.iterator();
                    while(it1.hasNext()) {
                        ObjectID poid = (ObjectID) it1.next();
                        boolean isSinglePortletAllowed = false;
                        
                        // Instantiate permission on the definition lets it through regardless of
                        // the links; otherwise it must be in the collected set. Example: set {A,
                        // B} and list [A, C] where the user cannot instantiate C gives
                        // portletNotAllowed = C, and the loop breaks.
                        if ( hasPermission(getAC().getPortletDefinitionPermissionFactory().getInstantiatePortletDefinitionPermissions(poid)) ) {
                            isSinglePortletAllowed = true;
                        }
                        
                        // if not global allowed, then check for create portlet in the composition
                        Iterator allowit = allAllowedPortlets.iterator();
                        // The scan stops at the first match.
                        while(allowit.hasNext() && !isSinglePortletAllowed) {
                            if(((ObjectID)allowit.next()).equals(poid)) {
                                isSinglePortletAllowed = true;
                            }
                        }
                        
                        // portlet not allowed because it not allowed in the composition
                        if(!isSinglePortletAllowed) {
                            portletNotAllowed = poid;
                            break;
                        }
                    }
                    
                    // check if all are allowed!
                    if(portletNotAllowed == null) {
                        // Reached only when every definition passed, because the loop breaks at
                        // the first failure.
                        allowed = true;
                    }
                }
            }
            else {
                // allowed for master page
                allowed = true;
            }
            if(!allowed) {
                // The message names the first definition that failed the check.
                throwMissingAccessRightsException(FrameworkCommandMessages.CXNOAC_1, new Object[] {new StringBuffer().append("AddPortletListCommand.execute/PortletOID=").append(ObjectIDUtils.dump(portletNotAllowed)).toString()});
            }
            
            // create portlet instance and a new control to refer to the instance
            ComponentInstance newControl = null;
            // Creation starts only after every check has passed; each pass appends one entry to
            // each result list, which keeps the two lists index-aligned.
            Iterator it1 = iPortletDescOIDList.iterator();
            while(it1.hasNext()) {
                newControl = createPortlet((ObjectID)it1.next(), isPagePrivate);
                iPortletInstOIDList.add(getPortletInstance(newControl).getObjectID());
                iCompInstOIDList.add(newControl.getObjectID());
            }
            
            // set the modification
            super.triggerPageModified();
            // Set only when every portlet and control was created.
            commandStatus = 1;
            if (trcLog.isLogging(111)) {
                trcLog.exit(111,"execute", new Object[] {"iCompInstOIDList=",iCompInstOIDList,"iPortletInstOIDList=",iPortletInstOIDList} );
            }            
        } 
        catch (Exception e)  {
            // Failures inside the try block are reported through throwCommandFailedException with
            // the original exception attached as its cause.
            throwCommandFailedException(CommandMessages.EXCEPTION_1, new Object[] {"AddPortletListCommand.execute"}, e);
        }            
    }
    
    /**
     * Looks up the definition and its application in the registry, gets the descriptor, creates
     * and stores a portlet instance, has createNewComponent attach it to a new control, fires the
     * created event, then creates the protected resource under the page with the current AC user
     * as owner and aIsCompositionPrivate as the private flag. The new control is returned.
     */
    private ComponentInstance createPortlet(ObjectID aPortletDescOID, boolean aIsCompositionPrivate) throws CommandException {
        if (trcLog.isLogging(111)) {
            trcLog.entry(111,"createPortlet", new Object[] {"aPortletDescOID=",aPortletDescOID,"aContainerComponent=",iComponentInstance} );
        }

        try {
            PortletDefinition portletDefinition = PortletRegistry.getInstance().getPortletDefinition(aPortletDescOID);
            // A definition or application missing from the registry while its ID was passed in is
            // reported as CXNOPRY_2, naming the definition.
            if ( portletDefinition == null ) {
                // inconsistency!
                throwCommandFailedException(FrameworkCommandMessages.CXNOPRY_2, new Object[] {"AddPortletListCommand.execute", ObjectIDUtils.dump(aPortletDescOID)});
            }
            PortletApplicationDefinition applicationDefinition = (PortletApplicationDefinition) portletDefinition.getPortletApplicationDefinition();            
            if ( applicationDefinition == null ) {
                // inconsistency!
                throwCommandFailedException(FrameworkCommandMessages.CXNOPRY_2, new Object[] {"AddPortletListCommand.execute", ObjectIDUtils.dump(aPortletDescOID)});
            }
            // create new portlet instance object
            PortletDescriptor portletDesc = PortletRegistry.getInstance().getPortletDescriptor(portletDefinition.getId());
    
            // search for session scope parent id here
            PortletInstance sessionScope = searchSessionScopeID(iPageInstance, portletDesc);
            
            // When searchSessionScopeID finds an instance for this descriptor on the page, the new
            // instance is created with it as its session scope parent; otherwise it is created
            // from the descriptor alone.
            PortletInstance portletInstance = null;
            if ( sessionScope != null ) { 
                portletInstance = getPortletInstanceHome().create( portletDesc, sessionScope );
            }
            else {
                portletInstance = getPortletInstanceHome().create(portletDesc);
            }
            // The trace after this call reports the new key; the control, the event and the
            // protected resource below all use this instance's ObjectID.
            portletInstance.store();
            if (trcLog.isLogging(111)) {
                trcLog.text(111,"AddPortletListCommand.execute", " portletInstance.store() completed New Key ={0}", new Object[] {ObjectIDUtils.dump(portletInstance.getObjectID())});                
            }        

            // attach portlet instance to a control    
            ComponentInstance theControl = createNewComponent(portletInstance);
            if (trcLog.isLogging(111)) {
                trcLog.text(111,"AddPortletListCommand.execute", " Pid of the new portlet is {0}; Control id is {1}",new Object[] {aPortletDescOID,ObjectIDUtils.dump(theControl.getObjectID())});
            }            
            
            // Fire the portlet created event
            portletAdminEventTrigger.created(getUser(), portletInstance.getObjectID());

            // create the ac part
            CreateProtectedResourceCommand cmd = new CreateProtectedResourceCommand();
            cmd.setUser(getACUser());
            cmd.setOwner(getACUser());
            cmd.setResource(portletInstance.getObjectID());
            // The resource is parented to the page's AC ID, not to the container's.
            cmd.setParent(getACID(iPageInstance));
            cmd.setPrivateFlag(aIsCompositionPrivate);
            cmd.execute();
         
            return theControl     ;
        }
        catch (DataBackendException ex) {
            // Backend and concurrent-modification failures are both reported as BACKEND_1; any
            // other exception is reported as EXCEPTION_1.
            throwCommandFailedException(FrameworkCommandMessages.BACKEND_1, new Object[] {"AddPortletListCommand.execute"}, ex );
        }        
        catch (ConcurrentModificationException ex) {
            throwCommandFailedException(FrameworkCommandMessages.BACKEND_1, new Object[] {"AddPortletListCommand.execute"}, ex );
        }        
        catch (Exception e)  {
            throwCommandFailedException(CommandMessages.EXCEPTION_1, new Object[] {"AddPortletListCommand.execute"}, e);
        }            
  	    // Java requires a return here because the helper calls in the catch blocks are ordinary
  	    // method calls.
  	    return null;
    }    
    
    /**
     * Creates a new ComponentInstance and inserts it in the composition.
     * @param aPortlet The portlet instance the control refers to.
     * @return the newly created ComponentInstance.
     */    
    private ComponentInstance createNewComponent(PortletInstance aPortlet)
    throws CommandException
    {
        ComponentInstance newinst = null;

        if (trcLog.isLogging(111)) {
            trcLog.entry(111,"createNewComponent", new Object[] {"Container=",iComponentInstance,"PortletInstance=", aPortlet});
        }
        
        try {
            // The control is created in the page with descriptor Control, linked to the portlet
            // when one is given, parented to the container, given an ordinal from calculateOrdinal
            // and stored before the component-created event names it and its container.
            newinst = getComponentInstanceHome().create(iPageInstance, "Control");
            if ( aPortlet != null )             
                newinst.setPortletInstance(aPortlet);                
            
            newinst.setParent( iComponentInstance );
            newinst.setOrdinal( this.calculateOrdinal( iComponentInstance, iPageInstance ) );
            newinst.store();

            ComponentAdministrationEventListener trigger = (ComponentAdministrationEventListener) EventBroker.getTrigger(ComponentAdministrationEventListener.class);
            trigger.created(getUser(), newinst.getObjectID(),iComponentInstance.getObjectID());
        }
        catch ( Exception ex )
        {
            // The original exception is not passed on, so only BACKEND_1 with the method name is
            // reported.
            throwCommandFailedException(FrameworkCommandMessages.BACKEND_1, new Object[] {"AddPortletListCommand.createNewComponent"});                            
        }
        if (trcLog.isLogging(111)) { trcLog.exit(111, "createNewComponent",newinst );        }
        return newinst;
    }    
    
    /**
     * exists a link from the page to the portlet definition
     */
    private boolean existsLink(PageInstance compositionInst, ObjectID portletDescID) throws CommandException
    {
        // Scans every link of the page and returns true at the first whose descriptor ID equals
        // portletDescID, which must not be null because equals is called on it; with no links it
        // returns false.
        if (trcLog.isLogging(111)) {
            trcLog.entry(111,"existsLink", new Object[] {compositionInst, ObjectIDUtils.dump(portletDescID)});
        }
        
        // go through all links and check if the current desc_id is linked
        try {
            Iterator iter = getLinkPageInstanceToPortletDescriptorHome().findByPageInstance(compositionInst).iterator();
            while( iter.hasNext() ) {
                LinkPageInstanceToPortletDescriptor elem = (LinkPageInstanceToPortletDescriptor)iter.next();
                if( portletDescID.equals(elem.getPortletDescriptorObjectID()) ) {
                    if (trcLog.isLogging(111)) {
                        trcLog.exit(111, "existsLink", true);
                    }
                    return true;
                }
            }
        }
        catch(Exception exc)
        {
            throwCommandFailedException(FrameworkCommandMessages.BACKEND_1,
                                        new Object[] {"AddPortletListCommand.existsLink"},
                                        exc );

        }

        if (trcLog.isLogging(111)){
            trcLog.exit(111, "existsLink", false);
        }
        return false;
    }    
    
    /**
     * Walks from the given page up through parent IDs until a page has none, adding linked
     * definitions only from pages that restrict portlets. The Set removes duplicates. Example:
     * page P links {A}, parent Q allows all, grandparent R links {B}, giving {A, B}.
     */
    private void collectAllAllowedPortlets(PageInstance aPageInstance, Set aSet) throws CommandException
    {
        try {
            LinkPageInstanceToPortletDescriptorHome home = getLinkPageInstanceToPortletDescriptorHome();
            
            PageInstance pi = aPageInstance;
            // we must go through all parents!
            while(pi != null) {
                // only use the allowed portlet-definitions if set
                if(!pi.allPortletsAllowed()) {
                    // get all links for the current composition
                    Iterator iter = home.findByPageInstance(pi).iterator();
                    while (iter.hasNext()) {
                        ObjectID oid = ((LinkPageInstanceToPortletDescriptor) iter.next()).getPortletDescriptorObjectID();
                        aSet.add(oid);
                    }
                }
                
                // continue with parent
                pi = pi.getParentObjectID()==null?null:getPageInstance(pi.getParentObjectID());
            }
        }
        catch (DataBackendException e) {
            throwCommandFailedException(FrameworkCommandMessages.BACKEND_1,
                                        new Object[] {"AddPortletListCommand.execute"},
                                        e );
        }
   }    
    
    /**
     * Loads every component of the current page and checks direct children of ci only, returning
     * true at the first child whose descriptor is a layout or unlayered container.
     */
    private boolean hasContainerChild(ComponentInstance ci) throws CommandException {
    
        try {            
            // get all children for aControl
            Iterator iter = getComponentInstanceHome().findByPageInstance(iPageInstance).iterator();
            while (iter.hasNext()) {
                ComponentInstance elem = (ComponentInstance) iter.next();
                if ( ci.getObjectID().equals(elem.getParentObjectID()) ) {
                    if ("LayoutContainer".equals(elem.getComponentDescriptor()) || "UnlayeredContainer".equals(elem.getComponentDescriptor())) {                        
                        return true;
                    }                            
                }
            }                      
        }
        catch (DataBackendException e) {
            throwCommandFailedException(FrameworkCommandMessages.BACKEND_1,
                                        new Object[] {"AbstractCustomizerCommand.execute"},
                                        e );
        }
        return false;
    }
}
