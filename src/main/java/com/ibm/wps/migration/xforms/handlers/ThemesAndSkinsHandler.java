/*
 * Collects the markup of theme and skin elements from a SAX parse as text, so each theme or skin
 * subtree can be written out again later. A theme or skin start tag raises a flag, and while a
 * flag is up every start tag with its attributes, every end tag and every run of character data is
 * appended to the theme or skin buffer. Theme output wins when both flags are up. Character data
 * is gathered across characters() calls and flushed by saveText() at the next tag, so text lands
 * between the right tags.
 */
package com.ibm.wps.migration.xforms.handlers;

import com.ibm.wps.migration.xforms.helpers.CommonStrings;
import com.ibm.wps.migration.xforms.helpers.OutputHandlerHelper;
import com.ibm.wps.migration.xforms.helpers.ParserHelper;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ThemesAndSkinsHandler extends DefaultHandler {

    //holds the character data collected since the last tag
    protected StringBuffer m_convertBuff = null;
    /**
     * Accumulated markup of every skin seen, in document order; it is never cleared, so all skins
     * end up concatenated in one buffer.
     */
    private StringBuffer m_skins = null;
    private StringBuffer m_themes = null;
    /**
     * True from a skin start tag until a skin end tag; decides whether tags and text go to
     * m_skins.
     */
    private boolean m_saveSkins;
    private boolean m_saveThemes;
    
    /**
     * Both buffers start empty, so the getters return empty, non-null buffers when the document
     * has no theme or skin.
     */
    public  ThemesAndSkinsHandler() {
        m_skins = new StringBuffer(256);
        m_themes = new StringBuffer(256);
    }
    
    /**
     * SAX may deliver one run of text in several calls, so the pieces are joined here until the
     * next tag flushes them through saveText.
     */
    public void characters(char[] buf, int offset, int len)
    throws SAXException {
        String s = new String(buf, offset, len);   
        if (m_convertBuff == null) {
            m_convertBuff = new StringBuffer(s);
        } else {
            m_convertBuff.append(s);
        }      
    }
    public void endElement(String namespaceURI,
                           String sName, // simple name
                           String qName  // qualified name
    ) throws SAXException {
        String element = ParserHelper.getElementName(sName, qName);
        // Flushing before the end tag is written keeps an element's text inside it, e.g.
        // <theme>abc</theme> is stored as the text abc followed by </theme>.
        saveText();
        
        if ((m_saveThemes == true) || (m_saveSkins == true)) {
            if (m_saveThemes == true) {
                m_themes.append(CommonStrings.ENDOPEN);
                m_themes.append(element);
                m_themes.append(CommonStrings.CLOSE);        
            } else if (m_saveSkins == true) {
                m_skins.append(CommonStrings.ENDOPEN);
                m_skins.append(element);
                m_skins.append(CommonStrings.CLOSE);
            }
        }
        // The flag is cleared only after the end tag has been written, so the closing </skin> or
        // </theme> itself lands in the buffer.
        if (CommonStrings.SKIN.equals(element)) {
            m_saveSkins = false;           
        } else if (CommonStrings.THEME.equals(element)) {
            m_saveThemes = false;
        }
    }
    /**
     * Returns the handler's own buffer, not a copy, so changes made by a caller show up in the
     * handler.
     */
    public StringBuffer getSkins(){
        return m_skins;  
    }
    public StringBuffer getThemes() {
        return m_themes;   
    }
    public void startElement(String namespaceURI,
                             String sName, // simple name
                             String qName, // qualified name
                             Attributes attrs) throws SAXException {
        String element = ParserHelper.getElementName(sName, qName);
        // Text collected before this tag belongs to the content before it, so it is flushed or
        // dropped before the flag can change.
        saveText();
        
        // The flag is set before anything is written, so the opening <skin> or <theme> tag itself
        // is captured.
        if (CommonStrings.SKIN.equals(element)) {          
            m_saveSkins = true;
        } else if (CommonStrings.THEME.equals(element)) {
            m_saveThemes = true;
        }
        
        if ((m_saveThemes == true) || (m_saveSkins == true)) {          
            if (m_saveThemes == true) {
                m_themes.append(CommonStrings.OPEN);
                m_themes.append(element);
                // getAttributes renders each attribute as a space plus name="value", giving e.g.
                // <theme uniquename="x">.
                m_themes.append(OutputHandlerHelper.getAttributes(attrs));
                m_themes.append(CommonStrings.CLOSE);
            } else if (m_saveSkins == true){
                m_skins.append(CommonStrings.OPEN);
                m_skins.append(element);
                m_skins.append(OutputHandlerHelper.getAttributes(attrs));
                m_skins.append(CommonStrings.CLOSE);   
            }          
        }     
    }
    /**
     * Moves the pending character data into whichever buffer is active, or drops it when neither a
     * theme nor a skin is open; either way the pending buffer is reset to null so the same text is
     * never written twice.
     */
    public void saveText() throws SAXException {
        
        if (m_convertBuff == null) {
            return;
        }        
        if ((m_saveSkins == false) &&
            (m_saveThemes == false)) {
            m_convertBuff = null;
            return;
       }
        String s = CommonStrings.EMPTY_STRING + m_convertBuff;
        
        if (m_saveThemes  == true) {
            m_themes.append(s);          
        } else if (m_saveSkins == true) {
            m_skins.append(s);
        }
        m_convertBuff = null;
    }
}
