package com.ibm.wps.engine.tags;

import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.model.ContentModelProvider;
import com.ibm.portal.model.NavigationSelectionModelProvider;
import com.ibm.portal.model.PortletModelProvider;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.navigation.NavigationSelectionModel;
import com.ibm.portal.portletmodel.PortletModel;
import com.ibm.portal.portletmodel.PortletWindow;
import com.ibm.portal.state.PortletStateManager;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.accessors.StateAccessor;
import com.ibm.portal.state.accessors.StateAccessorFactory;
import com.ibm.portal.state.accessors.exceptions.MissingSharedStateIdException;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.accessors.portlet.SharedStateAccessor;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.service.PortalStateManagerServiceHome;
import com.ibm.portal.state.service.PortletStateManagerService;
import com.ibm.portal.state.service.StateManagerService;
import com.ibm.portal.state.service.parameters.PublicRenderParameterResolver;
import com.ibm.wps.state.services.parameters.PortalSharedStateMapperHome;
import com.ibm.wps.state.services.parameters.PortletSharedStateMapperProvider;
import com.ibm.wps.state.services.parameters.SharedStateMapper;
import com.ibm.wps.state.utils.Disposer;
import com.ibm.wps.util.StringUtils;

import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.xml.namespace.QName;

/**
 * reads a parameter from the state holder using a shared state accessor and
 * writes it to the current scope.
 */
public class SetTag extends AbstractTag {

	/**
	 * Field COPYRIGHT.
	 */
	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final String LOG_CLASS = SetTag.class.getName();

	private static final Level LOG_LEVEL = Level.FINER;

	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

   /**
    * Field serialVersionUID.
    */
   static final private long serialVersionUID = 700L;

   /**
    * The flag is cached so each log statement avoids a level check, and it is refreshed in
    * setPageContext(PageContext).
    */
   private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

   private String bucketID;

   private ContentModel<ContentNode> contentModel;

   private ContentNode contentNode;

   private Exception exception;

   /** The zero-based index of the value to fetch from the shared state. */
   private int idx = -1;

   private String localPart;

   private String namespaceURI;

   private NavigationNode navigationNode;

   private NavigationSelectionModel<NavigationNode> navigationSelectionModel;

   private final PortalSharedStateMapperHome portalSharedStateMapperHome;

   private final PortalStateManagerServiceHome portalStateManagerServiceHome;

   private final ContentModelProvider portalContentModelProvider;

   private final com.ibm.portal.portlet.service.model.ContentModelProvider portletContentModelProvider;

   private final NavigationSelectionModelProvider portalNavigationSelectionModelProvider;

   private final com.ibm.portal.portlet.service.model.NavigationSelectionModelProvider portletNavigationSelectionModelProvider;
   
   private final PortletModelProvider portalPortletModelProvider;

   private final com.ibm.portal.portlet.service.model.PortletModelProvider portletPortletModelProvider;
   
   private PortletAccessorFactory portletAccessorFactory;

   private PortletModel portletModel;
   
   private final PortletSharedStateMapperProvider portletSharedStateMapperProvider;

   private final PortletStateManagerService portletStateManagerService;

   private PortletWindow portletWindow;

   /**
    * Object ID of the current portlet window.
    */
   private ObjectID portletWindowID;

   private QName qName;  

   private PublicRenderParameterResolver resolver;

   /** The scope in which the <code>{@value #var}</code> is created. */
   private int scope;

   private SharedStateMapper sharedStateMapper;

   private StateHolder stateHolder;

   private StateManagerService stateManagerService;

   private Object value;

   private String var;
   
   
   /**
    * This interface supplies the portal-side providers used by the servlet-request overload and
    * the portlet-side providers used by the portlet-request overload.
    */
   public interface Dependencies {
	   PortalSharedStateMapperHome getPortalSharedStateMapperHome();
	   PortletSharedStateMapperProvider getPortletSharedStateMapperProvider();
	   PortalStateManagerServiceHome getPortalStateManagerServiceHome();
	   PortletStateManagerService getPortletStateManagerService();
	   ContentModelProvider getPortalContentModelProvider();
	   com.ibm.portal.portlet.service.model.ContentModelProvider getPortletContentModelProvider();
	   NavigationSelectionModelProvider getPortalNavigationSelectionModelProvider();
	   com.ibm.portal.portlet.service.model.NavigationSelectionModelProvider getPortletNavigationSelectionModelProvider();
	   PortletModelProvider getPortalPortletModelProvider();
	   com.ibm.portal.portlet.service.model.PortletModelProvider getPortletPortletModelProvider();
   }


