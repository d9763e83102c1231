package com.ibm.wps.pdm.action;

import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.dm.services.DMServiceException;
import com.ibm.dm.util.PathUtil;
import com.ibm.dm.view.ErrorMessage;
import com.ibm.icm.log.Log.TraceTypes;
import com.ibm.wps.pdm.PDMPortletEnvironment;
import com.ibm.wps.pdm.ResourceHandler;
import com.ibm.wps.pdm.util.DMMessageUtil;
import com.ibm.wps.pdm.util.DraftUtil;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;

/**
 * Turns DMServiceException error messages into message keys for the portlet message box. For
 * actions on several selected items, it also sorts failed items out of the selection. All methods
 * are static and come in two forms. The first takes one ErrorMessage and updates the caller's
 * collections without setting up a box. The second scans all messages of an exception and ends in
 * setupMessageBox. General keys follow "DM_" + action + "_general_error", so copy gives
 * "DM_COPY_general_error".
 */
public class PDMResourceHandler extends ResourceHandler {
	private final static String COPYRIGHT = "Licensed Materials - Property of Example, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004" +
	" - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure " +
	"restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final Log log = LogFactory.getLog(PDMResourceHandler.class );

	/**
	 * Handles one ErrorMessage from a copy over several selected items. When the message path is
	 * one of selectedItems, that path moves out of selectedItems and selectedItemsDisplayNames and
	 * into errorItems, errorItemsDisplayNames, errorItemKeys and, for specific codes,
	 * errorItemParams. All six collections belong to the caller and are changed in place. A null
	 * message, or a path not in selectedItems, leaves them all unchanged.
	 */
	public static void filterCopyErrors(List selectedItems,
	                                       Hashtable selectedItemsDisplayNames,  List errorItems,
	                                       Hashtable errorItemsDisplayNames, Hashtable errorItemKeys,
	                                       Hashtable errorItemParams, ErrorMessage nextErrorMessage,
	                                       int objectType, String toPath){
		if( nextErrorMessage != null ){
			// Only operation code 011 with one of the message codes below gets a specific key. Any
			// other combination, including other operation codes, ends in the general branch. Each
			// code is null-checked before equals, so a missing code never throws.
			if(nextErrorMessage.getOperationCode() != null && 
				nextErrorMessage.getOperationCode().equals("011") &&
				nextErrorMessage.getMessageCode() != null &&
				nextErrorMessage.getMessageCode().equals("0008") ){//Names exist in the folder

				String fromPath = nextErrorMessage.getPath();

				//If this document is in the list of documents selected for copy operation
				//then this is probably that document
				if(selectedItems.contains(fromPath)){	               			
					// The display name must be read before the path is removed from
					// selectedItemsDisplayNames further down. Hashtable rejects null values, so
					// the name map needs an entry for every selected path or the next put throws
					// NullPointerException.
					String displayName = (String)selectedItemsDisplayNames.get(fromPath);
					errorItems.add(fromPath);
					errorItemsDisplayNames.put(fromPath, displayName);

					// objectType only chooses the middle argument of getDisplayCode. A value of 1
					// gives "ContentItem", 2 gives "Folder", and any other value passes null.
					if(objectType == 1)
						errorItemKeys.put(fromPath,DMMessageUtil.getDisplayCode("ITEM_EXISTS","ContentItem","COPY"));
					else if(objectType == 2)
						errorItemKeys.put(fromPath,DMMessageUtil.getDisplayCode("ITEM_EXISTS","Folder","COPY"));
					else
						errorItemKeys.put(fromPath,DMMessageUtil.getDisplayCode("ITEM_EXISTS",null,"COPY"));

					//the errorItemKeys for the message code doesn't have a parameter so I need to 
					//put one in
					errorItemParams.put(fromPath, new Object[] { fromPath , toPath });
			        // The trace reads the key back from errorItemKeys, so it must stay after the
			        // put above.
			        if(log.isDebugEnabled())
			        {
			            log.trace("filterCopyErrors", TraceTypes.TRACE_TYPE_DEBUG, "adding to errorItems: " + fromPath +
 						", displayName = " + displayName + ", message key = " + errorItemKeys.get(fromPath));
  			        	log.trace("filterCopyErrors", TraceTypes.TRACE_TYPE_DEBUG, "removing from selectedItems: " + fromPath);
			        }
					// Once the path is removed, a later message for the same path no longer passes
					// the contains check. If the caller feeds further messages with the same
					// collections, the first message for a path decides its key.
					selectedItems.remove(fromPath);
					selectedItemsDisplayNames.remove(fromPath);
	            }
	        } 
			else if(nextErrorMessage.getOperationCode() != null && 
				nextErrorMessage.getOperationCode().equals("011") &&
				nextErrorMessage.getMessageCode() != null &&
				nextErrorMessage.getMessageCode().equals("0005") ){//Names exist in the folder but marked for deletion

				String fromPath = nextErrorMessage.getPath();

				//If this document is in the list of documents selected for copy operation
				//then this is probably that document
				if(selectedItems.contains(fromPath)){	               			
					String displayName = (String)selectedItemsDisplayNames.get(fromPath);
					errorItems.add(fromPath);
					errorItemsDisplayNames.put(fromPath, displayName);

					if(objectType == 1)
						errorItemKeys.put(fromPath,DMMessageUtil.getDisplayCode("ITEM_EXISTS","ContentItem","COPY"));
					else if(objectType == 2)
						errorItemKeys.put(fromPath,DMMessageUtil.getDisplayCode("ITEM_EXISTS","Folder","COPY"));
					else
						errorItemKeys.put(fromPath,DMMessageUtil.getDisplayCode("ITEM_EXISTS",null,"COPY"));

					//the errorItemKeys for the message code doesn't have a parameter so I need to 
					//put one in
					errorItemParams.put(fromPath, new Object[] { fromPath , toPath });
			        if(log.isDebugEnabled())
			        {
			            log.trace("filterCopyErrors", TraceTypes.TRACE_TYPE_DEBUG, "adding to errorItems: " + fromPath +
 						", displayName = " + displayName + ", message key = " + errorItemKeys.get(fromPath));
  			        	log.trace("filterCopyErrors", TraceTypes.TRACE_TYPE_DEBUG, "removing from selectedItems: " + fromPath);
			        }
					selectedItems.remove(fromPath);
					selectedItemsDisplayNames.remove(fromPath);
	            }
	        }
			else if(nextErrorMessage.getOperationCode() != null && 
				nextErrorMessage.getOperationCode().equals("011") &&
				nextErrorMessage.getMessageCode() != null &&
				nextErrorMessage.getMessageCode().equals("0001") ){//No access rights to copy

				String fromPath = nextErrorMessage.getPath();

				//If this document is in the list of documents selected for copy operation
				//then this is probably that document
				if(selectedItems.contains(fromPath)){	               			
					String displayName = (String)selectedItemsDisplayNames.get(fromPath);
					errorItems.add(fromPath);
					errorItemsDisplayNames.put(fromPath, displayName);

					if(objectType == 1)
						errorItemKeys.put(fromPath,DMMessageUtil.getDisplayCode("ACCESS_DENIED","ContentItem","COPY"));
					else if(objectType == 2)
						errorItemKeys.put(fromPath,DMMessageUtil.getDisplayCode("ACCESS_DENIED","Folder","COPY"));
					else
						errorItemKeys.put(fromPath,DMMessageUtil.getDisplayCode("ACCESS_DENIED",null,"COPY"));

					//the errorItemKeys for the message code doesn't have a parameter so I need to 
					//put one in
					errorItemParams.put(fromPath, new Object[] { fromPath , toPath });
			        if(log.isDebugEnabled())
			        {
			            log.trace("filterCopyErrors", TraceTypes.TRACE_TYPE_DEBUG, "adding to errorItems: " + fromPath +
 						", displayName = " + displayName + ", message key = " + errorItemKeys.get(fromPath));
  			        	log.trace("filterCopyErrors", TraceTypes.TRACE_TYPE_DEBUG, "removing from selectedItems: " + fromPath);
			        }
					selectedItems.remove(fromPath);
					selectedItemsDisplayNames.remove(fromPath);
	            }
	        } 
			else if(nextErrorMessage.getOperationCode() != null && 
				nextErrorMessage.getOperationCode().equals("011") &&
				nextErrorMessage.getMessageCode() != null &&
				nextErrorMessage.getMessageCode().equals("0019") ){//Path not found

				String fromPath = nextErrorMessage.getPath();

				//If this document is in the list of documents selected for copy operation
				//then this is probably that document
				if(selectedItems.contains(fromPath)){	               			
					String displayName = (String)selectedItemsDisplayNames.get(fromPath);
					errorItems.add(fromPath);
					errorItemsDisplayNames.put(fromPath, displayName);

					if(objectType == 1)
						errorItemKeys.put(fromPath,DMMessageUtil.getDisplayCode("PATH_NOT_FOUND","ContentItem","COPY"));
					else if(objectType == 2)
						errorItemKeys.put(fromPath,DMMessageUtil.getDisplayCode("PATH_NOT_FOUND","Folder","COPY"));
					else
						errorItemKeys.put(fromPath,DMMessageUtil.getDisplayCode("PATH_NOT_FOUND",null,"COPY"));

					//the errorItemKeys for the message code doesn't have a parameter so I need to 
					//put one in
					errorItemParams.put(fromPath, new Object[] { fromPath , toPath });
			        if(log.isDebugEnabled())
			        {
			            log.trace("filterCopyErrors", TraceTypes.TRACE_TYPE_DEBUG, "adding to errorItems: " + fromPath +
 						", displayName = " + displayName + ", message key = " + errorItemKeys.get(fromPath));
  			        	log.trace("filterCopyErrors", TraceTypes.TRACE_TYPE_DEBUG, "removing from selectedItems: " + fromPath);
			        }
					selectedItems.remove(fromPath);
					selectedItemsDisplayNames.remove(fromPath);
	            }
	        } 
			else {//This is probably a general error which impacts all the selected items
				// Any message not matched above lands here and still only affects its own path
				// when that path is selected. A message whose path is not in selectedItems is
				// dropped silently.
				String fromPath = nextErrorMessage.getPath();

				//If this document is in the list of documents selected for copy operation
				//then this is probably that document                                  
				if(selectedItems.contains(fromPath)){	               			
					String displayName = (String)selectedItemsDisplayNames.get(fromPath);
					errorItems.add(fromPath);
					errorItemsDisplayNames.put(fromPath, displayName);
					// The general key becomes "DM_COPY_general_error". Unlike the specific
					// branches, no errorItemParams entry is added for this path.
					errorItemKeys.put(fromPath,"DM_" + "COPY" + "_general_error");
			        if(log.isDebugEnabled())
			        {
			            log.trace("filterCopyErrors", TraceTypes.TRACE_TYPE_DEBUG, "adding to errorItems: " + fromPath +
 						", displayName = " + displayName + ", message key = " + errorItemKeys.get(fromPath));
  			        	log.trace("filterCopyErrors", TraceTypes.TRACE_TYPE_DEBUG, "removing from selectedItems: " + fromPath);
			        }
					selectedItems.remove(fromPath);
					selectedItemsDisplayNames.remove(fromPath);
	            }
	        }  
        }
	}

