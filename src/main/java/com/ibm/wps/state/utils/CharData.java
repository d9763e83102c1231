/*
 * A char array together with the begin index and size of its used region.
 */
package com.ibm.wps.state.utils;

public interface
CharData
{
  public int 
  getBegin();


  public int
  getSize();


  public char[]
  getData();
}
