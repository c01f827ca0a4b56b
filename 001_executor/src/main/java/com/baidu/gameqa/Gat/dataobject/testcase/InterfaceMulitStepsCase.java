/*
 * One test case as read from the case XML: its ID, an optional setup and tear-down with their
 * kinds, and its steps in file order.
 */
package com.baidu.gameqa.Gat.dataobject.testcase;

import java.util.ArrayList;
import java.util.List;

public class InterfaceMulitStepsCase {

	public enum PreStepType {
		InvokeSQL, InvokeMethod, InvokeDB
	}

	public String ID;
	public String Setup;
	public PreStepType SetupType;
	public String TearDown;
	public PreStepType TearDownType;
	public List<TestStep> Steps = new ArrayList<TestStep>();
}
