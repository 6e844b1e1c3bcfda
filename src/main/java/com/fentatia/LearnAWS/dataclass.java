/*
 * Wraps a private SharedPreferences file with typed write overloads that commit each value at
 * once. A read method picks the getter by a type code, and a helper reads a raw resource into one
 * string. Also holds the static counter that TutorialWebView checks before showing its
 * interstitial.
 */
package com.fentatia.LearnAWS;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class dataclass {
 private final String FILENAME="vrpme";
    private  SharedPreferences preferences;
    private SharedPreferences.Editor writer;
    private Context ctx;
    /**
     * Static, so one value is shared across all instances.
     */
    public static int counter=0;
    /**
     * Type codes passed to read to choose the getter.
     */
    public static final int INTEGER = 1,FLOAT=2,LONG=3,BOOLEAN=4,STRING=5;
public dataclass(Context c)
{
    ctx=c;
    preferences = ctx.getSharedPreferences(FILENAME,Context.MODE_PRIVATE);
    // One editor, made here, serves every write.
    writer = preferences.edit();
}
public void write(String  key,int value)
{
    writer.putInt(key,value);
    // commit writes synchronously, so each call stores its value before returning.
    writer.commit();
}
public void write(String  key,float value)
{
    writer.putFloat(key,value);
    writer.commit();
}
public void write(String  key,String value)
{
    writer.putString(key,value);
    writer.commit();
}
public void write(String  key,long value)
{
    writer.putLong(key,value);
    writer.commit();
}
public void write(String  key,boolean value)
{
    writer.putBoolean(key,value);
    writer.commit();
}
public Object read(String key, int type)
{
    // An unknown type code returns this bare Object; missing keys give 0, 0.0, "" or false.
    Object value=new Object();
    if(type==INTEGER)value = preferences.getInt(key,0);
    else if(type==FLOAT)value = preferences.getFloat(key,0.0F);
    else if(type==STRING)value = preferences.getString(key,"");
    else if(type==LONG)value = preferences.getLong(key,0);
    else if(type==BOOLEAN)value = preferences.getBoolean(key,false);
return value;
}

public String Readfile(int select){
    InputStream iStream = ctx.getResources().openRawResource(select);
    InputStreamReader iSReader = new InputStreamReader(iStream);
    BufferedReader reader = new BufferedReader(iSReader);
    String Line = new String();
    StringBuffer buffer = new StringBuffer(8000);
    // Closing the reader also closes the underlying stream; each line, including the last, gets a
    // trailing newline.
    try(reader){
        while((Line=reader.readLine())!= null)
        {
            buffer.append(Line+'\n');
        }
    }catch (IOException ex)
    {
        // Errors come back as text, not an exception, so callers get a normal-looking string.
        return "Error in reading file "+ex.getMessage();
    }
    return buffer.toString();
}
}