   /**
    * Create the tag with the default dependencies.
    */
   public SetTag() {
      this(EngineTagParameter.SINGLETON);
   }

   /**
    * 
    * @param dependencies
    */
   public SetTag(Dependencies dependencies) {
	   
	   assert dependencies != null;
	   
	   portalSharedStateMapperHome = dependencies.getPortalSharedStateMapperHome();

	   portletSharedStateMapperProvider = dependencies.getPortletSharedStateMapperProvider();

	   portalStateManagerServiceHome = dependencies.getPortalStateManagerServiceHome();
	   portletStateManagerService = dependencies.getPortletStateManagerService();
	   portalContentModelProvider = dependencies.getPortalContentModelProvider();
	   portletContentModelProvider = dependencies.getPortletContentModelProvider();
	   portalNavigationSelectionModelProvider = dependencies.getPortalNavigationSelectionModelProvider();
	   portletNavigationSelectionModelProvider = dependencies.getPortletNavigationSelectionModelProvider();
	   
	   portalPortletModelProvider = dependencies.getPortalPortletModelProvider();
	   portletPortletModelProvider = dependencies.getPortletPortletModelProvider();
	   
       // Establishes the defaults before any setter runs: page scope, empty namespace, index -1,
       // and no var, value, QName or shared state ID.
       reset();
   }


   /**
    * Create the attribute {@value #var} in the scope specified by
    * {@value #scope}.
    * 
    * {@inheritDoc}
    */
   @Override
   public int doEndTag() throws JspException {
      if (bIsLogging) {
         LOGGER.entering(LOG_CLASS, "doEndTag()");
      }
      if (bIsLogging) {
         LOGGER.log(LOG_LEVEL, "Setting [{0}] = [{1}] for scope [{2}].", new Object[] { var, value, Integer.valueOf(scope) });
      }
      // Under the JSP API a null value removes var from the scope rather than storing null. A
      // lookup that found nothing therefore clears any earlier attribute of that name. A null var
      // makes this call throw.
      pageContext.setAttribute(var, value, scope);
      int tag = super.doEndTag();
      // discard state used for this tag
      reset();
      if (bIsLogging) {
         LOGGER.exiting(LOG_CLASS, "doEndTag()", Integer.valueOf(tag));
      }
      return tag;
   }


   /**
    * Read the value of {@value #var} from the state holder. Do not write to
    * any scope until <code>{@link #doEndTag()}</code> is called.
    * 
    * {@inheritDoc}
    */
   @Override
   public int doStartTag() throws JspException {
      if (bIsLogging) {
         LOGGER.entering(LOG_CLASS, "doStartTag()");
      }
      
      try {
		// The value is looked up before the superclass start tag runs. A StateException is wrapped
		// so the container only sees a JspException.
		this.initValue();
      }
      catch (StateException e) {
    	  throw new JspException(e);
      }
      
      
      int tag = super.doStartTag();
      if (bIsLogging) {
         LOGGER.exiting(LOG_CLASS, "doStartTag()", Integer.valueOf(tag));
      }
      return tag;
   }


