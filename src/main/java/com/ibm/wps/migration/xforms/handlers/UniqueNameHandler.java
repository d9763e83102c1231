/*
 * Gathers, in one SAX pass, the identifying attributes of every theme, skin and client element
 * into three lists that callers read after parsing. Only start tags are inspected; text and end
 * tags fall through to DefaultHandler's empty defaults. Themes and skins become SkinThemeElement
 * entries built from uniquename, resourceroot and objectid, and clients become ClientElement
 * entries built from six attributes.
 */
package com.ibm.wps.migration.xforms.handlers;

import com.ibm.wps.migration.xforms.elements.ClientElement;
import com.ibm.wps.migration.xforms.elements.SkinThemeElement;
import com.ibm.wps.migration.xforms.helpers.CommonStrings;
import com.ibm.wps.migration.xforms.helpers.ParserHelper;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class UniqueNameHandler extends DefaultHandler {
    /**
     * Raw lists holding SkinThemeElement entries for themes and skins and ClientElement entries
     * for clients, in document order; duplicates are kept.
     */
    ArrayList m_themes;
    ArrayList m_skins;
    ArrayList m_clients;
    
    public UniqueNameHandler() {
        m_themes = new ArrayList();
        m_skins  = new ArrayList();
        m_clients = new ArrayList();   
    }
    /**
     * Returns the handler's own list, so a caller's changes affect its state.
     */
    public ArrayList getThemes() {
        return m_themes;    
    }
    public ArrayList getSkins() {
        return m_skins;  
    }
    public ArrayList getClients(){
        return m_clients;  
    }
    
    public void startElement(String namespaceURI,
            String sName, // simple name
            String qName, // qualified name
            Attributes attrs) throws SAXException {
        String element = ParserHelper.getElementName(sName, qName);
        
        // A missing attribute comes back from getValue as null and is passed on as null, so a
        // theme without resourceroot still gets an entry.
        if (CommonStrings.THEME.equals(element) ) {           
            if (attrs != null) {
                SkinThemeElement ste = new SkinThemeElement(attrs.getValue(CommonStrings.UNIQUENAME),
                                                            attrs.getValue(CommonStrings.RESOURCEROOT),
                                                            attrs.getValue(CommonStrings.OBJECTID));
                m_themes.add(ste);
            }        
        
        } else if (CommonStrings.SKIN.equals(element)) {
            if (attrs != null) {
                SkinThemeElement ste = new SkinThemeElement(attrs.getValue(CommonStrings.UNIQUENAME),
                                                            attrs.getValue(CommonStrings.RESOURCEROOT),
                                                            attrs.getValue(CommonStrings.OBJECTID));
                m_skins.add(ste);
            }        
        } else if (CommonStrings.CLIENT.equals(element) ) {           
            if (attrs != null) {
                // Attributes are passed by position in the order manufacturer, markup, name,
                // markup-version, version, uniquename.
                ClientElement newce = new ClientElement(attrs.getValue(CommonStrings.MANUFACTURER),
                                                        attrs.getValue(CommonStrings.MARKUP),
                                                        attrs.getValue(CommonStrings.NAME),
                                                        attrs.getValue(CommonStrings.MARKUPVERSION),
                                                        attrs.getValue(CommonStrings.VERSION),
                                                        attrs.getValue(CommonStrings.UNIQUENAME));                                                    
                m_clients.add(newce);
            }     
        }
    }
}
