/*
 * Runs one multi-step interface test case in three phases. setUp cleans up, records the case file
 * path in GlobalConfig, loads the case by ID and runs its setup. executeCase invokes each step in
 * list order. tearDown runs the cleanup action. The phases share state through GlobalConfig's
 * static paths and StepValuePool, so setUp must run first: the case object is only loaded there.
 */
package com.baidu.gameqa.Gat.executor;

import com.baidu.gameqa.Gat.dataobject.EnumObjectManager;
import com.baidu.gameqa.Gat.dataobject.InvokedMethodInfo;
import com.baidu.gameqa.Gat.dataobject.testcase.InterfaceMulitStepsCase;
import com.baidu.gameqa.Gat.dataobject.testcase.TestStep;
import com.baidu.gameqa.Gat.util.GlobalConfig;
import com.baidu.gameqa.Gat.util.StepValuePool;

/**
 * 普通接口测试多步骤类型执行器，负责普通接口多步骤类型执行（包括setUp,tearDown以及对普通接口的各种执行）
 * 
 */
public class InterfaceMulitStepsExecutor extends CaseExecutor {

	// 执行的测试用例的唯一身份ID
	private String caseID = "";
	private String caseFilePath = "";
	/**
	 * Stays null until exectuePreStep loads it, so calling executeCase or tearDown before setUp
	 * dereferences null.
	 */
	private InterfaceMulitStepsCase targetCase = null;

	/**
	 * 构造方法
	 * 
	 * @param caseID
	 *            要执行的测试用例ID
	 * @param caseFileName
	 *            要执行的测试用例对应的数据文件名（包含后缀）
	 */
	public InterfaceMulitStepsExecutor(String caseID, String caseFileName) {
		String slash = GlobalConfig.getSlash();
		// With slash "/" and caseFileName "a.xml", the path becomes "DataFiles/Xmls/a.xml".
		this.caseFilePath = "DataFiles" + slash + "Xmls" + slash + caseFileName;
		this.caseID = caseID;
	}

	@Override
	public void setUp() throws Exception {

		// 执行前的系统状态清理工作
		preCleanup();

		// 初始化全局数据
		setGlobalConfig();

		// 执行前置步骤
		exectuePreStep();
	}

	@Override
	public void executeCase() throws Exception {

		for (TestStep currentStep : this.targetCase.Steps) {
			String path = "DataFiles" + GlobalConfig.getSlash() + "Xmls" + GlobalConfig.getSlash() + currentStep.StepParametersFilePath;
			// This must be set before invokeMethod, because the invoked step reads its parameters
			// from whichever file is globally configured at that moment.
			GlobalConfig.setStepsParameterFilePath(path);
			this.invokeMethod(this.getMulitStepMethodInfo(currentStep));
		}
	}

	@Override
	public void tearDown() throws Exception {

		// This is set before the switch, so a teardown method reads TearDownParameters.xml rather
		// than the last step's file.
		GlobalConfig.setStepsParameterFilePath("DataFiles" + GlobalConfig.getSlash() + "Xmls" + GlobalConfig.getSlash() + "TearDownParameters.xml");
		// A null TearDownType skips teardown entirely.
		if (this.targetCase.TearDownType != null) {
			switch (this.targetCase.TearDownType) {
				case InvokeSQL :
					this.executeSql(this.targetCase.TearDown);
					break;
				case InvokeDB :
					this.invokeDBStep(this.targetCase.TearDown);
					break;
				case InvokeMethod :
					InvokedMethodInfo methodInfo = this.parserPreStepMethodInfo(this.targetCase.TearDown, null);
					this.invokeMethod(methodInfo);
					break;
			}
		}

	}

	/**
	 * 设置全局变量以及数据初始化
	 */
	private void setGlobalConfig() {

		// 设置XML文件路径
		GlobalConfig.setTestCaseFilePath(this.caseFilePath);

	}

	/**
	 * 执行前置条件
	 * 
	 * @throws Exception
	 */
	private void exectuePreStep() throws Exception {

		// 获取要执行的测试用例对象
		this.targetCase = (InterfaceMulitStepsCase) this.getTestObject(this.caseID, EnumObjectManager.IMulitStepsCaseManager);

		// 设置要使用的Parameter文件名
		GlobalConfig.setStepsParameterFilePath("DataFiles" + GlobalConfig.getSlash() + "Xmls" + GlobalConfig.getSlash() + "SetupParameters.xml");

		if (this.targetCase.SetupType != null) {

			// 执行前置方法，并将方法执行结果保存到ValuePool中供后续数据和验证步骤使用
			Object preStepResult = null;
			InvokedMethodInfo methodInfo;
			switch (this.targetCase.SetupType) {
				case InvokeSQL :
					this.executeSql(this.targetCase.Setup);
					break;
				case InvokeDB :
					this.invokeDBStep(this.targetCase.Setup);
					break;
				case InvokeMethod :
					methodInfo = this.parserPreStepMethodInfo(this.targetCase.Setup, null);
					preStepResult = this.invokeMethod(methodInfo);
					// Only method-type setup stores a result in the pool, under the
					// GlobalConfig.getPreStepResult() key; SQL and DB setups leave the pool
					// unchanged.
					StepValuePool.createInstance().getValueDic().put(GlobalConfig.getPreStepResult(), preStepResult);
					break;
			}
		}
	}

	/**
	 * 解析普通模式接口测试步骤方法信息
	 * 
	 * @return 接口测试步骤方法信息对象
	 */
	private InvokedMethodInfo getMulitStepMethodInfo(TestStep step) {

		InvokedMethodInfo info = new InvokedMethodInfo();
		// No separator is inserted between the two parts, so StepAssembly must already end with
		// one.
		info.classFullName = step.StepAssembly + step.StepGroup;
		info.methodName = step.StepName;
		// Only the parameter ID is passed; the step resolves its values from the configured
		// parameter file.
		info.parameters.add(step.StepParameterID);
		info.jarFilePath = GlobalConfig.getStepMethodJarPath();

		return info;
	}

}
