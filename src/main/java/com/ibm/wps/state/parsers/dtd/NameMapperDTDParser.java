/*
 * Builds an in-memory model of a DTD and replays it as SAX events. parse(InputSource) feeds
 * StreamTokenizer tokens through handleWord and handleChar, a state machine kept in state,
 * current, currentAttrList and tokenCount. That machine records each ELEMENT's direct children and
 * each ATTLIST attribute's enumerated values in the children and attributes maps. Only after the
 * whole input has been read does the inner MappingParser walk this model from the element named
 * "root". It emits one nested "mapping" element per element, attribute and value to the content
 * handler set on this reader, and main runs the whole process on state.dtd.
 */
package com.ibm.wps.state.parsers.dtd;

import com.ibm.portal.state.StateHolder;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.xml.utils.SAXGenerator;
import com.ibm.wps.state.xml.utils.XMLReaderBase;
import com.ibm.wps.state.xml.utils.XMLUtil;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StreamTokenizer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.transform.Transformer;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Acts as a SAX XMLReader: a caller sets a content handler and calls parse(InputSource), which
 * clears the maps first so the same instance can parse again.
 */
public class NameMapperDTDParser extends XMLReaderBase implements Constants {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

    /**
     * Replays the model depth first as SAX events, reading the outer instance's maps through
     * NameMapperDTDParser.this, so it only has content after the enclosing parse has filled them.
     */
    class MappingParser extends SAXGenerator implements Constants {

        /**
         * Names of the elements currently being expanded, outermost first.
         */
        private final List path = new ArrayList();
        
        /**
         * Resets the attribute set and fills it for an element or attribute node; short_name must
         * be non-null because toString() is called on it.
         */
        protected void initAttributes( final String pName, final Character short_name ) {
            clearAttributes();
            addAttribute("local", pName);
            addAttribute("qname", pName);
            addAttribute("uri", "");
            addAttribute("short", short_name.toString());
        }

        /**
         * Variant for attribute values, which carry no short symbol.
         */
        protected void initAttributes( final String pName ) {
            clearAttributes();
            addAttribute("local", pName);
            addAttribute("qname", pName);
            addAttribute("uri", "");
        }

        /**
         * Does nothing; output comes only from parse(String).
         */
        @Override
        public void parse() throws SAXException, IOException {
        }

        /* (non-Javadoc)
         * @see org.xml.sax.XMLReader#parse(java.lang.String)
         */
        @Override
        public void parse( final String systemId ) throws SAXException, IOException {
            // systemId is taken as the name of the top element to expand, not as a location, and
            // the outer parse passes "root"; the top element gets the first symbol of a fresh
            // SymbolStack, 'Z'.
            startDocument();
            push("root");
            parseNode( systemId, new SymbolStack() );
            pop();
            endDocument();
        }

        protected void parseNode( final String nodeName, final SymbolStack symbols ) throws SAXException {
            // Takes the next free symbol from the parent's stack, so no two siblings share one.
            initAttributes(nodeName, symbols.pop());
            push();
            // One stack serves this node's attributes and its child elements: attributes take
            // symbols first, in the sorted key order of their TreeMap, then children in
            // declaration order. Example: attributes mode and id plus children a and b give id
            // 'Z', mode 'Y', a 'X', b 'W'. More than 62 in total empty the stack and pop() throws
            // EmptyStackException.
            SymbolStack childSymbols = new SymbolStack();
            // Null when nodeName was never declared by ELEMENT, such as a name used only inside
            // another content model; such a node is emitted without attributes or children.
            final Map attributes = NameMapperDTDParser.this.getAttributes(nodeName);
            if (null != attributes) {
                for (Iterator iter = attributes.entrySet().iterator(); iter.hasNext();) {
                    final Map.Entry attribute = (Map.Entry)iter.next();
                    initAttributes((String)attribute.getKey(), childSymbols.pop());
                    push();
                    parseValues( (List) attribute.getValue() );
                    pop();
                }
            }
            final List children = NameMapperDTDParser.this.getChildren(nodeName);
            // An element that already encloses itself is emitted without expanding its children.
            if (null != children && !path.contains(nodeName)) {
                // Only ancestors are on path because each add is undone after the loop, so an
                // element that appears twice among siblings is expanded both times, while
                // <!ELEMENT a (a)> stops at the inner a.
                path.add(nodeName);
                for (int i=0, length = children.size(); i<length; i++) {
                    parseNode( (String)children.get(i), childSymbols );
                }
                path.remove(path.size() - 1);
            }
            pop();
        }