	/**
	 * Scans every message in the exception. The first one with operation code 011 and a known
	 * message code picks the key, and the break makes later messages irrelevant. With no match, or
	 * an empty message list, the copy general error is set up with null params. fromPath and
	 * toPath come from the caller, not from the message.
	 */
	public static void filterCopyErrors(PortletRequest pRequest, DMServiceException exception,String fromPath, String toPath ) {
		   PortletSession pSession = pRequest.getPortletSession();
		   // The environment is looked up from the portlet session on each call. It is handed to
		   // setupMessageBox and, in some methods, used for the sandbox draft lookup.
		   PDMPortletEnvironment ppe = (PDMPortletEnvironment)PDMPortletEnvironment.getEnvironment(pSession);
		   boolean displayGeneralMessage = true;
		   String msgKey = null;
		   Object[] params = null;
	
		  // getErrorMessage is dereferenced directly, so the exception must carry a non-null
		  // message collection.
		  Iterator errorMessages = exception.getErrorMessage().iterator();
		  while(errorMessages.hasNext()){
			  ErrorMessage nextErrorMessage = (ErrorMessage)errorMessages.next();
				if(nextErrorMessage.getOperationCode() != null && 
					nextErrorMessage.getOperationCode().equals("011") &&
					nextErrorMessage.getMessageCode() != null &&
					nextErrorMessage.getMessageCode().equals("0008") ){//Names exist in the folder
					displayGeneralMessage= false;
                    // In this form the object type comes from the message itself rather than from
                    // an int argument.
                    msgKey =  DMMessageUtil.getDisplayCode("ITEM_EXISTS",nextErrorMessage.getObjectType(),"COPY");
					//the errorItemKeys for the message code doesn't have a parameter so I need to 
					//put one in
                                          
	               			params = new Object[] { fromPath , toPath };
	               			// The break ends the scan at the first match. A later, more specific
	               			// message is never looked at.
	               			break;
	            } 
				else if(nextErrorMessage.getOperationCode() != null && 
					nextErrorMessage.getOperationCode().equals("011") &&
					nextErrorMessage.getMessageCode() != null &&
					nextErrorMessage.getMessageCode().equals("0005") ){//Names exist in the folder but marked for deletion
					displayGeneralMessage= false;
                    msgKey =  DMMessageUtil.getDisplayCode("ITEM_EXISTS",nextErrorMessage.getObjectType(),"COPY");
					//the errorItemKeys for the message code doesn't have a parameter so I need to 
					//put one in
                                          
	               			params = new Object[] { fromPath , toPath };
	               			break;
	            }
				else if(nextErrorMessage.getOperationCode() != null && 
					nextErrorMessage.getOperationCode().equals("011") &&
					nextErrorMessage.getMessageCode() != null &&
					nextErrorMessage.getMessageCode().equals("0001") ){//No access rights to copy
					displayGeneralMessage= false;
                    msgKey =  DMMessageUtil.getDisplayCode("ACCESS_DENIED",nextErrorMessage.getObjectType(),"COPY");
					//the errorItemKeys for the message code doesn't have a parameter so I need to 
					//put one in
                                          
	               			params = new Object[] { fromPath , toPath };
	               			break;
				 }
				 else if(nextErrorMessage.getOperationCode() != null && 
					nextErrorMessage.getOperationCode().equals("011") &&
					nextErrorMessage.getMessageCode() != null &&
					nextErrorMessage.getMessageCode().equals("0019") ){//Path not found
					displayGeneralMessage= false;
 					// Path-not-found carries only fromPath, while the other copy keys carry
 					// fromPath and toPath.
 					msgKey =  DMMessageUtil.getDisplayCode("PATH_NOT_FOUND",nextErrorMessage.getObjectType(),"COPY");
					//the errorItemKeys for the message code doesn't have a parameter so I need to 
					//put one in
					params = new Object[] { fromPath };
	               			break;
				 }

		   }// end while errorMessages.hasNext()

			// The flag is cleared only by a matching branch, so true here means no message matched
			// and params is still null.
			if(displayGeneralMessage)
				msgKey =  "DM_" + "COPY" + "_general_error";

			if(msgKey != null)//Add it to App Error array
				setupMessageBox(pRequest, msgKey, 1, params, false, ppe);   
	     }//end of filter CopyErrors
	
	
	/**
	 * Move counterpart of the list-based filterCopyErrors, matching operation code 006. It also
	 * needs pRequest, because the access-denied branch checks the sandbox for a draft.
	 */
	public static void filterMoveErrors(PortletRequest pRequest, List selectedItems,
	                                       Hashtable selectedItemsDisplayNames,  List errorItems,
	                                       Hashtable errorItemsDisplayNames, Hashtable errorItemKeys,
	                                       Hashtable errorItemParams, ErrorMessage nextErrorMessage,
	                                       int objectType, String toPath){
		// The session and environment are fetched before the null check on the message. pRequest
		// must therefore be non-null even when nextErrorMessage is null.
		PortletSession pSession = pRequest.getPortletSession();
		PDMPortletEnvironment ppe = (PDMPortletEnvironment)PDMPortletEnvironment.getEnvironment(pSession);
				
		if( nextErrorMessage != null ){
			if(nextErrorMessage.getOperationCode() != null && 
				nextErrorMessage.getOperationCode().equals("006") &&
				nextErrorMessage.getMessageCode() != null &&
				nextErrorMessage.getMessageCode().equals("0008") ){//Names exist in the folder

				String fromPath = nextErrorMessage.getPath();

				//If this document is in the list of documents selected for move operation
				//then this is probably that document
				if(selectedItems.contains(fromPath)){	               			
					String displayName = (String)selectedItemsDisplayNames.get(fromPath);
					errorItems.add(fromPath);
					errorItemsDisplayNames.put(fromPath, displayName);

					// Same objectType mapping as in copy: 1 gives ContentItem, 2 gives Folder, and
					// anything else passes null. The action passed is "MOVE".
					if(objectType == 1)
						errorItemKeys.put(fromPath,DMMessageUtil.getDisplayCode("ITEM_EXISTS","ContentItem","MOVE"));
					else if(objectType == 2)
						errorItemKeys.put(fromPath,DMMessageUtil.getDisplayCode("ITEM_EXISTS","Folder","MOVE"));
					else
						errorItemKeys.put(fromPath,DMMessageUtil.getDisplayCode("ITEM_EXISTS",null,"MOVE"));

					//the errorItemKeys for the message code doesn't have a parameter so I need to 
					//put one in
					errorItemParams.put(fromPath, new Object[] { fromPath , toPath });
			        if(log.isDebugEnabled())
			        {
			            log.trace("filterMoveErrors", TraceTypes.TRACE_TYPE_DEBUG, "adding to errorItems: " + fromPath +
 						", displayName = " + displayName + ", message key = " + errorItemKeys.get(fromPath));
  			        	log.trace("filterMoveErrors", TraceTypes.TRACE_TYPE_DEBUG, "removing from selectedItems: " + fromPath);
			        }
					selectedItems.remove(fromPath);
					selectedItemsDisplayNames.remove(fromPath);
	            }
	        } 
			else if(nextErrorMessage.getOperationCode() != null && 
				nextErrorMessage.getOperationCode().equals("006") &&
				nextErrorMessage.getMessageCode() != null &&
				nextErrorMessage.getMessageCode().equals("0005") ){//Names exist in the folder but marked for deletion

				String fromPath = nextErrorMessage.getPath();

				//If this document is in the list of documents selected for move operation
				//then this is probably that document
				if(selectedItems.contains(fromPath)){	               			
					String displayName = (String)selectedItemsDisplayNames.get(fromPath);
					errorItems.add(fromPath);
					errorItemsDisplayNames.put(fromPath, displayName);

					if(objectType == 1)
						errorItemKeys.put(fromPath,DMMessageUtil.getDisplayCode("ITEM_EXISTS","ContentItem","MOVE"));
					else if(objectType == 2)
						errorItemKeys.put(fromPath,DMMessageUtil.getDisplayCode("ITEM_EXISTS","Folder","MOVE"));
					else
						errorItemKeys.put(fromPath,DMMessageUtil.getDisplayCode("ITEM_EXISTS",null,"MOVE"));

					//the errorItemKeys for the message code doesn't have a parameter so I need to 
					//put one in
					errorItemParams.put(fromPath, new Object[] { fromPath , toPath });
			        if(log.isDebugEnabled())
			        {
			            log.trace("filterMoveErrors", TraceTypes.TRACE_TYPE_DEBUG, "adding to errorItems: " + fromPath +
 						", displayName = " + displayName + ", message key = " + errorItemKeys.get(fromPath));
  			        	log.trace("filterMoveErrors", TraceTypes.TRACE_TYPE_DEBUG, "removing from selectedItems: " + fromPath);
			        }
					selectedItems.remove(fromPath);
					selectedItemsDisplayNames.remove(fromPath);
	            }
	        } 
			else if(nextErrorMessage.getOperationCode() != null && 
				nextErrorMessage.getOperationCode().equals("006") &&
				nextErrorMessage.getMessageCode() != null &&
				nextErrorMessage.getMessageCode().equals("0001") ){//No access rights to move

				String fromPath = nextErrorMessage.getPath();

				//If this document is in the list of documents selected for move operation
				//then this is probably that document
				if(selectedItems.contains(fromPath))
				{	               			
					String displayName = (String)selectedItemsDisplayNames.get(fromPath);
					errorItems.add(fromPath);
					errorItemsDisplayNames.put(fromPath, displayName);
					
					// A draft of this path in the sandbox replaces the access-denied key with the
					// move general error key. If the lookup throws, the trace is printed and
					// draftExists stays false, which selects the access-denied key.
					boolean draftExists = false;
					try
					{
						draftExists = DraftUtil.doesDocumentExistInSandbox(ppe.getContentAPIEnvironment(), fromPath);
					}
					catch(DMServiceException expDS)
					{
						expDS.printStackTrace();
					}

					if(log.isDebugEnabled())
					{
				        log.trace("filterMoveErrors", TraceTypes.TRACE_TYPE_DEBUG, "draftExists = " + draftExists);
					}
			            
				       // Both outcomes store fromPath and toPath as parameters. Only the key
				       // differs.
				       if(draftExists)
					{
						errorItemKeys.put(fromPath, "DM_" + "MOVE" + "_general_error");

						//the errorItemKeys for the message code doesn't have a parameter so I need to 
			               			//put one in
			               			errorItemParams.put(fromPath, new Object[] { fromPath , toPath });
			               			if(log.isDebugEnabled())
			               			{
				            log.trace("filterMoveErrors", TraceTypes.TRACE_TYPE_DEBUG, "adding to errorItems: " + fromPath +
 						", displayName = " + displayName + ", message key = " + errorItemKeys.get(fromPath));
  					}
			            }			
					else 
					{
						if(objectType == 1)
							errorItemKeys.put(fromPath,DMMessageUtil.getDisplayCode("ACCESS_DENIED","ContentItem","MOVE"));
						else if(objectType == 2)
							errorItemKeys.put(fromPath,DMMessageUtil.getDisplayCode("ACCESS_DENIED","Folder","MOVE"));
						else
							errorItemKeys.put(fromPath,DMMessageUtil.getDisplayCode("ACCESS_DENIED",null,"MOVE"));
						
						//the errorItemKeys for the message code doesn't have a parameter so I need to 
						//put one in
						errorItemParams.put(fromPath, new Object[] { fromPath , toPath });
										
						if(log.isDebugEnabled())
						{
							log.trace("filterMoveErrors", TraceTypes.TRACE_TYPE_DEBUG, "adding to errorItems: " + fromPath +
								", displayName = " + displayName + ", message key = " + errorItemKeys.get(fromPath));
						}
					}
					if(log.isDebugEnabled())
					{
			        	log.trace("filterMoveErrors", TraceTypes.TRACE_TYPE_DEBUG, "removing from selectedItems: " + fromPath);
			        }
					selectedItems.remove(fromPath);
					selectedItemsDisplayNames.remove(fromPath);
	            }
	        } 
			else if(nextErrorMessage.getOperationCode() != null && 
				nextErrorMessage.getOperationCode().equals("006") &&
				nextErrorMessage.getMessageCode() != null &&
				nextErrorMessage.getMessageCode().equals("0019") ){//Path not found

				String fromPath = nextErrorMessage.getPath();

				//If this document is in the list of documents selected for move operation
				//then this is probably that document
				if(selectedItems.contains(fromPath)){	               			
					String displayName = (String)selectedItemsDisplayNames.get(fromPath);
					errorItems.add(fromPath);
					errorItemsDisplayNames.put(fromPath, displayName);

					// Path-not-found stores only fromPath as its parameter. The other specific
					// move keys also get toPath.
					if(objectType == 1)
						errorItemKeys.put(fromPath,DMMessageUtil.getDisplayCode("PATH_NOT_FOUND","ContentItem","MOVE"));
					else if(objectType == 2)
						errorItemKeys.put(fromPath,DMMessageUtil.getDisplayCode("PATH_NOT_FOUND","Folder","MOVE"));
					else
						errorItemKeys.put(fromPath,DMMessageUtil.getDisplayCode("PATH_NOT_FOUND",null,"MOVE"));

					//the errorItemKeys for the message code doesn't have a parameter so I need to 
					//put one in
					errorItemParams.put(fromPath, new Object[] { fromPath });
			        if(log.isDebugEnabled())
			        {
			            log.trace("filterMoveErrors", TraceTypes.TRACE_TYPE_DEBUG, "adding to errorItems: " + fromPath +
 						", displayName = " + displayName + ", message key = " + errorItemKeys.get(fromPath));
  			        	log.trace("filterMoveErrors", TraceTypes.TRACE_TYPE_DEBUG, "removing from selectedItems: " + fromPath);
			        }
					selectedItems.remove(fromPath);
					selectedItemsDisplayNames.remove(fromPath);
	            }
	        } 
		
			else {//This is probably a general error which impacts all the selected items
				String fromPath = nextErrorMessage.getPath();

				//If this document is in the list of documents selected for move operation
				//then this is probably that document                                  
				if(selectedItems.contains(fromPath)){	               			
					String displayName = (String)selectedItemsDisplayNames.get(fromPath);
					errorItems.add(fromPath);
					errorItemsDisplayNames.put(fromPath, displayName);
					// As in copy, the general branch stores a key but no params entry for the
					// path.
					errorItemKeys.put(fromPath, "DM_" + "MOVE" + "_general_error");
			        if(log.isDebugEnabled())
			        {
			            log.trace("filterMoveErrors", TraceTypes.TRACE_TYPE_DEBUG, "adding to errorItems: " + fromPath +
 						", displayName = " + displayName + ", message key = " + errorItemKeys.get(fromPath));
  			        	log.trace("filterMoveErrors", TraceTypes.TRACE_TYPE_DEBUG, "removing from selectedItems: " + fromPath);
			        }
					selectedItems.remove(fromPath);
					selectedItemsDisplayNames.remove(fromPath);
	            }
				
	            }
        }
	}

	public static void filterMoveErrors(PortletRequest pRequest, DMServiceException exception,String fromPath, String toPath ) {
		   PortletSession pSession = pRequest.getPortletSession();
		   PDMPortletEnvironment ppe = (PDMPortletEnvironment)PDMPortletEnvironment.getEnvironment(pSession);
		   boolean displayGeneralMessage = true;
		   String msgKey = null;
		   Object[] params = null;
	
		  Iterator errorMessages = exception.getErrorMessage().iterator();
		  while(errorMessages.hasNext()){
			  ErrorMessage nextErrorMessage = (ErrorMessage)errorMessages.next();
				if(nextErrorMessage.getOperationCode() != null && 
					nextErrorMessage.getOperationCode().equals("006") &&
					nextErrorMessage.getMessageCode() != null &&
					nextErrorMessage.getMessageCode().equals("0008") ){//Names exist in the folder
					displayGeneralMessage= false;
                    msgKey =  DMMessageUtil.getDisplayCode("ITEM_EXISTS",nextErrorMessage.getObjectType(),"MOVE");
					//the errorItemKeys for the message code doesn't have a parameter so I need to 
					//put one in
                                          
	               			params = new Object[] { fromPath , toPath };
	               			break;
	            } 
				else if(nextErrorMessage.getOperationCode() != null && 
					nextErrorMessage.getOperationCode().equals("006") &&
					nextErrorMessage.getMessageCode() != null &&
					nextErrorMessage.getMessageCode().equals("0005") ){//Names exist in the folder but marked for deletion
					displayGeneralMessage= false;
                    msgKey =  DMMessageUtil.getDisplayCode("ITEM_EXISTS",nextErrorMessage.getObjectType(),"MOVE");
					//the errorItemKeys for the message code doesn't have a parameter so I need to 
					//put one in
                                          
	               			params = new Object[] { fromPath , toPath };
	               			break;
	            }
				else if(nextErrorMessage.getOperationCode() != null && 
					nextErrorMessage.getOperationCode().equals("006") &&
					nextErrorMessage.getMessageCode() != null &&
					nextErrorMessage.getMessageCode().equals("0001") ){//No access rights to move
					// Access denied on a move is looked up against the sandbox first. A lookup
					// that throws prints its trace and leaves draftExists false, so the
					// access-denied key is used.
					boolean draftExists = false;
					try
					{
						draftExists = DraftUtil.doesDocumentExistInSandbox(ppe.getContentAPIEnvironment(), fromPath);
					}
					catch(DMServiceException expDS)
					{
						expDS.printStackTrace();
					}

					if(log.isDebugEnabled())
						log.trace("filterDeleteErrors", TraceTypes.TRACE_TYPE_DEBUG, "draftExists = " + draftExists);
				            
					// When a draft exists, neither the flag nor msgKey is touched. The break below
					// still ends the loop, so the move general error is set up with params left
					// null.
					if(!draftExists)
					{
						displayGeneralMessage= false;
	                    			msgKey =  DMMessageUtil.getDisplayCode("ACCESS_DENIED",nextErrorMessage.getObjectType(),"MOVE");
						//the errorItemKeys for the message code doesn't have a parameter so I need to 
	               					//put one in
                        	               			params = new Object[] { fromPath , toPath };
					}
	
	               			break;
				 }
				 else if(nextErrorMessage.getOperationCode() != null && 
					nextErrorMessage.getOperationCode().equals("006") &&
					nextErrorMessage.getMessageCode() != null &&
					nextErrorMessage.getMessageCode().equals("0019") ){//Path not found
					displayGeneralMessage= false;
 					msgKey =  DMMessageUtil.getDisplayCode("PATH_NOT_FOUND",nextErrorMessage.getObjectType(),"MOVE");
					//the errorItemKeys for the message code doesn't have a parameter so I need to 
					//put one in
					params = new Object[] { fromPath };
	               			break;
				 }

		   }// end while errorMessages.hasNext()

			if(displayGeneralMessage)
				msgKey =  "DM_" + "MOVE" + "_general_error";

			if(msgKey != null)//Add it to App Error array
				setupMessageBox(pRequest, msgKey, 1, params, false, ppe);   
	     }//end of filterMoveErrors
	

	
	/**
	 * Delete counterpart of the list-based filters, matching operation code 004. There is no
	 * target path, so parameters hold only the selected path. Message code 0010 gets the delete
	 * general key plus a parameter, and anything else unmatched gets the same key without one.
	 */
	public static void filterDeleteErrors(PortletRequest pRequest, List selectedItems,
	                                       Hashtable selectedItemsDisplayNames, 
										  List errorItems,
	                                       Hashtable errorItemsDisplayNames,
										  Hashtable errorItemKeys,
	                                       Hashtable errorItemParams, 
										  ErrorMessage nextErrorMessage,
	                                       int objectType){
		// Fetched before the null check on the message and used only by the sandbox lookup in the
		// 0001 branch.
		PortletSession pSession = pRequest.getPortletSession();
		PDMPortletEnvironment ppe = (PDMPortletEnvironment)PDMPortletEnvironment.getEnvironment(pSession);

		if(nextErrorMessage != null ){
			if(nextErrorMessage.getOperationCode() != null && 
				nextErrorMessage.getOperationCode().equals("004") &&
				nextErrorMessage.getMessageCode() != null &&
				nextErrorMessage.getMessageCode().equals("0001") ){
				String selectedPath = nextErrorMessage.getPath();

				//If this document is in the list of documents selected for delete
				//operation then this is probably that document                                  
				if(selectedItems.contains(selectedPath))
				{	               			
					String displayName = (String)selectedItemsDisplayNames.get(selectedPath);
					errorItems.add(selectedPath);
					errorItemsDisplayNames.put(selectedPath, displayName);

					// The sandbox is checked for the selected path itself. A lookup failure counts
					// as no draft and selects the access-denied key.
					boolean draftExists = false;

    					try
					{
						draftExists = DraftUtil.doesDocumentExistInSandbox(ppe.getContentAPIEnvironment(), selectedPath);
					}
					catch(DMServiceException expDS)
					{
						expDS.printStackTrace();
					}

					if(log.isDebugEnabled())
						log.trace("filterDeleteErrors", TraceTypes.TRACE_TYPE_DEBUG, "draftExists = " + draftExists);
			            				           
					// With a draft present, the cancel-activity general key is used in place of
					// access denied. The selected path is still stored as its single parameter.
					if(draftExists)
					{
						// The key built here is "DM_CANCEL_ACTIVITY_general_error", not a delete
						// key.
						errorItemKeys.put(selectedPath,"DM_" + "CANCEL_ACTIVITY" + "_general_error");

			//the errorItemKeys for the message code doesn't have a parameter so I need to 
			//put one in
			errorItemParams.put(selectedPath, new Object[] { selectedPath });

			if(log.isDebugEnabled())
			{
		            		log.trace("filterDeleteErrors", TraceTypes.TRACE_TYPE_DEBUG, "adding to errorItems: " + selectedPath +
 					", displayName = " + displayName + ", message key = " + errorItemKeys.get(selectedPath));
  			        }
					}			
					else 
					{
						if(objectType == 1)
							errorItemKeys.put(selectedPath,DMMessageUtil.getDisplayCode("ACCESS_DENIED","ContentItem","DELETE"));
						else if(objectType == 2)
							errorItemKeys.put(selectedPath,DMMessageUtil.getDisplayCode("ACCESS_DENIED","Folder","DELETE"));
						else
							errorItemKeys.put(selectedPath,DMMessageUtil.getDisplayCode("ACCESS_DENIED",null,"DELETE"));

						//the errorItemKeys for the message code doesn't have a parameter so I need to 
						//put one in
						errorItemParams.put(selectedPath, new Object[] { selectedPath });

						if(log.isDebugEnabled())
						{
						            	log.trace("filterDeleteErrors", TraceTypes.TRACE_TYPE_DEBUG, "adding to errorItems: " + selectedPath +
 							", displayName = " + displayName + ", message key = " + errorItemKeys.get(selectedPath));
  			        				}
					}	
					if(log.isDebugEnabled())
					{					
 						log.trace("filterDeleteErrors", TraceTypes.TRACE_TYPE_DEBUG, "removing from selectedItems: " + selectedPath);
			        }
					selectedItems.remove(selectedPath);
					selectedItemsDisplayNames.remove(selectedPath);
	            }
	        } 
			else if(nextErrorMessage.getOperationCode() != null && 
					nextErrorMessage.getOperationCode().equals("004") &&
					nextErrorMessage.getMessageCode() != null &&
				nextErrorMessage.getMessageCode().equals("0019") ){//Path not found

				
				String selectedPath = nextErrorMessage.getPath();

				//If this document is in the list of documents selected for delete
				//operation then this is probably that document                                  
				if(selectedItems.contains(selectedPath)){	               			
					String displayName = (String)selectedItemsDisplayNames.get(selectedPath);
					errorItems.add(selectedPath);
					errorItemsDisplayNames.put(selectedPath, displayName);

					if(objectType == 1)
						errorItemKeys.put(selectedPath,DMMessageUtil.getDisplayCode("PATH_NOT_FOUND","ContentItem","DELETE"));
					else if(objectType == 2)
						errorItemKeys.put(selectedPath,DMMessageUtil.getDisplayCode("PATH_NOT_FOUND","Folder","DELETE"));
					else
						errorItemKeys.put(selectedPath,DMMessageUtil.getDisplayCode("PATH_NOT_FOUND",null,"DELETE"));

					//the errorItemKeys for the message code doesn't have a parameter so I need to 
					//put one in
					errorItemParams.put(selectedPath, new Object[] { selectedPath });
			        if(log.isDebugEnabled())
			        {
						log.trace("filterDeleteErrors", TraceTypes.TRACE_TYPE_DEBUG, "adding to errorItems: " + selectedPath +
							", displayName = " + displayName + ", message key = " + errorItemKeys.get(selectedPath));
						log.trace("filterDeleteErrors", TraceTypes.TRACE_TYPE_DEBUG, "removing from selectedItems: " + selectedPath);
					}
					selectedItems.remove(selectedPath);
					selectedItemsDisplayNames.remove(selectedPath);
	            }
	        } 
			else if(nextErrorMessage.getOperationCode() != null && 
					nextErrorMessage.getOperationCode().equals("004") &&
					nextErrorMessage.getMessageCode() != null &&
				nextErrorMessage.getMessageCode().equals("0010") ){//Could not Delete path

				
				String selectedPath = nextErrorMessage.getPath();

				//If this document is in the list of documents selected for delete
				//operation then this is probably that document                                  
				if(selectedItems.contains(selectedPath)){	               			
					String displayName = (String)selectedItemsDisplayNames.get(selectedPath);
					errorItems.add(selectedPath);
					errorItemsDisplayNames.put(selectedPath, displayName);
					// Could-not-delete maps to the general delete key. Unlike the catch-all branch
					// below, it also stores the path as a parameter.
					errorItemKeys.put(selectedPath, "DM_" + "DELETE" + "_general_error");
					//the errorItemKeys for the message code doesn't have a parameter so I need to 
					//put one in
					errorItemParams.put(selectedPath, new Object[] { selectedPath });
			        if(log.isDebugEnabled())
			        {
						log.trace("filterDeleteErrors", TraceTypes.TRACE_TYPE_DEBUG, "adding to errorItems: " + selectedPath +
							", displayName = " + displayName + ", message key = " + errorItemKeys.get(selectedPath));
						log.trace("filterDeleteErrors", TraceTypes.TRACE_TYPE_DEBUG, "removing from selectedItems: " + selectedPath);
					}
					selectedItems.remove(selectedPath);
					selectedItemsDisplayNames.remove(selectedPath);
	            }
	        } 
			else {//This is probably a general error which impacts all the selected items
				String fromPath = nextErrorMessage.getPath();

				//If this document is in the list of documents selected for delete operation
				//then this is probably that document                                  
				if(selectedItems.contains(fromPath)){	               			
					String displayName = (String)selectedItemsDisplayNames.get(fromPath);
					errorItems.add(fromPath);
					errorItemsDisplayNames.put(fromPath, displayName);
					// The catch-all stores "DM_DELETE_general_error" with no params entry.
					errorItemKeys.put(fromPath, "DM_" + "DELETE" + "_general_error");
			        if(log.isDebugEnabled())
			        {
						log.trace("filterDeleteErrors", TraceTypes.TRACE_TYPE_DEBUG, "adding to errorItems: " + fromPath +
							", displayName = " + displayName + ", message key = " + errorItemKeys.get(fromPath));
						log.trace("filterDeleteErrors", TraceTypes.TRACE_TYPE_DEBUG, "removing from selectedItems: " + fromPath);
					}
					selectedItems.remove(fromPath);
					selectedItemsDisplayNames.remove(fromPath);
	            }
	        }  
        }
	}

