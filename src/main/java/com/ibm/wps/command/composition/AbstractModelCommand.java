package com.ibm.wps.command.composition;

import com.ibm.portal.ListModel;
import com.ibm.portal.MetaData;
import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.Client;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.content.runtime.RuntimeAdminLayoutModel;
import com.ibm.portal.content.runtime.RuntimeContentModel;
import com.ibm.portal.puma.User;
import com.ibm.portal.runtime.RuntimeLocator;
import com.ibm.portal.runtime.RuntimeLocatorProvider;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.content.PageInstanceProvider;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.model.factory.ModelContext;
import com.ibm.wps.model.factory.ModelFactoryException;
import com.ibm.wps.model.factory.ModelType;
import com.ibm.wps.model.layout.ComponentInstanceProvider;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.modelfactory.ModelFactoryService;

/**
 * This is the base command to be used for all commands that make use of
 * a model. It extends AbstractCustomizerCommand.
 *
 * Updates to model data work by updating the relevant states in the
 * model. Any data needed for these updates is kept in this class.
 *
 * This base class also includes some generic helper methods for tasks that
 * need to be performed by all subclasses.
 *
 */
public abstract class AbstractModelCommand extends AbstractCustomizerCommand
{
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., " //$NON-NLS-1$
    + "5724-E76, 5724-E77, and 5655-M44, " //$NON-NLS-1$
    + "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. " //$NON-NLS-1$
    + "US Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
    + "restricted by GSA ADP Schedule Contract with Example Corp." ; //$NON-NLS-1$

    private static final Logger logger = LogManager.getLogManager().getLogger(AbstractCompositionCommand.class);

    /**
     * The model context which will be used to retrieve the runtime model instance. 
     */
    protected ModelContext           iModelContext;

    /**
     * The runtime model instance to work on. This model is generated using
     * the model context from iModelContext.
     */
    protected RuntimeContentModel iContentModel;
    protected ContentNode iContentNode;
    protected ObjectID               iContentNodeID;
    protected boolean isContentDerived;
    protected ObjectID iLayoutModelID;
    protected RuntimeAdminLayoutModel	             iLayoutModel;
    protected LayoutNode                 iLayoutNode;

    protected AbstractModelCommand()
    {
    }

    public void reset()
    {
        super.reset();
    }

    public void setModelContext(ModelContext aModelContext)
    {
        iModelContext  = aModelContext;
    }

    public boolean isReadyToCallExecute()
    {
        return super.isReadyToCallExecute() && true ;
    }
    /**
     * This method first calls AbstractCustomizerCommand.execute() and then
     * retrieves a reference to the model represented by the ModelContext
     * iModelContext.
     */
    public void execute() throws CommandException
    {
        // The model is loaded only after the base execute returns, so a failure there leaves no
        // model loaded.
        super.execute() ;

        loadContentModel();
    }

    protected void loadContentModel() throws CommandException
    {

        // The content model is fetched only once per command, and later calls reuse the cached
        // instance.
        if (iContentModel == null)
        {
            if (iModelContext != null) 

            {
                try
                {
                    ModelFactoryService service = (ModelFactoryService) ServiceManager.getService(ModelFactoryService.class,true);
                    // The content tree is requested in ISOLATED mode for the caller's context, so
                    // each command works on its own model instance.
                    iContentModel = (RuntimeContentModel) service.getRuntimeModelFactory().getRuntimeTreeModel(ModelType.CONTENT,
                                                                                      IsolationMode.ISOLATED,
                                                                                      iModelContext, null);
                }
                catch (ModelFactoryException e)
                {
                    // A factory failure is rethrown as a CommandException, and iContentModel stays
                    // null.
                    throwCommandFailedException(FrameworkCommandMessages.NOTMOD_1,
                                                new Object[] { "AbstractModelCommand"}, e) ; //$NON-NLS-1$
                }
            }
            else
            {
                // Without a ModelContext no model can be built, so this is reported as a missing
                // input parameter.
                throwMissingParameterException(FrameworkCommandMessages.MISSING_INPUT_PARAMETER_2,
                                               new Object[] { "AbstractModelCommand", "ModelContext" })    ; //$NON-NLS-1$ //$NON-NLS-2$              
            }
        }
    }
    