   /**
    * Compute the value of {@value #bucketID} if it is not set already.
    */
   protected void initPublicRenderParameterScopes() {
      if (bIsLogging) {
         LOGGER.entering(LOG_CLASS, "initPublicRenderParameterScopes()");
      }
      /*
       * Compute the shared state ID only if it has not already been computed.
       * The shared state ID may already be set as a property or it could have
       * been computed previously if this tag happens to be open.
       */
      if (!StringUtils.isStringNonEmpty(bucketID)) {

         /*
          * First check if there is a portlet window.
          */
         if (portletWindow != null) {

            /*
             * Use the page specific resolver if the content node is a page.
             */
            if (contentNode instanceof ContentPage) {
               // A page gives a resolver tied to both the page and the window. Any other content
               // node uses the window-only resolver.
               resolver = sharedStateMapper.getPublicRenderParameterResolver((ContentPage) contentNode, portletWindow);
            }
            else {

               /*
                * Find the resolver for this portlet window.
                */
               resolver = sharedStateMapper.getPublicRenderParameterResolver(portletWindow);
            }
            assert resolver != null;

            /* If a Qname has been set then find the scope of that Qname. */
            if (qName != null) {
               // Without a QName no scope is resolved here, although the resolver is still kept in
               // its field.
               bucketID = resolver.getScope(qName);
            }
            /* Otherwise check if there is content node. */
         }

         else if (contentNode != null) {

            /*
             * Get the resolver for this content node.
             */
            resolver = sharedStateMapper.getPublicRenderParameterResolver(contentNode);

            /* If a Qname has been set then find the scope of that Qname. */
            if (qName != null) {
               bucketID = resolver.getScope(qName);
            }

         }

         /*
          * Otherwise revert to catch-all shared state.
          */
         else {
            if (bIsLogging) {
               LOGGER.log(LOG_LEVEL, "Unable to compute the shared state ID.");
            }
            // This fallback only applies when there is neither a portlet window nor a content
            // node. With a window or node but no QName, the shared state ID stays empty and
            // initValue reads nothing.
            bucketID = "global";
         }

      }

      if (bIsLogging) {
         LOGGER.exiting(LOG_CLASS, "initPublicRenderParameterScopes()", bucketID);
      }
   }


   /**
    * Compute the value of {@value #qName} if it is not set already. Do nothing
    * if {@value #qName} is already set.
    */
   @SuppressWarnings("javadoc")
   protected void initQName() {

      if (bIsLogging) {
         LOGGER.entering(LOG_CLASS, "initQName()");
      }
      /*
       * Compute the qname only if it has not been set already. The qname could
       * have been set as a property or the qname could have been computed
       * previously if this tag happens to be open.
       */
      if (qName == null) {

         /*
          * Assemble the qName from the namespace URI and the local part as
          * long as a namespace URI and a non-empty local part are set.
          */
         if (namespaceURI != null) {

            if (StringUtils.isStringNonEmpty(localPart)) {
               // reset sets the namespace to an empty string, so by default a non-empty local part
               // alone forms the QName. Passing null to setNamespaceURI leaves qName null, and the
               // lookup is skipped.
               qName = new QName(namespaceURI, localPart);
               if (bIsLogging) {
                  LOGGER.log(LOG_LEVEL, "Formed the qname from namespace URI [{0}] and local part [{1}].", new Object[] { namespaceURI,
                                                                                                                        localPart });
               }
            }
         }
      }

      if (bIsLogging) {
         LOGGER.exiting(LOG_CLASS, "initQName()", qName);
      }
   }


   /**
    * Initialize the value of <code>{@value #navigationNode}</code> to the
    * currently selected navigation node and the value of
    * <code>{@value #contentNode}</code> to the content node on the selected
    * navigation node.
    */
   protected void initSelection() {

      // Both nodes must be empty on entry; release() clears them between uses of the tag.
      assert navigationNode == null;
      assert contentNode == null;
      assert navigationSelectionModel != null;

      if (bIsLogging) {
         LOGGER.entering(LOG_CLASS, "initSelection()");
      }

      /* Initialize the selected navigation node. */
      navigationNode = navigationSelectionModel.getSelectedNode();

      /*
       * If a navigation node was not found then the navigation selection model
       * did not contain a selection.
       */
      if (navigationNode != null) {

         /*
          * Get the content node associated with the selection. If a navigation
          * node was not found above then this is not called because
          * <code>navigationNode</code> is <code>null</code>.
          */
         contentNode = navigationNode.getContentNode();
      }
      else {
         if (bIsLogging) {
            LOGGER.log(LOG_LEVEL, "Navigation model did not contain a selection.");
         }
      }
      if (bIsLogging) {
         LOGGER.exiting(LOG_CLASS, "initSelection()", contentNode);
      }
   }


