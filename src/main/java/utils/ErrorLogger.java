package utils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Calendar;
import java.util.Hashtable;

/**
 * Shared file logger. Each entry gets the tool header, the level header and the current time, and
 * is written only while the logger is enabled and the entry's level is at least the current
 * threshold.
 */
public class ErrorLogger {
	
	/**
	 * Created by the first getInstance() call and returned by every later call.
	 */
	private static ErrorLogger mErrorLogger = null;
	
	/**
	 * Logger's level constants
	 */
	public static final int LEVEL_DEBUG = 1;
	public static final int LEVEL_INFO = 2;
	public static final int LEVEL_MINOR = 3;
	public static final int LEVEL_MAJOR = 4;
	public static final int LEVEL_CRITICAL = 5;

	/**
	 * Strings containing the different HEADER messages - <br>
	 * the text ,which will appear in the beginning of every message written to
	 * file file log <br>
	 * according to the message's level<br>
	 */
	
	final String LEVEL_DEBUG_ERROR_HEADER = "Debug message, ";
	final String LEVEL_INFO_ERROR_HEADER = "Information message, ";
	final String LEVEL_MINOR_ERROR_HEADER = "Minor error message, ";
	final String LEVEL_MAJOR_ERROR_HEADER = "MAJOR error message, ";
	final String LEVEL_CRITICAL_ERROR_HEADER = "!!!CRITICAL!!! error message, ";
	
	/**
	 *Tools which uses Logger constants
	 */
	public static final int DEPLOYMENT_LOG = 1;
	public static final int VERIFICATION_LOG = 2;
	
	/**
	 * Strings containing the different HEADER messages - <br>
	 * the text ,which will appear in the beginning of every message written to
	 * file file log <br>
	 * according to which tool the message is from <br>
	 * Tool's identification constants
	 */
	
	final String DEPLOYMENT_ERROR_HEADER = "Deployment tool : ";
	final String VERIFICATION_ERROR_HEADER = "Verification tool : ";
	
	/**
	 * This relative name resolves against the process working directory.
	 */
	final String LOG_FILE_NAME = "ExtricomTool.log";
	
	/**
	 * Threshold: a message is written only when its level is >= this value. getInstance() replaces
	 * this DEBUG default with MINOR, so debug and info are dropped until setLevel lowers it.
	 */
	private int mCurrentErrorLogLevel = LEVEL_DEBUG;
	private boolean mLoggerEnabled;

	
	private boolean mFlushAllways;
	private FileWriter mLogFile;
	/**
	 * Overwritten by every write call, so it holds only the tool header of the last message.
	 */
	private String mDeploymentVerificationHeader;
	
	/**
	 * Keyed by DEPLOYMENT_LOG and VERIFICATION_LOG. An unknown tool code gets null from get(), and
	 * string concatenation writes that as "null".
	 */
	private Hashtable<Integer, String> mDeploymentVerificationHeaderTranslationTable;
	private Hashtable<Integer, String> mErrorHeaderByErrorLevelTranslationTable;

	private ErrorLogger() {
	}

	private void prepareLogFile() throws IOException {
		// Append mode keeps entries from earlier runs.
		mLogFile = new FileWriter(LOG_FILE_NAME, true);
	}

	public boolean isLoggerEnabled() {
		return mLoggerEnabled;
	}

	public boolean isFlushAllways() {
		return mFlushAllways;
	}

	public int gelLevel() {
		return mCurrentErrorLogLevel;
	}

	/**
	 * No range check. A value above LEVEL_CRITICAL, such as 6, makes every is*Enabled() false. A
	 * value of 0 or less passes every level.
	 */
	public void setLevel(int pErrorLevel) {
		mCurrentErrorLogLevel = pErrorLevel;
	}

	public void setFlushAllways(boolean pFlushAllways) {
		mFlushAllways = pFlushAllways;
	}
	
	private void setLoggerEnabled(boolean pIsLoggerEnabled) {
		mLoggerEnabled = pIsLoggerEnabled;
	}

	private void createToolTranslationHashtable() {
		mDeploymentVerificationHeaderTranslationTable = new Hashtable<Integer, String>();
		mDeploymentVerificationHeaderTranslationTable.put(DEPLOYMENT_LOG	,	DEPLOYMENT_ERROR_HEADER);
		mDeploymentVerificationHeaderTranslationTable.put(VERIFICATION_LOG	,	VERIFICATION_ERROR_HEADER);
	}

