/*
 * Skin list that shows only active skins. Its adapter removes inactive descriptors from both
 * single lookups and full listings. The constructor passes that adapter to SkinListImpl, along
 * with the shared skin builder and the theme-to-skin link home.
 */
package com.ibm.wps.model.admin.skin;

import com.ibm.portal.ObjectID;
import com.ibm.utilities.collections.Collections;
import com.ibm.wps.datastore.LinkThemeDescriptorToSkinDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.SkinDescriptor;
import com.ibm.wps.services.cache.CacheManager;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;

public class LiveSkinListImpl extends SkinListImpl {
	
	/**
	 * The copyright statement.
	 */
	protected static final String COPYRIGHT = 
		 "Licensed Materials - Property of IBM, 5724-E76, 5655-R17,"
		+ " and 5655-M44, (C) Copyright IBM Corp. 2001, 2011 - All Rights reserved. "
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
		+ "GSA ADP Schedule Contract with IBM Corp.";  
	
	static class LiveSkinDescriptorAdapter extends SkinListImpl.SkinDescriptorAdapter {
		public SkinDescriptor find(ObjectID id) throws DataBackendException {
			SkinDescriptor skinDescr = super.find(id);
			// An inactive skin is returned as null, the same result as a skin that does not exist.
			if (skinDescr != null && !skinDescr.isActive()){
				skinDescr = null;
			}
			return skinDescr; 
		} 
        public Collection<SkinDescriptor> findAll() throws DataBackendException { 
            Collection<SkinDescriptor> all = super.findAll();
            Collection<SkinDescriptor> allLive = null;
			// A null result from the store is passed on as null. Otherwise the order is kept and
			// inactive entries are skipped, so three stored skins with one inactive give a list of
			// two.
			if (all != null) {
				allLive = Collections.newList(all.size());
				for (SkinDescriptor skinDescr: all) {
					if (skinDescr.isActive()){
						allLive.add(skinDescr);
					}
				}
			}
            return allLive; 
        } 
	}


    public LiveSkinListImpl(String cacheKey, String uniname) {
        super(CacheManager.getCacheFactory(), new LiveSkinDescriptorAdapter(), SKIN_NODE_BUILDER, cacheKey, uniname,
                   IdentificationMgr.getIdentification(), (LinkThemeDescriptorToSkinDescriptorHome) ResourceHomeFactory.getResourceHome(LinkThemeDescriptorToSkinDescriptorHome.class));
    }
}