	/**
	 * Exception form for delete. The message code for special views is checked first and on its
	 * own, so a message with that code matches whatever its operation code. The 004 codes come
	 * next. The first match wins.
	 */
	public static void filterDeleteErrors(PortletRequest pRequest, DMServiceException exception,String selectedPath ) {
		   PortletSession pSession = pRequest.getPortletSession();
		   PDMPortletEnvironment ppe = (PDMPortletEnvironment)PDMPortletEnvironment.getEnvironment(pSession);
		   boolean displayGeneralMessage = true;
		   String msgKey = null;
		   Object[] params = null;
	
		  Iterator errorMessages = exception.getErrorMessage().iterator();
		  while(errorMessages.hasNext()){
			  ErrorMessage nextErrorMessage = (ErrorMessage)errorMessages.next();
			   // The special-views key is set up without params.
			   if(nextErrorMessage.getMessageCode() != null &&
          				nextErrorMessage.getMessageCode().equals("DM_" + "DELETE" + "_special_views_selected")){
				displayGeneralMessage= false;
         			msgKey =  "DM_" + "DELETE" + "_special_views_selected";
				break;
				} 
			else if(nextErrorMessage.getOperationCode() != null && 
					nextErrorMessage.getOperationCode().equals("004") &&
					nextErrorMessage.getMessageCode() != null &&
					nextErrorMessage.getMessageCode().equals("0001") ){//No access rights to delete
				// The sandbox lookup uses selectedPath from the caller, not the path carried by
				// the message. A failed lookup counts as no draft.
				boolean draftExists = false;
				try
				{
					draftExists = DraftUtil.doesDocumentExistInSandbox(ppe.getContentAPIEnvironment(), selectedPath);
				}
				catch(DMServiceException expDS)
				{
					expDS.printStackTrace();
				}

				if(log.isDebugEnabled())
					log.trace("filterDeleteErrors", TraceTypes.TRACE_TYPE_DEBUG, "draftExists = " + draftExists);
			    
			    // The cancel-activity key is set up without params. The access-denied key in the
			    // other branch gets the selected path.
			    if(draftExists)
				{
					displayGeneralMessage= false;
					msgKey =  "DM_" + "CANCEL_ACTIVITY" + "_general_error";
				}
				else 
				{
					displayGeneralMessage= false;
               				// The object type is fixed to ContentItem here, whatever was selected.
               				msgKey =  DMMessageUtil.getDisplayCode("ACCESS_DENIED","ContentItem","DELETE");
               			 //the errorItemKeys for the message code doesn't have a parameter so I need to 
               				//put one in
               				params = new Object[] {selectedPath };
				}

               				break;
					}// end of error code 0001
				 else if(nextErrorMessage.getOperationCode() != null && 
					nextErrorMessage.getOperationCode().equals("004") &&
					nextErrorMessage.getMessageCode() != null &&
					nextErrorMessage.getMessageCode().equals("0019") ){//Path not found
					displayGeneralMessage= false;
 					// Also fixed to ContentItem, with the caller's selectedPath as the only
 					// parameter.
 					msgKey =  DMMessageUtil.getDisplayCode("PATH_NOT_FOUND","ContentItem","DELETE");
					//the errorItemKeys for the message code doesn't have a parameter so I need to 
					//put one in
					params = new Object[] { selectedPath };
	               			break;
				 }

		   }// end while errorMessages.hasNext()

			if(displayGeneralMessage)
				msgKey =  "DM_" + "DELETE" + "_general_error";

			if(msgKey != null)//Add it to App Error array
				setupMessageBox(pRequest, msgKey, 1, params, false, ppe);   
	     }//end of filterDeleteErrors

	/**
	 * Lock counterpart of the list-based filters, matching operation code 008. It needs no request
	 * or environment, because no sandbox lookup is done.
	 */
	public static void filterLockErrors(List selectedItems, 
	                                       Hashtable selectedItemsDisplayNames,  List errorItems,
	                                       Hashtable errorItemsDisplayNames, Hashtable errorItemKeys,
	                                       Hashtable errorItemParams, ErrorMessage nextErrorMessage,
	                                       int objectType       ){

		if(nextErrorMessage != null ){
			// Only access denied and path-not-found get specific keys. Every other message whose
			// path is selected gets the lock general key without params.
			if(nextErrorMessage.getOperationCode() != null && 
				nextErrorMessage.getOperationCode().equals("008") &&
				nextErrorMessage.getMessageCode() != null &&
				nextErrorMessage.getMessageCode().equals("0001") ){//No access right to lock

				//If this document is in the list of documents selected for locking
				//then this is probably that document
				String selectedPath = nextErrorMessage.getPath();
				if(selectedItems.contains(selectedPath)){	               			
					String displayName = (String)selectedItemsDisplayNames.get(selectedPath);
					errorItems.add(selectedPath);
					errorItemsDisplayNames.put(selectedPath, displayName);
					if(objectType == 1)
						errorItemKeys.put(selectedPath,DMMessageUtil.getDisplayCode("ACCESS_DENIED","ContentItem","LOCK"));
					else if(objectType == 2)
						errorItemKeys.put(selectedPath,DMMessageUtil.getDisplayCode("ACCESS_DENIED","Folder","LOCK"));
					else
						errorItemKeys.put(selectedPath,DMMessageUtil.getDisplayCode("ACCESS_DENIED",null,"LOCK"));
					//the errorItemKeys for the message code doesn't have a parameter so I need to 
					//put one in
					errorItemParams.put(selectedPath, new Object[] { selectedPath });
			        if(log.isDebugEnabled())
			        {
			            log.trace("filterLockErrors", TraceTypes.TRACE_TYPE_DEBUG, "adding to errorItems: " + selectedPath +
 						", displayName = " + displayName + ", message key = " + errorItemKeys.get(selectedPath));
  			        	log.trace("filterLockErrors", TraceTypes.TRACE_TYPE_DEBUG, "removing from selectedItems: " + selectedPath);
			        }
					selectedItems.remove(selectedPath);
					selectedItemsDisplayNames.remove(selectedPath);
				} 
	        } 
			else if(nextErrorMessage.getOperationCode() != null && 
				nextErrorMessage.getOperationCode().equals("008") &&
				nextErrorMessage.getMessageCode() != null &&
				nextErrorMessage.getMessageCode().equals("0019") ){//Path not found

				
				//If this document is in the list of documents selected for locking
				//then this is probably that document
				String selectedPath = nextErrorMessage.getPath();
				if(selectedItems.contains(selectedPath)){	               			
					String displayName = (String)selectedItemsDisplayNames.get(selectedPath);
					errorItems.add(selectedPath);
					errorItemsDisplayNames.put(selectedPath, displayName);

					if(objectType == 1)
						errorItemKeys.put(selectedPath,DMMessageUtil.getDisplayCode("PATH_NOT_FOUND","ContentItem","LOCK"));
					else if(objectType == 2)
						errorItemKeys.put(selectedPath,DMMessageUtil.getDisplayCode("PATH_NOT_FOUND","Folder","LOCK"));
					else
						errorItemKeys.put(selectedPath,DMMessageUtil.getDisplayCode("PATH_NOT_FOUND",null,"LOCK"));

					//the errorItemKeys for the message code doesn't have a parameter so I need to 
					//put one in
					errorItemParams.put(selectedPath, new Object[] { selectedPath });
			        if(log.isDebugEnabled())
			        {
			            log.trace("filterLockErrors", TraceTypes.TRACE_TYPE_DEBUG, "adding to errorItems: " + selectedPath +
 						", displayName = " + displayName + ", message key = " + errorItemKeys.get(selectedPath));
  			        	log.trace("filterLockErrors", TraceTypes.TRACE_TYPE_DEBUG, "removing from selectedItems: " + selectedPath);
			        }
					selectedItems.remove(selectedPath);
					selectedItemsDisplayNames.remove(selectedPath);
	            }
	        } 
			else {//This is probably a general error which impacts all the selected items
				String fromPath = nextErrorMessage.getPath();

				//If this document is in the list of documents selected for locking
				//then this is probably that document                                  
				if(selectedItems.contains(fromPath)){	               			
					String displayName = (String)selectedItemsDisplayNames.get(fromPath);
					errorItems.add(fromPath);
					errorItemsDisplayNames.put(fromPath, displayName);
					errorItemKeys.put(fromPath, "DM_" + "LOCK" + "_general_error");
			        if(log.isDebugEnabled())
			        {
			            log.trace("filterLockErrors", TraceTypes.TRACE_TYPE_DEBUG, "adding to errorItems: " + fromPath +
 						", displayName = " + displayName + ", message key = " + errorItemKeys.get(fromPath));
  			        	log.trace("filterLockErrors", TraceTypes.TRACE_TYPE_DEBUG, "removing from selectedItems: " + fromPath);
			        }
					selectedItems.remove(fromPath);
					selectedItemsDisplayNames.remove(fromPath);
	            }
	        }  
        }
	}

	/**
	 * Returns true when a specific key was chosen and false when it fell back to the lock general
	 * error. In both cases a message box has already been set up before returning. Callers that
	 * chain into this method rely on the return value only to skip their own general error.
	 */
	public static boolean filterLockErrors(PortletRequest pRequest, DMServiceException exception,String selectedPath ) {
		   PortletSession pSession = pRequest.getPortletSession();
		   PDMPortletEnvironment ppe = (PDMPortletEnvironment)PDMPortletEnvironment.getEnvironment(pSession);
		   boolean displayGeneralMessage = true;
		   String msgKey = null;
		   Object[] params = null;
	
		  Iterator errorMessages = exception.getErrorMessage().iterator();
		  while(errorMessages.hasNext()){
			  ErrorMessage nextErrorMessage = (ErrorMessage)errorMessages.next();
			   if(nextErrorMessage.getMessageCode() != null &&
          				nextErrorMessage.getMessageCode().equals("DM_" + "LOCK" + "_no_documents_selected")){
					displayGeneralMessage= false;
         			msgKey =  "DM_" + "LOCK" + "_no_documents_selected";
				break;
				} 
				else if(nextErrorMessage.getOperationCode() != null && 
					nextErrorMessage.getOperationCode().equals("008") &&
					nextErrorMessage.getMessageCode() != null &&
					nextErrorMessage.getMessageCode().equals("0001") ){//No access right to lock
					displayGeneralMessage= false;
 					msgKey =  DMMessageUtil.getDisplayCode("ACCESS_DENIED","ContentItem","LOCK");
					//the errorItemKeys for the message code doesn't have a parameter so I need to 
					//put one in
                                          
	               			params = new Object[] {selectedPath };
	               			break;
				 }
				 else if(nextErrorMessage.getOperationCode() != null && 
					nextErrorMessage.getOperationCode().equals("008") &&
					nextErrorMessage.getMessageCode() != null &&
					nextErrorMessage.getMessageCode().equals("0019") ){//Path not found
					displayGeneralMessage= false;
 					msgKey =  DMMessageUtil.getDisplayCode("PATH_NOT_FOUND","ContentItem","LOCK");
					//the errorItemKeys for the message code doesn't have a parameter so I need to 
					//put one in
					params = new Object[] { selectedPath };
	               			break;
				 }

		   }// end while errorMessages.hasNext()

			if(displayGeneralMessage)
				msgKey =  "DM_" + "LOCK" + "_general_error";

			if(msgKey != null)//Add it to App Error array
				setupMessageBox(pRequest, msgKey, 1, params, false, ppe);   
			// This only reports whether a specific message matched. It does not indicate whether a
			// box was set up, because one always is.
			if(displayGeneralMessage)
				return false;
			else 
				return true;
	     }//end of filterLockErrors
	
	/**
	 * Unlock counterpart of the list-based filters, matching operation code 009, with the same
	 * mapping as the lock form.
	 */
	public static void filterUnlockErrors(List selectedItems, 
	                                       Hashtable selectedItemsDisplayNames,  List errorItems,
	                                       Hashtable errorItemsDisplayNames, Hashtable errorItemKeys,
	                                       Hashtable errorItemParams, ErrorMessage nextErrorMessage,
	                                       int objectType       ){
		if(nextErrorMessage != null ){
			if(nextErrorMessage.getOperationCode() != null && 
				nextErrorMessage.getOperationCode().equals("009") &&
				nextErrorMessage.getMessageCode() != null &&
				nextErrorMessage.getMessageCode().equals("0001") ){

				String selectedPath = nextErrorMessage.getPath();

				//If this document is in the list of documents selected for unlocking
				//then this is probably that document
				if(selectedItems.contains(selectedPath)){	               			
					String displayName = (String)selectedItemsDisplayNames.get(selectedPath);
					errorItems.add(selectedPath);
					errorItemsDisplayNames.put(selectedPath, displayName);

					if(objectType == 1)
						errorItemKeys.put(selectedPath,DMMessageUtil.getDisplayCode("ACCESS_DENIED","ContentItem","UNLOCK"));
					else if(objectType == 2)
						errorItemKeys.put(selectedPath,DMMessageUtil.getDisplayCode("ACCESS_DENIED","Folder","UNLOCK"));
					else
						errorItemKeys.put(selectedPath,DMMessageUtil.getDisplayCode("ACCESS_DENIED",null,"UNLOCK"));

					//the errorItemKeys for the message code doesn't have a parameter so I need to 
					//put one in
					errorItemParams.put(selectedPath, new Object[] { selectedPath });
			        if(log.isDebugEnabled())
			        {
			            log.trace("filterUnlockErrors", TraceTypes.TRACE_TYPE_DEBUG, "adding to errorItems: " + selectedPath +
 						", displayName = " + displayName + ", message key = " + errorItemKeys.get(selectedPath));
  			        	log.trace("filterUnlockErrors", TraceTypes.TRACE_TYPE_DEBUG, "removing from selectedItems: " + selectedPath);
			        }
					selectedItems.remove(selectedPath);
					selectedItemsDisplayNames.remove(selectedPath);
				}
	        } 
			else if(nextErrorMessage.getOperationCode() != null && 
				nextErrorMessage.getOperationCode().equals("009") &&
				nextErrorMessage.getMessageCode() != null &&
				nextErrorMessage.getMessageCode().equals("0019") ){//Path not found

				String selectedPath = nextErrorMessage.getPath();

				//If this document is in the list of documents selected for unlocking
				//then this is probably that document
				if(selectedItems.contains(selectedPath)){	               			
					String displayName = (String)selectedItemsDisplayNames.get(selectedPath);
					errorItems.add(selectedPath);
					errorItemsDisplayNames.put(selectedPath, displayName);

					if(objectType == 1)
						errorItemKeys.put(selectedPath,DMMessageUtil.getDisplayCode("PATH_NOT_FOUND","ContentItem","UNLOCK"));
					else if(objectType == 2)
						errorItemKeys.put(selectedPath,DMMessageUtil.getDisplayCode("PATH_NOT_FOUND","Folder","UNLOCK"));
					else
						errorItemKeys.put(selectedPath,DMMessageUtil.getDisplayCode("PATH_NOT_FOUND",null,"UNLOCK"));

					//the errorItemKeys for the message code doesn't have a parameter so I need to 
					//put one in
					errorItemParams.put(selectedPath, new Object[] { selectedPath });
			        if(log.isDebugEnabled())
			        {
			            log.trace("filterUnlockErrors", TraceTypes.TRACE_TYPE_DEBUG, "adding to errorItems: " + selectedPath +
 						", displayName = " + displayName + ", message key = " + errorItemKeys.get(selectedPath));
  			        	log.trace("filterUnlockErrors", TraceTypes.TRACE_TYPE_DEBUG, "removing from selectedItems: " + selectedPath);
			        }
					selectedItems.remove(selectedPath);
					selectedItemsDisplayNames.remove(selectedPath);
	            }
	        } 
			else {//This is probably a general error which impacts all the selected items
				String fromPath = nextErrorMessage.getPath();

				//If this document is in the list of documents selected for unlocking
				//then this is probably that document                                  
				if(selectedItems.contains(fromPath)){	               			
					String displayName = (String)selectedItemsDisplayNames.get(fromPath);
					errorItems.add(fromPath);
					errorItemsDisplayNames.put(fromPath, displayName);
					errorItemKeys.put(fromPath, "DM_" + "UNLOCK" + "_general_error");
			        if(log.isDebugEnabled())
			        {
			            log.trace("filterUnlockErrors", TraceTypes.TRACE_TYPE_DEBUG, "adding to errorItems: " + fromPath +
 						", displayName = " + displayName + ", message key = " + errorItemKeys.get(fromPath));
  			        	log.trace("filterUnlockErrors", TraceTypes.TRACE_TYPE_DEBUG, "removing from selectedItems: " + fromPath);
			        }
					selectedItems.remove(fromPath);
					selectedItemsDisplayNames.remove(fromPath);
	            }
	        }  
        }
	}

