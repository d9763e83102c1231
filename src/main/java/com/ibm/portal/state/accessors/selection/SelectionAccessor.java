package com.ibm.portal.state.accessors.selection;

import com.ibm.portal.ObjectID;
import com.ibm.portal.state.accessors.Accessor;
import com.ibm.portal.state.accessors.exceptions.InvalidSelectionNodeIdException;
import com.ibm.portal.state.accessors.exceptions.MissingUniqueNameException;
import com.ibm.portal.state.accessors.exceptions.SelectionMappingInvalidException;
import com.ibm.portal.state.accessors.exceptions.UnknownUniqueNameException;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;

/**
 * Defines an accessor class for the selection property.
 * 
 */
public interface SelectionAccessor extends Accessor {

    /**
     * Returns the selection of the current user for the current page. The
     * method returns null to indicate that no selection has been made.
     * 
     * @return the selection or null if no selection is available.
     * @throws InvalidSelectionNodeIdException thrown if the selection is
     * found but is invalid as a selection.
     */
    public ObjectID getSelection() throws InvalidSelectionNodeIdException;

    /**
     * Returns the selection mapping for the given base selection.
     * 
     * @param desiredSelection specifies the base selection to be mapped
     * @return the mapped selection or null if no mapped selection is
     * available. Note that this might also return the base selection
     * if no mapping has occurred.
     * @throws SelectionMappingInvalidException thrown if the
     * mapped selection is found but is invalid as a selection.
     */
    public ObjectID getSelectionMapping(ObjectID desiredSelection)
            throws SelectionMappingInvalidException;

    /**
     * Returns the selection mapping for the base selection with
     * the given unique name.
     * 
     * @param uniqueName specifies unique name of the selection to be mapped
     * @return the mapped selection or null if no mapped selection is
     * available. Note that this might also return the base selection
     * if no mapping has occurred.
     * @throws SelectionMappingInvalidException thrown if the mapped
     * selection is found but is invalid as a selection.
     * @throws MissingUniqueNameException 
     * @throws UnknownUniqueNameException 
     */
    public ObjectID getSelectionMapping(String uniqueName)
            throws SelectionMappingInvalidException, 
                    MissingUniqueNameException, UnknownUniqueNameException;

    /**
     * Returns the map of parameters for the parameter block.
     * 
     * @return the map of parameters using name and values.
     *          If no parameters are present, a non-<code>null</code> empty
     *          map must be returned.
     */
    public Map<String, String[]> getParameters();
    
    /**
     * Gets the URI that provides the state for the current selection.
     * 
     * @return the URI that provides the state for the current selection.
     *          If no URI is present, return null.
     * @throws InvalidSelectionNodeIdException 
     * @throws URISyntaxException 
     */
    public URI getSelectionURI() throws InvalidSelectionNodeIdException, URISyntaxException;
}
