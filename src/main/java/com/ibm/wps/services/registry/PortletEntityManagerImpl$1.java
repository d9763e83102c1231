package com.ibm.wps.services.registry;
