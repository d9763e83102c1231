/*
 * Value object for a communication datatype: a Java class name, a qualified name and a collection
 * of alias qualified names. Equality and hashing are final and agree with each other. Two
 * datatypes are equal when their class names match (null-safe), their qualified names match, and
 * their alias collections have equal sizes and the same distinct elements; the hash ignores alias
 * order and duplicates. The fields are set once, but the alias collection is the caller's own
 * object, so later changes to it change both equality and hash.
 */
package com.ibm.wps.portletmodel;

import com.ibm.portal.IterableListModel;
import com.ibm.portal.portletmodel.CommunicationDatatype;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class CommunicationDataTypeImpl implements CommunicationDatatype,
		DebugParser {

	protected static final String COPYRIGHT=//
	"Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "//$NON-NLS-1$
			+"(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. "//$NON-NLS-1$
			+"US Government Users Restricted Rights - Use, duplication or disclosure "//$NON-NLS-1$
			+"restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Because this is a true constant, class names always take part in equality.
	 */
	public static final boolean CONSIDER_CLASSNAME_FOR_EQUALITY = true;

	private final String iClassName;

	private final QName iQName;

	private final Collection<QName> iAliases;

	public CommunicationDataTypeImpl(String className, QName qName,
			Collection<QName> aliases) {
		iClassName = className;
		iQName = qName;
		// The collection is stored as passed, without a copy.
		iAliases = aliases;
	}

	public String getClassName() {
		return iClassName;
	}

	public QName getQName() {
		return iQName;
	}

	public IterableListModel<QName> getAliases() {
		return ListModelHelper.from(iAliases);
	}

	// ==========================================================
	// equals & hashcode & toString
	// ==========================================================
	public final boolean equals(Object object) {
		boolean result = false;
		if (object instanceof CommunicationDatatype) {
			CommunicationDatatype other = (CommunicationDatatype) object;
			boolean objectsEquivalent = true;

			if (CONSIDER_CLASSNAME_FOR_EQUALITY
					&& !(iClassName == null ? other.getClassName() == null
							: iClassName.equals(other.getClassName()))) {
				objectsEquivalent = false;
			}

			if (objectsEquivalent && iQName.equals(other.getQName())
					&& objectsEquivalent) {
				IterableListModel<QName> otherAliases = other.getAliases();
				// The other side's aliases are gathered into a list so that size and containment
				// can be checked against the local collection.
				List<QName> theirAliases = new ArrayList<QName>();
				for (Iterator<QName> iter = otherAliases.iterator(); iter
						.hasNext();) {
					QName aliasQName = iter.next();
					theirAliases.add(aliasQName);
				}

				// Equal sizes plus mutual containment decide the result. [a, b] matches [b, a],
				// and [a, a, b] matches [a, b, b] because both have size 3 and both contain a and
				// b. [a, a] does not match [a, b].
				if (iAliases.size() == theirAliases.size()
						&& iAliases.containsAll(theirAliases)
						&& theirAliases.containsAll(iAliases)) {
					result = true;
				}
			}
		} else {
			result = false;
		}
		return result;
	}

	public final int hashCode() {
		// With a null class name, a null QName and no aliases, the result is traced as follows:
		// 17*37 = 629, which stays 629 after the modulus; 629*37 = 23273, which also survives the
		// modulus; and the final multiply by 37 gives 861101.
		int mod = -88216401;
		long hash = 17;
		hash *= 37;
		hash += iClassName == null ? 0 : iClassName.hashCode();
		// Java's % keeps the dividend's sign, so hash stays below 88216401 in magnitude and the
		// next multiply by 37 cannot overflow a long.
		hash %= mod;
		hash *= 37;
		hash += iQName == null ? 0 : iQName.hashCode();
		hash %= mod;
		// Distinct aliases are summed regardless of order and folded in as one value. The final cast
		// keeps only the low 32 bits.
		long aliasHash = 0;
		for (QName qname : new HashSet<QName>(iAliases)) {
			aliasHash += qname == null ? 0 : qname.hashCode();
		}
		hash *= 37;
		hash += aliasHash;
		return (int) hash;
	}

	public String toString() {
		return Helper.toString(this);
	}

	// ==========================================================
	// support for xDump
	// ==========================================================
	public XMLReader getDumpReader(Map aArgumentsAsMap) {
		return new DebugParserBase(this, aArgumentsAsMap) {
			public void dump(Object aObjectToDump) throws SAXException,
					IOException {
				dumpObject("QName", iQName);//$NON-NLS-1$
				dumpObject("classname", iClassName);//$NON-NLS-1$
				// Aliases are written after the QName and class name, in the collection's
				// iteration order.
				for (Object alias : iAliases) {
					dumpObject("alias", alias);//$NON-NLS-1$
				}
			}
		};
	}
}
