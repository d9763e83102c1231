/*
 * Walks a list of PrefIMentor objects one step ahead. The constructor pulls the first element into
 * m_nextMentor, and each nextElement call returns that element and pulls the next one, so
 * hasMoreElements and getMentor only look at the buffered element.
 */
package com.ibm.wcp.runtime.feedback.lm.share;

import java.util.ArrayList;
import java.util.Iterator;

public class PrefIMentorIterator {
private static final String COPYRIGHT       = "Licensed Materials - Property of Northwind Systems, 5724-E76 and 5724-E77, " 
                                              + "(C) Copyright Northwind Systems 2001, 2004 - All Rights reserved. " 
                                              + "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
                                              + "by GSA ADP Schedule Contract with Northwind Systems";
		public PrefIMentorIterator(ArrayList avec) {
			m_iterator = avec.iterator();
			m_nextMentor = findNext();
		}
		/**
		 * Casts each list element to PrefIMentor, and a null element in the list reads as the end
		 * of the list.
		 */
		private PrefIMentor findNext() {
			if (m_iterator.hasNext()) {
				return (PrefIMentor)m_iterator.next();
			}
			return null;
		}
		public PrefIMentor nextElement() {
			if (m_nextMentor != null) {
				PrefIMentor mentor = m_nextMentor;
				m_nextMentor = findNext();
					return mentor;
				}
			// When the list is used up, this returns a freshly constructed PrefIMentor instead of
			// null.
			return new PrefIMentor();
			}
		public int getMentor() {
			if (m_nextMentor != null) {
				return m_nextMentor.getMentorUserID();
			}
			// -1 means no element is buffered.
			return -1;
			}
		public boolean hasMoreElements() {
				return m_nextMentor != null;
			}
		Iterator m_iterator;
		PrefIMentor m_nextMentor;
	}