        protected void parseValues( final List values ) throws SAXException {
            if (null != values && !values.isEmpty()) {
                for (int i=0, length = values.size(); i<length; i++) {
                    // Each value becomes an empty mapping element, opened and closed at once.
                    initAttributes( (String)values.get(i) );
                    push();
                    pop();
                }
            }
        }
        
        protected void push() throws SAXException {
            // Each call in this class is matched by a pop() that closes the element after its
            // nested nodes.
            push( "mapping", attributes );
        }
    }
    
    private static final Logger LOGGER = 
        LogManager.getLogManager().getLogger(NameMapperDTDParser.class);
    
    // Source: state.dtd
    static public void main( final String[] args ) throws Exception {
        final StreamResult r = new StreamResult(System.out);
        final Transformer t = XMLUtil.getIdentity(true);
        // state.dtd is resolved relative to the StateHolder class and decoded with
        // InputStreamReader's platform default charset.
        final InputSource i = new InputSource(new InputStreamReader(StateHolder.class.getResource("state.dtd").openStream()));
        final NameMapperDTDParser p = new NameMapperDTDParser();
        final SAXSource s = new SAXSource(p, i);
        // transform() sets its own handler on this reader and calls parse(InputSource), so the
        // mapping XML is written to standard output.
        t.transform(s, r);
    }
    
    /**
     * Element name to a TreeMap of attribute name to the list of allowed values; one entry per
     * ELEMENT declaration.
     */
    protected final Map /* <String element, Map attribute> */ attributes = new TreeMap();

    /**
     * Element name to its direct children in content-model order, duplicates kept; EMPTY leaves
     * the list empty.
     */
    protected final Map /* <String element, List children> */ children  = new TreeMap();
    
    /**
     * Element named by the declaration being read; null between declarations.
     */
    protected String current;
    
    /**
     * Value list of the attribute being read; enumeration words are appended to it.
     */
    protected List /* <String> */ currentAttrList;
    
    /**
     * Scanner state: 9 outside declarations, 8 after '<', 10 after "<!", 7 skipping to '>', 4
     * element name, 3 content model, 2 ATTLIST element name, 1 attribute name, 11 attribute type,
     * 12 inside an enumeration, 6 skipping a default declaration, 5 inside a skipped group.
     */
    int state;
    
    /**
     * Number of words or parenthesised groups still to skip in states 6 and 5.
     */
    protected int tokenCount;
    
    /**
     * Returns mappings for given element. Map&lt;String attributeName, List&lt;String possibleValue&gt;&gt;
     */
    protected Map getAttributes( final String pElement ) {
        return (Map)attributes.get(pElement);
    }
    
    protected List getAttributes( final String pElement, final String pAttribute ) {
        // Precondition: pElement was declared by ELEMENT before its ATTLIST; otherwise map is null
        // and map.get throws NullPointerException.
        final Map map = getAttributes(pElement);
        List /* <String> */ values = (List)map.get(pAttribute);
        // Created on first use, so a repeated attribute declaration appends to the same list.
        if (values == null) {
            values = new ArrayList();
            map.put(pAttribute, values);
        }
        return values; 
    }

    /**
     * Returns possible _direct_ children of given element.
     */
    protected List getChildren( final String pElement ) {
        return (List)children.get(pElement);
    }
    
    /**
     * Handle char <code>(</code> that opens a choice <code>(j|b)</code>.
     */
    protected void handleAttlistChoiceToken( final char pChar ) {
        switch (pChar) {
            case '(': state = 12; break;
        }
    }

