package com.ibm.wps.wpai.mediator.siebel.oda;

import java.util.List;

/**
 * An interface that encapsulates a Siebel multi-value-link.
 *
 * @see SiebelDiscoveryAgentFactory
 * @see SiebelDiscoveryAgent
 * @see BusObjectDiscoveryAgent
 *
 */
public interface MultiValueLink {

    /**
     * Gets the name of this multi-value-link.
     * @return the name of this multi-value-link
     */
    public String getName();

    /**
     * Gets the auto primary type of this multi-value-link.
     * @return the auto primary type of this multi-value-link
     */
    public String getAutoPrimary();

    /**
     * Gets the name of the destination business component for this
     * multi-value-link.
     * @return the destination business component name of this multi-value-link
     */
    public String getDestinationBusComp();

    /**
     * Gets the name of the destination link for this multi-value-link
     * when it is defined as a many-to-many.
     * @return the many-to-many destination link name for this multi-value-link
     */
    public String getDestinationLink();

    /**
     * Gets the ID field of the primary business component for this
     * multi-value-link.
     * @return the ID field name
     */
    public String getPrimaryIDField();

    /**
     * Gets the search field in the primary business component for this
     * multi-value-link.
     * @return the search field name
     */
    public String getSourceField();

    /**
     * Gets a list of extracted Field definitions.
     * @return a list of fields
     */
    public List getFields();

    /**
     * Flag indicating whether the multi-value link is a many-to-many
     * @return a flag indicating whether the multi-value link is a many-to-many
     */
    public boolean isManyToMany();

    /**
     * Prints out information for this extracted multi-value-link.
     */
    public void print();

}
