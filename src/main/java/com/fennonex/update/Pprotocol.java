/*
 * Wraps JSON text. Input starting with "{" is parsed and `jsobj` is set on success. Any other
 * input gets a fixed placeholder object instead. `setJsonArray` then reads one named field of that
 * object as an array.
 */
package com.fennonex.update;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Pprotocol {
    private boolean  jsobj = false;
    private boolean  jsarr = false;
	public JSONObject jsonObj;
    public JSONArray jsonarray;
    public Pprotocol(String strbuf){
    	// Only the first character is checked, so leading whitespace sends valid JSON to the
    	// placeholder branch.
    	if(strbuf.startsWith("{")){
    		try{
    			jsonObj  = new JSONObject(strbuf);
    			jsobj = true;
    		}catch (JSONException e1) {
   			 e1.printStackTrace();
    		}
    	}else{
    		try{
    			jsonObj  = new JSONObject("{\"cmd\":\"\",\"duid\":\"xd\",\"ep\":0}");
    		}catch (JSONException e1) {
   			 e1.printStackTrace();
    		}
    	}
    }
    
    public boolean setJsonArray(String json_data){
    	try{
 	        // The result is true only for a non-empty array. A missing field or text that is not
 	        // an array gives false.
 	        jsonarray = new JSONArray(jsonObj.getString(json_data));
 	        jsarr = jsonarray.length()>0;
          }catch (JSONException e1) {
 	        jsarr = false;
 		    e1.printStackTrace();
	    }
		return jsarr;
    }
    
    public boolean  getJSobj(){
    	return jsobj; 
    }
    
    public boolean  getJSarr(){
    	return jsarr; 
    }
 }
