package com.zalnenex.blox.presentation;

import static org.junit.Assert.*;

import com.zalnenex.util.LocalizedException;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;

public class PresentationDataTest {

    @Test
    public void sizesAreKeptInTheDocumentAndReadBack() throws Exception {
        PresentationData pd = new PresentationData();
        pd.setColumnSize(2, 90);
        pd.setColumnSize(2, 120);
        pd.setRowSize(5, 30);

        PresentationData reread = new PresentationData(pd.getDocument());
        assertEquals(120, reread.getColSize(2));
        assertEquals(30, reread.getRowSize(5));
        assertEquals(-1, reread.getColSize(3));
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
