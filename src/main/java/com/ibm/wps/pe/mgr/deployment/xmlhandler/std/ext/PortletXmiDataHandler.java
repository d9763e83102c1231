package com.ibm.wps.pe.mgr.deployment.xmlhandler.std.ext;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.mgr.PortletApplicationInfo;
import com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages;
import com.ibm.wps.pe.mgr.deployment.std.PortletApplicationInfoStdImpl;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.std.PortletAppData;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.std.PortletData;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * This class extends DefaultHandler to handle
 * portlet.xml SAX events.
 **/
 
public class PortletXmiDataHandler extends DefaultHandler
{
    ///////////
    //         Data
    ////
    public static final String   ATTRIBUTE_HREF= "href";

    /// handler state
    private static final int     STATE_PORTLET_APP = 100;
    /**
     * The states are keys in charactersMap, so they must stay distinct: 100, 200, 201, 203 and
     * 204.
     */
    private static final int     STATE_PORTLET = STATE_PORTLET_APP + 100;
    private static final int     STATE_REMOTE_CACHE_SCOPE = STATE_PORTLET + 1;
    private static final int     STATE_REMOTE_CACHE_DYNAMIC_DATA = STATE_PORTLET + 3;
    private static final int     STATE_ANONYMOUS_SESSION = STATE_PORTLET + 4;
    
    // DocumentHandler sections
    private static final int     SECTION_PORTLET_APP = 1;
    private static final int     SECTION_PORTLET = 2;
    private static final int     SECTION_REMOTE_CACHE_SCOPE = 3;
    private static final int     SECTION_REMOTE_CACHE_DYNAMIC_DATA = 5;
    private static final int     SECTION_ANONYMOUS_SESSION = 6;
    private static final String  TAG_PORTLET_APP = "portlet-app";
    private static final String  TAG_PORTLET = "portlet";
    private static final String  TAG_REMOTE_CACHE_SCOPE = "remote-cache-scope";
    private static final String  TAG_REMOTE_CACHE_DYNAMIC_DATA = "remote-cache-dynamic";
    private static final String  TAG_ANOYMOUS_SESSION = "anonymous-session";

    // DocumentHandler transaction stuff
    int                         state;
    int                         section;
    /**
     * One state per open element, pushed after the start action has set it.
     */
    Stack                       stateStack = new Stack();
    /**
     * One section per open element except portlet-app, whose start pushes none and whose end pops
     * none.
     */
    Stack                       sectionStack = new Stack();

    // processed PortletInfo objects
    PortletApplicationInfoStdImpl portletApplicationInfo = null;
    PortletAppData   portletApp = null;
    PortletData   portlet = null;

    String                      charstr = null;
    String                      portletAppName = null;
    String                      portletName = null;
    String                      parameterName = null;
    String                      parameterValue = null;
 
    // Hashtable to store DTD file names by public ID
    Hashtable fileDTDs;

    // Hashtable to store DTD resource paths by public ID
    Hashtable resDTDs;

    
    private static final String M_SEAPA_D = "StartElementActionPortletApp.doit";
    private static final String M_SEAP_D = "StartElementActionPortlet.doit";
    private static final String M_SEAL_D = "StartElementActionRemoteCacheScope.doit";
    private static final String M_EEAPAN_D = "EndElementActionRemoteCacheDynamicData.doit";

    private static final String M_C = "characters";
    private static final String M_EE = "endElement";
    private static final String M_RE = "resolveEntity";
    private static final String M_SE = "startElement ";

