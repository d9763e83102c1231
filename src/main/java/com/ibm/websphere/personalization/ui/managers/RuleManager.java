/*
 * Manages personalization rules stored as repository resources. It creates new rule models with
 * unique generated names, rebuilds a rule when its type changes, checks rules before they are
 * saved, and finds rules by rule type, output type or collection type. Every rule model is built
 * in getRule, which asks the rule model factory provider held in the PznContext for the factory
 * registered under the rule's type string. The lookup methods build a query string over
 * ibmpersonalization:rule elements, run it through a PznAuthoringRepositoryManager, and turn the
 * matching resources into Rule objects with createObjects.
 */
package com.ibm.websphere.personalization.ui.managers;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.personalization.resources.cm.CmResource;
import com.ibm.websphere.personalization.ui.IArtifact;
import com.ibm.websphere.personalization.ui.PersonalizationAuthoringException;
import com.ibm.websphere.personalization.ui.PznContext;
import com.ibm.websphere.personalization.ui.PznUiConstants;
import com.ibm.websphere.personalization.ui.rules.IRuleModelFactory;
import com.ibm.websphere.personalization.ui.rules.IRuleModelFactoryProvider;
import com.ibm.websphere.personalization.ui.rules.RuleTypes;
import com.ibm.websphere.personalization.ui.rules.model.Rule;
import com.ibm.websphere.personalization.ui.utils.PznUtility;
import com.ibm.websphere.personalization.ui.utils.QueryUtility;
import com.ibm.websphere.personalization.util.PathUtil;
import com.ibm.websphere.query.base.Attribute;
import com.ibm.websphere.query.base.Condition;
import com.ibm.websphere.query.base.Predicate;
import com.ibm.websphere.query.base.PredicateBase;
import com.ibm.websphere.query.base.QueryException;
import com.ibm.websphere.query.base.Value;

import java.text.MessageFormat;
import java.util.Enumeration;

public class  RuleManager  extends AbstractPznManagedArtifactManager
{

private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, " +
"5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004" +
" - All Rights reserved. US Government Users Restricted " +
"Rights - Use, duplication or disclosure restricted by GSA " +
"ADP Schedule Contract with Example Corp.";
	/**
	 * Shared by all instances; the entry and exit tracing below runs only when isEntryExitEnabled
	 * reports it is on.
	 */
	private static final Logger log = LogFactory.getLog(RuleManager.class);
	/**
	 * The repository property that holds a rule's output type; getRulesByOutputType filters on the
	 * same property name.
	 */
	private static final Attribute CONTENTTYPE_ATTRIBUTE = new Attribute("ibmpersonalization:outputType");
	/**
	 * Built once in the static block and then shared by all instances: an OR of two equality
	 * conditions on the output type attribute.
	 */
	private static Predicate ruleContentTypeNonePredicate;
	static
	{
		// The two conditions match an output type equal to the empty string and an output type
		// equal to null, so the predicate covers both ways a rule can have no output type.
		PredicateBase [] ruleContentTypeNonePredicateBase   = new PredicateBase []{
												new Condition(CONTENTTYPE_ATTRIBUTE, QueryUtility.operatorEqual, new Value("", 12)),
												new Condition(CONTENTTYPE_ATTRIBUTE, QueryUtility.operatorEqual, new Value(null, 12)),
												};

		ruleContentTypeNonePredicate = new Predicate(QueryUtility.operatorOR, ruleContentTypeNonePredicateBase);

	}

	/**
	 * The name pattern is read from the core resource bundle for the context's locale; getNewName
	 * falls back to it when the provider gives no name for the rule type.
	 */
	protected String getDefaultObjectName(PznContext cx)
	{


		return cx.getCoreBundle().getString("defaultResourceName.rule");

	}

