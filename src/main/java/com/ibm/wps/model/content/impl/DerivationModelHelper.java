package com.ibm.wps.model.content.impl;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.ac.AccessControlHome;
import com.ibm.portal.cache.CacheFactory;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.runtime.RuntimeContentModel;
import com.ibm.portal.identification.Identification;
import com.ibm.portal.model.derivation.DerivationModel;
import com.ibm.portal.model.derivation.DerivationNode;
import com.ibm.portal.model.derivation.ExplicitDerivationNode;
import com.ibm.portal.model.derivation.ImplicitDerivationNode;
import com.ibm.portal.model.derivation.runtime.RuntimeDerivationModel;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.um.User;
import com.ibm.wps.datastore.PageInstanceHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.derivation.RuntimeDerivationModelImpl;

import java.util.Iterator;

/**
 * Helper methods to get information about the derivation of content nodes
 */
public final class DerivationModelHelper {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Logger.
	 */
	private static final Logger LOGGER = LogManager
			.getLogManager().getLogger(DerivationModelHelper.class);

	/**
	 * Private constructor to avoid instantiation
	 */
	private DerivationModelHelper() {
		// do nothing.
	}

	/**
	 * This method returns the ImplicitDerivationNode for a content node
	 * 
	 * @param contentNode -
	 *            the content node for which the implicit derived object should be
	 *            returned
	 * @param derivationModel -
	 *            the derivation model to be used
	 * @param pUser -
	 *            the user
	 * @return the ImplicitDerivationNode for the content node
	 * @throws ObjectNotFoundException
	 * @throws ModelException
	 */
	public static final ImplicitDerivationNode getImplicitDerivationNode(
			DerivationModel<DerivationNode> derivationModel,
			ContentNode contentNode, User pUser) throws ObjectNotFoundException,
			ModelException {

		// The logging check is done once and reused, so the entry, text and exit records are
		// written consistently within one call.
		boolean isLogging = LOGGER.isLogging(112);

		if (isLogging) {
			LOGGER.entry(112, "getImplicitDerivationNode",
					new Object[] { contentNode, pUser });
		}

		ImplicitDerivationNode implDerivationParent;

		// A null content node returns null without touching the derivation model.
		if (contentNode == null) {
			implDerivationParent = null;
		} else {
			// The derivation node is looked up by the content node's ID. pUser is only logged here
			// and does not affect which node is chosen.
			DerivationNode derivationParent = derivationModel
					.getLocator().findByID(contentNode.getObjectID());
			if (isLogging) {
				LOGGER.text(112, "getImplicitDerivationNode",
						"derivationParent: [{0}]",
						new Object[] { derivationParent });
			}
			implDerivationParent = null;
			// The first ImplicitDerivationNode among the children is returned, even if more exist.
			// With no children or no implicit child, the result stays null.
			if (derivationModel.hasChildren(derivationParent)) {
				Iterator<DerivationNode> children = derivationModel
						.getChildren(derivationParent);
				while (children.hasNext()) {
					DerivationNode dNode = children.next();
					if (dNode instanceof ImplicitDerivationNode) {
						implDerivationParent = (ImplicitDerivationNode) dNode;
						break;
					}
				}
			}
		}

		if (isLogging) {
			LOGGER.exit(112, "getImplicitDerivationNode",
					implDerivationParent);
		}

		return implDerivationParent;
	}

	/**
	 * This method returns true when contentNode is implicitly derived by the user
	 * pUser
	 * 
	 * @param contentNode -
	 *            content node for which the information should be returned
	 * @param derivationModel -
	 *            the derivation model to be used
	 * @param pUser -
	 *            the user who derived the content node
	 * @return true, when contentNode is implicitly derived by the user, false
	 *         otherwise
	 * @throws ObjectNotFoundException
	 * @throws ModelException
	 */
	public static final boolean isImplicitlyDerived(
			DerivationModel<DerivationNode> derivationModel,
			ContentNode contentNode, User pUser) throws ObjectNotFoundException,
			ModelException {
		// Only the first implicit child is compared, by owner ObjectID. If that child belongs to
		// another user, the result is false even when a later implicit child matches. pUser must
		// be non-null once an implicit child is found.
		boolean isLogging = LOGGER.isLogging(112);

		if (isLogging) {
			LOGGER.entry(112, "isImplicitlyDerived", new Object[] {
					contentNode, pUser });
		}

		boolean implicitlyDerived;

		// A null content node is reported as not derived, and the model is not queried.
		if (contentNode == null) {
			implicitlyDerived = false;
		} else {
			DerivationNode derivationNode = derivationModel
					.getLocator().findByID(contentNode.getObjectID());
			if (isLogging) {
				LOGGER.text(112, "isImplicitlyDerived",
						"derivationParent: [{0}]", new Object[] { derivationNode });
			}
			implicitlyDerived = false;
			if (derivationModel.hasChildren(derivationNode)) {
				Iterator<DerivationNode> children = derivationModel
						.getChildren(derivationNode);
				while (children.hasNext()) {
					DerivationNode dNode = children.next();
					if (dNode instanceof ImplicitDerivationNode) {
						implicitlyDerived = pUser.getObjectID().equals(
								dNode.getOwner().getObjectID());
						break;
					}
				}
			}
		}

		if (isLogging) {
			LOGGER.exit(112, "isImplicitlyDerived",
					Boolean.valueOf(implicitlyDerived));
		}

		return implicitlyDerived;
	}

