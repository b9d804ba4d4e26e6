/*
 * Static converters between app values and the forms stored in the database: bitmaps to PNG bytes
 * and back, dates to and from yyyyMMdd strings and display text, ints to booleans, and quote
 * stripping. Several methods catch every exception and return a fallback (null bitmap, current
 * time, empty string) instead of throwing, although they declare ParseException.
 * StringSQLtoDateString and the display formatters do not catch, so their failures reach the
 * caller. The date 1900-01-01 at midnight is both what StringtoDate returns for an empty string
 * and what getDate1900 builds.
 */
package itc.creciendo.general;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.text.ParseException;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class DataBaseMethods {

	public static byte[] bitmaptoByteArray(Bitmap bmp){
    	ByteArrayOutputStream stream = new ByteArrayOutputStream();
    	// PNG is lossless, so the compressor ignores the quality value 20 and the bytes keep full
    	// quality.
    	bmp.compress(Bitmap.CompressFormat.PNG, 20, stream);
    	return stream.toByteArray();
    }

    public static Bitmap byteArraytoBitmap(byte[] bitmapdata){
 	   Bitmap map = null;
 	   // Any failure here, including a NullPointerException from a null array, is swallowed and
 	   // the method returns null; decodeByteArray also returns null for data it cannot decode.
 	   try{
 	   map = BitmapFactory.decodeByteArray(bitmapdata, 0,
 			  bitmapdata.length);
 	   } catch(Exception e){}
 	   return map;
    }

    public static DateTime StringtoDate(String str_date) throws ParseException {    	
    	DateTime currentDate;
    	try{
    		
    		// An empty string maps to 1900-01-01 midnight; a null string skips this branch, fails
    		// in substring and falls to the catch.
    		if ("".equals(str_date))
    			   currentDate = new DateTime ( 1900, 1, 1, 0, 0, 0, 0); 
    		else
    		{
      	  // Expects yyyyMMdd: "20120315" gives year 2012, month 3, and day 15 from index 6 to the
      	  // end. Short input, non-digits or out-of-range fields such as month 13 all land in the
      	  // catch.
      	  int year = Integer.parseInt(str_date.substring(0, 4));
      	  int month = Integer.parseInt(str_date.substring(4, 6));
      	  int day = Integer.parseInt(str_date.substring(6));    	
      	   currentDate = new DateTime ( year, month, day, 0, 0, 0, 0);
    		}
    	}
    	catch (Exception ex){
    		// The fallback is the current date and time, not midnight, so bad input cannot be told
    		// apart from a real date of today.
    		currentDate = new DateTime();
    	}    	
		return currentDate;
    }
      
    public static DateTime StringtoDate(String str_date, String format) throws ParseException {    	
    	DateTime currentDate;
    	try{    		
    		// The pattern uses Joda-Time syntax; an invalid pattern or text that does not match it
    		// falls back to now.
    		DateTimeFormatter fmt = DateTimeFormat.forPattern(format);      	   
    		currentDate = fmt.parseDateTime(str_date);
    	}
    	catch (Exception ex){
    		currentDate = new DateTime();
    	}    	
		return currentDate;
    }

    
    public static String DatetoDateStringSQL(DateTime date) throws ParseException {    	
    	String myDate = "";
    	try{
   		  // A date of 15 March 2012 gives "20120315"; a null date throws inside the try and the
   		  // method returns an empty string.
   		  myDate = date.toString("yyyyMMdd");
    	}
    	catch(Exception ex){}
    	return myDate;
    }
    
public static String StringSQLtoDateString(String str_date)  throws ParseException {
    	
    	
   // Unlike StringtoDate, malformed input throws to the caller here; "20120315" becomes
   // "15-March-2012", with the month name in the default locale.
   DateTimeFormatter fmt = DateTimeFormat.forPattern("yyyyMMdd");
   DateTime currentDate = fmt.parseDateTime(str_date);
   return currentDate.toString("dd-MMMM-yyyy");
    }
    

public static String DatetoDateString(DateTime currentDate) throws ParseException {

	return currentDate.toString("dd-MMMM-yyyy");
    } 


public static String DatetoMonthYearString(DateTime currentDate) throws ParseException {

	return currentDate.toString("MMMM yyyy");
	
    } 


  /**
   * Any nonzero value, including negatives, gives true; only 0 gives false.
   */
  public static boolean InttoBool(int value){
	  boolean result = true;
	  if (value == 0) result = false; 
	  return result;
  }

  /**
   * The Boolean is unboxed, so a null argument throws NullPointerException.
   */
  public static int BooltoInt(Boolean value){
	  int result = 1;
	  if (! value ) result = 0; 
	  return result;
  }
  
  public static String CleanStringFromSQL(String value){
	 // Single quotes are removed, not escaped: "O'Neil" becomes "ONeil". A null value throws.
	 return value.replaceAll("'", "");
	 
  }
  
  public static DateTime getDate1900(){
		return new DateTime(1900,1,1,0,0,0,0);
		}

  


}