	/**
	 * Throws ClassCastException if obj is not a Rule. The rule's own parameter check runs first,
	 * so an incomplete rule fails with ERR_RULE_NOT_COMPLETE before the inherited checks run.
	 */
	public void validate(IArtifact obj, PznContext cx) throws PersonalizationAuthoringException
	{
		if ( log.isEntryExitEnabled() ) {
			log.entering(RuleManager.class.getName(), "validate",new Object[]{obj, cx});
		}
		Rule rule = (Rule)obj;
		if (!rule.getRuleParams().isValid())
			 throw new PersonalizationAuthoringException("ERR_RULE_NOT_COMPLETE", null, cx.getLocale());
		super.validate(obj,cx);

		// A collection type longer than 240 characters is rejected. A null collection type passes.
		if ( rule.getCollectionType()!= null && rule.getCollectionType().length()>240 )
		{
			throw new PersonalizationAuthoringException("ERR_UNKNOWN", null, cx.getLocale());

		}
		if ( log.isEntryExitEnabled() ) {
			log.exiting(RuleManager.class.getName(), "validate");
		}
	}

	/**
	 * The new path is the parent path joined with a name that getNewName has checked does not
	 * exist yet. For example, a parent "/rules" and a free name "New Rule 1" give the combined
	 * path of the two.
	 */
	protected String getNewDefaultPath(String parentPath, PznContext cx)
	{
		if ( log.isEntryExitEnabled() ) {
			log.entering(RuleManager.class.getName(), "getNewDefaultPath",new Object[] {parentPath,cx});
		}
		IRuleModelFactoryProvider provider = getModelProvider(cx);
		String defaultRuleType = provider.getDefaultRuleType();
		String newObjName = getNewName(parentPath, defaultRuleType, cx);
		if (newObjName == null) newObjName = "New Rule";
		String newDefaultPath = PathUtil.combinePaths(parentPath, newObjName);

		if ( log.isEntryExitEnabled() ) {
			log.exiting(RuleManager.class.getName(), "getNewDefaultPath",newDefaultPath);
		}
		return newDefaultPath;

	}

	/**
	 * Tries numbered names until resourceExists reports none under parentPath. The pattern comes
	 * from the provider for ruleType, then the localized default name, then the literal "New Rule
	 * {0}". With "New Rule {0}", the candidates are "New Rule 1", "New Rule 2" and so on.
	 */
	protected String getNewName(String parentPath, String ruleType, PznContext cx)
	{
		if ( log.isEntryExitEnabled() ) {
			log.entering(RuleManager.class.getName(), "getNewName",new Object[] {parentPath,ruleType,cx});
		}
		IRuleModelFactoryProvider provider = getModelProvider(cx);
		String naValPattern = provider.getDefaultRuleName(ruleType, cx.getLocale());
		if (naValPattern == null) naValPattern = getDefaultObjectName(cx);
		if (naValPattern == null) naValPattern = "New Rule {0}";

        int i = 1;
        String newObjName = null;
        String newFullName = null;
        do
        {
            newObjName = MessageFormat.format(naValPattern, new Integer(i++));
            // If the pattern has no placeholder, formatting leaves it unchanged and the number is
            // appended instead. At this point i has already been incremented, so a pattern "Rule"
            // produces "Rule 2" first, then "Rule 3".
            if (naValPattern.equals(newObjName))
            {
                // did not have a '{0}' in the default pattern
                newObjName = newObjName.trim() + " "+ new Integer(i).toString();
            }
            // Trimming is done after the number is added, so surrounding spaces in the pattern
            // never reach the resource name.
            newObjName = newObjName.trim();
            newFullName = PznUtility.combinePaths(parentPath, newObjName);

        } while (resourceExists(newFullName, cx));


		if ( log.isEntryExitEnabled() ) {
			log.exiting(RuleManager.class.getName(), "getNewName", newObjName);
		}
		return newObjName;
	}
	/**
	 * The rule is built for the provider's default rule type on a fresh CmResource at the given
	 * path. The common properties and an empty output type are set before prepareForSync is
	 * called. If the factory returns null, the null is passed back unchanged.
	 */
	protected IArtifact createNewObject(String path, PznContext cx) throws PersonalizationAuthoringException
	{
		// Create new rule

		IRuleModelFactoryProvider provider = getModelProvider(cx);
		String ruleType = provider.getDefaultRuleType();
		if (log.isDebugEnabled())
			log.debug("createNewObject", "default rule type", ruleType);

		Rule rule =  this.getRule(ruleType, new CmResource(path), cx);
		if ( rule!= null )
		{
			updateCommonProperties(rule, cx);
			rule.setOutputType("");
			rule.prepareForSync();
		}

		return rule;
	}