    private static final Logger logger = LogManager.getLogManager().getLogger(PortletXmiDataHandler.class);
    
    
    Map startElementMap = new HashMap();
    Map endElementMap = new HashMap();
    Map charactersMap = new HashMap();

///////////////////////////////////////////////////////////////////
//
//    constructor
//
//////
    /**
     * The constructor
     **/
    public PortletXmiDataHandler (PortletApplicationInfo portAppInfo) {
        // Only PortletApplicationInfoStdImpl is accepted. Any other implementation fails here with
        // ClassCastException.
        this.portletApplicationInfo = (PortletApplicationInfoStdImpl) portAppInfo;
        fileDTDs = new Hashtable();
        resDTDs = new Hashtable();
        
        //initialized the maps
        initMaps();
    }



/**
 * The registerDTDFile() method registers a DTD file name for the given public ID.
 * @param publicId The DTD Public ID
 * @param dtdFile A filename to resolve the DTD
 */
public void registerDTDFile(String publicId, String dtdFile) {
   // Hashtable rejects a null publicId or file with NullPointerException. Registering the same ID
   // again replaces the earlier entry.
   fileDTDs.put(publicId, dtdFile); 
}


/**
 * The registerDTDRes() method registers a DTD class resource path for the given public ID.
 * @param publicId The DTD Public ID
 * @param dtdRes A class resource path to resolve the DTD
 */
public void registerDTDRes(String publicId, String dtdRes) {
   // The same Hashtable rules apply: no nulls, and the last registration for an ID wins.
   resDTDs.put(publicId, dtdRes); 
}


/**
 * The resolveEntity() method resolves a DTD registered by public ID, or returns null.
 */
public InputSource resolveEntity(String publicId, String systemId) throws SAXException {
   if (logger.isLogging(111)) {
      logger.entry(111, M_RE, new Object[]{publicId, systemId});
   }
   InputSource source = null;
   if (publicId != null) {
      String dtdFile = (String) fileDTDs.get(publicId);
      if (dtdFile != null) {
         source = new InputSource(new File(dtdFile).toURI().toString());
      } else {
         String dtdRes = (String) resDTDs.get(publicId);
         if (dtdRes != null) {
            InputStream in = getClass().getResourceAsStream(dtdRes);
            if (in != null) {
               source = new InputSource(in);
            }
         }
      }
   }
   if (logger.isLogging(111)) {
      logger.exit(111, M_RE);
   }
   return source;
}




///////////////////////////////////////////////////////////////////////////////
//
//  DocumentHandler support
//
////
    /**
     * The startElement() method is called when the parser encounters a start tag.
     * The parameters passed in are the namespace name (if the parser is namespace-
     * aware), the local name, the qualified name, and an attribute list.
     *
     * @param      each identifiers see
     * @link org.xml.sax.ContentHandler
     *
     *<br><b>Exceptions:</b><br>
     * SAXException Encapsulate a general SAX error or warning.
     *
     **/
    public void startElement (String uri, String ln, String qn, Attributes attributes)
        throws SAXException
    {
        if (logger.isLogging(111)) {
         logger.entry(111, M_SE, new Object[]{uri, ln, qn, new Boolean(attributes != null)});
      }

      // The lookup uses the local name only. Any element outside the five registered tags aborts
      // the parse.
      IStartElementAction startElementAction = (IStartElementAction)startElementMap.get(ln);
      if ( startElementAction != null)
      {
         // The action must run before the push, because it sets the state that is pushed for this
         // element.
         startElementAction.doit(uri, ln, qn, attributes);

         // push the state for this element
         stateStack.push(new Integer(state));
         if (logger.isLogging(111)) {
            logger.entry(111, M_SE, new Object[]{uri, ln, qn, attributes});
            logger.text(111, M_SE, "Element {0} has state {1} in section {2}.", new Object[]{ln, new Integer(state), new Integer(section)});
         }
      }
      else
      {
         logger.message(100, M_SE, DeploymentManagerMessages.DPM_PORTLET_XML_PARSING_ERROR_0);
         throw new SAXException("Portlet.xml error: startElement tag " + ln + " not recognized.");
      }
    }

    /**
     * The endElement() method is called when the parser encounters an end tag.
     *
     * The parameters passed in are the namespace name (if the parser is namespace-
     * aware), the local name and the qualified name.
     *
     * @param      each identifiers see
     * @link org.xml.sax.ContentHandler
     *
     *<br><b>Exceptions:</b><br>
     * SAXException Encapsulate a general SAX error or warning.
     *
     **/
    public void endElement (
        String ns,
        String ln,
        String qn
    ) throws SAXException
    {
       if (logger.isLogging(111)) {
         logger.entry(111, M_EE, new Object[]{ns, ln, qn});
      }
      
      // Every registered start tag also has an end action, so no recognized element fails here.
      IEndElementAction endAction = (IEndElementAction) endElementMap.get(ln);
      if ( endAction != null )
      {
         endAction.doit(ns, ln, qn);

         // pop the last state
         state = ((Integer)stateStack.pop()).intValue();

         charstr = null;

         if (logger.isLogging(111))
            logger.text(111, M_EE, "endElement tag has state {0} in section {1}.", 
                        new Object[]{new Integer(state), new Integer(section)});
      }
      else
      {
         logger.message(100, M_EE, DeploymentManagerMessages.DPM_PORTLET_XML_PARSING_ERROR_0);
         throw new SAXException("Portlet.xml error: endElement tag " + ln + " not recognized.");
      }

      if (logger.isLogging(111))
         logger.exit(111, M_EE);
    }