    protected void loadLayoutModel(ObjectID aOid) throws CommandException
    {
        // The cached layout model is kept only while it was loaded for the same id; any other id
        // forces a reload.
        if (iLayoutModel == null || !aOid.equals(iLayoutModelID))
        {
            // Make sure content model has been loaded
            loadContentModel();


            ContentPage page;
            // The cached content node is reused when it is the requested page, which avoids a
            // locator lookup.
            if (iContentNodeID != null && iContentNodeID.equals(aOid)) {
                page = (ContentPage)iContentNode;
            } else {
                RuntimeLocator locator = ((RuntimeLocatorProvider) iContentModel).getRuntimeLocator();
                page  = (ContentPage)locator.findByID(null, aOid);
            }
            iLayoutModel = (RuntimeAdminLayoutModel)iContentModel.getLayoutModel(null, page);
            // The model's own object id is remembered as the key for the reuse check above.
            iLayoutModelID= iLayoutModel.getObjectID();
        }
    }  
    
    protected void loadLayoutNode(ObjectID aContentNodeOid,ObjectID aOid) throws CommandException
    {
        // Reloading is skipped when the cached layout model already matches; the content node is
        // reloaded only if it changed.
        if (iLayoutModelID == null || !iLayoutModelID.equals(aOid)) {
            if (!aContentNodeOid.equals(iContentNodeID)) {
                loadContentNode(aContentNodeOid);
            }
            loadLayoutModel(aContentNodeOid);         
        }
        // iLayoutNode is null when the id is not found in the layout model.
        iLayoutNode= (LayoutNode)((RuntimeLocatorProvider) iLayoutModel).getRuntimeLocator().findByID(null, aOid);
    }    
    
    /**
     * retrieves the componentInstance from the page with aPageOid as id.  both
     * pageInstance and ComponentInstance ObjectIDs will be checked.
     * 
     * @param aPageOid
     * @param aOid
     * @return return componentInstance if found, otherwise return null
     * @throws CommandException
     */
    protected ComponentInstance findComponentInstance(ObjectID aPageOid, ObjectID aOid) throws CommandException
    {
        ComponentInstance ci = null;
        PageInstance pi = null;
        // pi stays null when the page is already the cached content node, and it is then read at
        // the fallback below.
        if (iContentNodeID == null || !iContentNodeID.equals(aPageOid)) {
            // Load content node
            pi =loadContentNode(aPageOid);
        }  
        
        // A page that is not in the content model has no layout model to load.
        if (aPageOid.equals(iContentNodeID))
            loadLayoutModel(aPageOid);
        if (pi == null) {
            pi = super.getPageInstance(aPageOid);
        }

        // loadContentNode may return an ancestor's page instance, so the layout model is searched
        // only when the requested page is the loaded content node and the resolved page.
        if (aPageOid.equals(iContentNodeID) && aPageOid.equals(pi.getObjectID())) {

        	LayoutNode layoutNode;
        	layoutNode = (LayoutNode)((RuntimeLocatorProvider) iLayoutModel).getRuntimeLocator().findByID(null, aOid);
        	
            if (layoutNode != null) {
                ci = ((ComponentInstanceProvider)layoutNode).getComponentInstance();
            }               
        }  
        
        // If the layout lookup finds nothing, or the page is implicit, the PageInstance overload
        // is used instead.
        if (ci == null || pi.isImplicit()) {
            ci = findComponentInstance(pi, aOid);         
        }
        return ci;
    }
    

