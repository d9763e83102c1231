/*
 * Records the callbacks an HTML parser makes on an HTMLEditorKit.ParserCallback so they can be
 * replayed, compared or hashed later. Each handle method appends an Event marker and then its
 * arguments to one flat list. The parse, equals and hashCode methods walk that list with an
 * iterator and switch on each marker. They hand the iterator to a per-kind helper that reads back
 * exactly the arguments that kind stored, so the layouts written by the handle methods and read by
 * the helpers must stay in step. Attribute sets read back from the list are filled into two
 * reusable buffers that all these walks share.
 */
package com.ibm.wps.parser;

import com.ibm.utilities.collections.Collections;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.Hash;

import java.io.IOException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;

import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Two recorders are equal when their lists hold the same event kinds with matching arguments in
 * the same order.
 */
public class HTMLEditorKitRecorder extends HTMLEditorKit.ParserCallback implements DebugParser 
{
    /**
     * Marks the start of one recorded callback. The values that follow depend on the kind: COMMENT
     * and TEXT store a char array and a position, END_OF_LINE stores a string alone, END_TAG
     * stores a tag and a position, ERROR stores a message and a position, and SIMPLE_TAG and
     * START_TAG store a tag, an attribute block and a position.
     */
    private enum Event 
    {
        COMMENT, END_OF_LINE, END_TAG, ERROR, SIMPLE_TAG, START_TAG, TEXT
    }

    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    /**
     * Level checked before parse logs its entry and exit.
     */
    protected static final int LOG_LEVEL = 111;
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(HTMLEditorKitRecorder.class);
    /**
     * Scratch sets refilled by readAttributes. Replay and hashing reuse attrs1, while equals reads
     * this side into attrs1 and the other side into attrs2 so that it compares two distinct
     * objects. Because these buffers belong to the instance, two walks over the same recorder
     * running at once would overwrite each other's attributes.
     */
    private final MutableAttributeSet attrs1 = new SimpleAttributeSet();
    private final MutableAttributeSet attrs2 = new SimpleAttributeSet();
    // Flat record of callbacks: each Event is followed by the arguments it was called with.
    private final Collection<Object> events = Collections.newList();
    /**
     * Stores a copy so that later writes to the caller's array do not change the record.
     */
    private void add(char[] chars) 
    {
        events.add(copy(chars));
    }

    private void add(Event event) 
    {
        events.add(event);
    }

    /**
     * Boxed as Integer, the type the helpers cast positions and attribute counts back to.
     */
    private void add(int integer) 
    {
        events.add(integer);
    }

    /**
     * Writes an attribute block as a count, then one name and one value per attribute, the layout
     * readAttributes reads back. For a set holding only an href attribute with value "a", it
     * appends 1, the href key and "a". Only attributes held directly are enumerated, which is why
     * the assertion requires no resolve parent.
     */
    private void add(MutableAttributeSet attrs) 
    {
        assert attrs.getResolveParent() == null;
        events.add(attrs.getAttributeCount());
        Enumeration attrNames = attrs.getAttributeNames();
        while (attrNames.hasMoreElements()) 
        {
            Object attrName = attrNames.nextElement();
            events.add(attrName);
            events.add(attrs.getAttribute(attrName));
        }
    }

    private void add(String string) 
    {
        events.add(string);
    }

    private void add(HTML.Tag tag) 
    {
        events.add(tag);
    }

    /**
     * Empties the record. Afterwards parse replays nothing, hashCode returns 0, and equals matches
     * only another empty recorder.
     */
    public void clear() 
    {
        events.clear();
    }

    /**
     * Makes a same-length copy. A null array throws NullPointerException when its length is read.
     */
    private char[] copy(char[] chars) 
    {
        char[] charCopy = new char[chars.length];
        System.arraycopy(chars, 0, charCopy, 0, charCopy.length);
        return charCopy;
    }

