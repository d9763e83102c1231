/*
 * Static helpers that read service settings from a resource bundle loaded once at class load, sort
 * lists in place, and map a JDBC connection's driver to a numeric database code. Every sort takes
 * a Comparator whose boolean compare(a, b) is used as "a must come before b", as the less-than
 * comparator in main shows. sort builds runs by moving elements one at a time through splice,
 * merge and transfer, which move elements between lists rather than copy them. mergeSort and
 * insertionSort are separate alternatives that share none of that machinery.
 */
package com.ibm.wcp.runtime.feedback.lm.util;

import com.ibm.wcp.runtime.feedback.sa.webmart.WebMartConstants;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;

public class Utilities {
    private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, " +
            "5724-E76 and 5724-E77, (C) Copyright Examplesoft 2001, 2004 - All Rights " +
            "reserved. US Government Users Restricted Rights - Use, duplication or " +
            "disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

    /**
     * Shared Properties object: getEnvironment hands every caller this same instance, and this
     * class never fills it.
     */
    static Properties properties = new Properties();
    private static ResourceBundle configBundle = null;

    static {
        // If the bundle cannot be loaded, the exception is swallowed and configBundle stays null.
        try {
            configBundle = ResourceBundle.getBundle("config.services.LikeMindsService");
        } catch (Exception exc) {
        }
    }

    public static Properties getEnvironment() {
        return properties;
    }

    /**
     * Returns null both when the bundle failed to load and when the key is absent, so callers
     * cannot tell the two cases apart.
     */
    public static String getServiceProperty(String property) {
        try {
            if (configBundle == null) {
                return null;
            }
            return configBundle.getString(property);
        } catch (MissingResourceException exc) {
            return null;
        }
    }

    public static String getSchema() {
        return getServiceProperty("likeminds.db.schema");
    }

    // General utilities for LikeMinds.

    /**
     * A general-purpose sort routine.
     *
     * @param list The List to be sorted.
     * @param comp The Comparator to use in the sort.
     */
    public static void sort(List list, Comparator comp) {
        if (list.size() < 2) {
            return;
        }

        // Bottom-up list merge sort: bin i is either empty or holds a sorted run of 2^i elements,
        // so 64 bins cover any int-sized list; fill is one past the highest bin used.
        ArrayList carry = new ArrayList();
        ArrayList counter[] = new ArrayList[64];
        int fill = 0;

        do {
            // Moves the input's first element into carry, shrinking the input by one; the loop
            // ends once the input is empty.
            splice(carry, 0, list, 0);

            int i = 0;

            // Works like a binary increment: each full bin takes in carry's run, the merged run
            // moves back into carry, and the emptied list stays in the bin.
            while (i < fill && counter[i] != null && !counter[i].isEmpty()) {
                merge(counter[i], carry, comp);

                ArrayList tmp = carry;

                carry = counter[i];
                counter[i++] = tmp;
            }

            // Trace [3,1,2]: bin0=[3]; then [1] merges with bin0 and lands in bin1=[1,3] with bin0
            // empty; then [2] is swapped into the empty bin0.
            if (counter[i] == null) {
                counter[i] = carry;
                carry = new ArrayList();
            } else {
                ArrayList tmp = counter[i];

                counter[i] = carry;
                carry = tmp;
            }

            if (i == fill) {
                fill++;
            }
        } while (!list.isEmpty());

        // Lower bins hold later input elements, and merge lets one jump ahead only on a strict
        // compare, so equal elements keep input order; [1,3] with [2] gives [1,2,3].
        for (int i = 1; i < fill; i++) {
            merge(counter[i], counter[i - 1], comp);
        }

        list.clear();
        list.addAll(counter[fill - 1]);
    }

