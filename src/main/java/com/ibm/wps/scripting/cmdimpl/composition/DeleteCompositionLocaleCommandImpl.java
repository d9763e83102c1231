/*
 * Removes locales from a composition's page instance. Callers set the user, the composition (its
 * ObjectID is wrapped as an ObjectKey), and a single Locale, a Collection of Locales, or both.
 * execute checks readiness and runs super.execute before iPageInstance is used. It then checks the
 * remove-locale permission and deletes the single locale first, followed by each entry of the
 * collection. Each deletion removes the locale, stores the page and notifies the listener only if
 * the page currently has that locale; otherwise it just logs.
 */
package com.ibm.wps.scripting.cmdimpl.composition;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.composition.AbstractCompositionCommand;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.scripting.cmdifce.composition.DeleteCompositionLocaleCommand;
import com.ibm.wps.util.ObjectIDUtils;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Locale;

/**
 * Deletes one or more locales from a composition.
 */
public class DeleteCompositionLocaleCommandImpl extends AbstractCompositionCommand implements DeleteCompositionLocaleCommand {

    public final static String COPYRIGHT =
				"Licensed Materials - Property of ExampleCo, 5724-E76, 5724-E77, and 5655-M44, " +
				"(C) Copyright ExampleCo Corp. 2001, 2005 - All Rights reserved. " +
				"US Government Users Restricted Rights - Use, duplication or disclosure " +
				"restricted by GSA ADP Schedule Contract with ExampleCo Corp.";
	
	/** Logger */
	private static final Logger logger = LogManager.getLogManager().getLogger(DeleteCompositionLocaleCommand.class);
	private Locale aLocale = null;
	/**
	 * Both locale sources may be set at once; the single locale is handled before the collection.
	 */
	private Collection cLocales = null;
	
	/**
	 * Command name passed into exception parameters and log text.
	 */
	private String command = "DeleteCompositionLocale";
	 
	public void execute() throws CommandException {
	    if(logger.isLogging(111))
            logger.entry(111,"execute",new Object[] {((getUser() == null) ? "" : getUser().getId()),iCompositionKey,aLocale,cLocales});
	
		// Readiness includes having at least one locale to delete; see isReadyToCallExecute.
		if ( !isReadyToCallExecute() )
			throwMissingParameterException(CommandMessages.MISSING_INPUT_PARAMETER_1, new Object[]{command});

		//-- execute the parent object first
		super.execute();

	    //-- check the permissions		
		PermissionCollection perCol = 
			getAC().getNodePermissionFactory().getRemoveLocalePermissions(getACID(iPageInstance));
		// The permission is checked against the page instance before any locale is removed.
		if (!hasPermission(perCol))	{
			throwMissingAccessRightsException(FrameworkCommandMessages.NO_PERMISSION_4
								,new Object[]{command,getUser(),ObjectIDUtils.dump(iCompositionKey),""});
		}
		
		if(aLocale!=null)
			deleteLocale(aLocale);
		
		if(cLocales!=null){
			// Each entry is cast to Locale, so a non-Locale entry raises ClassCastException. A
			// null entry raises NullPointerException in hasCompositionLocale once the page has any
			// locale.
			Iterator it = cLocales.iterator();
			while(it.hasNext()){
				deleteLocale((Locale)it.next());
			}
		}
		
	    // 1 = successful
	    commandStatus = 1;

	    //-- write a log output, if requested
        if(logger.isLogging(111)) {
            logger.text(111,command,"DeleteCompositionLocaleCommand completed successfully for Composition with id {0} and user {1}",
                new Object[] {ObjectIDUtils.dump(iCompositionKey),getUser()});
        }
	    
	    if(logger.isLogging(111))
            logger.exit(111,"execute");
    	
	}
	

	/**
	 * @see com.ibm.wps.command.composition.AbstractCompositionCommand#isReadyToCallExecute()
	 */
	public boolean isReadyToCallExecute() {
		// An empty collection with no single locale counts as not ready: for example, calling
		// setLocales with an empty list alone gives false.
		return super.isReadyToCallExecute() &&
				(aLocale!=null||
				 (cLocales!=null&& !cLocales.isEmpty()));
	}
	/**
	 * @see com.ibm.wps.command.composition.AbstractCompositionCommand#reset()
	 */
	public void reset(){
		super.reset();
		// Clears both locale sources so that a reused command does not delete the previous run's
		// locales.
		aLocale = null;
		cLocales = null;
	}
	/**
	 * Sets the singular locale which should be deleted from the composition.
	 * @param newLocale
	 */
	public void setLocale(Locale newLocale) {
		aLocale = newLocale;
	}
	
	/**
	 * @see com.ibm.wps.command.composition.AbstractCompositionCommand#setUser(com.ibm.portal.puma.User)
	 */
	public void setUser(User newUser) {
		super.setUser(newUser);
	}
	
	/**
	 * @see com.ibm.wps.command.composition.AbstractCompositionCommand#setComposition(com.ibm.wps.command.ObjectKey)
	 */
	public void setComposition(ObjectID oid) {
		super.setComposition(ObjectKey.getObjectKey(oid));
	}
	
	/**
	 * Each locale is stored and reported on its own, so three matching locales mean up to three
	 * stores. A locale the page does not have is skipped, not treated as an error.
	 */
	private void deleteLocale(Locale locale) throws CommandException {
		if(hasCompositionLocale(locale)){
			iPageInstance.removeLocale(locale);
			try{
				// Any exception from store or from the listener is passed to
				// throwCommandFailedException with the backend message. Locales stored by earlier
				// calls stay deleted.
				iPageInstance.store();
				listener.modified(getUser(), iPageInstance.getObjectID());
			}catch(Exception e){
	            throwCommandFailedException(FrameworkCommandMessages.BACKEND_1, new Object[]{command},e);
			}	
		}
		else if(logger.isLogging(111)) {
	        logger.text(111,command,"There is no such locale available for this composition -> nothing to do! (compositionID: {0} locale: {1})",
	            new Object[] {ObjectIDUtils.dump(iCompositionKey),locale});
	    }
	}
		
	
	/**
	 * Sets several locales which should be deleted from the composition.
	 * @param manyLocales
	 */
	public void setLocales(Collection manyLocales) {
		// The collection is kept by reference, so changes the caller makes before execute affect
		// what is deleted.
		cLocales = manyLocales;
	}
	
	/**
	 * Linear scan using Locale.equals, so en_US does not match en.
	 */
	private boolean hasCompositionLocale(Locale aLocale)
	{
		Enumeration locales = iPageInstance.getLocales();
		while (locales.hasMoreElements()) {
			if (aLocale.equals((Locale)locales.nextElement())) {
				return true;
			}
		}
		return false;
	}
}
