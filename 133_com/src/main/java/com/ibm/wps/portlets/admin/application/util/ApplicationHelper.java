package com.ibm.wps.portlets.admin.application.util;

import com.ibm.portal.Localized;
import com.ibm.portal.ObjectID;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.workplace.cdo.data.Cdo;
import com.ibm.workplace.cdo.data.CdoDataInternalFactory;
import com.ibm.workplace.cdo.data.CdoDescriptor;
import com.ibm.workplace.cdo.exception.CdoException;
import com.ibm.workplace.cdo.workspace.CdoServiceInternalDelegateFactory;
import com.ibm.workplace.community.value.CommunityRoleVo;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.LocaleHelper;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.portlets.admin.AdminPortletUtils;
import com.ibm.wps.portlets.admin.shared.AdminUniqueNamesMapping;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.util.LocaleIterator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.apache.jetspeed.portlet.PortletData;
import org.apache.jetspeed.portlet.PortletRequest;

public class ApplicationHelper
{
    private static Logger logger = LogManager
            .getLogManager().getLogger(
                    ApplicationHelper.class);

	private static final String LINE_SEP = System.getProperty("line.separator");
	
	/**
	 * Returns specified Cdo or null if Exception thrown from CdoServiceInternalDelegate.getCdo
	 * 
	 * @param aCdoGuidString 	- String a Cdo Guid
	 * @return aCdo 			- com.ibm.workplace.cdo.data.Cdo 
	 * 			  null			- if CdoException caught from CdoServiceInternalDelegate.getCdo
	 */
	public static Cdo getCdo(String aCdoGuidString)
	{
		// Each message string is built only inside an isLogging check, so the concatenations and
		// extra reads cost nothing when tracing is off.
		if (logger.isLogging(com.ibm.wps.logging.Logger.TRACE_HIGH)){
			logger.entry(com.ibm.wps.logging.Logger.TRACE_HIGH,
                         "getCdo"  ,
                         "cdoGuid=["+aCdoGuidString+"]"  );
		}
		
		Cdo aCdo = null;
		
		try{
			// Only CdoException is turned into a null result. Unchecked exceptions from the
			// factory or the delegate reach the caller.
			aCdo = CdoServiceInternalDelegateFactory.INSTANCE.create().getCdo(aCdoGuidString);
		}catch(CdoException ce){
			if (logger.isLogging(com.ibm.wps.logging.Logger.TRACE_HIGH)){
				logger.text(com.ibm.wps.logging.Logger.TRACE_HIGH,
                            "getCdo",
                            "CdoException:failed to getCdo",
                            ce);
			}
		}
		if (logger.isLogging(Logger.TRACE_HIGH)){
			logger.exit(com.ibm.wps.logging.Logger.TRACE_HIGH,
                        "getCdo" , "aCdo=["+aCdo+"]");
		}
		return aCdo;
	}

	/**
	 * Returns the root page ID of the Cdo with the given guid
	 */
	public static ObjectID getRootPageID(String cdoGuid)
	{  
		ObjectID rootPageID = null;
		String myMethodName = null;
		if (logger.isLogging(Logger.TRACE_HIGH)){
			myMethodName = "getRootPageID(String)";
			logger.entry(Logger.TRACE_HIGH,myMethodName,"cdoGuid=["+cdoGuid+"]");
		}
		
		// A guid that cannot be loaded yields a null Cdo here, which the Cdo overload turns into a
		// null ID.
		Cdo aCdo = ApplicationHelper.getCdo(cdoGuid);
		
		rootPageID = ApplicationHelper.getRootPageID(aCdo);
		
		return rootPageID;
	}
	
