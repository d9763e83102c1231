/*
 * Hands out one layout model wrapper per content model provider and page for each request thread,
 * caching the wrappers in a thread-local container. The container is created on the first lookup
 * in a thread and cleared when the request ends. The singleton registers itself with the event
 * broker when it is built, so it receives those end-of-request calls. Each wrapper binds a runtime
 * layout model to the request's runtime context and uses fallback adapters for admin, state and
 * table access that the runtime model does not implement. Invalidation only marks a wrapper stale;
 * its next call reloads the page's runtime model through the content model.
 */
package com.ibm.wps.model.wrappers;

import com.ibm.portal.DataException;
import com.ibm.portal.InvalidationType;
import com.ibm.portal.ListModel;
import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.TableModel;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.content.CompositionNode;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.Direction;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.content.LayoutTableModel;
import com.ibm.portal.content.runtime.RuntimeAdminLayoutModel;
import com.ibm.portal.content.runtime.RuntimeContentModel;
import com.ibm.portal.content.runtime.RuntimeLayoutModel;
import com.ibm.portal.content.runtime.RuntimeLayoutTableModel;
import com.ibm.portal.events.RequestEventListener;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeLocator;
import com.ibm.portal.state.StateModel;
import com.ibm.portal.state.StateType;
import com.ibm.portal.state.runtime.RuntimeStateModelAccess;
import com.ibm.portal.wire.WireModel;
import com.ibm.portal.wire.runtime.RuntimeWireModel;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.engine.Storage;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.content.PageInstanceProvider;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.model.impl.LocatorMapper;
import com.ibm.wps.model.wire.RuntimeWireModelProvider;
import com.ibm.wps.model.wrappers.wire.WireModelWrapperFactoryImpl;
import com.ibm.wps.services.events.EventBroker;

import java.io.IOException;
import java.util.Date;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