	/**
	 * Builds the rule with the default type first, then switches it to ruleType. When ruleType
	 * equals the default type, resetRuleType returns the same object.
	 */
	public Rule createNewRule(String path, String ruleType, PznContext cx) throws PersonalizationAuthoringException
	{
		Rule rule =  (Rule)this.createNewObject(path,cx);
		rule = resetRuleType(rule, ruleType, cx);
		return rule;
	}

	/**
	 * The rule type is read from the resource's ibmpersonalization:type property. If that property
	 * is missing, getRule throws ERR_UNSPECIFIED_TYPE and includes the resource id.
	 */
	protected IArtifact createObject(Resource resource,PznContext cx) throws PersonalizationAuthoringException
	{
		String ruleType = (String)resource.get("ibmpersonalization:type");
		return getRule(ruleType, resource, cx);
	}

	/**
	 * The provider is looked up in the context using the provider interface's class as the key.
	 */
	protected IRuleModelFactoryProvider getModelProvider(PznContext cx)
	{
		// Get the rule type provider from the context.
		return (IRuleModelFactoryProvider)cx.get(IRuleModelFactoryProvider.class);

	}

	/**
	 * A null type is rejected before the resource is examined. A null resource skips the factory
	 * lookup and returns null. A type with no registered factory throws ERR_UNRECOGNIZED_TYPE.
	 */
	protected Rule getRule(String ruleType, Resource resource, PznContext cx)
	                       throws PersonalizationAuthoringException
	{
		if ( log.isEntryExitEnabled() ) {
			log.entering(RuleManager.class.getName(), "getRule",new Object[] {resource});
		}

		if (ruleType == null)
		{
			throw new PersonalizationAuthoringException("ERR_UNSPECIFIED_TYPE",
			                                            new String[]{resource.getId()}, cx.getLocale());
		}

		IRuleModelFactory factory;
		Rule rule= null;
		if (resource != null)
		{
			IRuleModelFactoryProvider provider = getModelProvider(cx);
			if (log.isDebugEnabled())
				log.debug("getRule", "using rule type", ruleType);
			factory = provider.getRuleModelFactory(ruleType);
			if (factory == null)
			{
				throw new PersonalizationAuthoringException("ERR_UNRECOGNIZED_TYPE",
				                                            new String[]{ruleType}, cx.getLocale());
			}
			// The requested type is stamped on the model the factory returns, so resetRuleType can
			// later compare against it.
			rule = factory.getRuleModel(resource, cx);
			if (rule != null)
				rule.setRuleType(ruleType);
		}
		if ( log.isEntryExitEnabled() ) {
			log.exiting(RuleManager.class.getName(), "getRule", rule);
		}

		return rule;
	}

	/**
	 * Returns the same rule when the type is unchanged. Otherwise it returns a new model of the
	 * requested type built on the same resource, and callers must use the returned object.
	 */
	public Rule resetRuleType(Rule rule, String ruleType, PznContext cx)  throws PersonalizationAuthoringException
	{
		if ( log.isEntryExitEnabled() ) {
			log.entering(RuleManager.class.getName(), "resetRuleType",new Object[] {rule, ruleType});
		}

		Rule newRule = rule;
		// if the type is different than the current type
		// clear the rule contents, re-create the rule, reset resource name
		if (!ruleType.equals(rule.getRuleType()))
		{
			// Re-create the object of the appropriate type
			rule.setContents(null);
			// The contents are cleared and synced to the resource before the new model is built
			// from that same resource.
			rule.prepareForSync();
			Resource coreResource = rule.getResource();
			newRule = getRule(ruleType, coreResource, cx);
			if (newRule != null)
			{
				// A name the user changed, or the name of a rule that already exists in the
				// repository, is kept. Only an untouched new rule gets a fresh default name for
				// the new type, such as the provider's pattern numbered as in getNewName.
				if (rule.hasResourceNameChanged() || !rule.isNew())
					newRule.setResourceName(rule.getResourceName());
				else
				{
					String newObjName = this.getNewName(rule.getResourceParentPath(), ruleType, cx);
					if (log.isDebugEnabled())
						log.debug("resetRuleType", "default name from provider", newObjName);
					newRule.setResourceName(newObjName);
				}
				// The changed-name and new-rule flags are carried over, so a later resetRuleType
				// call makes the same naming choice.
				newRule.setHasResourceNameChanged(rule.hasResourceNameChanged());
				newRule.setNew(rule.isNew());
                // Collection and output types are cleared because they belonged to the previous
                // rule type.
                newRule.setCollectionType(null);
                newRule.setOutputType(null);
			}
		}

		return newRule;
	}

