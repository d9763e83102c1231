/*
 * Rebuilds, for each composition other than the one named Root.Composition, the markup of its
 * component, parameter and portletinstance descendants as an XML string. These strings are
 * collected in a map keyed by the handle of the outermost open composition, which
 * getCompositionComponents returns after the parse. Reference attributes (skinref, shadowref,
 * shadow-parentref, portletref, shareref) are replaced by node numbers looked up in the maps given
 * to the constructor, and rebuilt components and portlet instances get an objectid built from a
 * running count of start tags. Any start tag whose handle matches a supplied CompositionRefElement
 * also copies its attributes and element name onto that entry. Depth counters and flags shared by
 * startElement and endElement decide when a component or composition really closes.
 */
package com.ibm.wps.migration.xforms.handlers;

import com.ibm.wps.migration.xforms.elements.CompositionRefElement;
import com.ibm.wps.migration.xforms.elements.Element;
import com.ibm.wps.migration.xforms.helpers.OutputHandlerHelper;
import com.ibm.wps.migration.xforms.helpers.ParserHelper;

import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class IdHandler extends DefaultHandler
{ 
    /**
     * Finished markup per composition, keyed by the handle recorded when the outermost composition
     * opened.
     */
    private HashMap m_compositionComponents;
    /**
     * Supplied map from handle to CompositionRefElement; its entries are updated in place during
     * the parse.
     */
    private HashMap m_compositionRefs;
    /**
     * Nesting depth of open non-root compositions minus one: -1 when none is open, 0 for one, and
     * so on; only a close seen at 0 ends the capture.
     */
    private int m_compositionCount;
    /**
     * Same scheme as m_compositionCount, applied to nested component elements inside a captured
     * composition.
     */
    private int m_componentCount;
    /**
     * Character data gathered since the last flush; it is filled only while m_gettext is set.
     */
    private StringBuffer m_convertBuff;
    /**
     * True while inside a parameter of a component, so that its text is copied into the rebuilt
     * markup.
     */
    private boolean m_gettext;
    /**
     * Map from a shadowref or shadow-parentref value to an Element whose node number replaces the
     * reference.
     */
    private HashMap m_components;
    /**
     * Map from a portletref value to an Element; when it is null, no portletref is written.
     */
    private HashMap m_portlets;
    /**
     * Map from a shareref value directly to a node-number String, unlike the Element-valued maps.
     */
    private HashMap m_portletInstances;
    /**
     * True from the first component start inside a captured composition until the outermost such
     * component closes.
     */
    private boolean m_inComponent;
    /**
     * True while a non-root composition is open and its descendants are being rebuilt.
     */
    private boolean m_getComponents;
    private HashMap m_skins;
    /**
     * Markup being rebuilt for the current outermost composition; null when no capture is running,
     * and shared by nested compositions, so their components land in the outer buffer.
     */
    private StringBuffer m_saveContents;
    private String m_currentHandle;
    /**
     * Passed to OutputHandlerHelper.determineUniqueName together with each handle.
     */
    private HashMap m_maps;
    /**
     * Count of start tags seen so far; startElement increments it first, so the Nth start tag in
     * the document sees N.
     */
    private int m_nodeCount;
 

    public IdHandler(HashMap compositionRefs, HashMap skins, HashMap maps,
        HashMap components, HashMap portlets, HashMap portletInstances)
    {

      m_compositionRefs = compositionRefs;
      m_compositionComponents = new HashMap();
      m_gettext = false;
      m_convertBuff = null;
      m_skins = skins;
      m_maps = maps;
      m_getComponents = false;
      m_inComponent = false;
      // Both counters start at -1, meaning nothing is open.
      m_componentCount = -1;
      m_compositionCount = -1;
      m_portlets = portlets;
      m_maps = maps;
      m_skins = skins;
      m_components = components;
      m_saveContents = null;
      m_compositionComponents = new HashMap();
      m_portletInstances = portletInstances;
    }

  
  /**
   * Keeps text only while a parameter is open; SAX may split one text run across several calls, so
   * the pieces are appended to the same buffer.
   */
  public void characters(char[] buf, int offset, int len) 
  {
    String s = new String(buf, offset, len);
    if (m_gettext)
    {
      if( m_convertBuff == null )
        m_convertBuff = new StringBuffer(s);                 
      else
        m_convertBuff.append(s);     
    }
  }
  
  public void endElement(java.lang.String namespaceURI,
              java.lang.String sName,
              java.lang.String qName)
         throws org.xml.sax.SAXException
  {
    String element = ParserHelper.getElementName(sName, qName); 
    
    // Flushes parameter text before its closing tag is appended, so the text stays inside the
    // element.
    if (m_gettext)
      writeText();
  
    // Mirrors the end tag of each rebuilt component, parameter and portletinstance into the saved
    // markup; for a parameter this runs before m_gettext is cleared below.
    if (m_getComponents && "component".equals(element) ||
      m_inComponent && "parameter".equals(element) ||
      m_inComponent && "portletinstance".equals(element))
    {
      m_saveContents.append("</");
      m_saveContents.append(element);
      m_saveContents.append(">");  
    }
    
    if (m_inComponent && "parameter".equals(element))
      m_gettext = false;

    // Example: a component inside a component moves the counter to 0 and then 1 on open, and to 0
    // and then -1 on close; only the last close clears m_inComponent.
    if (m_getComponents && "component".equals(element))
    {
      if (m_componentCount > 0)
        m_componentCount--;
      else
      {
        m_componentCount = -1;
        m_inComponent = false;
      }
    }
    
    // Only the close of the outermost composition (counter at 0) stores the saved markup under the
    // first handle and resets all capture state; nested closes just decrement.
    if (m_getComponents && "composition".equals(element))
    {
      if (m_compositionCount > 0)
        m_compositionCount--;
      else
      {
        if (m_saveContents != null)
          m_compositionComponents.put(m_currentHandle, m_saveContents.toString());

        m_currentHandle = null;
        m_saveContents = null;
        m_compositionCount = -1;
        m_getComponents = false;
      }
    }
  }

  /**
   * Appends a component start tag built from the source attributes: action create becomes update,
   * a missing or empty ordinal becomes undefined, and layered or unlayered types become container.
   */
  private void handlePageNode(Attributes attrs)
  {
    m_saveContents.append("<");
    m_saveContents.append("component"); 
    if (attrs != null)
    {
      String action = attrs.getValue("action"); 
      if ("create".equals(action))
        m_saveContents.append(OutputHandlerHelper.getAttr("action", "update"));
      else
        m_saveContents.append(OutputHandlerHelper.getAttr("action", action));
      m_saveContents.append(OutputHandlerHelper.getAttr("active", attrs.getValue("active")));
      m_saveContents.append(OutputHandlerHelper.getAttr("deletable", attrs.getValue("deletable")));
      m_saveContents.append(OutputHandlerHelper.getAttr("maxsize", attrs.getValue("maxsize")));      
      m_saveContents.append(OutputHandlerHelper.getAttr("modifiable", attrs.getValue("modifiable"))); 
      m_saveContents.append(OutputHandlerHelper.getAttr("movable", attrs.getValue("movable")));
      m_saveContents.append(OutputHandlerHelper.getAttr("nestable", attrs.getValue("nestable")));

      String ordinal = attrs.getValue("ordinal");
      if (ordinal == null || "".equals(ordinal)) 
        ordinal = "undefined";
      m_saveContents.append(OutputHandlerHelper.getAttr("ordinal", ordinal)); 
      m_saveContents.append(OutputHandlerHelper.getAttr("orientation", attrs.getValue("orientation")));
      m_saveContents.append(OutputHandlerHelper.getAttr("width", attrs.getValue("width")));
      m_saveContents.append(OutputHandlerHelper.getAttr("expand-state", attrs.getValue("expand-state")));

      // skinref undefined passes through unchanged; any other value is looked up in m_skins, and
      // the attribute is left out when no node number is found.
      String skinref = attrs.getValue("skinref");
      if (skinref != null)
      {
        if ("undefined".equals(skinref))
          m_saveContents.append(OutputHandlerHelper.getAttr("skinref", skinref));
        else
        {
          Element skin = (Element) m_skins.get(skinref); 
          String nodeNumber = (skin != null) ? skin.getNodeNumber() : null;
          if (nodeNumber != null)  
            m_saveContents.append(OutputHandlerHelper.getAttr("skinref", nodeNumber));
        }
      }  
    } 
    // Shadow references are resolved through m_components in the same way, and are omitted when
    // unresolved.
    String shadowref = attrs.getValue("shadowref");
    if (shadowref != null)
    { 
      Element component = (Element) m_components.get(shadowref);  
      if (component!=null)
      {
        String nodeNumber = component.getNodeNumber();
        if (nodeNumber != null)
          m_saveContents.append(OutputHandlerHelper.getAttr("shadowref", nodeNumber));
      }  
    }  
    String shadowparentref = attrs.getValue("shadow-parentref");
    if (shadowparentref != null)
    {  
      Element component = (Element) m_components.get(shadowparentref); 
      if (component!=null)
      {  
        String nodeNumber = component.getNodeNumber();
        if (nodeNumber != null)
          m_saveContents.append(OutputHandlerHelper.getAttr("shadow-parentref", nodeNumber)); 
      }
    }

    // objectid is N plus the start-tag count, e.g. N17 when this component is the 17th start tag
    // in the document.
    if (m_nodeCount > 0)
    { 
      String compid = new StringBuffer().append("N").append(m_nodeCount).toString();
      m_saveContents.append(OutputHandlerHelper.getAttr("objectid", compid));
    }

    // uniquename is written only when determineUniqueName returns a value for this handle.
    String uname = OutputHandlerHelper.determineUniqueName(attrs.getValue("handle"), m_maps);
    if (uname != null)
      m_saveContents.append(OutputHandlerHelper.getAttr("uniquename", uname));
    
    if (attrs != null)
    { 
      String type = attrs.getValue("type");
      if (type != null)
      {
        if ("layered".equals(type) || "unlayered".equals(type) )
          m_saveContents.append(OutputHandlerHelper.getAttr("type", "container")); 
        else
          m_saveContents.append(OutputHandlerHelper.getAttr("type", type)); 
      } 
    }  
    m_saveContents.append(">");  
  }
  
  /**
   * Appends a portletinstance start tag: action is copied, and shareref is replaced by the
   * node-number String from m_portletInstances or dropped if unknown; objectid and uniquename
   * follow the same rules as for components.
   */
  private void handlePortletinstance(Attributes attrs)
  {
    m_saveContents.append("<");
    m_saveContents.append("portletinstance"); 
          
    if (attrs != null)
    { 
      m_saveContents.append(OutputHandlerHelper.getAttr("action", attrs.getValue("action")));
      String shareref = attrs.getValue("shareref");
      if (shareref != null)
      {
        String nodeNumber = (String) m_portletInstances.get(shareref);
        if (nodeNumber != null)  
          m_saveContents.append(OutputHandlerHelper.getAttr("shareref", nodeNumber));
      }  
    }

    if (m_nodeCount > 0)
    {
      String objectid = new StringBuffer().append("N").append(m_nodeCount).toString();
      m_saveContents.append(OutputHandlerHelper.getAttr("objectid", objectid));    
    }

    String uname = OutputHandlerHelper.determineUniqueName(attrs.getValue("handle"), m_maps);
    if (uname != null)
      m_saveContents.append(OutputHandlerHelper.getAttr("uniquename", uname));  
    
    String pref = null;
    if (attrs != null)
    {
      pref = attrs.getValue("portletref");
    }  
    
    // A missing portletref falls back to the fixed welcome portlet reference before the lookup;
    // the attribute is written only if m_portlets maps it to an Element with a node number.
    Element portlet = null;
    if (pref==null)
      pref = "com.ibm.wps.portlets.welcome.1.Welcome_Portlet";

    if (m_portlets != null)  
      portlet = (Element) m_portlets.get(pref);
    if (portlet!=null)
    { 
      String nodeNumber = portlet.getNodeNumber();
      if (nodeNumber != null)
        m_saveContents.append(OutputHandlerHelper.getAttr("portletref", nodeNumber)); 
    } 
    
    m_saveContents.append(">");  
  }

  /**
   * Returns the field itself, so the map holds every composition only after the parse has ended.
   */
  public HashMap getCompositionComponents()
  {
    return m_compositionComponents;
  }
 
  public void startElement(java.lang.String namespaceURI,
               java.lang.String sName,
               java.lang.String qName,
               org.xml.sax.Attributes attrs)
        throws org.xml.sax.SAXException
  { 
    // Counted before anything else, so objectid values below reflect this tag's position.
    m_nodeCount++;
    String element = ParserHelper.getElementName(sName, qName); 

    // Any element with a matching handle overwrites that entry's attributes and element name, not
    // only compositions.
    String handle = attrs.getValue("handle");
    if (handle != null) 
    {
      CompositionRefElement cre = (CompositionRefElement) m_compositionRefs.get(handle);
      if (cre != null)
      {
        ((CompositionRefElement) m_compositionRefs.get(handle)).setAttributes(attrs); 
        ((CompositionRefElement) m_compositionRefs.get(handle)).setElementName(element); 
      }
    }

    // Flushes text pending from an open parameter before a child tag is appended after it.
    writeText();

    // The Root.Composition is skipped entirely, so its components are not captured.
    if ("composition".equals(element) && !"Root.Composition".equals(attrs.getValue("name")))
    {  
      if (attrs != null)
      {
        // The first non-root composition sets the counter to 0, and each nested one adds 1.
        if (m_compositionCount >= 0)
          m_compositionCount++;
        else
          m_compositionCount = 0;

        m_getComponents = true;

        //only take first composition open tag as current handle
        //ignore the rest embedded strictly for nested compositions
        if (m_currentHandle == null)
          m_currentHandle = handle;
         
        // A nested composition reuses the outer buffer rather than starting a new one.
        if (m_saveContents == null)
          m_saveContents = new StringBuffer();  
      }
    } 
    else if (m_getComponents && "component".equals(element))
    {
      // Reached only inside a captured composition, since m_getComponents gates this branch.
      m_inComponent = true;
      if (m_componentCount >= 0)
        m_componentCount++;
      else
        m_componentCount = 0;

      handlePageNode(attrs); 
    }  
    else if (m_inComponent && "parameter".equals(element))
    {  
      // Turns on text capture; the parameter's attributes go through getAttributes as they are,
      // unlike component attributes.
      m_gettext = true;
      m_saveContents.append("<");
      m_saveContents.append(element);
      if (attrs != null)
      {
        String sAttrs = OutputHandlerHelper.getAttributes(attrs); 
        m_saveContents.append(sAttrs);
      } 
      m_saveContents.append(">");   
    }  
    else if (m_inComponent && "portletinstance".equals(element))
    {  
      handlePortletinstance(attrs);
    }  
  }
  
  /**
   * Pending text is always discarded. It is appended only while a parameter is open, as parsed:
   * Convert42to50XmlTask escapes every '&' before this parse, so the text is still escaped.
   */
  public void writeText() 
  {
    if (m_convertBuff != null && m_gettext)
    { 
      m_saveContents.append("");
      m_saveContents.append(m_convertBuff.toString());
    }
    m_convertBuff = null;   
  } 
  
}
