/*
 * Holds one step's parameters by name, filled by ParameterHelper.getWebUIStepParameter; getValue
 * gives null for a name that is not present.
 */
package com.baidu.gameqa.Gat.dataobject.stepparameter;

import java.util.HashMap;

public class WebUIStepParameter {
	public HashMap<String, String> parameters = new HashMap<String, String>();

	public String getValue(String name) {
		return parameters.get(name);
	}
}