	public Rule [] getAllEmailActions(PznContext cx)
	    throws PersonalizationAuthoringException
	{
		if ( log.isEntryExitEnabled() ) {
			log.entering(RuleManager.class.getName(), "getAllEmailActions",new Object[] {cx});
		}

		// This and the similar methods below each query for rules of one ibmpersonalization:type
		// value through getTypeRules.
		return getTypeRules ( new String[]{"EmailAction"},  cx );
	}

	public Rule [] getAllProfileRules(PznContext cx)
			    throws PersonalizationAuthoringException {

		if ( log.isEntryExitEnabled() ) {
			log.entering(RuleManager.class.getName(), "getAllProfileRules",new Object[] {cx});
		}

		return getTypeRules ( new String[]{"ProfilerRule"},  cx );
	}



	public Rule [] getAllSelectActions(PznContext cx)
	    throws PersonalizationAuthoringException
	{
		if ( log.isEntryExitEnabled() ) {
			log.entering(RuleManager.class.getName(), "getAllSelectActions",new Object[] {cx});
		}

		return getTypeRules ( new String[]{"SelectAction"},  cx );
	}

	public Rule [] getAllUpdateActions(PznContext cx)
	    throws PersonalizationAuthoringException
	{
		if ( log.isEntryExitEnabled() ) {
			log.entering(RuleManager.class.getName(), "getAllUpdateActions",new Object[] {cx});
		}

		return getTypeRules ( new String[]{"UpdateAction"},  cx );
	}

	public Rule [] getAllBindingRules(PznContext cx)
	    throws PersonalizationAuthoringException
	{
		if ( log.isEntryExitEnabled() ) {
			log.entering(RuleManager.class.getName(), "getAllBindingRules",new Object[] {cx});
		}

		return getTypeRules ( new String[]{"BindingRule"},  cx );
	}

	/*
	 * Gets the rules of all non-profile rule types in a single query.
	 */
	public Rule [] getAllNonProfileRules (PznContext cx)
	    throws PersonalizationAuthoringException
	{
		if ( log.isEntryExitEnabled() ) {
			log.entering(RuleManager.class.getName(), "getAllNonProfileRules",new Object[] {cx});
		}

		// All five types go into one query as OR'ed type conditions, so the repository is searched
		// once instead of five times.
		return getTypeRules(new String[]{"SelectAction",
		                                 "UpdateAction",
		                                 "BindingRule",
		                                 "EmailAction",
		                                 "RecommendationAction"},
		                    cx);

	}

	public Rule [] getAllReturnContentRules (PznContext cx) throws PersonalizationAuthoringException
	{
		if ( log.isEntryExitEnabled() ) {
			log.entering(RuleManager.class.getName(), "getAllReturnContentRules",new Object[] {cx});
		}

		// The set of types to match comes from RuleTypes.GROUP_RETURN_CONTENT.
		return getTypeRules(RuleTypes.GROUP_RETURN_CONTENT,  cx);

	}

	/**
	 * Get all rules with the specified output type.  If the output type is null, ""
	 * or the default content spot type then all rules will be returned.
	 * @param outputTypes  String - the output type to look for
	 * @param cx  the context
	 * @return the matching rules
	 * @throws PersonalizationAuthoringException
	 */
	public Rule [] getRulesByOutputType(String outputTypes, PznContext cx) throws PersonalizationAuthoringException
	{
		if ( log.isEntryExitEnabled() ) {
			log.entering(RuleManager.class.getName(), "getRulesByOutputType",new Object[] {outputTypes, cx});
		}


		// A null or blank outputTypes becomes a one-element array whose entry triggers the
		// match-all case in getRulesByType.
		return getRulesByOutputType(new String[] {outputTypes},cx);
	}

