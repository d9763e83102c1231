package com.ibm.wps.command.composition;

import com.ibm.portal.admin.Skin;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.content.ContentNode;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.themes.SkinDescriptorStub;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.datastore.SkinDescriptor;
import com.ibm.wps.datastore.ThemeDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.registry.SkinRegistry;
import com.ibm.wps.services.registry.ThemeRegistry;
import com.ibm.wps.util.ObjectIDUtils;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

/**
 * Modifies an existing Composition.
 * <p>
 * All parameters are validated and execution of this command is aborted
 * if any Exception occurs.
 */
public class ModifyCompositionCommand 
              extends AbstractCompositionCommand
{
    private static final String COPYRIGHT =
    "Licensed Materials - Property of Example, 5724-E76 and 5724-E77, "
    + "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. "
    + "US Government Users Restricted Rights - Use, duplication or "
    + "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final Logger trcLog = LogManager.getLogManager()
                 .getLogger(ModifyCompositionCommand.class);


    /**
     * A null Boolean means "leave unchanged". execute() applies only the flags that were set,
     * which is why the setters wrap the primitive.
     */
    private Boolean iActiveFlag        = null;
    private Boolean iSystemFlag        = null;
    private Boolean iAllPortletsFlag   = null;
    private ObjectKey iSkinKey         = null;
    /**
     * If both a skin key and this flag are set, execute() applies the key first and the removal
     * afterwards, so the removal wins.
     */
    private boolean iDeleteSkin        = false;
    /**
     * A null set leaves markups untouched. An empty set removes them all. The set is kept by
     * reference, so later changes by the caller are seen by execute().
     */
    private Set iMarkups               = null;
    private ObjectKey iThemeKey        = null;
    /**
     * As with the skin, a removal requested together with a theme key is applied last and wins.
     */
    private boolean iDeleteTheme       = false;
    /**
     * These maps are created on first use by their setters. While they are null, execute() skips
     * the matching step.
     */
    private Map   iExternalURLs        = null;
    private Map   iParameters          = null;
    private Map   iRemoveParameters    = null;
    private Boolean iShared		   = null;
                          
    // ---------------------------------------------------------------------
    // I n i t i a l i z a t i o n   a n d   R e s e t
    // ---------------------------------------------------------------------


    /**
     * Returns true if all the parameters necessary for the execute() method are set.
     * All parameters are set with setter methods of this class.
     *
     * @return boolean - true if execute() can be called.
     */
    public boolean isReadyToCallExecute()
    {
        // This command requires no parameters beyond those the superclass checks.
        return super.isReadyToCallExecute()
            && true;
    }

    /**
     *  Resets all input parameter values of this command object to a newly 
     *  created state.
     */
    public void reset()
    {
        super.reset();
    }


    // ---------------------------------------------------------------------
    // S e t t e r   F u n c t i o n s 
    // ---------------------------------------------------------------------
    // Stub implementation; does nothing.
    public void setLogServletRequest(HttpServletRequest aRequest)
    {
       
    }
     /**
     *  Stub implementation of setLogOriginator; does nothing.
     * @param aString ignored
     */
     public void setLogOriginator(String aString)
     {
      
     }
    
    /**
     *  Sets a Set of markups that this Composition command supports.
     *  Setting the Set overwrites any previously set markups.
     *  An empty Set removes all markups from the Composition.
     *
     *  @param aMarkups A Set of markups that this Composition command supports.
     */
    public void setMarkups(Set aMarkups)
    {
        // The caller's set is stored as is, not copied.
        iMarkups = aMarkups;
    }


    /**
     *  Sets the active flag.
     *
     *  @param aFlag Flag that indicates whether the Composition is active.
     */
    public void setActiveFlag(boolean aFlag)
    {
        // A Boolean is stored instead of the primitive so that null can mean "not set".
        iActiveFlag = new Boolean(aFlag);
    }


    /**
     *  Sets a flag that indicates whether the Composition is to become a system
     *  Composition.
     *
     *  @param aFlag Flag that indicates whether the Composition is to become a system Composition.
     */
    public void setSystemFlag(boolean aFlag)
    {
        iSystemFlag = new Boolean(aFlag);
    }


    /**
     *  Sets a flag that indicates whether we should allow all portlets during validation.
     *
     *  @param aFlag Flag that indicates whether we should allow all portlets during validation.
     */
    public void setAllPortletAllowedFlag(boolean aFlag)
    {
        iAllPortletsFlag = new Boolean(aFlag);
    }


    /**
     *  Sets a flag which indicates whether the skin descriptor
     *  of the Composition should be disassociated.
     *
     *  @param aFlag Flag which indicates whether the skin descriptor
     *               of the Composition should be disassociated.
     *
     *  @see #setSkin(ObjectKey)
     */
    public void setRemoveSkin(boolean aFlag)
    {
        iDeleteSkin = aFlag;
    }

    /**
     *  Simple setter method for setSkin.
     */
    public void setSkin(ObjectKey aSkin)
    {
        // Passing null clears a pending skin key. Disassociating a skin is done with
        // setRemoveSkin, not with null.
        iSkinKey = aSkin;
    }

    /**
     *  Sets the Skin from the given skin descriptor stub; ignored if null.
     */
    public void setSkin(SkinDescriptorStub aStub)
    {
        if (aStub != null){
            // Unlike the ObjectKey overload, a null stub keeps any previously set key.
            iSkinKey = aStub.getObjectKey();
        }
    }





    // ---------------------------------------------------------------------
    // E x e c u t i o n     M e t h o d
    // ---------------------------------------------------------------------

    /**
     *  Executes this command.
     */
    public void execute()
        throws CommandException
    {


        if ( trcLog.isLogging(111) )
        {
            trcLog.entry(111, "execute");
            // The trace string is only built when tracing is enabled, so the concatenation costs
            // nothing otherwise.
            super.traceCommandUsage("activeFlag: '" + iActiveFlag
                                    + "'; systemFlag: '" + iSystemFlag
                                    + "'; allPortletsFlag: '" + iAllPortletsFlag
                                    + "'; skinKey: '" + ObjectIDUtils.dump(iSkinKey)
                                    + "'; deleteSkinFlag: '" + iDeleteSkin
                                    + "'; themeKey: '" + ObjectIDUtils.dump(iThemeKey)
                                    + "'; deleteThemeFlag: '" + iDeleteTheme
                                    + "'; iExternalURL: '" + iExternalURLs
                                    + "'; iMarkups: '" + iMarkups
                                    + "'; iParameters: '" + iParameters
                                    + "'; iRemoveParameters: '" + iRemoveParameters
                                    + "'"
                                    );
        }


        if ( !isReadyToCallExecute() )
        {
            throwMissingParameterException(CommandMessages.MISSING_INPUT_PARAMETER_1,
                                           new Object[] { "ModifyCompositionCommand.execute" });
        }


        // iCompositionMap is read only after the superclass has executed.
        super.execute();


        // retrieve content for compositionKey and validate user's access rights
        PageInstance composition = getPageInstance(iCompositionKey);

        // The steps below dereference composition, so this call must not return normally.
        if ( composition == null )
        {
            throwCommandFailedException(FrameworkCommandMessages.CMENTRY_2,
                                        new Object[] { "ModifyCompositionCommand.execute",
                                                       ObjectIDUtils.dump(iCompositionKey),
                                                       });
        }


        // validate paramater combinations

        if ( iDeleteSkin || iSkinKey != null || iSystemFlag != null )
        {
            // The skin, its removal and the system flag can only be changed on a root composition,
            // one with no parent.
            if ( composition.getParentObjectID() != null )
            {
                throwParameterException(FrameworkCommandMessages.DCANA_2,
                                        new Object[] { "ModifyCompositionCommand.execute",
                                                       ObjectIDUtils.dump(iCompositionKey),
                                                       });
            }
        }
        // External URLs are accepted only for the two instance types listed here. For any other
        // type they are rejected before anything is changed.
        if (iExternalURLs != null 
                && composition.getType() != 102
                && composition.getType() != 103){
        	throwCommandFailedException(FrameworkCommandMessages.CCMNOURL_1,
        			                    new Object[] { "ModifyCompositionCommand.execute" });
        } 

        // Permission is checked after parameter validation and before the first modification.
        if ( !hasModifyPermission(getACID(composition)) )
        {
            throwMissingAccessRightsException(FrameworkCommandMessages.MCCNOMR_4,
                                       new Object[] { "ModifyCompositionCommand.execute",
                                                      getUser(),
                                             "MANAGE",
                                                      iCompositionKey });
        }


        // update markups

        if ( iMarkups != null )
        {
          // A non-empty set makes the composition's markups exactly equal to the set, adding
          // missing ones and dropping the rest.
          if(iMarkups.size() != 0){
            //update markups; if markups exist we compare the ones already on the composition
            //and the new ones using a arraylist and remove any left in the arraylist (which are no longer needed anyway) 
            ArrayList  markuplist =  new ArrayList();
            Enumeration markups = composition.getMarkups();
            while (markups.hasMoreElements()){
            	markuplist.add((String)markups.nextElement());           
            }
            Iterator iter = iMarkups.iterator();
            while (iter.hasNext()){
            	String currentMarkup = (String)iter.next();
            	if (!markuplist.contains(currentMarkup)){
            		composition.addMarkup(currentMarkup);
            	}
            // The markup is dropped from the leftover list whether it was already present or just
            // added. Removing an absent entry does nothing.
            markuplist.remove(currentMarkup);
            }
            // finally delete any other markups that might be left     
            Iterator iter1= markuplist.iterator();
            // Example: current {html, wml} and requested {html, chtml}. chtml is added, html is
            // kept, and wml remains in the list and is removed here.
            while (iter1.hasNext()){
            	composition.removeMarkup((String)iter1.next());
            }
          }
          else{
            
            composition.removeMarkups();
         }

        }

        // set external URLs per markup
        if ( iExternalURLs != null )
        {
        	// If setURL rejects an entry, the entries set before it stay on the in-memory
        	// instance. store() below is not reached.
        	Iterator iter;
        	String markup;
        	String url;
        	try{
        		iter = iExternalURLs.keySet().iterator();
        		while (iter.hasNext()){
        			markup = (String) iter.next();
        			url = (String) iExternalURLs.get(markup);
        			composition
        			.setURL(markup,url);
        		}
           
        	}catch (IllegalArgumentException exc) {
        		throwCommandFailedException(FrameworkCommandMessages.BACKEND_1,
        				new Object[] { "ModifyCompositionCommand.execute" },
        				exc);
        	}

        }
        
        //Set URL parameter map
        if ( iParameters != null )
        {
        	// Each value in the map must be a String, otherwise the cast fails.
        	Iterator keys = iParameters.keySet().iterator();
        	while (keys.hasNext()){
        		String key = (String) keys.next();
        		composition.setParameter(key, (String) iParameters.get(key)); 
        	}
        }

        // Removals run after additions, so a name present in both maps ends up removed. Only the
        // keys of this map are used.
        if ( iRemoveParameters != null )
        {
        	Iterator keys = iRemoveParameters.keySet().iterator();
        	while (keys.hasNext()){
        		String key = (String) keys.next();
        		composition.removeParameter(key); 
        	}
        }

        //If "active" changes, the hidden attribute might change too
        // Update hidden full path
        if ( iActiveFlag != null )
        {
            // The content model reads the visibility of the page and its ancestors from the stored flag.
            composition.setActive(iActiveFlag);

        }

        // update all-portlets-allowed flag
        if ( iAllPortletsFlag != null )
        {
            composition.setAllPortletsAllowed(iAllPortletsFlag);
        }        

        // update system flag
        if ( iSystemFlag != null )
        {
            composition.setSystem(iSystemFlag);
        }


        // 1) update skinDescriptorKey
        // 2.1) set null if deleteSkinDescriptor == true
        // 2.2) set new skin else


        if ( iSkinKey != null )
        {
        	// An unknown skin key is rejected with CPINVVAL_3.
        	SkinDescriptor skinDesc = SkinRegistry.getEntry(iSkinKey);
            if ( skinDesc == null )
            {
                throwParameterException(FrameworkCommandMessages.CPINVVAL_3,
                                        new Object[] { "ModifyCompositionCommand.execute",
                                                       "SKIN",
                                                       ObjectIDUtils.dump(iSkinKey),
                                                       });
            }
            
            // The skin is set both on the composition and on its content instance, and the two
            // must stay in step.
            //Enforce skin synch on the content object
            composition.setSkin(skinDesc);       
        }

        // This runs after the skin key step, so a removal overrides a key given in the same call.
        if ( iDeleteSkin )
        {
        	//Enforce skin synch on the content object
        	composition.setSkin(null);       
        }
        
        // Unlike the skin, the theme is set only on the content instance.
        if ( iThemeKey != null )
        {
        	ThemeDescriptor themeDesc = ThemeRegistry.getEntry(iThemeKey);
            if ( themeDesc == null )
            {
                throwParameterException(FrameworkCommandMessages.CPINVVAL_3,
                                        new Object[] { "ModifyCompositionCommand.execute",
                                                       "THEME",
                                                       ObjectIDUtils.dump(iThemeKey),
                                                       });
            }
            
            //Enforce theme synch on the content object
            composition.setTheme(themeDesc);       
        }
        
        // This runs after the theme key step, so the removal wins over a key given in the same
        // call.
        if ( iDeleteTheme )
        {
        	//Enforce theme synch on the content object
        	composition.setTheme(null);       
        }
        
        // update share
        if ( iShared != null )
        {
            composition.setShared(iShared);
        }        




        // Persist the modified content, then notify the listener.
        try
        {
            // The listener is notified only after store() has succeeded. A failure in either call
            // is reported as BACKEND_1.
            composition.store();
            // trigger modified event.
            listener.modified(getUser(), composition.getObjectID());
        }
        catch (Exception ex)
        {
            throwCommandFailedException(FrameworkCommandMessages.BACKEND_1,
                                                  new Object[] { "ModifyCompositionCommand.execute" },
                                                  ex);
        }


        // This status is set only on the path that completed without an exception.
        commandStatus = 1;
        if ( trcLog.isLogging(111) )
        {
            trcLog.text(111, 
                           "ModifyCompositionCommand.execute",
                           "ModifyCompositionCommand completed successfully for Composition with id {0} and user {1}",
                           new Object[] { ObjectIDUtils.dump(iCompositionKey), getUser() });
            trcLog.exit(111, "ModifyCompositionCommand.execute");
        }        


    }
     /**
     * Sets the Theme to the Content item.
     * A Theme contains the appearance information of a page. The
     * theme descriptor determines theme specific JSP files and CSS style sheets.
     *
     * @param aTheme The ObjectKey of the Theme to set.
     *
     */
    public void setTheme(ObjectKey aTheme)
    {
        // A null key clears a pending theme key. The Theme overload, by contrast, ignores null.
        iThemeKey = aTheme;
    }    
    /**
     * Sets the Theme to the Content item; ignored if null.
     *
     * @param aTheme The Theme to set.
     */
    public void setTheme(Theme aTheme)
    {
        if (aTheme != null){
            iThemeKey = ObjectKey.getObjectKey(aTheme.getObjectID());
        }
    }
    /**
     * Sets the Skin to the Content item; ignored if null.
     * A Skin contains the appearance information of a Composition root. The
     * skin descriptor determines skin specific HTML elements such as the banner
     * graphic.
     *
     * @param aSkin The Skin to set.
     *
     * @see #setRemoveSkin(boolean)
     */
    public void setSkin(Skin aSkin)
    {
        if (aSkin != null){
            iSkinKey = ObjectKey.getObjectKey(aSkin.getObjectID());
        }
    }
    /**
     * Sets the external URL that corresponds to the given markup
     * for requests for the Composition.
     *
     * @param aMarkup The markup the URL belongs to.
     * @param anExternalURL The external URL that corresponds to the markup.
     */
    public void setExternalURL(String aMarkup, String anExternalURL)
    {
        // Setting the same markup again replaces its earlier URL.
        if (iExternalURLs == null){
        	iExternalURLs = new HashMap();
        }
        iExternalURLs.put(aMarkup,anExternalURL);
    }
    /**
     * Sets the URL that corresponds to the given markup
     * for requests for the Composition; same as setExternalURL.
     *
     * @param aMarkup The markup the URL belongs to.
     * @param anInternalURL The internal URL that corresponds to the markup.
     */
    public void setInternalURL(String aMarkup, String anInternalURL)
    {
    	// Internal and external URLs share one map, so the last call for a markup decides its URL.
    	setExternalURL(aMarkup,anInternalURL);
    }

    /**
     * Sets the ContentNode whose content will be modified.
     * @param aComposition The ContentNode whose content will be modified.
     */
    public void setComposition(ContentNode aComposition)
    {
        super.setComposition(aComposition);
    }
    
    /**
     * Sets whether the Page can span across all users.
     *
     * @param aShared true If the Page can span across all users.
     *
     */
    public void setShared(boolean aShared)
    {
        iShared = new Boolean(aShared);
    }
    
      /**
     * Sets the given parameter on the Content item.
     * This parameter will override any parameter already set for the Composition.
     *
     * @param aName The name of the link parameter.
     * @param aValue The value of the link parameter.
     */
    public void setParameter(String aName, String aValue)
    {
         // Setting a name again replaces its earlier value.
         if (iParameters == null){
            iParameters = new HashMap();
        }
        iParameters.put(aName,aValue);      
    }
    
    /**
     * Sets the given parameters on the Content item.
     * This parameter will override any parameter already set for the Composition.
     *
     * @param aParameters The parameter map to set.
     */
    public void setParameters(Map aParameters)
    {
         if (iParameters == null){
            iParameters = new HashMap();
        }
        // aParameters must not be null, because HashMap.putAll throws NullPointerException on
        // null.
        iParameters.putAll(aParameters);      
    }
    
    /**
     * Removes a parameter from the Content item.
     *
     * @param aName The name of the link parameter.
     * @param aValue The value of the link parameter.
     */
    public void removeParameter(String aName, String aValue)
    {
         if (iRemoveParameters == null){
        	 iRemoveParameters = new HashMap();
        }
        // The value is stored but never read. execute() uses only the names.
        iRemoveParameters.put(aName,aValue);      
    }
    
    /**
     * Removes the parameters named by the keys of the given map from the Content item.
     *
     * @param aParameters The map whose keys name the parameters to remove.
     */
    public void removeParameters(Map aParameters)
    {
         if (iRemoveParameters == null){
        	 iRemoveParameters = new HashMap();
        }
        // Only the keys of aParameters matter. As with putAll, null is not accepted.
        iRemoveParameters.putAll(aParameters);      
    }
    /**
     *  Sets a flag which indicates whether the theme descriptor
     *  of the Composition should be disassociated.
     *
     *  @param aFlag Flag which indicates whether the theme descriptor
     *               of the Composition should be disassociated.
     *
     *  @see #setTheme(ObjectKey)
     */
    public void setRemoveTheme(boolean aFlag)
    {
        iDeleteTheme = aFlag;
    }    
}
