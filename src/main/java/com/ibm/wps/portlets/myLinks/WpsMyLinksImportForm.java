/*
 * Parses a multipart form-data request body line by line, all inside the constructor, and keeps
 * the results in two maps for later lookup. Each part starts with a boundary line, followed by a
 * Content-Disposition header that gives the part name and an optional filename. Ordinary parts
 * store their text in parms under that name. A file part must declare text/html, and each later
 * line is scanned for an anchor whose link text and HREF go into data. A line holding the Netscape
 * bookmark doctype sets the flag that getQuickLinksFileIndicator reports.
 */
package com.ibm.wps.portlets.myLinks;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.ServletInputStream;

import org.apache.jetspeed.portlet.PortletLog;

public class WpsMyLinksImportForm {

    private static final String copyrightNotice =
        "Licensed Materials - Property of Example Corp, 5724-B88, (C) Copyright "
            + "Example Corp. 2001, 2002 - All Rights reserved.";

    /**
     * Link display text mapped to its URL; a repeated display text overwrites the earlier URL.
     */
    protected HashMap data = new HashMap();
    /**
     * Form field name mapped to its value; a file part stores its filename, and a text part spread
     * over several lines keeps only its last non-blank line.
     */
    protected HashMap parms = new HashMap();

    /**
     * Set once any line of an HTML part holds the bookmark doctype and never cleared afterwards.
     */
    private boolean valid = false;

    public WpsMyLinksImportForm(ServletInputStream sis, final PortletLog log) throws IOException {

        InputStreamReader is = new InputStreamReader(sis);
        BufferedReader reader = new BufferedReader(is);

        // The first line must be the boundary; an empty stream fails at once.
        String l0 = reader.readLine();
        if (l0 == null)
            throw new IOException("Boundary information missing");
        l0 = l0.trim();
        if (l0.startsWith("--")) {
            // The boundary keeps its leading "--", so the closing "--X--" line also matches
            // startsWith and simply resets the state.
            String boundary = l0;
            l0 = reader.readLine();
            if (l0 != null)
                l0 = l0.trim();

            String fname = null;
            String name = null;
            String type = null;

            // Blank lines are skipped, so the parser relies only on which of name, fname and type
            // are still null: no name means a header is expected, a filename means HTML file
            // lines, otherwise plain parameter text.
            while (l0 != null) {
                if (l0.length() > 0) {
                    if (log.isDebugEnabled()) {
                        log.debug(new StringBuffer("WpsMyLinksImportQuickLinks(): Length = ").append(Integer.toString(l0.length()))
                            .append(" Data = ").append(l0).toString());
                    }

                    if (l0.startsWith(boundary)) {
                        name = null;
                        fname = null;
                        type = null;
                    }
                    else if (name == null) {
                        // Content Disposition required
                        if (l0.toLowerCase().startsWith("content-disposition:")) {
                            // Positions are searched in a lowercase copy but substrings come from
                            // the original line, so the name keeps its case.
                            String loc_l0 = l0.toLowerCase();

                            // For `Content-Disposition: form-data; name="f"; filename="b.htm"`, +6
                            // skips `name="` to give "f", and the filename search starts after the
                            // name's closing quote to give "b.htm".
                            int idx0 = loc_l0.indexOf("name=\"");
                            int idx1 = loc_l0.indexOf("\"", idx0 + 7);
                            if (idx0 != -1 && idx1 != -1) {
                                name = l0.substring(idx0 + 6, idx1);
                                idx0 = loc_l0.indexOf("filename=\"", idx1 + 2);
                                idx1 = loc_l0.indexOf("\"", idx0 + 10);
                                if (idx0 != -1 && idx1 != -1) {
                                    fname = l0.substring(idx0 + 10, idx1);
                                    // An empty filename, meaning no file was chosen, turns the
                                    // part back into a plain parameter.
                                    if (fname.length() == 0)
                                        fname = null;
                                    else
                                        parms.put(name, fname);
                                }
                            }
                            else
                                throw new IOException("Corrupt Content-Disposition");
                        }
                        else
                            throw new IOException("Expected Content-Disposition");
                    }
                    else if (fname != null) {
                        // Accept field
                        if (type == null) {
                            if (l0.toLowerCase().startsWith("content-type: ")) {
                                // 14 is the length of "content-type: ", so "Content-Type:
                                // text/html; charset=x" is still accepted.
                                String content_type = l0.substring(14).toLowerCase();
                                if (content_type.startsWith("text/html"))
                                    type = "text/html";
                                else
                                    throw new IOException("Content-Type not HTML");
                            }
                            else
                                throw new IOException("Expected Content-Type");
                        }
                        else {
                            // The uppercase copy is only for the doctype test; the HREF and "</A>"
                            // searches below run on the raw line and match uppercase tags only.
                            String fields = l0.toUpperCase();
                            if (fields.indexOf("<!DOCTYPE NETSCAPE-BOOKMARK") != -1)
                                valid = true;

                            String displayName = null;
                            String displayUrl = null;

                            int idx = l0.indexOf("HREF=");
                            if (idx != -1) {
                                int ix0 = idx + 6;
                                int ix1 = l0.indexOf('"', ix0);
                                if (ix1 != -1) {
                                    displayUrl = l0.substring(ix0, ix1);
                                    ix0 = l0.indexOf('>', ix1 + 1);
                                    if (ix0 != -1) {
                                        ix1 = l0.indexOf("</A>", ix0 + 1);
                                        if (ix1 != -1) {
                                            displayName = l0.substring(ix0 + 1, ix1);
                                        }
                                    }
                                }
                            }

                            if (displayName != null && displayUrl != null) {
                                data.put(displayName, displayUrl);
                            }
                        }
                    }
                    else {
                        // Accept parameter
                        parms.put(name, l0);
                    }
                }
                l0 = reader.readLine();
                if (l0 != null)
                    l0 = l0.trim();
            }
            // Closing the reader also closes the wrapped servlet input stream.
            reader.close();
        }
        else
            throw new IOException("Boundary information missing");

        return;
    }

    /**
     * HashMap keys come back in no defined order.
     */
    public Iterator getImportParameterIterator() {

        return (parms.keySet().iterator());
    }

    public Iterator getImportDataIterator() {

        return (data.keySet().iterator());
    }

    public boolean isImportCancelled() {

        // Only the presence of the field counts, whatever its value.
        return (parms.containsKey("Cancel_button"));
    }

    public String getImportParameterValue(String name) {

        return ((String) (parms.get(name)));
    }

    public String getImportDataValue(String name) {

        return ((String) (data.get(name)));
    }

    public boolean getQuickLinksFileIndicator() {

        return (valid);
    }
}
