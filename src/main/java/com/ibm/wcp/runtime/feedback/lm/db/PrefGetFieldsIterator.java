package com.ibm.wcp.runtime.feedback.lm.db;

import com.ibm.wcp.runtime.feedback.lm.share.PrefField;
import com.ibm.wcp.runtime.feedback.lm.share.PrefRow;

/**
 * The iterator interface to iterate the result sets
 * returned by <code>PrefDataSource.getFields</code>.
 *
 * @see com.ibm.wcp.runtime.feedback.lm.share.PrefRowSet
 */
public interface PrefGetFieldsIterator {
    /**
     * Checks if there are more rows to read.
     *
     * @return <code>true</code> if there is more rows.
     */
    boolean hasMoreRows();

    /**
     * Gets the number of columns returned by
     * the query.
     *
     * @return number of columns.
     */
    int getNumCols();

    /**
     * Gets the values of the next row and store them
     * in a <code>PrefRow</code> object.
     *
     * @param pOutRow the <code>PrefRow</code> object to contain the row.
     * @return <code>true</code> if no error, <code>false</code> if fail.
     */
    boolean getRow(PrefRow pOutRow);

    /**
     * Gets the result of the current row from a specified column.
     *
     * @param nFieldIndex the zero-based index of the column.
     * @param pOutField a <code>PrefField</code> object to contain the value.
     * @return <code>true</code> if no error, <code>false</code> if fail.
     */
    boolean getField(int nFieldIndex, PrefField pOutField);

    /**
     * Fields in an interface are implicitly public, static and final. Unlike the private copies in
     * the other classes, this string is visible to, and inherited by, every class that implements
     * the iterator.
     */
    final static String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
        "(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
        "by GSA ADP Schedule Contract with IBM Corp.";
}
