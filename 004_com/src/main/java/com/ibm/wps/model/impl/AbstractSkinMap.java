/*
 * Supplies the shared lookups for a skin list model, while subclasses load and iterate the skins
 * through the abstract reload and iterator. Most queries build a visitor or collector and hand it
 * to apply, which offers it the skins of this map. The collector keeps the matches in the order
 * visit sees them and is itself returned as the ListModel. The two theme-based queries first read
 * theme-to-skin links, or skins by theme, from the datastore and then keep only map skins whose
 * object IDs match. Single-skin lookups go through findByID.
 */
package com.ibm.wps.model.impl;

import com.ibm.portal.DataException;
import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.admin.Skin;
import com.ibm.portal.admin.SkinModelLocator;
import com.ibm.portal.admin.SkinType;
import com.ibm.portal.admin.Theme;
import com.ibm.wps.datastore.LinkThemeDescriptorToSkinDescriptor;
import com.ibm.wps.datastore.SkinDescriptor;
import com.ibm.wps.datastore.ThemeDescriptor;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.model.factory.ModelContext;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectIDUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class defines the model layer abstraction for a List of Skins.
 */
abstract class AbstractSkinMap extends AdministrableModel implements
        SkinModelLocator {

    private static final String COPYRIGHT = "Licensed Materials - Property of Northwind, 5724-E76 and 5724-E77, "
            + "(C) Copyright Northwind Ltd. 2001, 2003 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with Northwind Ltd.";

    /**
     * Passes the isolation mode and context up unchanged and loads nothing itself; filling the
     * list is left to the subclass, as AdminSkinMap does in its own constructor.
     */
    public AbstractSkinMap(IsolationMode aMode, ModelContext aContext)
            throws DataException {
        super(aMode, aContext);
        if (isLogging()) {
            traceLog("AbstractSkinMap(new)", "");
        }
    }

    /**
     * Subclasses refill their skin list here; AdminSkinMap also calls it from iterator when the
     * model is no longer valid.
     */
    public abstract void reload() throws DataException;

    public abstract Iterator iterator() throws DataException;

    public Skin getDefault() throws ModelException, DataException {

        if (isLogging())
            traceLog("AbstractSkinMap.getDefault", ">>");

        // The visitor matches a skin whose isDefault is true, and the object that apply returns is
        // cast to Skin as the result.
        Skin rc = (Skin) apply(new ListVisitor() {
            public boolean visit(Object aCandidate) throws ModelException,
                    DataException {
                return ((Skin) aCandidate).isDefault();
            }
        });

        if (isLogging())
            traceLog("AbstractSkinMap.getDefault", "<< rc = " + rc);

        return rc;
    }

    public Skin getDefaultForTheme(Theme aTheme) throws DataException,
            ModelException {
        if (isLogging()) {
            traceLog("AbstractSkinMap.getDefaultForTheme", ">> aTheme=" + aTheme);
        }

        // aTheme must not be null: the theme's stored default-skin ID is read first and is then
        // resolved through findByID.
        ObjectID oid = aTheme.getDefaultSkinObjectID();
        // Unlike getSkin, a null from findByID is returned as it is rather than raised as
        // ObjectNotFoundException.
        Skin rc = (Skin)super.findByID(oid);

        if (isLogging()) {
            traceLog("AbstractSkinMap.getDefaultForTheme", "<< rc = " + rc);
        }
        return rc;
    }


    public ListModel getAllInTheme(Theme aTheme) throws ModelException,
            DataException {
        if (isLogging()) {
            traceLog("AbstractSkinMap.getAllInTheme", ">> aTheme=" + aTheme);
        }

        // The collector reads the theme's links in its constructor, so a datastore failure shows
        // up here as DataException before any traversal starts.
        ThemesInSkinCollector coll = new ThemesInSkinCollector(aTheme);
        apply(coll);
        
        if (isLogging()) {
            traceLog("AbstractSkinMap.getAllInTheme", "<< rc=" + coll);
        }

        return coll;
    }

    /**
     * @param aThemes
     * @return ListModel
     */
    public ListModel getAllInThemes(Iterator aThemes) throws ModelException,
            DataException {
        if (isLogging()) {
            traceLog("AbstractSkinMap.getAllInThemes", ">>");
        }

        // The collector drains aThemes while it is built, so the caller's iterator is used up; for
        // themes T1 and T2 it keeps each map skin whose ID appears among the skins found for
        // either theme.
        ThemesInSkinsCollector coll = new ThemesInSkinsCollector(aThemes);
        apply(coll);
        
        if (isLogging()) {
            traceLog("AbstractSkinMap.getAllInThemes", "<< rc=" + coll);
        }

        return coll;
    }

    /**
     * Collects the skins linked to a single theme.
     */
    static class ThemesInSkinCollector extends ListVisitor implements ListModel
    {
        /**
         * Links for the theme, read once in the constructor; visit scans all of them for every
         * candidate skin.
         */
        private LinkThemeDescriptorToSkinDescriptor[] linkDescrs;
        private ObjectID iThemeOID;
        /**
         * Matched skins in visit order, with an initial capacity equal to the link count, for
         * example 3 for three links, though the list can still grow.
         */
        private List iList;
        
        public ThemesInSkinCollector(Theme aTheme)
        	throws DataException
        {
            try {
            	// The cast requires aTheme to be a ThemeElement; any other Theme implementation
            	// fails with ClassCastException before the query runs.
            	ThemeDescriptor themeDescriptor = 
            		((ThemeElement)aTheme).getInstance();
                linkDescrs = LinkThemeDescriptorToSkinDescriptor.findAllByThemeDescriptor(
                        themeDescriptor);
                iThemeOID = aTheme.getObjectID();
                iList = new ArrayList(linkDescrs.length);
            } catch (DataBackendException e) {
                // Backend failures are rewrapped as the model's DataException, and the original
                // exception is kept as the cause.
                throw new DataException(ModelMessages.SKIN_ALL_0, e);
            }
                
        }

        public boolean visit(Object aCandidate) throws DataException  
        {
        	// A candidate is added when its ID equals the skin ID of a link; with links to skins
        	// S1 and S4, candidate S4 is added and S2 is not.
        	ObjectID candidateOID = ((Skin)aCandidate).getObjectID();
            for (int i = 0; i < linkDescrs.length; i++) {
                if (candidateOID.equals(linkDescrs[i].getSkinDescriptorObjectID()))
                {   
                    iList.add(aCandidate);
                }
            }
            // never stop the traversal, all matching skins are collected
            return false;
        }


        /**
         * Iterates the live collected list, which is complete only once apply has finished with
         * this collector.
         */
        public Iterator iterator() throws DataException,ModelException
        {
            return iList.iterator();
        }


    }
    
    /**
     * Collects the skins that belong to any of the given themes.
     */
    static class ThemesInSkinsCollector extends ListVisitor implements ListModel
    {
        /**
         * Skins that the datastore returns for the given themes, loaded once in the constructor.
         */
        private SkinDescriptor[] skinsArray;
        private List iList;
        
        public ThemesInSkinsCollector(Iterator aThemes)
        	throws ModelException, DataException
        {
            try {
            	// The theme iterator is converted to descriptors before the query runs; an empty
            	// iterator passes an empty array.
            	skinsArray = SkinDescriptor.findByThemes(
            			toThemeDescArray(aThemes));
                iList = new ArrayList(skinsArray.length);
            } catch (DataBackendException e) {
                throw new DataException(ModelMessages.SKIN_ALL_0, e);
            }
                
        }

        public boolean visit(Object aCandidate) throws DataException  
        {
        	// Matching is by object ID because candidates are Skin model objects while skinsArray
        	// holds datastore descriptors.
        	ObjectID candidateOID = ((Skin)aCandidate).getObjectID();
            for (int i = 0; i < skinsArray.length; i++) {
                if (candidateOID.equals(skinsArray[i].getObjectID()))
                {   
                    iList.add(aCandidate);
                }
            }
            // never stop the traversal, all matching skins are collected
            return false;
        }


        public Iterator iterator() throws DataException,ModelException
        {
            return iList.iterator();
        }


		/**
		 * Copies the themes into a list first so the array can be sized exactly, then unwraps each
		 * ThemeElement to its descriptor; three themes give a three-slot array filled in iterator
		 * order, and any element that is not a ThemeElement raises ClassCastException.
		 */
		private static ThemeDescriptor[] toThemeDescArray(Iterator aThemes) throws DataBackendException, ModelException
		{
			List themes = new ArrayList();
			while (aThemes.hasNext()) {
				themes.add(aThemes.next());
			}
			ThemeDescriptor[] themeArray = new ThemeDescriptor[themes.size()];
            int index = 0;
            for (Iterator iter = themes.iterator();
					iter.hasNext();) {
				Theme elem = (Theme)iter.next();
				themeArray[index] = 
					((ThemeElement)elem).getInstance();
				index++;
			}
			return themeArray;
		}

        /**
         * Reports how many skins have been collected so far; getAllInThemes shows this in its
         * trace output.
         */
        public String toString()
        { 
        	return ("ThemesInSkinsCollector, size=" + iList.size());
		}
       
    }


    public Skin getSkin(ObjectID aObjectID) throws ModelException,
            ObjectNotFoundException, DataException {
        if (isLogging()) {
            traceLog("AbstractSkinMap.getSkin", ">> aObjectID="
                    + ObjectIDUtils.dump(aObjectID));
        }

        // A missing skin is raised as ObjectNotFoundException carrying the dumped ID, so callers
        // get either a skin or an exception, never null.
        Skin elem = (Skin)super.findByID(aObjectID);
        if (elem == null) {
            throw new ObjectNotFoundException(ModelMessages.NOTFOUND_2, ObjectIDUtils.dump(aObjectID));
        }

        if (isLogging()) {
            traceLog("AbstractSkinMap.getSkin", "<< rc=" + elem);
        }
        return elem;
    }


    public ListModel getTypes() throws DataException {
        if (isLogging()) {
            traceLog("AbstractSkinMap.getTypes", ">>");
        }

        // A new SkinTypeList is created on every call, and nothing is cached in this map.
        ListModel rc = new SkinTypeList();

        if (isLogging()) {
            traceLog("AbstractSkinMap.getTypes", "<<" + rc);
        }

        return rc;
    }

    
    public ListModel getAllOfType(SkinType aType)
            throws ModelException, DataException {
        if (isLogging()) {
            traceLog("AbstractSkinMap.getAllOfType", ">>");
        }

        // The constructor rejects a null type before apply runs, so bad input causes no traversal.
        SkinTypeCollector coll = new SkinTypeCollector(aType);
        apply(coll);

        if (isLogging()) {
            traceLog("AbstractSkinMap.getAllOfType", "<<" + coll);
        }

        return coll;
    }

    /**
     * Collects the skins of a given skin type.
     */
    private static class SkinTypeCollector extends ListCollector {
        /**
         * Never null, because the constructor checks it.
         */
        private SkinType iType;

        public SkinTypeCollector(SkinType aType) {
            if (aType == null) {
                throw new IllegalArgumentException("A valid skin type must be set.");
            }

            iType = aType;
        }


        /**
         * equals is called on the stored non-null type, so a skin whose getSkinType returns null
         * is simply not collected.
         */
        public boolean accept(Object aCandidate)
                throws DataException, ModelException {
            return iType.equals(
                        ((Skin)aCandidate).getSkinType() );
        }
    }

}
