/*
 * Records one text event and one end tag event, both at position 0, and requires the two recorders
 * to differ under equals.
 */
package com.ibm.wps.parser;

import static org.junit.Assert.assertFalse;

import javax.swing.text.html.HTML;

import org.junit.Test;

public class HTMLEditorKitRecorderTest {

    @Test
    public void recordingsOfDifferentEventsAreNotEqual() {
        HTMLEditorKitRecorder text = new HTMLEditorKitRecorder();
        text.handleText("p".toCharArray(), 0);
        HTMLEditorKitRecorder endTag = new HTMLEditorKitRecorder();
        endTag.handleEndTag(HTML.Tag.P, 0);
        assertFalse(text.equals(endTag));
    }
}