   /**
    * Compute the value of {@value #value} if it is not set already. Do nothing
    * if it is already set.
    * 
    * @throws MissingSharedStateIdException
    */
   @SuppressWarnings("javadoc")
   protected void initValue() throws MissingSharedStateIdException {

      assert portletAccessorFactory != null;
      assert stateHolder != null;

      if (bIsLogging) {
         LOGGER.entering(LOG_CLASS, "initValue()");
      }

      /*
       * Compute the value only if it has not been set already. The value could
       * have been set as a property or the value could have been computed
       * previously if this tag happens to be open.
       */
      if (value == null) {

         /*
          * Compute the QName.
          */
         initQName();

         /*
          * Compute the public render parameter shared state namespace.
          */
         initPublicRenderParameterScopes();

         /*
          * If a shared state ID was found then try and get the parameters from
          * the state holder.
          */
         if (StringUtils.isStringNonEmpty(bucketID) && qName != null) {

            if (bIsLogging) {
               LOGGER.log(LOG_LEVEL, "sharedStateID = [{0}].", bucketID);
            }

            // A null accessor leaves value null, so doEndTag removes var from the scope.
            SharedStateAccessor sharedStateAccessor = portletAccessorFactory.getSharedStateAccessor(bucketID,
                                                                                                                          stateHolder);
            if (sharedStateAccessor != null) {
               try {

                  /*
                   * Compute the parameter map to get the parameter from.
                   */
                  Map<?, ?> parameters = sharedStateAccessor.getParameters();
                  // Shared state parameters are keyed by QName and hold String arrays. A stored
                  // value of any other type makes this cast throw ClassCastException.
                  String[] paramValue = (String[]) parameters.get(qName);
                  // When the index names an existing element, only that string is stored.
                  // Otherwise the whole array is stored, and that includes a null array when the
                  // parameter is absent. For {"a","b"}, index 1 gives "b", while the default of -1
                  // or an index of 2 gives the array itself.
                  if (paramValue != null && idx >= 0 && idx < paramValue.length) {
                     value = paramValue[idx];
                  }
                  else {
                     value = paramValue;
                  }
               }

               finally {
                  // Disposing in finally releases the accessor even when reading or casting the
                  // parameters throws.
                  sharedStateAccessor.dispose();
               }
            }
         }
      }

      if (bIsLogging) {
         LOGGER.exiting(LOG_CLASS, "initValue()", value);
      }
   }


   /**
    * Release all runtime memberes that are not initialised before use i.e.:
    * <ul>
    * <li> <code>{@link #bucketID}</code> </li>
    * <li> <code>{@link #qName}</code> </li>
    * </ul>
    * Member variables captured from the request context (i.e.:
    * <code>{@link #stateHolder}</code>, <code>{@link #portletAccessorFactory}</code> ,
    * <code>{@link #resolver}</code> and <code>{@link #sharedStateMapper}</code>) are
    * discarded. After this tag is released from the tag pool,
    * <code>{@link #setPageContext(PageContext)}</code> needs to be called again to
    * reset the thread context.
    * 
    * {@inheritDoc}
    */
   @Override
   public void release() {
      if (bIsLogging) {
         LOGGER.entering(LOG_CLASS, "release()");
      }

      // Release global variables
      stateHolder = null;
      portletAccessorFactory = null;
      resolver = null;
      sharedStateMapper = null;
      exception = null;
      stateManagerService = Disposer.dispose(stateManagerService);
      contentModel = null;
      navigationNode = null;
      contentNode = null;
      navigationSelectionModel = null;
      portletWindowID = null;
      portletModel = null;
      portletWindow = null;

      // Release local variables
      bucketID = null;
      reset();

      // Also release parents.
      super.release();

      if (bIsLogging) {
         LOGGER.exiting(LOG_CLASS, "release()");
      }
   }


