/*
 * Registers the actions and properties that a property-broker WSDL document declares for a portlet
 * definition, and copies actions already registered for one definition to another.
 * parseWSDLAndRegister reads the document through WSDLReaderExtension and stamps each action,
 * parameter and property with the owning definition's ID. It then resolves localized titles and
 * descriptions from the supplied resource bundles and either stores the actions outright or merges
 * them with what PropertyBrokerDataStoreAccess already holds. copyRegisteredActionsAndProperties
 * loads a source definition's actions and rebuilds each one as new objects owned by the target,
 * through copyActions, copyParameters and copyProperty, before storing them. All methods are
 * static and share only the logger.
 */
package com.ibm.wps.propertybroker.common.utils.wsdl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pb.PropertyBrokerMessages;
import com.ibm.wps.pb.property.Action;
import com.ibm.wps.pb.property.ActionImpl;
import com.ibm.wps.pb.property.Parameter;
import com.ibm.wps.pb.property.ParameterImpl;
import com.ibm.wps.pb.property.Property;
import com.ibm.wps.pb.property.PropertyImpl;
import com.ibm.wps.pb.store.PropertyBrokerDataStoreAccess;
import com.ibm.wps.pb.utils.wsdl.WSDLExtensionsHolder;
import com.ibm.wps.pb.utils.wsdl.WSDLReaderExtension;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/** Registration utility class */
public class WSDLRegistrationUtility
{
	/** logging */
    private static Logger log = LogManager.getLogManager().getLogger(WSDLRegistrationUtility.class);
		
