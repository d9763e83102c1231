package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.DataBackendException;

import java.util.List;
import java.util.Locale;

/**
 * Sources are found by category, source type and guid, alone or combined.
 */
public interface SearchSourceDescriptorHome
	extends ResourceHome<SearchSourceDescriptor> {
	/**
	 * Constructs a SearchSourceDescriptor object of the specified source and guid,
	 * belonging to the specified SearchCategoryDescriptor object.
	 * 
	 * @param SearchCategoryDescriptor the SearchCategoryDescriptor
	 * @param source One of the source types defined in the SearchCategoryDescriptor class.
	 * @param guid The guid of a SearchSourceDescriptor of type source in the specified
	 *        SearchCategoryDescriptor
	 */
	public SearchSourceDescriptor create(SearchCategoryDescriptor SearchCategoryDescriptor, String source, String guid);

	/**
	 * Returns every source that belongs to the given category.
	 */
	public List<SearchSourceDescriptor> findByCategory(SearchCategoryDescriptor sc)
		   throws DataBackendException;


	/**
	 * Checks whether a SearchSourceDescriptor with the specified category, source and guid exists.
	 * 
	 * @param sc the SCD for which to check existence
	 * @param source One of the source types defined in the SearchCategoryDescriptor class.
	 * @param guid The guid of a SearchSourceDescriptor of type source in the specified
	 *        SearchCategoryDescriptor
	 * @return true if there is a SearchSourceDescriptor with the specified category, source and guid
	 */
	public boolean existCategorySourceAndGUID(SearchCategoryDescriptor sc, String source, String guid)
		   throws DataBackendException;


	/**
	 * Returns the SearchSourceDescriptor that matches the specified
	 * category, source and guid.
	 * 
	 * @param sc the SCD to search in
	 * @param source One of the source types defined in the SearchCategoryDescriptor class.
	 * @param guid The guid of a SearchSourceDescriptor of type source in the specified
	 *        SearchCategoryDescriptor
	 */
	public SearchSourceDescriptor findByCategorySourceAndGUID(SearchCategoryDescriptor sc,
		   String source, String guid)
		   throws DataBackendException;


	/**
	 * Returns the SearchSourceDescriptors that match the specified
	 * category and source.
	 * 
	 * @param sc the SCD to search in
	 * @param source the source to find
	 * @return List of SearchSourceDescriptors
	 */
	public List<SearchSourceDescriptor> findByCategoryAndSource(SearchCategoryDescriptor sc, String source)
	   throws DataBackendException;

	/**
	 * Checks whether a SearchSourceDescriptor with the specified
	 * category and source exists.
	 * 
	 * @param sc the SCD for which to check existence
	 * @param source the source to find
	 */
	public boolean existCategoryAndSource(SearchCategoryDescriptor sc, String source)
	   throws DataBackendException;

	/**
	 * Returns the SearchSourceDescriptors that match the specified source.
	 */
	public List<SearchSourceDescriptor> findBySource(String source)
	   throws DataBackendException;


	/**
	 * The text searches return ObjectIDs rather than descriptors. Callers load the descriptors
	 * with find(Collection). Each search matches only the texts stored for the given locale.
	 */
	public List<ObjectID> findByTitleContains(Locale idLoc, String str)
	   throws DataBackendException;

	/**
	 * Matches titles that begin with str in the given locale.
	 */
	public List<ObjectID> findByTitleStartsWith(Locale idLoc, String str)
	   throws DataBackendException;
	/**
	 * Matches descriptions that contain str in the given locale.
	 */
	public List<ObjectID> findByDescriptionContains(Locale idLoc, String str)
	   throws DataBackendException;

	/**
	 * Matches descriptions that begin with str in the given locale.
	 */
	public List<ObjectID> findByDescriptionStartsWith(Locale idLoc, String str)
	   throws DataBackendException;
}