	private void createErrorHeaderTranslationHashtable() {
		mErrorHeaderByErrorLevelTranslationTable = new Hashtable<Integer, String>();
		mErrorHeaderByErrorLevelTranslationTable.put(LEVEL_DEBUG	,	LEVEL_DEBUG_ERROR_HEADER);
		mErrorHeaderByErrorLevelTranslationTable.put(LEVEL_INFO		,	LEVEL_INFO_ERROR_HEADER);
		mErrorHeaderByErrorLevelTranslationTable.put(LEVEL_MINOR	,	LEVEL_MINOR_ERROR_HEADER);
		mErrorHeaderByErrorLevelTranslationTable.put(LEVEL_MAJOR	,	LEVEL_MAJOR_ERROR_HEADER);
		
		mErrorHeaderByErrorLevelTranslationTable.put(LEVEL_CRITICAL	,	LEVEL_CRITICAL_ERROR_HEADER);
	}

	/**
	 * functions which return TRUE if the relevant message will be printed to file
	 * according to the current level set for file logging and the logger global enable flag
	 *  
	 * */
	
	public boolean isDebugEnabled() {
		// Same test as the guard in debug(). The other is*Enabled() methods differ only in the
		// level compared.
		if (mLoggerEnabled && mCurrentErrorLogLevel <= LEVEL_DEBUG)
			return true;
		else
			return false;
	}

	public boolean isInfoEnabled() {
		if (mLoggerEnabled && mCurrentErrorLogLevel <= LEVEL_INFO)
			return true;
		else
			return false;
	}

	public boolean isMinorErrorEnabled() {
		if (mLoggerEnabled && mCurrentErrorLogLevel <= LEVEL_MINOR)
			return true;
		else
			return false;
	}

	public boolean isMajorErrorEnabled() {
		if (mLoggerEnabled && mCurrentErrorLogLevel <= LEVEL_MAJOR)
			return true;
		else
			return false;
	}

	public boolean isCriticalErrorEnabled() {
		if (mLoggerEnabled && mCurrentErrorLogLevel <= LEVEL_CRITICAL)
			return true;
		else
			return false;
	}

	/**
	 * functions which print the relevant message to file if the corresponding enabler
	 * is set,They return TRUE when printed correctly or FALSE upon failure  
	 * */
	
	public boolean debug(String pErrorMessage, int pTool) {
		// Returns false both when the level is filtered out and when the write fails, so the
		// caller cannot tell the two apart.
		if (mLoggerEnabled && mCurrentErrorLogLevel <= LEVEL_DEBUG) {

			mDeploymentVerificationHeader = mDeploymentVerificationHeaderTranslationTable.get(pTool);
			
			try {
				// Resulting entry: "Deployment tool :  Debug message, at <date>", then the
				// message, then a blank line. There are two spaces after the colon because the
				// tool header ends in a space and another is added.
				mLogFile
						.write(mDeploymentVerificationHeader + " "
								+ mErrorHeaderByErrorLevelTranslationTable.get(LEVEL_DEBUG) + "at "
								+ Calendar.getInstance().getTime().toString()
								+ "\n" + pErrorMessage + "\n" + "\n");

				// Without flushing, entries stay in the FileWriter buffer and are lost if the
				// process ends before exit() is called.
				if (mFlushAllways) {
					// Flushes output stream in order that buffer content will not be lost
					mLogFile.flush();
				}

				// Returns true to notify the message was written to log file
				return true;
			} catch (IOException e) {
				// if failed to write message to log file (probably no access to file) then return false
				return false;
			}
		}
		return false;
	}

	

	/**
	 * Same as debug(), at INFO level.
	 */
	public boolean info(String pErrorMessage, int pTool) {
		if (mLoggerEnabled && mCurrentErrorLogLevel <= LEVEL_INFO) {

			mDeploymentVerificationHeader = mDeploymentVerificationHeaderTranslationTable.get(pTool);
			
			try {
				mLogFile
						.write(mDeploymentVerificationHeader + " "
								+ mErrorHeaderByErrorLevelTranslationTable.get(LEVEL_INFO) + "at "
								+ Calendar.getInstance().getTime().toString()
								+ "\n" + pErrorMessage + "\n" + "\n");

				if (mFlushAllways) {
					// Flushes output stream in order that buffer content will not be lost
					mLogFile.flush();
				}

				// Returns true to notify the message was written to log file
				return true;
			} catch (IOException e) {
				// if failed to write message to log file (probably no access to file) then return false
				return false;
			}
		}
		return false;
	}


