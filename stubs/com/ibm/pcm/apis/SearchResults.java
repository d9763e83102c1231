/*
 * Stand-in for the content manager server's client API (com.ibm.pcm.apis), outside code that no
 * registry serves: only the members the project calls. The folders and files a search found.
 */
package com.ibm.pcm.apis;

import java.util.Vector;

public class SearchResults {

    private final Vector folders;

    private final Vector files;

    public SearchResults(Vector folders, Vector files) {
        this.folders = folders;
        this.files = files;
    }

    /** How many files were found. */
    public int getResultsSize() {
        return files.size();
    }

    /** The files found, rows from to to (counted from 1, both included). */
    public Vector getFileResults(int from, int to) {
        int start = Math.max(from - 1, 0);
        return new Vector(files.subList(Math.min(start, files.size()), Math.min(Math.max(to, start), files.size())));
    }

    public Vector getAllFolderResults() {
        return new Vector(folders);
    }
}
