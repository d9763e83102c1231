/*
 * Collects lookup tables in one SAX pass over a portal configuration, and other code reads them
 * afterwards through the getters. The tables cover components, compositions, portlets, themes,
 * skins, maps, portlet instances and templates, each keyed by its handle or reference attribute.
 * startElement numbers every element in document order, so "N" plus the count names a node by its
 * position, and it records the element in the matching map. endElement unwinds the nesting state
 * and stores text that characters gathered while m_getText was set. The root composition,
 * components, implicit compositions and the tracked composition each keep their nesting with a
 * flag plus a depth counter, which start and end events must keep in step.
 */
package com.ibm.wps.migration.xforms.handlers;

import com.ibm.wps.migration.xforms.elements.CompositionRefElement;
import com.ibm.wps.migration.xforms.elements.Element;
import com.ibm.wps.migration.xforms.helpers.CompositionStack;
import com.ibm.wps.migration.xforms.helpers.OutputHandlerHelper;
import com.ibm.wps.migration.xforms.helpers.ParserHelper;

import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/*
*this class finds the important attributes of specific compositions and returns them
*/
public class FindHandler extends DefaultHandler {
	/**
	 * Composition most recently started; endElement does not restore it, so supported-markup text
	 * goes to whichever composition opened last.
	 */
	private Element m_currentComposition ;
	private HashMap m_components;
	private HashMap m_componentAttrs;
	private String m_currentHandle;
	private Element m_rootElement;
	private HashMap m_refComponents;  
	private HashMap m_compositionRefs=new HashMap();
	private HashMap m_portlets = new HashMap();
	private HashMap m_themes =new HashMap();
	private HashMap m_skins=new HashMap();
	private HashMap m_maps=new HashMap();
	/**
	 * Node name of a tracked composition that closed with no component whose compositionref is
	 * "undefined"; it stays null until then, and once set no new top-level composition is tracked.
	 */
	private String m_noUndefinedComp=null;

	private HashMap m_parRefCompositions;
	private HashMap m_handleCompositions;
	private HashMap m_portletInstances;
    private HashMap m_portletTemplates;

	private StringBuffer m_convertBuff;
	/**
	 * Counts start elements from 1, so the third element in the document is named "N3".
	 */
	private int m_nodeCount=0;
	private int m_subComps ;
	private boolean m_inComposition=false;
	private boolean m_inRoot=false;
	private boolean m_getText;

	private boolean m_inComponent;
	private boolean m_inImplicitComposition;
	private int m_subComponents;
	
	private int m_subImpComps;

	private boolean m_undefinedComponent;
	private int m_subCompositions;

	/**
	 * Node names of the tracked composition and the compositions open inside it; it is created on
	 * the first tracked composition.
	 */
	private CompositionStack m_compQueue=null;

	/**
	 * Keeps text only while m_getText is set; startElement clears the buffer, so the text kept is
	 * what lies between the last start tag and the end tag that reads it.
	 */
	public void characters(char[] buf, int offset, int len) throws SAXException {
	String s = new String(buf, offset, len);
	if(m_getText) {
		if(m_convertBuff==null)
			m_convertBuff=new StringBuffer(s);
		else
			m_convertBuff.append(s);
	}
	
	}
	
	@Override
	/**
	 * this method tracks the 'endElements'
	 * @param namespaceURI
	 * @param sName
	 * @param qName
	 * @throws SAXException
	 */
	public void endElement(String namespaceURI, String sName, String qName)
		throws SAXException {
		String element = ParserHelper.getElementName(sName, qName);
		// Runs on every closing component tag: inside a component, m_subComponents drops by one per
		// closing component tag, and m_inComponent clears once it is at zero.
		if(m_inComponent==true && "component".equals(element))
			if(m_subComponents<=0)
				m_inComponent=false;
			else
				m_subComponents--;
					
        if("composition".equals(element)){
			if(m_inRoot == true)
				if(m_subComps<=0)
					m_inRoot=false;
				else
					m_subComps--;
			
			// When the tracked composition, or one nested in it, closes and no "undefined"
			// component was seen since tracking began, the value of m_compQueue.get() becomes the
			// result; only the outermost level ends tracking.
			if(m_inComposition == true){
				if(m_subCompositions==0){
					if(m_undefinedComponent==false)
						m_noUndefinedComp = m_compQueue.get();
					m_inComposition=false;
				}
				if(m_subCompositions>0){
					if(m_undefinedComponent==false)
						m_noUndefinedComp = m_compQueue.get();
					m_subCompositions--;					
					// A nested level removes its entry, so the queue stays as deep as the open
					// nesting.
					m_compQueue.remove();
				}				
			}
			// Unwinds implicit-composition depth the same way as root depth: the counter drops
			// until zero, then the flag clears.
			if(	m_inImplicitComposition == true){
				if(m_subImpComps<=0)
					m_inImplicitComposition=false;
				else
					m_subImpComps--;
			}
		}
		else if(m_inComponent==true && "url".equals(element)){	
			// Stores the captured url text on the component last started, found through
			// m_currentHandle, and stops capturing.
			if(m_getText){
				Element compEl = (Element)m_components.get(m_currentHandle);
				compEl.setURLText(writeText());
				m_getText=false;
				m_convertBuff=null;
				m_components.put(m_currentHandle,compEl);
				}
		}
		else if(m_inComposition==true && "supported-markup".equals(element)){
			// Completes the "<supported-markup ...>" text opened in startElement with the captured
			// text and the end tag, so the composition's markups hold the element as XML text.
			String text = writeText();
			if(text != null)
				m_currentComposition.appendMarkups(text);
			m_currentComposition.appendMarkups("</");
			m_currentComposition.appendMarkups(element);
			m_currentComposition.appendMarkups(">");
			m_handleCompositions.put(m_currentComposition.getHandle(),m_currentComposition);
			m_getText=false;
			
		}
	}
	