    /**
     * The characters() method is called when the parser encounters character data.
     * The parameters passed in are an array of characters, an offset into that array
     * at which the data starts, and a length telling how many characters to consider.
     *
     * @param      ch[]   array containing the characters
     * @param      start  starting offset in the array
     * @param      length number of characters to use
     *
     * @see org.xml.sax.ContentHandler
     *
     *<br><b>Exceptions:</b><br>
     * SAXException Encapsulate a general SAX error or warning.
     *
     **/

    public void characters (
        char[] ch,
        int start,
        int length
    ) throws SAXException
    {
       if (logger.isLogging(111))
         logger.entry(111, M_C, new Object[]{new String(ch), new Integer(start), new Integer(length)});

      // grab the state of the previous element

      state = ((Integer)stateStack.peek()).intValue();

      // Whitespace-only text trims to "" and is still passed to the action for the current state.
      String charsString = (new String(ch, start, length)).trim();
      

      if (charsString.length()>0 && logger.isLogging(111))
      {
         logger.text(111, M_C, "Character string: {0}.", new Object[]{charsString});
      }

      // Text is routed by the innermost open element's state, not by tag name.
      ICharactersAction charactersAction = (ICharactersAction)charactersMap.get(new Integer(state));

      if (charactersAction != null)
      {
         charactersAction.doit(charsString);
         
         charstr = charsString;
         // Character data may arrive in several chunks. Each chunk is handled separately, and
         // charstr keeps only the latest one.
         charsString = "";
         if (logger.isLogging(111))
            logger.exit(111, M_C);
         return;
      } 
      else 
      {
         logger.message(100, M_C, DeploymentManagerMessages.DPM_PORTLET_XML_PARSING_ERROR_0);
         throw new SAXException("Portlet.xml error: Invalid state " + state + " in method characters().");
      }
    }

    //
    //   Action for doing initialization work of the character handler
    // 
    private void initCharactersMap() 
    {

       // initialize charactersMap with the characters action for each state

       ICharactersAction charactersNoAction = new CharactersNoAction();
     
       charactersMap.put( new Integer(STATE_PORTLET_APP), charactersNoAction);
       charactersMap.put( new Integer(STATE_PORTLET), charactersNoAction);

       // Writes into the portlet chosen by the enclosing portlet element's href.
       charactersMap.put(new Integer(STATE_REMOTE_CACHE_SCOPE), new ICharactersAction() {
          public void doit(String str) {
            portlet.setRemoteCacheScope(str);
          }
       });

       charactersMap.put(new Integer(STATE_REMOTE_CACHE_DYNAMIC_DATA), new ICharactersAction() {
          public void doit(String str) {
            // Boolean.valueOf is true only for "true" in any case. For example, "TRUE" gives true,
            // while "yes" or "" give false.
            portlet.setRemoteCacheDynamic(Boolean.valueOf(str));
          }
       });

       charactersMap.put(new Integer(STATE_ANONYMOUS_SESSION), new ICharactersAction() {
          public void doit(String str) {
            // Written on the portlet application rather than on a portlet, so this element belongs
            // directly under portlet-app.
            portletApp.setAnonymousSession(Boolean.valueOf((str)));
          }
       });
    }

    //
    //  Action for doing initialization work of the end element handler
    // 
    private void initEndElementMap() {

       // initialize endElementMap with the end element action for each tag

       IEndElementAction endElementNoAction = new EndElementNoAction();

       endElementMap.put(TAG_PORTLET_APP, new EndElementActionPortletApp());
       endElementMap.put(TAG_PORTLET, new EndElementActionPortlet());
       
       endElementMap.put(TAG_REMOTE_CACHE_DYNAMIC_DATA, new IEndElementAction() {
          public void doit(String ns, String ln, String qn) {
            popSection();
          }
       });

       endElementMap.put(TAG_REMOTE_CACHE_SCOPE, new IEndElementAction() {
          public void doit(String ns, String ln, String qn) {
            popSection();
          }
       });

       endElementMap.put(TAG_ANOYMOUS_SESSION, new IEndElementAction() {
          public void doit(String ns, String ln, String qn) {
            popSection();
          }
       });
    }

    //
    // initialize maps with elements actions
    //
    private void initMaps () {
       // The maps only store actions. Portlet fields are read when a callback runs, not when the
       // maps are built.
       initStartElementMap ();     
       initEndElementMap ();
       initCharactersMap ();
    }
    
