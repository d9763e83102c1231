package com.ibm.websphere.query.base;

/**
 * Page number and page size information for pageable queries.
 */
public class Pagination {
  private static final String COPYRIGHT = "Licensed Materials - Property of Acme Ltd, 5724S31, \u00A9 Copyright Acme Ltd 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd";
  
  /**
   * Begin and end stay -1 unless the private setters change them. toString is the only place they
   * are reported.
   */
  int _begin = -1;
  int _end = -1;
  int _pageNum = 1;
  /**
   * Defaults are page 1, size 25 and one page in total.
   */
  int _pageSize = 25;
  int _pageCount = 1;
  
  /**
   * Returns the currently requested page number. <p> Default: 1
   */
  public int getPageNumber() {
    return _pageNum;
  }
  
  /**
   * Sets the page number to to return result records from. Values below 1 become 1.
   * @param page the number of the page which query results you are interested in
   */
  public void setPageNumber(int page) {
    if (page > 0) {
      _pageNum = page;
    } else {
      _pageNum = 1;
    }
  }
  
  /**
   * Returns the size of each page. <p> Default: 25
   */
  public int getPageSize() {
    return _pageSize;
  }
  
  /**
   * Sets the size of each page. Values below 1 become 1.
   * @param size the number of information in a page to return.
   */
  public void setPageSize(int size) {
    if (size < 1)
      size = 1;
    _pageSize = size;
  }
  
  /**
   * Returns the total number of pages.
   */
  public int getPageCount() {
    return _pageCount;
  }
  
  /**
   * Sets the total number of pages.
   * @param count the number of pages available.
   */
  public void setPageCount(int count) {
    // Unlike the page number and page size, the count is not checked. Zero or negative counts are
    // stored as given.
    _pageCount = count;
  }
  
  private int getBegin() {
    return _begin;
  }
  
  private void setBegin(int begin) {
    _begin = begin;
  }
  
  private int getEnd() {
    return _end;
  }
  
  private void setEnd(int end) {
    _end = end;
  }
  
  public String toString() {
    StringBuffer sbfOut = new StringBuffer();
    
    sbfOut.append("[Pagination@");
    sbfOut.append(hashCode());
    sbfOut.append(" pageNum=");
    sbfOut.append(_pageNum);
    sbfOut.append(" pageSize=");
    sbfOut.append(_pageSize);
    sbfOut.append(" pageCount=");
    sbfOut.append(_pageCount);
    sbfOut.append(" begin=");
    sbfOut.append(_begin);
    sbfOut.append(" end=");
    sbfOut.append(_end);
    
    return sbfOut.toString();
  }
}
// end Pagination.java
