package com.ibm.websphere.personalization.util;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Helpers for the slash separated paths of the content repository's nodes ("/a/b/c"), the
 * "prefix:name" node type names, and the escaping of paths and names for XPath queries, HTML and
 * JavaScript.
 */
public class PathUtil {

    /** Characters a resource name may not hold. */
    public static final char[] DEFAULT_INVALID_NAME_CHARS = { '/', '\\', ':', '*', '?', '"', '<', '>', '|', '%', '\'', '[', ']', '@', '#' };

    /** Characters a resource name may not hold when hidden names are allowed. */
    public static final char[] DEBUG_INVALID_NAME_CHARS = { '/', '\\', '[', ']' };

    private static final String SEPARATOR = "/";

    /** Makes the path absolute: a null or empty path is the root "/". */
    public static String getAbsPath(String path) {
        if (path == null || path.length() == 0) {
            return SEPARATOR;
        }
        return ensureLeadingSlash(path);
    }

    /** The absolute path of the child named name under parentPath. */
    public static String getPath(String parentPath, String name) {
        return getAbsPath(combinePaths(parentPath, name));
    }

    /** The path without its leading slashes, as the document libraries name their items. */
    public static String convertToRelative(String path) {
        if (path == null) {
            return null;
        }
        int begin = 0;
        while (begin < path.length() && path.charAt(begin) == '/') {
            begin++;
        }
        return path.substring(begin);
    }

    /**
     * Joins two paths with one slash between them and a leading slash, collapsing runs of
     * slashes; when either is null the other is returned as it is.
     */
    public static String combinePaths(String rootPath, String childPath) {
        if (childPath == null) {
            return rootPath;
        }
        if (rootPath == null) {
            return childPath;
        }
        return collapseSlashes(SEPARATOR + rootPath + SEPARATOR + childPath);
    }

    /** "/a//b/" gives "/a/b": backslashes become slashes, runs collapse, the trailing one goes. */
    public static String normalizePath(String path) {
        if (path == null) {
            return null;
        }
        String normalized = collapseSlashes(ensureLeadingSlash(path.trim().replace('\\', '/')));
        if (normalized.length() > 1 && normalized.endsWith(SEPARATOR)) {
            normalized = normalized.substring(0, normalized.length() - 1);
        }
        return normalized;
    }

    private static String collapseSlashes(String path) {
        StringBuffer result = new StringBuffer(path.length());
        for (int i = 0; i < path.length(); i++) {
            char c = path.charAt(i);
            if (c != '/' || result.length() == 0 || result.charAt(result.length() - 1) != '/') {
                result.append(c);
            }
        }
        return result.toString();
    }

    /** The parent of the path: "a/b" gives "a", "/a" gives "/", "/" and "a" give null. */
    public static String getParentPath(String path) {
        if (path == null) {
            return null;
        }
        int index = path.lastIndexOf('/');
        if (index > 0) {
            return path.substring(0, index);
        }
        if (index == 0 && path.length() > 1) {
            return SEPARATOR;
        }
        return null;
    }

    /** The name after the last slash. */
    public static String trimPath(String path) {
        return trimToLastIndexOf(path, '/');
    }

    /** Everything before the last slash ("/a" gives ""). */
    public static String trimName(String path) {
        if (path != null) {
            int index = path.lastIndexOf('/');
            if (index >= 0) {
                return path.substring(0, index);
            }
        }
        return path;
    }

    /** The simple name of a qualified class name, or the extension of a file name. */
    public static String trimPackage(String className) {
        return trimToLastIndexOf(className, '.');
    }

    private static String trimToLastIndexOf(String text, char separator) {
        if (text != null) {
            int index = text.lastIndexOf(separator);
            if (index >= 0) {
                return text.substring(index + 1);
            }
        }
        return text;
    }

    /** Strips the leading and trailing slashes (and backslashes) and the surrounding blanks. */
    public static String trimSlashes(String path) {
        String trimmed = path.replace('\\', '/').trim();
        int begin = 0;
        int end = trimmed.length();
        while (begin < end && trimmed.charAt(begin) == '/') {
            begin++;
        }
        while (end > begin && trimmed.charAt(end - 1) == '/') {
            end--;
        }
        return trimmed.substring(begin, end).trim();
    }

    public static String ensureLeadingSlash(String path) {
        return path.startsWith(SEPARATOR) ? path : SEPARATOR + path;
    }

    public static String ensureTrailingSlash(String path) {
        return path.endsWith(SEPARATOR) ? path : path + SEPARATOR;
    }

    /** The non-empty segments of the path. */
    public static String[] getSegments(String path) {
        List segments = new ArrayList();
        if (path != null) {
            StringTokenizer tokens = new StringTokenizer(path, SEPARATOR);
            while (tokens.hasMoreTokens()) {
                segments.add(tokens.nextToken());
            }
        }
        return (String[]) segments.toArray(new String[segments.size()]);
    }

    /** The absolute path made of the segments. */
    public static String combineSegments(String[] segments) {
        StringBuffer path = new StringBuffer();
        for (int i = 0; i < segments.length; i++) {
            path.append(SEPARATOR).append(segments[i]);
        }
        return path.length() == 0 ? SEPARATOR : path.toString();
    }

    /** The absolute path of the path's first segment ("/a/b" gives "/a"). */
    public static String getFirstSegment(String path) {
        String[] segments = getSegments(path);
        return segments.length == 0 ? SEPARATOR : SEPARATOR + segments[0];
    }

