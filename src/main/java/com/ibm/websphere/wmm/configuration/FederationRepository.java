package com.ibm.websphere.wmm.configuration;

/**
 * The configuration of the federation repository.
 */
public interface FederationRepository extends MemberRepository {
}
