package com.ibm.wps.migration.tasks;

import com.ibm.wps.migration.util.HelperString;
import com.ibm.wps.migration.util.XMLSearch;
import com.ibm.wps.migration.util.XMLWriter;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Merges the navigation of one export into another: the places and page
 * references (WP41) or the root composition (WP42), together with the map
 * elements that are not yet present in the input.
 */
public class NavigationMergeTask extends XmlMergeTask 
{

  /**
   * The text is carried as a constant and is not read by any method here.
   */
  private final static String COPYRIGHT              = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  boolean                     m_isWP42               = false;
  String[]                    m_pageHandles          = null;

  /**
   * Fill in all the navigable page handle
   */
  public void collectPageHandles(Document doc)
  {
    // When count is 0, m_pageHandles is left as it was (null on first use), so keepNavigation then
    // searches that earlier value.
    int i, count = fillContainers(doc);

    if (count > 0) m_pageHandles = new String[count];
    for (i = 0; i < count; i++)
    {
      Element page = (Element) m_allContainers.elementAt(i);

      m_pageHandles[i] = page.getAttribute("handle");
    }
    if (debug()) debug("page handles " + HelperString.setTokens(m_pageHandles, ","));
  }

  /**
   * A navigation entry is kept only if its handle is one of the collected
   * page handles.
   */
  public boolean keepNavigation(String handle)
  {
    // Page handles are looked up with match mode true, while place names elsewhere are looked up
    // with false.
    return HelperString.find(m_pageHandles, handle, true) >= 0;
  }

  String getNavigationObjectKey(String handle)
  {
    return getReferencesObjectKey(handle);
  }

  /**
   * Remove the access-right children whose subjectid is "any" (anonymous
   * user access) from the given node.
   */
  public void removeAnonymousUserAccess(Element node)
  {
    // (short) 1 is the DOM element node type. Matching children are collected first and removed
    // afterwards, so removal cannot disturb the search.
    Vector v = XMLSearch.getChildNodes(node, (short) 1, false, new String[]
        { "access-right" }, null, new String[]
        { "subjectid" }, new String[]
        { "any" }, false);
    int i, count = (v == null ? 0 : v.size());

    for (i = 0; i < count; i++)
    {
      node.removeChild((Node) v.elementAt(i));
    }
  }

  /**
   * Remove unwanted navigation for WP42: excluded places below "Home" are
   * removed, page compositionrefs are mapped to the original handles or the
   * pages removed, and places left without pages are removed.
   */
  public void removeUnwantedNavigationWP42(Element rootComposition, String[] exclude)
  {
    int j;

    // Only the places directly below the component named "Home" are examined. Components elsewhere
    // under the root composition are left as they are.
    Element home = XMLSearch.getChildWithAttribValue(rootComposition, false, "component", "name", "Home");

    // The places are taken as a snapshot, so removing a place from home does not shift the indexes
    // of the loop.
    Vector allplaces = XMLSearch.getChildNodes(home, (short) 1, false, "component", false);
    int count = allplaces == null ? 0 : allplaces.size();

    for (int i = 0; i < count; i++)
    {
      Element place = (Element) allplaces.elementAt(i);

      String placeName = place.getAttribute("name");
      if (debug()) debug("Processing place handle " + place.getAttribute("handle"));
      if (HelperString.find(exclude, placeName, false) >= 0)
      {
        if (debug()) debug("Removing place as it is included in DEFAULT_EXCLUDE_PLACES " + placeName);
        home.removeChild(place);

      } else
      {
        Vector allpages = XMLSearch.getChildNodes(place, (short) 1, false, "component", false);
        int pagecount = allpages == null ? 0 : allpages.size();

        for (j = 0; j < pagecount; j++)
        {
          Element page = (Element) allpages.elementAt(j);
          String compositionref = page.getAttribute("compositionref");

          // A page whose compositionref is "undefined" is kept unchanged. It is neither remapped
          // nor removed.
          if (!(compositionref.equalsIgnoreCase("undefined")))
          {
            if (debug()) debug("Processing page compositionref " + compositionref);
            // The merge-side handle is turned into an object key and then into the input-side
            // handle. A null result means the input has no such composition, so the page is
            // dropped.
            String objectKey = getNavigationObjectKey(compositionref);
            String handle = getOriginalPageHandle(objectKey, "composition");
            if (handle != null)
            {
              if (debug()) debug("changing compositionref from " + compositionref + " to " + handle);
              page.setAttribute("compositionref", handle);
            } else
            {
              if (debug()) debug("removing page " + compositionref);
              place.removeChild(page);
            }
          }
        }

        /*
         * a place left without pages is removed
         */
        allpages = XMLSearch.getChildNodes(place, (short) 1, false, "component", false);
        // The places are queried again because pages may have been removed above.
        pagecount = (allpages == null ? 0 : allpages.size());
        if (pagecount == 0)
        {
          if (debug()) debug("removing place " + place.getAttribute("handle"));
          home.removeChild(place);
        }
      }
    }

    /*
     * drop the anonymous user access of the root composition and of "Home"
     * and only locate them in the target
     */
    removeAnonymousUserAccess(rootComposition);
    // Only these two elements are set to locate. The places and pages below them keep their own
    // action attributes.
    rootComposition.setAttribute("action", "locate");
    if (home != null)
    {
      removeAnonymousUserAccess(home);
      home.setAttribute("action", "locate");
    }
  }