    /** The path's last segment ("" for the root). */
    public static String getLastSegment(String path) {
        String[] segments = getSegments(path);
        return segments.length == 0 ? "" : segments[segments.length - 1];
    }

    /** A path is the parent of child at any depth, never of itself. */
    public static boolean pathIsParent(String path, String child) {
        if (child == null || path == null) {
            return false;
        }
        path = ensureTrailingSlash(path);
        return child.startsWith(path) && child.length() > path.length();
    }

    public static boolean pathIsParentOrIndentical(String path, String child) {
        if (child == null || path == null) {
            return false;
        }
        return child.equals(path) || pathIsParent(path, child);
    }

    /** The namespace prefix of a "prefix:name" type name, or null. */
    public static String getNamespace(String typeName) {
        if (typeName != null) {
            int index = typeName.indexOf(':');
            if (index > 0) {
                return typeName.substring(0, index);
            }
        }
        return null;
    }

    /** The local name of a "prefix:name" type name. */
    public static String getGeneralType(String typeName) {
        if (typeName != null) {
            int index = typeName.indexOf(':');
            if (index >= 0) {
                return typeName.substring(index + 1);
            }
        }
        return typeName;
    }

    /**
     * The path with each segment made an XML name, as XPath queries over the repository need:
     * a character that a name cannot hold, and an underscore that would read as an escape, are
     * written _xHHHH_.
     */
    public static String xmlEncodePath(String path) {
        if (path == null) {
            return null;
        }
        StringBuffer encoded = new StringBuffer(path.length());
        boolean segmentStart = true;
        for (int i = 0; i < path.length(); i++) {
            char c = path.charAt(i);
            if (c == '/') {
                encoded.append(c);
                segmentStart = true;
                continue;
            }
            boolean valid = segmentStart ? isNameStart(c) : isNameStart(c) || isNamePart(c);
            if (c == '_' && isEscapeAt(path, i)) {
                valid = false;
            }
            if (valid) {
                encoded.append(c);
            } else {
                String hex = Integer.toHexString(c).toUpperCase();
                encoded.append("_x");
                for (int pad = hex.length(); pad < 4; pad++) {
                    encoded.append('0');
                }
                encoded.append(hex).append('_');
            }
            segmentStart = false;
        }
        return encoded.toString();
    }

    private static boolean isEscapeAt(String text, int index) {
        if (index + 6 >= text.length() || text.charAt(index + 1) != 'x' || text.charAt(index + 6) != '_') {
            return false;
        }
        for (int i = index + 2; i < index + 6; i++) {
            if (Character.digit(text.charAt(i), 16) < 0) {
                return false;
            }
        }
        return true;
    }

    private static boolean isNameStart(char c) {
        return Character.isLetter(c) || c == '_' || c == ':';
    }

    private static boolean isNamePart(char c) {
        return Character.isDigit(c) || c == '.' || c == '-' || c == '\u00b7' || Character.getType(c) == Character.NON_SPACING_MARK;
    }

    /**
     * Reads the string's characters again in another encoding: a request parameter decoded as
     * fromEncoding (ISO-8859-1 when none) while its bytes were toEncoding.
     */
    public static String convertEncoding(String text, String fromEncoding, String toEncoding) {
        if (text == null) {
            return null;
        }
        String from = fromEncoding == null ? "ISO-8859-1" : fromEncoding;
        if (from.equalsIgnoreCase(toEncoding)) {
            return text;
        }
        try {
            return new String(text.getBytes(from), toEncoding);
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    /**
     * Checks that the name holds none of the invalid characters; those found are appended to
     * invalidFound (once each).
     */
    public static boolean isValidResourceName(String name, StringBuffer invalidFound, char[] invalidChars) {
        boolean valid = true;
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            for (int j = 0; j < invalidChars.length; j++) {
                if (c == invalidChars[j]) {
                    valid = false;
                    if (invalidFound != null && invalidFound.toString().indexOf(c) < 0) {
                        invalidFound.append(c);
                    }
                    break;
                }
            }
        }
        return valid;
    }

    /** Shortens a long path for display: its middle becomes "...". */
    public static String shortenPath(String path, int maxLength) {
        if (path == null || path.length() <= maxLength || maxLength < 5) {
            return path;
        }
        int keep = maxLength - 3;
        int head = keep / 2;
        return path.substring(0, head) + "..." + path.substring(path.length() - (keep - head));
    }

    public static String htmlEscape(String text) {
        if (text == null) {
            return null;
        }
        StringBuffer escaped = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '<': escaped.append("&lt;"); break;
                case '>': escaped.append("&gt;"); break;
                case '&': escaped.append("&amp;"); break;
                case '"': escaped.append("&quot;"); break;
                case '\'': escaped.append("&#39;"); break;
                default: escaped.append(c);
            }
        }
        return escaped.toString();
    }

    /** Escapes the text for a JavaScript string literal. */
    public static String javascriptEscape(String text) {
        if (text == null) {
            return null;
        }
        StringBuffer escaped = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '\\': escaped.append("\\\\"); break;
                case '\'': escaped.append("\\'"); break;
                case '"': escaped.append("\\\""); break;
                case '\n': escaped.append("\\n"); break;
                case '\r': escaped.append("\\r"); break;
                case '<': escaped.append("\\x3C"); break;
                default: escaped.append(c);
            }
        }
        return escaped.toString();
    }

    /** Deletes the file, or the folder with all it holds. */
    public static boolean deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (int i = 0; i < children.length; i++) {
                deleteFile(children[i]);
            }
        }
        return file.delete();
    }
}
