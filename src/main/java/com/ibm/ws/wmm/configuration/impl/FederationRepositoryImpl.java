package com.ibm.ws.wmm.configuration.impl;

import com.ibm.websphere.wmm.configuration.FederationRepository;

public class FederationRepositoryImpl extends MemberRepositoryImpl implements FederationRepository {
}
