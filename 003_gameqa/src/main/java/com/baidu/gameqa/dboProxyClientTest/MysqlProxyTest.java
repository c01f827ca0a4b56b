package com.baidu.gameqa.dboProxyClientTest;

import com.baidu.gameqa.dboProxyClient.MysqlProxy;

import java.util.HashMap;

import org.testng.annotations.Test;

public class MysqlProxyTest {  
    @Test  
    public void executeNoneQueryTest() {  
        MysqlProxy mysqlProxy = new MysqlProxy();
        HashMap<String, String> query = new HashMap<String, String>();
        query.put("connectionString", "jdbc:mysql://203.0.113.45:8071/stat");
        query.put("user", "test"); 
        query.put("password", "PASSWORD"); 
        query.put("commandText", "select * from wanba_game");
        mysqlProxy.executeQuery(query);
        mysqlProxy.executeNoneQuery(query);
    }  
}