	/**
	 * Returns the deserialized root page ID of the given Cdo, or null if it has none
	 */
	public static ObjectID getRootPageID(Cdo aCdo)
	{
		String myMethodName = null;
		ObjectID rootPageID = null;		
		if (logger.isLogging(Logger.TRACE_HIGH)){
			myMethodName = "getRootPageID(cdo)";
			logger.entry(Logger.TRACE_HIGH,myMethodName,
					"incoming Cdo and " +
					( ( aCdo == null) ?                       
					  "aCdo is null":
				   "has aCdo.getGuid()=["+aCdo.getGuid()+"]" ));
		}

		// Null is returned in three cases: a null Cdo, a Cdo without a page id, or a page id that
		// fails to deserialize. The caller cannot tell these apart.
		if(aCdo != null){
			String pageID = aCdo.getPageId();
						
			if(pageID != null){
				try{
					if (logger.isLogging(com.ibm.wps.logging.Logger.TRACE_HIGH)){
				       logger.text(com.ibm.wps.logging.Logger.TRACE_HIGH,
							       myMethodName,
							       "ready to getIdentification for id=["+pageID+"]"  );
					}							
				    rootPageID = IdentificationMgr.getIdentification().deserialize(pageID);
				}catch(SerializationException se){
					if(logger.isLogging(com.ibm.wps.logging.Logger.TRACE_HIGH)){
						logger.text(com.ibm.wps.logging.Logger.TRACE_HIGH,
								myMethodName,
								"SerializationException while trying to deserialize id=["+pageID+
								"] e="+se);
					  se.printStackTrace();	
					}
					
				}
			}else{
				if(logger.isLogging(com.ibm.wps.logging.Logger.TRACE_HIGH)){
					logger.text(com.ibm.wps.logging.Logger.TRACE_HIGH,
							myMethodName,
							"root page id is null");
				}
			}
			
		}else{
			if(logger.isLogging(com.ibm.wps.logging.Logger.TRACE_HIGH)){
				logger.text(com.ibm.wps.logging.Logger.TRACE_HIGH,
						myMethodName,
						"aCdo is null");
			}			
		}
		if(logger.isLogging(com.ibm.wps.logging.Logger.TRACE_HIGH)){			
			logger.exit(com.ibm.wps.logging.Logger.TRACE_HIGH,
					myMethodName,
					"rootPageID=["+rootPageID+"]");						
		}

		return rootPageID;
	}	

