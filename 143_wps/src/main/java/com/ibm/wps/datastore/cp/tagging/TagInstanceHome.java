/*
 * Declares the data-store contract for tag instances: two factory methods create a tag on either a
 * custom resource or a portal resource, and the remaining methods query tags or delete them.
 * Queries combine filters such as a tag name compared under a SearchPattern, an owner, resource
 * IDs and one or more type schemas, and most of them also take a collection of locales. Results
 * come back in several shapes: tag instances, tag spaces, user IDs, tag-name or schema strings,
 * custom resource IDs, or portal resource instances. Every query and the delete declare
 * DataBackendException.
 */
package com.ibm.wps.datastore.cp.tagging;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.cp.Constants;
import com.ibm.wps.datastore.cp.CollaborativeResourceHome;
import com.ibm.wps.datastore.cp.resource.CustomResourceInstance;
import com.ibm.wps.datastore.cp.resource.PortalResourceInstance;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The type argument fixes CollaborativeResourceHome's generic parameter to TagInstance, so members
 * inherited from it work on TagInstance while the declarations below add tag-specific creation and
 * lookup.
 */
public interface TagInstanceHome extends CollaborativeResourceHome<TagInstance> {

	/**
	 * Takes the custom resource as an instance rather than an ID, together with an owner, the tag
	 * name, a postedValues string and a single Locale; unlike the finders, it declares no
	 * DataBackendException.
	 */
	public TagInstance createForCustomResource(CustomResourceInstance resource, ObjectID owner, String tagName, String postedValues, Locale locale);
	/**
	 * Identifies the portal resource by resourceID plus a resourceSchema string. tagName,
	 * resourceSchema and displayTagName are all Strings, so only their position tells them apart,
	 * and a swapped call still compiles.
	 */
	public TagInstance createForPortalResource(ObjectID userID, String tagName, ObjectID resourceID, String resourceSchema, String displayTagName, Locale locale);
	
	/**
	 * The boolean here is named includeFaulted, while several tag-space finders name theirs
	 * noFaultedTag, so read each signature before passing true.
	 */
	public List<TagInstance> findByOwner(ObjectID ownerID, Collection<Locale> locales, boolean includeFaulted) throws DataBackendException;
	/**
	 * Filters by locales alone: there is no owner, name or resource restriction.
	 */
	public List<TagInstance> findByLocales(Collection<Locale> locales) throws DataBackendException;
	/**
	 * The SearchPattern decides how tagName is compared, so the same tagName string can give
	 * different results under different patterns.
	 */
	public List<TagInstance> findByTagName(Constants.SearchPattern searchPattern, String tagName, Collection<Locale> locales) throws DataBackendException;
	/**
	 * Parameter order differs from findByOwner: the flag comes before the locales here and after
	 * them there, but the types differ, so a misordered call fails to compile.
	 */
	public List<TagInstance> findByTagNameAndOwner(Constants.SearchPattern searchPattern, String tagName, ObjectID ownerID, boolean includeFaulted, Collection<Locale> locales) throws DataBackendException;
	/**
	 * Takes userID with an includeUser flag instead of an owner with includeFaulted; it is the
	 * only method in this interface with includeUser.
	 */
	public List<TagInstance> findByTagNameAndResourceIDsAndOwner(Constants.SearchPattern searchPattern, String tagName, Collection<ObjectID> resourceIDs, ObjectID userID, boolean includeUser, Collection<Locale> locales) throws DataBackendException;
	/**
	 * Uses the same name and resource filters as the method above, but has no user restriction.
	 */
	public List<TagInstance> findByTagNameAndResourceIDs(Constants.SearchPattern searchPattern, String tagName, Collection<ObjectID> resourceIDs, Collection<Locale> locales) throws DataBackendException;
	public List<TagInstance> findByResourceIDs(Collection<ObjectID> resourceIDs, Collection<Locale> locales) throws DataBackendException;
	/**
	 * The singular type-schema finders take a SearchPattern. The plural ones, such as
	 * findByTypeSchemas, take a collection of schema strings and no pattern.
	 */
	public List<TagInstance> findByTypeSchema(Constants.SearchPattern searchPattern, String typeSchema, Collection<Locale> locales) throws DataBackendException;
	public List<TagInstance> findByTypeSchemas(Collection<String> typeSchemas, Collection<Locale> locales) throws DataBackendException;
	/**
	 * Here includeFaulted comes last, after the locales.
	 */
	public List<TagInstance> findByResourceIDsAndOwner(Collection<ObjectID> resourceIDs, ObjectID ownerID, Collection<Locale> locales, boolean includeFaulted) throws DataBackendException;
	/**
	 * This singular type-schema owner query takes no faulted-tag flag, while its plural
	 * counterpart takes noFaultedTag.
	 */
	public List<TagInstance> findByTypeSchemaAndOwner(Constants.SearchPattern searchPattern, String typeSchema, ObjectID ownerID, Collection<Locale> locales) throws DataBackendException;
	public List<TagInstance> findByTypeSchemasAndOwner(Collection<String> typeSchemas, ObjectID ownerID, Collection<Locale> locales, boolean noFaultedTag) throws DataBackendException;
	