    /**
     * 
     * This method takes a PB-WSDL document as input to register the action element node.
     * 
     * @param portletDefinitionID
     * @param wsdlInputStream
     * @param supportedLocales
     * @param localeToResourceBundleMap
     * @param user
     * @param initialInstall
     * 
     */
    public static void parseWSDLAndRegister(ObjectID portletDefinitionID, InputStream wsdlInputStream, Locale supportedLocales[], Map localeToResourceBundleMap, User user, boolean initialInstall)
        throws WSDLParserException, WSDLRegistrationException
    {
        // Precondition: supportedLocales and localeToResourceBundleMap must be non-null, because
        // their length and isEmpty are read without a check; a null there raises an exception that
        // the catch at the end wraps.
        if(log.isLogging(111))
            log.entry(111, "parseWSDLAndRegister", new Object[] {
                portletDefinitionID
            });
        // Everything except the entry and exit traces runs inside this try, so any Throwable,
        // including cast and data-store failures, reaches the caller as a
        // WSDLRegistrationException carrying the cause.
        try
        {
        	Action wsdlActions[] = new ActionImpl[0];
        	WSDLExtensionsHolder wsdlHolder = null;
        	// The first argument is passed as null; the holder then supplies the action and
        	// property arrays used for the rest of the method, replacing the empty arrays created
        	// above.
        	wsdlHolder = WSDLReaderExtension.getWSDLExtensions(null, wsdlInputStream);
            wsdlActions = wsdlHolder.getActions();  
        	Property properties[] = new PropertyImpl[0];
        	properties = wsdlHolder.getProperties();

            if (log.isLogging(111))
	        	log.text(111, "parseWSDLAndRegister", "Action array length: "+wsdlActions.length+
    	    			", property array length: "+properties.length);
            // Every property, and every action together with each of its parameters, gets the
            // portlet definition's ID as owner before localization and storage; the casts require
            // the parser to return the Impl classes, otherwise the ClassCastException is wrapped
            // below.
            for(int j = 0; j < properties.length; j++)
                ((PropertyImpl)properties[j]).setOwnerId(portletDefinitionID);
            for(int j = 0; j < wsdlActions.length; j++)
            {
                ((ActionImpl)wsdlActions[j]).setOwnerId(portletDefinitionID);
                Parameter parameters[] = wsdlActions[j].getParameters();
                // An action without parameters may report null, and this check skips it instead of
                // failing on the length.
                if(parameters == null)
                    continue;
                for(int k = 0; k < parameters.length; k++)
                    ((ParameterImpl)parameters[k]).setOwnerId(portletDefinitionID);

            }

            // Localization runs only when at least one locale is supported and at least one bundle
            // is mapped; otherwise no title or description maps are set and a warning is logged.
            if(supportedLocales.length > 0 && !localeToResourceBundleMap.isEmpty())
            {
            	if(log.isLogging(111))
                log.text(111, "parseWSDLAndRegister", "Setting locales");
	            // For each property, the title and description keys taken from the WSDL are looked
	            // up in every supported locale's bundle, and the resulting texts are collected
	            // into maps keyed by Locale.
	            for(int j = 0; j < properties.length; j++)
	            {
	                ((PropertyImpl)properties[j]).setLocales(supportedLocales);
	                // Fresh maps are created for each property so texts never leak from one
	                // property to the next.
	                HashMap titleMap = new HashMap();
	                HashMap descrMap = new HashMap();
	                for(int i = 0; i < supportedLocales.length; i++)
	                {
	                    // The map is scanned by equals rather than read with get, and a supported
	                    // locale matches only an equal key, with no fallback from a country locale
	                    // to its language; e.g. supported {en_US, de} with bundles for {en, de}
	                    // yields texts only for de.
	                    for(Iterator iter = localeToResourceBundleMap.keySet().iterator(); iter.hasNext();)
	                    {
	                        Locale locale = (Locale)iter.next();
	                        if(locale.equals(supportedLocales[i]))
	                        {
	                            ResourceBundle resourceBundle = (ResourceBundle)localeToResourceBundleMap.get(locale);
	                            // A null bundle for a matching locale logs a warning and adds
	                            // nothing for that locale.
	                            if(resourceBundle != null)
	                            {
	                                String title = properties[j].getTitle();
	                                // A blank or missing key leaves this locale out of titleMap
	                                // rather than storing an empty text.
	                                if(title == null || title.trim().equals(""))
	                                {
	                                    log.text(110, "parseWSDLAndRegister",
	                                        "Title key not found for property: " + properties[j].getName());
	                                } else
	                                {
	                                    try
	                                    {
	                                        // getString throws MissingResourceException when the
	                                        // key is absent from the bundle; the locale is then
	                                        // left out of titleMap and processing continues with
	                                        // the description.
	                                        titleMap.put(locale, resourceBundle.getString(title));
	                                    }
	                                    catch(MissingResourceException missingTitle)
	                                    {
	                                        log.text(110, "parseWSDLAndRegister", "Title not found in resource for locale: " + locale);
	                                    }
	                                }
	                                // Descriptions follow the same rules as titles and fill
	                                // descrMap independently, so a locale can have a title without
	                                // a description.
	                                String description = properties[j].getDescription();
	                                if(description == null || description.trim().equals(""))
	                                {
	                                    // Unlike a missing title key, a missing description key is
	                                    // only logged when that log level is enabled.
	                                    if(log.isLogging(112))
	                                        log.text(112, "parseWSDLAndRegister", "Description key not found for property: " + properties[j].getName());
	                                } else
	                                {
	                                    try
	                                    {
	                                        descrMap.put(locale, resourceBundle.getString(description));
	                                    }
	                                    catch(MissingResourceException missingDescription)
	                                    {
	                                        log.text(110, "parseWSDLAndRegister", "Property description not found in resource for locale: " + locale);
	                                    }
	                                }
	                            } else
	                            {
	                                log.text(110, "parseWSDLAndRegister", "Resource bundle not found for locale: " + locale);
	                            }
	                        }
	                    }
	
	                }
	
	                ((PropertyImpl)properties[j]).setTitles(titleMap);
	                ((PropertyImpl)properties[j]).setDescriptions(descrMap);
	            }
	
	            // Actions are localized the same way as properties, and inside each matched locale
	            // their parameters and the properties those parameters reference are resolved with
	            // the same bundle.
	            for(int j = 0; j < wsdlActions.length; j++)
	            {
	                ((ActionImpl)wsdlActions[j]).setLocales(supportedLocales);
	                HashMap titleMap = new HashMap();
	                HashMap descrMap = new HashMap();
	                for(int i = 0; i < supportedLocales.length; i++)
	                {
	                    for(Iterator iter = localeToResourceBundleMap.keySet().iterator(); iter.hasNext();)
	                    {
	                        Locale locale = (Locale)iter.next();
	                        // The same equality match as for properties decides which bundles
	                        // apply to the action.
	                        if(locale.equals(supportedLocales[i]))
	                        {
	                            ResourceBundle resourceBundle = (ResourceBundle)localeToResourceBundleMap.get(locale);
	                            if(resourceBundle != null)
	                            {
	                                String title = wsdlActions[j].getTitle();
	                                if(title == null || title.trim().equals(""))
	                                {
	                                    log.text(110, "parseWSDLAndRegister", "Title key not found for action: " + wsdlActions[j].getName());
	                                } else
	                                {
	                                    try
	                                    {
	                                        titleMap.put(locale, resourceBundle.getString(title));
	                                    }
	                                    catch(MissingResourceException missingTitle)
	                                    {
	                                        log.text(110, "parseWSDLAndRegister", "Title not found in resource for locale: " + locale);
	                                    }
	                                }
	                                // An action's description key is resolved independently of its
	                                // title, so either map may lack a locale the other has.
	                                String description = wsdlActions[j].getDescription();
	                                if(description == null || description.trim().equals(""))
	                                {
	                                    log.text(110, "parseWSDLAndRegister", "Description key not found for action: " + wsdlActions[j].getName());
	                                } else
	                                {
	                                    try
	                                    {
	                                        descrMap.put(locale, resourceBundle.getString(description));
	                                    }
	                                    catch(MissingResourceException missingDescription)
	                                    {
	                                        log.text(110, "parseWSDLAndRegister", "Action description not found in resource for locale: " + locale);
	                                    }
	                                }
	                                
	                                // For every matched locale, each parameter and its referenced
	                                // property get the supported locales plus fresh title and
	                                // description maps filled from this locale's bundle only, and
	                                // these maps are set at the end of the parameter's pass.
	                                Parameter parameters[] = wsdlActions[j].getParameters();
	                                if(parameters != null)
	                                {
	                                	for(int k = 0; k < parameters.length; k++)
	                                	{
	                                		HashMap paramTitleMap = new HashMap();
	                	                	HashMap paramDescrMap = new HashMap();	                	                	
	                	                	HashMap propTitleMap = new HashMap();
	                	                	HashMap propDescrMap = new HashMap();	
	                	                	// The referenced property is cast to PropertyImpl and
	                	                	// used directly, so a parameter without a property
	                	                	// raises a NullPointerException, which the outer catch
	                	                	// wraps.
	                	                	Property prop = parameters[k].getProperty();
	                	                	((ParameterImpl)parameters[k]).setLocales(supportedLocales);
	                	                	((PropertyImpl)prop).setLocales(supportedLocales);
	                	                	
	                	                	// Parameter keys come from the parameter itself, while
	                	                	// the property keys below come from the property it
	                	                	// references, so the two are resolved separately.
	                	                	String paramTitle = parameters[k].getTitle();
	                	                	if(paramTitle == null || paramTitle.trim().equals(""))
	    	                                {
	                	                		// Log messages identify parameters by their index k
	                	                		// within the action.
	                	                		log.text(110, "parseWSDLAndRegister", 
	                	                				"Title key not found for parameter no.: " + k);
	    	                                } else
	    	                                {
	    	                                    try
	    	                                    {
	    	                                        paramTitleMap.put(locale, resourceBundle.getString(paramTitle));
	    	                                    }
	    	                                    catch(MissingResourceException missingTitle)
	    	                                    {
	    	                                    	log.text(110, "parseWSDLAndRegister", "Title not found in resource for locale: " + locale);
	    	                                    }
	    	                                }	    	                                
	    	                                
	    	                                // A blank title key on the referenced property is
	    	                                // logged and leaves propTitleMap without this locale.
	    	                                String propTitle = prop.getTitle();
	                	                	if(propTitle == null || propTitle.trim().equals(""))
	    	                                {
	                	                		log.text(110, "parseWSDLAndRegister", 
	                	                				"Title key not found for property no.: " + k);
	    	                                } else
	    	                                {
	    	                                    try
	    	                                    {
	    	                                        propTitleMap.put(locale, resourceBundle.getString(propTitle));
	    	                                    }
	    	                                    catch(MissingResourceException missingTitle)
	    	                                    {
	    	                                    	log.text(110, "parseWSDLAndRegister", "Title not found in resource for locale: " + locale);
	    	                                    }
	    	                                }	    	                                
	    	                                    
	                                		// Parameter descriptions are resolved like titles, but
	                                		// a missing key is only logged when that level is
	                                		// enabled.
	                                		String paramDescription = parameters[k].getDescription();
	    	                                if(paramDescription == null || paramDescription.trim().equals(""))
	    	                                {
	    	                                    if(log.isLogging(112))
	    	                                        log.text(112, "parseWSDLAndRegister", 
	    	                                        		"Description key not found for parameter no.: " + k);
	    	                                } else
	    	                                {
	    	                                    try
	    	                                    {
	    	                                        paramDescrMap.put(locale, resourceBundle.getString(paramDescription));
	    	                                    }
	    	                                    catch(MissingResourceException missingDescription)
	    	                                    {
	    	                                        log.text(110, "parseWSDLAndRegister", "Parameter description not found in resource for locale: " + locale);
	    	                                    }
	    	                                }
	    	                                
	    	                                // The referenced property's description key is
	    	                                // resolved into propDescrMap by the same rules.
	    	                                String propDescription = prop.getDescription();
		                	                 if(propDescription == null || propDescription.trim().equals(""))
		                	                  {
		                	                     if(log.isLogging(112))
		                	                         log.text(112, "parseWSDLAndRegister", 
		                	                        		"Description key not found for property no.: " + k);
		                	                 } else
		                	                 {
		                	                     try
		                	                     {
		                	                          propDescrMap.put(locale, resourceBundle.getString(propDescription));
		                	                     }
		                	                     catch(MissingResourceException missingDescription)
		                	                     {
				    	                             log.text(110, "parseWSDLAndRegister", 
		                	                        		"Property description not found in resource for locale: " + locale);
		                	                     }
		                	                 }
		                	                    	                                
		    	                             ((PropertyImpl)prop).setTitles(propTitleMap);
			                                 ((PropertyImpl)prop).setDescriptions(propDescrMap);
		    	                             
			                                 ((ParameterImpl)parameters[k]).setTitles(paramTitleMap);
			                                 ((ParameterImpl)parameters[k]).setDescriptions(paramDescrMap);
		    	                         
	                                	}
	                                }
	                            } else
	                            {
	                                log.text(110, "parseWSDLAndRegister", "Resource bundle not found for locale: " + locale);
	                            }
	                        }
	                    }
	
	                }
	
	                ((ActionImpl)wsdlActions[j]).setTitles(titleMap);
	                ((ActionImpl)wsdlActions[j]).setDescriptions(descrMap);
	            }
            } else
            {
            	// Reached when no locales or no bundles were supplied; registration continues with
            	// objects that have no localized maps set.
            	if(log.isLogging(110))
                log.text(110, "parseWSDLAndRegister", "No locales supplied. This may be an error.");
            }
            // This if has no braces and governs the whole install/update branch below, so a WSDL
            // that declares no actions stores, updates and removes nothing.
            if(wsdlActions.length != 0)
	            if(initialInstall)
	            {
	            	if(log.isLogging(111))
	                log.text(111, "parseWSDLAndRegister", "Initial install. Storing actions, length = " + wsdlActions.length);
	                // On initial install nothing is loaded from the store; the parsed actions are
	                // written as a new set.
	                PropertyBrokerDataStoreAccess.storeActions(user, portletDefinitionID, wsdlActions);
	            } else
	            {
	            	if(log.isLogging(111))
	                log.text(111, "parseWSDLAndRegister", "Action set needs to be updated, length = " + wsdlActions.length);
		            Action oldActions[] = new Action[0];
	                // Loads the actions already registered for this portlet definition; an empty
	                // result turns the update into a plain store of the parsed set.
	                oldActions = PropertyBrokerDataStoreAccess.loadActions(user, portletDefinitionID);
	                if(oldActions.length == 0)
	                {
	                	if(log.isLogging(111))
	                    log.text(111, "parseWSDLAndRegister", "No previous actions found. Storing new set.");
	                    PropertyBrokerDataStoreAccess.storeActions(user, portletDefinitionID, wsdlActions);
	                } else
	                {
	                	if(log.isLogging(111))
		                log.text(111, "parseWSDLAndRegister", "Previous actions found. Update with new set.");
		                // The merge sorts actions into lists: updateActionList holds parsed
		                // actions matching a stored one, storeActionList holds parsed actions to
		                // insert, removeActionNameList names stored actions to delete, and
		                // remainActionList later holds the stored actions that survive.
		                ArrayList newActionList = new ArrayList();
		                ArrayList oldActionList = new ArrayList();
		                ArrayList updateActionList = new ArrayList();
		                ArrayList storeActionList = new ArrayList();
		                ArrayList removeActionNameList = new ArrayList();
		                ArrayList remainActionList = new ArrayList();
		                // Each parsed action is compared by name with every stored action; a name
		                // match copies the stored action's GUID onto the parsed action before
		                // their parameters are compared.
		                for(int i = 0; i < wsdlActions.length; i++)
		                {
		                    String aactName = wsdlActions[i].getName();
		                    boolean findSame = false;
		                    for(int j = 0; j < oldActions.length; j++)
		                    {
		                        String oactName = oldActions[j].getName();
		                        if(!aactName.equals(oactName))
		                            continue;
		                        
		                        ((ActionImpl)wsdlActions[i]).setGuid(((ActionImpl)oldActions[j]).getGuid());
		                        
		                        Parameter aparas[] = wsdlActions[i].getParameters();		                    	
		                    	Parameter oparas[] = oldActions[j].getParameters();	
		                    	// Null parameter arrays are replaced by empty ones so the length
		                    	// comparison below cannot fail.
		                    	if(aparas == null)
		                    		aparas = new Parameter[0];
		                    	if(oparas == null)
		                    		oparas = new Parameter[0];
		                    	if(log.isLogging(112))
				                    log.text(112, "parseWSDLAndRegister", "action: " + aactName + "aparameter length: "+aparas.length + "oparameter length: "+oparas.length);
								// An action counts as unchanged only if it has at least one
								// parameter, both counts are equal, and every new parameter finds
								// a stored one whose property has the same name. E.g. new (a, b)
								// against stored (b, a) matches both and is updated; new (a, c)
								// against stored (a, b) matches one of two, so the stored action
								// is removed and the new one stored. An action with no parameters
								// never qualifies and is always removed and stored again.
								if(aparas.length >0 && aparas.length == oparas.length)					    	
								{
									int findSameParameterNum = 0;
									for(int ai = 0; ai < aparas.length; ai++)
									{
										// Parameters are matched by the name of the property each
										// one references, not by position.
										String apropertyName = aparas[ai].getProperty().getName();
										for(int oi = 0; oi < oparas.length; oi++)
										{
											String opropertyName = oparas[oi].getProperty().getName();
											if(log.isLogging(112))
							                    log.text(112, "parseWSDLAndRegister", "action: " + aactName+" apropertyName: "+apropertyName
							                    															+" opropertyName: "+opropertyName);
										    // A null property name on either side never matches.
										    if(apropertyName != null && opropertyName != null)
										    {
										    	if(apropertyName.equals(opropertyName))
										    	{
										    		((ParameterImpl)aparas[ai]).setGuid(((ParameterImpl)oparas[oi]).getGuid());
										    		// On a match the stored parameter's GUID is carried
										    		// over and the inner search stops at that point, so
										    		// each new parameter is counted at most once.
										    		findSameParameterNum++;
										    		if(log.isLogging(112))
										    			log.text(112, "parseWSDLAndRegister", "action: " + aactName+"  findSameParameterNum= "+findSameParameterNum);
										    		break;
										    	}
										    }											    
										}
									}
									
									// This break leaves the stored-action loop at the first full
									// match, so that stored action's name is not added to the
									// removal list and the parsed action goes to the update list.
									if(findSameParameterNum == aparas.length)
									{
										findSame = true;
										updateActionList.add(wsdlActions[i]);	
										break;	
									}											
								}	                    	
		                        		                        
		                        //if action name is same, but parameter is not same (not the same Guid), so delete the old action and parameter 
		                        if(!findSame)
		                        	removeActionNameList.add(oldActions[j].getName());	                        
		                    }
		                    
		                    // A parsed action that fully matched no stored action is inserted as
		                    // new; any stored action that matched by name only was put on the
		                    // removal list above, and removals run before inserts.
		                    if(!findSame)
	                        	storeActionList.add(wsdlActions[i]);
		                }
	
		                // Stored actions whose names no longer appear in the WSDL at all are also
		                // scheduled for removal.
		                for(int i = 0; i < oldActions.length; i++)
		                {
		                    boolean foundAct = false;
		                    for(int j = 0; j < wsdlActions.length; j++)
		                    {
		                        // Only the name is compared here; parameter differences were
		                        // already handled in the loop above.
		                        if(!oldActions[i].getName().equals(wsdlActions[j].getName()))
		                            continue;
		                        foundAct = true;
		                        break;
		                    }
		
		                    if(!foundAct)
		                        removeActionNameList.add(oldActions[i].getName());
		                }            
		                
		                // Removal runs before new actions are stored and before updates, so
		                // deleting a name that is stored again comes before its insert.
		                String removeActioNameArray[] = (String[])removeActionNameList.toArray(new String[0]);
		                if(removeActioNameArray.length > 0)
		                {
		                	if(log.isLogging(111))
		                    log.text(111, "parseWSDLAndRegister", "Removing actions -  length = "+removeActioNameArray.length);
		                    // Property cleanup starts from what is stored for this portlet
		                    // definition. When no properties are stored, only the actions
		                    // are removed.
		                    Property allProperties[] = PropertyBrokerDataStoreAccess.loadProperties(user, portletDefinitionID);	
		                    if(allProperties.length != 0)
		                    {
		                    	if(log.isLogging(111))
			                    log.text(111, "parseWSDLAndRegister", "All properties in DB -  length = "+allProperties.length);
			                    
			                    // The surviving stored actions are those whose names are not on
			                    // the removal list; only these decide which stored properties are
			                    // still referenced.
			                    for(int i = 0; i < oldActions.length; i++)
			                    {
			                    	if(!removeActionNameList.contains(oldActions[i].getName()))
			                    		remainActionList.add(oldActions[i]);
			                    }	
			                    		
			                    // remove actions in the DB                             
			                    PropertyBrokerDataStoreAccess.removeActions(user, portletDefinitionID, removeActioNameArray);			                   
			                    // The array holds stored actions only; parsed actions still
			                    // waiting in storeActionList are not part of it.
			                    Action remainActArray[] = (Action[])remainActionList.toArray(new Action[0]); //this is actully the final actions.
			                    if(remainActArray.length>0 )
			                    { 
			                    	if(log.isLogging(111))
				                    log.text(111, "parseWSDLAndRegister", "Remaining actions -  length = "+remainActArray.length);
				                    ArrayList removeNoReferPropertyNameList = new ArrayList();
				                    ArrayList referedPropertyNameList = new ArrayList(); 
				                    // Collects the property names referenced by the surviving
				                    // actions' parameters; null names are skipped, and duplicates
				                    // do no harm because the list is only queried with contains.
				                    for(int i = 0; i < remainActArray.length; i++)
				                    {
				                    	Parameter referparameters[] = remainActArray[i].getParameters();
				                    	for(int k = 0; referparameters != null && k < referparameters.length; k++)
				                    	{                    		                    		
				                    		String referpropertyName = referparameters[k].getProperty().getName();	
				                    		if(referpropertyName!= null)
				                    			referedPropertyNameList.add(referpropertyName);
				                    	}	
				                    }
			                    
				                    if(log.isLogging(111))
					                    log.text(111, "parseWSDLAndRegister", "referedPropertyNameList -  Size = "+referedPropertyNameList.size());
			                    	
				                    //remove the no action referhold property in the DB
				                    for(int j = 0; j < allProperties.length; j++)
				                    {	
				                    	// Any stored property not referenced by a surviving action
				                    	// is dropped; e.g. stored properties p, q and r, with
				                    	// surviving references only to p, removes q and r.
				                    	if(!referedPropertyNameList.contains(allProperties[j].getName()))
				                    	{
				                    		removeNoReferPropertyNameList.add(allProperties[j].getName());
				                    	}
				                    		
				                    }
			                    
				                    String removeNoReferPropertyNameArray[] = (String[])removeNoReferPropertyNameList.toArray(new String[0]);
				                    // removeProperties is called only when at least one stored
				                    // property is unreferenced.
				                    if(removeNoReferPropertyNameArray.length>0 )
				                    {	
				                    	if(log.isLogging(111))
					                    log.text(111, "parseWSDLAndRegister", "NoReferPropertyNameArray - length = "+removeNoReferPropertyNameArray.length);
				                    	PropertyBrokerDataStoreAccess.removeProperties(user, portletDefinitionID, removeNoReferPropertyNameArray);
				                    }
			                    } 
			                    else    
			                    { 
			                    	// remove all properties
			                    	String allPropertyNameArray[] = new String[allProperties.length];
			                    	// index always equals j, so names are passed in the order
			                    	// loadProperties returned them.
			                    	int index = 0;
			                    	for(int j = 0; j < allProperties.length; j++)
				                    {
				                    	allPropertyNameArray[index] = allProperties[j].getName();
				                    	index ++;
				                    }
			                    	PropertyBrokerDataStoreAccess.removeProperties(user, portletDefinitionID, allPropertyNameArray);
			                    }
		                    } else
		                    {
		                    	// With no stored properties there is nothing to clean up, so only
		                    	// the actions are removed.
		                    	PropertyBrokerDataStoreAccess.removeActions(user, portletDefinitionID, removeActioNameArray);
		                    }
		                }
	
		                Action storeActArray[] = (Action[])storeActionList.toArray(new Action[0]);
		                // Inserts happen after the removals above, so a name that was deleted can
		                // be stored again with its new parameters.
		                if(storeActArray.length > 0)
		                {
		                	if(log.isLogging(111))
		                    log.text(111, "parseWSDLAndRegister", "Storing new actions -  length = " + storeActArray.length);
		                    PropertyBrokerDataStoreAccess.storeActions(user, portletDefinitionID, storeActArray);
		                }
		                Action updateActArray[] = (Action[])updateActionList.toArray(new Action[0]);
		                // Updated actions carry the GUIDs copied from their stored counterparts,
		                // for the action and for each parameter, so they replace the stored
		                // entries instead of adding new ones.
		                if(updateActArray.length > 0)
		                {
		                	if(log.isLogging(111))
		                    log.text(111, "parseWSDLAndRegister", "Updating actions -  length = " + updateActArray.length);
		                    PropertyBrokerDataStoreAccess.updateActions(user, portletDefinitionID, updateActArray);
		                }
	                }
	            }
        }
        catch(Throwable e)
        {
            // The throwable is passed to the log before wrapping; on this path the exit trace
            // below is not written.
            log.text(100, "parseWSDLAndRegister", "caught exception", e);
            throw new WSDLRegistrationException(PropertyBrokerMessages.EXCEPTION_REGISTERING_FROM_WSDL_0, new Object[0], e);
        }
        if(log.isLogging(111))
            log.exit(111, "parseWSDLAndRegister");
    }