	/**
	 * Cdo is updated in the database if we return true
	 * After this method call you can also check if the CdoDescriptors have been updated correctly
	 * with something like this    - 
        CdoDescriptor[] cdoDescriptors = aCdo.getCdoDescriptors();
        String cdoDescriptorsAfter = cdoDescriptorArrayToString(cdoDescriptors);
		but be aware that we always update all descriptors
		
	 * @param aCdo
	 * @param title
	 * @param description
	 * @param currentLocale
	 * @return true if the Cdo has been updated
	 */
	public static boolean setCurrentAndDefaultDescriptorsAndUpdateCdo(Cdo aCdo,
			                                                          String title, 
			                                                          String description,
			                                                          Locale currentLocale)
	{
		boolean updateSuccessful = false;
		String myMethodName = null;
        boolean entryLoggedThisMethod = false;
		if (logger.isLogging(Logger.TRACE_HIGH)){
			myMethodName="setCurrentAndDefaultDescriptorsAndUpdateCdo()";
            entryLoggedThisMethod = true;
			logger.entry(Logger.TRACE_HIGH,
					myMethodName,
                    "entering setCurrentAndDefaultDescriptorsAndUpdateCdo " +
                    "input parameters are " +
                               "name=["+title+
                               "] description=["+description+"] " +
                               "currentLocale=["+currentLocale+"] "+
                               "aCdo=["+aCdo+"]");

		}
		
		if(aCdo != null){

			// Log current settings
			if (logger.isLogging(Logger.TRACE_HIGH)){
			    // The descriptors are read here only for the trace output. The untraced path does
			    // not touch them before replacing them.
			    CdoDescriptor[] cdoDescriptorsBefore = aCdo.getCdoDescriptors();
			    String cdoDescriptorsBeforeString = cdoDescriptorArrayToString(cdoDescriptorsBefore);
				logger.text(Logger.TRACE_HIGH,
						    myMethodName,
						    " current set of CdoDescriptors is cdoDescriptorsBefore.length=["+
						    cdoDescriptorsBefore.length+"] s=["+cdoDescriptorsBeforeString+"]");						
			}			
			Locale currentDefaultLocale = Localizer.getDefault();	
			List listOfDescriptors = new ArrayList();
			CdoDescriptor newCdoDescriptor = null;
			if (logger.isLogging(com.ibm.wps.logging.Logger.TRACE_HIGH)){             
				logger.text(com.ibm.wps.logging.Logger.TRACE_HIGH,
				            "execute()",
				            " SaveFormAction.execute() and ready to set cdoDescriptors for "+
				            "defaultLocale=["+currentDefaultLocale+
				            "] and for currentLocale=["+currentLocale+
				            "]  ");
			}
			
			// A second descriptor object is created rather than reusing the first, so the
			// default-locale entry and the current-locale entry are separate objects.
			newCdoDescriptor   = 
				CdoDataInternalFactory.INSTANCE.createCdoDescriptor();

			newCdoDescriptor.setTitle(title);
			newCdoDescriptor.setDescription(description);	
			newCdoDescriptor.setLocale(currentDefaultLocale);
			listOfDescriptors.add(newCdoDescriptor);
			newCdoDescriptor   = 
				CdoDataInternalFactory.INSTANCE.createCdoDescriptor();

			newCdoDescriptor.setTitle(title);
			newCdoDescriptor.setDescription(description);	
			newCdoDescriptor.setLocale(currentLocale);		
			listOfDescriptors.add(newCdoDescriptor);
			
			// The array always holds exactly two descriptors, default locale first, both with the
			// same title and description. Every descriptor the Cdo had before is replaced,
			// including those for other locales. When currentLocale equals the default locale,
			// both entries carry the same locale.
			CdoDescriptor newCdoDescriptors[] = (CdoDescriptor[])listOfDescriptors.toArray(new CdoDescriptor[0]);		    
		    
			if (logger.isLogging(Logger.TRACE_HIGH)){
			    String cdoDescriptorsNewString = cdoDescriptorArrayToString(newCdoDescriptors);
			    logger.text(Logger.TRACE_HIGH,
			    		    myMethodName,
					        " ready to call aCdo.setCdoDescriptors(newDescriptors) "+
			    		    "where newDescriptors.length=["+newCdoDescriptors.length+
			    		    "] s=["+cdoDescriptorsNewString+"]");
			}
			
		    // The descriptors are set on aCdo before the update call, so they stay on the object
		    // even when updateCdo returns false.
		    aCdo.setCdoDescriptors(newCdoDescriptors);	
		    
		    if (logger.isLogging(Logger.TRACE_HIGH)){	
		      logger.text(Logger.TRACE_HIGH,
		    		      myMethodName,
					      " ready to call ApplicationHelper.updateCdo(aCdo) "+
					      "where aCdo=["+aCdo+"]" );		    	
		    }
		    
		    updateSuccessful = ApplicationHelper.updateCdo(aCdo);	
		    
			if (logger.isLogging(Logger.TRACE_HIGH)){
			    CdoDescriptor[] cdoDescriptorsAfter = aCdo.getCdoDescriptors();
			    String cdoDescriptorsAfterString = cdoDescriptorArrayToString(cdoDescriptorsAfter);
				logger.text(Logger.TRACE_HIGH,
						    myMethodName,
						    " current set of CdoDescriptors is "+
						    "cdoDescriptorsAfter.length=["+cdoDescriptorsAfter.length+
						    "] s=["+cdoDescriptorsAfterString+"]");						
			}						
		}else{
			logger.text(com.ibm.wps.logging.Logger.TRACE_HIGH,
					    myMethodName,
					    " aCdo is null");						
			
		}
		
		if (entryLoggedThisMethod){
			logger.exit(com.ibm.wps.logging.Logger.TRACE_HIGH,
                        myMethodName,
                        "leaving setCurrentAndDefaultDescriptorsAndUpdateCdo and rc=["+
                        updateSuccessful+"]");
		}
		return updateSuccessful;
		
		
	}
	/**
	 * 
	 * @param aCdo
	 * @return	true 			- if new version has been committed to the database
	 * 			all exceptions from CdoServiceInternalDelegate.updateCdo
	 * 			throw CdoException and then we return false.
	 * 			false 
	 * 			if aCdo == null 
	 */
	public static boolean updateCdo(Cdo aCdo)
	{  		
		if (logger.isLogging(Logger.TRACE_HIGH)){			
			logger.entry(Logger.TRACE_HIGH,"updateCdo",aCdo);
		}			
		
		boolean success = false;
		// A null Cdo returns false without contacting the service.
		if(aCdo != null) {
			
			try{
				CdoServiceInternalDelegateFactory.INSTANCE.create().updateCdo(aCdo);	
			    // Set only after updateCdo returns normally, so a CdoException leaves the result
			    // false.
			    success = true;
			}catch(CdoException e){
				if(logger.isLogging(com.ibm.wps.logging.Logger.TRACE_HIGH)){
					logger.text(com.ibm.wps.logging.Logger.TRACE_HIGH,
							    "updateCdo",
							    "CdoException:failed to update cdo",
			                    e);
				}					
			}		
		}
		if (logger.isLogging(Logger.TRACE_HIGH)){			
			logger.exit(Logger.TRACE_HIGH,"updateCdo",success);
		}				
		return success;		
	}