  /**
   * Remove unwanted navigation from a WP41 place: page references are mapped
   * to the original page handles, references to pages that are not kept are
   * removed, and the place itself is removed if it has no page references
   * left.
   * 
   * @return false if the place was removed
   */
  public boolean removeUnwantedNavigationWP41(Element place)
  {

    // The snapshot lets pageref children be removed inside the loop without skipping any.
    Vector allpages = XMLSearch.getChildNodes(place, (short) 1, false, "pageref", false);
    int pagecount = allpages == null ? 0 : allpages.size();

    for (int j = 0; j < pagecount; j++)
    {
      Element page = (Element) allpages.elementAt(j);

      if (debug()) debug("Processing page " + page.getAttribute("page"));
      String objectKey = getNavigationObjectKey(page.getAttribute("page"));
      String handle = getOriginalPageHandle(objectKey, "page");
      if (handle != null)
      {
        if (debug()) debug("changing pageref from " + page.getAttribute("page") + " to " + handle);
        page.setAttribute("page", handle);
      }
      // The keep check uses the remapped handle when one was found, and the merge-side handle
      // otherwise.
      if (!keepNavigation(page.getAttribute("page")))

        place.removeChild(page);

    }

    // a place left without page references is removed
    allpages = XMLSearch.getChildNodes(place, (short) 1, false, "pageref", false);
    pagecount = allpages == null ? 0 : allpages.size();

    if (pagecount == 0)
    {
      // The place is detached from its parent. The false result tells merge not to import it.
      place.getParentNode().removeChild(place);
      return false;
    }
    return true;

  }

  /**
   * Remove all child elements of this element
   */
  public void removeAllChild(Element parent)
  {
    // The children are snapshotted before removal, so every element child is removed.
    Vector v = XMLSearch.getChildNodes(parent, (short) 1, false, false);

    int i, count = (v == null ? 0 : v.size());

    for (i = 0; i < count; i++)
    {
      Element child = (Element) v.elementAt(i);
      parent.removeChild(child);
    }
  }