	public Rule [] getRulesByOutputType(String[] outputTypes, PznContext cx) throws PersonalizationAuthoringException
	{
		return getRulesByType(outputTypes, "ibmpersonalization:outputType", cx);
	}

	public Rule [] getRulesByCollectionType(String[] collectionTypes, PznContext cx) throws PersonalizationAuthoringException
	{
		return getRulesByType(collectionTypes, "ibmpersonalization:collectionType", cx);
	}

	/**
	 * Get all rules whose given property matches one of the specified types.  If any
	 * type is null, "" or the default content spot type then no type condition is applied.
	 * @param types  String[] - the types to look for
	 * @param typeProp  the property to compare the types with
	 * @param cx  the context
	 * @return the matching rules
	 * @throws PersonalizationAuthoringException
	 */
	protected Rule [] getRulesByType(String[] types, String typeProp, PznContext cx) throws PersonalizationAuthoringException
	{
		if ( log.isEntryExitEnabled() ) {
			log.entering(RuleManager.class.getName(), "getRulesByType",new Object[] {types,typeProp, cx});
		}

		Rule[] rules = null;
		try
		{
            StringBuffer queryString = new StringBuffer();
            queryString.append("// element(*, ");
            queryString.append("ibmpersonalization:rule");
            queryString.append(")");
			boolean fAllRules = false;
			StringBuffer typeBuff = new StringBuffer();
			if ((types != null)  && (types.length > 0))
			{
				// Any entry that is null, blank or the default content spot type turns off
				// filtering completely. For example, {"a", ""} returns every rule, not only rules
				// of type "a".
				if (types[0] == null || types[0].trim().length() == 0 || types[0].equals(PznUiConstants.DEFAULT_CONTENT_SPOT_TYPE))
				{
					fAllRules = true;
				}
				else
				{
					typeBuff.append ( "(" +"@") ;
					typeBuff.append ( typeProp ) ;
					typeBuff.append ( " = '") ;
					// quotes are doubled so a type cannot end the string literal
					typeBuff.append ( types[0].replaceAll("'", "''") ) ;
					typeBuff.append ( "'") ;
					typeBuff.append ( ")") ;
					for (int x=1; x<types.length; x++)
					{
						if (types[x] == null || types[x].trim().length() == 0 || types[x].equals(PznUiConstants.DEFAULT_CONTENT_SPOT_TYPE))
						{
							fAllRules = true;
							break;
						}
						// Conditions are joined with no space before "or". For example, {"a","b"}
						// builds (@p = 'a')or (@p = 'b'), where p stands for typeProp.
						typeBuff.append ( "or (" +"@");
						typeBuff.append (typeProp);
						typeBuff.append (" = '") ;
						typeBuff.append ( types[x].replaceAll("'", "''") ) ;
						typeBuff.append ( "'" +")" ) ;

					}
				}
			}
			// When filtering is off, no bracketed condition is added, so the query matches every
			// ibmpersonalization:rule element.
			if (!fAllRules)
			{
                queryString.append( " [");
			    queryString.append(typeBuff);

                queryString.append("]");
			}

			IRepositoryManager rmgr = new PznAuthoringRepositoryManager(cx, "ibmpersonalization:rule");
            Enumeration ruleResources = rmgr.findResourcesByQueryString(queryString.toString(), cx.getRequestContext());

			// Each matching resource is turned into a Rule through createObjects, which works with
			// the resource-to-rule conversion in createObject and getRule.
			rules =  (Rule [])createObjects(ruleResources, cx).toArray(new Rule[0]);

		}
		catch (QueryException qe)
		{
			log.debug("getRulesByType", "can't get rules", qe);
			// The QueryException is kept as the cause of the authoring exception.
			throw new PersonalizationAuthoringException("ERR_GET_RULES", null, qe, cx.getLocale());
		}

		return rules;
	}



