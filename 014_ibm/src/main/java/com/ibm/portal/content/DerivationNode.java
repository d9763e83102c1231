package com.ibm.portal.content;

import com.ibm.portal.Identifiable;

/**
 *  Declares of all derivation model nodes.
 */
public interface DerivationNode extends Identifiable
{
}
