package app.content.loader;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Placed before Gson: every reply is a plain JSON model, so it converts nothing itself and leaves
 * each type to the next factory (Gson).
 */
public class ResponseConverterFactory extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Returning null tells Retrofit that this factory declines the type, so the next factory
        // registered after it is asked.
        return null;
    }
}
