package com.syrerio.xtela.core.objectmodel.wcm.manage;

import com.syrerio.xtela.core.objectmodel.kernel.PDVarChar;

/**
 * The operation of a manage task: one MANAGEPARAMETERS row,
 * written through ManageTaskParameters_DBManager.
 */
public class ManageTaskParameters {

	private String m_UUID;
	private String m_operation;
	private String m_arguments;

	/**
	 * The values in the column order of MANAGEPARAMETERS.
	 */
	public ManageTaskParameters(String UUID, String operation, String arguments) {
		m_UUID = UUID;
		m_operation = operation;
		m_arguments = arguments;
	}

	/**
	 * @return the placeholder names and values of MANAGEPARAMETERS.insertEntry
	 *  and updateEntry.
	 */
	public Object[] getFormatValues() {
		return new Object[] {
			"UUID", PDVarChar.toValue(m_UUID),
			"operation", PDVarChar.toValue(m_operation),
			"arguments", PDVarChar.toValue(m_arguments) };
	}
}