	/**
	 * This method returns true when contentNode is implicitly derived by the user
	 * pUser
	 * 
	 * @param pRuntimeContext -
	 *            the RunTimeContext for the calling request
	 * @param pContentModel -
	 *            the ContentModel
	 * @param contentNode -
	 *            content node for which the information should be returned
	 * @param pIdentification -
	 *            the Identification component
	 * @param pUser -
	 *            the user who derived the content node
	 * @param pRegistry -
	 *            the PageInstanceHome component
	 * @param pAccessControlHome -
	 *            the AccessControlHome component
	 * @param pCacheFactory -
	 *            the CacheFactory component
	 * @return true, when contentNode is implicitly derived by the user, false
	 *         otherwise
	 * @throws ObjectNotFoundException
	 * @throws ModelException
	 */
	public static final boolean isImplicitlyDerived(RuntimeContext pRuntimeContext,
			RuntimeContentModel<ContentNode> pContentModel,
			ContentNode contentNode, Identification pIdentification, User pUser,
			PageInstanceHome pRegistry, AccessControlHome pAccessControlHome,
			CacheFactory pCacheFactory) throws ObjectNotFoundException,
			ModelException {
		// This does the same as the model-based overload, but it builds a runtime derivation model
		// and resolves nodes within pRuntimeContext.
		boolean isLogging = LOGGER.isLogging(112);

		if (isLogging) {
			LOGGER.entry(112, "isImplicitlyDerived", new Object[] {
					pContentModel, contentNode, pIdentification, pUser, pRegistry,
					pAccessControlHome, pCacheFactory });
		}

		boolean implicitlyDerived;

		if (contentNode == null) {
			implicitlyDerived = false;
		} else {
			// A new RuntimeDerivationModelImpl is built for this user and these components on
			// every call. Nothing is reused between calls.
			RuntimeDerivationModel derivationModel = new RuntimeDerivationModelImpl(
					pUser, pContentModel, pIdentification, pRegistry,
					pAccessControlHome, pCacheFactory);
			DerivationNode derivationNode = (DerivationNode) derivationModel
					.getRuntimeLocator().findByID(pRuntimeContext,
							contentNode.getObjectID());
			if (isLogging) {
				LOGGER.text(112, "isImplicitlyDerived",
						"derivationParent: [{0}]", new Object[] { derivationNode });
			}
			implicitlyDerived = false;
			if (derivationModel.hasChildren(pRuntimeContext, derivationNode)) {
				Iterator<DerivationNode> children = derivationModel.getChildren(
						pRuntimeContext, derivationNode);
				while (children.hasNext()) {
					DerivationNode dNode = children.next();
					// As in the other overload, only the first implicit child counts, and
					// ownership is decided by ObjectID equality with pUser.
					if (dNode instanceof ImplicitDerivationNode) {
						implicitlyDerived = pUser.getObjectID().equals(
								dNode.getOwner().getObjectID());
						break;
					}
				}
			}
		}

		if (isLogging) {
			LOGGER.exit(112, "isImplicitlyDerived",
					Boolean.valueOf(implicitlyDerived));
		}

		return implicitlyDerived;
	}

	/**
	 * This method returns true when contentNode is explicitly derived
	 * 
	 * @param pRuntimeContext -
	 *            the RunTimeContext for the calling request
	 * @param pContentModel -
	 *            the ContentModel
	 * @param contentNode -
	 *            content node for which the information should be returned
	 * @param pIdentification -
	 *            the Identification component
	 * @param pUser -
	 *            the user
	 * @param pRegistry -
	 *            the PageInstanceHome component
	 * @param pAccessControlHome -
	 *            the AccessControlHome component
	 * @param pCacheFactory -
	 *            the CacheFactory component
	 * @return true, when contentNode is explicitly derived, false otherwise
	 */
	public static final boolean isExplicitlyDerived(RuntimeContext pRuntimeContext,
			RuntimeContentModel<ContentNode> pContentModel,
			ContentNode contentNode, Identification pIdentification, User pUser,
			PageInstanceHome pRegistry, AccessControlHome pAccessControlHome,
			CacheFactory pCacheFactory) {
		// This method declares no checked exceptions, unlike the implicit variants.
		boolean isLogging = LOGGER.isLogging(112);

		if (isLogging) {
			LOGGER.entry(112, "isExplicitlyDerived", new Object[] {
					pContentModel, contentNode, pIdentification, pUser, pRegistry,
					pCacheFactory });
		}

		boolean explicitlyDerived;

		if (contentNode == null) {
			explicitlyDerived = false;
		} else {
			RuntimeDerivationModel derivationModel = new RuntimeDerivationModelImpl(
					pUser, pContentModel, pIdentification, pRegistry,
					pAccessControlHome, pCacheFactory);
			DerivationNode derivationNode = (DerivationNode) derivationModel
					.getRuntimeLocator().findByID(pRuntimeContext,
							contentNode.getObjectID());

			if (isLogging) {
				LOGGER.text(112, "isExplicitlyDerived",
						"derivationNode: [{0}]", new Object[] { derivationNode });
			}
			// Only the node itself is tested, not its children. A node that cannot be found counts
			// as not explicitly derived.
			explicitlyDerived = ((derivationNode != null) && (derivationNode instanceof ExplicitDerivationNode));
		}

		if (isLogging) {
			LOGGER.exit(112, "isExplicitlyDerived",
					Boolean.valueOf(explicitlyDerived));
		}

		return explicitlyDerived;
	}
}
