/*
 * Registers content libraries as sources in the portal search center under a category with ID
 * "PDM", and removes them again. Registration finds or creates that category, with localized
 * titles, and finds or creates a source keyed by the category, the search adapter JNDI name and
 * the library GUID. It then writes special parameters onto the source: per-portlet-entity details
 * under a "portletInfo_" key, portal server details, and the library path and name. Before a new
 * source is created, the current portlet entity's key is stripped from the category's other
 * sources. Removal deletes the source and then deletes the category once no sources remain in it.
 */
package com.ibm.wps.pdm.util;

import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.icm.log.Log.TraceTypes;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.navigation.IdentifiableNavigationNode;
import com.ibm.portal.navigation.NavigationModel;
import com.ibm.portal.serialize.DeserializerFactory;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.portal.serialize.SerializerFactory;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.SearchCategoryDescriptor;
import com.ibm.wps.datastore.SearchCategoryDescriptorHome;
import com.ibm.wps.datastore.SearchSourceDescriptor;
import com.ibm.wps.datastore.SearchSourceDescriptorHome;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.pdm.PDMPortletEnvironment;
import com.ibm.wps.pdm.ResourceHandler;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.legacy.core.PortletUtils;
import com.ibm.wps.services.serialize.SerializationMgr;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * Has only static members and no instance state; the two public entry points that change the
 * datastore are static synchronized, so they run one at a time per class loader.
 */
public class SearchCenterRegistrationUtil
{
  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
  "(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted " +
  "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with " +
  "IBM Corp.";

  /**
   * Special-parameter keys for library name, path and server info; anything reading these values
   * from a source must use the same key strings.
   */
  private static final String LIB_NAME = "contentLibraryName";
  private static final String LIB_PATH = "contentLibraryPath";
  private static final String SERVER_INFO = "serverInfo";
  /**
   * Identifies the search adapter as a source; register and remove both pass this same constant,
   * so they address the same source for a given GUID.
   */
  private static final String PDMA_JNDI_NAME = "ejb/com/ibm/wps/pdm/search/adapter/service/PDMSearchAdapterServiceHome";
  
  private final static Log log = LogFactory.getLog( SearchCenterRegistrationUtil.class );