	/**
	 * Same contract as filterLockErrors for operation code 009. It returns true for a specific key
	 * and false for the unlock general error, and it sets up a box either way.
	 */
	public static boolean filterUnlockErrors(PortletRequest pRequest, DMServiceException exception,String selectedPath ) {
		   PortletSession pSession = pRequest.getPortletSession();
		   PDMPortletEnvironment ppe = (PDMPortletEnvironment)PDMPortletEnvironment.getEnvironment(pSession);
		   boolean displayGeneralMessage = true;
		   String msgKey = null;
		   Object[] params = null;
	
		  Iterator errorMessages = exception.getErrorMessage().iterator();
		  while(errorMessages.hasNext()){
			  ErrorMessage nextErrorMessage = (ErrorMessage)errorMessages.next();
				if(nextErrorMessage.getMessageCode() != null &&
          				nextErrorMessage.getMessageCode().equals("DM_" + "UNLOCK" + "_no_documents_selected")){
					displayGeneralMessage= false;
         			msgKey =  "DM_" + "UNLOCK" + "_no_documents_selected";
				break;
				} 
				else if(nextErrorMessage.getOperationCode() != null && 
					nextErrorMessage.getOperationCode().equals("009") &&
					nextErrorMessage.getMessageCode() != null &&
					nextErrorMessage.getMessageCode().equals("0001") ){
					displayGeneralMessage= false;
 					msgKey =  DMMessageUtil.getDisplayCode("ACCESS_DENIED","ContentItem","UNLOCK");
					//the errorItemKeys for the message code doesn't have a parameter so I need to 
					//put one in
                                          
	               			params = new Object[] {selectedPath };
	               			break;
				 }
				 else if(nextErrorMessage.getOperationCode() != null && 
					nextErrorMessage.getOperationCode().equals("009") &&
					nextErrorMessage.getMessageCode() != null &&
					nextErrorMessage.getMessageCode().equals("0019") ){//Path not found
					displayGeneralMessage= false;
 					msgKey =  DMMessageUtil.getDisplayCode("PATH_NOT_FOUND","ContentItem","UNLOCK");
					//the errorItemKeys for the message code doesn't have a parameter so I need to 
					//put one in
					params = new Object[] { selectedPath };
	               			break;
				 }

		   }// end while errorMessages.hasNext()

			if(displayGeneralMessage)
				msgKey =  "DM_" + "UNLOCK" + "_general_error";

			if(msgKey != null)//Add it to App Error array
				setupMessageBox(pRequest, msgKey, 1, params, false, ppe);   
			// A false result means the unlock general error has already been set up here.
			if(displayGeneralMessage)
				return false;
			else 
				return true;
	     }//end of filterUnLockErrors

	/**
	 * Matches operation code 014. Both specific keys pass null as the object type and carry
	 * docPath as their only parameter.
	 */
	public static void filterVersionHistoryErrors(PortletRequest pRequest, DMServiceException exception,String docPath ) {
		   PortletSession pSession = pRequest.getPortletSession();
		   PDMPortletEnvironment ppe = (PDMPortletEnvironment)PDMPortletEnvironment.getEnvironment(pSession);
		   boolean displayGeneralMessage = true;
		   String msgKey = null;
		   Object[] params = null;
	
		  Iterator errorMessages = exception.getErrorMessage().iterator();
		  while(errorMessages.hasNext()){
			  ErrorMessage nextErrorMessage = (ErrorMessage)errorMessages.next();
				if(nextErrorMessage.getOperationCode() != null && 
					nextErrorMessage.getOperationCode().equals("014") &&
					nextErrorMessage.getMessageCode() != null &&
					nextErrorMessage.getMessageCode().equals("0001") ){
					displayGeneralMessage= false;
 					msgKey =  DMMessageUtil.getDisplayCode("ACCESS_DENIED",null,"GET_VERSION_HISTORY");
					//the errorItemKeys for the message code doesn't have a parameter so I need to 
					//put one in
                                          
	               			params = new Object[] { docPath };
	               			break;
				 }
				 else if(nextErrorMessage.getOperationCode() != null && 
					nextErrorMessage.getOperationCode().equals("014") &&
					nextErrorMessage.getMessageCode() != null &&
					nextErrorMessage.getMessageCode().equals("0019") ){//Path not found
					displayGeneralMessage= false;
 					msgKey =  DMMessageUtil.getDisplayCode("PATH_NOT_FOUND",null,"GET_VERSION_HISTORY");
					//the errorItemKeys for the message code doesn't have a parameter so I need to 
					//put one in
					params = new Object[] { docPath };
	               			break;
				 }

		   }// end while errorMessages.hasNext()

			if(displayGeneralMessage)
				msgKey =  "DM_" + "GET_VERSION_HISTORY" + "_general_error";

			if(msgKey != null)//Add it to App Error array
				setupMessageBox(pRequest, msgKey, 1, params, false, ppe);   
	     }//end of filterVersionHistoryErrors

	/**
	 * Matches operation code 019 after first checking the empty-new-version code on its own. It
	 * returns true when a specific key was chosen and sets up a box in every case.
	 */
	public static boolean filterAddVersionErrors(PortletRequest pRequest, DMServiceException exception,String docPath, String versionLabel ) {
		   PortletSession pSession = pRequest.getPortletSession();
		   PDMPortletEnvironment ppe = (PDMPortletEnvironment)PDMPortletEnvironment.getEnvironment(pSession);
		   boolean displayGeneralMessage = true;
		   String msgKey = null;
		   Object[] params = null;
	
		  Iterator errorMessages = exception.getErrorMessage().iterator();
		  while(errorMessages.hasNext()){
			  ErrorMessage nextErrorMessage = (ErrorMessage)errorMessages.next();
			  // The empty-new-version code is matched regardless of operation code, and its key
			  // takes no params.
			  if(nextErrorMessage.getMessageCode() != null &&
				nextErrorMessage.getMessageCode().equals("DM_" + "ADD_VERSION" + "_new_version_empty")){
					displayGeneralMessage= false;
            				msgKey =  "DM_" + "ADD_VERSION" + "_new_version_empty";
					break;
			  }
			  // This is a plain if rather than else if, but it behaves the same, because the
			  // branch above always breaks.
			  if(nextErrorMessage.getOperationCode() != null && 
					nextErrorMessage.getOperationCode().equals("019") &&
					nextErrorMessage.getMessageCode() != null &&
					nextErrorMessage.getMessageCode().equals("0001") ){
					displayGeneralMessage= false;
 					msgKey =  DMMessageUtil.getDisplayCode("ACCESS_DENIED",null,"ADD_VERSION");
					//the errorItemKeys for the message code doesn't have a parameter so I need to 
					//put one in
                                          
	               			params = new Object[] { docPath , versionLabel };
	               			break;
			  }
			 else if(nextErrorMessage.getOperationCode() != null && 
					nextErrorMessage.getOperationCode().equals("019") &&
					nextErrorMessage.getMessageCode() != null &&
					nextErrorMessage.getMessageCode().equals("0019") ){//Path not found
					displayGeneralMessage= false;
 					msgKey =  DMMessageUtil.getDisplayCode("PATH_NOT_FOUND",null,"ADD_VERSION");
					//the errorItemKeys for the message code doesn't have a parameter so I need to 
					//put one in
					params = new Object[] { docPath };
	               			break;
			  }

		   }// end while errorMessages.hasNext()

			if(displayGeneralMessage)
				msgKey =  "DM_" + "ADD_VERSION" + "_general_error";

			if(msgKey != null)//Add it to App Error array
				setupMessageBox(pRequest, msgKey, 1, params, false, ppe);   

			// filterConvertDocErrors uses this result to decide whether to add its own general
			// error.
			if(displayGeneralMessage)
				return false;
			else 
				return true;

	     }//end of filterAddVersionErrors
	
/**
 * Matches operation code 020. Both specific keys carry docPath and versionLabel, and
 * path-not-found keeps both as well.
 */
public static void filterVersionRestoreErrors(PortletRequest pRequest, DMServiceException exception,String docPath, String versionLabel  ) {
		   PortletSession pSession = pRequest.getPortletSession();
		   PDMPortletEnvironment ppe = (PDMPortletEnvironment)PDMPortletEnvironment.getEnvironment(pSession);
		   boolean displayGeneralMessage = true;
		   String msgKey = null;
		   Object[] params = null;
	
		  Iterator errorMessages = exception.getErrorMessage().iterator();
		  while(errorMessages.hasNext()){
			  ErrorMessage nextErrorMessage = (ErrorMessage)errorMessages.next();
				if(nextErrorMessage.getOperationCode() != null && 
					nextErrorMessage.getOperationCode().equals("020") &&
					nextErrorMessage.getMessageCode() != null &&
					nextErrorMessage.getMessageCode().equals("0001") ){
					displayGeneralMessage= false;
 					msgKey =  DMMessageUtil.getDisplayCode("ACCESS_DENIED",null,"RESTORE_VERSION");
					//the errorItemKeys for the message code doesn't have a parameter so I need to 
					//put one in
                                          
	               			params = new Object[] { docPath , versionLabel};
	               			break;
				 }
				 else if(nextErrorMessage.getOperationCode() != null && 
					nextErrorMessage.getOperationCode().equals("020") &&
					nextErrorMessage.getMessageCode() != null &&
					nextErrorMessage.getMessageCode().equals("0019") ){//Path not found
					displayGeneralMessage= false;
 					msgKey =  DMMessageUtil.getDisplayCode("PATH_NOT_FOUND",null,"RESTORE_VERSION");
					//the errorItemKeys for the message code doesn't have a parameter so I need to 
					//put one in
					params = new Object[] { docPath , versionLabel };
	               			break;
				 }

		   }// end while errorMessages.hasNext()

			if(displayGeneralMessage)
				msgKey =  "DM_" + "RESTORE_VERSION" + "_general_error";

			if(msgKey != null)//Add it to App Error array
				setupMessageBox(pRequest, msgKey, 1, params, false, ppe);   
	     }//end of filterVersionRestoreErrors

/**
 * Checks the no-version-specified code first on its own. It then matches operation code 020, the
 * same code filterVersionRestoreErrors tests, but builds PREVIEW_VERSION keys.
 */
public static void filterVersionPreviewErrors(PortletRequest pRequest, DMServiceException exception,String docPath, String versionLabel ) {
		   PortletSession pSession = pRequest.getPortletSession();
		   PDMPortletEnvironment ppe = (PDMPortletEnvironment)PDMPortletEnvironment.getEnvironment(pSession);
		   boolean displayGeneralMessage = true;
		   String msgKey = null;
		   Object[] params = null;
	
		  Iterator errorMessages = exception.getErrorMessage().iterator();
		  while(errorMessages.hasNext()){
			  ErrorMessage nextErrorMessage = (ErrorMessage)errorMessages.next();
			  if(nextErrorMessage.getMessageCode() != null &&
				nextErrorMessage.getMessageCode().equals("DM_" + "PREVIEW_VERSION" + "_no_version_specified")){
					displayGeneralMessage= false;
            				msgKey =  "DM_" + "PREVIEW_VERSION" + "_no_version_specified";
					break;
			  }
			  else if(nextErrorMessage.getOperationCode() != null && 
					nextErrorMessage.getOperationCode().equals("020") &&
					nextErrorMessage.getMessageCode() != null &&
					nextErrorMessage.getMessageCode().equals("0001") ){
					// The no-version key above takes no params, while this one carries docPath and
					// versionLabel.
					displayGeneralMessage= false;
 					msgKey =  DMMessageUtil.getDisplayCode("ACCESS_DENIED",null,"PREVIEW_VERSION");
					//the errorItemKeys for the message code doesn't have a parameter so I need to 
					//put one in
                                          
	               			params = new Object[] { docPath , versionLabel};
	               			break;
				 }
				 else if(nextErrorMessage.getOperationCode() != null && 
					nextErrorMessage.getOperationCode().equals("020") &&
					nextErrorMessage.getMessageCode() != null &&
					nextErrorMessage.getMessageCode().equals("0019") ){//Path not found
					displayGeneralMessage= false;
 					msgKey =  DMMessageUtil.getDisplayCode("PATH_NOT_FOUND",null,"PREVIEW_VERSION");
					//the errorItemKeys for the message code doesn't have a parameter so I need to 
					//put one in
					params = new Object[] { docPath , versionLabel };
	               			break;
				 }

		   }// end while errorMessages.hasNext()

			if(displayGeneralMessage)
				msgKey =  "DM_" + "PREVIEW_VERSION" + "_general_error";

			if(msgKey != null)//Add it to App Error array
				setupMessageBox(pRequest, msgKey, 1, params, false, ppe);   
	     }//end of filterVersionPreviewErrors