   /**
    * Reset all runtime variables that are not initialised before use. The
    * following variables are set to <code>null</code> (or <code>-1</code> in
    * the case of integer values):
    * <ul>
    * <li><code>{@link #bucketID}</code>, </li>
    * <li><code>{@link #qName}</code>, </li>
    * <li><code>{@link #localPart}</code>, </li>
    * <li><code>{@link #var}</code> </li>
    * <li><code>{@link #value}</code>. </li>
    * </ul>
    */
   private final void reset() {
      scope = PageContext.PAGE_SCOPE;
      var = null;
      namespaceURI = "";
      value = null;
      localPart = null;
      qName = null;
      // Clearing the computed ID makes each use of the tag resolve its scope afresh instead of
      // reusing the previous one.
      bucketID = null;
      idx = -1;
   }


   /**
    * @param aIndex the index of the parameter value to read from the shared
    * state.
    */
   public void setIndex(Object aIndex) {
      if (bIsLogging) {
         LOGGER.entering(LOG_CLASS, "setIndex(aIndex)", new Object[] { aIndex });
      }

      // Any object whose text is a decimal integer is accepted, e.g. Integer 2 and "2" both give
      // 2. Other text throws NumberFormatException, and null throws NullPointerException. Negative
      // numbers are accepted and make initValue store the whole array.
      idx = Integer.valueOf(aIndex.toString());

      if (bIsLogging) {
         LOGGER.exiting(LOG_CLASS, "setIndex(aIndex)");
      }
   }


   /**
    * Initialize a new local part for <code>{@link #qName}</code>.
    * 
    * @param aLocalPart A new local part for <code>{@link #qName}</code>.
    */
   public void setLocalPart(String aLocalPart) {
      if (bIsLogging) {
         LOGGER.entering(LOG_CLASS, "setLocalPart(aLocalPart)", new Object[] { aLocalPart });
      }

      localPart = aLocalPart;

      if (bIsLogging) {
         LOGGER.exiting(LOG_CLASS, "setLocalPart(aLocalPart)");
      }
   }


   /**
    * Initialize a new namespace URI.
    * 
    * @param aNamespaceURI A new namespace URI.
    */
   public void setNamespaceURI(String aNamespaceURI) {
      if (bIsLogging) {
         LOGGER.entering(LOG_CLASS, "setNamespaceURI(aNamespaceURI)", new Object[] { aNamespaceURI });
      }

      namespaceURI = aNamespaceURI;

      if (bIsLogging) {
         LOGGER.exiting(LOG_CLASS, "setNamespaceURI(aNamespaceURI)");
      }
   }


   /**
    * Initialize the shared state mapper, state manager, content model,
    * navigation selection model and state holder in local attributes.
    * 
    * @param aRequest The HTTP servlet request.
    * @param aResponse The HTTP servlet response.
    * @param aPageContext The JSPTagSupport page context.
    * 
    */
   @SuppressWarnings("javadoc")
   @Override
   protected void setPageContext(HttpServletRequest aRequest, HttpServletResponse aResponse, PageContext aPageContext) {
      if (bIsLogging) {
         LOGGER.entering(LOG_CLASS,
                         "setPageContext(aRequest, aResponse, aPageContext)",
                         new Object[] { aRequest.getClass(), aResponse.getClass(), aPageContext });
      }

      try {

         /* Initialize the local variables. */
         sharedStateMapper = portalSharedStateMapperHome.getSharedStateMapper(aRequest, aResponse);
         stateManagerService = Disposer.dispose(stateManagerService);
         stateManagerService = portalStateManagerServiceHome.getPortalStateManagerService(aRequest, aResponse);
         contentModel = portalContentModelProvider.getContentModel(aRequest, aResponse);
         navigationSelectionModel = portalNavigationSelectionModelProvider.getNavigationSelectionModel(aRequest, aResponse);

         /*
          * Initialize the navigation node and content node on the basis of the
          * navigation selection model.
          */
         initSelection();
         
         // A portlet model is only fetched when the selection is a content page. The servlet path
         // never sets a portlet window, so scopes here always come from the content node.
         if ( contentNode instanceof ContentPage ) {
            portletModel = portalPortletModelProvider.getPortletModel((ContentPage) contentNode, aRequest, aResponse);
         }
         StateAccessorFactory stateAccessorFactory = stateManagerService.getAccessorFactory(StateAccessorFactory.class);
         StateAccessor accessor = stateAccessorFactory.getStateAccessor();
         try {
            // The accessor is disposed in finally once the state holder is obtained, even if
            // getStateHolder throws.
            stateHolder = accessor.getStateHolder(aRequest);
         }
         finally {
            accessor.dispose();
         }

      }
      
      catch ( Exception e ) {
         // Failures are recorded instead of thrown. Fields assigned after the failing step stay
         // null, and setPageContext(PageContext) then skips fetching the accessor factory.
         exception = e;
         if (bIsLogging) {
            LOGGER.log(LOG_LEVEL, "Exception during initialization.", exception);
         }
      }

      if (bIsLogging) {
         LOGGER.exiting(LOG_CLASS, "setPageContext(aRequest, aResponse, aPageContext)");
      }
   }