    //
    //   Action for doing initialization work of the start element handler
    // 
    private void initStartElementMap() {
       startElementMap.put(TAG_PORTLET_APP, new StartElementActionPortletApp());

       startElementMap.put(TAG_PORTLET, new StartElementActionPortlet());

       startElementMap.put(TAG_REMOTE_CACHE_DYNAMIC_DATA, new IStartElementAction() {
          public void doit(String uri, String ln, String qn, Attributes attributes) throws SAXException{
            state = STATE_REMOTE_CACHE_DYNAMIC_DATA;
            section = SECTION_REMOTE_CACHE_DYNAMIC_DATA;
            pushSection(section);
          }
       });

       startElementMap.put(TAG_REMOTE_CACHE_SCOPE, new IStartElementAction() {
          public void doit(String uri, String ln, String qn, Attributes attributes) throws SAXException{
            state = STATE_REMOTE_CACHE_SCOPE;
            section = SECTION_REMOTE_CACHE_SCOPE;
            pushSection(section);
          }
       });

       startElementMap.put(TAG_ANOYMOUS_SESSION, new IStartElementAction() {
          public void doit(String uri, String ln, String qn, Attributes attributes) throws SAXException{
            state = STATE_ANONYMOUS_SESSION;
            section = SECTION_ANONYMOUS_SESSION;
            pushSection(section);
          }
       });
    }

    // begin actions ////////////
    class CharactersNoAction implements ICharactersAction
    {
       public void doit(String str) {
       }
    }
    
    class EndElementActionPortlet implements IEndElementAction
    {
       public void doit (String ns, String ln, String qn) throws SAXException
       {
          // Cleared so nothing after the closing portlet tag writes into this portlet.
          portlet = null;
          popSection();
          
       }
    }

    class EndElementActionPortletApp implements IEndElementAction
    {
       public void doit (String ns, String ln, String qn) throws SAXException {
       }
    }

    class EndElementNoAction implements IEndElementAction
    {
       public void doit (String ns, String ln, String qn) {
       }
    }
 ///-------
    class StartElementActionPortlet implements IStartElementAction
    {
       public void doit (String uri, String ln, String qn, Attributes attributes)throws SAXException
       {
          if (logger.isLogging(111)){
            logger.entry(111, M_SEAP_D, new Object[]{uri, ln, qn, attributes});
          }
          
          // Prefers an attribute whose qualified name is exactly href over the first lookup.
          String id = attributes.getValue(ATTRIBUTE_HREF);
          for (int i=0; i< attributes.getLength(); i++)
          {
             String attributeName = attributes.getQName(i);
             if (attributeName.equals(ATTRIBUTE_HREF)){
                id = attributes.getValue(i);
                break;
             }
          }

          // A portlet element without href, or with an href naming no portlet in the application,
          // aborts the parse.
          if (id == null) {
             throw new SAXException("Element portlet must have a href attribute");
          }
          
          // Relies on portletApp having been set by the portlet-app start action, so portlet must
          // be nested inside portlet-app.
          portlet = portletApp.getPortletDataByName(id);
          
          if (portlet == null){
             throw new SAXException("Portlet not found for href attribute " + id);
          }


          section = SECTION_PORTLET;

          // pre-set the new state
          state = STATE_PORTLET;

          // push the section
          pushSection(section);
       }
    }
///-------
    class StartElementActionPortletApp implements IStartElementAction
    {
       public void doit (String uri, String ln, String qn, Attributes attributes)
            throws SAXException
       {

          // Binds the existing application data, which later portlet and anonymous-session
          // elements update.
          portletApp = portletApplicationInfo.getPortletAppData();

          section = SECTION_PORTLET_APP;

          // pre-set the new state
          state = STATE_PORTLET_APP;
       }
    }


    /**
     * Interface ---------------------------------------------------
     *
     * This interface represents the characters handler doit method.
     **/
    interface ICharactersAction
    {
       public void doit(String str) throws SAXException;
    }

    /**
     * Interface ---------------------------------------------------
     *
     * This interface represents the end element handler doit method.
     **/
    interface IEndElementAction
    {
       public void doit (String ns, String ln, String qn) throws SAXException;
    }

    /**
     * Interface ---------------------------------------------------
     *
     * This interface represents the start element handler doit method.
     **/
    interface IStartElementAction
    {
       public void doit (String uri, String ln, String qn, Attributes attributes) throws SAXException;
    }

///////////////////////////////////////////////////////////////////////////////
//
//  private support
//
////

   private void pushSection(int section){
      sectionStack.push(new Integer(section));
   }

   /**
    * Sets section to the value that was popped, which is the section pushed by the matching start
    * action.
    */
   private int popSection(){
      section = ((Integer)sectionStack.pop()).intValue();
      return section;
   }
}
