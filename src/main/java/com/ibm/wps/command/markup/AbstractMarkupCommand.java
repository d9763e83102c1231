package com.ibm.wps.command.markup;

import com.ibm.portal.events.PageAdministrationEventListener;
import com.ibm.portal.puma.User;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.model.factory.ModelContext;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.identification.Identification;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.command.util.DatastoreUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

/* ################################### Start Product Specific ########### */

/**
 * A helper class for the Markup use cases which reduces replication of code
 * that are common across the commands.
 * 
 */
public abstract class AbstractMarkupCommand extends AbstractCommand
{
    private final static String COPYRIGHT = 
    "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " +
    "(C) Copyright Example Vendor Inc. 2001, 2003 - All Rights reserved. US " +
    "Government Users Restricted Rights - Use, duplication or " +
    "disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc."; 
       
    
    /**
     * iUser and iACUser are set together in setUser; until it is called iACUser stays null and
     * hasPermission passes that null to the access control service.
     */
    protected User iUser;
    private ACPrincipal iACUser = null;
    protected ModelContext iModelContext;
    
    /**
     * the name of this markup
     */
    protected String iName = null;
    
    /**
     * MIME type supported by this markup
     */
    protected String iMimeType = null;
    
    /**
     * the name of the default character set use by the markup
     */
    protected String iDefaultCharset = null;
    
    /**
     * active flag
     */
    protected Boolean iActiveFlag = null;
    
    /**
     * list of locale instances currently supported by this markup
     */
    protected ArrayList iLocaleList = new ArrayList();
    
    /**
     * list of locale instances to be removed from this markup
     */
    protected ArrayList iRemoveLocaleList = new ArrayList();    

    /**
     * The AccessControl Service.
     */
    private static AccessControl iAC = null;

    /**
     * Constructs an empty <code>AbstractMarkupCommand</code> object.
     */
    public AbstractMarkupCommand()
    {
    }

    /**
     * Sets the user capturing this event.
     */
    public void setUser(User aUser)
    {
        iUser = aUser;
        // The portal User is cast to the internal puma User; any other User implementation makes
        // this cast throw ClassCastException.
        iACUser = AbstractMarkupCommand.getAC().createPrincipal((com.ibm.wps.puma.User)iUser);
        
    }

    /**
     * Sets the ModelContext used
     */
    public void setModelContext(ModelContext aModelContext)
    {
        iModelContext = aModelContext;
    }

    /**
     * Constructs the <code>AbstractMarkupCommand</code> with entry point
     * parameters name, mimeType and the default character set.
     * 
     * @param aName
     *            the name of this markup
     * @param aMimeType
     *            MIME type of this markup to support
     * @param aDefaultCharset
     *            the name of the default character set
     */
    public AbstractMarkupCommand(java.lang.String aName, java.lang.String aMimeType, java.lang.String aDefaultCharset)
    {
        iName = aName;
        iMimeType = aMimeType;
        if (aDefaultCharset != null)
        {
            iDefaultCharset = aDefaultCharset;
        }
        ACManager.getAccessControl();
    }

    /**
     * Returns the ACPrincipal object for the user capturing this event.
     * @return ACPrincipal object for the user.
     */
    public ACPrincipal getACUser()
    {
        return iACUser;
    }

    /**
     * Has permission?
     * 
     * @return true if has permission and false otherwise
     */
    public boolean hasPermission(PermissionCollection aPerCol) throws CommandException
    {
        boolean hasAuthority = false;
        try
        {
            // Permission is granted only when the access control service says so; hasAuthority
            // starts false.
            hasAuthority = getAC().hasPermission(getACUser(), aPerCol);
        }
        catch (AuthorizationDataException e)
        {
            Object[] params = {"AbstractMarkupCommand.hasPermission"};
            // An AuthorizationDataException is passed on through throwCommandException under the
            // method name, not turned into a false answer.
            throwCommandException(FrameworkCommandMessages.ABSMK1_1, params, e);
        }
        return hasAuthority;

    }

    /**
     * Returns the AccessControl Service object.
     * 
     * @return AccessControl Service object.
     */
    public static AccessControl getAC()
    {
        // lazy load the AC Service
        if (iAC == null)
        {
            // The service is fetched on first use and cached in a static field, so all markup
            // commands share one instance.
            iAC = ACManager.getAccessControl();
        }
        return iAC;
    }
        
    /**
     * Adds a <code>Locale</code> instance to this markup pending update.
     * 
     * @param aLocale
     *            locale instance to add
     * @param aTitle
     *            Locale-sensitive title of this markup
     * @param aCharset
     *            character set name valid for the locale
     * @throws CommandException
     *             if parameters are null
     */
    public void addLocale(java.util.Locale aLocale, java.lang.String aTitle, java.lang.String aCharset) throws CommandException
    {

        // The locale and the title are required, but a null charset is accepted and stored as is.
        if (aLocale == null)
        {
            throwCommandException(FrameworkCommandMessages.ABSMK2_1, new Object[]
                                                                                { "AbstractMarkupCommand.addLocale" });
        }

        if (aTitle == null)
        {
            throwCommandException(FrameworkCommandMessages.ABSMK3_1, new Object[]
                                                                                { "AbstractMarkupCommand.addLocale" });
        }
        LocaleSupport set = new LocaleSupport(aLocale, aTitle, aCharset);
        // indexOf relies on LocaleSupport.equals, which compares the locale only. Adding en with
        // title "A" and then en with title "B" leaves one entry, titled "B".
        int pos = iLocaleList.indexOf(set);
        if (pos == -1)
        {
            //not in the list yet, just add normally
            iLocaleList.add(set);
        } else
        {
            //already in the list, replace the existing entry
            iLocaleList.set(pos,set);            
        }
    }
    
    
    /**
     * Removes a <code>Locale</code> instance from this markup pending update.
     * 
     * @param aLocale
     *            locale instance to remove
     * @throws CommandException
     *             if parameters are null
     */
    public void removeLocale(java.util.Locale aLocale) throws CommandException
    {

        if (aLocale == null)
        {
            throwCommandException(FrameworkCommandMessages.ABSMK2_1, new Object[]
                                                                                { "AbstractMarkupCommand.removeLocale" });
        }
        // Duplicates are not filtered, and this list is not checked against iLocaleList.
        // Subclasses decide how removals combine with additions.
        iRemoveLocaleList.add(aLocale);
    }        

