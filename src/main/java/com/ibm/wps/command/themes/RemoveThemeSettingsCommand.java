package com.ibm.wps.command.themes;

import com.ibm.portal.admin.Language;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.events.AdministrationEventListener;
import com.ibm.portal.events.ThemeAdministrationEventListener;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.TransactionFactory;
import com.ibm.wps.datastore.ThemeDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.datastore.Transaction;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.util.ObjectID;

import java.util.Locale;

/**
 * This command removes theme settings like titles or descriptions for a theme in specified locales.
 * <p>
 * The following parameters are defined:
 * </p>
 * 
 * <h2>Parameters</h2>
 * <dl>
 * <dt>themeId</dt>
 * <dd>Specifies the theme for which settings should be removed.</dd>
 * <dt>descriptionLocale</dt>
 * <dd>If present, specifies the locale for which the theme's description should be removed.</dd>
 * <dt>titleLocale</dt>
 * <dd>If present, specifies the locale for which the theme's title should be removed.</dd>
 * </dl>
 */
public class RemoveThemeSettingsCommand extends AbstractThemeCommand {

  private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " 
      + "(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. "
      + "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
      + "by GSA ADP Schedule Contract with Example Vendor.";

  
  /**
   * <p>
   *        Removes theme settings like titles or descriptions.
   * </p>
   * 
   * @throws CommandException If a general command exception occurs.
   */
  public void execute() throws CommandException {
    
    // Ensure that all parameters are set
    if (!isReadyToCallExecute()) {
      // 2 = failed
      this.commandStatus = 2;
      // The status is set to failed before throwing so callers reading it see the failure. This
      // path never begins a transaction.
      throwMissingParameterException(CommandMessages.MISSING_PARAMETER_1, new Object[] {"RemoveThemeSettingsCommand.execute"});
    } else {
    
      // Loading, storing and the event share one transaction, so the descriptor change is kept or
      // dropped as a unit.
      Transaction transaction = TransactionFactory.getTransaction();
      transaction.begin();
      
      try {
        
        // Get the theme descriptor
        ThemeDescriptor themeDescr = super.getThemeDescr(this.iThemeOID);
        
        // Description and title are handled independently. With neither flag set, the descriptor
        // is still stored unchanged and a modified event is still fired.
        if (this.iIsDeleteDescription) {
          if (this.iDescriptionLocale != null) {
            // Remove the theme description
            themeDescr.setDescription(this.iDescriptionLocale, null);
          } else {
            // A delete request without a locale is reported as a missing parameter. Because this
            // runs inside the try, if it throws, the catch below reports it as a backend failure
            // and the transaction is rolled back.
            throwMissingParameterException(FrameworkCommandMessages.MPARAM_DESC_1,
                new Object[] {"RemoveThemeSettingsCommand.execute"});
          }
        }
        
        if (this.iIsDeleteTitle) {
          // The title is cleared with an empty string, while the description above is cleared with
          // null.
          if (this.iTitleLocale != null) {
            // Remove the theme title
            themeDescr.setTitle(this.iTitleLocale, "");
          } else {
            throwMissingParameterException(FrameworkCommandMessages.MPARAM_TITLE_1,
                new Object[] {"RemoveThemeSettingsCommand.execute"});
          }
        }
        
        // Store
        themeDescr.store();
        
        // Fire event
        listener.modified(this.iUser, themeDescr.getObjectID());
        
        // Everything went fine (1 = success)
        this.commandStatus = 1;
        
      } catch (Exception e) {
        // Any exception from the lookup, the setters, store or the listener is rethrown as a
        // command failure with the cause attached.
        this.commandStatus = 2;
        throwCommandFailedException(FrameworkCommandMessages.BACKEND_1,
            new Object[] {"RemoveThemeSettingsCommand.execute"}, e);
      } finally {
        // Only a run that reached status 1 keeps its changes. Any other status marks the
        // transaction rollback-only first. Commit runs on every path so the transaction begun
        // above is always ended.
        if (this.commandStatus != 1) {
          transaction.setRollbackOnly();
        }
        transaction.commit();
      }
    }
    
  }
  

  /**
   * We need the following parameters:
   * 
   * <ul>
   * <li>the theme OID</li>
   * </ul>
   * 
   * @return boolean Flag that indicates if execute() is ready to call.
   */
  public boolean isReadyToCallExecute(){
    
    // The theme is the only required parameter. Both delete flags default to false, so a command
    // with only a theme set is still ready.
    if (!super.isReadyToCallExecute()) return false;
    
    if (this.iThemeOID == null) {
      return false;
    }
    return true;
  }

  /**
   * Resets the command.
   */
  public void reset() {
    super.reset();
  }
  