    /**
     * Moves every element of the sorted list1 into the sorted list; list1 ends empty. first1 is
     * not advanced after an insert, because the moved element now sits at first1.
     */
    static void merge(List list, List list1, Comparator comp) {
        int first1 = 0;
        int last1 = list.size();
        int first2 = 0;
        int last2 = list1.size();

        while (first1 < last1 && first2 < last2) {
            if (comp.compare(list1.get(first2), list.get(first1))) {
                transfer(list, first1, list1, first2, first2 + 1);
                // Both sizes are re-read because transfer has just grown one list and shrunk the
                // other.
                last1 = list.size();
                last2 = list1.size();
            } else {
                ++first1;
            }
        }

        // The elements left in list1 do not come before anything in list, so they are appended at
        // the end in order.
        if (first2 < last2) {
            transfer(list, last1, list1, first2, last2);
        }
    }

    static void splice(List list, int first1, List list1, int first2) {
        // Nothing moves when source and target are the same list and the element would land where
        // it already is.
        if ((first1 == first2 || first1 == first2 + 1) && list == list1) {
            return;
        } else {
            transfer(list, first1, list1, first2, first2 + 1);
        }
    }

    static void transfer(List list, int first1, List list1, int first2, int last2) {
        if (list != list1 || first1 != last2) {
            // Walks the range [first2, last2) from the back and inserts each element at first1, so
            // the moved range keeps its order.
            for (int i = last2 - 1; i >= first2; i--) {
                Object element = list1.remove(i);

                list.add(first1, element);
            }
        }
    }

    public static void mergeSort(List list, Comparator comp) {
        mergeSortImp(list, comp);
    }

    public static void mergeSortImp(List list, Comparator comp) {


        ArrayList temp = new ArrayList(list.size());
        int size = list.size();

        // Pads temp with nulls so that set by index works; an empty list gives r = -1, and nothing
        // is sorted.
        for (int i = 0; i < size; i++) {
            temp.add(null);
        }

        mergeSortMerge(list, 0, size - 1, comp, temp);
    }

    private static void mergeSortMerge(List list, int l, int r, Comparator comp,
            List temp) {
        if (r > l) {
            int m = (r + l) / 2;

            mergeSortMerge(list, l, m, comp, temp);
            mergeSortMerge(list, m + 1, r, comp, temp);

            int i;


            for (i = l; i <= m; i++) {
                temp.set(i, list.get(i));
            }

            int j;

            for (j = m + 1; j <= r; j++) {
                // The right half is copied reversed, so each half's largest element bounds the
                // other side's scan. Example: halves [1,4] and [2,3] give temp [1,4,3,2].
                temp.set(r + m - j + 1, list.get(j));
            }

            j = r;
            i = l;

            for (int k = l; k <= r; k++) {


                // Continuing [1,4,3,2]: take 1, then 2, then 3, and finally 4 from the right
                // because 4<4 is false. Ties take the right element, so equal keys may change
                // order.
                list.set(k, comp.compare(temp.get(i), temp.get(j)) ? temp.get(i++) : temp.get(j--));
            }
        }
    }

    public static void insertionSort(List list, Comparator comp) {
        if (list.size() < 2) {
            return;
        }

        for (int i = 1; i < list.size(); i++) {
            insert(list, 0, i, comp);
        }
    }

    private static void insert(List list, int first, int last, Comparator comp) {
        Object obj;

        // As called, first is 0, so an element that beats the front moves there. This guarantees
        // the downward scan below stops at or above index 0.
        if (comp.compare(list.get(last), list.get(first))) {
            obj = list.remove(last);
            list.add(0, obj);
        } else {
            int next = last;

            obj = list.remove(last);

            // Scans down while obj strictly precedes list[next]; obj lands after equal elements,
            // so the sort is stable.
            do {
                next--;
            } while (comp.compare(obj, list.get(next)));

            list.add(next + 1, obj);
        }
    }

    // determineDB: maps the connection's JDBC driver to a database type code:
    // 0 = DB2 compatible
    // 1 = Oracle
    // 2 = MS SQL
    // 3 = CloudScape
    // 4 = Informix
    // 5 = DB2/390, or DB2 with short column names or without SOUNDEX
    // 6 = DB2 on AS/400
    // -1 if the database could not be determined