	/**
	 * Returns title of the Cdo with specified uuid or null if the cdo
	 * can not be accessed or if the cdo can be accessed but has no CdoDescriptor
	 * 
	 * @param aRequest
	 * @param aCdoGuidString
	 * @return title from the CdoDescriptor best matching the request locale
	 * 		      or null 
	 */
	public static String getCdoTitle(PortletRequest aRequest, String aCdoGuidString)
	{
		String rc = null;
		String myMethodName = null;
		if (logger.isLogging(Logger.TRACE_HIGH)){
			myMethodName = "getCdoTitle(request,string)";
			logger.entry(Logger.TRACE_HIGH,myMethodName,"cdoGuid=["+aCdoGuidString+"]");	
		}
		
		CdoDescriptor aCdoDescriptor = ApplicationHelper.getCdoDescriptor(aRequest,aCdoGuidString);

		// The descriptor is null when the guid cannot be loaded, when the Cdo has no descriptors,
		// or when no descriptor matches a fallback of the request locale.
		if(aCdoDescriptor != null)
			rc = aCdoDescriptor.getTitle();
		else{
			if(logger.isLogging(Logger.TRACE_HIGH))
			  logger.text(Logger.TRACE_HIGH,myMethodName, "aCdoDescriptor == null");								
		}
		if(logger.isLogging(Logger.TRACE_HIGH))	{	
			logger.exit(Logger.TRACE_HIGH,myMethodName,"title=["+rc+"]");		
		}
		return rc;
	}
	
	/**	
	 * Returns title of the given Cdo or null if the cdo
	 * is null or has no CdoDescriptor
	 * 
	 * @param aRequest
	 * @param aCdo
	 * @return title from the CdoDescriptor best matching the request locale
	 * 		      or null 
	 * 
	 */
	public static String getCdoTitle(PortletRequest aRequest, Cdo aCdo)
	{
		String rc = null;
		String myMethodName = null;
		if (logger.isLogging(Logger.TRACE_HIGH)){
			myMethodName = "getCdoTitle(request,cdo)";
			logger.entry(Logger.TRACE_HIGH,myMethodName,
					  "incoming Cdo and " +
					  ( ( aCdo == null) ?                       
				            "cdo is null":
				           "has cdo.getGuid()=["+aCdo.getGuid()+"]" ));					                
		}
		
		CdoDescriptor aCdoDescriptor = ApplicationHelper.getCdoDescriptor(aRequest,aCdo);

		if(aCdoDescriptor != null)
			rc = aCdoDescriptor.getTitle();
		else{
			if(logger.isLogging(Logger.TRACE_HIGH))
			  logger.text(Logger.TRACE_HIGH,myMethodName, "aCdoDescriptor == null");								
		}
		if(logger.isLogging(Logger.TRACE_HIGH))	{	
			logger.exit(Logger.TRACE_HIGH,myMethodName,"title=["+rc+"]");		
		}
		return rc;

	}	
	