  /**
   * Connects with the Search Center to register this library as a source
   * @param libGuid
   * @param libPath
   * @param libName
   * @param pRequest
   * @param ppe
   */
  public static synchronized void registerLibraryWithSearchCenter(String libGuid, String libPath,
																  String libName, PortletRequest pRequest,
																  PDMPortletEnvironment ppe)
  {
  	// Entry tracing is guarded so the concatenated messages are built only when entry/exit tracing
  	// is on.
  	if ( log.isEntryExitEnabled() )
  	{
      log.trace( "registerLibraryWithSearchCenter", TraceTypes.TRACE_TYPE_ENTRY, "libGuid = " + libGuid );
      log.trace( "registerLibraryWithSearchCenter", TraceTypes.TRACE_TYPE_ENTRY, "libPath = " + libPath );
      log.trace( "registerLibraryWithSearchCenter", TraceTypes.TRACE_TYPE_ENTRY, "libName = " + libName );
    }
    try
  	{
      
      // All category lookups and creation go through this home object.
      SearchCategoryDescriptorHome catHome = (SearchCategoryDescriptorHome) ResourceHomeFactory.getResourceHome(SearchCategoryDescriptorHome.class, null);
      
  	  SearchCategoryDescriptor category = null;
  	  // The existence check comes first so that a missing category is created here, not looked up.
  	  boolean pdmCatExists = catHome.existsCategory("PDM");
    
  	  if(pdmCatExists) {
        
  	    category = catHome.findByCategoryID("PDM");
        if ( log.isDebugEnabled() )
          log.trace( "registerLibraryWithSearchCenter", TraceTypes.TRACE_TYPE_DEBUG, "PDM category exists -> "  + category );        
        
  	  }
  	  else {
        
        if ( log.isDebugEnabled() )
          log.trace( "registerLibraryWithSearchCenter", TraceTypes.TRACE_TYPE_DEBUG, "PDM category does not exist so create it" ); 
  	    // A new category gets a title and description for each listed locale before store() writes
  	    // it; an existing category is used as found and is not re-localized.
  	    category = catHome.create("PDM");
        category = setCategoryInfoPerLocale(category, ppe);
        category.store();
        
  	  }
  	  
  	  // category can be null here only if findByCategoryID returned null for a category reported
  	  // as existing.
  	  if ( category != null )
  	  {
  	    
  	    SearchSourceDescriptorHome searchHome = (SearchSourceDescriptorHome) ResourceHomeFactory.getResourceHome(SearchSourceDescriptorHome.class, null);
  	    
  	    //check if a search source already exists for the library
  	    SearchSourceDescriptor searchSrc = null;
  	    // A source is looked up by the triple of category, adapter JNDI name and library GUID,
  	    // which is also the triple used to create it below.
  	    boolean isRegistered = searchHome.existCategorySourceAndGUID(category, PDMA_JNDI_NAME, libGuid);
  	    
  	    if(isRegistered) {
          
  	      searchSrc = searchHome.findByCategorySourceAndGUID(category, PDMA_JNDI_NAME, libGuid);
  	      
  	      if ( log.isDebugEnabled() )
  	        log.trace( "registerLibraryWithSearchCenter", TraceTypes.TRACE_TYPE_DEBUG, "SearchSource already registered -> " + searchSrc );  	      
  	    }
  	    else {
          //handle registration on a per portlet basis
          List searchList = searchHome.findByCategory(category);
          // Runs only when this library has no source yet. It removes the current portlet entity's
          // key from every source in the category and deletes any source that held no other
          // portlet key. Example: source A holds portletInfo_X and portletInfo_Y, and portlet X
          // now registers library B; A keeps only portletInfo_Y. If A held only portletInfo_X, A
          // is deleted.
          checkForDuplicateRegistration(searchList, pRequest);
          
          if ( log.isDebugEnabled() )
  	        log.trace( "registerLibraryWithSearchCenter", TraceTypes.TRACE_TYPE_DEBUG, "SearchSource is not registered so register it" );  	         
          
          // Creation uses the same triple as the lookup, so the next call for this GUID takes the
          // isRegistered branch.
          searchSrc = searchHome.create(category, PDMA_JNDI_NAME, libGuid);
          
          if(searchSrc != null) {
            
          	// The library GUID is parsed as a serialized ObjectID; convertToObjectID yields null
          	// if parsing throws.
          	searchSrc.setSecurityReferenceID(convertToObjectID(libGuid));
          }
        }
        
        // Existing and new sources both get the updates below. Portlet info is added only when
        // this entity's key is absent, but server info, path and name are overwritten on every
        // call.
        if ( searchSrc != null ) {
          
          //now add/update this source with current portlet info
          addLibraryPortletInfo(searchSrc, libGuid, pRequest);
          
          //add portal server info
          addPortalInfo(searchSrc, pRequest);
          
          //add library path and name
          searchSrc.setSpecialParameter(LIB_PATH, libPath);
          // These plain keys do not start with "portletInfo_", so checkForDuplicateRegistration
          // ignores them when counting portlet registrations.
          searchSrc.setSpecialParameter(LIB_NAME, libName);
          
          // store() runs after all setters, so one call writes the portlet info, server info, path
          // and name together.
          searchSrc.store();
        }
  	  }
  	}
  	catch(DataBackendException dbe)
  	{
      
      // Failures are printed and not rethrown, so the caller returns normally and gets no signal
      // that registration failed.
      dbe.printStackTrace();
  	}
  	catch(ConcurrentModificationException cme)
  	{
      
      cme.printStackTrace();
  	}
    
    if ( log.isEntryExitEnabled() )
      log.trace( "registerLibraryWithSearchCenter", TraceTypes.TRACE_TYPE_EXIT, "" );    
  	
  }

