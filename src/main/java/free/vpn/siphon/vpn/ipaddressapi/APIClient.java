/*
 * Builds a Retrofit client that turns JSON response bodies into Java objects through Gson.
 */
package free.vpn.siphon.vpn.ipaddressapi;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIClient {
    public static Retrofit getRetrofitInstance(String baseUrl) {
        // Returns a new instance on every call; Retrofit rejects a baseUrl that does not end in
        // "/".
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
