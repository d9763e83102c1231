/*
 * Stand-in for the document manager content API (com.ibm.dm), outside code that is not to be had:
 * searches the items of the current library.
 */
package com.ibm.dm.services;

import com.ibm.dm.ContentAPIEnvironment;
import com.ibm.dm.view.SearchViewContainer;

import java.util.Locale;

public interface DMSearchService {
    SearchViewContainer allContentItems(ContentAPIEnvironment env, int start, int count) throws DMServiceException;
    SearchViewContainer lockedContentItems(ContentAPIEnvironment env, int start, int count) throws DMServiceException;
    SearchViewContainer executeQuery(ContentAPIEnvironment env, int start, int count, String language,
                                     Locale locale, String query, Class kind) throws DMServiceException;
    String encodePath(String path);
    String encodeLiteral(String literal);
}