  /**
   * Find out whether or not this portlet here has multiple registrations
   * of the library and remove this portlet's registration if found to have 
   * another registration.  Otherwise, if found to have only one registration 
   * for this portlet id, then remove the source from the datastore.
   * @param sList
   * @param pRequest
   */
  public static void checkForDuplicateRegistration(List sList, PortletRequest pRequest)
  {
    if ( log.isEntryExitEnabled() )
      log.trace( "checkForDuplicateRegistration", TraceTypes.TRACE_TYPE_ENTRY, "" );
    
    try
  	{
      // An empty list skips all work; the portlet OID is not even resolved.
      if(!sList.isEmpty() && sList.size() > 0) {
        
        ObjectID portletEntityOID = getPortletOID(pRequest);
        // The key must be built exactly as in addLibraryPortletInfo, or no match is found. With a
        // null entity OID it is the bare prefix "portletInfo_".
        String pInfoKey = "portletInfo_";
        if( portletEntityOID != null ) {
          pInfoKey = pInfoKey + convertObjectIDToString(portletEntityOID);
        }
        
        if ( log.isDebugEnabled() ) {
          log.trace( "checkForDuplicateRegistration", TraceTypes.TRACE_TYPE_DEBUG, "pInfoKey = " + pInfoKey );
          log.trace( "checkForDuplicateRegistration", TraceTypes.TRACE_TYPE_DEBUG, "SearchSource list size is " + sList.size() );
        }
        
        // Each source is scanned on its own; one source may be deleted and another only trimmed in
        // the same pass.
        for(int i = 0; i < sList.size(); i++) {
          
          SearchSourceDescriptor loopSearchSrc = (SearchSourceDescriptor)sList.get(i);
          
          //get portletInfo stored with this src
          Collection nameColl = loopSearchSrc.getSpecialParameterNames();
          Iterator collIter = nameColl.iterator();
          ArrayList keyList = new ArrayList();
  		    
  		    while ( collIter.hasNext() )
  		    {
  		      String keyName = (String)collIter.next();
  		      
  		      // Only per-portlet keys count; serverInfo and the library path and name keys never
  		      // affect the decision.
  		      if(keyName.startsWith("portletInfo_")) {
  		        keyList.add(keyName);
  		      }
  		    }
          
  		    if(!keyList.isEmpty() && keyList.size() > 0) {
            
  		      if ( log.isDebugEnabled() )
  		        log.trace( "checkForDuplicateRegistration", TraceTypes.TRACE_TYPE_DEBUG, "keyList size = " + keyList.size() );
  		      
  		      // If this portlet's key is the only portlet key, the whole source is deleted. If
  		      // other portlet keys exist, only this portlet's entry is removed, as in the next
  		      // branch. Sources without this key are left untouched.
  		      if(keyList.size() == 1 && keyList.contains(pInfoKey)) {
              //wipe out this src
                loopSearchSrc.delete();
                
                if ( log.isDebugEnabled() )
                  log.trace( "checkForDuplicateRegistration", TraceTypes.TRACE_TYPE_DEBUG, "Only register one per portlet, removed SearchSource from datastore" );                
  		      }
  		      else if ( keyList.contains(pInfoKey) ) {
              //remove portlet specific info
  		        loopSearchSrc.removeSpecialParameter(pInfoKey);
              keyList.remove(pInfoKey);
              
              if ( log.isDebugEnabled() )
                log.trace( "checkForDuplicateRegistration", TraceTypes.TRACE_TYPE_DEBUG, "Removed portlet info (also registered with other portlet info)" );

            }
          }
        }
      }
  	}
  	catch(DataBackendException dbe)
  	{      
      // As in registration, errors are only printed, so a failed cleanup still lets the caller go
      // on to create the new source.
      dbe.printStackTrace();
  	}
  	catch(ConcurrentModificationException cme)
  	{      
      cme.printStackTrace();
  	}
    
    if ( log.isEntryExitEnabled() )
      log.trace( "checkForDuplicateRegistration", TraceTypes.TRACE_TYPE_EXIT, "" );
  }
  
