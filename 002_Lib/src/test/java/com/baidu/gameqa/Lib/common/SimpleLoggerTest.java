/*
 * Checks SimpleLogger and SimpleLogAppender. Info and error messages go to separate per-user files
 * in the temp folder. An appender with a threshold writes only events at exactly that level.
 */
package com.baidu.gameqa.Lib.common;

import static org.testng.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.testng.annotations.Test;

public class SimpleLoggerTest {

	static Path logFile(String name) throws Exception {
		Path path = Paths.get(System.getProperty("java.io.tmpdir"), name + "." + System.getProperty("user.name") + ".xml");
		// Deleting the file first keeps lines from earlier runs from satisfying the checks; for
		// user "qa" the path is tmpdir/infoLog.qa.xml.
		Files.deleteIfExists(path);
		return path;
	}

	@Test
	public void appendsMessagesToConfiguredFiles() throws Exception {
		Path info = logFile("infoLog"), error = logFile("errorLog");
		SimpleLogger.logInfo("first info");
		// The overload that takes a class writes the class name, ": " and then the message.
		SimpleLogger.logInfo(SimpleLoggerTest.class, "second info");
		SimpleLogger.logError("first error");
		// The exception overload writes "class: MESSSAGE: message", spelled exactly as asserted
		// below.
		SimpleLogger.logError(SimpleLoggerTest.class, new Exception("second error"));
		String infoText = Files.readString(info), errorText = Files.readString(error);
		assertTrue(infoText.contains("first info") && infoText.contains(SimpleLoggerTest.class.getName() + ": second info"));
		assertTrue(errorText.contains("first error") && errorText.contains(SimpleLoggerTest.class.getName() + ": MESSSAGE: second error"));
		// Neither file may contain the other level's messages.
		assertFalse(infoText.contains("first error") || errorText.contains("first info"));
	}

	@Test
	public void appenderWritesOnlyItsThresholdLevel() throws Exception {
		File file = new File("appender.log");
		file.delete();
		SimpleLogAppender appender = new SimpleLogAppender();
		appender.setFile(file.getPath());
		appender.setLayout(new SimpleLayout());
		appender.setThreshold(Level.WARN);
		appender.activateOptions();
		Logger logger = Logger.getLogger("appenderTest");
		logger.addAppender(appender);
		logger.info("below");
		logger.warn("exact");
		logger.error("above");
		// Closing the appender flushes the file before it is read.
		appender.close();
		// INFO is below WARN and ERROR above it, and both are dropped, so SimpleLayout's "LEVEL -
		// message" form leaves only this line.
		assertEquals(Files.readString(file.toPath()).trim(), "WARN - exact");
	}
}
