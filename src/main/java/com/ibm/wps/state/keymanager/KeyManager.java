/*
 * Joins the KeyMapper and ValueMapper contracts and adds a reset that takes a Group.
 */
package com.ibm.wps.state.keymanager;

public interface KeyManager extends KeyMapper, ValueMapper {

  void reset (Group aGroup);

}