  /**
   * Connects with the Search Center to remove this library as a source
   * @param libGuid
   */
  public static synchronized void removeLibraryFromSearchCenter(String libGuid)
  {
  	if ( log.isEntryExitEnabled() )
      log.trace( "removeLibraryFromSearchCenter", TraceTypes.TRACE_TYPE_ENTRY, "libGuid = " + libGuid );
    
    try
  	{      
      SearchCategoryDescriptorHome catHome = (SearchCategoryDescriptorHome) ResourceHomeFactory.getResourceHome(SearchCategoryDescriptorHome.class, null);
      
  	  SearchCategoryDescriptor category = null;
  	  // Unlike registration, a missing category is not created; the method then does nothing.
  	  boolean pdmCatExists = catHome.existsCategory("PDM");
      
  	  if(pdmCatExists) {        
  	    category = catHome.findByCategoryID("PDM");
        
        if ( log.isDebugEnabled() )
          log.trace( "removeLibraryFromSearchCenter", TraceTypes.TRACE_TYPE_DEBUG, "PDM category exists -> "  + category );
        
  	  }
      
      if ( category != null )
  	  {
        
  	    SearchSourceDescriptorHome searchHome = (SearchSourceDescriptorHome) ResourceHomeFactory.getResourceHome(SearchSourceDescriptorHome.class, null);
  	    
  	    //check if a search source already exists for libGuid
  	    SearchSourceDescriptor searchSrc = null;
  	    // Uses the same category, JNDI name and GUID triple that registration created the source
  	    // with.
  	    boolean isRegistered = searchHome.existCategorySourceAndGUID(category, PDMA_JNDI_NAME, libGuid);
  	    
  	    if(isRegistered) {
          
  	      searchSrc = searchHome.findByCategorySourceAndGUID(category, PDMA_JNDI_NAME, libGuid);
          
  	      if( searchSrc != null) {
            
  	        //delete this src
  		      searchSrc.delete();
            
  		      if ( log.isDebugEnabled() )
  	          log.trace( "removeLibraryFromSearchCenter", TraceTypes.TRACE_TYPE_DEBUG, "SearchSource deleted" );          
          }
  	      
  	      // The category is re-queried after the delete, and it is checked only when this GUID was
  	      // registered. Example: the category holds one source for GUID G; removing G leaves an
  	      // empty list, so the category is deleted too.
  	      List srcList = searchHome.findByCategory(category);
          
          if ( log.isDebugEnabled() )
            log.trace( "removeLibraryFromSearchCenter", TraceTypes.TRACE_TYPE_DEBUG, "srcList size = " + srcList.size() );          
  	      
          //delete category if now there are no searchSrcs associated with it
          if(srcList.isEmpty() || srcList.size() == 0) {
            
  		      // Deleting the category means the next registration goes down the create path and
  		      // re-adds all locale titles.
  		      category.delete();
            
  		      if ( log.isDebugEnabled() )
  	          log.trace( "removeLibraryFromSearchCenter", TraceTypes.TRACE_TYPE_DEBUG, "Category " + category.getCategoryID() + " deleted" );
          }
  	    }
  	  }
  	}
  	catch(DataBackendException dbe)
  	{      
      // Errors are printed and swallowed, so the caller cannot tell whether the source or the
      // category was removed.
      dbe.printStackTrace();
  	}
  	catch(ConcurrentModificationException cme)
  	{      
      cme.printStackTrace();
  	}
  	
    if ( log.isEntryExitEnabled() )
      log.trace( "removeLibraryFromSearchCenter", TraceTypes.TRACE_TYPE_EXIT, "exit" );    
  }
  