    /**
     * Handle an attribute type word such as <code>CDATA</code> and skip the next word.
     */
    protected void handleAttlistChoiceToken( final String pWord ) {
        tokenCount = 1;
        state = 6;
    }

    protected void handleAttlistParamsToken( final char pChar ) {
        switch (pChar) {
            // Other chars in state 1, such as the quote token of a #FIXED value, are ignored.
            case '>': state = 9; current = null; break;
        }
    }

    protected void handleAttlistParamToken( final String pWord ) {
        // The attribute's type is read next, in state 11.
        currentAttrList = getAttributes(current, pWord);
        state = 11;
    }

    protected void handleAttlistToken( final String pWord ) {
        current = pWord;
        state = 1;
    }

    /**
     * Handle char in <code>(j|b)</code>.
     */
    protected void handleAttlistValueToken( final char pChar ) {
        switch (pChar) {
            case '|': break;
            // Any char other than '|', normally ')', closes the enumeration, and one more word is
            // skipped. Example: mode (view|edit) #IMPLIED stores view and edit and skips IMPLIED.
            default: tokenCount = 1; 
                     state = 6; 
                     break;
        }
    }

    /**
     * Handle word <code>j|b</code> in <code>(j|b)</code>.
     */
    protected void handleAttlistValueToken( final String pWord ) {
        currentAttrList.add( pWord );
    }

    protected void handleChar( final char c ) throws SAXException {
        // States 2 and 4 have no char handler and throw, and state 6 throws on unexpected chars;
        // the other handlers ignore chars they do not match.
        switch (state) {
            case 1:     handleAttlistParamsToken(c);        break;
            case 11:    handleAttlistChoiceToken(c);        break;
            case 12:    handleAttlistValueToken(c);         break;
                                                              
            case 6:     handleIgnoreNextWord(c);            break;
            case 5:     handleIgnoreNextParenthesis(c);     break;
            case 7:     handleIgnoreToken(c);               break;
                                                              
            case 3:     handleElementParamsToken(c);        break;

            case 9:     handleNoToken(c);                   break;
            case 8:     handleInToken(c);                   break;
            case 10:    handleValidToken(c);                break;
            
            default:    throw new SAXException("unhandled token ("+state+"): "+c);
        }
    }

    protected void handleElementParamsToken( final char pChar ) {
        switch (pChar) {
            case '>': state = 9; current = null; break;
        }
    }

    protected void handleElementParamsToken( final String pWord ) {
        // current was set by handleElementToken, so chld is non-null. Grouping and occurrence
        // chars are ignored in state 3, so (a,(b|c)*)? is flattened to [a, b, c].
        final List chld = getChildren(current);
        if ("EMPTY".equals(pWord)) {
            chld.clear();
        } else if (!"PCDATA".equals(pWord) && !"ANY".equals(pWord)) {
            chld.add(pWord);
        }
    }

    protected void handleElementToken( final String pWord ) {
        current = pWord;
        // A repeated ELEMENT declaration replaces both entries, dropping earlier children and
        // attribute values.
        children.put(current, new ArrayList());
        attributes.put(current, new TreeMap());
        state = 3;
    }

    /**
     * Handle char <code>)</code> and adapt counter.
     */
    protected void handleIgnoreNextParenthesis( final char pChar ) {
        switch (pChar) {
            // tokenCount counts the open group plus the word still owed. Example: NOTATION (x|y)
            // #IMPLIED sets 1 for NOTATION, '(' raises it to 2, ')' lowers it to 1 and returns to
            // state 6, and IMPLIED brings 0 and state 1.
            case ')':   if (--tokenCount<=0) { 
                            state = 1;
                        } else {
                            state = 6;
                        }
                        break;
        }
    }

    /**
     * Words inside the parenthesis are ignored.
     */
    protected void handleIgnoreNextParenthesis( final String pWord ) {
    }

