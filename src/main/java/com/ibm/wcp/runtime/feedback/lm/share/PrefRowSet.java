package com.ibm.wcp.runtime.feedback.lm.share;

import com.ibm.wcp.runtime.feedback.lm.util.Utilities;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * This class defines information related to a set of preference rows.
 */
public class PrefRowSet
{
  private final static String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, (C) Copyright Acme Corp. 2001, 2004 - "
      + "All Rights reserved. US Government Users Restricted Rights - "
      + "Use, duplication or disclosure restricted by GSA ADP Schedule "
      + "Contract with Acme Corp.";

  // Data Members.
  ArrayList m_rows = new ArrayList();
  /**
   * Descriptors are indexed by column and rows by position; clear empties both, so
   * getNumResultCols then reports zero.
   */
  ArrayList m_fieldDesc = new ArrayList();

  /**
   * This function removes all rows and field descriptors.
   */
  public void clear()
  {
    m_rows.clear();
    m_fieldDesc.clear();
  }

  /**
   * This function returns the row specified by the index
   * <P>
   * @param index the row number to retrieve
   * @return the row
   */
  public PrefRow getRow(int index)
  {
    // Make sure that the array is big enough!
    if (index >= m_rows.size()) {
      m_rows.ensureCapacity(index); // make certain array is large enough
      // Reading past the end grows the set by filling every slot from the current size up to index
      // with an empty row, so getSize becomes index + 1. For size 2 and getRow(4), slots 2, 3 and
      // 4 are filled.
      PrefRow empty = new PrefRow();
      for (int i = m_rows.size(); i <= index; ++i) {
        m_rows.add(i == index ? empty : new PrefRow());
      }
    }

    return (PrefRow) m_rows.get(index);
  }

  /**
   * This function returns an iterator on the rows
   * <P>
   * @return the row enumeration
   */
  public Iterator getRows()
  {
    // The iterator runs over the live list, so adding or removing rows while iterating makes the
    // next iterator call throw ConcurrentModificationException.
    return m_rows.iterator();
  }

  /**
   * This function sets the row specified by the index
   * <P>
   * @param index the row number to set
   * @param row the row to be set
   */
  public void setRow(int index, PrefRow row)
  {
    m_rows.ensureCapacity(index); // make certain array is large enough
    if (index >= m_rows.size()) {
      // Resize the array to create a new row
      // Slots before index are padded with empty rows and the given row is appended last; for size
      // 2 and setRow(5, r) the size becomes 6 with r at 5.
      for (int i = m_rows.size(); i < index; ++i) {
        m_rows.add(new PrefRow());
      }
      m_rows.add(row);
    } else
      m_rows.set(index, row);
  }

  /**
   * This function adds a new row.
   * <P>
   * @param row the row to be set
   */
  public void add(PrefRow row)
  {
    // add new row
    m_rows.add(row);
  }

  /**
   * This function returns the number of rows in the row set.
   * <P>
   * @return the number of rows
   */
  public int getSize()
  {
    return m_rows.size();
  }

  /**
   * This function reserves the number of rows.
   * <P>
   * @param lRows number of rows reserved
   */
  public void reserve(int lRows)
  {
    m_rows.ensureCapacity(lRows);
  }

  /**
   * This function returns the number of result columns.
   * <BR>
   * This function returns the number of columns used for preference
   * data retrieval. Columns are used to represent entries in preference
   * tables - Each row contains a list of columns.
   * @return the number of result columns
   */
  public int getNumResultCols()
  {
    // Without field descriptors the column count comes from the first row; with neither
    // descriptors nor rows it is zero.
    if (m_fieldDesc.size() == 0 && m_rows.size() != 0)
      return ((PrefRow) m_rows.get(0)).getSize();
    return m_fieldDesc.size();
  }

  /**
   * This function returns the field descriptor for the column specified.
   * <P>
   * @param iCol the column number of the requested field descriptor
   * @return the field descriptor for the column
   */
  public PrefFieldDescriptor getFieldDescriptor(int iCol)
  {
    return (PrefFieldDescriptor) m_fieldDesc.get(iCol);
  }

  /**
   * This function sets the field descriptor for the column specified.
   * <P>
   * @param iCol the column number of the field descriptor
   * @param desc the field descriptor for the column
   */
  public void setFieldDescriptor(int iCol, PrefFieldDescriptor desc)
  {
    // Same padding rule as setRow, but each gap receives its own new descriptor.
    if (iCol >= m_fieldDesc.size()) {
      // Resize the array to create a new descriptor
      for (int i = m_fieldDesc.size(); i < iCol; ++i)
        m_fieldDesc.add(new PrefFieldDescriptor());
      m_fieldDesc.add(desc);
    } else
      m_fieldDesc.set(iCol, desc);
  }

  /**
   * This function inserts a new, empty row at the position given
   * by lPos.
   * Any rows after lPos are moved down.
   * @param lPos the position of the new row.
   */
  public void insert(int lPos)
  {
    // Unlike getRow and setRow this does not pad; lPos must lie within 0 to getSize inclusive.
    m_rows.add(lPos, new PrefRow());
  }

  /**
   * This function removes a row from the row set, given
   * the row position.
   * Any rows after lPos are moved up.
   * @param lPos the position of the removed row.
   */
  public void remove(int lPos)
  {
    // Does not pad either; lPos must lie within 0 to getSize - 1.
    m_rows.remove(lPos);
  }

  /**
   * Sort this row set by the specified column.
   * @param lCol the column to use for sorting
   */
  public void sort(int lCol)
  {
    int iSize = m_rows.size();
    // Fewer than two rows are already in order, so no comparator is built.
    if (iSize < 2) // no need to sort unless there at least two rows
      return;

    // Rows are ordered by their entries in column lCol, as CompareRow compares them.
    CompareRow comp = new CompareRow(lCol);
    Utilities.sort(m_rows, comp);
  }
}