  /**
   * Adds page id, portlet entity id, portlet definition id, page name, navigation node id
   * and window id to the Search Source under a key specific to this portlet entity
   * @param searchSource
   * @param libOID - ObjectID associated with library
   * @param pRequest
   */
  private static void addLibraryPortletInfo(SearchSourceDescriptor searchSource, String libOID, PortletRequest pRequest)
  {
  	// libOID is used only in the trace; the stored info comes entirely from the request's portlet
  	// window.
  	if ( log.isEntryExitEnabled() )
      log.trace( "addLibraryPortletInfo", TraceTypes.TRACE_TYPE_ENTRY, "libOID = " + libOID );
  	
    if( searchSource != null ) {
      
      //only add if this particular portlet entity has not been recorded yet as a
      //lib source
      ObjectID portletEntityOID = getPortletOID(pRequest);
      
      // Same key format as checkForDuplicateRegistration; with a null entity OID the key is just
      // "portletInfo_".
      String keyName = "portletInfo_";
      if( portletEntityOID != null ) {
        keyName += convertObjectIDToString(portletEntityOID);
      }
      
      String portletInfo = searchSource.getSpecialParameterValue(keyName);
      
      if ( log.isDebugEnabled() )
        log.trace( "addLibraryPortletInfo", TraceTypes.TRACE_TYPE_DEBUG, "Datastore value = " + portletInfo + " for keyName = " + keyName );      
      
      // Info is written once per portlet entity. A later call from the same entity keeps the first
      // value even if the page title has changed since.
      if( portletInfo == null ) {
        
        // Builds six comma-separated fields: page ID, portlet entity ID, portlet definition ID,
        // page title, navigation node ID and window ID, for example "P,E,D,Home,N,W". A null title
        // is appended as the text "null".
        StringBuffer sb = new StringBuffer();
        
        //page id
        PortletWindow portletWindow = PortletUtils.getInternalRequest(pRequest).getPortletWindow();
        // The window's composition ID serves as the page ID, both here and for the title and
        // navigation lookups below.
        ObjectID pageOID = portletWindow.getCompositionId();
        sb.append( convertObjectIDToString(pageOID));
        
        sb.append(",");
        
        //portlet instanceID
        sb.append(convertObjectIDToString(portletEntityOID));
        
        sb.append(",");
        
        //portlet definition id
        ObjectID portletDefinitionOID = portletWindow.getPortletEntity().getPortletDefinition().getId();
        sb.append(convertObjectIDToString(portletDefinitionOID));
        
        sb.append(",");
        
        //pageName
        String pageName = getPortletPageName(pageOID, pRequest);
        sb.append(pageName);
        
        sb.append(",");
        
        //navigation node id
        ObjectID navOID = getNavigationNodeID(pageOID, pRequest);
        sb.append(convertObjectIDToString(navOID));
        
        sb.append(",");
        
        //winID
        ObjectID controlID = portletWindow.getId();
        sb.append(convertObjectIDToString(controlID));
        
        //set this string for later access by the search center service
        portletInfo = sb.toString();
        
        if ( log.isDebugEnabled() )
          log.trace( "addLibraryPortletInfo", TraceTypes.TRACE_TYPE_DEBUG, "portletInfo = " + portletInfo + " size = " + portletInfo.length() );        
        
        // Sets the value only on the in-memory source; registerLibraryWithSearchCenter calls
        // store() afterwards.
        searchSource.setSpecialParameter(keyName, portletInfo);
        
        //now transfer serverInfo to searchSource
        addPortalInfo(searchSource, pRequest);
      }
      else {
        
        if ( log.isDebugEnabled() )
  	      log.trace( "addLibraryPortletInfo", TraceTypes.TRACE_TYPE_DEBUG, "Portlet info already exists. Do not add this info" );
      }
    }
    
    if ( log.isEntryExitEnabled() )
      log.trace( "addLibraryPortletInfo", TraceTypes.TRACE_TYPE_EXIT, "" );
  }
  
