/*
 * Builds one Retrofit with a Gson converter on the first getRetrofit call and returns that same
 * instance on every later call.
 */
package app.utils;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one Retrofit that the library's calls and error parsing use.
 */
public class ApiClient {

    /**
     * Read only at that first build, so changes made afterwards are ignored.
     */
    public static String baseUrl = "http://localhost/";
    private static Retrofit retrofit = null;

    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
