/*
 * Daily rolling log file that keeps only events at exactly its threshold level.
 */
package com.baidu.gameqa.Lib.common;

import org.apache.log4j.DailyRollingFileAppender;
import org.apache.log4j.Priority;

public class SimpleLogAppender extends DailyRollingFileAppender {
	@Override
	public boolean isAsSevereAsThreshold(Priority priority) {
		return this.getThreshold().equals(priority);
	}
}