  /**
   *
   * @param pageID
   * @return title String
   */
  private static String getPortletPageName(ObjectID pageID, PortletRequest pRequest)
  {
  	// Returns the page title in the request's locale, or null when the page is not found or the
  	// model lookup throws.
  	if ( log.isEntryExitEnabled() )
      log.trace( "getPortletPageName", TraceTypes.TRACE_TYPE_ENTRY, "pageID = " + pageID );  	
  	
    String title = null;
    ContentModel contentModel = null;
    ContentNode  contentNode  = null;

    try
  	{
      // The content model is obtained per request through ModelUtil, so lookups see that request's
      // view of the portal.
      ModelUtil modelUtil = ModelUtil.from(pRequest);
      contentModel = modelUtil.getContentModel();
      
      // The locator result is cast to ContentNode, so the ID must name a content node.
      contentNode = (ContentNode)contentModel.getLocator().findByID(pageID);
      
      if( contentNode != null ) {
        title = contentNode.getTitle(pRequest.getLocale());
      }
    }
    catch (ModelException me)
    {
      me.printStackTrace();
    }
    if(log.isEntryExitEnabled())
      log.trace("getPortletPageName", TraceTypes.TRACE_TYPE_EXIT, "Portlet page name = " + title );
    
  	return title;
  }
  
  /**
   *
   * @param objId
   * @return string representation of objId
   */
  private static String convertObjectIDToString(ObjectID objId)
  {
  	// Turns an ObjectID into its portal string form through the serialization manager. If
  	// serialization throws, the buffer's contents at that point are returned.
  	if ( log.isEntryExitEnabled() )
      log.trace( "convertObjectIDToString", TraceTypes.TRACE_TYPE_ENTRY, "objId = " + objId );
  	
    //convert oids to string          
    StringBuffer oidStrBuff = new StringBuffer(15);        
    // The serializer writes straight into oidStrBuff, which is why the buffer, not a return value,
    // supplies the result.
    SerializerFactory sf = SerializationMgr.getSerialization().getStringBufferSerializerFactory(oidStrBuff, false);        
    ObjectID.Serializer ser = (ObjectID.Serializer) sf.getSerializer(ObjectID.Serializer.class);
    
    try
  	{
      ser.writeObjectID(objId);
    }
    catch (SerializationException se)
    {      
      se.printStackTrace();
    }
    
    if ( log.isEntryExitEnabled() )
      log.trace( "convertObjectIDToString", TraceTypes.TRACE_TYPE_EXIT, "oid string = " + oidStrBuff.toString() );
    
    return oidStrBuff.toString();
  }
  
  private static ObjectID convertToObjectID(String oidString)
  {
    // Inverse of convertObjectIDToString: reads an ObjectID back from its string form, returning
    // null if reading throws.
    if ( log.isEntryExitEnabled() )
      log.trace( "convertToObjectID", TraceTypes.TRACE_TYPE_ENTRY, "oidString = " + oidString );
    
    // The deserializer reads from the supplied string and returns one ObjectID.
    DeserializerFactory dsf = SerializationMgr.getSerialization().getStringDeserializerFactory(oidString, 0);        
    ObjectID.Deserializer dser = (ObjectID.Deserializer) dsf.getDeserializer(ObjectID.Deserializer.class);
    
    ObjectID oid = null;
    try
  	{
  		oid = dser.readObjectID();
  		
    }
    catch (SerializationException se)
    {      
      se.printStackTrace();
    }
    
    if ( log.isEntryExitEnabled() )
      log.trace( "convertToObjectID", TraceTypes.TRACE_TYPE_EXIT , "oid = " + oid );
    
    return oid;
  }
  
  /**
   * 
   * @param pRequest
   * @return portlet instance ObjectID associated with pRequest
   */
  private static ObjectID getPortletOID(PortletRequest pRequest)
  {
    // Resolves the portlet entity ID through the internal request's portlet window. That ID forms
    // the per-portlet key and the second field of the info string.
    if ( log.isEntryExitEnabled() )
      log.trace( "getPortletOID", TraceTypes.TRACE_TYPE_ENTRY, "" );
    
    ObjectID oid = null;
    
    PortletWindow portletWindow = PortletUtils.getInternalRequest(pRequest).getPortletWindow();
    
    oid = portletWindow.getPortletEntity().getId();
    
    return oid;
  }
  