  /**
   * Sets the theme from the given object ID for which theme settings should be deleted. 
   * <p>
   * This is the Adapter method for the administation API.
   * </p>
   * 
   * @param aTheme    Specifies the theme for which theme settings should be deleted.
   */
  public void setTheme(Theme aTheme) {
    // aTheme must not be null; only its object key is kept.
    this.iThemeOID = ObjectKey.getObjectKey(aTheme.getObjectID());
  }
  
  /**
   * Sets the object id for the theme for which theme settings are deleted.
   * 
   * @param aThemeOID The object id for the theme.
   */
  public void setTheme(ObjectKey aThemeOID){
    this.iThemeOID = aThemeOID;
  }
  
  /**
   * Specifies that the description of the specified theme for the specified locale should be deleted. 
   * 
   * @param aDoDelete         If true, the description of the specified theme for the specified locale will be deleted.
   * @param aLocale           Specifies for which locale the description should be deleted.
   */
  public void setDeleteDescription(boolean aDoDelete, Locale aLocale) {
    this.iIsDeleteDescription  = aDoDelete;
     // The locale is stored even when aDoDelete is false; execute reads it only when the flag is
     // true.
     this.iDescriptionLocale = aLocale;
  }
  
  /**
   * Specifies that the description of the specified theme for the specified language should be deleted. 
   * <p>
   * This is the Adapter method for the administration API.
   * </p>
   * 
   * @param aDoDelete         If true, the description of the specified theme for the specified locale will be deleted.
   * @param aLanguage         Specifies for which language the description should be deleted.
   */
  public void setDeleteDescription(boolean aDoDelete, Language aLanguage) {
    
    try {
      // If the language cannot supply a locale, including when aLanguage is null, the exception is
      // only logged at level 110. The flag is then set without a locale, so execute fails.
      setDeleteDescription(aDoDelete, aLanguage.getLocale());
    } catch (Exception e) {
      setDeleteDescription(aDoDelete, (Locale) null);
      Logger logger = LogManager.getLogManager().getLogger
          (RemoveThemeSettingsCommand.class);
      if (logger.isLogging(110)) {
        logger.message
        (110,
            "RemoveThemeSettingsCommand.setDeleteDescription",
            CommandMessages.EXCEPTION_0,
            e);
      }
    }
    
  }
  
  /**
   * Specifies that the title of the specified theme for the specified locale should be deleted. 
   * 
   * @param aDoDelete         If true, the title of the specified theme for the specified locale will be deleted.
   * @param aLocale           Specifies for which locale the title should be deleted.
   */
  public void setDeleteTitle(boolean aDoDelete, Locale aLocale) {
    this.iIsDeleteTitle = aDoDelete;
    this.iTitleLocale = aLocale;
  }
  
  /**
   * Specifies that the title of the specified theme for the specified language should be deleted. 
   * <p>
   * This is the Adapter method for the administration API.
   * </p>
   * 
   * @param aDoDelete         If true, the title of the specified theme for the specified locale will be deleted.
   * @param aLanguage         Specifies for which language the title should be deleted.
   */
  public void setDeleteTitle(boolean aDoDelete, Language aLanguage) {
    
    try {
      // As with the description, a failure here is only logged and sets the title flag without a
      // locale.
      setDeleteTitle(aDoDelete, aLanguage.getLocale());
    } catch (Exception e) {
      setDeleteTitle(aDoDelete, (Locale) null);
      Logger logger = LogManager.getLogManager().getLogger
          (RemoveThemeSettingsCommand.class);
      if (logger.isLogging(110)) {
        logger.message
        (110,
            "RemoveThemeSettingsCommand.setDeleteTitle",
            CommandMessages.EXCEPTION_0,
            e);
      }
    }
    
  }

  /**
   * Sets the theme from a ThemeDescriptorStub for which theme settings should be deleted. 
   * <p>
   * This is the Adapter method for a descriptor stub.
   * </p>
   * 
   * @param    newThemeDescr    Specifies the theme for which theme settings should be deleted, contained in a stub.
   */
  public void setThemeStub(ThemeDescriptorStub newThemeDescr) {
    this.setTheme(newThemeDescr.getObjectKey());
  }

  /** The listener that modification events are sent to. It is set 
   *  in the instance initializer below. 
   */
  private AdministrationEventListener listener; 
  
  /**
   * Null until a theme setter runs; isReadyToCallExecute rejects the command while it stays null.
   */
  private ObjectID iThemeOID = null;
  private boolean iIsDeleteDescription = false; 
  private String iDescription = null;
  private Locale iDescriptionLocale = null;
  
  private boolean iIsDeleteTitle = false;
  private String iTitle = null;
  private Locale iTitleLocale = null;

  // Set up the listener
  {
    // This runs for every new instance, so the listener is in place before execute.
    this.listener = (AdministrationEventListener) EventBroker.getTrigger
    (ThemeAdministrationEventListener.class);
  }
  
}
