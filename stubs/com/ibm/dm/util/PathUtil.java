/*
 * Stand-in for the document manager content API (com.ibm.dm), outside code that is not to be had:
 * joins and splits the repository's paths.
 */
package com.ibm.dm.util;

public class PathUtil {
    /** the path of name in the folder path */
    public static String getPath(String folderPath, String name) {
        return folderPath.endsWith("/") ? folderPath + name : folderPath + "/" + name;
    }
    /** the path without its last segment ("/" for a top item) */
    public static String getParentPath(String path) {
        int i = path.lastIndexOf('/');
        return i <= 0 ? "/" : path.substring(0, i);
    }
    /** the path without its leading "/" */
    public static String convertToRelative(String path) {
        return path.startsWith("/") ? path.substring(1) : path;
    }
}
