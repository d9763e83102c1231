/*
 * Keeps the list of portal skins, building each Skin element from a stored skin descriptor through
 * the shared node builder. Lookup and caching come from the cluster-aware list superclass, which
 * is handed the descriptor locator and builder. getDefault scans the list for the flagged default
 * skin, and getSkin turns a failed findByID into a not-found exception. The list also serves as
 * its own runtime locator: every RuntimeContext overload ignores the context and returns what the
 * context-free call returns.
 */
package com.ibm.wps.model.admin.skin;

import com.ibm.portal.DataException;
import com.ibm.portal.IterableListModel;
import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.admin.Skin;
import com.ibm.portal.admin.SkinType;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.cache.CacheFactory;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeLocator;
import com.ibm.portal.runtime.RuntimeMetaDataLocator;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.SkinDescriptor;
import com.ibm.wps.datastore.SkinDescriptorHome;
import com.ibm.wps.datastore.ThemeDescriptor;
import com.ibm.wps.datastore.internal.SkinDescriptorInternalHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.admin.ThemeDescriptorProvider;
import com.ibm.wps.model.exceptions.NlsObjectNotFoundException;
import com.ibm.wps.model.impl.ModelNodeBuilder;
import com.ibm.wps.model.impl.SkinTypeList;
import com.ibm.wps.model.listmodel.ClusterAwareAbstractListModel;
import com.ibm.wps.model.skin.SkinElement;
import com.ibm.wps.services.identification.Identification;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectIDUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class AbstractSkinList
extends ClusterAwareAbstractListModel<Skin, SkinDescriptor> implements RuntimeMetaDataLocator<String, Skin>{
    /**
     * Wraps each stored skin descriptor in the SkinElement handed out by the list;
     * LiveSkinListImpl passes this shared builder to its superclass constructor.
     */
    public static ModelNodeBuilder<Skin, SkinDescriptor> SKIN_NODE_BUILDER = new ModelNodeBuilder<Skin, SkinDescriptor>() {
        public Skin makeModelElement(SkinDescriptor cd) {
            return new SkinElement(cd);
        }
    };
    
    /**
     * The locator decides which descriptors exist and the builder turns them into elements; both
     * go to the superclass after the mapper name, mapper key and identification.
     */
    protected AbstractSkinList(CacheFactory factory, DescriptorLocator<SkinDescriptor> locator, ModelNodeBuilder<Skin, SkinDescriptor> builder, String mapperName, String mapperKey, Identification identification) {
        super(factory, mapperName, mapperKey, identification, locator, builder);
    }
    @Override
    protected boolean isLoggable() {
        // This level guards every entry and exit trace in the class, so trace arguments such as
        // ObjectIDUtils.dump are only built when it is on.
        return cLogger.isLogging(112);
    }
    
    /**
     * {@inheritDoc}
     */
    public RuntimeLocator<Skin> getRuntimeLocator() {
        // Returning the list itself means callers that ask for a locator reach the context-taking
        // overloads below.
        return this;
    }
    /**
     * Casts each theme to ThemeDescriptorProvider to get its stored descriptor, so any theme
     * without that interface stops the loop with a ClassCastException; an empty iterator gives an
     * empty collection.
     */
    protected Collection<ThemeDescriptor> extract(Iterator<? extends Theme> themesIt) {
        Collection<ThemeDescriptor> col = new ArrayList<ThemeDescriptor>(2);
        while (themesIt.hasNext()) {
            col.add((((ThemeDescriptorProvider) themesIt.next()).getThemeDescriptor()));
        }
        return col;
    }
  
    public Skin getDefault() throws ModelException, DataException {
        final boolean loggable = isLoggable();
        if (loggable)
            cLogger.entry(112, "getDefault"); //NLS-getDefault-STRING
        
        Skin def = null;
        
        // Scans in iteration order and stops at the first skin flagged as default; with none
        // flagged, or an empty list, null is returned.
        for (Iterator it=iterator(); it.hasNext();) {
            Skin skin = (Skin) it.next();
            
            if (skin.isDefault()) {
                def = skin;
                break;
            }
        }
        if (loggable)
            cLogger.exit(112, "getDefault", def); //NLS-getDefault-STRING
        return def;
    }
    
    public Skin getSkin(ObjectID objectID) throws ModelException, DataException, ObjectNotFoundException {
        final boolean loggable = isLoggable();
        if (loggable) {
            cLogger.entry(112, "getSkin", ObjectIDUtils.dump(objectID)); //NLS-getSkin-STRING
        }
        
        Skin skin = findByID(objectID);
        // A skin that findByID cannot find is reported as an exception carrying the dumped ID, not
        // as null.
        if (skin == null) {
            throw new NlsObjectNotFoundException(ModelMessages.NOTFOUND_1, ObjectIDUtils.dump(objectID));
        }
        
        if (loggable) {
            cLogger.exit(112, "getSkin", skin); //NLS-getSkin-STRING
        }
        return skin;
    }
    
    public ListModel<SkinType> getTypes() throws DataException {
        final boolean loggable = isLoggable();
        if (loggable)
            cLogger.entry(112, "getTypes"); //NLS-getTypes-STRING
        
        // A new type list is built on every call and does not depend on the skins held here.
        ListModel<SkinType> ext = new SkinTypeList<SkinType>();
        
        if (loggable)
            cLogger.exit(112, "getTypes", ext); //NLS-getTypes-STRING
        return ext;
    }
    
    public Skin getDefault(RuntimeContext runtimeContext)
    	throws ModelException, DataException {
    	return getDefault();
    }
    
    public Skin getSkin(RuntimeContext runtimeContext, ObjectID id)
    	throws ModelException, DataException, ObjectNotFoundException {
    	return getSkin(id);
    }

    public ListModel<SkinType> getTypes(RuntimeContext runtimeContext)
    	throws DataException {
    	return getTypes();
    }

    public Iterator<Skin> iterator(RuntimeContext runtimeContext)
    	throws ModelException	{
    	return iterator();
    }

    public Skin findByID(RuntimeContext runtimeContext, ObjectID id) {
    	// Goes to getLocator() directly, so a miss comes back as whatever the locator returns,
    	// without the not-found exception that getSkin adds.
    	return getLocator().findByID(id);
    }

    public Skin findByUniqueName(RuntimeContext runtimeContext, String uniqueName)
    	{
    	return getLocator().findByUniqueName(uniqueName);
    }

    public IterableListModel<Skin> findByMetaData(RuntimeContext runtimeContext, String name, String value)
    	throws ModelException {
    	return findByMetaData(name, value);
    }

    public Skin findSingleByMetaData(RuntimeContext runtimeContext, String name, String value)
    	throws ModelException {
    	return findSingleByMetaData(name, value);
    }

    /**
     * Reads skin descriptors from the datastore resource home; find and findAll both go through
     * getHome.
     */
    static class SkinDescriptorAdapter implements DescriptorLocator<SkinDescriptor> { 
        private static SkinDescriptorInternalHome home = null; 
 
        /**
         * The home is fetched on the first call and kept in a static field shared by every adapter
         * instance, including subclass instances.
         */
        static SkinDescriptorInternalHome getHome() { 
            if (home == null) { 
                home = (SkinDescriptorInternalHome) ResourceHomeFactory.getResourceHome(SkinDescriptorHome.class); 
            } 
            return home; 
        } 
        public SkinDescriptor find(ObjectID id) throws DataBackendException {
            return (SkinDescriptor) getHome().find(id);
        }

        public Collection<SkinDescriptor> findAll() throws DataBackendException {
            return getHome().findAll();
        }
    }
    private static final Logger cLogger = LogManager.getLogManager().getLogger(SkinListImpl.class);
	/**
	 * The copyright statement.
	 */
	private static final String COPYRIGHT = 
		 "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16,"
		+ " (C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. "
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
		+ "GSA ADP Schedule Contract with IBM Corp.";	

}
