/*
 * Rewrites an XML request document into a filtered export request and writes it to m_out. execute
 * builds the filter maps, parses m_in, then takes one of two paths: processNavigation when a
 * composition named Root.Composition is present, otherwise process, which replaces matching update
 * children under m_startpath with new export elements. Both paths prune request nodes through the
 * inherited removeUnwantedRequestNodes and set include-mapping. When nothing was exported, the
 * input is copied to m_out instead, as long as the two paths differ.
 */
package com.ibm.wps.migration.tasks;

import com.ibm.wps.migration.util.HelperIO;
import com.ibm.wps.migration.util.HelperString;
import com.ibm.wps.migration.util.XMLSearch;

import java.util.HashMap;
import java.util.Vector;

import org.apache.tools.ant.BuildException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class MakeFilterRequestTask extends XmlFilterTask
{
  private static final String _COPYRIGHT =
    "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, " +
    "and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - " +
    "All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or " +
    "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  
  public MakeFilterRequestTask()
  {
  }

  /**
   * Only the input file, the output file and the start path are required.
   */
  public boolean inputComplete()
  {
    if (m_in == null || m_out == null || m_startpath == null)
      {
        return false;
      }

    return true;
  }

  /**
   * Each value in the extra-attribute map is an array of attribute names, and every name is copied
   * from src to target; a name that src lacks is written as an empty attribute, because DOM
   * getAttribute returns an empty string for an absent attribute.
   */
  public void setExtraAttributes(Element target,Element src)
  {
    if (m_extraattribMap == null || m_extraattribMap.size() == 0) return;

    String[] keys = HelperString.keys(m_extraattribMap);
    int count = keys == null ? 0 : keys.length;

    for (int i = 0;i < count; i++)
      {
        String[] atrNames = (String[]) m_extraattribMap.get(keys[i]);

        for(int j = 0; j < atrNames.length; j++)
          {
            target.setAttribute(atrNames[j],src.getAttribute(atrNames[j]));
          }
      }

  }



  /**
   * Copies the attributes named by the map's keys from child to newNode. owner is always written
   * as "*", create-type is never copied, and any other value that is empty or absent is skipped.
   */
  public void setAttributes(HashMap map,Element newNode,Element child)
  {
    String value;
    String[] atrNames = HelperString.keys(map);
    int atrCount = atrNames == null ? 0 : atrNames.length;

    for (int atr = 0;atr < atrCount;atr++)
      {
        value = child.getAttribute(atrNames[atr]);

        if (atrNames[atr].equals("owner")) value = "*";

        if (debug())
          {
            debug(atrNames[atr] + "=" + value);
          } 

        if (!HelperString.isEmpty(value) && !atrNames[atr].equalsIgnoreCase("create-type"))
          newNode.setAttribute(atrNames[atr],value);
      }
  }

  /**
   * Walks the direct element children of the m_startpath element. A child with action update that
   * passes the inherited retain check is replaced by a new element of the same tag with action
   * export; every other child is removed. Returns true if any child passed, even when an implicit
   * duplicate added no node.
   */
  public boolean process(Document doc) throws Exception
  {
    boolean updated = false;
    // find start with m_startpath 
    Element start = (Element) XMLSearch.
      getChildWithPath(doc.getDocumentElement(),m_startpath);

    if (start == null)
      {
        if (debug()) debug("start not found " + m_container);

        return false;
      }

    Element prevNode;
    Element newNode;
    HashMap includeNames = new HashMap();
    // Implicit mode is turned on when the text implicit appears anywhere in the match filter.
    boolean isImplicit = m_match == null ? false : m_match.indexOf("implicit") >= 0;
    
    Vector v = XMLSearch.getChildNodes(start,Node.ELEMENT_NODE,false,false);            

    // count is fixed here, so the loop covers only the children that existed before any export
    // nodes were appended.
    int count = v == null ? 0 : v.size();

    if (debug()) debug("processing count " + count);

    for (int i = 0;i < count;i++)
      {
        Element child = (Element) v.elementAt(i);
        String val = child.getAttribute("action");

        if (val.equals("update") && retain(child,m_matchMap,true,m_matchType) != 0)
          {

            updated = true;

            String name = child.getAttribute("name");

            // includeNames maps each exported name to its new node. In implicit mode a second
            // child named A adds no node, but it is still removed.
            prevNode = (Element) includeNames.get(name);

            // implicit matches are exported only once per name
            if (!isImplicit || prevNode == null)
              {
                newNode = doc.createElement(child.getNodeName());
                newNode.setAttribute("action","export");
                
                // Match and include attributes are copied only for match type 1; other types get
                // only action and the extra attributes.
                if (m_matchType == 1)
                  {
                    if (debug())
                      debug("setting attributes from match");
                    
                    setAttributes(m_matchMap,newNode,child);
                    
                    if (debug()) debug("setting attributes from include");
                    
                    setAttributes(m_includeMap,newNode,child);                
                  }
                
                if (debug()) debug("setting extra attributes");
                
                setExtraAttributes(newNode,child); 
                
                start.appendChild(newNode);
                
                includeNames.put(name,newNode);
              }
            
            start.removeChild(child);
          }
        else 
          {
            if (debug())
              {
                debug("removing " + child.getAttribute("handle"));
              }

            start.removeChild(child);
          }
      }

    if (debug()) debug("Removing unwated references");

     // Pruning and the include-mapping flag apply to the parent of the start element, not to the
     // document root.
     removeUnwantedRequestNodes((Element) start.getParentNode());
     ((Element) start.getParentNode()).setAttribute("include-mapping","true");

    return updated;
  }

  public Element createNewFromOld(Element old,Element parent,String action)
  {
    Element newNode = old.getOwnerDocument().createElement(old.getNodeName());
    newNode.setAttribute("name",old.getAttribute("name"));
    newNode.setAttribute("action",action);
    parent.appendChild(newNode);
    return newNode;
  }

  /**
   * Under the portal element above request/portal/composition/component, builds a locate
   * composition named Root.Composition that holds a locate component named Home, and gives Home
   * one export component for each component child of the found component. Returns true only if
   * there is at least one such child.
   */
  public boolean processNavigation(Document doc) throws Exception
  {
    boolean updated =false;

    fillContainers(doc);

    Element home = (Element) XMLSearch.getChildWithPath(doc.getDocumentElement(),"request/portal/composition/component");

    if (home == null) return false;

    Element start = (Element) home.getParentNode().getParentNode();

    // Of the old composition only the tag carries over, because the name that createNewFromOld
    // copies is overwritten on the next line.
    Element newRootComposition = createNewFromOld((Element)home.getParentNode(),start,"locate");

    newRootComposition.setAttribute("name","Root.Composition");

    Element newHome = createNewFromOld(home,newRootComposition,"locate");

    newHome.setAttribute("name","Home");

    Vector v = XMLSearch.getChildNodes(home,Node.ELEMENT_NODE,false,"component",false);

    int count = v == null ? 0 : v.size();

    if (debug()) debug("Processing " + count + " elements");

    for (int i = 0; i < count; i++)
      {
        Element node = (Element) v.elementAt(i);

        String name = node.getAttribute("name");

        if (debug()) debug("Processing " + name);

        Element newNode = doc.createElement("component");
        newNode.setAttribute("name",node.getAttribute("name"));
        newNode.setAttribute("action","export");
        newHome.appendChild(newNode);
        updated = true;
      }

    count = m_allContainers == null ? 0 : m_allContainers.size();

    for (int i = 0; i < count; i++)
      {
        Element node = (Element) m_allContainers.elementAt(i);
        node.getParentNode().removeChild(node);
      }

    if (debug()) debug("Removing unwated references");

    removeUnwantedRequestNodes((Element) start.getParentNode());
    ((Element) start.getParentNode()).setAttribute("include-mapping","true");

    return updated;
  }


  /**
   * The match map is rebuilt only for match type 1; the include map and the extra-attribute map
   * are always rebuilt.
   */
  protected void processFilters()
  {
    if (debug())
      debug("processing match map");

    if (m_matchType == 1) 
      m_matchMap = processFilter(m_match,false,debug());

    if (debug())
      debug("processing include map");

    m_includeMap = processFilter(m_include,true,debug());

    if (debug())
      debug("processing extra attributes map");

    m_extraattribMap = processFilter(m_extraattrib,false,debug());

    if (debug())
      debug("Finished processing filters");
  }  


  public void execute() throws BuildException
  {

    try
      {
        validateInputParameters();

        processFilters();        

        if (debug())
          debug("parsing " + m_in);

        Document doc = parseInput(m_in);

        if (debug())
          debug("Finished parsing " + m_in);

        boolean updated = false;

        if (XMLSearch.getChildWithAttribValue(doc.getDocumentElement(),true,"composition","name","Root.Composition") != null) 
          updated = processNavigation(doc);            
        else
          updated = process(doc);            

        // The optional property is set only when the document was changed and written.
        if (updated)
          {
            writeOutput(doc,m_out);

            if (m_propertytoset != null)
              getProject().setProperty(m_propertytoset,"true");
          }
        else 
          {
            // just copy the file over
            if (!m_in.equals(m_out))
              HelperIO.copy(m_in,m_out);
          }
      }

    catch (Throwable t)
      {
        // Prints the stack trace to standard error in addition to whatever the inherited handler
        // does.
        t.printStackTrace();
        handleExecuteException(t,"execute");
      }
  }
}
