/*
 * Retrofit interface for one GET to the service root, sending the requested format as a query
 * parameter.
 */
package free.vpn.siphon.vpn.ipaddressapi;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RestApis {

    /**
     * The leading slash resolves to the base URL's host root, dropping any base path.
     */
    @GET("/")
    Call<ApiResponse> requestip(@Query("format")String format);



}