    /**
     * Returns false at once on differing list sizes or on differing event kinds. Otherwise it ANDs
     * the results of the per-kind helpers, each of which prints its mismatching pair to standard
     * output.
     */
    public boolean equals(Object other) 
    {
        if (other == this)
            return true;
        if (!(other instanceof HTMLEditorKitRecorder))
            return false;
        Collection otherEvents = ((HTMLEditorKitRecorder)other).events;
        if (events.size() != otherEvents.size())
            return false;
        // Starts true so that two empty recorders, which skip the loop, compare equal.
        boolean equal = true;
        Iterator eventIterator = events.iterator();
        Iterator otherEventIterator = otherEvents.iterator();
        while (eventIterator.hasNext() && otherEventIterator.hasNext()) 
        {
            Event event = (Event) eventIterator.next();
            // The non-short-circuit & always runs the compare helper. The helper consumes this
            // event's arguments from both iterators, which keeps the iterators in step. Because of
            // this, comparing goes on after an argument mismatch, and every differing record is printed.
            // Both sides are read with the argument layout of this side's event kind, so differing
            // kinds end the comparison.
            boolean sameKind = event == (Event) otherEventIterator.next();
            // Because this returns, sameKind is true in every case below.
            if (!sameKind)
                return false;
            switch (event) 
            {
                case COMMENT:
                    equal &= sameKind & equalsComment(eventIterator, otherEventIterator);
                    break;
                case END_OF_LINE:
                    equal &= sameKind & equalsEndOfLineString(eventIterator, otherEventIterator);
                    break;
                case END_TAG:
                    equal &= sameKind & equalsEndTag(eventIterator, otherEventIterator);
                    break;
                case ERROR:
                    equal &= sameKind & equalsError(eventIterator, otherEventIterator);
                    break;
                case SIMPLE_TAG:
                    equal &= sameKind & equalsSimpleTag(eventIterator, otherEventIterator);
                    break;
                case START_TAG:
                    equal &= sameKind & equalsStartTag(eventIterator, otherEventIterator);
                    break;
                case TEXT:
                    equal &= sameKind & equalsText(eventIterator, otherEventIterator);
                    break;
                default:
                    // Reached only if Event gains a value that no case handles.
                    throw new IllegalStateException();
            }
        }
        return equal;
    }

    /**
     * Reads this side's text and position, then the other side's, so each iterator advances by two
     * whatever the outcome. On a mismatch it prints both texts and both positions.
     */
    private boolean equalsComment(Iterator eventIterator, Iterator otherEventIterator) 
    {
        char[] chars = ((char[])eventIterator.next());
        int pos = ((Integer) eventIterator.next()).intValue();
        char[] otherChars = ((char[])otherEventIterator.next());
        int otherPos = ((Integer) otherEventIterator.next()).intValue();
        boolean result = Hash.equals(chars, otherChars) && pos == otherPos;
        if (!result) 
        {
            System.out.println((new StringBuilder()).append("Comment: ").append(String.valueOf(chars)).append(" / ").append(String.valueOf(otherChars)).append("(").append(pos).append(" / ").append(otherPos).append(")").toString());
        }
        return result;
    }

    /**
     * Consumes one string from each side and prints both strings when they differ.
     */
    private boolean equalsEndOfLineString(Iterator eventIterator, Iterator otherEventIterator) 
    {
        String eols = (String) eventIterator.next();
        String eols2 = (String) otherEventIterator.next();
        boolean flag = eols.equals(eols2);
        if (!flag) 
        {
            System.out.println((new StringBuilder()).append("EOL: ").append(eols).append("/").append(eols2).toString());
        }
        return flag;
    }

    /**
     * The tag and the position must both match. For example, the same tag at positions 10 and 12
     * fails, and both positions are printed.
     */
    private boolean equalsEndTag(Iterator eventIterator, Iterator otherEventIterator) 
    {
        HTML.Tag tag = (HTML.Tag) eventIterator.next();
        int pos = ((Integer) eventIterator.next()).intValue();
        HTML.Tag otherTag = (HTML.Tag) otherEventIterator.next();
        int otherPos = ((Integer) otherEventIterator.next()).intValue();
        boolean result = tag.equals(otherTag) && pos == otherPos;
        if (!result) 
        {
            System.out.println((new StringBuilder()).append("Tag: ").append(tag).append(" / ").append(otherTag).append("(").append(pos).append(" / ").append(otherPos).append(")").toString());
        }
        return result;
    }

    /**
     * Compares message and position the way equalsEndTag compares tag and position.
     */
    private boolean equalsError(Iterator eventIterator, Iterator otherEventIterator) 
    {
        String error = (String) eventIterator.next();
        int pos = ((Integer) eventIterator.next()).intValue();
        String otherError = (String) otherEventIterator.next();
        int otherPos = ((Integer) otherEventIterator.next()).intValue();
        boolean flag = error.equals(otherError) && pos == otherPos;
        if (!flag) 
        {
            System.out.println((new StringBuilder()).append("Error: ").append(error).append(" / ").append(otherError).append("(").append(pos).append(" / ").append(otherPos).append(")").toString());
        }
        return flag;
    }

