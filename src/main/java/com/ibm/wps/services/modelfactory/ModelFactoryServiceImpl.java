/*
 * Owns the portal model factory for the service layer. Init builds one PortalModelFactory from
 * configuration. It then warms that factory by loading the virtual portal list and, for each
 * markup enabled under init.public.pages., the live content tree of every virtual portal as an
 * anonymous context sees it. Both getters hand out that single instance, so they return null
 * before init and after destroy. AnonModelContextImpl supplies the user-less contexts that these
 * warm-up calls need.
 */
package com.ibm.wps.services.modelfactory;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ListModel;
import com.ibm.portal.MetaData;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.Client;
import com.ibm.portal.puma.User;
import com.ibm.portal.runtime.RuntimeListModel;
import com.ibm.portal.runtime.RuntimeTreeModel;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.model.factory.ModelContext;
import com.ibm.wps.model.factory.ModelFactory;
import com.ibm.wps.model.factory.ModelType;
import com.ibm.wps.model.factory.PortalModelFactory;
import com.ibm.wps.model.factory.RuntimeModelFactory;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.model.impl.MetaDataHelper;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.events.EventBrokerService;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentification;
import com.ibm.wps.util.Properties;

import java.util.Collections;
import java.util.Iterator;

/**
 * An implementation of {@link ModelFactoryService}.
 *
 */
public class ModelFactoryServiceImpl extends ModelFactoryService {
    /** 
     *  Copyright notice.
     */
    private static final String COPYRIGHT =
    "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved." +
    " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /* (non-Javadoc)
     * @see ModelFactoryService#getModelFactory()
     */
    public ModelFactory getModelFactory() {
        // Returns the instance created in init, or null before init has run or after destroy.
        return this.modelFactory;
    }

    /* (non-Javadoc)
     * @see ModelFactoryService#getRuntimeModelFactory()
     */
    public RuntimeModelFactory getRuntimeModelFactory() {
        // Returns the same object as getModelFactory, because PortalModelFactory serves both
        // interfaces; no separate runtime factory is kept.
        return this.modelFactory;
    }

    /* (non-Javadoc)
     * @see Service#destroy()
     */
    protected void destroy() throws Exception {
        // The null check makes a second destroy, or a destroy after a failed init, do nothing.
        // Clearing the field afterwards makes both getters return null.
        if ( this.modelFactory != null ) {
            this.modelFactory.destroy();
            this.modelFactory = null;
        }
    }