	/**
	 * Returns user IDs as ObjectIDs rather than tag instances, for tags whose name matches tagName
	 * under the pattern.
	 */
	public List<ObjectID> getUsersByTagName(Constants.SearchPattern searchPattern, String tagName, Collection<Locale> locales) throws DataBackendException;
	public List<ObjectID> getUsersByResourceIDAndTagName(ObjectID resourceID, Constants.SearchPattern searchPattern, String tagName, Collection<Locale> locales) throws DataBackendException;
	/**
	 * Takes two SearchPatterns of the same type, one named for typeSchema and one for tagName;
	 * swapping them still compiles, so keep each pattern next to its string.
	 */
	public List<ObjectID> getUsersByTypeSchemaAndTagName(Constants.SearchPattern typeSchemaSearchPattern, String typeSchema, Constants.SearchPattern tagNameSearchPattern, String tagName, Collection<Locale> locales) throws DataBackendException;
	/**
	 * Takes no name or prefix argument, so the only narrowing passed in is the locale set.
	 */
	public List<String> getTypeAheadTagNames(Collection<Locale> locales) throws DataBackendException;
	public List<String> getTypeAheadTagNamesByOwner(ObjectID ownerID, Collection<Locale> locales) throws DataBackendException;
	/**
	 * Returns names as plain Strings rather than tag objects, limited to one owner and the given
	 * locales.
	 */
	public List<String> getDistinctTagNamesByOwner(ObjectID ownerID, Collection<Locale> locales) throws DataBackendException;
	/**
	 * Pairs a pattern with a single schema; the next method takes a schema collection instead,
	 * with no pattern.
	 */
	public List<String> getDistinctTagNamesByTypeSchemaAndOwner(Constants.SearchPattern typeSchemaPattern, String typeSchema, ObjectID ownerID, Collection<Locale> locales) throws DataBackendException;
	public List<String> getDistinctTagNamesByTypeSchemasAndOwner(Collection<String> typeSchemas, ObjectID ownerID, Collection<Locale> locales) throws DataBackendException;
	public List<String> getDistinctTagNamesByResourceIDsAndOwner(Collection<ObjectID> resourceIDs, ObjectID ownerID, Collection<Locale> locales) throws DataBackendException;
	
	/**
	 * The tag-space finders mirror the tag-instance finders but return TagSpace objects; this one
	 * is bounded only by locales.
	 */
	public List<TagSpace> findTagSpaces(Collection<Locale> locales) throws DataBackendException;
	public List<TagSpace> findTagSpacesByTagName(Constants.SearchPattern searchPattern, String tagName, Collection<Locale> locales) throws DataBackendException;
	
	/**
	 * combines findTagSpacesByTagName & findTagSpacesByOwner
	 */
	public List<TagSpace> findTagSpacesByTagNameAndOwner(Constants.SearchPattern searchPattern, String tagName, ObjectID ownerID, Collection<Locale> locales, boolean noFaultedTag) throws DataBackendException;
	
	/**
	 * special tag space search for the type ahead use case
	 */
	public List<TagSpace> findTypeAheadTagSpacesByTagName(Constants.SearchPattern searchPattern, String tagName, Collection<Locale> locales) throws DataBackendException;
	
	/**
	 * special tag space search for the type ahead use case
	 */
	public List<TagSpace> findTypeAheadTagSpacesByTagNameAndOwner(Constants.SearchPattern searchPattern, String tagName, ObjectID ownerID, Collection<Locale> locales, boolean rootUser) throws DataBackendException;
	
