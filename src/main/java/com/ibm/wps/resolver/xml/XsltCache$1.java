package com.ibm.wps.resolver.xml;