    /* (non-Javadoc)
     * @see Service#init(Properties)
     */
    protected void init(Properties props) throws Exception {
        Logger logger = LogManager.getLogManager().getLogger( ModelFactoryServiceImpl.class );
        // The level is checked once so that the debug strings below are only built when that level
        // is being logged.
        boolean debug = logger.isLogging( 112 );
        
        if ( debug ) {
            logger.text( 112, "init()", "Service initialization." );
        }
        
        // Falls back to 2047 when user.bucket.size is absent, and the resulting value is passed to
        // the factory below.
        this.iBucketSize = props.getInteger( KEY_USER_BUCKET_SIZE, 2047 );
        
        if ( debug ) {
            logger.text( 112, "init()", "bucket size = " + this.iBucketSize );
        }
        
        // Only the properties under the generator. prefix reach the factory. The event broker
        // comes from the static lookup made when this class was loaded.
        this.modelFactory = PortalModelFactory.get(this.iBucketSize, cEventBroker, props.getSubSet("generator."));
        
        //force pre-loading of virtual portals
        RuntimeListModel markupModel = 
            modelFactory.getRuntimeListModel(
                    ModelType.VIRTUAL_PORTAL, 
                    IsolationMode.LIVE, 
                    new AnonModelContextImpl(), 
                    null);
        
        // Saves the current virtual portal so that the finally block can restore it after the loop
        // below switches it once per portal.
        ObjectID current = VirtualPortalIdentification.getVirtualPortalID(null);
        
        Properties publics = props.getSubSet("init.public.pages.");
        try {        
            // Each key names a markup. Only keys whose value reads true are pre-loaded now; a
            // false or unreadable value leaves that markup to be loaded on first use.
            for ( Iterator i = publics.keys(); i.hasNext(); ) {
                String markup = i.next().toString();
                if ( publics.getBoolean(markup, false) ) {
                    //this markup is to be pre-loaded
                    if ( debug ) {
                        logger.text( 112, "init()", "preparing public pages model for " + markup );
                    }
                    
                    // One context is built per markup, so the content models requested below are
                    // for exactly that markup.
                    AnonModelContextImpl ctx = 
                        new AnonModelContextImpl ( markup );
                    
                    // Walks the virtual portal list loaded before the try, so every portal gets a
                    // content model for this markup. With two portals and two enabled markups,
                    // four content models are requested.
                    for ( Iterator vps = markupModel.iterator(null); vps.hasNext(); ) {
                        ObjectID vp = ((Identifiable)vps.next()).getObjectID();
                        if ( debug ) {
                            logger.text( 112, "init()", "setting current virtual portal to " + vp );
                        }
                        // The content model is built for whichever virtual portal is current, so
                        // the current portal must be switched before each request.
                        VirtualPortalIdentification.setVirtualPortalID(null, vp);                    
                        // The returned model is used only in the debug line, so the call matters
                        // only for the loading it triggers.
                        RuntimeTreeModel contentModel = 
                            modelFactory.getRuntimeTreeModel(
                                    ModelType.CONTENT, 
                                    IsolationMode.LIVE, 
                                    ctx, 
                                    null);
                        if ( debug ) {
                            logger.text( 112, "init()", "model for " + markup + " returned " + contentModel );
                        }
                    }
                } else if ( debug ) {
                    logger.text( 112, "init()", "public pages are to be lazy-initialized for " + markup );
                }
            }
        } finally {
            // Runs even when a model request throws, so startup does not leave the last iterated
            // portal set as the current one.
            VirtualPortalIdentification.setVirtualPortalID(null, current);
        }
    }

    /**
     * <code>ModelContext</code> for runtime model access from this layer.
     */
    public static class AnonModelContextImpl implements ModelContext {

        /**
         * Shared by all instances and built on the first getContextParameters call; it stays null
         * until then.
         */
        private static MetaData emptyMD = null;
        
        private ListModel markups;
        
        /*
         * Public constructor for creating context for anonymous users. 
         */
        public AnonModelContextImpl() {
            // Uses an empty markup list, as init does when it loads the virtual portal list.
            this.markups = ListModelHelper.EMPTY_LIST;
        }

        /*
         * protected constructor for creating context for anonymous users that
         * see provided markup. 
         */
        protected AnonModelContextImpl(String markup) {
            // Wraps the given markup in a one-element list, so models are requested for that
            // markup alone.
            this.markups = 
                ListModelHelper.from(
                        Collections.singleton(markup));
        }

        /*
         * (non-Javadoc)
         * @see ModelContext#getUser()
         */
        public User getUser() {
            // No user is attached, since this context represents anonymous access.
            return null;
        }
        
        public Client getClient() {
            return null;
        }

        public Iterator iterator() throws ModelException {
            return null;
        }

        /*
         * Markups returned here are the markups being accessed.
         * (non-Javadoc)
         * @see ModelContext#getMarkups()
         */
        public ListModel getMarkups( ) {
            return this.markups;
        }

        /*
         * (non-Javadoc)
         * @see ModelContext#getContextObjectID()
         */
        public ObjectID getContextObjectID() {
            return null;
        }

        /*
         * (non-Javadoc)
         * @see ModelContext#getContextParameters()
         */
        public MetaData getContextParameters() {
            // Creates the empty parameter set on first use and then reuses it for every later call
            // on any instance.
            if ( emptyMD == null ) {
                emptyMD = 
                    MetaDataHelper.getInstance().getMetaData( Collections.EMPTY_MAP );
            }
            return emptyMD;
        }
    }

    /**
     * The initial value matches the fallback used in init, which overwrites it.
     */
    private int iBucketSize = 2047;
    private PortalModelFactory modelFactory;
    
    /**
     * Resolved once during class initialisation, before any init call, and then handed to the
     * factory in init.
     */
    private static final EventBrokerService cEventBroker = (EventBrokerService) ServiceManager.getService( EventBrokerService.class, true );

    
    private static final String KEY_USER_BUCKET_SIZE = "user.bucket.size";
}