    /**
     * Set the name of this markup.
     * 
     * @param aName
     *            name of this markup
     */
    public void setName(java.lang.String aName)
    {
        iName = aName;
    }

    /**
     * Set the MIME type name of this markup.
     * 
     * @param aMimeType
     *            the MIME type supported by this markup
     */
    public void setMimeType(java.lang.String aMimeType)
    {
        iMimeType = aMimeType;
    }

    /**
     * Set the default character set name for this markup.
     * 
     * @param aCharset
     *            the default character set name.
     */
    public void setDefaultCharacterSet(java.lang.String aCharset)
    {
        iDefaultCharset = aCharset;
    }

    /**
     * Set the active status for this markup
     * 
     * @param aFlag
     *            the active status flag
     */
    public void setActive(boolean aFlag)
    {
        // A Boolean is kept so that null can mean "not set". The change command then leaves the
        // flag as it is, and the create command makes the markup inactive.
        iActiveFlag = new Boolean(aFlag);
    }    
    
    /**
     * Reset the attributes of this class
     */
    public void reset()
    {
        // New lists are made rather than the old ones cleared, so iterators handed out earlier
        // keep the old contents. The user, its principal and the model context are not reset.
        super.reset();
        //reset the markup attributes
        iName = null;
        iMimeType = null;
        iDefaultCharset = null;
        iLocaleList = new ArrayList();
        iRemoveLocaleList = new ArrayList();
        iActiveFlag = null;
    }

    /**
     * Sets the given markups on the content root, the navigation root and the
     * top-level components under the navigation root, replacing their current markups.
     * @param markups names of the markups to set
     */
    protected void syncMarkups(java.util.Set markups) throws DataBackendException, ConcurrentModificationException
    {
        Identification identificationService = IdentificationMgr.getIdentification();
        // Either root can be missing. Each root is handled only when find returns an instance;
        // the page instance home refuses a null ID, so an unknown unique name finds nothing.
        com.ibm.portal.ObjectID navigationRootID = identificationService.resolveUniqueName("wps.navigation.root");
        com.ibm.portal.ObjectID contentRootID = identificationService.resolveUniqueName("wps.content.root");
        PageInstance navigationRoot = navigationRootID == null ? null : (PageInstance) DatastoreUtil.getPageInstanceHome().find(navigationRootID);
        PageInstance contentRoot = contentRootID == null ? null : (PageInstance) DatastoreUtil.getPageInstanceHome().find(contentRootID);
        // reset the content root
        if (contentRoot != null)
        {
            // Existing markups are removed first, so afterwards each target holds exactly the
            // given set. An empty set leaves no markups at all.
            contentRoot.removeMarkups();
            for (Iterator iter = markups.iterator(); iter.hasNext();)
            {
                contentRoot.addMarkup((String) iter.next());
            }
            contentRoot.store();
        }
        // reset the navigation root
        if (navigationRoot != null)
        {
            navigationRoot.removeMarkups();
            for (Iterator iter = markups.iterator(); iter.hasNext();)
            {
                navigationRoot.addMarkup((String) iter.next());
            }
            navigationRoot.store();            
            // Set the markups on the top-level components under navigation root
            for (Iterator componentInstances = DatastoreUtil.getComponentInstanceHome().findByPageInstance(navigationRoot).iterator(); componentInstances.hasNext(); )
            {
                ComponentInstance component = (ComponentInstance)componentInstances.next();
                // Only components with no parent object ID are updated, that is, the top-level
                // ones under the navigation root.
                if(component.getParentObjectID() == null)
                {
                    component.removeMarkups();
                    for (Iterator iter = markups.iterator(); iter.hasNext();)
                    {
                        component.addMarkup((String) iter.next());
                    }
                    component.store();
                }
            }
        }
        //notify others that this global page has been modified
        if (contentRoot != null)
          ((PageAdministrationEventListener)(EventBroker.getTrigger(PageAdministrationEventListener.class))).modified(iUser, contentRoot.getObjectID());
    }
    
    /**
     * Holds one pending locale addition. Equality is by locale alone, so title and charset never
     * make two entries differ.
     */
    public static class LocaleSupport {
        Locale iLocale = null;
        String iTitle = null;
        String iCharset = null;
        
        public LocaleSupport(Locale aLocale, String aTitle, String aCharset)
        {
            iLocale = aLocale;
            iTitle = aTitle;
            iCharset = aCharset;
        }
        
        public boolean equals(Object aSet)
        {
            if (!(aSet instanceof LocaleSupport))
            {
                return false;
            }
            // iLocale is dereferenced here, so a compared instance must have a non-null locale.
            // addLocale rejects a null locale before building one.
            return iLocale.equals(((LocaleSupport) aSet).getLocale());
        }

        public Locale getLocale()
        {
            return iLocale;
        }
        
        public String getTitle()
        {
            return iTitle;
        }
        
        public String getCharset()
        {
            return iCharset;
        }
    }    
    
}
/* ################################### End Product Specific ########### */