   /**
    * Initialize the shared state accessor factory in the local attribute. Check
    * that the shared state namespace mapper is initialized before proceeding.
    * 
    * @param aPageContext The JSPTagSupport page context.
    */
   @Override
   public void setPageContext(PageContext aPageContext) {
      assert aPageContext != null;
      // These checks require that release() ran since the previous page context, because release()
      // clears every request-bound field.
      assert sharedStateMapper == null;
      assert stateManagerService == null;
      assert portletAccessorFactory == null;
      assert stateHolder == null;
      assert contentModel == null;
      assert navigationSelectionModel == null;
      assert contentNode == null;
      assert navigationNode == null;

      // The flag is re-read for each page context so a changed log level takes effect for pooled
      // instances; the field initialiser only covers construction.
      bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

      if (bIsLogging) {
         LOGGER.entering(LOG_CLASS, "setPageContext(aPageContext)", new Object[] { aPageContext });
      }

      super.setPageContext(aPageContext);

      // Only when initialisation recorded no failure are the request-bound fields expected to be
      // set and the accessor factory fetched. Otherwise the recorded exception is kept and
      // portletAccessorFactory stays null.
      if ( exception == null ) {
         assert sharedStateMapper != null;
         assert stateManagerService != null;
         assert stateHolder != null;
         assert contentModel != null;
         assert navigationSelectionModel != null;
         try{
        	 /* Initialize the local reference to the shared state accessor factory. */
             portletAccessorFactory = stateManagerService.getAccessorFactory(PortletAccessorFactory.class);
             assert portletAccessorFactory != null;
         }
         catch ( Exception e ) {
             exception = e;
             if (bIsLogging) {
                LOGGER.log(LOG_LEVEL, "Exception during initialization.", exception);
             }
         }
      }
      if (bIsLogging) {
         LOGGER.exiting(LOG_CLASS, "setPageContext(aPageContext)");
      }
   }


   /**
    * Initialize the shared state mapper, portlet state manager, content model,
    * navigation selection model, portlet model, state holder and portlet window
    * in local attributes.
    */
   @Override
   protected void setPageContext(PortletRequest aRequest, PortletResponse aResponse, PageContext aPageContext) {
      if (bIsLogging) {
         LOGGER.entering(LOG_CLASS,
                         "setPageContext(aRequest, aResponse, aPageContext)",
                         new Object[] { aRequest.getClass(), aResponse.getClass(), aPageContext });
      }

      try {

         /* Initialize the local variables. */
         sharedStateMapper = portletSharedStateMapperProvider.getSharedStateMapper(aRequest, aResponse);
         stateManagerService = Disposer.dispose(stateManagerService);
         PortletStateManager portletStateManager = portletStateManagerService.getPortletStateManager(aRequest, aResponse);
         // The portlet state manager also serves as the state manager service, so
         // setPageContext(PageContext) can get the PortletAccessorFactory from it just as on the
         // servlet path.
         stateManagerService = portletStateManager;
         contentModel = portletContentModelProvider.getContentModel(aRequest, aResponse);
         navigationSelectionModel = portletNavigationSelectionModelProvider.getNavigationSelectionModel(aRequest, aResponse);

         /*
          * Initialize the navigation node and content node on the basis of the
          * navigation selection model.
          */
         initSelection();

         portletModel = portletPortletModelProvider.getPortletModel(aRequest, aResponse);
         stateHolder = portletStateManager.getStateHolder();

         /* Get the instance ID to lookup the portlet object ID. */
         portletWindowID = portletStateManager.getObjectID();

         /*
          * If the current page is a content page then lookup the portlet window
          * associated with the current layout control.
          */
         if (contentNode instanceof ContentPage) {

            // The window ID is looked up in the page's layout, and only a layout control yields a
            // portlet window. Otherwise portletWindow stays null and the shared state scope is
            // resolved from the content node alone.
            LayoutNode layoutNode = (LayoutNode) ((ContentModel) contentModel).getLayoutModel((ContentPage) contentNode).getLocator().findByID(portletWindowID);
            if (layoutNode instanceof LayoutControl) {
               portletWindow = portletModel.getPortletWindow((LayoutControl) layoutNode);
            }
         }
      }
      
      catch ( Exception e ) {
         // Failures are recorded instead of thrown. Fields assigned after the failing step, such
         // as the state holder or portlet window, stay null.
         exception = e;
         if (bIsLogging) {
            LOGGER.log(LOG_LEVEL, "Exception during initialization.", exception);
         }
      }
      if (bIsLogging) {
         LOGGER.exiting(LOG_CLASS, "setPageContext(aRequest, aResponse, aPageContext)");
      }
   }