	/**
	 * Only the cannot-find-DCS code is recognised. It is reported under GET_CONVERSIONS rather
	 * than the DCS prefix it arrives with.
	 */
	public static void filterGetConversionErrors(PortletRequest pRequest, DMServiceException exception,String docPath ) {
		   PortletSession pSession = pRequest.getPortletSession();
		   PDMPortletEnvironment ppe = (PDMPortletEnvironment)PDMPortletEnvironment.getEnvironment(pSession);
		   boolean displayGeneralMessage = true;
		   String msgKey = null;
		   Object[] params = null;
	
		  Iterator errorMessages = exception.getErrorMessage().iterator();
		  while(errorMessages.hasNext()){
			  ErrorMessage nextErrorMessage = (ErrorMessage)errorMessages.next();
				if(nextErrorMessage.getMessageCode() != null &&
          				nextErrorMessage.getMessageCode().equals("DM_" + "DCS" + "_cannot_find_dcs")){
					displayGeneralMessage= false;
         			// The incoming code uses the DCS prefix, while the key set up uses
         			// GET_CONVERSIONS.
         			msgKey =  "DM_" + "GET_CONVERSIONS" + "_cannot_find_dcs";
				break;
				} 


		   }// end while errorMessages.hasNext()

			if(displayGeneralMessage)
				msgKey =  "DM_" + "GET_CONVERSIONS" + "_general_error";

			if(msgKey != null)//Add it to App Error array
				setupMessageBox(pRequest, msgKey, 1, params, false, ppe);   
	     }//end of filterGetConversionErrors
	
/**
 * Message codes are matched without looking at the operation code, so any operation's 0008, 0023
 * or 0001 counts. When nothing matches, the fallback depends on currFolderPath. For example,
 * "/docs" gives "DM_SAVE_FOLDER_general_error_with_path" with params {"/docs"}, while null or ""
 * gives "DM_SAVE_FOLDER_general_error" with no params.
 */
public static void filterSaveFolderErrors(PortletRequest pRequest, DMServiceException exception,String currFolderPath, String toFolderPath ) {
		   PortletSession pSession = pRequest.getPortletSession();
		   PDMPortletEnvironment ppe = (PDMPortletEnvironment)PDMPortletEnvironment.getEnvironment(pSession);
		   boolean displayGeneralMessage = true;
		   String msgKey = null;
		   Object[] params = null;
	
		  Iterator errorMessages = exception.getErrorMessage().iterator();
		  while(errorMessages.hasNext()){
			  ErrorMessage nextErrorMessage = (ErrorMessage)errorMessages.next();
			// ITEM_EXISTS is reported against the target, so its parameter is toFolderPath, not
			// currFolderPath.
			if(nextErrorMessage.getMessageCode() != null &&
				nextErrorMessage.getMessageCode().equals("0008")){//name exists in target folder

					displayGeneralMessage= false;
                                          
					msgKey =  DMMessageUtil.getDisplayCode("ITEM_EXISTS",null,"SAVE_FOLDER");
					params = new Object[] { toFolderPath };
					break;
			}
				else if(nextErrorMessage.getMessageCode() != null &&
					nextErrorMessage.getMessageCode().equals("0023")){//Folder was modified by another user
					displayGeneralMessage= false;
 					// The stale-value key carries no params.
 					msgKey =  DMMessageUtil.getDisplayCode("STALE_VALUE",null,"SAVE_FOLDER");
					break;
			   } 
				
				else if(nextErrorMessage.getMessageCode() != null &&
					nextErrorMessage.getMessageCode().equals("0001") ){//No access right to save

					displayGeneralMessage= false;
                                          
					msgKey =  DMMessageUtil.getDisplayCode("ACCESS_DENIED",null,"SAVE_FOLDER");
					params = new Object[] { currFolderPath };
					break;
				} 


		   }// end while errorMessages.hasNext()

			// Null is tested before equals, so a null path never throws. An empty path is treated
			// like a missing one.
			if(displayGeneralMessage &&
				currFolderPath != null &&
				!currFolderPath.equals("") ){

				displayGeneralMessage= false;
                                          
				msgKey =  "DM_" + "SAVE_FOLDER" + "_general_error_with_path";
				params = new Object[] { currFolderPath };
			}
			// Still true here only when no message matched and currFolderPath was null or empty.
			if(displayGeneralMessage)//Display with general error
				msgKey =  "DM_" + "SAVE_FOLDER" + "_general_error";
			if(msgKey != null)//Add it to App Error array
				setupMessageBox(pRequest, msgKey, 1, params, false, ppe);   
	     }//end of filterSaveFolderErrors
/**
 * Matches by message code only. Path-not-found is set up without params, while access denied
 * carries folderPath. Unmatched errors use the with-path general key whenever folderPath is
 * non-empty.
 */
public static void filterEditFolderErrors(PortletRequest pRequest, DMServiceException exception,String folderPath ) {
		   PortletSession pSession = pRequest.getPortletSession();
		   PDMPortletEnvironment ppe = (PDMPortletEnvironment)PDMPortletEnvironment.getEnvironment(pSession);
		   boolean displayGeneralMessage = true;
		   String msgKey = null;
		   Object[] params = null;
	
		  Iterator errorMessages = exception.getErrorMessage().iterator();
		  while(errorMessages.hasNext()){
			   ErrorMessage nextErrorMessage = (ErrorMessage)errorMessages.next();
				if(nextErrorMessage.getMessageCode() != null &&
					nextErrorMessage.getMessageCode().equals("0019") ){//Path not found

					displayGeneralMessage= false;
					// This key gets no params, unlike the access-denied key below.
					msgKey =  DMMessageUtil.getDisplayCode("PATH_NOT_FOUND",null,"EDIT_FOLDER");
					break;
				 }
				
				 else if(nextErrorMessage.getMessageCode() != null &&
				 	nextErrorMessage.getMessageCode().equals("0001") ){//No access right to edit

					 displayGeneralMessage= false;
					msgKey =  DMMessageUtil.getDisplayCode("ACCESS_DENIED",null,"EDIT_FOLDER");
					//the errorItemKeys for the message code doesn't have a parameter so I need to 
					//put one in
                                          
	             			params = new Object[] { folderPath };
	           			break;
				 }

		   }// end while errorMessages.hasNext()

			if(displayGeneralMessage &&
				folderPath != null &&
				!folderPath.equals("") ){

				displayGeneralMessage= false;
                                          
				msgKey =  "DM_" + "EDIT_FOLDER" + "_general_error_with_path";
				params = new Object[] { folderPath };
			}
			if(displayGeneralMessage)//Display with general error
				msgKey =  "DM_" + "EDIT_FOLDER" + "_general_error";

			if(msgKey != null)//Add it to App Error array
				setupMessageBox(pRequest, msgKey, 1, params, false, ppe);   

	     }//end of filterEditFolderErrors

/**
 * Same matching as filterEditFolderErrors, except that path-not-found also carries folderPath. It
 * returns true for a specific key or for the with-path fallback, and false only for the plain
 * general error.
 */
public static boolean filterViewFolderErrors(PortletRequest pRequest, DMServiceException exception,String folderPath ) {
		   PortletSession pSession = pRequest.getPortletSession();
		   PDMPortletEnvironment ppe = (PDMPortletEnvironment)PDMPortletEnvironment.getEnvironment(pSession);
		   boolean displayGeneralMessage = true;
		   String msgKey = null;
		   Object[] params = null;
	
		  Iterator errorMessages = exception.getErrorMessage().iterator();
		  while(errorMessages.hasNext()){
			   ErrorMessage nextErrorMessage = (ErrorMessage)errorMessages.next();
				if(nextErrorMessage.getMessageCode() != null &&
					nextErrorMessage.getMessageCode().equals("0019") ){//Path not found

					displayGeneralMessage= false;
					msgKey =  DMMessageUtil.getDisplayCode("PATH_NOT_FOUND",null,"VIEW_FOLDER");
					//the errorItemKeys for the message code doesn't have a parameter so I need to 
					//put one in
					params = new Object[] { folderPath };
					break;
				 }
				
				 else if(nextErrorMessage.getMessageCode() != null &&
				 	nextErrorMessage.getMessageCode().equals("0001") ){//No access right to view

					 displayGeneralMessage= false;
					msgKey =  DMMessageUtil.getDisplayCode("ACCESS_DENIED",null,"VIEW_FOLDER");
					//the errorItemKeys for the message code doesn't have a parameter so I need to 
					//put one in
                                          
	             			params = new Object[] { folderPath };
	           			break;
				 }

		   }// end while errorMessages.hasNext()

			if(displayGeneralMessage &&
				folderPath != null &&
				!folderPath.equals("") ){

				displayGeneralMessage= false;
                                          
				msgKey =  "DM_" + "VIEW_FOLDER" + "_general_error_with_path";
				params = new Object[] { folderPath };
			}
			if(displayGeneralMessage)//Display with general error
				msgKey =  "DM_" + "VIEW_FOLDER" + "_general_error";

			if(msgKey != null)//Add it to App Error array
				setupMessageBox(pRequest, msgKey, 1, params, false, ppe);   

			// The return value is taken after the with-path fallback has cleared the flag. False
			// therefore means nothing matched and folderPath was null or empty.
			if(displayGeneralMessage)
				return false;
			else 
				return true;
	     }//end of filterViewFolderErrors


/**
 * Same pattern as filterViewFolderErrors for EDIT_QUERY keys. It returns false only when nothing
 * matched and queryPath is null or empty.
 */
public static boolean filterEditQueryErrors(PortletRequest pRequest, DMServiceException exception,String queryPath ) {
		   PortletSession pSession = pRequest.getPortletSession();
		   PDMPortletEnvironment ppe = (PDMPortletEnvironment)PDMPortletEnvironment.getEnvironment(pSession);
		   boolean displayGeneralMessage = true;
		   String msgKey = null;
		   Object[] params = null;
	
		  Iterator errorMessages = exception.getErrorMessage().iterator();
		  while(errorMessages.hasNext()){
			   ErrorMessage nextErrorMessage = (ErrorMessage)errorMessages.next();
				if(nextErrorMessage.getMessageCode() != null &&
					nextErrorMessage.getMessageCode().equals("0019") ){//Path not found

					displayGeneralMessage= false;
					msgKey =  DMMessageUtil.getDisplayCode("PATH_NOT_FOUND",null,"EDIT_QUERY");
					//the errorItemKeys for the message code doesn't have a parameter so I need to 
					//put one in
					params = new Object[] { queryPath };
					break;
				 }

				
				 else if(nextErrorMessage.getMessageCode() != null &&
				 	nextErrorMessage.getMessageCode().equals("0001") ){//No access right to edit

					 displayGeneralMessage= false;
					msgKey =  DMMessageUtil.getDisplayCode("ACCESS_DENIED",null,"EDIT_QUERY");
					//the errorItemKeys for the message code doesn't have a parameter so I need to 
					//put one in
                                          
	             			params = new Object[] { queryPath };
	           			break;
				 }

		   }// end while errorMessages.hasNext()

			// A non-empty queryPath turns the fallback into the with-path key and makes the method
			// return true.
			if(displayGeneralMessage &&
				queryPath != null &&
				!queryPath.equals("") ){

				displayGeneralMessage= false;
                                          
				msgKey =  "DM_" + "EDIT_QUERY" + "_general_error_with_path";
				params = new Object[] { queryPath };
			}
			if(displayGeneralMessage)//Display with general error
				msgKey =  "DM_" + "EDIT_QUERY" + "_general_error";

			if(msgKey != null)//Add it to App Error array
				setupMessageBox(pRequest, msgKey, 1, params, false, ppe);   
			if(displayGeneralMessage)
				return false;
			else 
				return true;
	     }//end of filterEditQueryErrors

/**
 * Same pattern as filterEditQueryErrors for VIEW_QUERY keys, with the same return rule.
 */
public static boolean filterViewQueryErrors(PortletRequest pRequest, DMServiceException exception,String queryPath ) {
		   PortletSession pSession = pRequest.getPortletSession();
		   PDMPortletEnvironment ppe = (PDMPortletEnvironment)PDMPortletEnvironment.getEnvironment(pSession);
		   boolean displayGeneralMessage = true;
		   String msgKey = null;
		   Object[] params = null;
	
		  Iterator errorMessages = exception.getErrorMessage().iterator();
		  while(errorMessages.hasNext()){
			   ErrorMessage nextErrorMessage = (ErrorMessage)errorMessages.next();
				if(nextErrorMessage.getMessageCode() != null &&
					nextErrorMessage.getMessageCode().equals("0019") ){//Path not found

					displayGeneralMessage= false;
					msgKey =  DMMessageUtil.getDisplayCode("PATH_NOT_FOUND",null,"VIEW_QUERY");
					//the errorItemKeys for the message code doesn't have a parameter so I need to 
					//put one in
					params = new Object[] { queryPath };
					break;
				 }

				 else if(nextErrorMessage.getMessageCode() != null &&
				 	nextErrorMessage.getMessageCode().equals("0001") ){//No access right to view

					 displayGeneralMessage= false;
					msgKey =  DMMessageUtil.getDisplayCode("ACCESS_DENIED",null,"VIEW_QUERY");
					//the errorItemKeys for the message code doesn't have a parameter so I need to 
					//put one in
                                          
	             			params = new Object[] { queryPath };
	           			break;
				 }

		   }// end while errorMessages.hasNext()

			if(displayGeneralMessage &&
				queryPath != null &&
				!queryPath.equals("") ){

				displayGeneralMessage= false;
                                          
				msgKey =  "DM_" + "VIEW_QUERY" + "_general_error_with_path";
				params = new Object[] { queryPath };
			}
			if(displayGeneralMessage)//Display with general error
				msgKey =  "DM_" + "VIEW_QUERY" + "_general_error";

			if(msgKey != null)//Add it to App Error array
				setupMessageBox(pRequest, msgKey, 1, params, false, ppe);   

			if(displayGeneralMessage)
				return false;
			else 
				return true;
	    }//end of filterViewQueryErrors
	

/**
 * Only the no-selection code is recognised, and its key takes no params. Every other exception
 * gets the SELECT_DOC general error.
 */
public static void filterSelectDocErrors(PortletRequest pRequest, DMServiceException exception ) {
		   PortletSession pSession = pRequest.getPortletSession();
		   PDMPortletEnvironment ppe = (PDMPortletEnvironment)PDMPortletEnvironment.getEnvironment(pSession);
		   boolean displayGeneralMessage = true;
		   String msgKey = null;
		   Object[] params = null;
	
		  Iterator errorMessages = exception.getErrorMessage().iterator();
		  while(errorMessages.hasNext()){
			  ErrorMessage nextErrorMessage = (ErrorMessage)errorMessages.next();
				if(nextErrorMessage.getMessageCode() != null &&
          				nextErrorMessage.getMessageCode().equals("DM_" + "SELECT_DOC" + "_no_documents_folders_selected")){
					displayGeneralMessage= false;
         			msgKey =  "DM_" + "SELECT_DOC" + "_no_documents_folders_selected";
				break;
				} 


		   }// end while errorMessages.hasNext()

			if(displayGeneralMessage)
				msgKey =  "DM_" + "SELECT_DOC" + "_general_error";

			if(msgKey != null)//Add it to App Error array
				setupMessageBox(pRequest, msgKey, 1, params, false, ppe);   
	     }//end of filterSelectDocErrors

/**
 * Matches by message code only. No-resource-item and path-not-found both carry docPath, and
 * everything else gets the DOWNLOAD_DOC general error.
 */
public static void filterDownloadDocErrors(PortletRequest pRequest, DMServiceException exception, String docPath ) {
		   PortletSession pSession = pRequest.getPortletSession();
		   PDMPortletEnvironment ppe = (PDMPortletEnvironment)PDMPortletEnvironment.getEnvironment(pSession);
		   boolean displayGeneralMessage = true;
		   String msgKey = null;
		   Object[] params = null;
	
		  Iterator errorMessages = exception.getErrorMessage().iterator();
		  while(errorMessages.hasNext()){
			   ErrorMessage nextErrorMessage = (ErrorMessage)errorMessages.next();
				// The incoming code is the DOWNLOAD_DOC one, and it is set up again unchanged as
				// the key.
				if(nextErrorMessage.getMessageCode() != null &&
 					nextErrorMessage.getMessageCode().equals("DM_" + "DOWNLOAD_DOC" + "_no_resource_item_found")){
					displayGeneralMessage= false;
				 	msgKey =  "DM_" + "DOWNLOAD_DOC" + "_no_resource_item_found";
                       	 //the errorItemKeys for the message code doesn't have a parameter so I need to 
				//put one in
				 params = new Object[] { docPath };
				break;
				 } 
				else if(nextErrorMessage.getMessageCode() != null &&
				 	nextErrorMessage.getMessageCode().equals("0019") ){//path not Found
					displayGeneralMessage= false;
 					msgKey =  DMMessageUtil.getDisplayCode("PATH_NOT_FOUND",null,"DOWNLOAD_DOC");
					//the errorItemKeys for the message code doesn't have a parameter so I need to 
					//put one in
                                          
	               			params = new Object[] { docPath };
	               			break;
				 }

		   }// end while errorMessages.hasNext()

			if(displayGeneralMessage)
				msgKey =  "DM_" + "DOWNLOAD_DOC" + "_general_error";

			if(msgKey != null)//Add it to App Error array
				setupMessageBox(pRequest, msgKey, 1, params, false, ppe);   
	     }//end of filterDownloadDocErrors


/**
 * Recognises the DOWNLOAD_DOC message codes but reports them under DOWNLOAD_VERSION keys. Only
 * no-resource-item and path-not-found carry docPath and versionLabel.
 */
public static void filterDownloadVersionErrors(PortletRequest pRequest, DMServiceException exception, String docPath, String versionLabel ) {
		   PortletSession pSession = pRequest.getPortletSession();
		   PDMPortletEnvironment ppe = (PDMPortletEnvironment)PDMPortletEnvironment.getEnvironment(pSession);
		   boolean displayGeneralMessage = true;
		   String msgKey = null;
		   Object[] params = null;
	
		  Iterator errorMessages = exception.getErrorMessage().iterator();
		  while(errorMessages.hasNext()){
			   ErrorMessage nextErrorMessage = (ErrorMessage)errorMessages.next();
				if(nextErrorMessage.getMessageCode() != null &&
 					nextErrorMessage.getMessageCode().equals("DM_" + "DOWNLOAD_DOC" + "_no_version_specified")){
					displayGeneralMessage= false;
				 	// The no-version key is set up without params.
				 	msgKey =  "DM_" + "DOWNLOAD_VERSION" + "_no_version_specified";
				break;
				 } 
				else if(nextErrorMessage.getMessageCode() != null &&
 					nextErrorMessage.getMessageCode().equals("DM_" + "DOWNLOAD_DOC" + "_no_resource_item_found")){
					displayGeneralMessage= false;
				 	msgKey =  "DM_" + "DOWNLOAD_VERSION" + "_no_resource_item_found";
                       	 //the errorItemKeys for the message code doesn't have a parameter so I need to 
				//put one in
				params = new Object[] { docPath, versionLabel };
				break;
				 } 
				else if(nextErrorMessage.getMessageCode() != null &&
				 	nextErrorMessage.getMessageCode().equals("0019") ){//path not Found
					displayGeneralMessage= false;
 					msgKey =  DMMessageUtil.getDisplayCode("PATH_NOT_FOUND",null,"DOWNLOAD_VERSION");
					//the errorItemKeys for the message code doesn't have a parameter so I need to 
					//put one in
                                          
	               			params = new Object[] { docPath, versionLabel };
	               			break;
				 }

		   }// end while errorMessages.hasNext()

			if(displayGeneralMessage)
				msgKey =  "DM_" + "DOWNLOAD_VERSION" + "_general_error";

			if(msgKey != null)//Add it to App Error array
				setupMessageBox(pRequest, msgKey, 1, params, false, ppe);   
	     }//end of filterDownloadVersionErrors

/**
 * Each message is traced before matching. Item-exists requires operation code 002, while access
 * denied and path-not-found match by message code from any operation.
 */
public static void filterImportDocErrors(PortletRequest pRequest, DMServiceException exception, String docPath, String folderPath ) {
		   PortletSession pSession = pRequest.getPortletSession();
		   PDMPortletEnvironment ppe = (PDMPortletEnvironment)PDMPortletEnvironment.getEnvironment(pSession);
		   boolean displayGeneralMessage = true;
		   String msgKey = null;
		   Object[] params = null;
	
		  Iterator errorMessages = exception.getErrorMessage().iterator();
		  while(errorMessages.hasNext()){
		   	ErrorMessage nextErrorMessage = (ErrorMessage)errorMessages.next();
			// Guarded so the message text is only concatenated when debug output is enabled.
			if(log.isDebugEnabled())
	    		{
		       	  log.trace("filterImportDocErrors",TraceTypes.TRACE_TYPE_DEBUG,"nextErrorMessage = " + nextErrorMessage );
			} 
			// Only this branch checks the operation code. The branches below accept 0001 and 0019
			// from any operation.
			if(nextErrorMessage.getOperationCode() != null && 
				nextErrorMessage.getOperationCode().equals("002") &&
				nextErrorMessage.getMessageCode() != null &&
				nextErrorMessage.getMessageCode().equals("0008") ){//Document exists in the target folder 
                    		displayGeneralMessage= false;
                    		msgKey =  DMMessageUtil.getDisplayCode("ITEM_EXISTS",null,"IMPORT_DOC_SAVE");
				params = new Object[] { folderPath };
	       			break;
	    		}
			else if(nextErrorMessage.getMessageCode() != null &&
				nextErrorMessage.getMessageCode().equals("0001") ){//No access right to save
				// Unlike the other draft checks, this one looks up the combined path built by
				// PathUtil.getPath from folderPath and docPath. A lookup failure counts as no
				// draft.
				boolean draftExists = false;
				try
				{
					// The order folderPath then docPath is what getPath receives. Swapping them
					// changes the path that is checked.
					draftExists = DraftUtil.doesDocumentExistInSandbox(ppe.getContentAPIEnvironment(), 
						PathUtil.getPath(folderPath , docPath));
				}
				catch(DMServiceException expDS)
				{
					expDS.printStackTrace();
				}
			
				if(log.isDebugEnabled())
					log.trace("filterImportDocErrors", TraceTypes.TRACE_TYPE_DEBUG, "draftExists = " + draftExists);
			            
				// An existing draft is reported as ITEM_EXISTS with folderPath only. Otherwise
				// access denied is reported with both docPath and folderPath.
				if(draftExists)
				{
					displayGeneralMessage= false;
				                          
					msgKey =  DMMessageUtil.getDisplayCode("ITEM_EXISTS",null,"IMPORT_DOC_SAVE");
					params = new Object[] { folderPath };
				}
				else
				{
					displayGeneralMessage= false;
				                          
					msgKey =  DMMessageUtil.getDisplayCode("ACCESS_DENIED",null,"IMPORT_DOC_SAVE");
					params = new Object[] { docPath, folderPath };
				}
	       			break;
	           	}
		    	else if(nextErrorMessage.getMessageCode() != null &&
 			nextErrorMessage.getMessageCode().equals("0019") ){//Path not found
			displayGeneralMessage= false;
 			msgKey =  DMMessageUtil.getDisplayCode("PATH_NOT_FOUND",null,"IMPORT_DOC_SAVE");
			params = new Object[] { docPath, folderPath };
	       			break;
		    	}
		}// end while errorMessages.hasNext()

		if(displayGeneralMessage)
			msgKey =  "DM_" + "IMPORT_DOC_SAVE" + "_general_error";

		if(msgKey != null)//Add it to App Error array
			setupMessageBox(pRequest, msgKey, 1, params, false, ppe);   

	}//end of filterImportDocErrors
	
/**
 * Draft-saving counterpart of filterImportDocErrors. Here access denied is reported directly, and
 * it is path-not-found that triggers the sandbox draft lookup.
 */
public static void filterImportDocDraftErrors(PortletRequest pRequest, DMServiceException exception, String docPath, String folderPath ) {
		   PortletSession pSession = pRequest.getPortletSession();
		   PDMPortletEnvironment ppe = (PDMPortletEnvironment)PDMPortletEnvironment.getEnvironment(pSession);
		   boolean displayGeneralMessage = true;
		   String msgKey = null;
		   Object[] params = null;
	
		  Iterator errorMessages = exception.getErrorMessage().iterator();
		  while(errorMessages.hasNext()){
			   ErrorMessage nextErrorMessage = (ErrorMessage)errorMessages.next();
				if(nextErrorMessage.getOperationCode() != null && 
					nextErrorMessage.getOperationCode().equals("002") &&
					nextErrorMessage.getMessageCode() != null &&
					nextErrorMessage.getMessageCode().equals("0008") ){//Document exists in the target folder 
					displayGeneralMessage= false;
                    			msgKey =  DMMessageUtil.getDisplayCode("ITEM_EXISTS",null,"IMPORT_DOC_SAVE_DRAFT");
					//the errorItemKeys for the message code doesn't have a parameter so I need to 
					//put one in
                                          
	               			params = new Object[] { folderPath };
	               			break;
				} 

				else if(nextErrorMessage.getMessageCode() != null &&
					nextErrorMessage.getMessageCode().equals("0001") ){//No access right to save
					// No draft lookup is made here, unlike the save path in filterImportDocErrors.
					displayGeneralMessage= false;
 					msgKey =  DMMessageUtil.getDisplayCode("ACCESS_DENIED",null,"IMPORT_DOC_SAVE_DRAFT");
					//the errorItemKeys for the message code doesn't have a parameter so I need to 
					//put one in
                                          
	               			params = new Object[] { docPath, folderPath };
	               			break;
				 }
				else if(nextErrorMessage.getMessageCode() != null &&
					nextErrorMessage.getMessageCode().equals("0019") ){//Path not found

					// Here the draft lookup runs for path-not-found rather than for access denied.
					// An existing draft at the combined path turns the error into ITEM_EXISTS.
					boolean draftExists = false;
					try
					{
						draftExists = DraftUtil.doesDocumentExistInSandbox(ppe.getContentAPIEnvironment(), PathUtil.getPath(folderPath , docPath));
					}
					catch(DMServiceException expDS)
					{
						expDS.printStackTrace();
					}

					// The trace label matches this method.
					if(log.isDebugEnabled())
						log.trace("filterImportDocDraftErrors", TraceTypes.TRACE_TYPE_DEBUG, "draftExists = " + draftExists);
			            				           
					// A draft gives ITEM_EXISTS with folderPath. No draft, or a failed lookup,
					// gives PATH_NOT_FOUND with docPath and folderPath.
					if(draftExists)
					{
						displayGeneralMessage= false;
                        					msgKey =  DMMessageUtil.getDisplayCode("ITEM_EXISTS",null,"IMPORT_DOC_SAVE_DRAFT");
                        					//the errorItemKeys for the message code doesn't have a parameter so I need to 
                        					//put one in
                        				                          
                        		       			params = new Object[] { folderPath };
					}
					else 
					{
						displayGeneralMessage= false;
 						msgKey =  DMMessageUtil.getDisplayCode("PATH_NOT_FOUND",null,"IMPORT_DOC_SAVE_DRAFT");
                        					//the errorItemKeys for the message code doesn't have a parameter so I need to 
                        					//put one in
                                                                  
	                                               			params = new Object[] { docPath, folderPath };
                                                               	}

	               			break;
				 }

		   }// end while errorMessages.hasNext()

			if(displayGeneralMessage)
				msgKey =  "DM_" + "IMPORT_DOC_SAVE_DRAFT" + "_general_error";

			if(msgKey != null)//Add it to App Error array
				setupMessageBox(pRequest, msgKey, 1, params, false, ppe);   
	     }//end of filterImportDocDraftErrors
	

/**
 * Two EDIT_DOC codes are set up again unchanged as keys, without params. Access denied carries
 * docPath and folderPath, and path-not-found picks the object type from the path in the message
 * info. When nothing matches, lock errors are tried before the general error.
 */
public static void filterEditDocErrors(PortletRequest pRequest, DMServiceException exception, String docPath, String folderPath ) {
		   PortletSession pSession = pRequest.getPortletSession();
		   PDMPortletEnvironment ppe = (PDMPortletEnvironment)PDMPortletEnvironment.getEnvironment(pSession);
		   boolean displayGeneralMessage = true;
		   String msgKey = null;
		   Object[] params = null;

	
		  Iterator errorMessages = exception.getErrorMessage().iterator();
		  while(errorMessages.hasNext()){
			   ErrorMessage nextErrorMessage = (ErrorMessage)errorMessages.next();
				// The invalid-selection code is set up again as its own key, with no params.
				if(nextErrorMessage.getMessageCode() != null &&
          					nextErrorMessage.getMessageCode().equals("DM_" + "EDIT_DOC" + "_invalid_selection")){
					displayGeneralMessage= false;
         					msgKey =  "DM_" + "EDIT_DOC" + "_invalid_selection";
					break;
				} 
				else if(nextErrorMessage.getMessageCode() != null &&
						nextErrorMessage.getMessageCode().equals("DM_" + "EDIT_DOC" + "_insufficient_authority_to_edit") ){
					displayGeneralMessage= false;
                                             
 					msgKey =  "DM_" + "EDIT_DOC" + "_insufficient_authority_to_edit" ;
					break;
				 }
				else if(nextErrorMessage.getMessageCode() != null &&
					nextErrorMessage.getMessageCode().equals("0001") ){//No access right to edit
					displayGeneralMessage= false;
 					msgKey =  DMMessageUtil.getDisplayCode("ACCESS_DENIED",null,"EDIT_DOC");
					//the errorItemKeys for the message code doesn't have a parameter so I need to 
					//put one in
                                          
	               			params = new Object[] {docPath , folderPath};
	               			break;
				 }
				else if(nextErrorMessage.getMessageCode() != null &&
					nextErrorMessage.getMessageCode().equals("0019") ){//Path not found

					displayGeneralMessage= false;
					// Both the message info and its path are null-checked before equals. Without
					// them, the key with no object type and both paths is used.
					if(nextErrorMessage.getMessageInfo() != null && 
						nextErrorMessage.getMessageInfo().getPath() != null)
					{
						// An exact match with docPath means the document itself is missing, which
						// gives ContentItem and docPath. Any other path is taken as the folder and
						// gives Folder with both paths.
						if(nextErrorMessage.getMessageInfo().getPath().equals(docPath) )
						{
							msgKey =  DMMessageUtil.getDisplayCode("PATH_NOT_FOUND","ContentItem","EDIT_DOC");
							params = new Object[] { docPath };
						}
						else
						{
							msgKey =  DMMessageUtil.getDisplayCode("PATH_NOT_FOUND","Folder","EDIT_DOC");
							params = new Object[] { docPath , folderPath };
						}
					}
					else 
					{
						msgKey =  DMMessageUtil.getDisplayCode("PATH_NOT_FOUND",null,"EDIT_DOC");
						params = new Object[] { docPath , folderPath };
					}

	               			break;
				 }

		   }// end while errorMessages.hasNext()


			// Runs only when nothing above matched, and it passes the same exception to the lock
			// filter. That filter sets up a message box of its own in every case, and when it
			// returns false that box is the lock general error. On that path a second box with the
			// edit-doc general error is set up below, so callers see both keys for one exception.
			if(displayGeneralMessage){
				boolean foundLockErrors = filterLockErrors(pRequest, exception, docPath);
				if(foundLockErrors)
					displayGeneralMessage= false;
			}

			if(displayGeneralMessage)//Display with general error
				msgKey =  "DM_" + "EDIT_DOC" + "_general_error";

			if(msgKey != null)//Add it to App Error array
				setupMessageBox(pRequest, msgKey, 1, params, false, ppe);   

	     }//end of filterEditDocErrors

/**
 * Delegates entirely to the unlock and view-folder filters and only adds the VIEW_FOLDER general
 * error when both report nothing. params stays null throughout.
 */
public static void filterEditDocCancelErrors(PortletRequest pRequest, DMServiceException exception, String docPath, String folderPath ) {
		   PortletSession pSession = pRequest.getPortletSession();
		   PDMPortletEnvironment ppe = (PDMPortletEnvironment)PDMPortletEnvironment.getEnvironment(pSession);
		   boolean displayGeneralMessage = true;
		   String msgKey = null;
		   Object[] params = null;

		   // Unlock errors are tried first, and view-folder errors only when the unlock filter
		   // found nothing. Each of those calls sets up its own message box even when it matches
		   // nothing. One exception can therefore leave two or three boxes behind.
		   boolean foundUnlockErrors = filterUnlockErrors(pRequest, exception, docPath );
		   if(!foundUnlockErrors){ // try filtering View Folder errors
			// filterViewFolderErrors returns true whenever folderPath is non-null and non-empty,
			// because it then falls back to its general error with path. Only a null or empty
			// folderPath makes it return false.
			boolean foundViewFolderErrors = filterViewFolderErrors(pRequest, exception, folderPath);
			if(foundViewFolderErrors)
				displayGeneralMessage= false;
 		   }
		  else 
			displayGeneralMessage= false;
			
		  	
			// Reached only when both inner calls returned false. At that point the unlock general
			// error and the view-folder general error have already been set up, and this adds the
			// view-folder general key once more.
			if(displayGeneralMessage)//Display with general error
				msgKey =  "DM_" + "VIEW_FOLDER" + "_general_error";

			if(msgKey != null)//Add it to App Error array
				setupMessageBox(pRequest, msgKey, 1, params, false, ppe);   
	     }//end of filterEditDocCancelErrors

/**
 * Recognises two NEW_DOC codes and sets them up again unchanged, without params. Everything else
 * goes to the ODC editor filter before the NEW_DOC general error.
 */
public static void filterNewDocErrors(PortletRequest pRequest, DMServiceException exception ) {
		   PortletSession pSession = pRequest.getPortletSession();
		   PDMPortletEnvironment ppe = (PDMPortletEnvironment)PDMPortletEnvironment.getEnvironment(pSession);
		   boolean displayGeneralMessage = true;
		   String msgKey = null;
		   Object[] params = null;
	
		  Iterator errorMessages = exception.getErrorMessage().iterator();
		  while(errorMessages.hasNext()){
			   ErrorMessage nextErrorMessage = (ErrorMessage)errorMessages.next();
				if(nextErrorMessage.getMessageCode() != null &&
          				nextErrorMessage.getMessageCode().equals("DM_" + "NEW_DOC" + "_document_exists")){
					displayGeneralMessage= false;
         			msgKey =  "DM_" + "NEW_DOC" + "_document_exists";
				break;
				} 
				else if(nextErrorMessage.getMessageCode() != null &&
					nextErrorMessage.getMessageCode().equals("DM_" + "NEW_DOC" + "_template_file_not_found") ){
					displayGeneralMessage= false;
                                              
					msgKey =  "DM_" + "NEW_DOC" + "_template_file_not_found" ;
					break;
				 }

		   }// end while errorMessages.hasNext()

		   // filterOpenODCEditorErrors also sets up a box in every case. When it returns false it
		   // has already posted the NEW_DOC general error itself, and the same key is set up again
		   // just below.
		   if(displayGeneralMessage){//Try filtering open ODC Editor errors
				boolean openODCErrorFound = filterOpenODCEditorErrors(pRequest, exception);
				if(openODCErrorFound)//Error filtered out in openODCEditor
					displayGeneralMessage= false;

		   }
			if(displayGeneralMessage)//Display with general error
				msgKey =  "DM_" + "NEW_DOC" + "_general_error";

			if(msgKey != null)//Add it to App Error array
				setupMessageBox(pRequest, msgKey, 1, params, false, ppe);   
	     }//end of filterNewDocErrors
	
	
/**
 * Returns true when a specific key was chosen. It sets up a box in every case, which is the
 * NEW_DOC general error when it returns false. None of its keys carry params.
 */
public static boolean filterOpenODCEditorErrors(PortletRequest pRequest, DMServiceException exception) {
		   PortletSession pSession = pRequest.getPortletSession();
		   PDMPortletEnvironment ppe = (PDMPortletEnvironment)PDMPortletEnvironment.getEnvironment(pSession);
		   boolean displayGeneralMessage = true;
		   String msgKey = null;
		   Object[] params = null;
	
		  Iterator errorMessages = exception.getErrorMessage().iterator();
		  while(errorMessages.hasNext()){
			   ErrorMessage nextErrorMessage = (ErrorMessage)errorMessages.next();

				if(nextErrorMessage.getMessageCode() != null &&
         					nextErrorMessage.getMessageCode().equals("DM_" + "CONVERT_DOC" + "_no_supported_editor_found") ){
					displayGeneralMessage= false;
                                              
 					msgKey =  "DM_" + "OPEN_ODC_EDITOR" + "_no_supported_editor_found" ;
					break;
				}
				else if(nextErrorMessage.getMessageCode() != null &&
					nextErrorMessage.getMessageCode().equals("DM_DCS" + "_cannot_find_dcs") ){
					displayGeneralMessage= false;
 					msgKey =  "DM_" + "OPEN_ODC_EDITOR" + "_cannot_find_dcs" ;
					break;
				}

				else if(nextErrorMessage.getMessageCode() != null &&
					nextErrorMessage.getMessageCode().equals("0001") ){//No access right 
					displayGeneralMessage= false;
 					msgKey =  DMMessageUtil.getDisplayCode("ACCESS_DENIED",null,"OPEN_ODC_EDITOR");
	               			break;
				 }
				 else if(nextErrorMessage.getMessageCode() != null &&
					nextErrorMessage.getMessageCode().equals("0019") ){//Path not found
					displayGeneralMessage= false;
 					msgKey =  DMMessageUtil.getDisplayCode("PATH_NOT_FOUND",null,"OPEN_ODC_EDITOR");
	               			break;
				 }

		   }// end while errorMessages.hasNext()

			// Falls back to the NEW_DOC general key rather than an OPEN_ODC_EDITOR one. This is
			// the same key filterNewDocErrors uses after calling this method.
			if(displayGeneralMessage)//Display with general error
				msgKey =  "DM_" + "NEW_DOC" + "_general_error";

			if(msgKey != null)//Add it to App Error array
				setupMessageBox(pRequest, msgKey, 1, params, false, ppe);   
			if(displayGeneralMessage)
				return false;
			else 
				return true;

	   }//end of filterOpenODCEditorErrors
	

