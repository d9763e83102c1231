/*
 * Derivation node subtype that declares no members beyond DerivationNode.
 */
package com.ibm.portal.content;

public interface ImplicitDerivationNode extends DerivationNode
{
    
}