	/**
	 * Unlike the query-based lookups, this lists every rule resource without a query string.
	 */
	public Rule [] getAllRules(PznContext cx)
	    throws PersonalizationAuthoringException
	{
		if ( log.isEntryExitEnabled() ) {
			log.entering(RuleManager.class.getName(), "getAllRules",new Object[] {cx});
		}

		Enumeration enumeration = this.getAllRuleResources(cx);
		Rule[] rules = (Rule[]) createObjects(enumeration, cx).toArray(new Rule[0]);

		if ( log.isEntryExitEnabled() ) {
			log.exiting(this.getClass().getName(), "getAllRules", rules);
		}

		return rules;
	}

	/**
	 * Unlike getRulesByType, every entry must be non-blank. A null or blank entry throws
	 * IllegalArgumentException, which the QueryException handler does not catch. There is no
	 * match-all case here.
	 */
	public Rule [] getTypeRules(String[] types, PznContext cx)
	    throws PersonalizationAuthoringException
	{
		if ( log.isEntryExitEnabled() ) {
			log.entering(RuleManager.class.getName(), "getTypeRules",new Object[] {types, cx});
		}

		Rule[] rules = null;
		try
		{
            StringBuffer queryString = new StringBuffer();
            queryString.append("// element(*, ");
            queryString.append("ibmpersonalization:rule");
            queryString.append(")");
			boolean fAllRules = false;
			StringBuffer typeBuff = new StringBuffer();
			if ((types != null)  && (types.length > 0))
			{

				typeBuff.append ( "(" +"@");
				typeBuff.append ( "ibmpersonalization:type" ) ;

				if (types[0] == null || types[0].trim().length() == 0)
					throw new IllegalArgumentException("invalid type passed to getTypeRules");

				typeBuff.append ( " = '") ;
				// quotes are doubled so a type cannot end the string literal
				typeBuff.append ( types[0].replaceAll("'", "''") ) ;
				typeBuff.append ( "')" ) ;
				for (int x=1; x<types.length; x++)
				{
					// Conditions are joined with " or ". For {"SelectAction","EmailAction"}, the
					// query becomes // element(*, ibmpersonalization:rule)
					// [(@ibmpersonalization:type = 'SelectAction') or (@ibmpersonalization:type =
					// 'EmailAction')].
					typeBuff.append ( " or " ) ;
					typeBuff.append ( "(" +"@" ) ;
					typeBuff.append ( "ibmpersonalization:type" ) ;

						if (types[x] == null || types[x].trim().length() == 0)
								throw new IllegalArgumentException("invalid type passed to getTypeRules");

					typeBuff.append ( " = '") ;
					typeBuff.append ( types[x].replaceAll("'", "''") ) ;
					typeBuff.append ( "'" +")" ) ;

				}
			}
			if (!fAllRules)
			{
                queryString.append( " [");
			    queryString.append(typeBuff);

                queryString.append("]");
			}


			// The repository manager is scoped to ibmpersonalization:rule, the same element type
			// the query names.
			IRepositoryManager rmgr = new PznAuthoringRepositoryManager(cx, "ibmpersonalization:rule");
			Enumeration ruleResources = rmgr.findResourcesByQueryString(queryString.toString(), cx.getRequestContext());
			rules =  (Rule [])createObjects(ruleResources, cx).toArray(new Rule[0]);
		}
		catch (QueryException qe)
		{
			log.debug("getTypeRules", "can't get rules", qe);
			throw new PersonalizationAuthoringException("ERR_GET_RULES", null, qe, cx.getLocale());
		}

		if ( log.isEntryExitEnabled() ) {
			log.exiting(RuleManager.class.getName(), "getTypeRules", rules);
		}

		return rules;
	}

	/**
	 * The enumeration is returned unconverted; getAllRules turns it into Rule objects.
	 */
	protected Enumeration getAllRuleResources(PznContext cx) throws PersonalizationAuthoringException
	{
		if ( log.isEntryExitEnabled() ) {
			log.entering(RuleManager.class.getName(), "getAllRuleResources",new Object[] {cx});
		}

		Enumeration ruleResources = null;
		IRepositoryManager rmgr = new PznAuthoringRepositoryManager(cx, "ibmpersonalization:rule");
		ruleResources = rmgr.findAllResources(cx.getRequestContext());




		return ruleResources;
	}

}
