package com.ibm.wps.wpai.mediator.sap;

import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.wpai.mediator.sap.impl.MappingMetaDataHelperImpl;

/**
 * Helper class for accessing the {@link MappingMetaData} class.
 */
public interface MappingMetaDataHelper {

    /**
     * One shared instance, read when the interface is first initialized. getPath and
     * getFieldMetaData are inverses for a given function. A path from getPath should be stored as
     * an opaque string and later passed to getMappingMetaData(String, String), since the main path
     * format is internal and hand-built paths may be rejected with InvalidMetaDataException.
     */
    public final MappingMetaDataHelper INSTANCE = MappingMetaDataHelperImpl.getInstance();

    /**
     * Constructs the mapping meta data object for a given pair of field meta data. This method
     * is used for building the mapping meta data used for representing the relationship
     * between the main function and a pre/post function.
     * 
     * @param mainField the meta data for field in the main function
     * @param prePostField the meta data for field in the pre/post function
     * @return the mapping meta data for the given pair of field meta data
     * @throws InvalidMetaDataException if either the main field exists in the pre/post function
     * 	or the pre/post field in the main function
     */
    public MappingMetaData getMappingMetaData(FieldMetaData mainField, FieldMetaData prePostField)
        throws InvalidMetaDataException;

    /**
     * An alternate method for constructing the mapping meta data object for a given pair of paths.
     * This is useful for converting the paths stored in external databases or files for use by
     * the mediator.
     * 
     * @param mainPath a path for a field in the main function
     * @param prePostPath a path for a field in the pre/post function
     * @return the mapping meta data for the given pair of paths
     * @throws InvalidMetaDataException if the mapping between the two paths does not exist
     */
    public MappingMetaData getMappingMetaData(String mainPath, String prePostPath)
        throws InvalidMetaDataException;

    /**
     * Returns the path to the parameter field corresponding to the given meta data.
     * 
     * @param meta the field meta data 
     * @return the path to the parameter field corresponding to the given path
     * @throws InvalidMetaDataException if the path does not exist
     */
    public String getPath(FieldMetaData meta) throws InvalidMetaDataException;


    /**
     * An alternate method for constructing the field meta data for a given function and a path.
     * This is the reverse operation for {@link #getPath}.
     * 
     * @param function the function which will contain the meta data
     * @param path a path for locating the parameter field
     * @return the field meta data for the given path
     * @throws InvalidMetaDataException if the path does not exist
     */
    public FieldMetaData getFieldMetaData(FunctionMetaData function, String path)
        throws InvalidMetaDataException;

}