    /**
     * Reads this side's attributes into attrs1 and the other side's into attrs2, then compares
     * tag, attribute sets and position. Separate buffers are needed here; with one buffer, the
     * second read would overwrite the first, and the comparison would see the same set twice.
     */
    private boolean equalsSimpleTag(Iterator eventIterator, Iterator otherEventIterator) 
    {
        HTML.Tag tag = (HTML.Tag) eventIterator.next();
        MutableAttributeSet attrs = readAttributes(eventIterator, attrs1);
        int pos = ((Integer) eventIterator.next()).intValue();
        HTML.Tag otherTag = (HTML.Tag) otherEventIterator.next();
        MutableAttributeSet otherAttrs = readAttributes(otherEventIterator, attrs2);
        int otherPos = ((Integer) otherEventIterator.next()).intValue();
        boolean flag = tag.equals(otherTag) && attrs.equals(otherAttrs) && pos == otherPos;
        if (!flag) 
        {
            System.out.println((new StringBuilder()).append("SimpleTag").append(tag).append(" / ").append(otherTag).append("(").append(attrs).append(" / ").append(otherAttrs).append(")").append("(").append(pos).append(" / ").append(otherPos).append(")").toString());
        }
        return flag;
    }

    /**
     * Same layout and check as equalsSimpleTag, but a mismatch prints only a blank line.
     */
    private boolean equalsStartTag(Iterator eventIterator, Iterator otherEventIterator) 
    {
        HTML.Tag tag = (HTML.Tag) eventIterator.next();
        MutableAttributeSet attrs = readAttributes(eventIterator, attrs1);
        int pos = ((Integer) eventIterator.next()).intValue();
        HTML.Tag otherTag = (HTML.Tag) otherEventIterator.next();
        MutableAttributeSet otherAttrs = readAttributes(otherEventIterator, attrs2);
        int otherPos = ((Integer) otherEventIterator.next()).intValue();
        boolean flag = tag.equals(otherTag) && attrs.equals(otherAttrs) && pos == otherPos;
        if (!flag) 
        {
            System.out.println();
        }
        return flag;
    }

    /**
     * Compares text and position; a mismatch prints only a blank line.
     */
    private boolean equalsText(Iterator eventIterator, Iterator otherEventIterator) 
    {
        char[] text = ((char[])eventIterator.next());
        int pos = ((Integer) eventIterator.next()).intValue();
        char[] otherText = ((char[])otherEventIterator.next());
        int otherPos = ((Integer) otherEventIterator.next()).intValue();
        boolean flag = Hash.equals(text, otherText) && pos == otherPos;
        if (!flag) 
        {
            System.out.println();
        }
        return flag;
    }

    /**
     * Gives the debug framework a reader whose dump emits the raw event list under the name
     * events.
     */
    public XMLReader getDumpReader(final Map config) 
    {
        return new DebugParserBase(this, config) 
        {
            public void dump(Object object) throws SAXException,IOException 
            {
                dumpList("events", HTMLEditorKitRecorder.this.events);
            }
        };
    }

    /**
     * Stores COMMENT, then a copy of the text, then the position. The stored array is never the
     * caller's array.
     */
    public void handleComment(char afterBraces[], int pos) 
    {
        add(Event.COMMENT);
        add(copy(afterBraces));
        add(pos);
    }

    /**
     * Stores only the marker and the string; this kind carries no position.
     */
    public void handleEndOfLineString(String endOfLineString) 
    {
        add(Event.END_OF_LINE);
        add(endOfLineString);
    }

    public void handleEndTag(HTML.Tag tag, int pos) 
    {
        add(Event.END_TAG);
        add(tag);
        add(pos);
    }

    public void handleError(String errorMessage, int pos) 
    {
        add(Event.ERROR);
        add(errorMessage);
        add(pos);
    }

    /**
     * Stores SIMPLE_TAG, the tag, the attribute block and the position. The attribute names and
     * values themselves go into the list as the same references that were passed in.
     */
    public void handleSimpleTag(HTML.Tag tag, MutableAttributeSet attrs, int pos) 
    {
        add(Event.SIMPLE_TAG);
        add(tag);
        add(attrs);
        add(pos);
    }

