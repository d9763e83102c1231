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
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Implementation of the Runtime Model interface representing communication datatypes.
 */
public class CommunicationDataTypeImpl implements CommunicationDatatype, DebugParser {
    /** Copyright notice. */
    protected static final String COPYRIGHT = "Licensed Materials - Property of Northwind Software, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
            + "(C) Copyright Northwind Software 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, "
            + "duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.";
    
    /** Used in the equals method to also consider the classname. */
    public final static boolean CONSIDER_CLASSNAME_FOR_EQUALITY = true;
    
    /**
     * Final fields fix identity once constructed. equals and hashCode read all three, so a caller
     * changing the aliases collection afterwards also changes both results.
     */
    private final String iClassName;
    private final QName iQName;
    private final Collection<QName> iAliases;
    
    /**
     * Constructs new CommunicationDataTypeImpl.
     * 
     * @param className the classname
     * @param qName the qName
     * @param aliases the aliases
     */
    public CommunicationDataTypeImpl(String className, QName qName, Collection<QName> aliases) {
        this.iClassName = className;
        this.iQName = qName;
        this.iAliases = aliases;
    }
    
    /**
     * {@inheritDoc}
     */
    public String getClassName() {
        return iClassName;
    }

    /**
     * {@inheritDoc}
     */
    public QName getQName() {
        return iQName;
    }

    /**
     * {@inheritDoc}
     */
    public IterableListModel<QName> getAliases() {
        // return an iterable list model wrapper around the real list.
        return (IterableListModel<QName>) ListModelHelper.from(iAliases);
    }

    /** {@inheritDoc} */
    @Override
    public final boolean equals(final Object obj) {
        // Any CommunicationDatatype implementation can compare equal, not only this class. The
        // other side is read only through its interface getters.
        if (obj instanceof CommunicationDatatype) {
            final CommunicationDatatype ejb3 = (CommunicationDatatype) obj;

            boolean same = true;

            // This is a compile-time constant, so the class name is always part of equality.
            if (CONSIDER_CLASSNAME_FOR_EQUALITY) {
                same = iClassName == null ? ejb3.getClassName() == null : iClassName.equals(ejb3.getClassName());
            }

            if (same) {
                // classname matches - go for the crucial fields qName and aliases:
                if (iQName.equals(ejb3.getQName())) {
                    // The other side's aliases are only available as an iterable model, so they
                    // are copied into a list to get a size and a collection to compare against.
                    final IterableListModel<QName> aliasesListModel = ejb3.getAliases();

                    // copy the other side's aliases into a real collection for comparison
                    final List<QName> aliasList2 = new ArrayList<QName>();

                    for (final QName alias : aliasesListModel) {
                        aliasList2.add(alias);
                    }

                    // Equal size plus containment ignores alias order. Two empty alias sets count
                    // as equal.
                    return iAliases.size() == aliasList2.size() && iAliases.containsAll(aliasList2)
                            && aliasList2.containsAll(iAliases);
                }
            }
        }

        return false;
    }

    /** {@inheritDoc} */
    public final int hashCode() {
        final int mod = 0xfabdecaf;
        // The hash is kept in a long so the multiply-and-add steps work in 64 bits. Each step
        // multiplies by 0x25 (37): starting from 17, the first step gives 629 plus the class
        // name's hash.
        long hash = 17;

        // A null class name or QName still advances the hash by the multiplier, so that field's
        // position keeps its weight.
        if (iClassName != null) {
            hash = ((hash * 0x25) + iClassName.hashCode()) % mod;
        }
        else {
            hash = ((hash * 0x25)) % mod;
        }

        if (iQName != null) {
            hash = ((hash * 0x25) + iQName.hashCode()) % mod;
        }
        else {
            hash = ((hash * 0x25)) % mod;
        }

        // Distinct aliases are summed regardless of order, as equals ignores it, and folded in
        // as one value.
        long aliasHash = 0;
        for (QName alias : new HashSet<QName>(iAliases)) {
            if (alias != null) {
                aliasHash += alias.hashCode();
            }
        }
        hash = (hash * 0x25) + aliasHash;

        // The cast keeps only the low 32 bits of the accumulated long.
        return (int) hash;
    }
         
    /** {@inheritDoc} */
    @Override
    public String toString() {
        return Helper.toString(this);
    }

    /** {@inheritDoc} */
    @Override
    public XMLReader getDumpReader(Map params) {
        XMLReader dr = new DebugParserBase(this, params) {
            
            @SuppressWarnings("unchecked")
            public void dump(Object params) throws SAXException, IOException {
                dumpObject( "QName", iQName ); 
                dumpObject( "classname", iClassName );
                for ( Object element : iAliases) {
                    dumpObject( "alias", element ); 
                }
            }
        };
        return dr;
    }

}
