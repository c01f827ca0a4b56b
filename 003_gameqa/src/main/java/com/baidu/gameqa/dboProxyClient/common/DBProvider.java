/*
 * Lists the database providers; mysql is the only constant.
 */
package com.baidu.gameqa.dboProxyClient.common;

public enum DBProvider {
	mysql
}