    public static void unregisterWSDLMetadata(ObjectID portletDefID, User user)
        throws WSDLUnregistrationException
    {
        if(log.isLogging(111))
            log.entry(111, "unregisterWSDLMetaData", new Object[] {
                portletDefID, user
            });
        if(log.isLogging(111))
            log.exit(111, "unregisterWSDLMetaData");
    }


    /**
     * Copy source portlet definition action and properties to the target portlet definition.
     *
     */
    public static void copyRegisteredActionsAndProperties(User user, ObjectID srcPDId, ObjectID targetPDId) throws WSDLRegistrationException
    {
        if(log.isLogging(111))
            log.entry(111, "copyRegisteredActionsAndProperties", new Object[]{ user, srcPDId, targetPDId });

        // Only actions are loaded from the source; properties reach the target as copies made for
        // each parameter's referenced property.
        try
        {
            /* retrieve the actions for source PD */
            Action actions[] = PropertyBrokerDataStoreAccess.loadActions(user, srcPDId);
            
            // A null or empty source set stores nothing and returns normally.
            if(actions != null && actions.length > 0)
            {
                if(log.isLogging(112))
                    log.text(112, "copyRegisteredActionsAndProperties", "Found src portlet actions - length = " + actions.length);
                
                /* copy the actions for target PD */
                Action targetActions[] = copyActions(targetPDId, actions);
                // The copies are owned by targetPDId and stored under it; the source objects are
                // only read.
                PropertyBrokerDataStoreAccess.storeActions(user, targetPDId, targetActions);
            }           
        }
        catch(Exception ex)
        {
            log.text(100, "copyRegisteredActionsAndProperties", "caught exception", ex);
            // Failures from the copy helpers arrive already as WSDLRegistrationException and are
            // wrapped once more here.
            throw new WSDLRegistrationException(PropertyBrokerMessages.EXCEPTION_REGISTERING_FROM_WSDL_0, new Object[0], ex);
        }

        if(log.isLogging(111))
            log.exit(111, "copyRegisteredActionsAndProperties");
    }   
    
