package com.ibm.ws.wmm.plugin;

import com.ibm.websphere.wmm.exception.InvalidMemberDNException;
import com.ibm.ws.wmm.common.MemberDNHelper;
import com.ibm.ws.wmm.util.StringLengthComparator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Static helpers for DN strings. Neither method keeps any state between calls.
 */
public class PluginHelper {
    public static final String CLASSNAME = "com.ibm.ws.wmm.plugin.PluginHelper";

    /**
     * Drops blanks next to '=' or ',' and shrinks runs of blanks, but keeps single blanks inside
     * values. "cn = John , o=x" becomes "cn=John,o=x", and "cn=John Smith" is unchanged. Null
     * gives null, and a blank-only DN gives "".
     */
    public static String formatDN(String DN) {
        if (DN == null)
            return null;

        // trim the blank at after and begin of DN
        DN = DN.trim();

        int i = 0;
        i = DN.indexOf(' ', i);
        if (i > -1) {
            StringBuffer DNBuf = null;
            // only continue when there is character blank in the DN string.
            while (i > -1) {
                // check the char before to ',' and '=' and the condition the char before
                // isn't escaped char. if it is ,'=' and not escaped char, the remove blank.
                if ((DN.charAt(i - 1) == '=' || DN.charAt(i - 1) == ',')
                    && DN.charAt(i - 2) != '\\') {
                    // delete that blank char.
                    if (DNBuf == null) {
                        DNBuf = new StringBuffer(DN);
                    }
                    // i is not advanced after a delete, so the character that moves into position
                    // i is tested next. This is how a run of blanks shrinks.
                    DNBuf.deleteCharAt(i);
                    // DN must match DNBuf after every delete, because indexOf and charAt read DN,
                    // not the buffer.
                    DN = DNBuf.toString();
                }// end if char(i - 1) is '=' or ',' and char(i - 2) is not '\'
                else if ((Character.isSpaceChar(DN.charAt(i + 1))
                          || DN.charAt(i + 1) == '=') || DN.charAt(i + 1) == ',') {
                    // delete that blank char.
                    if (DNBuf == null) {
                        DNBuf = new StringBuffer(DN);
                    }
                    DNBuf.deleteCharAt(i);
                    DN = DNBuf.toString();
                }// end if char(i + 1) is a blank, '=' or ','
                else { // if the char(i - 1) and char(i + 1) all are not '=' and ','

                    // make the blank char index i to i++ for get the next blank char location.
                    i++;
                }
                i = DN.indexOf(' ', i);
            }// end while
        } // end if i > -1

        return DN;
    }// end formatDN

    /**
     * The caller's array is changed in place: entries are lowercased and reordered. The result
     * keeps the formatted spelling of each first occurrence, in input order.
     */
    public static String[] getSuperNodes(String[] nodes) {
        int nodeSize = nodes.length;
        // A single entry comes back as the same array, unformatted.
        if (nodeSize == 1) {
            return nodes;
        }
        List nodeList = new ArrayList(nodeSize);
        Set DNSet = new HashSet(nodeSize);
        Set invalidSet = new HashSet();
        for (int i = 0; i < nodes.length; i++) {
            // An entry that fails formatDN never reaches the result, because the result is built
            // only from nodeList.
            try {
                String DN = MemberDNHelper.formatDN(nodes[i]);

                // An empty DN is a suffix of every DN, so it alone is returned.
                if (DN.length() == 0) {
                    return new String[] { DN };
                }

                boolean duplicated = false;
                for (int j = 0; j < nodeList.size(); j++) {
                    // Duplicates are matched ignoring case, and only the first spelling is kept.
                    // Later copies stay unchanged in nodes.
                    if (DN.equalsIgnoreCase((String) nodeList.get(j))) {
                        duplicated = true;
                    }
                }
                if (duplicated == false) {
                    nodeList.add(DN);
                    nodes[i] = DN.toLowerCase();
                }
            } catch (InvalidMemberDNException e) {
                invalidSet.add(nodes[i]);
            }
        }
        Arrays.sort(nodes, new StringLengthComparator());
        List sortNodeList = new ArrayList(nodeSize);
        for (int i = 0; i < nodes.length; i++) {
            if (!invalidSet.contains(nodes[i])) {
                sortNodeList.add(nodes[i]);
            }
        }
        int count = 1;
        // count is measured from the end of the list. Removals only happen before i, so the tail
        // stays in place while the list shrinks, and the loop stops at index 1.
        for (int i = sortNodeList.size() - count; i > 0 && i < sortNodeList.size(); i = sortNodeList.size() - count) {
            String node = (String) sortNodeList.get(i);
            List<String> removeList = new ArrayList();
            // Only earlier entries are tested, so an entry is dropped when a later entry in the
            // sorted order is its suffix.
            for (int j = 0; j < i; j++) {
                String subNode = (String) sortNodeList.get(j);
                int index = subNode.lastIndexOf(node);
                if (index > -1) {
                    if (subNode.length() - index == node.length()
                        && (index == 0 || subNode.charAt(index - 1) == ',')) {
                        removeList.add(subNode);
                    }
                }
            }
            for (int j = 0; j < removeList.size(); j++) {
                sortNodeList.remove(removeList.get(j));
            }
            count++;
        }

        List<String> resultList = new ArrayList();
        for (int k = 0; k < nodeList.size(); k++) {
            String node = (String) nodeList.get(k);
            // sortNodeList holds lowercase text, so the lookup lowercases the node but adds the
            // original spelling.
            if (sortNodeList.contains(node.toLowerCase())) {
                resultList.add(node);
            }
        }
        return resultList.toArray(new String[0]);
    }
}
