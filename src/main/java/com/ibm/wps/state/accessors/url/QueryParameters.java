package com.ibm.wps.state.accessors.url;

import java.io.IOException;

/**
 * A list of parameters to be appended as a query string as part of a URL reference.
 */
public interface QueryParameters {

    /**
     * Indicates whether any parameters have been added to this list.
     * 
     * @return a boolean indicating if this container is empty
     */
    boolean isEmpty();

    /**
     * Reset this container such that it no longer holds any parameter values.
     */
    void reset();

    /**
     * Add a query parameter.
     * 
     * @param name a <code>String</code> naming the parameter.
     * @param value a <code>String</code> value of the parameter.
     */
    void addParameter(String name, String value);

    /**
     * Visit each parameter added with addParameter. A QueryParameters.Visitor may perform whatever
     * actions it deems appropriate with the parameters.
     * 
     * @param visitor the visitor that will be called for each parameter.
     * @throws IOException when unable to write output.
     */
    void visit(Visitor visitor) throws IOException;

    /**
     * Implementing classes should call a visitor to process each parameter entry.
     */
    interface Visitor {

        /**
         * Specifies some action that this visitor should perform on each parameter it's
         * visited.
         * 
         * @param stateProperty the name of the parameter.
         * @param value the value of the parameter.
         * @throws IOException in case of any IO error
         */
        void onParameter(String stateProperty, String value) throws IOException;
    }
}