    /**
     * Builds a new ActionImpl owned by targetPDId for each source action, keeping the array order;
     * the sources must be ActionImpl instances because their Impl-only getters are read, and GUIDs
     * are not copied.
     */
    private static Action[] copyActions(ObjectID targetPDId, Action[] srcActions) throws WSDLRegistrationException
    {
        if(log.isLogging(111))
            log.entry(111, "copyActions");
        
        ActionImpl[] targetActions = null;
        
        try
        {           
            targetActions = new ActionImpl[srcActions.length];
            for(int ctr = 0; ctr < srcActions.length; ctr++)
            {                
                Action srcAction = srcActions[ctr];
                ActionImpl srcActionImpl = (ActionImpl)srcAction;
                
                if(log.isLogging(112))
                    log.text(112, "copyActions", "srcAction = " + srcAction);
                
                ActionImpl targetAction = new ActionImpl(targetPDId);
                targetAction.setName(srcAction.getName());
                
                /* setting action type */
                int actionType = srcAction.getType();                
                // A source type of 999 is stored on the copy as 21; every other type value is
                // copied as it is.
                if(actionType == 999)
                    actionType = 21;
                targetAction.setType(actionType);
                
                targetAction.setActiveOnStartup(srcAction.isActiveOnStartup());
                targetAction.setInvocableOnMultipleMatch(srcAction.isInvocableOnMultipleMatch());
                targetAction.setConstantParameters(srcAction.getConstantParameters());
                // The action-name parameter is read through ActionImpl because the Action
                // interface used elsewhere does not expose it.
                targetAction.setActionNameParameter(srcActionImpl.getActionNameParameter());
                
                /* copy parameters */
                Parameter srcParameters[] = srcAction.getParameters();
                // A source action with no parameters leaves the copy's parameters unset rather
                // than setting an empty array.
                if(srcParameters != null && srcParameters.length > 0)
                {
                    Parameter targetParams[] = copyParameters(targetPDId, targetAction, srcParameters);
                    targetAction.setParameters(targetParams);
                    
                }
                
                // Titles and descriptions are copied per locale through the source's locale-aware
                // getters, so the copy holds texts for exactly the source's locales; with no
                // locales these maps stay unset.
                Locale locales[] = srcActionImpl.getLocales();
                if(locales != null && locales.length > 0)
                {
                    /* set locales in target action */
                    if(log.isLogging(112))
                        log.text(112, "copyActions", "number of locales = " + locales.length);
                    targetAction.setLocales(locales);                
                    
                    HashMap titleMap = new HashMap();
                    HashMap descrMap = new HashMap();
                    for(int lctr = 0; lctr < locales.length; lctr++)
                    {
                        Locale locale = locales[lctr];
                        // put runs for each locale, so a locale whose source text is null still
                        // gets an entry with a null value.
                        titleMap.put(locale, srcAction.getTitle(locale));
                        descrMap.put(locale, srcAction.getDescription(locale));
                        
                        if(log.isLogging(112))
                            log.text(112, "copyActions", 
                                    "locale = " + locale + ", title = " + titleMap.get(locale) + ", description = " + descrMap.get(locale));
                    }
                    targetAction.setTitles(titleMap);
                    targetAction.setDescriptions(descrMap);
                }
                
                /* setting NLS info */
                targetAction.setLocalizationInfo(srcActionImpl.getNlsFileName(), srcActionImpl.getPortletContext(), locales);
                
                if(log.isLogging(112))
                    log.text(112, "copyActions", "targetAction = " + targetAction);
                
                targetActions[ctr] = targetAction;                
            }
        }
        catch(Exception ex)
        {
            // Any failure in building an action, including a wrapped one from copyParameters, is
            // rethrown as a new WSDLRegistrationException.
            log.text(100, "copyParameters", "caught exception", ex);
            throw new WSDLRegistrationException(PropertyBrokerMessages.EXCEPTION_REGISTERING_FROM_WSDL_0, new Object[0], ex);
        }
        
        if(log.isLogging(111))
            log.exit(111, "copyActions");
        
        return targetActions;
    }
    
