/*
 * TestNG test that passes one parameter map, including the connection string from
 * proxyClient.properties, through both MysqlProxy methods against the configured proxy server.
 */
package com.baidu.gameqa.dboProxyClientTest;

import com.baidu.gameqa.Lib.common.ConfigReader;
import com.baidu.gameqa.dboProxyClient.MysqlProxy;

import java.util.HashMap;

import org.testng.annotations.Test;

public class MysqlProxyTest {  
    @Test  
    public void executeNoneQueryTest() {  
        MysqlProxy mysqlProxy = new MysqlProxy();
        HashMap<String, String> query = new HashMap<String, String>();
        query.put("connectionString", ConfigReader.GetValue("proxyClient.properties", "connectionString"));
        query.put("user", "test"); 
        query.put("password", "PASSWORD"); 
        query.put("commandText", "select * from wanba_game");
        // Both calls share the same map, so executeNoneQuery also receives the SELECT text.
        mysqlProxy.executeQuery(query);
        mysqlProxy.executeNoneQuery(query);
    }  
}
