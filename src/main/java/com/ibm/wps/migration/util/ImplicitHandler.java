package com.ibm.wps.migration.util;

import com.ibm.wps.migration.xforms.helpers.ParserHelper;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * This class is used for parsing for implicit objects.
 * It will parse a file and build up a list of all the
 * implicit objects that are related to the objects with
 * the passed in OIDs.
 */
public class ImplicitHandler
    extends DefaultHandler {

  /**
   * Held as passed in, not copied; compared with the parent ref attributes through contains.
   */
  private ArrayList refOids;
  private ArrayList impOids;

  public ImplicitHandler(ArrayList realOIDs) {
    refOids = realOIDs;
    impOids = new ArrayList();
  }

  public ArrayList getObjectIds() {
    return impOids;
  }

  public void startElement(String namespaceURI,
                           String sName, // simple name
                           String qName, // qualified name
                           Attributes attrs)
      throws SAXException {

    // get the element name
    String element = ParserHelper.getElementName(sName, qName);

    // Collects the objectid of each content-node with create-type "implicit" whose content or
    // derivation parent is listed. Repeated objectids are kept.
    if ("content-node".equals(element)) {
      if (attrs != null) {
        String createType = attrs.getValue("create-type");
        if (createType != null &&
            "implicit".equals(createType)) {
          String cpr = attrs.getValue("content-parentref");
          String dpr = attrs.getValue("derivation-parentref");
          if (refOids.contains(cpr) ||
              refOids.contains(dpr)) {
            String impOid = attrs.getValue("objectid");
            if (impOid != null) {
              impOids.add(impOid);
            }
          }
        }
      }
    }
  }
}