    /**
     * Each copied parameter is attached to targetAction and gets its own fresh copy of the
     * referenced property, so two source parameters sharing one Property object end up with two
     * separate copies.
     */
    private static Parameter[] copyParameters(ObjectID targetPDId, Action targetAction, Parameter[] srcParams) throws WSDLRegistrationException
    {
        if(log.isLogging(111))
            log.entry(111, "copyParameters");
        
        ParameterImpl[] targetParams = null;
        
        try
        {
            targetParams = new ParameterImpl[srcParams.length];
            for(int ctr = 0; ctr < srcParams.length; ctr++)
            {                
                Parameter srcParam = srcParams[ctr];
                
                if(log.isLogging(112))
                    log.text(112, "copyParameters", "srcParam = " + srcParam);
                
                // A parameter without a property makes copyProperty fail on its first getter,
                // which surfaces here as a WSDLRegistrationException.
                Property prop = srcParam.getProperty();
                prop = copyProperty(targetPDId, prop);
                ParameterImpl param = new ParameterImpl(prop, targetAction);
                param.setOwnerId(targetPDId);
                // The owner ID is set explicitly on the copy and the bound-to value is copied
                // unchanged.
                param.setBoundTo(srcParam.getBoundTo());
                
                // The source parameter must be a ParameterImpl because its locales are read
                // through that class.
                Locale locales[] = ((ParameterImpl)srcParam).getLocales();
                
                if(locales != null && locales.length > 0)
                {
                    /* set locales in target param */
                    if(log.isLogging(112))
                        log.text(112, "copyParameters", "number of locales = " + locales.length);
                    param.setLocales(locales);                
                    
                    HashMap titleMap = new HashMap();
                    HashMap descrMap = new HashMap();
                    for(int lctr = 0; lctr < locales.length; lctr++)
                    {
                        Locale locale = locales[lctr];
                        titleMap.put(locale, srcParam.getTitle(locale));
                        descrMap.put(locale, srcParam.getDescription(locale));
                        
                        if(log.isLogging(112))
                            log.text(112, "copyParameters", 
                                    "locale = " + locale + ", title = " + titleMap.get(locale) + ", description = " + descrMap.get(locale));
                    }
                    param.setTitles(titleMap);
                    param.setDescriptions(descrMap);
                }
                
               if(log.isLogging(112))
                    log.text(112, "copyParameters", "targetParam = " + param);
                
                targetParams[ctr] = param;
            }
        }
        catch(Exception ex)
        {
            log.text(100, "copyParameters", "caught exception", ex);
            throw new WSDLRegistrationException(PropertyBrokerMessages.EXCEPTION_REGISTERING_FROM_WSDL_0, new Object[0], ex);
        }
        
        if(log.isLogging(111))
            log.exit(111, "copyParameters");
        
        return targetParams;
    }
    