    public static int determineDB(Connection conn) {

        Integer retValue = null;
        int dbType = -1;
        String driverName = null;

        Integer ii = null;

        try {
            DatabaseMetaData dmd = conn.getMetaData();

            driverName = dmd.getDriverName();
            driverName = driverName.toUpperCase(Locale.ENGLISH);

            // An exact lookup on the uppercased driver name comes first; substring tests are the
            // fallback.
            ii = (Integer) (WebMartConstants.DRIVERS_TO_DB.get(driverName));

            if (ii != null) {
                retValue = ii;
            } else if (driverName.indexOf("DB2") >= 0) {
                retValue = WebMartConstants.KEY_DB2;
            } else if (driverName.indexOf("ORACLE") >= 0) {
                retValue = WebMartConstants.KEY_ORL;
            } else if (driverName.indexOf("INFORMIX") >= 0) {
                retValue = WebMartConstants.KEY_INFORMIX;
            } else if (driverName.toLowerCase(Locale.ENGLISH).indexOf("as/400") >= 0) {
                retValue = WebMartConstants.KEY_DB2;
            } else if (driverName.toLowerCase(Locale.ENGLISH).indexOf("cloudscape") >= 0) {
                retValue = WebMartConstants.KEY_CLOUDSCAPE;
            }

            // If nothing matched, retValue is null, so equals throws; the catch logs it and -1 is
            // returned. A null driver name ends the same way.
            if (retValue.equals(WebMartConstants.KEY_DB2)) {
                // A column-name limit under 19, or no SOUNDEX among the reported string functions,
                // gives 5; otherwise "s/400" in the name gives 6, and anything else gives 0.
                if (conn.getMetaData().getMaxColumnNameLength() < 19) {
                    dbType = 5;
                } else {
                    if (conn.getMetaData().getStringFunctions().indexOf("SOUNDEX") == -1) {
                        dbType = 5;
                    } else {
                        if (driverName.toLowerCase(Locale.ENGLISH).indexOf("s/400") >= 0) {
                            dbType = 6;
                        } else {
                            dbType = 0;
                        }
                    }
                }
            } else if (retValue.equals(WebMartConstants.KEY_DB2390)) {
                dbType = 5;
            } else if (retValue.equals(WebMartConstants.KEY_ORL)) {
                dbType = 1;
            } else if (retValue.equals(WebMartConstants.KEY_MSSQL)) {
                dbType = 2;
            } else if (retValue.equals(WebMartConstants.KEY_CLOUDSCAPE)) {
                dbType = 3;
            } else if (retValue.equals(WebMartConstants.KEY_INFORMIX)) {
                dbType = 4;
            }
        } catch (Exception e) {
            // Every assignment to dbType is a last step, so any exception here leaves the result
            // at -1.
            Logger.getLogger("Server").error("Driver Name " + driverName + " ii " + ii, e);
        }
        return dbType;
    }

    /**
     * Demo: sorts ten random integers from 0 to 100 with a less-than comparator and prints them
     * before and after.
     */
    public static void main(String args[]) {
        ArrayList list = new ArrayList();

        for (int i = 0; i < 10; i++) {
            list.add(new Integer((int) Math.round(Math.random() * 100)));
        }

        System.out.println("Unsorted:");

        for (int i = 0; i < 10; i++) {
            System.out.print(list.get(i) + " ");
        }

        Comparator comp = new Comparator() {

            public boolean compare(Object obj1, Object obj2) {
                return (((Integer) obj1).intValue() < ((Integer) obj2).intValue());
            }
        };

        sort(list, comp);

        System.out.println("\n\nSorted:");

        for (int i = 0; i < 10; i++) {
            System.out.print(list.get(i) + " ");
        }

        System.out.println();
    }
}
