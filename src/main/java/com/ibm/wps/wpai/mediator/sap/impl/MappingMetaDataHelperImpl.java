/*
 * Converts between SAP field metadata and slash-separated paths, and wraps pairs of paths in
 * MappingMetaData objects. getPath climbs from a field through its getStruct parents, prepending
 * "/externalName" at each level until it reaches a field bound to a parameter, whose external name
 * starts the path. getFieldMetaData goes the other way: the first token names an import parameter
 * of the function, and later tokens descend through struct field maps. Both getMappingMetaData
 * overloads end in create, which sets the two paths without checking them.
 */
package com.ibm.wps.wpai.mediator.sap.impl;

import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.wpai.mediator.sap.FieldMetaData;
import com.ibm.wps.wpai.mediator.sap.FunctionMetaData;
import com.ibm.wps.wpai.mediator.sap.MappingMetaData;
import com.ibm.wps.wpai.mediator.sap.MappingMetaDataHelper;
import com.ibm.wps.wpai.mediator.sap.ParamMetaData;
import com.ibm.wps.wpai.mediator.sap.SapFactory;
import com.ibm.wps.wpai.mediator.sap.SimpleFieldMetaData;
import com.ibm.wps.wpai.mediator.sap.StructMetaData;

import java.util.StringTokenizer;

public class MappingMetaDataHelperImpl implements MappingMetaDataHelper {
	/**
	 * Created eagerly, and with the constructor private, getInstance is the only way to reach it.
	 */
	private static MappingMetaDataHelperImpl instance = new MappingMetaDataHelperImpl();

	private MappingMetaDataHelperImpl() {
	}

	public static MappingMetaDataHelper getInstance() {
		return instance;
	}

	public MappingMetaData getMappingMetaData(FieldMetaData mainField, FieldMetaData prePostField)
		throws InvalidMetaDataException {
		// Both fields are passed to getPath, which dereferences its argument, so neither may be
		// null.
		return create(getPath(mainField), getPath(prePostField));
	}

	public String getPath(FieldMetaData field) throws InvalidMetaDataException {
		return getPath(field, null);
	}

	/**
	 * For simple field F in struct S2 inside struct S1, where S1 is bound to parameter P, the
	 * calls build "/F", then "/S2/F", then return "P/S2/F". A bound field contributes its
	 * parameter's external name, not its own.
	 */
	private String getPath(FieldMetaData field, String suffix) throws InvalidMetaDataException {
		//A field bound directly to a parameter starts the path with the
		//parameter's external name, followed by the collected suffix.
		if (field.getParamMetaData() != null) {
			String prefix = field.getParamMetaData().getExternalName();
			if (suffix != null) {
				return new StringBuffer().append(prefix).append(suffix).toString();
			} else {
				return prefix;
			}
		} else {
			if (field instanceof SimpleFieldMetaData) {
				SimpleFieldMetaData sf = (SimpleFieldMetaData) field;
				String suf = new StringBuffer().append("/").append(sf.getExternalName()).toString();
				// Recursion ends only at a field with parameter metadata, so the chain of
				// getStruct parents must reach one.
				return getPath(field.getStruct(), suf);
			} else {
				StructMetaData st = (StructMetaData) field;
				String suf = null;
				if (suffix == null) {
					suf = new StringBuffer().append("/").append(st.getExternalName()).toString();
				} else {
					suf =
						new StringBuffer().append("/").append(st.getExternalName()).append(suffix).toString();
				}
				return getPath(field.getStruct(), suf);
			}
		}
	}

	/**
	 * Parses "P/S2/F" by finding import parameter P, then looking up S2 and F in successive field
	 * maps. An empty path returns null, and a path of only a parameter name returns that
	 * parameter's field.
	 */
	public FieldMetaData getFieldMetaData(FunctionMetaData funcmd, String path) throws InvalidMetaDataException {
		StringTokenizer st = new StringTokenizer(path, "/");
		if (st.hasMoreTokens()) {
			String paramName = st.nextToken();
			ParamMetaData param = funcmd.getImportParam(paramName);
			if (param == null) {
				throw new InvalidMetaDataException(new StringBuffer().append("No such import parameter: ").append(paramName).toString());
			} else {
				if (!st.hasMoreTokens()) {
					return param.getFieldMetaData();
				} else {
					// The cast requires the parameter's field to be a struct whenever more tokens
					// follow.
					StructMetaData structmd = (StructMetaData) param.getFieldMetaData();
					if (structmd == null) {
						throw new InvalidMetaDataException(new StringBuffer().append("Parameter has no field: ").append(paramName).toString());
					} else {
						while (st.hasMoreTokens()) {
							String token = st.nextToken();
							FieldMetaData child = (FieldMetaData) structmd.getFieldsMap().get(token);

							// A simple field ends the path, so any token after it is an error.
							if (child instanceof SimpleFieldMetaData ) {
								if (!st.hasMoreTokens()) {
									return child;
								} else {
									throw new InvalidMetaDataException("Invalid path.");
								}
							} else if (child == null && st.hasMoreTokens()) {
								throw new InvalidMetaDataException(new StringBuffer().append("No such field: ").append(token).toString());
							} else {
								// The cast requires every non-simple child to be a struct.
								structmd = (StructMetaData) child;
							}

						}
					}
				}
			}
		}
		return null;
	}

	public MappingMetaData getMappingMetaData(String mainPath, String prePostPath)
		throws InvalidMetaDataException {
		return create(mainPath, prePostPath);
	}

	/**
	 * Paths are stored as given, null included; no format check is made.
	 */
	private MappingMetaData create(String mainPath, String prePostPath) {
		SapFactory sapfac = SapFactory.eINSTANCE;
		MappingMetaData mmd = sapfac.createMappingMetaData();
		mmd.setMainPath(mainPath);
		mmd.setPrePostPath(prePostPath);
		return mmd;
	}
}
