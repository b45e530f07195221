package com.soltetec.coupon.model.domain;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The JSON that the speech recogniser sends with "asr.partial": the candidate texts
 * (results_recognition) and whether they are final (result_type "final_result") or partial.
 */
public class AsrResult {

    private static final String FINAL_RESULT = "final_result";

    private String[] resultsRecognition;
    private String resultType;

    /**
     * Missing or unparsable JSON gives a result that is not final and has no texts.
     */
    public static AsrResult parseJson(String json) {
        AsrResult result = new AsrResult();
        if (json == null) {
            return result;
        }
        try {
            JSONObject object = new JSONObject(json);
            result.resultType = object.optString("result_type", null);
            JSONArray texts = object.optJSONArray("results_recognition");
            if (texts != null) {
                result.resultsRecognition = new String[texts.length()];
                for (int i = 0; i < texts.length(); i++) {
                    result.resultsRecognition[i] = texts.getString(i);
                }
            }
        } catch (JSONException e) {
            result.resultType = null;
            result.resultsRecognition = null;
        }
        return result;
    }

    public String[] getResultsRecognition() {
        return resultsRecognition;
    }

    public boolean isFinalResult() {
        return FINAL_RESULT.equals(resultType);
    }
}