	/**
	 * Returns true when a specific key was chosen and false when the READ_DOC general error was
	 * used. A box is set up either way.
	 */
	public static boolean filterReadDocErrors(PortletRequest pRequest, DMServiceException exception, String docPath, String folderPath ) {
		   PortletSession pSession = pRequest.getPortletSession();
		   PDMPortletEnvironment ppe = (PDMPortletEnvironment)PDMPortletEnvironment.getEnvironment(pSession);
		   boolean displayGeneralMessage = true;
		   String msgKey = null;
		   Object[] params = null;
	
		  Iterator errorMessages = exception.getErrorMessage().iterator();
		  while(errorMessages.hasNext()){
			   ErrorMessage nextErrorMessage = (ErrorMessage)errorMessages.next();
				if(nextErrorMessage.getMessageCode() != null &&
						nextErrorMessage.getMessageCode().equals("DM_DCS" + "_cannot_find_dcs")){
					displayGeneralMessage= false;
         					// The incoming DCS code is reported under READ_DOC.
         					msgKey =  "DM_" + "READ_DOC" + "_cannot_find_dcs";
					break;
			 	}
				 else if(nextErrorMessage.getMessageCode() != null &&
					nextErrorMessage.getMessageCode().equals("0001") ){//No access right 
					displayGeneralMessage= false;
					msgKey =  DMMessageUtil.getDisplayCode("ACCESS_DENIED",null,"READ_DOC");
					//the errorItemKeys for the message code doesn't have a parameter so I need to 
					//put one in
                                          
	               			params = new Object[] {docPath , folderPath};
	               			break;
				 }
				 else if(nextErrorMessage.getMessageCode() != null &&
					nextErrorMessage.getMessageCode().equals("0019") ){//Path not found
					displayGeneralMessage= false;
					if(nextErrorMessage.getMessageInfo() != null && 
						nextErrorMessage.getMessageInfo().getPath() != null){
						if(nextErrorMessage.getMessageInfo().getPath().equals(docPath))
						{
							msgKey =  DMMessageUtil.getDisplayCode("PATH_NOT_FOUND","ContentItem","READ_DOC");
							params = new Object[] { docPath };
						}
						else
						{
							msgKey =  DMMessageUtil.getDisplayCode("PATH_NOT_FOUND","Folder","READ_DOC");
							params = new Object[] { docPath , folderPath };
						}
					}
					else {
						msgKey =  DMMessageUtil.getDisplayCode("PATH_NOT_FOUND",null,"READ_DOC");
						params = new Object[] { docPath , folderPath };
					}
	               			break;
				 }

		   }// end while errorMessages.hasNext()

			if(displayGeneralMessage)//Display with general error
				msgKey =  "DM_" + "READ_DOC" + "_general_error";

			if(msgKey != null)//Add it to App Error array
				setupMessageBox(pRequest, msgKey, 1, params, false, ppe);   

			// False here means the READ_DOC general error has already been set up.
			if(displayGeneralMessage)
				return false;
			else 
				return true;
	     }//end of filterReadDocErrors
	
/**
 * Three REPLACE_DOC codes are set up again unchanged, without params. Access denied and
 * path-not-found follow the same rules as in filterEditDocErrors, and lock errors are tried before
 * the general error.
 */
public static void filterReplaceDocErrors(PortletRequest pRequest, DMServiceException exception, String docPath, String folderPath ) {
		   PortletSession pSession = pRequest.getPortletSession();
		   PDMPortletEnvironment ppe = (PDMPortletEnvironment)PDMPortletEnvironment.getEnvironment(pSession);
		   boolean displayGeneralMessage = true;
		   String msgKey = null;
		   Object[] params = null;
	
		  Iterator errorMessages = exception.getErrorMessage().iterator();
		  while(errorMessages.hasNext()){
			   ErrorMessage nextErrorMessage = (ErrorMessage)errorMessages.next();
				if(nextErrorMessage.getMessageCode() != null &&
          					nextErrorMessage.getMessageCode().equals("DM_" + "REPLACE_DOC" + "_error_accessing_target_document")){
					displayGeneralMessage= false;
         					msgKey =  "DM_" + "REPLACE_DOC" + "_error_accessing_target_document";
				break;

			  	} 
				else if(nextErrorMessage.getMessageCode() != null &&
          					nextErrorMessage.getMessageCode().equals("DM_" + "REPLACE_DOC" + "_empty_file")){
					displayGeneralMessage= false;
         					msgKey =  "DM_" + "REPLACE_DOC" + "_empty_file";
 				break;

				}
				else if(nextErrorMessage.getMessageCode() != null &&
          					nextErrorMessage.getMessageCode().equals("DM_" + "REPLACE_DOC" + "_different_file_types")){
					displayGeneralMessage= false;
         				// In this method the different-file-types key has no params, while the
         				// save methods pass docPath with it.
         				msgKey =  "DM_" + "REPLACE_DOC" + "_different_file_types";
				break;

				}

				else if(nextErrorMessage.getMessageCode() != null &&
					nextErrorMessage.getMessageCode().equals("0001") ){//No access right 
					displayGeneralMessage= false;
 					msgKey =  DMMessageUtil.getDisplayCode("ACCESS_DENIED",null,"REPLACE_DOC");
					//the errorItemKeys for the message code doesn't have a parameter so I need to 
					//put one in
                                          
	               			params = new Object[] {docPath , folderPath};
	               			break;
				 }
				 else if(nextErrorMessage.getMessageCode() != null &&
					nextErrorMessage.getMessageCode().equals("0019") ){//Path not found
					displayGeneralMessage= false;
					if(nextErrorMessage.getMessageInfo() != null && 
						nextErrorMessage.getMessageInfo().getPath() != null){
						if(nextErrorMessage.getMessageInfo().getPath().equals(docPath))
						{
							msgKey =  DMMessageUtil.getDisplayCode("PATH_NOT_FOUND","ContentItem","REPLACE_DOC");
							params = new Object[] { docPath };
						}
						else
						{
							msgKey =  DMMessageUtil.getDisplayCode("PATH_NOT_FOUND","Folder","REPLACE_DOC");
							params = new Object[] { docPath , folderPath};
						}
					}
					else {
						msgKey =  DMMessageUtil.getDisplayCode("PATH_NOT_FOUND",null,"REPLACE_DOC");
						params = new Object[] { docPath , folderPath };
					}

	               			break;
				 }

		   }// end while errorMessages.hasNext()

			// Same chaining as in filterEditDocErrors. The lock filter always sets up a box, so a
			// false return leaves the lock general error in place before the replace general error
			// is added.
			if(displayGeneralMessage){
				boolean foundLockErrors = filterLockErrors(pRequest, exception, docPath );
				if(foundLockErrors)
					displayGeneralMessage= false;
 			}
			if(displayGeneralMessage)//Display with general error
				msgKey =  "DM_" + "REPLACE_DOC" + "_general_error";

			if(msgKey != null)//Add it to App Error array
				setupMessageBox(pRequest, msgKey, 1, params, false, ppe);   


	     }//end of filterReplaceDocErrors
	
/**
 * Like filterReplaceDocErrors, but it adds a stale-value check and falls back to unlock errors
 * rather than lock errors.
 */
public static void filterReplaceDocSaveErrors(PortletRequest pRequest, DMServiceException exception, String docPath, String folderPath ) {
		   PortletSession pSession = pRequest.getPortletSession();
		   PDMPortletEnvironment ppe = (PDMPortletEnvironment)PDMPortletEnvironment.getEnvironment(pSession);
		   boolean displayGeneralMessage = true;
		   String msgKey = null;
		   Object[] params = null;
	
		  Iterator errorMessages = exception.getErrorMessage().iterator();
		  while(errorMessages.hasNext()){
			   ErrorMessage nextErrorMessage = (ErrorMessage)errorMessages.next();
				if(nextErrorMessage.getMessageCode() != null &&
          				nextErrorMessage.getMessageCode().equals("DM_" + "REPLACE_DOC" + "_different_file_types")){
					displayGeneralMessage= false;
         				// Here the key carries docPath, while filterReplaceDocErrors sets up the
         				// same key without params.
         				msgKey =  "DM_" + "REPLACE_DOC" + "_different_file_types";
                       		 //the errorItemKeys for the message code doesn't have a parameter so I need to 
				//put one in
				params = new Object[] { docPath };

				break;

			  	} 
				else if(nextErrorMessage.getMessageCode() != null &&
					nextErrorMessage.getMessageCode().equals("0023") ){//Document was saved by another user
					displayGeneralMessage= false;
 					// The stale-value key is set up without params.
 					msgKey =  DMMessageUtil.getDisplayCode("STALE_VALUE",null,"REPLACE_DOC_SAVE");
	               			break;
				 }
				 else if(nextErrorMessage.getMessageCode() != null &&
					nextErrorMessage.getMessageCode().equals("0001") ){//No access right 
					displayGeneralMessage= false;
 					msgKey =  DMMessageUtil.getDisplayCode("ACCESS_DENIED",null,"REPLACE_DOC_SAVE");
					//the errorItemKeys for the message code doesn't have a parameter so I need to 
					//put one in
                                          
	               			params = new Object[] { docPath , folderPath };
	               			break;
				 }
				else if(nextErrorMessage.getMessageCode() != null &&
					nextErrorMessage.getMessageCode().equals("0019") ){//Path not found
					displayGeneralMessage= false;
					if(nextErrorMessage.getMessageInfo() != null && 
						nextErrorMessage.getMessageInfo().getPath() != null){
						if(nextErrorMessage.getMessageInfo().getPath().equals(docPath))
						{
							msgKey =  DMMessageUtil.getDisplayCode("PATH_NOT_FOUND","ContentItem","REPLACE_DOC_SAVE");
							params = new Object[] { docPath };
						}
						else
						{
							msgKey =  DMMessageUtil.getDisplayCode("PATH_NOT_FOUND","Folder","REPLACE_DOC_SAVE");
							params = new Object[] { docPath , folderPath};
						}
					}
					else {
						msgKey =  DMMessageUtil.getDisplayCode("PATH_NOT_FOUND",null,"REPLACE_DOC_SAVE");
						params = new Object[] { docPath , folderPath };
					}

	               			break;
				 }

		   }// end while errorMessages.hasNext()

			// The unlock filter sets up a box whatever it finds. A false return means its general
			// error is already set up and the REPLACE_DOC_SAVE general error follows.
			if(displayGeneralMessage){
				boolean foundUnlockErrors = filterUnlockErrors(pRequest, exception, docPath );
				if(foundUnlockErrors)
					displayGeneralMessage= false;
 			}
			if(displayGeneralMessage)//Display with general error
				msgKey =  "DM_" + "REPLACE_DOC_SAVE" + "_general_error";

			if(msgKey != null)//Add it to App Error array
				setupMessageBox(pRequest, msgKey, 1, params, false, ppe);   

	     }//end of filterReplaceDocSaveErrors

/**
 * Draft-saving counterpart of filterReplaceDocSaveErrors, using REPLACE_DOC_SAVE_DRAFT keys and
 * the same unlock fallback.
 */
public static void filterReplaceDocSaveDraftErrors(PortletRequest pRequest, DMServiceException exception, String docPath, String folderPath ) {
		   PortletSession pSession = pRequest.getPortletSession();
		   PDMPortletEnvironment ppe = (PDMPortletEnvironment)PDMPortletEnvironment.getEnvironment(pSession);
		   boolean displayGeneralMessage = true;
		   String msgKey = null;
		   Object[] params = null;
	
		  Iterator errorMessages = exception.getErrorMessage().iterator();
		  while(errorMessages.hasNext()){
			   ErrorMessage nextErrorMessage = (ErrorMessage)errorMessages.next();
				if(nextErrorMessage.getMessageCode() != null &&
          				nextErrorMessage.getMessageCode().equals("DM_" + "REPLACE_DOC" + "_different_file_types")){
					displayGeneralMessage= false;
         				msgKey =  "DM_" + "REPLACE_DOC" + "_different_file_types";
                       		 //the errorItemKeys for the message code doesn't have a parameter so I need to 
				//put one in
				params = new Object[] { docPath };

				break;

			  	} 
				// This is a plain if rather than else if. It behaves the same, because the branch
				// above always breaks.
				if(nextErrorMessage.getMessageCode() != null &&
					nextErrorMessage.getMessageCode().equals("0023") ){//Document was saved by another user
					displayGeneralMessage= false;
 					msgKey =  DMMessageUtil.getDisplayCode("STALE_VALUE",null,"REPLACE_DOC_SAVE_DRAFT");
	               			break;
				 }
				 else if(nextErrorMessage.getMessageCode() != null &&
					nextErrorMessage.getMessageCode().equals("0001") ){//No access right 
					displayGeneralMessage= false;
 					msgKey =  DMMessageUtil.getDisplayCode("ACCESS_DENIED",null,"REPLACE_DOC_SAVE_DRAFT");
					//the errorItemKeys for the message code doesn't have a parameter so I need to 
					//put one in
                                          
	               			params = new Object[] { docPath , folderPath };
	               			break;
				 }
				else if(nextErrorMessage.getMessageCode() != null &&
					nextErrorMessage.getMessageCode().equals("0019") ){//Path not found
					displayGeneralMessage= false;
					if(nextErrorMessage.getMessageInfo() != null && 
						nextErrorMessage.getMessageInfo().getPath() != null){
						if(nextErrorMessage.getMessageInfo().getPath().equals(docPath))
						{
							msgKey =  DMMessageUtil.getDisplayCode("PATH_NOT_FOUND","ContentItem","REPLACE_DOC_SAVE_DRAFT");
							params = new Object[] { docPath };
						}
						else
						{
							msgKey =  DMMessageUtil.getDisplayCode("PATH_NOT_FOUND","Folder","REPLACE_DOC_SAVE_DRAFT");
							params = new Object[] { docPath , folderPath };
						}
					}
					else {
						msgKey =  DMMessageUtil.getDisplayCode("PATH_NOT_FOUND",null,"REPLACE_DOC_SAVE_DRAFT");
						params = new Object[] { docPath , folderPath };
					}

	               			break;
				 }

		   }// end while errorMessages.hasNext()

			// As in filterReplaceDocSaveErrors, a false return from the unlock filter still leaves
			// its general error box in place before the draft general error is added.
			if(displayGeneralMessage){
				boolean foundUnlockErrors = filterUnlockErrors(pRequest, exception, docPath );
				if(foundUnlockErrors)
					displayGeneralMessage= false;
 			}
			if(displayGeneralMessage)//Display with general error
				msgKey =  "DM_" + "REPLACE_DOC_SAVE_DRAFT" + "_general_error";

			if(msgKey != null)//Add it to App Error array
				setupMessageBox(pRequest, msgKey, 1, params, false, ppe);   

	     }//end of filterReplaceDocSaveDraftErrors

/**
 * Also recognises the NEW_DOC template-not-found code, which is set up again unchanged. Stale
 * value has no params, and the other codes follow the usual document rules. Unlock errors are
 * tried before the general error.
 */
public static void filterSaveDocErrors(PortletRequest pRequest, DMServiceException exception, String docPath, String folderPath  ) {
		   PortletSession pSession = pRequest.getPortletSession();
		   PDMPortletEnvironment ppe = (PDMPortletEnvironment)PDMPortletEnvironment.getEnvironment(pSession);
		   boolean displayGeneralMessage = true;
		   String msgKey = null;
		   Object[] params = null;
	
		  Iterator errorMessages = exception.getErrorMessage().iterator();
		  while(errorMessages.hasNext()){
			   ErrorMessage nextErrorMessage = (ErrorMessage)errorMessages.next();
				if(nextErrorMessage.getMessageCode() != null &&
          				nextErrorMessage.getMessageCode().equals("DM_" + "SAVE_DOC" + "_error_getting_file_contents")){
					displayGeneralMessage= false;
         				msgKey =  "DM_" + "SAVE_DOC" + "_error_getting_file_contents";
				break;

			  	} 
				else if(nextErrorMessage.getMessageCode() != null &&
          				nextErrorMessage.getMessageCode().equals("DM_" + "NEW_DOC" + "_template_file_not_found")){
					displayGeneralMessage= false;
         				msgKey =  "DM_" + "NEW_DOC" + "_template_file_not_found";
				break;

			  	} 
				else if(nextErrorMessage.getMessageCode() != null &&
					nextErrorMessage.getMessageCode().equals("0023") ){//Document was saved by another user
					displayGeneralMessage= false;
 					msgKey =  DMMessageUtil.getDisplayCode("STALE_VALUE",null,"SAVE_DOC");
	               			break;
				 }
				 else if(nextErrorMessage.getMessageCode() != null &&
					nextErrorMessage.getMessageCode().equals("0001") ){//No access right 
					displayGeneralMessage= false;
 					msgKey =  DMMessageUtil.getDisplayCode("ACCESS_DENIED",null,"SAVE_DOC");
					//the errorItemKeys for the message code doesn't have a parameter so I need to 
					//put one in
                                          
	               			params = new Object[] { docPath , folderPath };
	               			break;
				 }
				else if(nextErrorMessage.getMessageCode() != null &&
					nextErrorMessage.getMessageCode().equals("0019") ){//Path not found
					displayGeneralMessage= false;
					if(nextErrorMessage.getMessageInfo() != null && 
						nextErrorMessage.getMessageInfo().getPath() != null){
						if(nextErrorMessage.getMessageInfo().getPath().equals(docPath))
						{
							msgKey =  DMMessageUtil.getDisplayCode("PATH_NOT_FOUND","ContentItem","SAVE_DOC");
							params = new Object[] { docPath };
						}
						else
						{
							msgKey =  DMMessageUtil.getDisplayCode("PATH_NOT_FOUND","Folder","SAVE_DOC");
							params = new Object[] { docPath , folderPath};
						}
					}
					else {
						msgKey =  DMMessageUtil.getDisplayCode("PATH_NOT_FOUND",null,"SAVE_DOC");
						params = new Object[] { docPath , folderPath };
					}

	               			break;
				 }

		   }// end while errorMessages.hasNext()

			// The unlock filter posts its own box in every case. This method adds the SAVE_DOC
			// general error only when that filter returned false.
			if(displayGeneralMessage){
				boolean foundUnlockErrors = filterUnlockErrors(pRequest, exception, docPath );
				if(foundUnlockErrors)
					displayGeneralMessage= false;
 			}
			if(displayGeneralMessage)//Display with general error
				msgKey =  "DM_" + "SAVE_DOC" + "_general_error";

			if(msgKey != null)//Add it to App Error array
				setupMessageBox(pRequest, msgKey, 1, params, false, ppe);   

	     }//end of filterSaveDocErrors

/**
 * Same as filterSaveDocErrors with SAVE_DOC_DRAFT keys.
 */
public static void filterSaveDocDraftErrors(PortletRequest pRequest, DMServiceException exception, String docPath, String folderPath  ) {
		   PortletSession pSession = pRequest.getPortletSession();
		   PDMPortletEnvironment ppe = (PDMPortletEnvironment)PDMPortletEnvironment.getEnvironment(pSession);
		   boolean displayGeneralMessage = true;
		   String msgKey = null;
		   Object[] params = null;
	
		  Iterator errorMessages = exception.getErrorMessage().iterator();
		  while(errorMessages.hasNext()){
			   ErrorMessage nextErrorMessage = (ErrorMessage)errorMessages.next();
				if(nextErrorMessage.getMessageCode() != null &&
          					nextErrorMessage.getMessageCode().equals("DM_" + "SAVE_DOC" + "_error_getting_file_contents")){
					displayGeneralMessage= false;
         					msgKey =  "DM_" + "SAVE_DOC" + "_error_getting_file_contents";
					break;

				}
				else if(nextErrorMessage.getMessageCode() != null &&
          				nextErrorMessage.getMessageCode().equals("DM_" + "NEW_DOC" + "_template_file_not_found")){
					displayGeneralMessage= false;
         				msgKey =  "DM_" + "NEW_DOC" + "_template_file_not_found";
					break;

				}
				else if(nextErrorMessage.getMessageCode() != null &&
					nextErrorMessage.getMessageCode().equals("0023") ){//Document was saved by another user
					displayGeneralMessage= false;
 					msgKey =  DMMessageUtil.getDisplayCode("STALE_VALUE",null,"SAVE_DOC_DRAFT");
	               			break;
				 }
				 else if(nextErrorMessage.getMessageCode() != null &&
					nextErrorMessage.getMessageCode().equals("0001") ){//No access right 
					displayGeneralMessage= false;
 					msgKey =  DMMessageUtil.getDisplayCode("ACCESS_DENIED",null,"SAVE_DOC_DRAFT");
					//the errorItemKeys for the message code doesn't have a parameter so I need to 
					//put one in
                                          
	               			params = new Object[] { docPath , folderPath };
	               			break;
				 }
				else if(nextErrorMessage.getMessageCode() != null &&
					nextErrorMessage.getMessageCode().equals("0019") ){//Path not found
					displayGeneralMessage= false;
					if(nextErrorMessage.getMessageInfo() != null && 
						nextErrorMessage.getMessageInfo().getPath() != null){
						if(nextErrorMessage.getMessageInfo().getPath().equals(docPath))
						{
							msgKey =  DMMessageUtil.getDisplayCode("PATH_NOT_FOUND","ContentItem","SAVE_DOC_DRAFT");
							params = new Object[] { docPath };
						}
						else
						{
							msgKey =  DMMessageUtil.getDisplayCode("PATH_NOT_FOUND","Folder","SAVE_DOC_DRAFT");
							params = new Object[] { docPath , folderPath };
						}
					}
					else {
						msgKey =  DMMessageUtil.getDisplayCode("PATH_NOT_FOUND",null,"SAVE_DOC_DRAFT");
						params = new Object[] { docPath , folderPath };
					}

	               			break;
				 }

		   }// end while errorMessages.hasNext()

			// The unlock filter posts its own box in every case. The SAVE_DOC_DRAFT general error
			// is added only after a false return.
			if(displayGeneralMessage){
				boolean foundUnlockErrors = filterUnlockErrors(pRequest, exception, docPath );
				if(foundUnlockErrors)
					displayGeneralMessage= false;
 			}
			if(displayGeneralMessage)//Display with general error
				msgKey =  "DM_" + "SAVE_DOC_DRAFT" + "_general_error";

			if(msgKey != null)//Add it to App Error array
				setupMessageBox(pRequest, msgKey, 1, params, false, ppe);   

	     }//end of filterSaveDocDraftErrors

/**
 * Access denied and path-not-found both carry folderPath. Anything else gets the EXPAND_NODE
 * general error without params.
 */
public static void filterExpandNodeErrors(PortletRequest pRequest, DMServiceException exception, String	folderPath  ) {
		   PortletSession pSession = pRequest.getPortletSession();
		   PDMPortletEnvironment ppe = (PDMPortletEnvironment)PDMPortletEnvironment.getEnvironment(pSession);
		   boolean displayGeneralMessage = true;
		   String msgKey = null;
		   Object[] params = null;

		  Iterator errorMessages = exception.getErrorMessage().iterator();
		  while(errorMessages.hasNext()){
			   ErrorMessage nextErrorMessage = (ErrorMessage)errorMessages.next();
				if(nextErrorMessage.getMessageCode() != null &&
					nextErrorMessage.getMessageCode().equals("0001") ){//No access right 
					displayGeneralMessage= false;
 					msgKey =  DMMessageUtil.getDisplayCode("ACCESS_DENIED",null,"EXPAND_NODE");
					//the errorItemKeys for the message code doesn't have a parameter so I need to 
					//put one in
                                          
	               			params = new Object[] {folderPath  };
	               			break;
				 }
				else if(nextErrorMessage.getMessageCode() != null &&
					nextErrorMessage.getMessageCode().equals("0019") ){//Path not found
					displayGeneralMessage= false;
					 msgKey =  DMMessageUtil.getDisplayCode("PATH_NOT_FOUND",null,"EXPAND_NODE");
					//the errorItemKeys for the message code doesn't have a parameter so I need to 
					//put one in
                                          
	               			params = new Object[] { folderPath  };
	               			break;
				 }

		   }// end while errorMessages.hasNext()


			if(displayGeneralMessage)//Display with general error
				msgKey =  "DM_" + "EXPAND_NODE" + "_general_error";

			if(msgKey != null)//Add it to App Error array
				setupMessageBox(pRequest, msgKey, 1, params, false, ppe);   
	     }//end of filterExpandNodeErrors

/**
 * Recognises the DCS code, reported under CONVERT_DOC, along with three CONVERT_DOC codes, all
 * without params. Item exists and access denied carry docPath only, and stale value has none.
 * Add-version errors are tried before the general error.
 */
public static void filterConvertDocErrors(PortletRequest pRequest, DMServiceException exception, String docPath, String folderPath, String versionName  ) {
		   PortletSession pSession = pRequest.getPortletSession();
		   PDMPortletEnvironment ppe = (PDMPortletEnvironment)PDMPortletEnvironment.getEnvironment(pSession);
		   boolean displayGeneralMessage = true;
		   String msgKey = null;
		   Object[] params = null;

		  Iterator errorMessages = exception.getErrorMessage().iterator();
		  while(errorMessages.hasNext()){
			   ErrorMessage nextErrorMessage = (ErrorMessage)errorMessages.next();
				if(nextErrorMessage.getMessageCode() != null &&
          				nextErrorMessage.getMessageCode().equals("DM_" + "DCS" + "_cannot_find_dcs")){
					displayGeneralMessage= false;
         				msgKey =  "DM_" + "CONVERT_DOC" + "_cannot_find_dcs";
				break;

			  	} 
				else if(nextErrorMessage.getMessageCode() != null &&
          				nextErrorMessage.getMessageCode().equals("DM_" + "CONVERT_DOC" + "_converted_file_not_found")){
					displayGeneralMessage= false;
         				msgKey =  "DM_" + "CONVERT_DOC" + "_converted_file_not_found";
				break;

			  	} 
				else if(nextErrorMessage.getMessageCode() != null &&
          				nextErrorMessage.getMessageCode().equals("DM_" + "CONVERT_DOC" + "_converted_file_empty")){
					displayGeneralMessage= false;
         				msgKey =  "DM_" + "CONVERT_DOC" + "_converted_file_empty";
				break;

			  	} 
				else if(nextErrorMessage.getMessageCode() != null &&
          				nextErrorMessage.getMessageCode().equals("DM_" + "CONVERT_DOC" + "_no_conversion_types_found")){
					displayGeneralMessage= false;
         				msgKey =  "DM_" + "CONVERT_DOC" + "_no_conversion_types_found";
				break;

			  	} 
				else if(nextErrorMessage.getMessageCode() != null &&
					nextErrorMessage.getMessageCode().equals("0008") ){//Document exists
					displayGeneralMessage= false;
					 msgKey =  DMMessageUtil.getDisplayCode("ITEM_EXISTS",null,"CONVERT_DOC");
					//the errorItemKeys for the message code doesn't have a parameter so I need to 
					//put one in
                                          
	               			params = new Object[] {docPath  };
	               			break;
				 } 
				else if(nextErrorMessage.getMessageCode() != null &&
					nextErrorMessage.getMessageCode().equals("0023") ){//Document was saved by another user
					displayGeneralMessage= false;
 					msgKey =  DMMessageUtil.getDisplayCode("STALE_VALUE",null,"CONVERT_DOC");
	               			break;
				 }
				 else if(nextErrorMessage.getMessageCode() != null &&
					nextErrorMessage.getMessageCode().equals("0001") ){//No access right 
					displayGeneralMessage= false;
 					msgKey =  DMMessageUtil.getDisplayCode("ACCESS_DENIED",null,"CONVERT_DOC");
					//the errorItemKeys for the message code doesn't have a parameter so I need to 
					//put one in
                                          
	               			params = new Object[] {docPath  };
	               			break;
				 } 
				else if(nextErrorMessage.getMessageCode() != null &&
					nextErrorMessage.getMessageCode().equals("0019") ){//Path not found
					displayGeneralMessage= false;
					if(nextErrorMessage.getMessageInfo() != null && 
						nextErrorMessage.getMessageInfo().getPath() != null){
						if(nextErrorMessage.getMessageInfo().getPath().equals(docPath))
						{
							msgKey =  DMMessageUtil.getDisplayCode("PATH_NOT_FOUND","ContentItem","CONVERT_DOC");
							params = new Object[] { docPath };
						}
						else
						{
							msgKey =  DMMessageUtil.getDisplayCode("PATH_NOT_FOUND","Folder","CONVERT_DOC");
							params = new Object[] { docPath , folderPath};
						}
					}
					else {
						msgKey =  DMMessageUtil.getDisplayCode("PATH_NOT_FOUND",null,"CONVERT_DOC");
						params = new Object[] { docPath , folderPath };
					}

	               			break;
				 }

		   }// end while errorMessages.hasNext()

			if(displayGeneralMessage){
				// Runs only when nothing above matched. versionName is passed through getMessage
				// with the request locale, and the result becomes the version label argument.
				// filterAddVersionErrors posts its own box, which is the ADD_VERSION general error
				// when it returns false, and then the CONVERT_DOC general error follows as well.
				boolean foundAddVersionErrors = filterAddVersionErrors(pRequest, exception, docPath, ResourceHandler.getMessage(pRequest.getLocale(), versionName, ppe) );
				if(foundAddVersionErrors)
					displayGeneralMessage= false;
 			}
			if(displayGeneralMessage)//Display with general error
				msgKey =  "DM_" + "CONVERT_DOC" + "_general_error";

			if(msgKey != null)//Add it to App Error array
				setupMessageBox(pRequest, msgKey, 1, params, false, ppe);   
	     }//end of filterConvertDocErrors