public class LayoutModelWrapperFactoryImpl implements LayoutModelWrapperFactory,
		RequestEventListener {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
    /**
     * Assigned in the static block at the end of the class, which runs after cFactory's
     * initializer, so the constructor must not log.
     */
    private static final Logger cLogger;
	private static final LayoutModelWrapperFactory cFactory = new LayoutModelWrapperFactoryImpl();
	/**
	 * Holds the current thread's cache of wrappers. getLayoutModel fills it and endRequest empties
	 * it, so endRequest must run on the same thread that served the request for the entry to be
	 * cleared.
	 */
	public static final ThreadLocal<LayoutModelContainer> requestContainer = new ThreadLocal<LayoutModelContainer>();
	
	/**
	 * Only reached from cFactory's initializer, so exactly one instance is ever registered as a
	 * request listener.
	 */
	private LayoutModelWrapperFactoryImpl() {
		EventBroker.addListener(this);
	}

	public final static LayoutModelWrapperFactory getInstance() {
		return cFactory;
	}
	/**
	 * Returns null for a null page, and also when the provider has no runtime layout model for the
	 * page. That null is not cached, so a later call asks the provider again. Otherwise the first
	 * call for a provider and page in this thread builds a wrapper, and later calls in the same
	 * thread return that same wrapper until endRequest.
	 */
	public LayoutModel getLayoutModel(RuntimeContext ctx, ContentPage page,
			RuntimeContentModel provider) {
		if (page == null) {
			return null;
		}
		
		// The servlet request comes from a context value and can be null, for example when no
		// servlet request stands behind the context.
		HttpServletRequest request = (HttpServletRequest)ctx.getValue("com.ibm.wps.engine.internal.request");		
		LayoutModelContainer cont = requestContainer.get();
		if(cont == null) {
			// this thread has no container yet, create it lazily
			if(cLogger.isLogging(112))
				cLogger.text(112,"getLayoutModel"," Thread {0} has not yet set the container. Setting it now...",new Object[]{Thread.currentThread()});
			// The container's constructor flag is false without a request; with a request it is
			// true only when the puma request-user attribute is set.
			if(request == null)
				cont = new LayoutModelContainer(false);
			else
				cont = new LayoutModelContainer(request.getAttribute("com.ibm.portal.puma.request-user") != null);
			// Storing the container here lets every later lookup on this thread reuse it, as long
			// as endRequest has not run.
			requestContainer.set(cont);		
		}
			

		
		// 1 request, 1 page => 1 layout model
		
		// check if we already have an instance
		
		LayoutModel model = cont.get(provider, page.getObjectID());
						
		// Cache miss: the provider builds the runtime model, and the wrapper keeps the context and
		// provider so it can reload the model later.
		if (model == null) {
			// get the runtime layout model from the provider
			RuntimeLayoutModel rtModel = provider.getLayoutModel(ctx, page);
			
			if (rtModel != null) {
				// create a model and store it in the container
				model = new LayoutModelWrapperImpl(ctx, rtModel,provider);
	
				
				// Keyed by provider and page ID together, so two content models asking for the
				// same page each get their own wrapper.
				cont.put(provider, model, page.getObjectID()); 
			}
		}
		return model;		
	}

	/**
	 * Fallback used when a runtime layout model lacks admin support. Every deletable, modifiable
	 * and all-portlets check answers true, both allowed-portlet lists are empty, and every other
	 * call goes to the wrapped model.
	 */
	private static class RuntimeAdminLayoutModelImpl implements
			RuntimeAdminLayoutModel {

		private final RuntimeLayoutModel iModel;

		public RuntimeAdminLayoutModelImpl(RuntimeLayoutModel model) {
			iModel = model;
		}
		
		public boolean isDeletable(RuntimeContext context, Object target) {
			return true;
		}

		public boolean getDeletableFlag(RuntimeContext context, Object target) {
			return true;
		}

		public boolean isModifiable(RuntimeContext context, Object target) {
			return true;
		}

		public boolean getModifiableFlag(RuntimeContext context, Object target) {
			return true;
		}

		public boolean isAllPortletsAllowed(RuntimeContext context) {
			return true;
		}

		public boolean getAllPortletsAllowedFlag(RuntimeContext context) {
			return true;
		}

		public ListModel getAllowedPortlets(RuntimeContext context)
				throws DataException {
			// Returned together with isAllPortletsAllowed answering true, so callers see no
			// restriction list.
			return ListModelHelper.EMPTY_LIST;
		}

		public ListModel getAllAllowedPortlets(RuntimeContext context)
				throws DataException {
			return ListModelHelper.EMPTY_LIST;
		}

		public void render(RuntimeContext context, Object target)
				throws IOException {
			iModel.render(context, target);
		}

		public boolean hasContainerChild(RuntimeContext context, Object target) {
			return iModel.hasContainerChild(context, target);
		}

		public boolean hasControlChild(RuntimeContext context, Object target) {
			return iModel.hasControlChild(context, target);
		}

		public ObjectID getObjectID() {
			return iModel.getObjectID();
		}

		public boolean hasChildren(RuntimeContext context, Object parent)
				throws ModelException, ObjectNotFoundException {
			return iModel.hasChildren(context, parent);
		}

		public Iterator getChildren(RuntimeContext context, Object parent)
				throws ModelException, ObjectNotFoundException {
			return iModel.getChildren(context, parent);
		}

		public Object getParent(RuntimeContext context, Object child)
				throws ModelException, ObjectNotFoundException {
			return iModel.getParent(context, child);
		}

		public Object getRoot(RuntimeContext context) throws ModelException,
				ObjectNotFoundException {
			return iModel.getRoot(context);
		}

		public void invalidate() {
			iModel.invalidate();
		}

		public void invalidate(ObjectID id, InvalidationType type) {
			iModel.invalidate(id, type);
		}

		public RuntimeLocator getRuntimeLocator() {
			return iModel.getRuntimeLocator();
		}

		public boolean isActive(RuntimeContext context) throws ModelException {
			return iModel.isActive(context);
		}

		public boolean isBookmarkable(RuntimeContext context) {
			return iModel.isBookmarkable(context);
		}

		public boolean isShareable(RuntimeContext context) {
			return iModel.isShareable(context);
		}


		public Date getCreated(RuntimeContext context) {
			return iModel.getCreated(context);
		}


		public Date getLastModified(RuntimeContext context) {
			return iModel.getLastModified(context);
		}

		public Theme getTheme(RuntimeContext context) {
			return iModel.getTheme(context);
		}
		
		public RuntimeWireModel getWireModel(RuntimeContext context) {
			return iModel.getWireModel(context);
		}
	}
	
	/**
	 * Fallback when the runtime model offers no state access: every state lookup gives null and no
	 * state type is supported.
	 */
	private static class RuntimeStateModelAccessImpl implements RuntimeStateModelAccess{
		public static final RuntimeStateModelAccess DEFAULT = new RuntimeStateModelAccessImpl();
		
		public Object getState(RuntimeContext context, Object target,
				StateType stateType) {
			return null;
		}

		public ListModel getStates(RuntimeContext context, Object target) {
			return null;
		}

		public Object getDefaultState(RuntimeContext context, Object target,
				StateType stateType) {
			return null;
		}

		public boolean supportsType(RuntimeContext context, Object target,
				StateType type) {
			return false;
		}
		
	}
	
	/**
	 * Fallback when the runtime model is not a table model: no node ever has a neighbour in any
	 * direction.
	 */
	private static class RuntimeTableModelImpl implements
			RuntimeLayoutTableModel {
		public static final RuntimeLayoutTableModel DEFAULT = new RuntimeTableModelImpl();
		
		public boolean hasNeighbour(RuntimeContext context, LayoutNode node,
				Direction direction) {
			return false;
		}

		public LayoutNode getNeighbour(RuntimeContext context, LayoutNode node,
				Direction direction) {
			return null;
		}
	}
	/**
	 * Request-scoped view of one page's layout. Every accessor except getPageInstance and
	 * getWireModel calls makeValid first, so a stale model is reloaded before it is used.
	 */
	private static class LayoutModelWrapperImpl implements LayoutModelWrapper,
			LayoutModel, StateModel, LayoutTableModel, TableModel, PageInstanceProvider {
		private final RuntimeContext iCtx;
		/**
		 * Not final because init replaces these facets when makeValid reloads the model.
		 */
		private RuntimeAdminLayoutModel iModel;
		private RuntimeStateModelAccess iStateAccess;
		private RuntimeLayoutTableModel iTable;
		private final RuntimeContentModel iContentModel;
		/**
		 * init only assigns this when the model implements the provider interface. A later init
		 * with a model that does not implement it keeps the earlier value, and a wrapper that
		 * never had one passes null to the wire factory.
		 */
		private RuntimeWireModelProvider iRuntimeWireModelProvider = null;

		/**
		 * Set false by either invalidate method and set true again by makeValid.
		 */
		private boolean fValid;

		public LayoutModelWrapperImpl(RuntimeContext ctx,
				RuntimeLayoutModel model,RuntimeContentModel contentModel) {
			if (cLogger.isLogging(112))
				cLogger
						.entry(112, "LayoutModelWrapperImpl()", ctx,
								model);
			iCtx = ctx;
			iContentModel = contentModel;
			init(model);
			fValid = true;
		}

		/**
		 * For each facet, uses the model itself when it implements that interface and otherwise a
		 * fallback. So one runtime model can back all three facets, and a bare layout model still
		 * gets working admin, state and table answers.
		 */
		public void init(RuntimeLayoutModel model) {
			if (model instanceof RuntimeAdminLayoutModel)
				iModel = (RuntimeAdminLayoutModel) model;
			else
				iModel = new RuntimeAdminLayoutModelImpl(model);

			if (model instanceof RuntimeStateModelAccess)
				iStateAccess = (RuntimeStateModelAccess) model;
			else
				iStateAccess = RuntimeStateModelAccessImpl.DEFAULT;

			if (model instanceof RuntimeLayoutTableModel)
				iTable = (RuntimeLayoutTableModel) model;
			else
				iTable = RuntimeTableModelImpl.DEFAULT;
			
			if(model instanceof RuntimeWireModelProvider){
				iRuntimeWireModelProvider = (RuntimeWireModelProvider)model;
			}
			else{
				cLogger.text(100,"init","following model does not implement the RuntimeWireModelProvider {0}",new Object[]{model.getClass()});
			}
			
		}

		/**
		 * Looks up the page again by the current model's object ID through the content model's
		 * runtime locator, then asks for a fresh runtime layout model. On success it re-inits the
		 * facets, flushes the locator mapper for this context and drops the cached all-controls
		 * attribute from storage. If the node is missing, is not a ContentPage, or has no layout
		 * model, the old facets stay in use.
		 */
		private void makeValid() {
			if (fValid)
				return;

			// The ID is read from the model being replaced, so this lookup must happen before init
			// swaps iModel.
			ContentNode node = (ContentNode) iContentModel.getRuntimeLocator().findByID(iCtx,iModel.getObjectID());

			if (node != null && node instanceof ContentPage) {
			
				RuntimeLayoutModel rlm = iContentModel.getLayoutModel(iCtx,(ContentPage) node);
				
				if (rlm != null) {
				
					init(rlm);

					// getLocator maps iModel's runtime locator through this mapper, so stale
					// mappings for the context are cleared once iModel changes.
					LocatorMapper.getInstance().flush(iCtx);

					
					
					Storage storage = (Storage) iCtx
							.getValue("com.ibm.wps.engine.storage");

					// Storage may be absent from the context; in that case only the model swap and
					// mapper flush take effect.
					if (storage != null) {
						storage
								.removeAttribute("com.ibm.wps.composition.Composition.ALL_CONTROLS");

					}
				}
			}
			// Marked valid even when reloading failed, so the previous model keeps answering until
			// the next invalidate.
			fValid = true;
		}

		public void render(Object target) throws IOException {
			makeValid();

			iModel.render(iCtx, target);
		}

		public boolean isDeletable(Object target) {
			makeValid();

			return iModel.isDeletable(iCtx, target);
		}

		public boolean getDeletableFlag(Object target) {
			makeValid();

			return iModel.getDeletableFlag(iCtx, target);
		}

		public boolean isModifiable(Object target) {
			makeValid();

			return iModel.isModifiable(iCtx, target);
		}

		public boolean getModifiableFlag(Object target) {
			makeValid();

			return iModel.getModifiableFlag(iCtx, target);
		}

		public boolean isAllPortletsAllowed() {
			makeValid();

			return iModel.isAllPortletsAllowed(iCtx);
		}

		public boolean getAllPortletsAllowedFlag() {
			makeValid();

			return iModel.getAllPortletsAllowedFlag(iCtx);
		}

		public ListModel getAllowedPortlets() throws DataException {
			makeValid();

			return iModel.getAllowedPortlets(iCtx);
		}

		public ListModel getAllAllowedPortlets() throws DataException {
			makeValid();

			return iModel.getAllAllowedPortlets(iCtx);
		}

		public boolean hasContainerChild(Object target) {
			makeValid();

			return iModel.hasContainerChild(iCtx, target);
		}

		public boolean hasControlChild(Object target) {
			makeValid();

			return iModel.hasControlChild(iCtx, target);
		}

		public boolean hasChildren(Object parent) throws ModelException,
				ObjectNotFoundException {
			makeValid();

			return iModel.hasChildren(iCtx, parent);
		}

		public Iterator getChildren(Object parent) throws ModelException,
				ObjectNotFoundException {
			makeValid();

			return iModel.getChildren(iCtx, parent);
		}

		public Object getParent(Object child) throws ModelException,
				ObjectNotFoundException {
			makeValid();

			return iModel.getParent(iCtx, child);
		}

		public Object getRoot() throws ModelException, ObjectNotFoundException {
			makeValid();

			return iModel.getRoot(iCtx);
		}

		/**
		 * Ignores the wrapped model and defers all work to the next makeValid; the runtime model
		 * itself is not invalidated here.
		 */
		public void invalidate() {
			fValid = false;
		}

		/**
		 * The ID and type are not checked: any invalidation marks the whole wrapper stale.
		 */
		public void invalidate(ObjectID id, InvalidationType type) {
			fValid = false;
		}

		/**
		 * Converts the runtime locator into a context-bound Locator through the shared mapper,
		 * which is why makeValid flushes that mapper after a reload.
		 */
		public Locator getLocator() {
			makeValid();

			return LocatorMapper.getInstance().getLocator(iCtx,
					iModel.getRuntimeLocator());
		}

		public boolean isActive() throws ModelException {
			makeValid();

			return iModel.isActive(iCtx);
		}

		public boolean isShareable() {
			makeValid();

			return iModel.isShareable(iCtx);
		}

		public boolean isBookmarkable() {
			makeValid();

			return iModel.isBookmarkable(iCtx);
		}


		public Date getCreated() {
			makeValid();

			return iModel.getCreated(iCtx);
		}

		public Date getLastModified() {
			makeValid();

			return iModel.getLastModified(iCtx);
		}

		public Theme getTheme() {
			makeValid();

			return iModel.getTheme(iCtx);
		}

		public ObjectID getObjectID() {
			makeValid();

			return iModel.getObjectID();
		}

		public Object getState(Object target, StateType stateType) {
			makeValid();

			return iStateAccess.getState(iCtx, target, stateType);
		}

		public ListModel getStates(Object target) {
			makeValid();

			return iStateAccess.getStates(iCtx, target);
		}

		public Object getDefaultState(Object target, StateType stateType) {
			makeValid();

			return iStateAccess.getDefaultState(iCtx, target, stateType);
		}

		public boolean supportsType(Object target, StateType type) {
			makeValid();

			return iStateAccess.supportsType(iCtx, target, type);
		}

		public boolean hasNeighbour(LayoutNode node, Direction direction)
				throws ModelException {
			makeValid();

			return iTable.hasNeighbour(iCtx, node, direction);
		}

		public LayoutNode getNeighbour(LayoutNode node, Direction direction)
				throws ModelException {
			makeValid();

			return iTable.getNeighbour(iCtx, node, direction);
		}
		
		public boolean hasNeighbour(CompositionNode node, Direction direction)
		throws ModelException {
			makeValid();

			return iTable.hasNeighbour(iCtx, node, direction);
		}
		
		/**
		 * Narrows the table model's answer: the result is null both when there is no neighbour and
		 * when the neighbour is a LayoutNode that is not a CompositionNode.
		 */
		public CompositionNode getNeighbour(CompositionNode node, Direction direction)
		throws ModelException {
			makeValid();

			LayoutNode layoutNode= iTable.getNeighbour(iCtx, node, direction);
			
			if(layoutNode instanceof CompositionNode){
				return (CompositionNode)layoutNode;
			}
			else{
				return null;
			}
		}

		/**
		 * Skips makeValid and reads whatever iModel is current. The result is null unless that
		 * model is itself a PageInstanceProvider, which the admin fallback adapter is not.
		 */
		public PageInstance getPageInstance() {
			PageInstance result = null;
			if(iModel instanceof PageInstanceProvider){
				result = ((PageInstanceProvider)iModel).getPageInstance();
			}
			
			return result;
		}

		/**
		 * Skips makeValid and uses the provider captured at the last init, which may be null; the
		 * wire factory builds the result from it and the stored context.
		 */
		public WireModel getWireModel() {
			WireModel result = null;
			
			if(cLogger.isLogging(112))
				cLogger.entry(112,"getWireModel");
			
			result = WireModelWrapperFactoryImpl.getInstance().getWireModel(iCtx, iRuntimeWireModelProvider);
			
			if(cLogger.isLogging(112))
				cLogger.exit(112,"getWireModel");
			
			return result;
		}
	}
	/**
	 * Nothing to prepare here, since getLayoutModel creates the container when it is first needed.
	 */
	public void beginRequest(HttpServletRequest request) {
		// the container is created lazily in getLayoutModel
	}

	/**
	 * Empties this thread's container and resets the thread-local to null, so the next request
	 * served by this thread starts with a new container and freshly built wrappers.
	 */
	public void endRequest(HttpServletRequest request) {
		boolean finest = cLogger.isLogging(112);
		if(finest)
			cLogger.entry(112,"endRequest",request);
		 	 
		// clear the container for this request
		LayoutModelContainer cont = requestContainer.get();
		if(cont != null) {
			if(finest)
				cLogger.text(112,"endRequest","Thread {0} clears the container",new Object[]{Thread.currentThread()});
			cont.clear();
			requestContainer.set(null);	
		}
			
		if(finest) {			
			cLogger.exit(112,"endRequest");
		}
		
		
	}

	/**
	 * Runs after cFactory is created, because static initializers run in the order they appear in
	 * the source.
	 */
	static
	{
		cLogger = LogManager.getLogManager().getLogger(LayoutModelWrapperFactoryImpl.class);
	}
}
