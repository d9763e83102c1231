/*
 * Declares two member-set lookups that share one parameter list (search text, group flag, people
 * type, attribute map, size cap) and the same two checked exceptions, leaving the matching to
 * implementers.
 */
package com.ibm.workplace.people.base;

import com.ibm.websphere.wmm.datatype.MemberSet;
import com.ibm.websphere.wmm.datatype.MemberTypeAttributeMap;
import com.ibm.workplace.people.base.exception.PickerServiceException;
import com.ibm.workplace.util.exception.TooManyMatchesException;

public interface DirectorySearch {
  public MemberSet search(String name, boolean isGroup, String checkPeopleType,
      MemberTypeAttributeMap attrs, int maxSize) throws PickerServiceException,
      TooManyMatchesException;

  public MemberSet searchByEMail(String name, boolean isGroup, String checkPeopleType,
      MemberTypeAttributeMap attrs, int maxSize) throws PickerServiceException,
      TooManyMatchesException;
}