  /**
   * Removes the child elements of the explicit pages below start. If no
   * implicit page is found, start is replaced by an empty copy of itself.
   */
  public boolean changeExplicitPagesToLocates(Element start)
  {
    int i;
    boolean implicitFound = false;

    if (debug()) debug("changeExplicitPagesToLocates() removing unnecessary locates from explicit pages");

    String pageElementName = getProject().getProperty("PAGE");
    if (debug()) debug("Page name = " + pageElementName);

    // the child nodes of start with the page element name are the targets
    m_allContainers = XMLSearch.getChildNodes(start, (short) 1, false, pageElementName, false);
    int count = m_allContainers == null ? 0 : m_allContainers.size();

    for (i = 0; i < count; i++)
    {
      Element child = (Element) m_allContainers.elementAt(i);

      // the "create-type" attribute tells explicit from implicit pages
      String createType = child.getAttribute("create-type");
      String name = child.getAttribute("name");

      if (debug()) debug("processing " + name);
      // Root.Composition is skipped entirely. It is neither cleared nor counted as implicit.
      if (!(name.equalsIgnoreCase("Root.Composition")))
      {

        // A missing or empty create-type is treated the same as "explicit".
        if ((HelperString.isEmpty(createType)) || createType.equalsIgnoreCase("explicit"))
        {
          XMLWriter.removeChild(child, (short) 1);
          if (debug()) debug("removing all child of " + name);

        }
        if (!HelperString.isEmpty(createType) && createType.equalsIgnoreCase("implicit")) implicitFound = true;

      }
    }

    if (!implicitFound)
    {
      // start must have an Element parent. The shallow clone keeps its attributes but not its
      // children, and it is appended as the parent's last child rather than in the original
      // position.
      Element parent = (Element) start.getParentNode();
      parent.appendChild(start.cloneNode(false));
      parent.removeChild(start);
    }
    return implicitFound;
  }

  /**
   * we can copy the theme to its page include if it is present
   */
  void includeThemeReferences41X(Vector addedNavNodes, Element navContainer, Element inputContainer)
  {
    int i;

    int count = (addedNavNodes == null ? 0 : addedNavNodes.size());
    Vector addedThemes = new Vector();

    // find the theme
    for (i = 0; i < count; i++)
    {

      Element element = (Element) addedNavNodes.elementAt(i);
      String themeref = element.getAttribute("themeref");

      // The theme is looked up in the merge document and imported into the input document.
      Element themeNode = XMLSearch.getChildWithAttribValue(navContainer, false, "theme", "handle", themeref);

      if (themeNode != null && !addedThemes.contains(themeref))
      {
        Node newNode = inputContainer.getOwnerDocument().importNode(themeNode, true);
        Node firstPage = (Node) XMLSearch.getChildWithName(inputContainer, "page");
        // If the input container has no "page" child, the theme is not inserted.
        if (firstPage != null)
        {
          inputContainer.insertBefore(newNode, firstPage);
          addedThemes.addElement(themeref);
          if (debug()) XMLWriter.printDOM(newNode);
        }
      }
    }
  }

  /**
   * <h3>Merge the navigation of docMerge into docInput</h3> <br>
   * 
   * <ul>
   * <li>WP41: the places that are not excluded and still have pages are
   * copied, together with their themes</li>
   * <li>WP42: the cleaned root composition is copied</li>
   * <li>map elements whose handle is not yet in the input are copied</li>
   * </ul>
   * <br>
   **/

