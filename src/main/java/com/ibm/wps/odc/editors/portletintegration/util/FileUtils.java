/*
 * Static helpers that delete a directory tree depth-first, swap path separators between the
 * platform character and '/', and extract a name's extension or last path segment; the methods
 * share no state.
 */
package com.ibm.wps.odc.editors.portletintegration.util;

import java.io.File;

public class FileUtils {



    public static boolean recursiveDelete(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            // listFiles returns null for an unreadable directory; its children are then skipped,
            // and the delete below fails if the directory is not empty.
            if (files != null)
                for (int i=0; i<files.length; i++)
                    recursiveDelete(files[i]);
        }
        // Children go first because File.delete refuses a non-empty directory; their results are
        // ignored, so any failure shows up here.
        boolean retval = file.delete();
        if (!retval)
            System.err.println ("EJPMV020E: Failed to delete file: " + file.getAbsolutePath());
        return retval;
    }

    /**
     * Replaces every platform file separator in the input string with newSeparator.
     *
     * @param input the input string.
     * @param newSeparator the character that will be the only separator in the returned string.
     */
    public static String fixSeparator(String input, char newSeparator) {
        if (input == null)
            return null;
        StringBuffer sb = new StringBuffer();
        for (int i=0; i<input.length(); i++) {
            char c = input.charAt(i);
            if (c == File.separatorChar)
                sb.append(newSeparator);
            else
                sb.append(c);
        }
        return sb.toString();
    }


    /**
     * Converts a URI string to a local filesystem path.
     */
    public static String uriToFilePath (String uri) {
        if (uri == null)
            return null;
        StringBuffer sb = new StringBuffer();
        for (int i=0; i<uri.length(); i++) {
            char c = uri.charAt(i);
            // No percent-decoding or scheme removal: "a/b" becomes "a\b" on Windows and stays
            // unchanged where the separator is '/'.
            if (c == '/')
                sb.append (File.separator);
            else
                sb.append (c);
        }
        return sb.toString();
    }


    public static String getFileExtension (String filename) {
        // "x.tar.gz" gives "gz", "name." gives "", and "dir.v1/file" gives "v1/file".
        int dotInd = filename.lastIndexOf ('.');
        if (dotInd == -1)
            return null;
        return filename.substring (dotInd + 1);
    }


    public static String getBaseName (String path) {
        int enDash = path.lastIndexOf ('/');
        // Only '/' counts, so a bare "name" gives null.
        if (enDash == -1)
            return null;
        // A trailing slash takes the segment before it: "a/b/" gives "b", but "b/" gives null.
        if (enDash == path.length() - 1) {
            int prevEnDash = path.lastIndexOf ('/', enDash - 1);
            if (prevEnDash == -1)
                return null;
            return path.substring (prevEnDash + 1, enDash);
        }
        return path.substring (enDash + 1);
    }




    // debugging //
    public static void main(String[] args) {
        if (args[0].equals("d")) {
            File file = new File(args[1]);
            if (!recursiveDelete(file))
                System.err.println("Failed: " + args[1]);
        }
    }

}
