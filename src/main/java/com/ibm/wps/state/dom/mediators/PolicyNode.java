package com.ibm.wps.state.dom.mediators;

import com.ibm.wps.state.dom.PathSelector;

import org.xml.sax.Attributes;
import org.xml.sax.XMLReader;

/**
 * <code>PolicyNode</code>
 * <p>
 * A node of merge policies.
 */
public interface PolicyNode {
    //=================================================================
    //= Inner Interface
    //=================================================================

    /**
     * <code>Pair</code>
     * <p>
     * Used to return a pair of objects.
     * <p>
     */
    public interface Pair {
        /**
         * Get the selector used by this pair.
         *
         * @return the selector.
         */
        public PathSelector getSelector();

        /**
         * Get the first item.
         *
         * @return the first item in the pair.
         */
        public PolicyNode getPolicies();
    }

    //=================================================================
    //= Methods
    //=================================================================

    /**
     * Return the sum of the policies in this entity found using the current
     * search path and the current attributes.
     *
     * @param attributes the attrs to serch for the policy with.
     */
    public Pair getPolicies( String uri, String localName, String qName, Attributes attributes );

    /**
     * Get the policy represented by this entry.
     *
     * @return the policy.
     */
    public Policy getPolicy();

    /**
     * Get a parser.
     */
    public XMLReader getParser();

    /**
     * Get the default policies.
     *
     * @return the default policy.
     */
    public Pair getDefaultPolicies();
}
