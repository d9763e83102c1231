package com.ibm.ws.wmm.configuration.impl;

import com.ibm.websphere.wmm.configuration.LookAsideRepository;

public class LookAsideRepositoryImpl extends MemberRepositoryImpl implements LookAsideRepository {
}