	 public static CdoDescriptor getCdoDescriptor(PortletRequest aRequest, String aCdoGuidString)
	 {
		  String myMethodName = null;
		  if(logger.isLogging(Logger.TRACE_HIGH)){
			  myMethodName = "getCdoDescriptor(PortletRequest,String)";
			  logger.entry(Logger.TRACE_HIGH,myMethodName,
					       "cdoGuid=["+aCdoGuidString+"]");					       
		  }
		  // getCdo returns null on failure, and the Cdo overload answers a null Cdo with null.
		  Cdo aCdo = ApplicationHelper.getCdo(aCdoGuidString);		
		  CdoDescriptor aCdoDescriptor = ApplicationHelper.getCdoDescriptor(aRequest,aCdo); 
		  if(logger.isLogging(Logger.TRACE_HIGH)){
			  logger.exit(Logger.TRACE_HIGH,myMethodName,aCdoDescriptor);
		  }
		  return aCdoDescriptor;
	 }
	 
	 /**
	  * Returns CdoDescriptor or null if no CdoDescriptor is defined for specified Cdo
	  * @param aRequest
	  * @param aCdo
	  * @return aCdoDescriptor
	  */
	 public static CdoDescriptor getCdoDescriptor(PortletRequest aRequest, Cdo aCdo){
		 String myMethodName = null;
		 if (logger.isLogging(Logger.TRACE_HIGH)){
			 myMethodName = "getCdoDescriptor(PortletRequest,Cdo)";
			 logger.entry(Logger.TRACE_HIGH,myMethodName,
					      "incoming Cdo and " +
					      ( ( aCdo == null) ?                       
					        "cdo is null":
					        "has cdo.getGuid()=["+aCdo.getGuid()+"]" ));
		 }

		 List cdoDescritorsList = null;
		 CdoDescriptor aCdoDescriptor = null;
		 
		 if(aCdo != null){
			 
			CdoDescriptor cdoDescriptors[] = aCdo.getCdoDescriptors();
			
			// Proceeds only for a non-null, non-empty descriptor array. A null array and a
			// zero-length one both take the null return below.
			if((cdoDescriptors != null)&&(!(cdoDescriptors != null && cdoDescriptors.length == 0))){ 
			
			  cdoDescritorsList = Arrays.asList(cdoDescriptors);	
			  
			  // aRequest is used only on this path. A null request passes when the Cdo is null or
			  // has no descriptors, but throws NullPointerException here otherwise.
			  Locale currentLocale = aRequest.getLocale();
			  if(logger.isLogging(Logger.TRACE_HIGH)){			
				  logger.text(Logger.TRACE_HIGH,myMethodName,
						      "currentLocale=["+currentLocale+
						      "] cdoDescriptors.length=["+cdoDescriptors.length+"]");
			  }
		
			  aCdoDescriptor = getCdoDescriptor(currentLocale,cdoDescritorsList);
				
			  if(logger.isLogging(Logger.TRACE_HIGH)){
			      logger.exit(Logger.TRACE_HIGH,myMethodName,
			    		      "aCdoDescriptor=["+aCdoDescriptor+"]");
			  }
			  return aCdoDescriptor;
		}else{
				if (logger.isLogging(Logger.TRACE_HIGH)){
					logger.text(Logger.TRACE_HIGH,myMethodName,
							    "No CdoDescriptor is defined");
				}
				return null;
			}	
		}else{
			 if (logger.isLogging(Logger.TRACE_HIGH)){
			   logger.text(Logger.TRACE_HIGH,myMethodName,
					       "cdo is null");
			 }
			return null;
		}
	}
	 
