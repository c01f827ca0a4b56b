/*
 * A single shared map for passing values between steps; createInstance returns the same instance,
 * which is created when the class loads.
 */
package com.baidu.gameqa.Gat.util;

import java.util.HashMap;

public class StepValuePool {
	private static final StepValuePool instance = new StepValuePool();
	private final HashMap<String, Object> valueDic = new HashMap<String, Object>();

	public static StepValuePool createInstance() {
		return instance;
	}

	public HashMap<String, Object> getValueDic() {
		return valueDic;
	}
}
