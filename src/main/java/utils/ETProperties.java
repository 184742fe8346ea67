/*
 * Holds settings read from "ETProperties.txt" in the working directory: map path, version, port,
 * user name and password, each with a fallback when its key is missing. getInstance builds one
 * shared instance on first use, and its constructor sets defaults before loading the file. A
 * missing or unreadable file leaves those defaults and a non-null error string. setPath and
 * setPassword change the in-memory value first and then rewrite the file.
 */
package utils;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public class ETProperties {
	public static final String DEFAULTVERSIONNUMBER = "Unknown version Number";
	/**
	 * Null after a successful load; after a failed load it holds the loader's message followed by
	 * " during constructor build".
	 */
	private String mErrorString;
	private String mMapPath;
	private String mVersionNumber;
	private int mPortNumber;
	/**
	 * Raw text of the "port" key; it is null when the key is absent.
	 */
	private String mTempPortNumber;
	private String mUserName;
	private String mPassword;
	private static int DEFAULT_PORT_NUMBER = 514;
	/**
	 * Once set, getInstance returns mETProperties without reading the file again, so later edits
	 * to the file are not seen.
	 */
	private static boolean mClassCreated = false;
	private static ETProperties mETProperties;

	/**
	 * Any exception from loading is caught here, so construction never fails and the defaults set
	 * by initEmptyProperties remain.
	 */
	private ETProperties() {
		mErrorString = "";
		mMapPath = "";
		mVersionNumber = "";
		mPortNumber = DEFAULT_PORT_NUMBER;
		mTempPortNumber = Integer.toString(DEFAULT_PORT_NUMBER);
		try {
			initEmptyProperties();
			initETProperties();
		} catch (Exception e) {
			mErrorString += " during constructor build";
		}
	}

	private void initEmptyProperties() {
		// Null marks success; the catch in initETProperties replaces it if loading fails.
		mErrorString = null;
		mVersionNumber = DEFAULTVERSIONNUMBER;
		mMapPath = "Pictures/Maps/";
		mPortNumber = DEFAULT_PORT_NUMBER;
		mUserName = "";
		mPassword = "";
	}

	/**
	 * Any failure to open or parse the file sets mErrorString and is rethrown as a bare Exception
	 * without its cause.
	 */
	private void initETProperties() throws Exception {
		FileInputStream lETPropertiesFile = null;
		Properties lProperties = null;
		try {
			lETPropertiesFile = new FileInputStream("ETProperties.txt");
			lProperties = new Properties();
			lProperties.load(lETPropertiesFile);
			mVersionNumber = lProperties.getProperty("version");
			// A file with no "version" line gives DEFAULTVERSIONNUMBER.
			if(mVersionNumber == null) {
				mVersionNumber = DEFAULTVERSIONNUMBER;
			}
			mMapPath = lProperties.getProperty("mappath");
			if(mMapPath == null) {
				mMapPath = "Pictures/Maps/";
			}
			// Without these keys no login is accepted: the login dialog refuses an empty user name.
			mUserName = lProperties.getProperty("user", "");
			mPassword = lProperties.getProperty("password", "");
			// For example, "port=1514" gives 1514, while "port=abc" fails to parse, is logged, and
			// falls back to the default.
			mTempPortNumber = lProperties.getProperty("port");
			if(mTempPortNumber == null) {
				mPortNumber = DEFAULT_PORT_NUMBER;
			}
			else {
				try{
				mPortNumber = Integer.parseInt(mTempPortNumber);
				}
				catch(Exception e) {
					mPortNumber = DEFAULT_PORT_NUMBER;
					ErrorLogger.getInstance().minor("ETProperties - initETProperties() - error setting the Switch's port number, couldn't parse the port number - could be the port number value in ETProperties is not a number " + e.getMessage() + " " + e,2);
				}
			}
			// This close covers the success path; the finally block's closeQuietly covers the
			// failure paths.
			lETPropertiesFile.close();
		} catch (Exception e) {
			mErrorString = "error in loading properties file in method initETProperties ";
			throw new Exception();
		} finally {
			closeQuietly(lETPropertiesFile);
		}
	}

	public String getVersion() {
		return mVersionNumber;
	}

	public String getErrorString() {
		return mErrorString;
	}

	public String getMapPath() {
		return mMapPath;
	}

	public int getPortNumber(){
		return mPortNumber;
	}

	public String getUserName() {
		return mUserName;
	}

	public String getPassword() {
		return mPassword;
	}

	/**
	 * The file is rewritten as setPath rewrites it, with the password among its keys.
	 */
	public void setPassword(String pPassword) {
		// The field is set before setPath so the new value is what gets written.
		mPassword = pPassword;
		setPath(mMapPath);
	}
	
	/**
	 * The in-memory path changes even if the file write fails. The version, port and password keys
	 * are rewritten from the in-memory values. When the file does not exist, nothing is written and no
	 * file is created.
	 */
	public void setPath(String pMapPath) {
		mMapPath = pMapPath;
		FileInputStream lETPropertiesFile = null;
		FileOutputStream lETOuputPropertiesFile = null;
		Properties lProperties = null;
		try {
			lETPropertiesFile = new FileInputStream("ETProperties.txt");
			lProperties = new Properties();
			lProperties.clear();
			lProperties.load(lETPropertiesFile);
			// the output stream truncates the file, so it is opened only after the current contents are loaded
			lETOuputPropertiesFile = new FileOutputStream("ETProperties.txt");
			// Keys other than these four, such as "user", survive the rewrite because the loaded
			// Properties object still holds them.
			lProperties.setProperty("mappath",pMapPath);
			lProperties.setProperty("version", mVersionNumber);
			lProperties.setProperty("port", Integer.toString(mPortNumber));
			lProperties.setProperty("password", mPassword);
			// The comment argument becomes a "#" line at the top of the file, so the path appears
			// twice.
			lProperties.store(lETOuputPropertiesFile,"mappath=" + pMapPath);
			lETOuputPropertiesFile.flush();
			lETOuputPropertiesFile.close();
			lETPropertiesFile.close();
		} catch (FileNotFoundException e) {
			// The caller gets no exception; only the log records the failure.
			ErrorLogger.getInstance().minor("ETProperties - setPath() - error setting the user's preferred map path, couldn't find the properties file - FileNotFoundException " + e.getMessage() + " " + e,1);
		} catch (IOException e) {
			ErrorLogger.getInstance().minor("ETProperties - setPath() - error setting the user's preferred map path, couldn't change the text in the properties file - IOException " + e.getMessage() + " " + e,1);
		} finally {
			closeQuietly(lETOuputPropertiesFile);
			closeQuietly(lETPropertiesFile);
		}
	}

	/**
	 * Exceptions from close are swallowed, so a stream that is already closed or fails to close
	 * does not hide an earlier result.
	 */
	private static void closeQuietly(Closeable pStream) {
		if(pStream != null) {
			try {
				pStream.close();
			} catch (IOException e) {
			}
		}
	}

	public static ETProperties getInstance() {
		if(mClassCreated) {
			return mETProperties;
		}
		else {
			mETProperties = new ETProperties();
			mClassCreated = true;
			return mETProperties;
		}
	}

}