	 /**
	  * Returns the first CdoDescriptor of the list whose locale matches one of the
	  * fallback locales of the given locale, checking for each fallback locale
	  * every locale produced by a LocaleIterator for it. Returns null if none matches.
	  * 
	  * @param aLocale
	  * @param aListOfCdoDescriptors
	  * @return the matching CdoDescriptor or null
	  */
	 public static CdoDescriptor getCdoDescriptor(Locale aLocale,List aListOfCdoDescriptors)
	 {


			 if (logger.isLogging(Logger.TRACE_HIGH))
					logger.entry(Logger.TRACE_HIGH,"getCdoDescriptor(Locale,List)",aLocale);

			 // The search order decides the result: each fallback locale in the order LocaleHelper
			 // yields it, then each locale the LocaleIterator yields for it, then the list order.
			 // The first equal locale returns at once, so when two descriptors share a locale, the
			 // earlier one in the list wins.
			 Locale nextLocale = null;
			 Iterator iterOfLOcaleFallbacks = 
				    com.ibm.wps.model.LocaleHelper.getFallbackLocales(aLocale);
			 
			 while(iterOfLOcaleFallbacks.hasNext()){
				 nextLocale = (Locale)iterOfLOcaleFallbacks.next();
				 LocaleIterator next = new LocaleIterator(nextLocale);
				 
				 while(next.hasNext()){
					 Locale	next2 = next.next();
					 if (logger.isLogging(Logger.TRACE_HIGH))
					    logger.text(Logger.TRACE_HIGH,"getCdoDescriptor(Locale,List)",
					    		    "Trying to get CdoDescriptor for locale=["+next2+"]");
					 
					 Iterator iflbackIter = aListOfCdoDescriptors.iterator();
					 
					 while(iflbackIter.hasNext()){
						 CdoDescriptor cdoDescriptorItem = (CdoDescriptor)iflbackIter.next();
						 // Calling equals on next2 means a descriptor whose locale is null does
						 // not match.
						 if(next2.equals(cdoDescriptorItem.getLocale())){
								 if (logger.isLogging(Logger.TRACE_HIGH)){
								    StringBuffer descriptionOfCdoDescriptor = new StringBuffer();
								    if(cdoDescriptorItem != null)
								    	descriptionOfCdoDescriptor.append("aCdoDescriptor.getTitle()=["+cdoDescriptorItem.getTitle()+
								                                          "] ");
								    descriptionOfCdoDescriptor.append("aCdoDescriptor=["+	cdoDescriptorItem+"] ");
								    logger.exit(Logger.TRACE_HIGH,"getCdoDescriptor(Locale,List)",
						                "Found  CdoDescriptor for locale=["+
						                next2+"] "+descriptionOfCdoDescriptor.toString());
								 }
								 return cdoDescriptorItem;									 
						 }						 
					 }
				 }
			 }	
			 if (logger.isLogging(Logger.TRACE_HIGH))
					logger.exit(Logger.TRACE_HIGH,"getCdoDescriptor(Locale,List)","returning null");
			 return null;		
	 }
	/**
	 * <p>
	 * Convenience method to find the correct title for a given locale.
	 * </p>
	 * 
	 * @param res Localized object to be searched.
	 * @param locale Locale object to be searched for.
	 * @return String Localized title field.
	 */
	public static String getTitle(Localized res, Locale locale){
        return com.ibm.wps.model.LocaleHelper.getTitle(res, locale);
    }
	
	/**
	 * <p>
	 * Convenience method to find the correct description for a given locale.
	 * </p>
	 * 
	 * @param res Localized object to be searched.
	 * @param locale Locale object to be searched for.
	 * @return String Localized description field.
	 */
	public static String getDescription(Localized res, Locale locale){
        return com.ibm.wps.model.LocaleHelper.getDescription(res, locale); 
    }	