  public boolean merge(Document docInput, Document docMerge)
  {

    boolean updated = false;
    // new Boolean(String) is true only for "true" in any case. A missing property gives false.
    m_isWP42 = (new Boolean(getProject().getProperty("IS_WP42X"))).booleanValue();
    if (debug()) debug("Start Navigation merge WP42=" + m_isWP42);

    Element inputContainer = (Element) XMLSearch.getChildWithPath(docInput.getDocumentElement(), m_startpath);
    Element mergeContainer = (Element) XMLSearch.getChildWithPath(docMerge.getDocumentElement(), m_startpath);

    // start container not found in the input
    if (inputContainer == null)
    {
      if (debug()) debug("inputContainer " + m_startpath + " not found  in " + m_in);
      // Returns false with nothing changed, and the page handles are not collected.
      return updated;
    }
    if (mergeContainer == null)
    {
      if (debug()) debug("mergeContainer " + m_startpath + " not found");
      return updated;
    }
    collectPageHandles(docInput);

    // Both sibling lists are taken before any navigation is pruned or appended.
    m_referencesMapNodes = XMLSearch.getChildNodes((Element) mergeContainer.getParentNode(), (short) 1, false, false);
    m_originalMapNodes = XMLSearch.getChildNodes((Element) inputContainer.getParentNode(), (short) 1, false, false);

    // The exclude list is DEFAULT_EXCLUDE_PLACES plus the comma-separated excludePlaces, if those
    // are given.
    String[] exclude = HelperString.getTokens(getProject().getProperty("DEFAULT_EXCLUDE_PLACES"), ",");

    String excludePlaceFilter = getProject().getProperty("excludePlaces");
    if (excludePlaceFilter != null)
    {
      String[] excludePlaces = HelperString.getTokens(excludePlaceFilter, ",");
      if (excludePlaces != null) exclude = HelperString.add(exclude, excludePlaces);

    }

    if (!m_isWP42)
    {

      Element navContainer = (Element) XMLSearch.getChildWithPath(docMerge.getDocumentElement(), getProject().getProperty("PLACE_START_PATH"));

      String placeElementName = getProject().getProperty("PLACE");
      if (debug()) debug("Place start = " + placeElementName);

      Vector v = XMLSearch.getChildNodes(navContainer, (short) 1, false, placeElementName, false);
      int i, count = (v == null ? 0 : v.size());

      if (debug()) debug("Processing  " + count);
      Vector addedNavNodes = new Vector();

      for (i = 0; i < count; i++)
      {
        Element element = (Element) v.elementAt(i);
        String placeName = element.getAttribute("name");
        if (debug()) debug("Processing  " + placeName);
        if (HelperString.find(exclude, placeName, false) >= 0)
        {
          if (debug()) debug("Skipping place as it is included in DEFAULT_EXCLUDE_PLACES " + placeName);
          // An excluded place is also removed from the merge document. Removing it is safe here
          // because v is a snapshot.
          navContainer.removeChild(element);
        } else if (removeUnwantedNavigationWP41(element))
        {
          // addedNavNodes holds the imported copies. Their themeref is read afterwards to find the
          // themes.
          Element newElement = (Element) docInput.importNode(element, true);
          inputContainer.appendChild(newElement);
          addedNavNodes.addElement(newElement);
        }
      }
      includeThemeReferences41X(addedNavNodes, navContainer, inputContainer);

    }
    // 4.2 navgation UI. Simple copy the root composition to target document
    else
    {

      // Now we should try to get the Composition element that has a @name of
      // Root.Composition
      Element rootComposition = XMLSearch.getChildWithAttribValue(mergeContainer, false, "composition", "name",
          "Root.Composition");
      if (rootComposition != null)
      {
        // Remove unwanted navigation from this root composition
        removeUnwantedNavigationWP42(rootComposition, exclude);
        // Now append the updated root composition to the input container
        Element newElement = (Element) docInput.importNode(rootComposition, true);
        inputContainer.appendChild(newElement);
      } else
      {
        if (debug()) debug("Root composition not found");
      }

    }

    int i, mapcount = (m_referencesMapNodes == null ? 0 : m_referencesMapNodes.size());
    Element requestInput = (Element) inputContainer.getParentNode();
    for (i = 0; i < mapcount; i++)
    {
      Element element = (Element) m_referencesMapNodes.elementAt(i);
      if (element.getNodeName().equals("map"))
      {
        String handle = element.getAttribute("handle");
        // A map is copied only when the input has no map with the same handle. Maps appended
        // earlier in this loop count too, so a handle repeated in the merge document is added
        // once.
        if (XMLSearch.getChildWithAttribValue(requestInput, false, "map", "handle", handle) == null)

        {
          Element newElement = (Element) docInput.importNode(element, true);
          requestInput.appendChild(newElement);
        }
      }
    }

    // Returns true once the input container is found, even when nothing was added.
    return true;
  }

}