	     /**
	      * The exception is not inspected, so the SORT general error is set up for any failure.
	      */
	     public static void filterSortErrors(PortletRequest pRequest, DMServiceException exception  ) {
		   PortletSession pSession = pRequest.getPortletSession();
		   PDMPortletEnvironment ppe = (PDMPortletEnvironment)PDMPortletEnvironment.getEnvironment(pSession);
		   boolean displayGeneralMessage = true;
		   String msgKey = null;
		   Object[] params = null;

			if(displayGeneralMessage)//Display with general error
				msgKey =  "DM_" + "SORT" + "_general_error";

			if(msgKey != null)//Add it to App Error array
				setupMessageBox(pRequest, msgKey, 1, params, false, ppe);   
	      }//end of filterSortErrors


	     /**
	      * The exception is not inspected, so the FOLDER_LIST general error is set up for any
	      * failure.
	      */
	     public static void filterFolderListErrors(PortletRequest pRequest, DMServiceException exception  ) {
		   PortletSession pSession = pRequest.getPortletSession();
		   PDMPortletEnvironment ppe = (PDMPortletEnvironment)PDMPortletEnvironment.getEnvironment(pSession);
		   boolean displayGeneralMessage = true;
		   String msgKey = null;
		   Object[] params = null;

			if(displayGeneralMessage)//Display with general error
				msgKey =  "DM_" + "FOLDER_LIST" + "_general_error";

			if(msgKey != null)//Add it to App Error array
				setupMessageBox(pRequest, msgKey, 1, params, false, ppe);   
	     }//end of filterFolderListErrors


