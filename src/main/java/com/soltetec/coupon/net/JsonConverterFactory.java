/*
 * Plugs org.json into Retrofit. Every response body, whatever its declared type, is read in full
 * as text and parsed into a JSONObject. Every request body argument is cast to JSONObject and sent
 * as its string form. Parse failures come out as IOException rather than JSONException.
 */
package com.soltetec.coupon.net;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class JsonConverterFactory extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new JsonResponseBodyConverter();
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return new JsonRequestBodyConverter();
    }

    public static class JsonResponseBodyConverter implements Converter<ResponseBody, Object> {

        @Override
        public Object convert(ResponseBody responseBody) throws IOException {
            return parseJson(responseBody);
        }

        public JSONObject parseJson(ResponseBody responseBody) throws IOException {
            try {
                // A body that holds a JSON array, or that is not JSON at all, throws JSONException
                // here, which is rewrapped below.
                return new JSONObject(responseBody.string());
            } catch (JSONException e) {
                throw new IOException(e);
            }
        }
    }

    public static class JsonRequestBodyConverter implements Converter<Object, RequestBody> {

        @Override
        public RequestBody convert(Object value) throws IOException {
            // Any argument that is not a JSONObject fails here with a ClassCastException.
            return toRequestBody((JSONObject) value);
        }

        public RequestBody toRequestBody(JSONObject jsonObject) {
            // The JSON text is sent labelled application/octet-stream, not with a JSON media type.
            return RequestBody.create(MediaType.parse("application/octet-stream"), jsonObject.toString());
        }
    }
}
