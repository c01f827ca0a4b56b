/*
 * Enum with a single constant, taken as the second argument of CaseExecutor.getTestObject.
 */
package com.baidu.gameqa.Gat.dataobject;

public enum EnumObjectManager {
	IMulitStepsCaseManager
}
