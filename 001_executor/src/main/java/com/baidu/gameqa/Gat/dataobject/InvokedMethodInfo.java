/*
 * Holds what CaseExecutor.invokeMethod needs: the class, the method, its string arguments and the
 * jar to load from.
 */
package com.baidu.gameqa.Gat.dataobject;

import java.util.ArrayList;
import java.util.List;

public class InvokedMethodInfo {
	public String classFullName;
	public String methodName;
	public List<String> parameters = new ArrayList<String>();
	public String jarFilePath;
}