    /**
     * If the id is not in the content model, this walks up through parent object ids until an
     * ancestor is found. It returns that ancestor's page instance, or the top instance when no
     * parent remains, or null.
     */
    protected PageInstance loadContentNode(ObjectID aOid)throws CommandException
    {
        PageInstance pageInstance = null;
    	// Make sure content model has been loaded
    	loadContentModel();
    	
    	RuntimeLocator locator = ((RuntimeLocatorProvider) iContentModel).getRuntimeLocator();
    	iContentNode = (ContentNode)locator.findByID(null, aOid);

        if (iContentNode == null) {
            // The cached id is cleared so later equality checks never match a node that is not
            // loaded.
            iContentNodeID = null;
            pageInstance = super.getPageInstance(aOid);
            if (pageInstance != null && pageInstance.getParentObjectID() != null) {
                return loadContentNode(pageInstance.getParentObjectID());
            }
        } else  {
            iContentNodeID = iContentNode.getObjectID();
            pageInstance = ((PageInstanceProvider)iContentNode).getPageInstance();
            // The instance is read again through the superclass so callers always get the
            // superclass's copy for that id.
            pageInstance = super.getPageInstance(pageInstance.getObjectID()); 
        }
       
        return pageInstance;
    }
    
    protected PageInstance getPageInstance(ObjectID aOid) throws CommandException {
        PageInstance pi = null;

        // When the cached content node owns the requested id, its instance id is used, but the
        // value returned still comes from the superclass.
        if (aOid != null && iContentNode!= null && ((PageInstanceProvider)iContentNode).getPageInstance().getObjectID().equals(aOid)) {
            pi = ((PageInstanceProvider)iContentNode).getPageInstance();
        }
        
        if (pi == null) {
            pi = super.getPageInstance(aOid);
        } else { 
            pi = super.getPageInstance(pi.getObjectID());
        }
        return pi;
    }

    protected boolean isComponentModifiable(ObjectID oid) throws CommandException
    {
        // iContentNodeID must already be set, for example by loadContentNode, before this is
        // called.
        loadLayoutNode(iContentNodeID,oid);
        return iLayoutModel.isModifiable(null, iLayoutNode);
    }

    protected boolean isComponentDeletable(ObjectID oid) throws CommandException
    {
        loadLayoutNode(iContentNodeID,oid);
        return iLayoutModel.isDeletable(null, iLayoutNode);
    }
    
    protected ObjectID getACID(PageInstance aPageInstance){
        return aPageInstance.getObjectID();
    }    

    /**
     * Returns the composition object id of the given component instance,
     * used as the ACID of its instance root.
     * 
     * @param ci component instance
     * @return composition object id
     */
    protected ObjectID getInstanceRootACID(ComponentInstance ci) 
    {
        ComponentInstance ciInstanceRoot = ci;
        return ciInstanceRoot.getCompositionObjectID();
    }

     /**
      * Retrieve the page instance object id if the component instance exists in the page otherwise 
      * the component instance exists in the template 
      * return the component instance composition object id.
      * 
      * @param ci component instance
      * @return object id
      */
    protected ObjectID getACID(ComponentInstance ci)
    {
        ObjectID oid;

        // A component placed on a page has a page instance id; otherwise it lives in a template,
        // and its composition id is used.
        oid = ci.getPageInstanceObjectID();
        if (oid == null)
            oid = ci.getCompositionObjectID();
        return oid;
    }    

    /**
     * This context reports its own object id and delegates everything else to the owner, which
     * must not be null.
     */
    static class  CompositionModelContextImpl implements ModelContext {
        private  ObjectID iContextObjectID; 
        private  ModelContext iOwner ;

        public CompositionModelContextImpl(ModelContext aParent, ObjectID aOid) {
            iOwner = aParent;
            iContextObjectID = aOid;
        }

        public ObjectID     getContextObjectID()
        {
            return iContextObjectID;
        }

        public Client       getClient()
        {
            return iOwner.getClient();
        }

        public User         getUser()
        {
            return iOwner.getUser();
        }

        public ListModel    getMarkups()
        {
            return iOwner.getMarkups();
        }

        public MetaData     getContextParameters()
        {
            return iOwner.getContextParameters();
        }              
    }
}
