/*
 * Checks that PresentationData keeps its state in its DOM document: a second instance built on the
 * same document reads the sizes back, an existing DATASOURCE element is updated in place, and a
 * document whose root is another element is refused with code -9700.
 */
package com.zalnenex.blox.presentation;

import static org.junit.Assert.*;

import com.zalnenex.util.LocalizedException;

import java.util.Collections;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class PresentationDataTest {

    @Test
    public void sizesAreKeptInTheDocumentAndReadBack() throws Exception {
        PresentationData pd = new PresentationData();
        pd.setColumnSize(2, 90);
        // A second size for the same column replaces the first, so 120 is read back.
        pd.setColumnSize(2, 120);
        pd.setRowSize(5, 30);

        PresentationData reread = new PresentationData(pd.getDocument());
        assertEquals(120, reread.getColSize(2));
        assertEquals(30, reread.getRowSize(5));
        // A column that was never sized reads as -1.
        assertEquals(-1, reread.getColSize(3));
    }

    @Test
    public void aSourceWithAnUpperCaseIdIsUpdatedNotDuplicated() throws Exception {
        PresentationData pd = new PresentationData();
        Element ds = pd.getDocument().createElement("DATASOURCE");
        ds.setAttribute("ID", "s1");
        pd.getSourceContainer().appendChild(ds);
        // The source is found by its upper-case ID attribute, so the count stays 1 and "bn" lands
        // on that element.
        pd.addSource("s1", Collections.singletonMap("bn", "Sales"));
        assertEquals(1, pd.getSourceCount());
        assertEquals("Sales", ds.getAttribute("bn"));
    }

    @Test
    public void onlyABloxDocumentIsAccepted() throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        doc.appendChild(doc.createElement("SHEET"));
        try {
            new PresentationData(doc);
            fail();
        } catch (LocalizedException e) {
            assertEquals(-9700, e.getCode());
        }
    }
}
