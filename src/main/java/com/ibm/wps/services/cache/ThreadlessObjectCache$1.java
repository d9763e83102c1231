package com.ibm.wps.services.cache;