   /**
    * @param aQName the qName to set
    */
   public void setQname(Object aQName) {

      if (bIsLogging) {
         LOGGER.entering(LOG_CLASS, "setQname(aQName)", new Object[] { aQName });
      }

      /*
       * If the supplied name is an instance of <code>QName</code> then cast
       * it and assign it to "qName". Otherwise, try and upgrade the supplied
       * object to a QName instance.
       */
      if (aQName instanceof QName) {
         qName = ((QName) aQName);
      }
      else {
         // QName.valueOf parses the "{namespaceURI}localPart" form, and text without braces
         // becomes a local part with no namespace, e.g. "{urn:x}id" versus "id". A QName set here
         // takes precedence over namespaceURI and localPart, because initQName only builds one
         // when qName is null. A null argument throws NullPointerException.
         qName = QName.valueOf(aQName.toString());
      }
      if (bIsLogging) {
         LOGGER.exiting(LOG_CLASS, "setQname(aQName)");
      }
   }


   @SuppressWarnings("javadoc")
   public void setScope(String aScope) {
      assert aScope != null;

      if (bIsLogging) {
         LOGGER.entering(LOG_CLASS, "setScope(aScope)", new Object[] { aScope });
      }

      scope = getScope(aScope);

      if (bIsLogging) {
         LOGGER.exiting(LOG_CLASS, "setScope(aScope)");
      }
   }


   @SuppressWarnings("javadoc")
   public void setSharedStateID(String aSharedStateID) {
      if (bIsLogging) {
         LOGGER.entering(LOG_CLASS, "setSharedStateID(aSharedStateID)", new Object[] { aSharedStateID });
      }

      // A non-empty ID set here is used as is, and initPublicRenderParameterScopes then neither
      // resolves a scope nor falls back.
      bucketID = aSharedStateID;

      if (bIsLogging) {
         LOGGER.exiting(LOG_CLASS, "setSharedStateID(aSharedStateID)");
      }
   }


   @SuppressWarnings("javadoc")
   public void setValue(Object aValue) {
      if (bIsLogging) {
         LOGGER.entering(LOG_CLASS, "setValue(aValue)", new Object[] { aValue });
      }

      // A non-null value set here suppresses the shared state lookup entirely and is written
      // unchanged in doEndTag.
      value = aValue;

      if (bIsLogging) {
         LOGGER.exiting(LOG_CLASS, "setValue(aValue)");
      }
   }


   /**
    * Store the specified variable name ready to be added to the configured
    * scope at the end of this tag.
    * 
    * @param aVar A variable name.
    */
   public void setVar(String aVar) {
      if (bIsLogging) {
         LOGGER.entering(LOG_CLASS, "setVar(aVar)", new Object[] { aVar });
      }

      var = aVar;

      if (bIsLogging) {
         LOGGER.exiting(LOG_CLASS, "setVar(aVar)");
      }
   }

}
