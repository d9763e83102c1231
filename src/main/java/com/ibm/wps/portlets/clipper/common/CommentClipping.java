package com.ibm.wps.portlets.clipper.common;

import java.util.ArrayList;
import java.util.List;

/**
 * Cuts the snippets out of a page that stand between a start and an end marker (HTML comments
 * such as <code>&lt;!-- clip start --&gt;</code>). Snippets are numbered from 0 in page order.
 */
public class CommentClipping {
    private final byte[] fBegin;
    private final byte[] fEnd;
    private final List fSnippets = new ArrayList();

    public CommentClipping(byte[] begin, byte[] end) {
        fBegin = begin;
        fEnd = end;
    }

    /**
     * Finds the snippets in the data; with <code>inclusive</code> the markers stay in each snippet.
     * A start marker without an end marker after it starts no snippet.
     */
    public void doClipping(byte[] data, boolean inclusive) {
        fSnippets.clear();
        int from = 0;
        int start;
        while ((start = indexOf(data, fBegin, from)) >= 0) {
            int end = indexOf(data, fEnd, start + fBegin.length);
            if (end < 0) {
                break;
            }
            int first = inclusive ? start : start + fBegin.length;
            int last = inclusive ? end + fEnd.length : end;
            byte[] snippet = new byte[last - first];
            System.arraycopy(data, first, snippet, 0, snippet.length);
            fSnippets.add(snippet);
            from = end + fEnd.length;
        }
    }

    /** The snippet with the given number, or null if there is none. */
    public byte[] getSnippet(int index) {
        return index >= 0 && index < fSnippets.size() ? (byte[]) fSnippets.get(index) : null;
    }

    public List getAllSnippets() {
        return fSnippets;
    }

    private static int indexOf(byte[] data, byte[] marker, int from) {
        for (int i = from; i <= data.length - marker.length; i++) {
            int j = 0;
            while (j < marker.length && data[i + j] == marker[j]) {
                j++;
            }
            if (j == marker.length) {
                return i;
            }
        }
        return -1;
    }
}
