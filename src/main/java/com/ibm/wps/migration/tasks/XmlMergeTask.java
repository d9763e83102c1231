/*
 * Merges selected child elements of one XML tree into another. execute parses the input file as
 * the references document and the merge file as the original document. merge then copies chosen
 * children of the original start element under the references start element. Afterwards it prunes
 * page or composition containers that the navigation no longer reaches, rewriting references from
 * original handles to references handles through objectkey lookups in the start elements' sibling
 * nodes. Finally it appends map elements missing from the references side, and the references
 * document is written out only when something changed.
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

/**
 * Ant-Task to replace a subtree in a xml file with an equivalent one from a different one.
 * It limits application of changes to primary wp objects, like pages or users.
 * <p>
 * Parameters:
 * <table border="1" cellpadding="2" cellspacing="0" width="100%">
 *   <tr bgcolor="#eeeeee"><td width="20%"><b>Parameter</b>&nbsp</td><td width="15%"><b>Type</b>&nbsp</td><td><b>Description</b></td></tr>
 *   <tr><td><b>merge</b></td><td align="center">string</td><td>This is the file from which foundation tool updates should be extracted.
 * </td></tr>
 * <tr><td><b>references</b></td><td align="center">string</td><td>Which updates from the merge file should not be applied.</td></tr>
 * </table>
 */
public class XmlMergeTask extends XmlFilterTask {
   private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, " +
           "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - " +
           "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   public static final String DUMMY  = "dummy";
   /**
    * Path of the file supplying the original tree; execute parses it as docOriginal.
    */
   String m_merge = null;
   /**
    * Comma-separated names of project properties; for each one not set to "true", merge keeps a
    * group of element types from the original tree.
    */
   String m_referenceNames = null;
   /**
    * Names split from the comma-separated forcelocate value; an original element whose name
    * attribute HelperString.find locates here is copied by merge regardless of its action.
    */
   String[] m_forcelocates = null;
   /**
    * Maps a references-side handle to the pageref or component element that uses it; while null it
    * also marks that navigation has not been scanned yet.
    */
   HashMap m_pageHandles = null;
   /**
    * Element children of the parent of the references start element, set by merge before any
    * lookup; each is treated as a possible map entry with handle, objectkey and tagname
    * attributes.
    */
   Vector m_referencesMapNodes = null;
   Vector m_originalMapNodes = null;