    /**
     * Same layout as handleSimpleTag, under the START_TAG marker.
     */
    public void handleStartTag(HTML.Tag tag, MutableAttributeSet attrs, int pos) 
    {
        add(Event.START_TAG);
        add(tag);
        add(attrs);
        add(pos);
    }

    /**
     * Same layout as handleComment, under the TEXT marker.
     */
    public void handleText(char afterBraces[], int pos) 
    {
        add(Event.TEXT);
        add(copy(afterBraces));
        add(pos);
    }

    /**
     * Starts at 0 and, in list order, combines each marker's hash and then its record's hash from
     * a per-kind helper into the running value. An empty record therefore hashes to 0.
     */
    public int hashCode() 
    {
        int hc = 0;
        for (Iterator eventIterator = events.iterator(); eventIterator.hasNext();) 
        {
            Event event = (Event) eventIterator.next();
            hc = Hash.combine(hc, event.hashCode());
            switch (event) 
            {
                case COMMENT:
                    hc = Hash.combine(hc, hashComment(eventIterator));
                    break;
                case END_OF_LINE:
                    hc = Hash.combine(hc, hashEndOfLineString(eventIterator));
                    break;
                case END_TAG:
                    hc = Hash.combine(hc, hashEndTag(eventIterator));
                    break;
                case ERROR:
                    hc = Hash.combine(hc, hashError(eventIterator));
                    break;
                case SIMPLE_TAG:
                    hc = Hash.combine(hc, hashSimpleTag(eventIterator));
                    break;
                case START_TAG:
                    hc = Hash.combine(hc, hashStartTag(eventIterator));
                    break;
                case TEXT:
                    hc = Hash.combine(hc, hashText(eventIterator));
                    break;
                default:
                    throw new IllegalStateException();
            }
        }
        return hc;
    }

    /**
     * Combines the hash of the text with the position.
     */
    private int hashComment(Iterator eventIterator) 
    {
        char[] comment = ((char[])eventIterator.next());
        int pos = ((Integer) eventIterator.next()).intValue();
        return Hash.combine(Hash.hashCode(comment), pos);
    }

    private int hashEndOfLineString(Iterator eventIterator) 
    {
        // Only the string is hashed, since it is the record's single argument.
        return ((String) eventIterator.next()).hashCode();
    }

    private int hashEndTag(Iterator eventIterator) 
    {
        HTML.Tag tag = (HTML.Tag) eventIterator.next();
        int pos = ((Integer) eventIterator.next()).intValue();
        return Hash.combine(tag.hashCode(), pos);
    }

    private int hashError(Iterator eventIterator) 
    {
        String error = (String) eventIterator.next();
        int pos = ((Integer) eventIterator.next()).intValue();
        return Hash.combine(error.hashCode(), pos);
    }

    /**
     * Reads into attrs1, so the hash reflects the attributes just read for this record.
     */
    private int hashSimpleTag(Iterator eventIterator) 
    {
        HTML.Tag tag = (HTML.Tag) eventIterator.next();
        MutableAttributeSet attrs = readAttributes(eventIterator);
        int pos = ((Integer) eventIterator.next()).intValue();
        return Hash.combine(Hash.combine(tag.hashCode(), attrs.hashCode()), pos);
    }

    private int hashStartTag(Iterator eventIterator) 
    {
        HTML.Tag tag = (HTML.Tag) eventIterator.next();
        MutableAttributeSet attrs = readAttributes(eventIterator);
        int pos = ((Integer) eventIterator.next()).intValue();
        return Hash.combine(Hash.combine(tag.hashCode(), attrs.hashCode()), pos);
    }

    private int hashText(Iterator eventIterator) 
    {
        char[] text = ((char[])eventIterator.next());
        int pos = ((Integer) eventIterator.next()).intValue();
        return Hash.combine(Hash.hashCode(text), pos);
    }