	/**
	 * Same as debug(), at MINOR level.
	 */
	public boolean minor(String pErrorMessage, int pTool) {
		if (mLoggerEnabled && mCurrentErrorLogLevel <= LEVEL_MINOR) {

			mDeploymentVerificationHeader = mDeploymentVerificationHeaderTranslationTable.get(pTool);
			
			try {
				mLogFile
						.write(mDeploymentVerificationHeader + " "
								+ mErrorHeaderByErrorLevelTranslationTable.get(LEVEL_MINOR) + "at "
								+ Calendar.getInstance().getTime().toString()
								+ "\n" + pErrorMessage + "\n" + "\n");

				if (mFlushAllways) {
					// Flushes output stream in order that buffer content will not be lost
					mLogFile.flush();
				}

				// Returns true to notify the message was written to log file
				return true;
			} catch (IOException e) {
				// if failed to write message to log file (probably no access to file) then return false
				return false;
			}
		}
		return false;
	}

	/**
	 * Same as debug(), at MAJOR level.
	 */
	public boolean major(String pErrorMessage, int pTool) {
		if (mLoggerEnabled && mCurrentErrorLogLevel <= LEVEL_MAJOR) {

			mDeploymentVerificationHeader = mDeploymentVerificationHeaderTranslationTable.get(pTool);
			
			try {
				mLogFile
						.write(mDeploymentVerificationHeader + " "
								+ mErrorHeaderByErrorLevelTranslationTable.get(LEVEL_MAJOR) + "at "
								+ Calendar.getInstance().getTime().toString()
								+ "\n" + pErrorMessage + "\n" + "\n");

				if (mFlushAllways) {
					// Flushes output stream in order that buffer content will not be lost
					mLogFile.flush();
				}

				// Returns true to notify the message was written to log file
				return true;
			} catch (IOException e) {
				// if failed to write message to log file (probably no access to file) then return false
				return false;
			}
		}
		return false;
	}
	
	/**
	 * Same as debug(), at CRITICAL level. Passes for any threshold from 1 to 5.
	 */
	public boolean critical(String pErrorMessage, int pTool) {
		if (mLoggerEnabled && mCurrentErrorLogLevel <= LEVEL_CRITICAL) {

			mDeploymentVerificationHeader = mDeploymentVerificationHeaderTranslationTable.get(pTool);
			
			try {
				mLogFile
						.write(mDeploymentVerificationHeader + " "
								+ mErrorHeaderByErrorLevelTranslationTable.get(LEVEL_CRITICAL) + "at "
								+ Calendar.getInstance().getTime().toString()
								+ "\n" + pErrorMessage + "\n" + "\n");

				if (mFlushAllways) {
					// Flushes output stream in order that buffer content will not be lost
					mLogFile.flush();
				}

				// Returns true to notify the message was written to log file
				return true;
			} catch (IOException e) {
				// if failed to write message to log file (probably no access to file) then return false
				return false;
			}
		}
		return false;
	}	

	/**
	 * The writer is closed before the file is deleted, and the file is then reopened empty in
	 * append mode. If reopening throws, mLogFile stays the closed writer, so later writes fail and
	 * return false.
	 */
	public void clearLogFile() throws IOException {
		File lLogFile = new File(LOG_FILE_NAME);
		if (mLogFile != null) {
			mLogFile.flush();
			mLogFile.close();
		}
		lLogFile.delete();
		this.prepareLogFile();
	}

	/**
	 * Disabling stops every write method before it touches the closed writer; they return false
	 * from then on.
	 */
	public void exit() throws IOException {
		if (mLogFile != null) {
			mLogFile.flush();
			mLogFile.close();
		}
		mLoggerEnabled = false;
	}	

	/**
	 * On the first call: opens the file, enables logging, sets the level to MINOR, turns on
	 * flushing and builds both tables. If opening throws, the tables are never built, but the
	 * disabled flag keeps every write path from reading them.
	 */
	public static ErrorLogger getInstance() {

		if (mErrorLogger == null)
		{
			mErrorLogger = new ErrorLogger();
			
			try {
				// going to create the ErrorLogger file if it doesn't exist yet
				mErrorLogger.prepareLogFile();
				
				// Flags to indicate the error logging is active
				mErrorLogger.setLoggerEnabled(true);
				// the level of logging will be by default minor . the messages below minor level
				// will not be logged
				mErrorLogger.setLevel(LEVEL_MINOR);
				// ErrorLogger will always automatically flush the input buffer after invocations 
				mErrorLogger.setFlushAllways(true);
				// creates the hastable used by ErrorLogger for translating the message identification code to the Right string
				mErrorLogger.createToolTranslationHashtable();
				
				// creates the hastable used by ErrorLogger for translating the error level identification code to the Right string
				mErrorLogger.createErrorHeaderTranslationHashtable();
	
			} catch (IOException e) {
				// if IOError Exception is thrown while preparing the log file , the flag LoggerEnabled will be
				// DISABLED
				mErrorLogger.setLoggerEnabled(false);
			}	
		}
		return mErrorLogger;
	}
}
