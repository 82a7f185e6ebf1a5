/*
 * Retrofit converter factory that handles exactly the String type, in both directions. A String
 * response is read whole as text, and a String request body is sent as text/plain. Returning null
 * for any other type lets Retrofit ask the factories registered after this one, so it can sit in
 * front of a JSON factory without taking its types.
 */
package cn.lanlarex.urhttp.interceptor;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Converts String bodies as plain text; other types go on to the next factory.
 */
public class ToStringConverterFactory extends Converter.Factory {
    /**
     * The media type carries no charset, so OkHttp encodes request strings as UTF-8 and adds that
     * charset to the content type.
     */
    private static final MediaType MEDIA_TYPE = MediaType.parse("text/plain");

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // equals on the Type is an exact match, so only String itself is handled here.
        if (String.class.equals(type)) {
            return new Converter<ResponseBody, String>() {
                @Override
                public String convert(ResponseBody value) throws IOException {
                    // string() reads the whole body into memory and closes it, decoding with the
                    // Content-Type charset or UTF-8 when none is given.
                    return value.string();
                }
            };
        }
        return null;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        if (String.class.equals(type)) {
            return new Converter<String, RequestBody>() {
                @Override
                public RequestBody convert(String value) throws IOException {
                    return RequestBody.create(MEDIA_TYPE, value);
                }
            };
        }
        return null;
    }
}
