/*
 * The attributes of one Step element as strings; a missing attribute becomes an empty string.
 */
package com.baidu.gameqa.Gat.dataobject.testcase;

public class TestStep {
	public String StepAssembly;
	public String StepGroup;
	public String StepName;
	public String StepParameterID;
	public String StepParametersFilePath;
}
