/*
 * Process-wide settings. The case file and step-parameter file paths are static fields that
 * callers set before reading them, while the step jar path is read from GlobalConfig.properties
 * each time it is requested.
 */
package com.baidu.gameqa.Gat.util;

import com.baidu.gameqa.Lib.common.ConfigReader;

import java.io.File;

/**
 * 全局配置
 */
public class GlobalConfig {
	private static String testCaseFilePath = "";
	private static String stepsParameterFilePath = "";

	public static String getSlash() {
		return File.separator;
	}

	public static String getTestCaseFilePath() {
		return testCaseFilePath;
	}

	public static void setTestCaseFilePath(String path) {
		testCaseFilePath = path;
	}

	public static String getStepsParameterFilePath() {
		return stepsParameterFilePath;
	}

	public static void setStepsParameterFilePath(String path) {
		stepsParameterFilePath = path;
	}

	/**
	 * @return the StepValuePool key that the setup step's result is kept under
	 */
	public static String getPreStepResult() {
		// A fixed key, so the setup result always replaces whatever was stored under it before.
		return "PreStepResult";
	}

	public static String getStepMethodJarPath() {
		return ConfigReader.GetValue("GlobalConfig.properties", "stepMethodJarPath");
	}
}