    /**
     * Copies type, class name, direction, name and namespace onto a new PropertyImpl owned by
     * targetPDId, then the per-locale titles and descriptions when the source has locales; the
     * source must be a PropertyImpl because its locales are read through that class.
     */
    private static Property copyProperty(ObjectID targetPDId, Property srcProp) throws WSDLRegistrationException
    {
        if(log.isLogging(111))
            log.entry(111, "copyProperty");
        
        PropertyImpl targetProp = null;
        try
        {                
            if(log.isLogging(112))
                log.text(112, "copyProperty", "srcProp = " + srcProp);
            
            targetProp = new PropertyImpl(targetPDId);
            targetProp.setType(srcProp.getType());
            targetProp.setClassname(srcProp.getClassname());
            targetProp.setDirection(srcProp.getDirection());
            targetProp.setName(srcProp.getName());
            targetProp.setNamespace(srcProp.getNamespace());             
            Locale locales[] = ((PropertyImpl)srcProp).getLocales();
            
            if(locales != null && locales.length > 0)
            {
                /* set locales in target prop */
                if(log.isLogging(112))
                    log.text(112, "copyProperty", "number of locales = " + locales.length);
                
                targetProp.setLocales(locales);                
                
                HashMap titleMap = new HashMap();
                HashMap descrMap = new HashMap();
                for(int lctr = 0; lctr < locales.length; lctr++)
                {
                    Locale locale = locales[lctr];
                    // Entries are put for each locale, even when the source returns null for that
                    // locale's text.
                    titleMap.put(locale, srcProp.getTitle(locale));
                    descrMap.put(locale, srcProp.getDescription(locale));
                    
                    if(log.isLogging(112))
                        log.text(112, "copyProperty", 
                                "locale = " + locale + ", title = " + titleMap.get(locale) + ", description = " + descrMap.get(locale));
                }
                targetProp.setTitles(titleMap);
                targetProp.setDescriptions(descrMap);
            }
            
           if(log.isLogging(112))
                log.text(112, "copyProperty", "targetProp = " + targetProp);
        }
        catch(Exception ex)
        {
            log.text(100, "copyProperty", "caught exception", ex);
            throw new WSDLRegistrationException(PropertyBrokerMessages.EXCEPTION_REGISTERING_FROM_WSDL_0, new Object[0], ex);
        }
        
        if(log.isLogging(111))
            log.exit(111, "copyProperty");
        
        return targetProp;
    }
}
