/*
 * Gathers static helpers for trimming and defaulting strings, JSON and Java serialization of
 * objects, date parsing and display, rounding numbers to two decimals, and error logging to
 * standard error. getString, replace and formatTo2decimal catch their own exceptions and pass them
 * to errorHandling, which prints a timestamped line, and then return a fallback value.
 * getFormatedDate and getMonthName log and then rethrow, while getAlphaNumericValue rethrows
 * without logging. The rounding path runs the FormatNumber and format2Decimal overloads into
 * formatTo2decimal, which in turn calls the pattern overload of FormatNumber.
 */
package com.cyrotia.online.util;

import com.cyrotia.online.constant.CommonConstant;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 *
 * Util Class
 * 
 */
public class MyUtil {
    /**
     * Source label passed to errorHandling in the log lines written from this class's helpers.
     */
    private static final String PROGRAM_NAME = "MyUtil.class";
    
    /**
     * Checks if an object is empty 
     * Returns true if empty.
     */
    public static boolean isEmpty(Object obj){
		boolean isEmpty = true;
		
		if(obj != null){
			// toString() is trimmed, so whitespace-only values count as empty: isEmpty("  ") and
			// isEmpty(new StringBuilder()) are both true.
			if(obj.toString().trim().length() > 0){
				isEmpty = false;
			}
		}
		
		return isEmpty;	
	}
	
	public static String getTrimStr(String str)
	{
		if (str != null) return str.trim();
		else return null;
	}
	
	/**
	* if empty, default to blank "", otherwise return string trimmed.
	* 
	* @param str
	* @return String
	* @throws Exception
	*/
	public static String getString(String str ) throws Exception{
		return getString(str,"");
	}
	
	/**
	* if empty, replace with default value, otherwise return string trimmed.
	* 
	* @param str
	* @param defaultVal
	* @return String
	* @throws Exception
	*/
	public static String getString(String str, String defaultVal) throws Exception{
	
		try{
			// Whitespace-only input falls back to the default, e.g. getString("  ", "N/A") returns
			// "N/A" while " ab " returns "ab"; the default is returned untrimmed and may be null.
			if (str != null && str.trim().length() > 0)
				str =str.trim();
			else
				str = defaultVal;
		}
		catch (Exception e) {
			errorHandling(PROGRAM_NAME, "getString()", "Error! ", e.getMessage());
		}
		
		return str;
	}
	
    /**
     * this method is used to convert java bean class to string
     * @param obj Object
     * @return String
     */
    public static String convertBeanToString(Object obj){
        // A new Gson instance per call serializes the object's fields to JSON text.
        return new Gson().toJson(obj);
    }
    
	/* parsing a date string in the given format into java.util.Date.
	* Parameters :
	* datetimeFormat - e.g. "yyyy/MM/dd", "MM/dd/yyyy HH:mm:ss"
	*/
	public static Date fmtDate(String dateValue, String datetimeFormat) throws ParseException{
		Date formattedDate = null;
			
		if(dateValue != null) {
			// SimpleDateFormat is lenient by default, so out-of-range fields such as month 13 roll
			// into the next year instead of failing; text not matching the pattern throws
			// ParseException.
			SimpleDateFormat formatter = new SimpleDateFormat(datetimeFormat);
			formattedDate = formatter.parse(dateValue);
		}
		return formattedDate;
	}
	
    public static void errorHandling(String fileName, String functionName, String errDesc,String errSystem)
    {
    	try
        {
            Calendar calendar = new GregorianCalendar();
            Date date = calendar.getTime();
            // hh is the 12-hour clock and the pattern has no am/pm field, so morning and afternoon
            // times print alike.
            DateFormat formatter = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss");
			
			System.err.println(fileName+": "+formatter.format(date)+
                         ": " +functionName+ ": " +errDesc+" : "+errSystem);
        }  
        
        catch (Exception e){  
        	System.err.println("MyUtil.class : errorHandling() - Error " + e.getMessage());  
        }
    }
	
	/*
	 * Method to remove non-alphanumeric special characters from input string
	 * Parameters :
	 * String myStr - String Value that will be parsed to remove non-alphanumerics
	 */
	public static String getAlphaNumericValue(String myStr) throws Exception{
		try{
			// \W removes every character outside ASCII letters, digits and underscore, so "a-b_c!"
			// becomes "ab_c"; null is returned as null.
			if(myStr != null){
				//remove any non-word characters
				myStr = myStr.replaceAll("\\W", "");
			}
		}
		catch(Exception e){
			throw new Exception("MyUtil.class : getAlphaNumericValue() - Error : " + e.getMessage());
		}

		return myStr;
	}
	  
	public static String replace(String s, String match, String repl) {
	   int p, oldp;
	   StringBuilder sb = new StringBuilder("");
	   	
	   try{
	   	   p=0;
		   // Copies the text between matches and appends repl at each match, resuming after it:
		   // replace("a.b.c", ".", "-") gives "a-b-c". A null repl deletes matches, and both an
		   // empty and a null s yield "", the null case after logging.
		   while(p<s.length()) {
		      oldp=p;
		      p=s.indexOf(match,p);
		      if(p==-1) {
		        sb.append(s.substring(oldp));
		        break;
		      }
		      sb.append(s.substring(oldp,p));
		      sb.append(repl==null?"":repl);
		      p=p+match.length();
		   }
	   }
	   catch(Exception e){
		   errorHandling(PROGRAM_NAME, "replace()", "Error in replacing values!", e.getMessage());
	   }
	  
	   return sb.toString();
	}
	
