package com.ibm.wps.services.pageserialization;

import com.ibm.portal.ObjectID;
import com.ibm.wps.services.pageserialization.exception.PageSerializationException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A service which supports serialization and deserialization of a structure of Fragments and PageInstances
 * that are connected in a tree.
 */
public interface PageSerializationService {
	
    /**
     * JNDI name for looking up this service. The byte-array serializePage is deprecated in favour
     * of the stream variant. The streams passed to every method must be non-null. The two-argument
     * deserializePage targets an existing page, while the one-argument form may create one.
     * Callers must handle IOException as well as PageSerializationException.
     */
    public static final String JNDI_NAME = "portal:service/pageserialization/PageSerializationService";

	/** 
	 * Serializes the page and returns the result as a byte array.
	 * 
	 * @param objectID the id of the page to serialize.
	 * @throws PageSerializationException 
	 * 
	 * @deprecated use {@link #serializePage(OutputStream, ObjectID)} instead
	 */
    @Deprecated
    public byte[] serializePage(ObjectID objectID) throws PageSerializationException;

    /** 
     * Serializes the page and writes it to the given output stream.
     * 
     * @param objectID the id of the page to serialize.
     * @param os the output stream to write to, must not be null.
     * @throws PageSerializationException 
     */
    public OutputStream serializePage(OutputStream os, ObjectID objectID) throws PageSerializationException, IOException;
    
	/** 
	 * Deserialize the page using the inputstream as input.
	 *
	 * @param is the inputstream to read from, must not be null
	 * @return the objectid for the page created or updated.
	 * @throws PageSerializationException 
	 * @throws IOException 
	 */
	public ObjectID deserializePage(InputStream is) throws PageSerializationException, IOException;

	/** 
	 * Deserialize the page using the inputstream as input.
	 * 
	 * @param is the inputstream to read from, must not be null
	 * @param objectID the target object id of an existing page.
	 * @return the objectid for the page created or updated.
	 * @throws PageSerializationException 
	 * @throws IOException 
	 */
	public ObjectID deserializePage(InputStream is, ObjectID objectID) throws PageSerializationException, IOException;

}
