package com.calvovio.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base for the JSON-backed models: subclasses fill their own fields from a JSONObject in fromJson
 * and share the id field, and all of them are Serializable.
 */
public abstract class BaseModel implements Serializable {

	private static final long serialVersionUID = 6565248152998293184L;
	public String id;

	abstract public void fromJson(JSONObject object) throws JSONException;

}