  /**
   * Sets the localized category title and description for each supported locale
   * @param cat
   * @return cat as set with Locale-relevant info
   */
  private static SearchCategoryDescriptor setCategoryInfoPerLocale(SearchCategoryDescriptor cat, PDMPortletEnvironment ppe)
  {
  	// Applied only when the category is first created. The set of languages is fixed by this
  	// array, not taken from ppe.
  	if ( log.isEntryExitEnabled() )
  		log.trace( "setCategoryInfoPerLocale", TraceTypes.TRACE_TYPE_ENTRY, "entry" );

  	// 26 locales, including both pt_BR and pt, and both simplified and traditional Chinese; adding
  	// a language means adding it here.
  	Locale[] gaLocales = new Locale[]{
  			new Locale("ar"),
  			new Locale("cs"),
  			new Locale("da"),
  			java.util.Locale.GERMAN,
  			new Locale("es"),
  			new Locale("fi"),
  			java.util.Locale.FRENCH,
  			new Locale("he"),
  			new Locale("hu"),
  			java.util.Locale.ITALIAN,
  			java.util.Locale.JAPANESE,
  			java.util.Locale.KOREAN,
  			new Locale("nl"),
  			new Locale("no"),
  			new Locale("pl"),
  			new Locale("pt","BR", ""),
  			new Locale("pt"),
  			new Locale("ru"),
  			new Locale("sv"),
  			new Locale("tr"),
  			java.util.Locale.CHINESE,
  			java.util.Locale.TRADITIONAL_CHINESE,
  			java.util.Locale.ENGLISH,
  			new Locale("uk"),
  			new Locale("ro"),
  			new Locale("th")
    			};
	
  	
    for(int i = 0; i < gaLocales.length; i++) {
    
			Locale thisLocale = gaLocales[i];
			
			// Title and description come from the "SearchCenterTab" and "SearchCenterDescription"
			// messages for each locale, looked up through ResourceHandler with ppe.
			String catTitle = ResourceHandler.getMessage(thisLocale,"SearchCenterTab", ppe);
			String catDesc = ResourceHandler.getMessage(thisLocale,"SearchCenterDescription", ppe);
			
			cat.addLocale(thisLocale, catTitle, catDesc);
    }
  
    if (log.isEntryExitEnabled())
	    log.trace( "setCategoryInfoPerLocale", TraceTypes.TRACE_TYPE_EXIT, "exit" );
	
    return cat;
  	
  }
  
  /**
   * Adds an empty title and description for each supported locale
   * @param src
   * @return src as set with Locale-relevant info
   */
  private static SearchSourceDescriptor setSearchSourceInfoPerLocale(SearchSourceDescriptor src, PDMPortletEnvironment ppe)
  {
  	// Adds each locale to a source with an empty title and description, so each language is
  	// present but blank.
  	if ( log.isEntryExitEnabled() )
  		log.trace( "setSearchSourceInfoPerLocale", TraceTypes.TRACE_TYPE_ENTRY, "entry" );

	// Same 26-locale list as setCategoryInfoPerLocale; the two arrays must be edited together to
	// keep category and source languages aligned.
	Locale[] gaLocales = new Locale[]{
			new Locale("ar"),
			new Locale("cs"),
			new Locale("da"),
			java.util.Locale.GERMAN,
			new Locale("es"),
			new Locale("fi"),
			java.util.Locale.FRENCH,
			new Locale("he"),
			new Locale("hu"),
			java.util.Locale.ITALIAN,
			java.util.Locale.JAPANESE,
			java.util.Locale.KOREAN,
			new Locale("nl"),
			new Locale("no"),
			new Locale("pl"),
			new Locale("pt","BR", ""),
			new Locale("pt"),
			new Locale("ru"),
			new Locale("sv"),
			new Locale("tr"),
			java.util.Locale.CHINESE,
			java.util.Locale.TRADITIONAL_CHINESE,
			java.util.Locale.ENGLISH,
			new Locale("uk"),
			new Locale("ro"),
			new Locale("th")
    			};
    
    for(int i = 0; i < gaLocales.length; i++) {
    
      Locale thisLocale = gaLocales[i];
    	
    	String srcTitle = "";
    	String srcDesc = "";
    	
    	src.addLocale(thisLocale, srcTitle, srcDesc);
    }

    if ( log.isEntryExitEnabled() )
      log.trace( "setSearchSourceInfoPerLocale", TraceTypes.TRACE_TYPE_EXIT, "exit" );	
	
    return src;
  	
  }
  