    /**
     * Replays the record to handler in recorded order and leaves the list intact, so it can be
     * replayed again or to other handlers. The stored char arrays are passed on themselves, not as
     * copies. Entry and exit are logged when LOGGER is logging at LOG_LEVEL.
     */
    public void parse(HTMLEditorKit.ParserCallback handler) 
    {
        assert handler != null;
        boolean isDebug = LOGGER.isLogging(LOG_LEVEL);
        if (isDebug)
            LOGGER.entry(LOG_LEVEL, "parse(handler)", new Object[] { handler });
        Iterator eventIterator = events.iterator();
        while (eventIterator.hasNext()) 
        {
            // Each helper consumes its record's arguments and leaves the iterator on the next
            // marker.
            Event event = (Event) eventIterator.next();
            switch (event) 
            {
                case COMMENT:
                    parseComment(eventIterator, handler);
                    break;
                case END_OF_LINE:
                    parseEndOfLineString(eventIterator, handler);
                    break;
                case END_TAG:
                    parseEndTag(eventIterator, handler);
                    break;
                case ERROR:
                    parseError(eventIterator, handler);
                    break;
                case SIMPLE_TAG:
                    parseSimpleTag(eventIterator, handler);
                    break;
                case START_TAG:
                    parseStartTag(eventIterator, handler);
                    break;
                case TEXT:
                    parseText(eventIterator, handler);
                    break;
                default:
                    throw new IllegalStateException();
            }
        }
        if (isDebug)
            LOGGER.exit(LOG_LEVEL, "parse(handler)");
    }

    private void parseComment(Iterator eventIterator, HTMLEditorKit.ParserCallback handler) 
    {
        char[] comment = ((char[])eventIterator.next());
        int pos = ((Integer) eventIterator.next()).intValue();
        handler.handleComment(comment, pos);
    }

    private void parseEndOfLineString(Iterator eventIterator, HTMLEditorKit.ParserCallback handler) 
    {
        String endOfLineString = (String) eventIterator.next();
        handler.handleEndOfLineString(endOfLineString);
    }

    private void parseEndTag(Iterator eventIterator, HTMLEditorKit.ParserCallback handler) 
    {
        HTML.Tag tag = (HTML.Tag) eventIterator.next();
        int pos = ((Integer) eventIterator.next()).intValue();
        handler.handleEndTag(tag, pos);
    }

    private void parseError(Iterator eventIterator, HTMLEditorKit.ParserCallback handler) 
    {
        String errorMessage = (String) eventIterator.next();
        int pos = ((Integer) eventIterator.next()).intValue();
        handler.handleError(errorMessage, pos);
    }

    /**
     * The set handed to handler is the shared attrs1 buffer. The next simple or start tag clears
     * and refills it, so a handler that keeps the set beyond the call will see later contents.
     */
    private void parseSimpleTag(Iterator eventIterator, HTMLEditorKit.ParserCallback handler) 
    {
        HTML.Tag tag = (HTML.Tag) eventIterator.next();
        MutableAttributeSet attrs = readAttributes(eventIterator);
        int pos = ((Integer) eventIterator.next()).intValue();
        handler.handleSimpleTag(tag, attrs, pos);
    }

    /**
     * As in parseSimpleTag, the attribute set passed on is the shared attrs1 buffer.
     */
    private void parseStartTag(Iterator eventIterator, HTMLEditorKit.ParserCallback handler) 
    {
        HTML.Tag tag = (HTML.Tag) eventIterator.next();
        MutableAttributeSet attrs = readAttributes(eventIterator);
        int pos = ((Integer) eventIterator.next()).intValue();
        handler.handleStartTag(tag, attrs, pos);
    }

    private void parseText(Iterator eventIterator, HTMLEditorKit.ParserCallback handler) 
    {
        char[] text = ((char[])eventIterator.next());
        int pos = ((Integer) eventIterator.next()).intValue();
        handler.handleText(text, pos);
    }

    /**
     * Reads into attrs1, the buffer used by replay and hashing.
     */
    private MutableAttributeSet readAttributes(Iterator eventIterator) 
    {
        return readAttributes(eventIterator, attrs1);
    }

    /**
     * Clears the given set, reads a count, adds that many name and value pairs, and returns the
     * same set. For stored values 2, A, x, B, y it yields A=x and B=y and leaves the iterator on
     * the position. No new object is made, so the result changes on the next read into the same
     * buffer.
     */
    private MutableAttributeSet readAttributes(Iterator eventIterator, MutableAttributeSet attrs) 
    {
        MutableAttributeSet mattrs = attrs;
        // Removing the set's own attributes from itself empties it before it is refilled.
        mattrs.removeAttributes(mattrs);
        int numAttributes = ((Integer) eventIterator.next()).intValue();
        for (int i = 0; i < numAttributes; i++) 
        {
            Object attr = eventIterator.next();
            Object value = eventIterator.next();
            mattrs.addAttribute(attr, value);
        }
        return mattrs;
    }

    /**
     * Formatting is left to Helper.
     */
    public String toString() 
    {
        return Helper.toString(this);
    }



}
