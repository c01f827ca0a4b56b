/*
 * Runs MysqlProxy against the local DBOProxyServer on port 8080, and again with no server running.
 * executeNoneQuery returns the affected-row count as text, and executeQuery returns rows of string
 * cells. Without a server, the failures show up as an "#Error" string, a null result and a line in
 * the per-user error log.
 */
package com.baidu.gameqa.dboProxyClient;

import static org.testng.Assert.*;

import com.baidu.gameqa.Lib.common.ConfigReader;
import com.baidu.gameqa.stubs.DBOProxyServer;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;

import org.testng.annotations.Test;

public class MysqlProxyStubTest {

	/**
	 * Builds the same map that CaseExecutor.executeSql sends: credentials from
	 * proxyClient.properties plus commandText.
	 */
	static HashMap<String, String> query(String sql) {
		HashMap<String, String> query = new HashMap<String, String>();
		for (String key : new String[] { "connectionString", "user", "password" }) {
			query.put(key, ConfigReader.GetValue("proxyClient.properties", key));
		}
		query.put("commandText", sql);
		return query;
	}

	@Test
	public void runsSqlThroughProxyServer() throws Exception {
		HttpServer server = DBOProxyServer.start(8080);
		try {
			MysqlProxy proxy = new MysqlProxy();
			// The result is ignored; the drop only clears a table left from an earlier run.
			proxy.executeNoneQuery(query("drop table if exists proxy_test"));
			// A create statement reports 0 affected rows.
			assertEquals(proxy.executeNoneQuery(query("create table proxy_test (id int, name varchar(9))")), "0");
			// The embedded quote and the SQL null check that cell text survives escaping, coming
			// back as a \"b and null.
			assertEquals(proxy.executeNoneQuery(query("insert into proxy_test values (1, 'a \"b'), (2, null)")), "2");
			assertEquals(proxy.executeQuery(query("select * from proxy_test order by id")),
					Arrays.asList(Arrays.asList("1", "a \"b"), Arrays.asList("2", null)));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void reportsErrorsWithoutServer() throws Exception {
		// Uses the same per-user path pattern as SimpleLoggerTest, deleted first so only this
		// run's entries count.
		Path errorLog = Paths.get(System.getProperty("java.io.tmpdir"), "errorLog." + System.getProperty("user.name") + ".xml");
		Files.deleteIfExists(errorLog);
		MysqlProxy proxy = new MysqlProxy();
		assertTrue(proxy.executeNoneQuery(query("select 1")).startsWith("#Error"));
		assertNull(proxy.executeQuery(query("select 1")));
		assertTrue(Files.readString(errorLog).contains(MysqlProxy.class.getName() + ": MESSSAGE: "));
	}
}