	public static String FormatNumber(double aValue) 
    {
	     // String.valueOf may yield exponent form such as 1.0E7, which Double.parseDouble in
	     // formatTo2decimal still accepts.
	     return formatTo2decimal(String.valueOf(aValue));
    }
	
	public static String FormatNumber(String aValue) 
    {
	     return formatTo2decimal(aValue);
    }
	
	public static double format2Decimal(double aValue) 
    {
	     // Parses the formatted text back, so the returned double carries the two-decimal rounding
	     // of formatTo2decimal.
	     return Double.parseDouble(formatTo2decimal(String.valueOf(aValue)));
    }
	
	private static String formatTo2decimal(String myvalue){
    	double tempVal = 0;
        String tempValStr = null;
		
	    try{
	    	if(myvalue != null){
		        tempVal = Double.parseDouble(myvalue);
		        // Nudges the value 0.0001 away from zero before rounding so that halves like
		        // 2.345, whose double lies just below the half, still round outward: 2.3451 times
		        // 100 is 234.51, Math.round gives 235, result 2.35; likewise -2.345 gives -2.35.
		        if (tempVal > 0)
		        	tempVal = tempVal + .0001;
		        else if (tempVal < 0)
		        	tempVal = tempVal - .0001;
		        	
		        tempValStr = myvalue;
		        tempVal = Math.round(tempVal * 100);
		        tempVal = tempVal / 100;
		        // The pattern pads to exactly two decimals without grouping, e.g. 5.0 prints as
		        // 5.00.
		        tempValStr = FormatNumber(tempVal, "##########0.00");
	    	}
	    	else {
	        	tempValStr = "0.00";
	        }
        }
        catch(Exception e){
        	errorHandling(PROGRAM_NAME, "formatTo2decimal()", "Error formating to 2 decimal value!", e.getMessage());	
        }
        
        // Null input returns "0.00"; a non-numeric string is logged and returns null, because
        // tempValStr is still unset when parseDouble throws.
        return tempValStr;
	}
	
	public static String FormatNumber(double aValue, String aPattern)
    {
    	DecimalFormat ldecFormat = new DecimalFormat( aPattern );
    	return ldecFormat.format( aValue );
    }
    
	/**
	* get date formatted by locale
	* 
	* @param locale
	* @return String
	* @throws Exception
	*/
    public static String getFormatedDate(Date date, String locale) throws Exception{
    	String monthName = null;
    	String dateStr = "";
    	Calendar myCal = null;
    	try{
    		// A null date leaves the result as the empty string.
    		if(date != null){
    			myCal = Calendar.getInstance();
    			myCal.setTime(date);
    			
    			if(locale != null && !locale.equals(CommonConstant.LOCALE_EN_US)){
    				if(locale.equals(CommonConstant.LOCALE_ZH_CN)){
    					// Both Chinese locales build year, month and day, each followed by a fixed
    					// escaped character; month adds 1 because Calendar.MONTH counts from 0.
    					// Any other non-US locale leaves the result empty.
    					dateStr = (myCal.get(Calendar.YEAR))+ "\u5e74" + (myCal.get(Calendar.MONTH)+1) + 
                		         "\u6708" + myCal.get(Calendar.DAY_OF_MONTH) + "\u65e5";
    				}
    				else if (locale.equals(CommonConstant.LOCALE_ZH_TW)){
    					dateStr = (myCal.get(Calendar.YEAR))+ "\u5e74" + (myCal.get(Calendar.MONTH)+1) + 
                		         "\u6708" + myCal.get(Calendar.DAY_OF_MONTH) + "\u65e5";
    				}
    			}
    			else{
    				// Reached only for a null or US locale, giving text of the form Month D, YYYY
    				// from the English month name.
    				monthName = getMonthName((myCal.get(Calendar.MONTH)+1), locale);
    				dateStr = monthName + " " + myCal.get(Calendar.DAY_OF_MONTH) + ", " + myCal.get(Calendar.YEAR);
    			}
    		}
    	}
    	catch(Exception e){
    		errorHandling(PROGRAM_NAME, "getFormatedDate()", "Error! ", e.getMessage());
    		throw e;
    	}
    	
    	return dateStr;
    }
    
    private static String getMonthName(int month, String locale) throws Exception{
		String mth = "";
		try{
			// Returns a name only for months 1 to 12 under a null or US locale; anything else
			// leaves the empty string.
			if(locale == null || locale.equals(CommonConstant.LOCALE_EN_US)){
				switch (month) {
					case 1:  mth = "January";
					    break;
					case 2:  mth = "February";
					    break;
					case 3:  mth = "March";
					    break;
					case 4:  mth = "April";
					    break;
					case 5:  mth = "May";
				    	break;
					case 6:  mth = "June";
					    break;
					case 7:  mth = "July";
					    break;
					case 8:  mth = "August";
					    break;
					case 9:  mth = "September";
					    break;
					case 10: mth = "October";
					    break;
					case 11: mth = "November";
					    break;
					case 12: mth = "December";
					    break;
				}    			
			}
			
		}
		catch(Exception e){
			errorHandling(PROGRAM_NAME, "getMonthName()", "Error! ", e.getMessage());
			throw e;
		}
    	return mth;
    }
    
    /**
	* Method getBinaryStream
	* get object value byte data
	* @param obj
	* @return byte[]
	* @throws Exception
	*/
	public static byte[] getBinaryStream(Object obj) throws Exception{
		ByteArrayOutputStream byteoutstream =  new ByteArrayOutputStream();
		// Uses Java serialization, so obj and every object it references must implement
		// Serializable or writeObject throws NotSerializableException.
		new ObjectOutputStream(byteoutstream).writeObject(obj);
		return byteoutstream.toByteArray(); 
	}
}