    /**
     * Handle char <code>#</code> or <code>(</code> of the default declaration.
     */
    protected void handleIgnoreNextWord( final char pChar ) throws SAXException {
        switch (pChar) {
            case '#': break;
            case '(': tokenCount++; state = 5; break;
            // A quoted default value counts as one word.
            case '"':
            case '\'': if (--tokenCount<=0) state = 1; break;
            // Any other char raises SAXException.
            default:  throw new SAXException("The token "+pChar+" is not handled.");
        }
    }

    /**
     * Handle word such as <code>IMPLIED</code> and adapt counter.
     */
    protected void handleIgnoreNextWord( final String pWord ) {
        if (--tokenCount<=0) state = 1;
    }

    /**
     * Handle char <code>&gt;</code> in <code>&lt;!A</code> and change state.
     */
    protected void handleIgnoreToken( final char pChar ) {
        switch (pChar) {
            case '>': state = 9; break;
        }
    }

    /**
     * Handle char after <code>&lt;</code>; only <code>!</code> starts a declaration.
     */
    protected void handleInToken( final char pChar ) {
        switch (pChar) {
            case '!': state = 10; break;
            // Anything else, such as a '?', is skipped up to the next '>'.
            default:  state = 7; break;
        }
    }

    /**
     * Find &lt; to identify a token. Ignore others.
     */
    protected void handleNoToken( final char pChar ) {
        switch (pChar) {
            case '<': state = 8;
        }
    }

    /**
     * Handle char <code>&gt;</code> that ends the declaration.
     */
    protected void handleValidToken( final char pChar ) {
        switch (pChar) {
            case '>': state = 9; break;
        }
    }

    /**
     * Handle word <code>A</code> in <code>&lt;!A</code> and change state.
     */
    protected void handleValidToken( final String pWord ) {
        if ("ELEMENT".equals(pWord)) {
            state = 4;
        } else if ("ATTLIST".equals(pWord)) {
            state = 2;
        } else {
            // Other declarations, such as ENTITY, are skipped up to the next '>'.
            state = 7;
        }
    }
    
    protected void handleWord( final String pWord ) throws SAXException {
        switch (state) {
            case 11:    handleAttlistChoiceToken(pWord); break;
            case 1:     handleAttlistParamToken(pWord);  break;
            case 2:     handleAttlistToken(pWord);       break;
            case 12:    handleAttlistValueToken(pWord);  break;

            case 6:     handleIgnoreNextWord(pWord);     break;
            case 5:     handleIgnoreNextParenthesis(pWord); break;
            case 7:     break;

            case 10:    handleValidToken(pWord);         break;
            case 3:     handleElementParamsToken(pWord); break;
            case 4:     handleElementToken(pWord);       break;

            // A word outside any declaration, in state 9 or right after '<', fails the parse.
            case 9:                   
            case 8:    
            default:    throw new SAXException("unhandled token ("+state+"): "+pWord);
        }
    }

    /* (non-Javadoc)
     * @see org.xml.sax.XMLReader#parse(org.xml.sax.InputSource)
     */
    @Override
    public void parse( final InputSource source ) throws SAXException, IOException {
        children.clear();
        attributes.clear();
        state = 9;
        // Requires a character stream: with only a byte stream or system id, getCharacterStream()
        // is null and StreamTokenizer throws NullPointerException. The default syntax returns
        // quoted strings as one token typed by the quote char and treats '/' as starting a
        // comment.
        final StreamTokenizer t = new StreamTokenizer(source.getCharacterStream());
        // Keeps names containing '_' as single words.
        t.wordChars('_', '_');
        for (int tt = t.nextToken(); tt != StreamTokenizer.TT_EOF; tt = t.nextToken()) {
            switch(tt) {
                case StreamTokenizer.TT_WORD:   handleWord(t.sval); break;
                // Quoted strings and ordinary chars arrive with ttype set to the quote or the char
                // itself.
                default:                        handleChar((char)t.ttype); 
            }
        }
        final XMLReader mapper = new MappingParser();
        // Events go straight to this reader's handler, so output starts only after tokenizing has
        // ended.
        mapper.setContentHandler(getContentHandler());
        mapper.parse("root");
    }
}
