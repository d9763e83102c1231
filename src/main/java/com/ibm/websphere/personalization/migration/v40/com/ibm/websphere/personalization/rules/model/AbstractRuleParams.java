/*
 * Abstract type for rule parameters that adds nothing to RuleArtifact.
 */
package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

public abstract class AbstractRuleParams extends RuleArtifact {
}