  /**
   *
   * @param pageID
   * @return navigation node ObjectID for pageID
   */
  private static ObjectID getNavigationNodeID(ObjectID pageID, PortletRequest pRequest)
  {
  	// Looks up the page ID in the navigation model and returns that node's own ObjectID, or null
  	// if no node is found or the lookup throws.
  	if ( log.isEntryExitEnabled() )
      log.trace( "getNavigationNodeID", TraceTypes.TRACE_TYPE_ENTRY, "pageID = " + pageID );
  	
    ObjectID navigationNodeID = null;
    NavigationModel navigationModel  = null;
    IdentifiableNavigationNode navigationNode  = null;
    
    try
  	{
      ModelUtil modelUtil = ModelUtil.from(pRequest);
      navigationModel = modelUtil.getNavigationModel();
      
      // The locator result is cast to IdentifiableNavigationNode, so the found node must support
      // getObjectID.
      navigationNode = (IdentifiableNavigationNode)navigationModel.getLocator().findByID(pageID);
      
      if( navigationNode != null ) {
        navigationNodeID = navigationNode.getObjectID();
      }
    }
    catch (ModelException me)
    {
      me.printStackTrace();
    }
    
    if ( log.isEntryExitEnabled() )
      log.trace( "getNavigationNodeID", TraceTypes.TRACE_TYPE_EXIT, "navigationNodeID = " + navigationNodeID );
    
  	return navigationNodeID;
  }
  
  /**
   * add port, server, context, servlet and secure info as special param to
   * supplied SearchSource
   * @param src
   * @param pRequest
   * @return the supplied SearchSourceDescriptor with appropriate updates
   */
  private static SearchSourceDescriptor addPortalInfo(SearchSourceDescriptor src, PortletRequest pRequest)
  {
  	// Writes five comma-separated fields under SERVER_INFO, replacing any earlier value: port,
  	// host, context path, servlet path and secure flag, for example
  	// "80,hostname,/wps,/myportal,false".
  	if ( log.isEntryExitEnabled() )
      log.trace( "addPortalInfo", TraceTypes.TRACE_TYPE_ENTRY, "" );
  	
    StringBuffer serverInfo = new StringBuffer();
    
    int httpPort = pRequest.getServerPort();
    serverInfo.append((new Integer(httpPort)).toString());
    serverInfo.append(",");
    
    String hostName = pRequest.getServerName();
    serverInfo.append(hostName);
    serverInfo.append(",");
    
    String contextPath = pRequest.getContextPath();
    // Drops the last path segment unless the only slash is the leading one. "/wps/pdm" has its
    // last slash at 4 and becomes "/wps", "/pdm" has it at 0 and stays "/pdm", and "" has none and
    // stays empty.
    int lastSlashIndex = contextPath.lastIndexOf("/");
    if( lastSlashIndex != -1 && !(lastSlashIndex == 0) ) {
      contextPath = contextPath.substring(0, lastSlashIndex);
    }
    serverInfo.append(contextPath);
    serverInfo.append(",");
    
    String servletPath = pRequest.getServletPath();
    serverInfo.append(servletPath);
    serverInfo.append(",");
    
    boolean secure = pRequest.isSecure();
    // The secure flag is written as the text "true" or "false".
    serverInfo.append((new Boolean(secure)).toString());
    
    src.setSpecialParameter(SERVER_INFO, serverInfo.toString());
    
    if ( log.isEntryExitEnabled() )
      log.trace( "addPortalInfo", TraceTypes.TRACE_TYPE_EXIT, "serverInfo = " + serverInfo.toString() );    
    
    return src;
  }
  
  
}