	public HashMap getComponents(){
		return m_components;
	}
	public HashMap getComponentsAttrs(){
		return m_componentAttrs;
	}
	
	public HashMap getCompositionRefs(){
		return m_compositionRefs;
	}
	public HashMap getCompoisitionsByHandle(){
		return m_handleCompositions;
	}

	public HashMap getMaps(){
		return m_maps;
	}
	
	/**
	 * Node name such as "N7", or null if no composition qualified.
	 */
	public String getNoUndefinedComp(){
		return m_noUndefinedComp;
	}
	
	public HashMap getParRefCompositions(){
		return m_parRefCompositions;
	}
	
	/**
	 * Maps each portletinstance handle to its node name, for example "N12".
	 */
	public HashMap getPortletInstances(){
		return m_portletInstances;
	}

	public HashMap getPortlets(){
		return m_portlets;
		

	}
	
    public HashMap getPortlettemplates(){
        return m_portletTemplates;
    }

	public HashMap getRefComponents(){
		return m_refComponents;
	}
	
	/**
	   * returns the root composition
	   *
	   */
	public Element getRootCompElement(){
		return m_rootElement;
	}
	
	public HashMap getSkins(){
		return m_skins;
	}
	
	public HashMap getThemes(){
		return m_themes;
	}
	
	 
	/**
	 * this is constructor of the FindHandler class
	  */
	public FindHandler() {
		m_portlets=new HashMap();
		m_noUndefinedComp=null;
		m_nodeCount=0;
		m_inComposition=false;
		m_inRoot=false;
		m_compQueue = null;
		m_subComps=0;
		m_maps=new HashMap();
		m_subComponents=0;
		m_inComponent=false;
		m_inImplicitComposition=false;
		m_subImpComps=0;
		m_handleCompositions=new HashMap();
		m_components=new HashMap();
		m_refComponents=new HashMap();
		m_parRefCompositions=new HashMap();
		m_portletInstances=new HashMap();
        m_portletTemplates=new HashMap();
		m_getText=false;
		m_componentAttrs = new HashMap();
	}
	
