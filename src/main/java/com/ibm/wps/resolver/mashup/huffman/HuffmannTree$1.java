package com.ibm.wps.resolver.mashup.huffman;
