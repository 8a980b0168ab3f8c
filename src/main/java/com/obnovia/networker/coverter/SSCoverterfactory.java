package com.obnovia.networker.coverter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obnovia.networker.callback.ResultCode;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson converter. Requests are sent as JSON; answers are the envelope
 * {"code":"...","message":"...","data":...}. SUCCESS_CODE gives data parsed to the declared type,
 * any other code throws a ResultException with the server's code and message.
 */
public class SSCoverterfactory extends Converter.Factory {

    private static final MediaType JSON = MediaType.get("application/json; charset=UTF-8");

    /**
     * Response type standing for Void. Retrofit's built-in converter takes Void itself and would
     * skip the envelope, so the call adapter asks for this type instead; its data is always null.
     */
    public static final class NoData {
        private NoData() {
        }
    }

    private final Gson gson = new Gson();

    public SSCoverterfactory() {
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        return (Converter<ResponseBody, Object>) body -> {
            try {
                JsonObject envelope = gson.fromJson(body.charStream(), JsonObject.class);
                String code = string(envelope.get("code"));
                if (!ResultCode.SUCCESS_CODE.equals(code)) {
                    throw new ResultException(code, string(envelope.get("message")));
                }
                JsonElement data = envelope.get("data");
                if (type == NoData.class || data == null || data.isJsonNull()) {
                    return null;
                }
                return gson.fromJson(data, type);
            } finally {
                body.close();
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations,
                                                          Retrofit retrofit) {
        return (Converter<Object, RequestBody>) value ->
                RequestBody.create(JSON, gson.toJson(value, type));
    }

    private static String string(JsonElement element) {
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }
}
