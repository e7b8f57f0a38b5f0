/*
 * Carries the settings of one EXEC action, fixed when the object is built. There are no setters,
 * so a changed row needs a new object.
 */
package com.syrerio.xtela.core.objectmodel.common;

/**
 * A row of ACTIONEXECDATA: the program an EXEC action runs and where its output goes.
 */
public class ActionExecData {

	private int m_action_ID;
	private String m_instance_name;
	private String m_command_path;
	private String m_outputlog_path;
	private String m_errorlog_path;

	/**
	 * Arguments are stored as given, with no check for null or empty paths.
	 */
	public ActionExecData(int action_ID, String instance_name, String command_path, String outputlog_path, String errorlog_path) {
		m_action_ID = action_ID;
		m_instance_name = instance_name;
		m_command_path = command_path;
		m_outputlog_path = outputlog_path;
		m_errorlog_path = errorlog_path;
	}

	public int getAction_ID() {
		return m_action_ID;
	}

	public String getInstance_name() {
		return m_instance_name;
	}

	public String getCommand_path() {
		return m_command_path;
	}

	/**
	 * Named getOutput_log_path although the field is m_outputlog_path; the error log getter
	 * differs the same way.
	 */
	public String getOutput_log_path() {
		return m_outputlog_path;
	}

	public String getError_log_path() {
		return m_errorlog_path;
	}
}
