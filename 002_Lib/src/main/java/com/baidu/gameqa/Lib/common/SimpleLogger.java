package com.baidu.gameqa.Lib.common;

import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * 对java.util.logging.Logger进行简化, 调用static方法进行logging
 * 
 * 
 */
public class SimpleLogger {

	/**
	 * Info Log
	 * 
	 * @param message
	 */
	public static void logInfo(String message) {
		final String INFO_LOGGER_NAME = "InfoLogger";
		final String logPath = ConfigReader.GetValue("logConfig.properties", "infoLogPath");
		Logger infoLogger = createLogger(INFO_LOGGER_NAME);
		try {
			// Opened in append mode on each call. The name joins logPath with no separator, so the
			// configured path needs its own trailing separator. Each OS user gets a separate XML
			// file.
			FileHandler fileHandler = new FileHandler(logPath + "infoLog." + System.getProperty("user.name") + ".xml",
					true);
			fileHandler.setLevel(Level.INFO);
			infoLogger.addHandler(fileHandler);
			infoLogger.info(message);
			fileHandler.flush();
			fileHandler.close();
			// The named logger is shared across calls, so the handler is removed after closing.
			// Otherwise handlers would pile up and later messages would reach closed ones.
			infoLogger.removeHandler(fileHandler);
		} catch (Exception loggerException) {
			// logging within logger, so can't trigger log....
		}

	}

	/**
	 * Info Log, naming the class that logs
	 * 
	 * @param source
	 * @param message
	 */
	public static void logInfo(Class<?> source, String message) {
		logInfo(source.getName() + ": " + message);
	}

	/**
	 * Error Log
	 * 
	 * @param message
	 */
	public static void logError(String message) {
		final String ERROR_LOGGER_NAME = "ErrorLogger";
		final String logPath = ConfigReader.GetValue("logConfig.properties", "errorLogPath");
		Logger errorLogger = createLogger(ERROR_LOGGER_NAME);
		try {
			FileHandler fileHandler = new FileHandler(logPath + "errorLog." + System.getProperty("user.name") + ".xml",
					true);
			fileHandler.setLevel(Level.WARNING);
			errorLogger.addHandler(fileHandler);
			errorLogger.warning(message);
			fileHandler.flush();
			fileHandler.close();
			errorLogger.removeHandler(fileHandler);
		} catch (Exception loggerException) {
			// logging within logger, so can't trigger log....
		}
	}

	/**
	 * Error Log
	 * 
	 * @param exception
	 */
	public static void logError(Exception exception) {
		logError(getMessage(exception));
	}

	/**
	 * Error Log, naming the class that logs
	 * 
	 * @param source
	 * @param exception
	 */
	public static void logError(Class<?> source, Exception exception) {
		logError(source.getName() + ": " + getMessage(exception));
	}

	/**
	 * Create a logger for a specified logger name
	 * 
	 * @param loggerName
	 * @return Logger
	 */
	private static Logger createLogger(String loggerName) {
		return Logger.getLogger(loggerName);
	}

	/**
	 * Get message from exception
	 * 
	 * @param exception
	 * @return string
	 */
	private static String getMessage(Exception exception) {
		String message = "";
		if (exception.getMessage() != "") {
			message += "MESSSAGE: " + exception.getMessage();
		}
		// Sections are joined without separators, and only the direct cause's message is added,
		// not deeper causes.
		if (exception.getCause() != null) {
			message += "CAUSE: " + exception.getCause().getMessage();
		}

		if (exception.getStackTrace().length > 0) {
			message += "STACKTRACE: ";
			for (StackTraceElement stack : exception.getStackTrace()) {
				message += stack.toString();
			}
		}
		return message;
	}

}
