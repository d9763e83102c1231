/*
 * Federation repository configuration; its whole state and all its accessors come from
 * MemberRepositoryImpl.
 */
package com.ibm.ws.wmm.configuration.impl;

import com.ibm.ws.wmm.configuration.FederationRepository;

public class FederationRepositoryImpl extends MemberRepositoryImpl implements FederationRepository {
}