	/**
	 * Uses a noFaultedTag flag, placed after the locales, unlike the includeFaulted flag of
	 * findByOwner.
	 */
	public List<TagSpace> findTagSpacesByOwner(ObjectID ownerID, Collection<Locale> locales, boolean noFaultedTag) throws DataBackendException;
	/**
	 * Takes Lists rather than Collections, accepts several owners at once alongside resource IDs,
	 * and has no faulted-tag flag.
	 */
	public List<TagSpace> findTagSpacesByOwners(List<ObjectID> ownerIDs, List<ObjectID> resourceIDs, Collection<Locale> locales) throws DataBackendException;
	public List<TagSpace> findTagSpacesByTypeSchema(Constants.SearchPattern searchPattern, String typeSchema, Collection<Locale> locales) throws DataBackendException;
	public List<TagSpace> findTagSpacesByTypeSchemaAndOwner(Constants.SearchPattern searchPattern, String typeSchema, ObjectID ownerID, Collection<Locale> locales, boolean noFaultedTag) throws DataBackendException;
	public List<TagSpace> findTagSpacesByTypeSchemas(Collection<String> typeSchemas, Collection<Locale> locales) throws DataBackendException;
	public List<TagSpace> findTagSpacesByTypeSchemasAndOwner(Collection<String> typeSchemas, ObjectID ownerID, Collection<Locale> locales, boolean noFaultedTag) throws DataBackendException;
	/**
	 * Takes many resources and one owner.
	 */
	public List<TagSpace> findTagSpacesByResourceIDsAndOwner(Collection<ObjectID> resourceIDs, ObjectID ownerID, Collection<Locale> locales, boolean noFaultedTag) throws DataBackendException;
	public List<TagSpace> findTagSpacesByResourceIDs(Collection<ObjectID> resourceIDs, Collection<Locale> locales) throws DataBackendException;
	/**
	 * This is the reverse of findTagSpacesByResourceIDsAndOwner: one resource and many owners.
	 */
	public List<TagSpace> findTagSpacesByResourceIDAndOwners(ObjectID resourceID, Collection<ObjectID> owners, Collection<Locale> locales, boolean noFaultedTag) throws DataBackendException;
	/**
	 * Takes a collection of exact related tag names and no SearchPattern.
	 */
	public List<TagSpace> findTagSpacesForRelatedTagNames(Collection<String> relatedTagNames, Collection<Locale> locales) throws DataBackendException;
	
	/**
	 * find tag spaces of type RESOURCE and sub type DEDICATED only and put them into a map by their resource IDs
	 */
	public Map<ObjectID, List<TagSpace>> findDedicatedTagSpacesByResourceIDs(Collection<ObjectID> resourceIDs, Collection<Locale> locales) throws DataBackendException;

	/**
	 * find tag spaces of type RESOURCE and sub type DEDICATED only and put them into a map by their resource IDs
	 */
	public Map<ObjectID, List<TagSpace>> findDedicatedTagSpacesByResourceIDsAndOwner(Collection<ObjectID> resourceIDs, Collection<Locale> locales, ObjectID ownerID) throws DataBackendException;

