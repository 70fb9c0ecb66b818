/*
 * Receives a report's outcome: an error string or JSON data.
 */
package com.dratatec.ownconnectsdk;

import org.json.JSONArray;

public interface ReportListener{	
	void onReportFailed(String err);
	void onReportSuccess(JSONArray userData);
}
