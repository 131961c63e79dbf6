/*
 * Reads configuration from a fixed properties file and hands out single values through static
 * getters. Each getter calls getProp, which loads the file into the shared Properties object
 * whenever it finds that object empty. The getter then looks up one key and throws a plain
 * Exception when the key is missing. The string getters also reject an empty value, and the two
 * timeout getters parse the value as an int.
 */
package com.cyrotia.online.constant;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

public class PropBean {
    
    /**
     * Shared by every getter and never cleared, so values loaded once are kept for the life of the
     * class.
     */
    private static Properties prop = new Properties();
    private static final String FILE_PATH = "/data/vmcn/";
    private static final String PROPERTIES_FILE = FILE_PATH + "service.properties";
    
    /**
     * A missing or unreadable file is only printed to standard error. prop stays empty, so the
     * calling getter throws its "cannot be empty" exception, and the next call tries to load the
     * file again.
     */
    private static Properties getProp(){
        
        if(prop.isEmpty()){      

	        try (FileInputStream fis = new FileInputStream(PROPERTIES_FILE)) {
	    		prop.load(fis);
		    } catch (FileNotFoundException e) {
		        System.err.println(e);
		    } catch (IOException e) {
		        System.err.println(e);
		    }
	        
        }
        return prop;
    }    
    
    public static String getJsonURL() throws Exception{
        String jsonUrl = getProp().getProperty("json.url");
        if(jsonUrl == null || jsonUrl.equalsIgnoreCase("")){
            throw new Exception("Json URL cannot be empty!");
        }
        return jsonUrl;
    }
    
    public static String getJsonKey() throws Exception{
        String jsonKey = getProp().getProperty("json.key");
        if(jsonKey == null || jsonKey.equalsIgnoreCase("")){
            throw new Exception("Json Key cannot be empty!");
        }
        return jsonKey;
    }
    
    public static String getRsaRequestKey() throws Exception{
        String requestKey = getProp().getProperty("rsa.request.key");
        if(requestKey == null || requestKey.equalsIgnoreCase("")){
            throw new Exception("RSA Request Key cannot be empty!");
        }
        return requestKey;
    }
    
    public static String getRsaResponseKey() throws Exception{
        String responseKey = getProp().getProperty("rsa.response.key");
        if(responseKey == null || responseKey.equalsIgnoreCase("")){
            throw new Exception("RSA Response Key cannot be empty!");
        }
        return responseKey;
    }
    
    public static String getAesKey() throws Exception{
        String aesKey = getProp().getProperty("aes.key");
        if(aesKey == null || aesKey.equalsIgnoreCase("")){
            throw new Exception("AES Key cannot be empty!");
        }
        return aesKey;
    }
    
    public static String getOnlineKey() throws Exception{
        String onlineKey = getProp().getProperty("online.key");
        if(onlineKey == null || onlineKey.equalsIgnoreCase("")){
            throw new Exception("Online Key cannot be empty!");
        }
        return onlineKey;
    }  
    
    /**
     * Only a missing key is checked here. An empty or non-numeric value reaches Integer.parseInt
     * and throws NumberFormatException; for example connection.timeout=30 returns 30.
     */
    public static int getConnectionTimeout() throws Exception{
        String connectionTimeout = getProp().getProperty("connection.timeout");
        if(connectionTimeout == null){
            throw new Exception("connection timeout cannot be empty!");
        }
        return Integer.parseInt(connectionTimeout);
    }
    
    /**
     * Follows the same rules as getConnectionTimeout, but reads connection.read.timeout.
     */
    public static int getReadTimeout() throws Exception{
        String readTimeout = getProp().getProperty("connection.read.timeout");
        if(readTimeout == null){
            throw new Exception("connection read timeout cannot be empty!");
        }
        return Integer.parseInt(readTimeout);
    }
    
    
}