	/**
	 * Returns bare ObjectIDs of custom resources rather than tag objects.
	 */
	public List<ObjectID> getCustomResourceIDsByTagName(Constants.SearchPattern searchPattern, String tagName, Collection<Locale> locales) throws DataBackendException;
	/**
	 * The locales come before ownerID here, followed by includeFaulted, which differs from the
	 * order in findByTagNameAndOwner.
	 */
	public List<ObjectID> getCustomResourceIDsByTagNameAndOwner(Constants.SearchPattern searchPattern, String tagName, Collection<Locale> locales, ObjectID ownerID, boolean includeFaulted) throws DataBackendException;
	/**
	 * The plural tag-name form takes a matchAll boolean and no SearchPattern.
	 */
	public List<ObjectID> getCustomResourceIDsByTagNames(Collection<String> tagNames, Collection<Locale> locales, boolean matchAll) throws DataBackendException;
	/**
	 * includeFaulted and matchAll are adjacent booleans, so swapping them still compiles; keep
	 * includeFaulted first.
	 */
	public List<ObjectID> getCustomResourceIDsByTagNamesAndOwner(Collection<String> tagNames, Collection<Locale> locales, ObjectID ownerID, boolean includeFaulted, boolean matchAll) throws DataBackendException;
	/**
	 * The pattern names carry no hint of their roles. By position, searchPattern1 sits before
	 * typeSchema and searchPattern2 before tagName, the same order as
	 * getUsersByTypeSchemaAndTagName, where the names are explicit.
	 */
	public List<ObjectID> getCustomResourceIDsByTypeSchemaAndTagName(Constants.SearchPattern searchPattern1, String typeSchema, Constants.SearchPattern searchPattern2, String tagName, Collection<Locale> locales) throws DataBackendException;
	public List<ObjectID> getCustomResourceIDsByTypeSchemaAndTagNameAndOwner(Constants.SearchPattern searchPattern1, String typeSchema, Constants.SearchPattern searchPattern2, String tagName, ObjectID ownerID, Collection<Locale> locales, boolean includeFaulted) throws DataBackendException;
	public List<ObjectID> getCustomResourceIDsByTypeSchemasAndTagNames(Collection<String> typeSchemas, Collection<String> tagNames, Collection<Locale> locales, boolean matchAll) throws DataBackendException;
	/**
	 * The last boolean is named mathAll and sits where matchAll sits in the sibling methods;
	 * includeFaulted comes right before it.
	 */
	public List<ObjectID> getCustomResourceIDsByTypeSchemasAndTagNamesAndOwner(Collection<String> typeSchemas, Collection<String> tagNames, ObjectID ownerID, Collection<Locale> locales, boolean includeFaulted, boolean mathAll) throws DataBackendException;
	/**
	 * The wildcard bound accepts any Identifiable items, not only TagInstance. This method takes
	 * no locales.
	 */
	public List<ObjectID> getCustomResourceIDsForExistingTags(Collection<? extends Identifiable> existingOrFaultedtags) throws DataBackendException;

	/**
	 * The portal-resource finders repeat the custom-resource-ID filters with identical argument
	 * lists, but return PortalResourceInstance objects instead of IDs.
	 */
	public List<PortalResourceInstance> getPortalResourcesByTypeSchemaAndTagName(Constants.SearchPattern searchPattern1, String typeSchema, Constants.SearchPattern searchPattern2, String tagName, Collection<Locale> locales) throws DataBackendException;
	public List<PortalResourceInstance> getPortalResourcesByTypeSchemaAndTagNameAndOwner(Constants.SearchPattern searchPattern1, String typeSchema, Constants.SearchPattern searchPattern2, String tagName, ObjectID ownerID, Collection<Locale> locales, boolean includeFaulted) throws DataBackendException;
	public List<PortalResourceInstance> getPortalResourcesByTagName(Constants.SearchPattern searchPattern, String tagName, Collection<Locale> locales) throws DataBackendException;
	/**
	 * As in the custom-resource form, the locales come before ownerID and includeFaulted.
	 */
	public List<PortalResourceInstance> getPortalResourcesByTagNameAndOwner(Constants.SearchPattern searchPattern, String tagName, Collection<Locale> locales, ObjectID ownerID, boolean includeFaulted) throws DataBackendException;
	public List<PortalResourceInstance> getPortalResourcesByTagNames(Collection<String> tagNames, Collection<Locale> locales, boolean matchAll) throws DataBackendException;
	public List<PortalResourceInstance> getPortalResourcesByTagNamesAndOwner(Collection<String> tagNames, Collection<Locale> locales, ObjectID ownerID, boolean includeFaulted, boolean matchAll) throws DataBackendException;
	public List<PortalResourceInstance> getPortalResourcesByTypeSchemasAndTagNames(Collection<String> typeSchemas, Collection<String> tagNames, Collection<Locale> locales, boolean matchAll) throws DataBackendException;
	/**
	 * The adjacent booleans includeFaulted and mathAll are in the same order as in the
	 * custom-resource form.
	 */
	public List<PortalResourceInstance> getPortalResourcesByTypeSchemasAndTagNamesAndOwner(Collection<String> typeSchemas, Collection<String> tagNames, ObjectID ownerID, Collection<Locale> locales, boolean includeFaulted, boolean mathAll) throws DataBackendException;

	/**
	 * This is the only method here that returns type schemas, keyed by a tag owner and the
	 * locales.
	 */
	public List<String> getDistinctTypeSchemasForTagOwner(ObjectID ownerID, Collection<Locale> locales) throws DataBackendException;
	/**
	 * This is the only delete in the interface. It takes resource IDs and no locales, and returns
	 * void, so callers get no count of what was removed.
	 */
	public void deleteByResourceIDs(Collection<ObjectID> resourceIDs) throws DataBackendException;

}