   public void setMerge(String file) {
      m_merge = file;
   }
   public void setReferences(String name) {
	  // A value still starting with "${" is an Ant property reference left unresolved, so it is
	  // ignored and the field keeps its prior value.
	  if (!name.startsWith("${"))
         m_referenceNames = name;
   }
   public void setForcelocate(String name) {
	  // Same unresolved-property guard as setReferences; an accepted value is split on commas.
	  if (!name.startsWith("${"))
		  m_forcelocates = HelperString.getTokens(name, ",");
   }
   public boolean inputComplete() throws BuildException {
      // The task is ready only when input, output and merge files are all named.
      if (m_in != null && m_out != null && m_merge != null)
         return true;
      return false;
   }
   /**
    * Returns the objectkey of the first map node whose handle attribute equals handle, or null
    * when handle is null, the vector is null or empty, or nothing matches.
    */
   String getObjectKey(String handle, Vector mapNodes) {
      if (handle == null)
         return null;
      String objectKey = null;
      int count = mapNodes == null? 0 : mapNodes.size();

      for (int i=0;i < count;i++) {
         Element mapNode = (Element)mapNodes.elementAt(i);
         String value = mapNode.getAttribute("handle");

         if (value != null && value.equals(handle)) {
            objectKey = mapNode.getAttribute("objectkey");
            break;
         }
      }
      if  (debug())
         debug("references objectkey for handle:" + handle+ " = " + objectKey);
      return objectKey;
   }
   String getOriginalObjectKey(String handle) {
      return getObjectKey(handle, m_originalMapNodes);
   }
   String getReferencesObjectKey(String handle) {
      return getObjectKey(handle, m_referencesMapNodes);
   }
   /**
    * Reverse of getObjectKey: the loop does not stop at a match, so the handle of the last node
    * whose objectkey and tagname both match wins; null when either key is null or nothing matches.
    */
   String getPageHandle(String objectkey, String tagname, Vector mapNodes) {
      int count = mapNodes == null? 0 : mapNodes.size();
      if  (objectkey != null && tagname != null) {
        String handle = null;
         for (int i=0;i < count;i++) {
            Element mapNode = (Element)mapNodes.elementAt(i);
            String valueKey = mapNode.getAttribute("objectkey");
            String valueTag = mapNode.getAttribute("tagname");
            if  (valueKey.equals(objectkey) && valueTag.equals(tagname))
               handle = mapNode.getAttribute("handle");
         }
         if  (debug())
        	 debug("Original handle for objectkey:" + objectkey + " tagname:" +tagname + " = " + handle);
         return handle;
      }
      return null;
   }
   String getReferencesPageHandle(String objectkey, String tagname) {
      return getPageHandle(objectkey, tagname, m_referencesMapNodes);
   }
   String getOriginalPageHandle(String objectkey, String tagname) {
      return getPageHandle(objectkey, tagname, m_originalMapNodes);
   }
   /**
    * Pick all pages referenced by pageref elements under the pagegroup elements.
    */
   void fillPageHandlesUsedInNavigation41X(Element startReferences, Element original) {
      // The null check makes this a one-time scan, so later calls change neither m_pageHandles nor
      // the container list.
      if  (m_pageHandles == null) {
         m_pageHandles = new HashMap();
         Vector v = XMLSearch.getChildNodes(startReferences, Node.ELEMENT_NODE, false, "pagegroup", false);

         int count = v == null? 0 : v.size();
         for (int i=0;i < count;i++) {
            Element place = (Element)v.elementAt(i);
            Vector allpages = XMLSearch.getChildNodes(place, Node.ELEMENT_NODE, false, "pageref", false);
            int pagecount = allpages == null? 0 : allpages.size();
            for (int j=0;j < pagecount;j++) {
               Element pagerefNode = (Element)allpages.elementAt(j);
               String pageref = pagerefNode.getAttribute("page");
               // Pagerefs whose page is "undefined" in any case are neither translated nor
               // recorded, so pages reached only that way get pruned.
               if  (!pageref.equalsIgnoreCase("undefined")) {
                  // Example: pageref "P1" maps to objectkey "K" in the original map nodes; a
                  // references node with objectkey "K", tagname "page" and handle "R1" rewrites
                  // the attribute to "R1", which becomes the key, while without such a node "P1"
                  // stays the key.
                  String objectKey = getOriginalObjectKey(pageref);
                  String handle = getReferencesPageHandle(objectKey, "page");
                  if  (handle != null) {
                     if  (debug())
                    	 debug("changing pageref from " + pageref + " to " + handle);
                     pagerefNode.setAttribute("page", handle);
                  } else {
                     handle = pageref;
                  }
                  // Keys are references-side handles so pruning can match them against each
                  // container's handle attribute.
                  m_pageHandles.put(handle, pagerefNode);
                  if  (debug())
                     debug("Adding to list referenced page " + handle);
               }
            }
         }
         // Containers are gathered only when at least one page was recorded; otherwise
         // m_allContainers is not set here and pruning works on whatever it already holds.
         if  (m_pageHandles.size() > 0)
            m_allContainers = XMLSearch.getChildNodes(startReferences, Node.ELEMENT_NODE, false, "page", false);
      }
   }
   /**
    * Pick all composition refs used by the components below the Home component of the root composition.
    */
   void fillPageHandlesUsedInNavigation42X(Element startReferences, Element original) {
      if  (m_pageHandles == null) {
         m_pageHandles = new HashMap();
         // Expected layout: Root.Composition under start, a Home component under it, and the
         // places as component children of Home.
         Element rootComposition = XMLSearch.getChildWithAttribValue(startReferences, false, "composition", "name", "Root.Composition");
         Element home = XMLSearch.getChildWithAttribValue(rootComposition, false, "component", "name", "Home");
         Vector allplaces = XMLSearch.getChildNodes(home, Node.ELEMENT_NODE, false, "component", false);
         int count = allplaces == null? 0 : allplaces.size();
         for (int i=0;i < count;i++) {
            Element place = (Element)allplaces.elementAt(i);
            if  (debug())
            	debug("Processing place " + place.getAttribute("handle"));
            // Within each place, XMLSearch collects the elements to translate using the
            // "component" name filter and the "compositionref" attribute filter passed here.
            Vector allpages = XMLSearch.getChildNodes(place, Node.ELEMENT_NODE, true, new String[]{"component"}, null, new String[]{"compositionref"}, null, false);
            int pagecount = allpages == null? 0 : allpages.size();
            for (int j=0;j < pagecount;j++) {
               Element page = (Element)allpages.elementAt(j);
               String compositionref = page.getAttribute("compositionref");
               if  (!compositionref.equalsIgnoreCase("undefined")) {
                  String objectKey = getOriginalObjectKey(compositionref);
                  // Same translation as the pagegroup layout, but the references handle is looked
                  // up with tagname "composition".
                  String handle = getReferencesPageHandle(objectKey, "composition");
                  if  (handle != null) {
                     if  (debug())
                    	 debug("changing compositionref from " + compositionref + " to " + handle);
                     page.setAttribute("compositionref", handle);
                  } else {
                     handle = compositionref;
                  }
                  m_pageHandles.put(handle, page);
                  if  (debug())
                     debug("Adding to list referenced page " + handle);
               }
            }
         }
         // The pruning candidates are the composition children of start selected with the
         // create-type attribute filter.
         if  (m_pageHandles.size() > 0)
        	 m_allContainers = XMLSearch.getChildNodes(startReferences, Node.ELEMENT_NODE, false, new String[]{"composition"}, null, new String[]{"create-type"}, null, false);
      }
   }
   /**
    * This method will cause page handles refered inside the basic pages to be changed.
    * @param start - mapping references should be under this node.
    */
   void fillPageHandlesUsedInNavigation(Element start, Element original) {
      // Picks the layout by content: a pagegroup child selects the pagegroup/pageref form,
      // otherwise a Root.Composition composition selects the composition/component form; with
      // neither, nothing is collected.
      Node pagegroup = XMLSearch.getChildWithName(start , "pagegroup", false);
      if (pagegroup != null) {
         fillPageHandlesUsedInNavigation41X(start, original);
      } else {
         Element rootComposition = XMLSearch.getChildWithAttribValue(start, false, "composition", "name", "Root.Composition");
         if  (rootComposition != null)
            fillPageHandlesUsedInNavigation42X(start, original);
      }
   }
   /**
    * This method will remove pages not referenced in the navigation, as well as implicitly created ones.
    */
   void removePagesNotUsedInNavigation(Element target, Element original) {
      fillPageHandlesUsedInNavigation(target, original);
      // Containers come from the fill step; a null list means nothing is pruned.
      int count = m_allContainers == null? 0 : m_allContainers.size();
      if  (debug())
         debug("referenced page count = " + count);
      for (int i=0;i < count;i++) {
         Element page = (Element)m_allContainers.elementAt(i);
         String name = page.getAttribute("name");

         // Root.Composition is never removed, even when nothing references it.
         if  (!name.equalsIgnoreCase("Root.Composition")) {
            String createType = page.getAttribute("create-type");
            // A container is removed when its handle is not a key in m_pageHandles, and also when
            // it is referenced but has create-type "implicit" in any case.
            if  (m_pageHandles.get(page.getAttribute("handle")) == null) {
               page.getParentNode().removeChild(page);
               if  (debug())
                  debug("Removing un-referenced page " + page.getAttribute("handle"));
            } else if  (createType.equalsIgnoreCase("implicit")) {
               page.getParentNode().removeChild(page);
               if  (debug())
                  debug("Removing implicit page " + page.getAttribute("handle"));
            }
         }
      }
   }
   /**
    * Perform artifact selection in this method.
    * Elements of the original subtree marked for update, the root composition, kept object types
    * and forced names are copied into the references subtree. Afterwards pages not used in the
    * navigation are removed and missing map entries are copied over.
    */
   public boolean merge(Document docReferences, Document docOriginal) {
      boolean updated = false;
      // m_startpath, set outside this class, locates the start element in both documents; if
      // either is missing, nothing is merged and false is returned.
      Element startReferences = (Element)XMLSearch.getChildWithPath(docReferences.getDocumentElement(), m_startpath);
      Element startOriginal = (Element)XMLSearch.getChildWithPath(docOriginal.getDocumentElement(), m_startpath);
      if (startReferences == null || startOriginal == null)
         return false;
      // Map lookups use the start elements' siblings, captured from the references document before
      // any elements are appended.
      m_referencesMapNodes = XMLSearch.getChildNodes((Element)startReferences.getParentNode(), Node.ELEMENT_NODE, false, false);
      m_originalMapNodes = XMLSearch.getChildNodes((Element)startOriginal.getParentNode(), Node.ELEMENT_NODE, false, false);
      String keep = "";
      /** Name of what *not* to filter. Works backwards from template, so "don't merge" actually means 'use target value'. */
      String[] tokens = HelperString.getTokens(m_referenceNames,",");
      if (!HelperString.isEmpty(tokens)) {
	      int count = tokens.length;
	      for (int i=0;i < count;i++) {
	         // new Boolean yields true only for the text "true" in any case, so an unset property
	         // (null) or any other value counts as false and adds that token's element types to
	         // keep.
	         if (!new Boolean(getProject().getProperty(tokens[i])).booleanValue()) {
	            if  (tokens[i].equals("configThemesSkins")) {
	               // Example: configThemesSkins and deployApps both false give keep
	               // "theme,skin,package,".
	               keep = keep+"theme,skin,"; // don't merge themes/skins, ones found in migration tree 
	            } else if  (tokens[i].equals("configSkins")) {
	               keep = keep+"skin"; // don't merge skins (only themes in theme entries below)
	            } else if  (tokens[i].equals("deployApps")) {
	               keep = keep+"package,"; // don't merge apps, ones found in migration tree 
	            } else if  (tokens[i].equals("deployPages")) {
	               keep = keep+"page,composition"; // don't pages and compositions, ones found in migration tree
	            } 
	         }
	      }
      }
      // An empty keep becomes null so the node-name test below is skipped entirely.
      if (HelperString.isEmpty(keep))
         keep = null;
      Vector v =  XMLSearch.getChildNodes(startOriginal, Node.ELEMENT_NODE, false, false);
      int count = v == null? 0 : v.size();
      if  (debug())
         debug("Processing total of " + count);
      for (int i=0;i < count;i++) {
         Element element = (Element)v.elementAt(i);
         String action = element.getAttribute("action");
         if  (debug())
            debug("Merge is processing " + element.getNodeName() + " handle =" + element.getAttribute("handle") + " action = " + action);
         String name = element.getAttribute("name");

         // The node-name test is a substring search in keep, so an element named "skin" matches a
         // keep of "theme,skin," as well as one built from "skin" alone.
         if  (action.equals("update") || 
        		 name.equals("Root.Composition") ||
                 keep != null && keep.indexOf(element.getNodeName()) >= 0||
                 HelperString.find(m_forcelocates, name, false)>=0) {
            
        	if  (debug())
        		debug("Merge is adding " + element.getNodeName() + " handle =" + element.getAttribute("handle") + " action = " + action);
            // importNode with deep true copies the element and its whole subtree into
            // docReferences, leaving the original document unmodified.
            Element newElement = (Element)docReferences.importNode(element, true);
            startReferences.appendChild(newElement);
            updated = true;
         } else
            if  (debug())
               debug("Merge is skipping " + element.getNodeName() + " handle =" + element.getAttribute("handle") + " action = " + action);
      }
      // Pruning runs on the references start element after the copies, so copied pages are also
      // subject to removal.
      removePagesNotUsedInNavigation(startReferences, startOriginal);
      // Finding any navigation reference counts as a change, because pageref or compositionref
      // attributes may have been rewritten.
      if  (m_pageHandles != null && m_pageHandles.size() > 0)
         updated = true;
      
      // Each map element from the original side whose handle has no map element in the references
      // parent is copied over; map entries already present are left as they are.
      count = m_originalMapNodes == null? 0 : m_originalMapNodes.size();
      Element request = (Element)startReferences.getParentNode();
      for (int i=0;i < count;i++) {
         Element element = (Element)m_originalMapNodes.elementAt(i);
         if  (element.getNodeName().equals("map")) {
            String handle = element.getAttribute("handle");
            if  (XMLSearch.getChildWithAttribValue(request, false, "map", "handle", handle) == null) {
               Element newElement = (Element)docReferences.importNode(element, true);
               request.appendChild(newElement);
               updated = true;
            }
         }
      }
      return updated;
   }

   /**
    * Perform actual work of parsing, etc. 
    */
   public void execute() throws BuildException {
      try {
         validateInputParameters();
         // When input and merge name the same file there is nothing to merge and no output is
         // produced.
         if (!m_in.equals(m_merge)) {
        	 if  (debug())
        		 debug("Merge Loading " + m_in);
             Document docReferences = parseInput(m_in);
        	 if  (debug())
        		 debug("Merge Loading " + m_merge);
             Document docOriginal = parseInput(m_merge);
        	 if  (debug())
        		 debug("Merge Finished Loading ");
            // Output is written only when merge reports a change; otherwise the input file is
            // copied to the output unless both names are the same.
            if (merge(docReferences, docOriginal))
               writeOutput(docReferences, m_out);
             else
               // input/output naming does not matter if there are no changes.
               if (!m_in.equals(m_out))
                  HelperIO.copy(m_in, m_out);
         }
      } catch (Throwable t) {
         // Any error or exception, including BuildException, is passed to handleExecuteException
         // with the label "execute".
         handleExecuteException(t, "execute");
      }
   }
}
