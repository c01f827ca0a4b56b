/*
 * Drives InterfaceMulitStepsExecutor through cases written to DataFiles/Xmls/Cases.xml before each
 * test. Case c1 runs an InvokeMethod setup, two steps and an InvokeSQL tear-down against the
 * DBOProxyServer stub. Case c2 uses InvokeDB for both setup and tear-down, and c3 has a setup but
 * no SetupType. The Steps class records every call in order so the test can check the sequence.
 */
package com.baidu.gameqa.Gat.executor;

import static org.testng.Assert.*;

import com.baidu.gameqa.Gat.util.GlobalConfig;
import com.baidu.gameqa.Gat.util.StepValuePool;
import com.baidu.gameqa.Lib.common.ConfigReader;
import com.baidu.gameqa.stubs.DBOProxyServer;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.testng.annotations.BeforeMethod;
import org.testng.annotations.Test;

public class InterfaceMulitStepsExecutorTest {

	/** Stands for the user's step jar; found through the executor's own class loader. */
	public static class Steps {
		/**
		 * Static and shared across tests, which is why writeCases clears it first.
		 */
		static List<String> calls = new ArrayList<String>();

		public String prepare() {
			calls.add("prepare");
			return "prepared";
		}

		public void check(String parameterID) {
			calls.add(parameterID + "@" + new File(GlobalConfig.getStepsParameterFilePath()).getName());
		}
	}

	static final String PREPARE = "com.baidu.gameqa.Gat.executor.InterfaceMulitStepsExecutorTest$Steps.prepare";
	/**
	 * StepAssembly and StepGroup joined together give the full name of Steps; %1$s fills both the
	 * ID and the file, so String.format(STEP, 1) gives p1 and P1.xml.
	 */
	static final String STEP = "<Step StepAssembly='com.baidu.gameqa.Gat.executor.' StepGroup='InterfaceMulitStepsExecutorTest$Steps' StepName='check' StepParameterID='p%1$s' StepParametersFilePath='P%1$s.xml'/>";

	@BeforeMethod
	public void writeCases() throws Exception {
		Steps.calls.clear();
		Files.createDirectories(Paths.get("DataFiles", "Xmls"));
		// c3 has no SetupType, which gives a null type.
		Files.writeString(Paths.get("DataFiles", "Xmls", "Cases.xml"), "<Cases><Case ID='c1' SetupType='InvokeMethod' Setup='" + PREPARE
				+ "' TearDownType='InvokeSQL' TearDown='create table torn_down (id int)'>" + String.format(STEP, 1) + String.format(STEP, 2)
				+ "</Case><Case ID='c2' SetupType='InvokeDB' Setup='" + PREPARE + "' TearDownType='InvokeDB' TearDown='" + PREPARE + "'/><Case ID='c3' Setup='" + PREPARE + "'/></Cases>");
	}

	@Test
	public void runsCaseThroughSetupStepsAndTearDown() throws Exception {
		HttpServer server = DBOProxyServer.start(8080);
		try {
			InterfaceMulitStepsExecutor executor = new InterfaceMulitStepsExecutor("c1", "Cases.xml");
			// The table is dropped first, so its later presence can only come from the tear-down.
			executor.executeSql("drop table if exists torn_down");
			executor.setUp();
			// An InvokeMethod setup stores its return value under the PreStepResult key.
			assertEquals(StepValuePool.createInstance().getValueDic().get(GlobalConfig.getPreStepResult()), "prepared");
			executor.executeCase();
			assertEquals(Steps.calls, Arrays.asList("prepare", "p1@P1.xml", "p2@P2.xml"));
			executor.tearDown();
			// throws unless the tear-down created the table
			DriverManager.getConnection(ConfigReader.GetValue("proxyClient.properties", "connectionString"), "test", "PASSWORD")
					.createStatement().executeQuery("select * from torn_down").close();
		} finally {
			// Stopping the server in finally frees port 8080 even if an assertion fails.
			server.stop(0);
		}
	}

	@Test
	public void runsInvokeDBStepsOnceAndNoSetupWithoutType() throws Exception {
		InterfaceMulitStepsExecutor executor = new InterfaceMulitStepsExecutor("c2", "Cases.xml");
		executor.setUp();
		assertEquals(Steps.calls, Arrays.asList("prepare"));
		// An InvokeDB setup runs its method once but stores no result.
		assertFalse(StepValuePool.createInstance().getValueDic().containsKey(GlobalConfig.getPreStepResult()));
		executor.tearDown();
		assertEquals(Steps.calls, Arrays.asList("prepare", "prepare"));
		new InterfaceMulitStepsExecutor("c3", "Cases.xml").setUp();
		// Without a SetupType, c3's setup calls nothing.
		assertEquals(Steps.calls, Arrays.asList("prepare", "prepare"));
	}
}
