/*
 * Base class for case executors: subclasses supply setUp, executeCase and tearDown, and these
 * helpers read a case by ID from the XML file that GlobalConfig names, load and call step methods
 * from a jar by reflection, and run SQL through MysqlProxy. GlobalConfig's case file path must be
 * set before getTestObject is called. Steps share values through the single StepValuePool, which
 * preCleanup empties between cases. Setup and tear-down steps written as "class.method" are turned
 * into an InvokedMethodInfo by parserPreStepMethodInfo and then run by invokeMethod.
 */
package com.baidu.gameqa.Gat.executor;

import com.baidu.gameqa.Gat.dataobject.EnumObjectManager;
import com.baidu.gameqa.Gat.dataobject.InvokedMethodInfo;
import com.baidu.gameqa.Gat.dataobject.testcase.InterfaceMulitStepsCase;
import com.baidu.gameqa.Gat.dataobject.testcase.TestStep;
import com.baidu.gameqa.Gat.util.GlobalConfig;
import com.baidu.gameqa.Gat.util.ParameterHelper;
import com.baidu.gameqa.Gat.util.StepValuePool;
import com.baidu.gameqa.Lib.common.ConfigReader;
import com.baidu.gameqa.dboProxyClient.MysqlProxy;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 测试用例执行器基类
 */
public abstract class CaseExecutor {

	public abstract void setUp() throws Exception;

	public abstract void executeCase() throws Exception;

	public abstract void tearDown() throws Exception;

	/**
	 * 清理上一个用例留下的状态
	 */
	protected void preCleanup() {
		// StepValuePool has one instance for the whole process, so without this clear a key stored
		// by an earlier case, such as the setup result, would still be found.
		StepValuePool.createInstance().getValueDic().clear();
	}

	/**
	 * 从GlobalConfig指向的用例文件中读取指定ID的测试对象
	 */
	protected Object getTestObject(String id, EnumObjectManager manager) throws Exception {
		// If no Case element has this ID, element is null and the next line throws a
		// NullPointerException.
		Element element = ParameterHelper.getElementByID(GlobalConfig.getTestCaseFilePath(), "Case", id);
		InterfaceMulitStepsCase testCase = new InterfaceMulitStepsCase();
		testCase.ID = id;
		testCase.Setup = element.getAttribute("Setup");
		// An empty attribute gives a null type; a name that matches no constant makes valueOf
		// throw IllegalArgumentException.
		testCase.SetupType = getPreStepType(element.getAttribute("SetupType"));
		testCase.TearDown = element.getAttribute("TearDown");
		testCase.TearDownType = getPreStepType(element.getAttribute("TearDownType"));
		// getElementsByTagName returns every Step descendant in document order, so steps run in
		// the order they appear in the file.
		NodeList steps = element.getElementsByTagName("Step");
		for (int i = 0; i < steps.getLength(); i++) {
			Element stepElement = (Element) steps.item(i);
			TestStep step = new TestStep();
			step.StepAssembly = stepElement.getAttribute("StepAssembly");
			step.StepGroup = stepElement.getAttribute("StepGroup");
			step.StepName = stepElement.getAttribute("StepName");
			step.StepParameterID = stepElement.getAttribute("StepParameterID");
			step.StepParametersFilePath = stepElement.getAttribute("StepParametersFilePath");
			testCase.Steps.add(step);
		}
		return testCase;
	}

	private static InterfaceMulitStepsCase.PreStepType getPreStepType(String name) {
		// Example: "" gives null, "InvokeSQL" gives InvokeSQL, and "invokesql" throws, because
		// valueOf matches names exactly, including case.
		return name.isEmpty() ? null : InterfaceMulitStepsCase.PreStepType.valueOf(name);
	}

	/**
	 * 从步骤jar中加载类，创建实例并调用方法
	 */
	protected Object invokeMethod(InvokedMethodInfo info) throws Exception {
		// The executor's own loader is the parent, so under the usual parent-first delegation a
		// class that loader can already see is taken from there rather than from the jar.
		URLClassLoader loader = new URLClassLoader(new URL[] { new File(info.jarFilePath).toURI().toURL() }, getClass().getClassLoader());
		Class<?> stepClass = loader.loadClass(info.classFullName);
		Class<?>[] parameterTypes = new Class<?>[info.parameters.size()];
		// Every parameter is typed as String, so the target must be a public method with exactly
		// that many String parameters; for example, one parameter ID looks up name(String).
		Arrays.fill(parameterTypes, String.class);
		// A new instance is made through the public no-argument constructor on every call; the
		// method's return value is passed back, and it is null for a void method.
		return stepClass.getMethod(info.methodName, parameterTypes).invoke(stepClass.getDeclaredConstructor().newInstance(), info.parameters.toArray());
	}

	/**
	 * 解析前置/后置步骤"类全名.方法名"
	 */
	protected InvokedMethodInfo parserPreStepMethodInfo(String preStep, String stepParameterID) {
		InvokedMethodInfo info = new InvokedMethodInfo();
		// Splits at the last dot: "a.b.C.run" gives class "a.b.C" and method "run"; a string with
		// no dot makes substring(0, -1) throw.
		info.classFullName = preStep.substring(0, preStep.lastIndexOf('.'));
		info.methodName = preStep.substring(preStep.lastIndexOf('.') + 1);
		// A null ID adds no argument, so a no-argument method is looked up.
		if (stepParameterID != null) {
			info.parameters.add(stepParameterID);
		}
		// The jar path is read from GlobalConfig.properties again on every call.
		info.jarFilePath = GlobalConfig.getStepMethodJarPath();
		return info;
	}

	/**
	 * 通过数据库代理执行SQL语句
	 */
	protected void executeSql(String sql) {
		HashMap<String, String> query = new HashMap<String, String>();
		// Connection details come from proxyClient.properties on the classpath; the SQL itself
		// travels as commandText.
		for (String key : new String[] { "connectionString", "user", "password" }) {
			query.put(key, ConfigReader.GetValue("proxyClient.properties", key));
		}
		query.put("commandText", sql);
		new MysqlProxy().executeNoneQuery(query);
	}

	/**
	 * 调用前置/后置步骤方法，不保存结果
	 */
	protected void invokeDBStep(String preStep) throws Exception {
		// Passing a null ID calls the method with no arguments, and its return value is discarded.
		this.invokeMethod(this.parserPreStepMethodInfo(preStep, null));
	}
}