	/**
	 * Returns the community role with the given role id of the Cdo with the given uuid,
	 * or null if it can not be found
	 */
	public static CommunityRoleVo getCommunityRoleVo(String uuid, String roleId) 
	{

		if (logger.isLogging(Logger.TRACE_HIGH)){
			logger.entry(Logger.TRACE_HIGH,"getCommunityRoleVo","roleId=["+roleId+"]");
		}		
		CommunityRoleVo communityRoleVo = null;

		try {		

			// A null Cdo from getCdo, a null anywhere along this call chain, or a null roleId
			// throws inside the try and ends in the catch below, so the method returns null.
			Cdo cdo = ApplicationHelper.getCdo(uuid);		
			CommunityRoleVo[] communityRoleVos = cdo.getCollaborativeContext().getCommunity().getCommunityRoles();

			if (communityRoleVos != null) {
				// The first role whose id equals roleId is taken, and later entries with the same
				// id are ignored.
				for (int i = 0; i < communityRoleVos.length; i++) {
					if (roleId.equals(communityRoleVos[i].getRoleId())) {
						if (logger.isLogging(Logger.TRACE_HIGH)){
							logger.text(Logger.TRACE_HIGH,"getCommunityRoleVo","found a match for roleId");
						}												
						communityRoleVo = communityRoleVos[i];
						break;
					}
				}
			}else{
				if (logger.isLogging(Logger.TRACE_HIGH)){
					logger.text(Logger.TRACE_HIGH,"getCommunityRoleVo","communityRoleVos was null");
				}									
			}
		} catch (Exception e) {
			if (logger.isLogging(Logger.TRACE_HIGH)){
				logger.text(Logger.TRACE_HIGH,"getCommunityRoleVo","Exception: failed to get CommunityRoleVo",e);
			}									
		} 

		if (logger.isLogging(Logger.TRACE_HIGH)){
			logger.exit(Logger.TRACE_HIGH,"getCommunityRoleVo",communityRoleVo);
		}									
		return communityRoleVo;
	}

	  /**
	   * Method isWorkflowAvailable
	   * Convenience method to check if the workflow admin page
	   * is available
	   * @param request
	   * @return true if the workflow admin page is available
	   */
	  public static boolean isWorkflowAvailable(PortletRequest request)
	  {
		  if(logger.isLogging(Logger.TRACE_HIGH)){
				logger.entry(Logger.TRACE_HIGH,"isWorkflowAvailable");					
		  }			  
		  
		  // "APP_WORKFLOW" is a key that AdminUniqueNamesMapping maps to a unique name and a GUID
		  // string, not a unique name itself.
		  boolean rc = ApplicationHelper.isAdminPageAvailable(request,"APP_WORKFLOW");	
		  
		  if(logger.isLogging(Logger.TRACE_HIGH)){
			  logger.exit(Logger.TRACE_HIGH,"isWorkflowAvailable", rc);
		  }	
		  return rc;
	  }
	  
	  /**
	   * 
	   * Convenience method to check if the navigation model contains the node with the unique name
	   * mapped to the given name, and if a url to its content node can be created.
	   * @param request the portlet request
	   * @param name the admin page key
	   * @return true if page is available
	   */
	  public static boolean isAdminPageAvailable(PortletRequest request,String name)
	  {
		  if(logger.isLogging(Logger.TRACE_HIGH)){
				logger.entry(Logger.TRACE_HIGH,"isAdminPageAvailable",name);					
		  }			  
		  
		  boolean rc = false; 
		  boolean gotContentNodeforPage = false;
		  
		  try
		  {
			// Any exception from the navigation model lookup is caught below and leaves rc false.
			Object navObj =
			  ModelUtil.from(request).getNavigationModel()
			  .getLocator()
			  .findByUniqueName(AdminUniqueNamesMapping.getUniqueName(name));


			// The page counts as found only if the lookup yields a NavigationNode. Any other
			// object type is treated as absent.
			if ((navObj != null)&&(navObj instanceof NavigationNode))
			{			
			    rc = true;
				if(logger.isLogging(Logger.TRACE_HIGH)){
					logger.text(Logger.TRACE_HIGH,"isAdminPageAvailable","Have been able to find the node in NavigationModel");
				}				
			}
		  } catch(Exception e){
			if(logger.isLogging(Logger.TRACE_HIGH)){
				logger.text(Logger.TRACE_HIGH,"isAdminPageAvailable","GetException while getting NavigationModel",e);					
			}	
		}
		  
		// check if content node is available
		  if(rc){
			String guidString = AdminUniqueNamesMapping.getGUIDString(name);
			if(guidString != null){
				gotContentNodeforPage = true;
				if(logger.isLogging(Logger.TRACE_HIGH)){
				  logger.text(Logger.TRACE_HIGH,"isAdminPageAvailable",
						      "Have been able to get content node for admin page via uniquename");
				}									
			}
			
			// check url
			if(gotContentNodeforPage){
				String portletSoloUrl = 
				AdminPortletUtils.getPortletSoloURL(request,guidString); 
				String portletActionUrl = AdminPortletUtils.getPortletURL(portletSoloUrl);//get string representation of the url

				// A null or empty URL string turns a page that was found into one reported as
				// unavailable.
				if((portletActionUrl != null)&&(!("".equals(portletActionUrl)))){
					if(logger.isLogging(Logger.TRACE_HIGH)){
					  logger.text(Logger.TRACE_HIGH,"isAdminPageAvailable",
							      "Have been able to create url to  content node for admin page");
					}									
					
				}else{
					rc = false;
				}
			}		
		}
		  
		  if(logger.isLogging(Logger.TRACE_HIGH)){
			  logger.exit(Logger.TRACE_HIGH,"isAdminPageAvailable", rc);
		  }
		  return rc;
	  }
	