	/**
	 * this method tracks the startElements
	 * @param namespaceURI
	 * @param sName
	 * @param qName
	 * @param attrs
	 * @throws SAXException
	 */
	public void startElement(String namespaceURI,String sName, String qName,Attributes attrs)
		throws SAXException {
		m_convertBuff=null;
		m_nodeCount++;
		String element = ParserHelper.getElementName(sName, qName);
		
		// Any element with a compositionref is recorded with its position; a later element with
		// the same value replaces the earlier entry, and only a component inside the root
		// composition is marked as in root.
		String compositionRef = attrs.getValue("compositionref");
		if(compositionRef!=null){
			CompositionRefElement cre = new CompositionRefElement(compositionRef,null,m_nodeCount);
			if(m_inRoot == true && "component".equals(element ))
				cre.setCompInRoot(true);
			m_compositionRefs.put(compositionRef, cre);			
		}
		// Every composition is registered under its handle, so a repeated handle replaces the
		// earlier one; "Root.Composition" is also kept as the root element.
		if ("composition".equals(element)) {
			if(attrs!=null)
				if("Root.Composition".equals(attrs.getValue("name")))
					m_rootElement=new Element(attrs,null,m_nodeCount);
			Element newComposition = new Element(attrs,null, m_nodeCount);
			newComposition.setHandle(attrs.getValue("handle"));
			m_handleCompositions.put(attrs.getValue("handle"),newComposition);
			m_currentComposition=newComposition;
			String parentRef = attrs.getValue("parentref");
			if(parentRef!=null){
				Element composition = new Element(attrs,null,m_nodeCount);
				m_parRefCompositions.put(parentRef, composition);
			}
			// Raised before the root check, so compositions nested in the root add depth, while
			// the root itself resets the counter to 0.
			if(m_inRoot == true)
				m_subComps++;
			if("Root.Composition".equals(attrs.getValue("name"))){
				m_inRoot = true;
				m_subComps=0;
			}
			else if ("implicit".equals(attrs.getValue("create-type"))){
				if(m_inImplicitComposition == false){
					m_inImplicitComposition = true;
					m_subImpComps=0;
				}
				else
					m_subImpComps++;
			}
				
			// Only one top-level composition is tracked at a time; once m_noUndefinedComp holds a
			// node name, no further top-level composition is queued.
			if(m_inComposition==false && m_noUndefinedComp==null){
				m_inComposition = true;
				m_subCompositions=0;
				m_undefinedComponent=false;
				String nodeName = "N"+m_nodeCount;
				if(m_compQueue==null)
					m_compQueue=new CompositionStack();
				m_compQueue.add(nodeName);
			
			}
			else if(m_inComposition==true){
				m_subCompositions++;
				m_compQueue.add("N"+m_nodeCount);
			}
		} else if ("portletinstance".equals(element)) {
			if(attrs!=null){
				String handle=attrs.getValue("handle");
				if(handle!=null)
					m_portletInstances.put(handle,"N"+m_nodeCount);
			}
				
		} else if ("portlettemplate".equals(element)) {
			if(attrs!=null){
				String handle=attrs.getValue("handle");
				if(handle!=null)
					m_portletTemplates.put(handle,"N"+m_nodeCount);
			}
				
		} else if ("component".equals(element)) {
			// A nested component tag raises the depth; only the outermost one resets it and sets
			// the flag.
			if(m_inComponent)
				m_subComponents++;
			else{
				m_subComponents = 0;
				m_inComponent=true;
			}
			Element newComponent = new Element(attrs,null,m_nodeCount);
			// m_currentHandle remembers this handle so url and supported-markup children update
			// this component.
			m_components.put(attrs.getValue("handle"),newComponent);
			m_currentHandle=attrs.getValue("handle");
			if(attrs!=null){
				String composRef=attrs.getValue("compositionref");
				if(composRef!=null){
					Element component = new Element(attrs,null,m_nodeCount);
					m_refComponents.put(composRef, component);
				}
				// m_undefinedComponent is only set to true here; it is cleared when a new
				// composition starts being tracked.
				if(m_inComposition)
					if("undefined".equals(composRef))
						m_undefinedComponent=true;
					else if (composRef!=null){
						// Inside a tracked composition, a component with a real compositionref is
						// also kept under that reference with the reference as its extra value.
						Element ct = new Element(attrs,composRef,m_nodeCount);
						m_componentAttrs.put(composRef,ct);
				}
					

			}
		} 

		else if ("portlet".equals(element)||"theme".equals(element)||"skin".equals(element)||"map".equals(element)) {
			//portlet, theme, skin or map element
			if(attrs!=null){
				String handle = attrs.getValue("handle");
				Element e = new Element(attrs,handle,m_nodeCount);
				// One Element per handle goes into the map for its element type; a repeated handle
				// replaces the earlier one.
				if("portlet".equals(element))
					m_portlets.put(handle,e);
				else if("theme".equals(element))
					m_themes.put(handle,e);
				else if("skin".equals(element))
					m_skins.put(handle,e);
				else if("map".equals(element))
					m_maps.put(handle,e);
			}
		}
		else if(m_inComponent == true && "supported-markup".equals(element)){
			// Inside a component, supported-markup only flags the component; this branch comes
			// first, so it wins when a composition is also open.
			Element curComp = (Element) m_components.get(m_currentHandle);
			curComp.setSupMark(true);
			m_components.put(m_currentHandle,curComp);
		}
		else if(m_inComposition==true && "supported-markup".equals(element)){
			// Writes the opening tag and its attributes into the composition's markups and starts
			// text capture; endElement appends the text and the closing tag.
			m_currentComposition.appendMarkups("<");
			m_currentComposition.appendMarkups(element);
			if(attrs!=null)
				m_currentComposition.appendMarkups(OutputHandlerHelper.getAttributes(attrs));
			m_currentComposition.appendMarkups(">");
			m_handleCompositions.put(m_currentComposition.getHandle(),m_currentComposition);
			m_getText=true;
		}
		else if(m_inComponent==true && "url".equals(element))
			m_getText=true;
	}
	
	/**
	 * Returns the captured text as a String, or null when nothing was captured since the last
	 * start tag.
	 */
	public String writeText() {
			if(m_convertBuff==null)
				return null;
			return ""+m_convertBuff;
	}
}