		/**
		 * The exception is not inspected, and only isTreeShown decides between the hide and show
		 * keys.
		 */
		public static void filterToggleTreeErrors(PortletRequest pRequest, DMServiceException exception, String isTreeShown  ) {
		   PortletSession pSession = pRequest.getPortletSession();
		   PDMPortletEnvironment ppe = (PDMPortletEnvironment)PDMPortletEnvironment.getEnvironment(pSession);
		   boolean displayGeneralMessage = true;
		   String msgKey = null;
		   Object[] params = null;

			if(displayGeneralMessage){//Display with general error
			 	// isTreeShown must be non-null. Any value other than exactly "false", including
			 	// "False", gives "DM_show_TOGGLE_TREE_general_error", while "false" gives
			 	// "DM_hide_TOGGLE_TREE_general_error".
			 	if(isTreeShown.equals("false"))//"false" means the failed operation was hiding the tree
					msgKey =  "DM_" + "hide_" + "TOGGLE_TREE" + "_general_error";
	             		else
	            				msgKey =  "DM_" + "show_" + "TOGGLE_TREE" + "_general_error";
			}

			if(msgKey != null)//Add it to App Error array
				setupMessageBox(pRequest, msgKey, 1, params, false, ppe);   
	     }//end of filterToggleTreeErrors


	     /**
	      * Matches by message code only. Every specific key carries queryfolderPath. When nothing
	      * matches, a non-empty queryfolderPath selects the SAVE_QUERY general error with path.
	      */
	     public static void filterSaveQueryFolderErrors(PortletRequest pRequest, DMServiceException exception,String queryfolderPath  ) {
		   PortletSession pSession = pRequest.getPortletSession();
		   PDMPortletEnvironment ppe = (PDMPortletEnvironment)PDMPortletEnvironment.getEnvironment(pSession);
		   boolean displayGeneralMessage = true;
		   String msgKey = null;
		   Object[] params = null;

		  Iterator errorMessages = exception.getErrorMessage().iterator();
			while(errorMessages.hasNext()){//Error codes may vary
				ErrorMessage nextErrorMessage = (ErrorMessage)errorMessages.next();
				if(nextErrorMessage.getMessageCode() != null &&
					nextErrorMessage.getMessageCode().equals("DM_" + "SAVE_QUERY" + "_invalid_folder_name")){
					displayGeneralMessage= false;
        				msgKey =  "DM_" + "SAVE_QUERY" + "_invalid_folder_name";
                       		 //the errorItemKeys for the message code doesn't have a parameter so I need to 
				//put one in
				params = new Object[] { queryfolderPath };
				break;
		   	}
                   else if(nextErrorMessage.getMessageCode() != null &&
					nextErrorMessage.getMessageCode().equals("0001") ){//No access right to save
					displayGeneralMessage= false;
                                          
					msgKey =  DMMessageUtil.getDisplayCode("ACCESS_DENIED",null,"SAVE_QUERY");
					//the errorItemKeys for the message code doesn't have a parameter so I need to 
					//put one in
                                          
	               			params = new Object[] { queryfolderPath };
	               			break;
				 }
				 else if(nextErrorMessage.getMessageCode() != null &&
					nextErrorMessage.getMessageCode().equals("0023") ){//Query folder was modified by another user
					displayGeneralMessage= false;
                                          
					msgKey = DMMessageUtil.getDisplayCode("STALE_VALUE",null,"SAVE_QUERY");
					//the errorItemKeys for the message code doesn't have a parameter so I need to 
					//put one in
                                          
	               			params = new Object[] { queryfolderPath };
	               			break;
				 }
				else if(nextErrorMessage.getMessageCode() != null &&
					nextErrorMessage.getMessageCode().equals("0019") ){//Path not found
					displayGeneralMessage= false;
					msgKey =  DMMessageUtil.getDisplayCode("PATH_NOT_FOUND",null,"SAVE_QUERY");

					//the errorItemKeys for the message code doesn't have a parameter so I need to 
					//put one in
					params = new Object[] { queryfolderPath };
	               			break;
				 }
		   	   }// end while errorMessages.hasNext()

			// Null is tested before equals. Only a null or empty queryfolderPath reaches the plain
			// general key below.
			if(displayGeneralMessage &&
				queryfolderPath != null &&
				!queryfolderPath.equals("") ){

			   displayGeneralMessage= false;
                                          
                           msgKey =  "DM_" + "SAVE_QUERY" + "_general_error_with_path";
                           params = new Object[] { queryfolderPath };
			}

			if(displayGeneralMessage)//Display with general error
				msgKey =  "DM_" + "SAVE_QUERY" + "_general_error";

			if(msgKey != null)//Add it to App Error array
				setupMessageBox(pRequest, msgKey, 1, params, false, ppe);   
			
	     }//end of filterSaveQueryFolderErrors

            /**
             * Only item exists is recognised, reported under NEW_VIEW keys with queryfolderPath.
             * The general fallback carries no params and does not depend on the path.
             */
            public static void filterSaveNewQueryFolderErrors(PortletRequest pRequest, DMServiceException exception,String queryfolderPath  ) {
		   PortletSession pSession = pRequest.getPortletSession();
		   PDMPortletEnvironment ppe = (PDMPortletEnvironment)PDMPortletEnvironment.getEnvironment(pSession);
		   boolean displayGeneralMessage = true;
		   String msgKey = null;
		   Object[] params = null;

		  Iterator errorMessages = exception.getErrorMessage().iterator();
			while(errorMessages.hasNext()){//Error codes may vary
				ErrorMessage nextErrorMessage = (ErrorMessage)errorMessages.next();
                      // The code is matched from any operation, because the operation code is not
                      // checked.
                      if(nextErrorMessage.getMessageCode() != null &&
			nextErrorMessage.getMessageCode().equals("0008") ){//Item exists
				displayGeneralMessage= false;
				msgKey = DMMessageUtil.getDisplayCode("ITEM_EXISTS",null,"NEW_VIEW");
				//the errorItemKeys for the message code doesn't have a parameter so I need to 
					//put one in
                                          
	                       params = new Object[] { queryfolderPath };
	               	break;
                      }
		   }// end while errorMessages.hasNext()

		if(displayGeneralMessage)//Display with general error
			msgKey =  "DM_" + "NEW_VIEW" + "_general_error";

		if(msgKey != null)//Add it to App Error array
			setupMessageBox(pRequest, msgKey, 1, params, false, ppe);   
			
	     }//  filterSaveNewQueryFolderErrors

/**
 * A message code of "No_search_results" is set up unchanged as the key, with no DM_ prefix and no
 * params.
 */
public static void filterViewSearchResultsErrors(PortletRequest pRequest, DMServiceException exception ) {
		   PortletSession pSession = pRequest.getPortletSession();
		   PDMPortletEnvironment ppe = (PDMPortletEnvironment)PDMPortletEnvironment.getEnvironment(pSession);
		   boolean displayGeneralMessage = true;
		   String msgKey = null;
		   Object[] params = null;

		  Iterator errorMessages = exception.getErrorMessage().iterator();
			while(errorMessages.hasNext()){//Error codes may vary
				ErrorMessage nextErrorMessage = (ErrorMessage)errorMessages.next();
				if(nextErrorMessage.getMessageCode() != null &&
					nextErrorMessage.getMessageCode().equals("No_search_results")){
	            			displayGeneralMessage= false;
        					// This is the only key in this class without the DM_ prefix, and its
        					// text must match the message code exactly.
        					msgKey =  "No_search_results";
		  			
					break;
		   		}

		   	}// end while errorMessages.hasNext()

			if(displayGeneralMessage)//Display with general error
				msgKey =  "DM_" + "VIEW_SEARCH_RESULTS" + "_general_error";

			if(msgKey != null)//Add it to App Error array
				setupMessageBox(pRequest, msgKey, 1, params, false, ppe);   
	     }//end of filterViewSearchResultsErrors


       /**
        * The exception is not inspected, so the VIEW_ALL_DOCS general error is set up for any
        * failure.
        */
       public static void filterViewAllDocsErrors(PortletRequest pRequest, DMServiceException exception ) {
		   PortletSession pSession = pRequest.getPortletSession();
		   PDMPortletEnvironment ppe = (PDMPortletEnvironment)PDMPortletEnvironment.getEnvironment(pSession);
		   boolean displayGeneralMessage = true;
		   String msgKey = null;
		   Object[] params = null;


			if(displayGeneralMessage)//Display with general error
				msgKey =  "DM_" + "VIEW_ALL_DOCS" + "_general_error";

			if(msgKey != null)//Add it to App Error array
				setupMessageBox(pRequest, msgKey, 1, params, false, ppe);   
	     }//end of filterViewAllDocsErrors


       /**
        * The exception is not inspected, so the VIEW_LOCKED_DOCS general error is set up for any
        * failure.
        */
       public static void filterViewLockedDocsErrors(PortletRequest pRequest, DMServiceException exception ) {
		   PortletSession pSession = pRequest.getPortletSession();
		   PDMPortletEnvironment ppe = (PDMPortletEnvironment)PDMPortletEnvironment.getEnvironment(pSession);
		   boolean displayGeneralMessage = true;
		   String msgKey = null;
		   Object[] params = null;


			if(displayGeneralMessage)//Display with general error
				msgKey =  "DM_" + "VIEW_LOCKED_DOCS" + "_general_error";

			if(msgKey != null)//Add it to App Error array
				setupMessageBox(pRequest, msgKey, 1, params, false, ppe);   
	     }//end of filterViewLockedDocsErrors

       /**
        * The exception is not inspected, so the VIEW_DRAFT_DOCS general error is set up for any
        * failure.
        */
       public static void filterViewDraftDocsErrors(PortletRequest pRequest, DMServiceException exception ) {
		   PortletSession pSession = pRequest.getPortletSession();
		   PDMPortletEnvironment ppe = (PDMPortletEnvironment)PDMPortletEnvironment.getEnvironment(pSession);
		   boolean displayGeneralMessage = true;
		   String msgKey = null;
		   Object[] params = null;


			if(displayGeneralMessage)//Display with general error
				msgKey =  "DM_" + "VIEW_DRAFT_DOCS" + "_general_error";

			if(msgKey != null)//Add it to App Error array
				setupMessageBox(pRequest, msgKey, 1, params, false, ppe);   
	     }//end of filterViewDraftDocsErrors

}