	/**
	 * A null array throws NullPointerException at the length read, and null entries are written as
	 * "is null". For one descriptor, the text is the length line, then " cdoDescriptors[0] ", then
	 * three indented lines for locale, title and description, each ended by the platform line
	 * separator.
	 */
	public static String cdoDescriptorArrayToString(CdoDescriptor aCdoDescriptorArray[]){
		String result = null;		
		StringBuffer resultBuffer = new StringBuffer();
		resultBuffer.append("cdoDescriptors.length=["+aCdoDescriptorArray.length+"]"+LINE_SEP);
		for(int i=0;i<aCdoDescriptorArray.length;i++){
			resultBuffer.append(" cdoDescriptors["+i+"] ");			
			if(aCdoDescriptorArray[i]==null){
				resultBuffer.append("is null");
				resultBuffer.append(LINE_SEP);
			}else{
				resultBuffer.append(LINE_SEP);				
				resultBuffer.append("   getLocale()=["+aCdoDescriptorArray[i].getLocale()+"] ");
				resultBuffer.append(LINE_SEP);
				resultBuffer.append("   getTitle()=["+aCdoDescriptorArray[i].getTitle()+"] ");
				resultBuffer.append(LINE_SEP);
				resultBuffer.append("   getDescription()=["+aCdoDescriptorArray[i].getDescription()+"] ");
				resultBuffer.append(LINE_SEP);
			}							
		}		
		result= resultBuffer.toString();		
		return result;
	}
	
    /**
     * Returns the cdoType attribute from PortletRequest.getData(),
     *   or "applications" if it is not set
     * @param	 request
     * @return   the cdo type
     */
    public static String getCdoTypeFromPortletData(PortletRequest request)    
    {
        if (logger.isLogging(Logger.TRACE_HIGH)){
            logger.entry(Logger.TRACE_HIGH,
                         "getCdoTypeFromPortletRequest()");
        }           	
        String rc = null;
        PortletData data = null;
        if (request!=null){ 
            data = request.getData();
            // The attribute is cast to String, so a value of another type throws
            // ClassCastException instead of falling back.
            if(data != null)
            	rc = (String)data.getAttribute("cdoType");		              
        } 

        // The default "applications" applies when the request, its data or the attribute is null.
        if(rc == null){
        	rc="applications";
        	if (logger.isLogging(Logger.TRACE_HIGH)){
        		logger.text(Logger.TRACE_HIGH,
        				    "getCdoTypeFromPortletRequest()",
        				    "getCdoTypeFromPortletRequest() and rc was null");
        	}        	            	
        }
    
        if(logger.isLogging(Logger.TRACE_HIGH))
        {
          logger.exit(Logger.TRACE_HIGH,
                      "getCdoTypeFromPortletRequest()",
                      "rc=["+rc+"]");
        } 
        return rc;
      
       
    }	
	
}
